/*
 * The goods inside one order: the kind of goods ([试卷], [图书], [会员], [充值], else [课程]), its
 * name and, when built with showPrice (as OrderDetailActivity does), its price.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyOrderListEntity;

import java.util.List;

public class MyOrderListShopAdapter extends BaseQuickAdapter<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {
    private final boolean showPrice;

    public MyOrderListShopAdapter(List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> data, boolean showPrice) {
        super(R.layout.item_order_shop, data);
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        String tag;
        if ("EXAM".equals(item.getShopType())) tag = "[试卷]";
        else if ("BOOK".equals(item.getShopType())) tag = "[图书]";
        else if ("MEMBER".equals(item.getShopType())) tag = "[会员]";
        else if ("ACCOUNT".equals(item.getShopType())) tag = "[充值]";
        else tag = "[课程]";
        helper.setText(R.id.item_order_shop_name, tag + item.getShopName())
                .setText(R.id.item_order_shop_price, "¥" + item.getPrice())
                .setGone(R.id.item_order_shop_price, showPrice);
    }
}
