/*
 * Shows a pull-to-refresh, paged list of the user's questions, filtered by an integer type. The
 * create factory stores the type in the arguments, initView reads it back and wires refresh,
 * load-more and row clicks, and initData attaches the presenter and asks for page 1. Every request
 * goes through getData using the shared currentPage, and the presenter answers through
 * setQuestion, which replaces or appends rows based on that same page number. Tapping a row opens
 * QuestionDetailActivity with the question's id.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.adapter.MyQuestionAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.MyQuestionContract;
import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.presenter.MyQuestionPresenter;
import com.talrivel.saas.util.Constant;

import java.util.List;

public class MyQuestionFragment extends BaseFragment<MyQuestionPresenter, MyQuestionEntity> implements MyQuestionContract.View {
    @BindView(R.id.my_question_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.my_question_listview)
    RecyclerView listview;

    private MyQuestionAdapter listAdapter;
    /**
     * One-based page counter shared by getData and setQuestion: refresh resets it to 1, load-more
     * increments it, and a failed response steps it back.
     */
    private int currentPage = 1;
    private int type;

    /**
     * The type is stored under "TYPE", where initView reads it, so an instance built without this
     * factory keeps type 0.
     */
    public static MyQuestionFragment create(int type) {
        MyQuestionFragment fragment = new MyQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MyQuestionPresenter getPresenter() {
        return new MyQuestionPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
        }
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new MyQuestionAdapter();
        listview.setAdapter(listAdapter);
        // Pull-to-refresh restarts at page 1, so the reply replaces the list instead of appending
        // to it.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage = currentPage + 1;
            getData();
        }, listview);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the adapter's data, and such clicks
            // are ignored.
            MyQuestionEntity.EntityBean.ListBean item = (MyQuestionEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, item.getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is attached before the first getData, because getData calls mPresenter
        // straight away.
        mPresenter.attachView(this, requireActivity());
        getData();
    }

    @Override
    public void setQuestion(boolean flag, String msg, List<MyQuestionEntity.EntityBean.ListBean> list, boolean isEnd) {
        refreshLayout.setRefreshing(false);
        if (flag) {
            // The branch uses the page that was requested: after a refresh it is 1 and the rows
            // replace the list, and after two load-mores it is 3 and the rows are appended.
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            // When isEnd is true, loadMoreComplete is called, which keeps load-more active. When
            // it is false, loadMoreEnd is called, which stops further load-more calls.
            if (isEnd) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // The page is stepped back so the next load-more asks for the same page again. For
            // example, if page 3 fails, currentPage drops to 2, and the next scroll requests 3.
            currentPage = currentPage - 1;
            listAdapter.loadMoreFail();
        }

        // The empty view is reinstalled after every response, success or failure, and only appears
        // while the adapter holds no rows.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView textView = (TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        textView.setText("暂无数据");
    }

    private void getData() {
        // The spinner is shown only for page 1; later pages rely on the adapter's load-more
        // footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getQuestion(type, currentPage);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }
}
