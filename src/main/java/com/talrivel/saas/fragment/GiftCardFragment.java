/*
 * The "礼卡" tab of CouponActivity: a form to activate a gift card by card number and password
 * (its amount goes into the account balance) above a paged list of the cards the user activated.
 * A successful activation clears the form and reloads the list; every result is toasted.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.GiftCardContract;
import com.talrivel.saas.entity.GiftCardEntity;
import com.talrivel.saas.presenter.GiftCardPresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.List;

/**
 * currentPage is shared by refresh, the load-more callback and setGiftCardList: it is raised
 * before a load-more request and lowered again if that request fails.
 */
public class GiftCardFragment extends BaseFragment<GiftCardPresenter, GiftCardEntity> implements GiftCardContract.View {

    /**
     * These four views are set by GiftCardFragment_ViewBinding before initView runs, and initView
     * uses refreshLayout and listView right away.
     */
    EditText cardCode;
    EditText cardPwd;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listView;

    private CardAdapter listAdapter;
    /**
     * The 1-based number of the page requested most recently; refresh resets it to 1.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected int injectTarget() {
        return R.id.gift_card_content;
    }

    @Override
    public GiftCardPresenter getPresenter() {
        return new GiftCardPresenter();
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new CardAdapter();
        listView.setAdapter(listAdapter);
        // Pull-to-refresh goes through refresh, so it restarts from page 1 instead of reloading
        // the current page.
        refreshLayout.setOnRefreshListener(this::refresh);
        // Load-more raises the page before it requests, so setGiftCardList sees the number of the
        // page that was just asked for.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getGiftCardList(currentPage);
        }, listView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refresh();
    }

    private void refresh() {
        currentPage = 1;
        // The spinner is turned on here and turned off in setGiftCardList whatever the result.
        refreshLayout.setRefreshing(true);
        mPresenter.getGiftCardList(currentPage);
    }

    @Override
    protected void doRetry() {
        refresh();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.gift_card_activate) {
            // The raw text of both fields goes to the presenter unchecked; empty input is also
            // passed along.
            mPresenter.activationCard(cardCode.getText().toString(), cardPwd.getText().toString());
        }
    }

    @Override
    public void setGiftCardList(boolean result, String msg, List<GiftCardEntity.EntityBean.ListBean> list, boolean hasMore) {
        refreshLayout.setRefreshing(false);
        if (result) {
            // fillPage is given the current page number together with the rows and the hasMore
            // flag.
            RefreshUtil.fillPage(listAdapter, currentPage, list, hasMore);
        } else {
            // Steps the page back after a failure: a failed request for page 3 leaves 2, so the
            // next load-more asks for 3 again. On page 1, max keeps it at 1.
            currentPage = Math.max(1, currentPage - 1);
            listAdapter.loadMoreFail();
        }
        // The empty view and its text are set again after every result, success or failure.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无礼卡");
    }

    @Override
    public void onActivateCard(boolean result, String msg) {
        showShortToast(msg);
        // The inputs are cleared only on success, so after a failed activation the typed number
        // and password stay for correction.
        if (result) {
            cardCode.setText("");
            cardPwd.setText("");
            refresh();
        }
    }

    /** One activated card: title, amount, card number and dates. */
    private static class CardAdapter extends BaseQuickAdapter<GiftCardEntity.EntityBean.ListBean, BaseViewHolder> {
        CardAdapter() {
            super(R.layout.item_gift_card);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftCardEntity.EntityBean.ListBean item) {
            // The amount is shown with a ¥ prefix, so an amount of 50 becomes "¥50"; the
            // activation time and the end date share one line.
            helper.setText(R.id.item_gift_card_title, item.getTitle())
                    .setText(R.id.item_gift_card_amount, "¥" + item.getAmount())
                    .setText(R.id.item_gift_card_code, "卡号：" + item.getCode())
                    .setText(R.id.item_gift_card_time, "激活时间：" + item.getActivateTime() + "  有效期至：" + item.getEndTime());
        }
    }
}
