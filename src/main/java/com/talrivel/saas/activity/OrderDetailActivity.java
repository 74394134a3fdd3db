/*
 * Shows one order's details. The order number, time, prices, refund state and line items come from
 * the extras that start() puts in, and they are displayed at once. The presenter then fetches the
 * course and coupon names for orderId. setOrderInfo reveals each section that has names, and
 * NameAdapter draws one text row per name.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MyOrderListShopAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.OrderDetailContract;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.presenter.OrderDetailPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * <br/>
 * 订单详情页面
 * <br/>
 */

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailEntity> implements OrderDetailContract.View {

    /**
     * These fields hold copies of the Intent extras and are filled in initData.
     */
    private boolean refund;
    private String time;
    private String allPrice;
    private String yhPrice;
    private String realPrice;
    private int orderId;
    private String orderNum;

    //控件
    @BindView(R.id.order_detail_state)
    TextView orderState;
    @BindView(R.id.order_detail_num)
    TextView orderDetailNum;
    @BindView(R.id.order_detail_time)
    TextView orderDetailTime;
    @BindView(R.id.order_detail_real_price)
    TextView orderDetailRealPrice;
    @BindView(R.id.order_detail_youhui_price)
    TextView orderDetailYhPrice;
    @BindView(R.id.order_detail_all_price)
    TextView orderDetailAllPrice;
    @BindView(R.id.order_detail_other_list)
    RecyclerView orderDetailListView;


    @BindView(R.id.order_course_coupon)
    LinearLayout orderCourseCoupon;
    @BindView(R.id.order_course)
    LinearLayout orderCourse;
    @BindView(R.id.order_coupon)
    LinearLayout orderCoupon;
    @BindView(R.id.order_course_list)
    RecyclerView orderCourseList;
    @BindView(R.id.order_coupon_list)
    RecyclerView orderCouponList;

    /**
     * 传入退费状态、订单id、订单编号、下单时间、价格及课程信息
     */
    public static void start(Context context, boolean refund, int orderId, String orderNum, String time, String allPrice, String yhPrice, String realPrice, List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> list) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("REFUND", refund);
        starter.putExtra("ORDER_ID", orderId);
        starter.putExtra("ORDER_NUMBER", orderNum);
        starter.putExtra("TIME", time);
        starter.putExtra("TOTAL_PRICE", allPrice);
        starter.putExtra("YH_PRICE", yhPrice);
        starter.putExtra("REAL_PRICE", realPrice);
        starter.putExtra("DATA", (Serializable) list);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    public OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_detail_content);
    }

    @Override
    protected void initData() {
        // The view is attached before getOrderInfo is called at the end of this method.
        mPresenter.attachView(this, this);
        refund = getIntent().getBooleanExtra("REFUND", false);
        time = getIntent().getStringExtra("TIME");
        allPrice = getIntent().getStringExtra("TOTAL_PRICE");
        yhPrice = getIntent().getStringExtra("YH_PRICE");
        realPrice = getIntent().getStringExtra("REAL_PRICE");
        // A missing extra gives orderId 0, which is still passed to getOrderInfo.
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        orderNum = getIntent().getStringExtra("ORDER_NUMBER");
        List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailsListBeans = (List<MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean>) getIntent().getSerializableExtra("DATA");

        orderCourseList.setLayoutManager(new LinearLayoutManager(this));
        orderCourseList.setNestedScrollingEnabled(false);
        orderCouponList.setLayoutManager(new LinearLayoutManager(this));
        orderCouponList.setNestedScrollingEnabled(false);


        // Only a refunded order changes the state text; otherwise the text from the layout stays.
        if (refund) {
            orderState.setText("已退费");
        }

        orderDetailNum.setText("订单编号：" + orderNum);
        orderDetailTime.setText("下单时间：" + time);
        // Prices are strings shown with a ¥ prefix. For example, realPrice "99.00" shows "¥99.00",
        // and a missing extra shows "¥null".
        orderDetailRealPrice.setText(String.format("¥%s", realPrice));
        orderDetailYhPrice.setText(String.format("¥%s", yhPrice));
        orderDetailAllPrice.setText(String.format("¥%s", allPrice));

        orderDetailListView.setLayoutManager(new LinearLayoutManager(this));
        orderDetailListView.setNestedScrollingEnabled(false);
        MyOrderListShopAdapter myOrderListShopAdapter = new MyOrderListShopAdapter(orderDetailsListBeans, true);
        orderDetailListView.setAdapter(myOrderListShopAdapter);

        mPresenter.getOrderInfo(orderId);
    }


    @Override
    protected void reloadActivity() {
    }

    //视图
    @Override
    public void setOrderInfo(boolean isSuccess, String errorMsg, List<OrderDetailEntity.EntityBean.NameBean> nameBeanList, List<OrderDetailEntity.EntityBean.NameBean> couponBeanList) {
        // On failure nothing changes and errorMsg is not shown.
        if (isSuccess) {
            if (nameBeanList != null && !nameBeanList.isEmpty()) {
                // The outer block is shown when either list has items, and each inner section only
                // when its own list does. For example, 2 courses and no coupons show the outer
                // block and the course section, while the coupon section keeps its layout state.
                orderCourseCoupon.setVisibility(View.VISIBLE);
                orderCourse.setVisibility(View.VISIBLE);
                orderCourseList.setAdapter(new NameAdapter(nameBeanList));
            }
            if (couponBeanList != null && !couponBeanList.isEmpty()) {
                orderCourseCoupon.setVisibility(View.VISIBLE);
                orderCoupon.setVisibility(View.VISIBLE);
                orderCouponList.setAdapter(new NameAdapter(couponBeanList));
            }
        }
    }

    // 事件
    @OnClick(R.id.order_detail_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.order_detail_back) {
            finish();
        }
    }

    //cell适配器
    private static class NameAdapter extends BaseQuickAdapter<OrderDetailEntity.EntityBean.NameBean, BaseViewHolder> {
        public NameAdapter(List<OrderDetailEntity.EntityBean.NameBean> dataList) {
            super(R.layout.layout_item_name_list, dataList);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, OrderDetailEntity.EntityBean.NameBean bean) {
            viewHolder.setText(R.id.item_name, bean.getName());
        }
    }
}
