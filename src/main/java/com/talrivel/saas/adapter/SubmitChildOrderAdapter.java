/*
 * Renders each order detail line as a row with its price and shop name, using whatever layout and
 * initial data the caller passes to the constructor.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyOrderEntity;

import java.util.List;

public class SubmitChildOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {

    public SubmitChildOrderAdapter(int layoutResId, List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        // String.valueOf applies Java's default conversion, so the price appears with no currency
        // symbol or fixed decimals.
        helper.setText(R.id.commodity_price, String.valueOf(item.getPrice()));
        item.getShopType();
        helper.setText(R.id.commodity_name, item.getShopName());
    }
}
