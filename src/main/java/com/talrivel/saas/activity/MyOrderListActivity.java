/*
 * The user's orders (Me → 我的订单), newest first, paged with pull-to-refresh and load-more. Each
 * row shows the order number, state, goods and price; an unpaid order can be cancelled or paid
 * again (SubmitOrderActivity with its id under ORDER_NUM), and a tap opens OrderDetailActivity.
 * The list is loaded again from the first page when a payment reports back (OrderRefreshEvent).
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MyOrderListShopAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MyOrderListContract;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.OrderRefreshEvent;
import com.talrivel.saas.presenter.MyOrderListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The presenter answers through setOrderList and onCancelOrder; refreshLayout and listView are
 * assigned by MyOrderListActivity_ViewBinding.
 */
public class MyOrderListActivity extends BaseActivity<MyOrderListPresenter, MyOrderListEntity> implements MyOrderListContract.View {

    SwipeRefreshLayout refreshLayout;
    RecyclerView listView;

    private OrderAdapter listAdapter;
    /**
     * The 1-based page last requested. Load-more raises it before asking, and a failed reply
     * lowers it by one, but never below 1.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_list_content);
    }

    @Override
    public MyOrderListPresenter getPresenter() {
        return new MyOrderListPresenter();
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new OrderAdapter();
        listView.setAdapter(listAdapter);
        // Pull-to-refresh goes through refresh, so it always starts again from page 1.
        refreshLayout.setOnRefreshListener(this::refresh);
        // The page is raised before the request so it names the next page. After page 1 is shown,
        // this asks for page 2.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getOrderList(currentPage);
        }, listView);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderListEntity.EntityBean.ListBean order = listAdapter.getItem(position);
            if (order != null) {
                // The detail screen gets the refund flag only for the exact state "REFUND"; the
                // three prices are passed as text through String.valueOf.
                OrderDetailActivity.start(this, "REFUND".equals(order.getOrderState()), order.getId(), order.getOrderNo(),
                        order.getCreateTime(), String.valueOf(order.getSumPrice()), String.valueOf(order.getDiscountPrice()),
                        String.valueOf(order.getRealPrice()), order.getOrderDetailsList());
            }
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderListEntity.EntityBean.ListBean order = listAdapter.getItem(position);
            if (order == null) {
                return;
            }
            if (view.getId() == R.id.item_my_order_cancel) {
                // The row position goes along so that onCancelOrder can mark that row in place
                // without loading the list again.
                mPresenter.cancelOrder(order.getId(), position);
            } else if (view.getId() == R.id.item_my_order_pay) {
                Bundle bundle = new Bundle();
                // Paying again hands over only the order id, as text under ORDER_NUM.
                bundle.putString(Constant.ORDER_NUM, String.valueOf(order.getId()));
                startActivity(SubmitOrderActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * Shared by initData, pull-to-refresh and OrderRefreshEvent: resets to page 1 and shows the
     * spinner until setOrderList answers.
     */
    private void refresh() {
        currentPage = 1;
        refreshLayout.setRefreshing(true);
        mPresenter.getOrderList(currentPage);
    }

    @Override
    public void setOrderList(boolean success, String msg, List<MyOrderListEntity.EntityBean.ListBean> list, boolean hasMore) {
        // The spinner stops whether the request worked or not.
        refreshLayout.setRefreshing(false);
        if (success) {
            RefreshUtil.fillPage(listAdapter, currentPage, list, hasMore);
        } else {
            // Steps back so the next load-more asks for the same page again. If page 3 fails it
            // returns to 2. If the first page fails, 1 - 1 = 0 is raised back to 1.
            currentPage = Math.max(1, currentPage - 1);
            listAdapter.loadMoreFail();
            showShortToast(msg);
        }
        // The empty view and its "暂无订单" text are set again on every reply; they appear only when
        // the adapter holds no rows.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无订单");
    }

    @Override
    public void onCancelOrder(boolean success, String msg, int position) {
        // The row is changed locally to "CANCEL". convert then shows it as 已取消 through its default
        // case and hides both buttons.
        MyOrderListEntity.EntityBean.ListBean order = listAdapter.getItem(position);
        if (success && order != null) {
            order.setOrderState("CANCEL");
            listAdapter.notifyItemChanged(position);
        }
        // The presenter's message is shown on success and on failure.
        showShortToast(msg);
    }

    /**
     * Delivered on the main thread because refresh touches the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(OrderRefreshEvent event) {
        refresh();
    }

    /**
     * Only the back view is bound to this method.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.my_order_list_back) {
            finish();
        }
    }

    /** One order: number, state, goods, price, and cancel / pay for an unpaid one. */
    private static class OrderAdapter extends BaseQuickAdapter<MyOrderListEntity.EntityBean.ListBean, BaseViewHolder> {
        OrderAdapter() {
            super(R.layout.item_my_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyOrderListEntity.EntityBean.ListBean item) {
            String state;
            // String.valueOf turns a null state into "null", so a missing or unknown state falls
            // to the default 已取消 and does not throw in the switch.
            switch (String.valueOf(item.getOrderState())) {
                case "INIT":
                    state = "待支付";
                    break;
                case "SUCCESS":
                    state = "已完成";
                    break;
                case "REFUND":
                    state = "已退费";
                    break;
                default:
                    state = "已取消";
                    break;
            }
            // Both the cancel and pay buttons are visible only while the order is unpaid ("INIT");
            // setGone hides them otherwise.
            boolean unpaid = "INIT".equals(item.getOrderState());
            helper.setText(R.id.item_my_order_no, "订单编号：" + item.getOrderNo())
                    .setText(R.id.item_my_order_state, state)
                    .setText(R.id.item_my_order_price, "实付：¥" + item.getRealPrice())
                    .setGone(R.id.item_my_order_cancel, unpaid)
                    .setGone(R.id.item_my_order_pay, unpaid)
                    .addOnClickListener(R.id.item_my_order_cancel)
                    .addOnClickListener(R.id.item_my_order_pay);
            // The nested goods list gets a new layout manager and adapter each time the row is
            // bound, so a recycled row never keeps the goods of another order.
            RecyclerView goods = helper.getView(R.id.item_my_order_shop_list);
            goods.setLayoutManager(new LinearLayoutManager(mContext));
            goods.setAdapter(new MyOrderListShopAdapter(item.getOrderDetailsList(), false));
        }
    }
}
