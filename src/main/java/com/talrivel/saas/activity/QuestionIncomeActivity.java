/*
 * Shows earnings from answering questions: a header with the total and withdrawable amounts above
 * a paged list of income records. initView sets up the header, the list and its adapter, and
 * refresh and load-more listeners that adjust currentPage and call getData. The presenter replies
 * through setIncomeList, which fills the header and either replaces or appends list data.
 * readyAmount, taken from each reply, decides whether the withdraw button opens a confirmation
 * dialog; that dialog calls the presenter's cash, whose result comes back in cashed.
 */
package com.talrivel.saas.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.QuestionIncomeAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.QuestionIncomeContract;
import com.talrivel.saas.entity.QuestionIncomeEntity;
import com.talrivel.saas.presenter.QuestionIncomePresenter;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.widget.QaGainsCashDialog;
import com.talrivel.saas.widget.QaGainsInfoDialog;

import java.util.List;

/**
 * 答疑收益
 */
public class QuestionIncomeActivity extends BaseActivity<QuestionIncomePresenter, QuestionIncomeEntity>
        implements QuestionIncomeContract.View {
    ImageView titleImage;
    TextView incomeAccount;
    FrameLayout title;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;

    TextView amountTv;
    TextView readyAmountTv;
    TextView cashTv;

    private QuestionIncomeAdapter listAdapter;
    /**
     * Starts at 1. Refresh resets it to 1, load-more increments it before fetching, and a reply
     * with success false returns it to loadedPage.
     */
    private int currentPage = 1;    //页码
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    /**
     * Set from every list reply and set to 0.0 after a successful withdrawal; these are its only
     * assignments.
     */
    private double readyAmount;     //可提现的金额

    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_income_refresh);
    }

    @Override
    public QuestionIncomePresenter getPresenter() {
        return new QuestionIncomePresenter();
    }

    @Override
    protected void reloadActivity() {
        // Reloads the page currentPage points at, without showing the refresh spinner that getData
        // shows for page 1.
        mPresenter.getIncomeList(currentPage);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        /*******初始化标题栏*********/
        setStatusBarFullTransparent();
        // With a transparent status bar the header draws underneath it. Padding the title bar and
        // making the image taller by the status-bar height keeps the content visible; for example,
        // a 24px status bar gives 160dp in px plus 24.
        title.setPadding(0, getStatusBarHeight(), 0, 0);
        int imgHeight = DensityUtil.dip2px(context, 160.0F);
        ViewGroup.LayoutParams lp = titleImage.getLayoutParams();
        lp.height = imgHeight + getStatusBarHeight();
        titleImage.setLayoutParams(lp);
        if (DemoApplication.myAccountOpen) {
            incomeAccount.setVisibility(View.VISIBLE);
        } else {
            incomeAccount.setVisibility(View.GONE);
        }
        /***************初始化结束******************/
        //初始化recyclerView
        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new QuestionIncomeAdapter();
        listview.setAdapter(listAdapter);
        /***************RecyclerView初始化结束******************/
        //刷新
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        //加载更多
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listview);
    }

    @Override
    protected void initData() {
        //访问接口,获取收益列表数据
        getData();
    }

    /**
     * 答疑收益
     */
    @Override
    public void setIncomeList(boolean success, String msg, List<QuestionIncomeEntity.EntityBean.ListBean> list,
                              String totalAmount, double readyForCash, boolean loadMore) {
        // Stops the spinner for every reply, including load-more pages and replies with success
        // false.
        refreshLayout.setRefreshing(false);
        amountTv.setText(totalAmount);
        readyAmountTv.setText(String.format("可提取: ￥%s", readyForCash));
        readyAmount = readyForCash;
        if (readyForCash > 0) {
            cashTv.setBackgroundResource(R.drawable.solid_fillet_orange);
        } else {
            cashTv.setBackgroundResource(R.drawable.solid_fillet_gray);
        }
        // success false is a failure, and the page counter returns to the last page
        // shown. For example, load-more moves to page 3, that fails, currentPage returns to 2, and
        // the next scroll asks for 3 again; a failed refresh over pages 1-2 also returns it to 2.
        if (success) {
            loadedPage = currentPage;
            // Page 1 (first load or refresh) replaces the list; later pages are appended.
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            // loadMore says whether another page exists; false ends paging.
            if (loadMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();                  //数据全部加载完毕
            }
        } else {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // Set again on every reply, and its text is replaced each time.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView emptyView = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyView.setText("目前还没有收益");
    }

    /**
     * 提现
     */
    @Override
    public void cashed(boolean success, String message) {
        if (success) {
            // Sets the amount to zero and greys the button locally without fetching again, so the
            // next withdraw click shows the nothing-to-withdraw toast.
            readyAmount = 0.0;
            readyAmountTv.setText("可提取: ￥0.0");
            cashTv.setBackgroundResource(R.drawable.solid_fillet_gray);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_income_back:
                finish();
                break;
            case R.id.question_income_account:
                //访问答疑收益账户列表界面
                WebFunctionActivity.start(this, Address.H5URL + Address.ACCOUNT_URL, 1, false);
                break;
            case R.id.question_income_cash:
                //可提现金额为0时提示; 否则, 弹出提现确认
                if (readyAmount == 0) {
                    Toast.makeText(this, "没有可提取的收益", Toast.LENGTH_SHORT).show();
                } else {
                    QaGainsCashDialog dialog = new QaGainsCashDialog();
                    dialog.setCash(String.format("提取金额：¥%s", readyAmount));
                    // The withdrawal request is sent only after the user confirms in the dialog.
                    dialog.setOnConfirmClickListener(() -> mPresenter.cash());
                    dialog.show(getSupportFragmentManager(), "QaGainsCashDialog");
                }
                break;
            case R.id.question_income_tips:
                //答疑费用介绍
                new QaGainsInfoDialog().show(getSupportFragmentManager(), "QaGainsInfoDialog");
                break;
            default:
                break;
        }
    }

    /**
     * 私有方法, 获取收益列表
     */
    private void getData() {
        // Only page 1 turns the pull-to-refresh spinner on; later pages leave it off.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getIncomeList(currentPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_income_layout;
    }
}
