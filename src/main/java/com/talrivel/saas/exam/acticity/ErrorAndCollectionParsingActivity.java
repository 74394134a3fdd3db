/*
 * Lists the user's wrong or collected exam questions, chosen by the errorParsing intent flag, and
 * opens the full analysis of one when it is tapped. Every list request goes through the presenter
 * with localUserId, orderType, type and currentPage; first load, both filters, pull to refresh and
 * load more all trigger one, and results come back in setList. A tap runs a chain of presenter
 * calls: findQuestion, then startQuestionParsing, then getQuestions page by page, with each
 * callback starting the next step. The last page's question list is posted as a sticky DataEvent
 * before ExamAnalysisActivity starts.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ParsingListAdapter;
import com.talrivel.saas.exam.contract.ErrorAndCollectionParsingContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.presenter.ErrorAndCollectionParsingPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ParsingFilterDropMenu;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ErrorAndCollectionParsingActivity extends BaseActivity<ErrorAndCollectionParsingPresenter, ErrorAndCollectionEntity> implements ErrorAndCollectionParsingContract.View {

    @BindView(R.id.parsing_back)
    ImageView parsingBack;
    @BindView(R.id.parsing_title)
    TextView parsingTitle;
    @BindView(R.id.parsing_filter_menu)
    ParsingFilterDropMenu filterMenu;

    /**
     * Read once from the intent; for every request it decides whether the error list or the
     * collection list is fetched.
     */
    private boolean isErrorParsing;
    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;
    private ParsingListAdapter parsingAdapter;
    /**
     * Page of the question list. A value of 1 makes the next result replace the adapter data; any
     * higher value appends to it.
     */
    private int currentPage = 1;
    /**
     * Last page of the question list that loaded successfully; 0 while nothing has loaded.
     */
    private int loadedPage = 0;
    /**
     * Kind filter sent with each list request; it starts from the intent's type extra and changes
     * in onKindFilter.
     */
    private int type;
    private int orderType = 1;
    /**
     * Question id of the tapped item, kept because later callbacks need it both for getQuestions
     * and for the bundle sent to the analysis screen.
     */
    private int parsingId;
    /**
     * examType and examRecordId come from the startQuestionParsing result and are reused for every
     * getQuestions page request.
     */
    private int examType;
    private int examRecordId;
    /**
     * Page counter for fetching one record's questions, kept apart from currentPage of the list.
     */
    private int questionsCurrentPage = 1;
    /**
     * The questions of every page fetched so far, handed to the analysis once the last page is in.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();

    @Override
    public ErrorAndCollectionParsingPresenter getPresenter() {
        return new ErrorAndCollectionParsingPresenter();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.parsing_filter_menu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_and_collection_parsing;
    }

    @Override
    protected void initData() {
        // Attached before any request below, since every result is delivered back to this view.
        mPresenter.attachView(this, this);
        // 标题
        parsingTitle.setText(getIntent().getStringExtra("title"));
        // 筛选位置
        type = getIntent().getIntExtra("type", 0);
        // 是否是错题解析
        isErrorParsing = getIntent().getBooleanExtra("errorParsing", false);
        // Back first closes an open filter menu and only finishes the screen once the menu is
        // closed; onKeyDown applies the same rule to the hardware key.
        parsingBack.setOnClickListener(view -> {
            if (filterMenu.isVisibility()) {
                filterMenu.closeMenu();
            } else {
                finish();
            }
        });
        // The list and refresh views belong to the filter menu widget, not to the activity layout.
        listView = filterMenu.getListView();
        refreshLayout = filterMenu.getRefreshView();
        // The spinner is shown before the first request and is cleared in setList whatever the
        // result.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        parsingAdapter = new ParsingListAdapter();
        parsingAdapter.setErrorParsing(isErrorParsing);
        listView.setAdapter(parsingAdapter);
        // Preselects the intent's filter position so the menu matches the type sent with the first
        // request.
        filterMenu.setFilterPosition(type);
        filterMenu.setOnFilterListener(new ParsingFilterDropMenu.OnFilterListener() {
            @Override
            public void onKindFilter(int kindType) {
                type = kindType;
                // A filter change restarts from page 1 so setList replaces the list, rather than
                // appending filtered results to the old ones.
                currentPage = 1;
                refreshLayout.setRefreshing(true);
                if (isErrorParsing) {
                    mPresenter.getErrorList(localUserId, orderType, type, currentPage);
                } else {
                    mPresenter.getCollectionList(localUserId, orderType, type, currentPage);
                }
            }

            @Override
            public void onSortFilter(int sortType) {
                orderType = sortType;
                currentPage = 1;
                refreshLayout.setRefreshing(true);
                if (isErrorParsing) {
                    mPresenter.getErrorList(localUserId, orderType, type, currentPage);
                } else {
                    mPresenter.getCollectionList(localUserId, orderType, type, currentPage);
                }
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            if (isErrorParsing) {
                mPresenter.getErrorList(localUserId, orderType, type, currentPage);
            } else {
                mPresenter.getCollectionList(localUserId, orderType, type, currentPage);
            }
        });
        // Load more raises the page before requesting it; for example, after page 2 has loaded,
        // the next request asks for page 3.
        parsingAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            if (isErrorParsing) {
                mPresenter.getErrorList(localUserId, orderType, type, currentPage);
            } else {
                mPresenter.getCollectionList(localUserId, orderType, type, currentPage);
            }
        }, listView);
        parsingAdapter.setOnItemClickListener((adapter, view, position) -> {
            ErrorAndCollectionEntity.EntityBean.ExamListBean bean = (ErrorAndCollectionEntity.EntityBean.ExamListBean) adapter.getItem(position);
            // parsingId is recorded here because findCurrentQuestionParsing only gets the question
            // id back, and later steps need it again.
            if (bean != null) {
                parsingId = bean.getExamQuestion().getId();
                mPresenter.findQuestion(localUserId, bean.getExamQuestion().getId());
            }
        });
        // The first load uses page 1, the kind from the intent and orderType 1.
        if (isErrorParsing) {
            mPresenter.getErrorList(localUserId, orderType, type, currentPage);
        } else {
            mPresenter.getCollectionList(localUserId, orderType, type, currentPage);
        }
    }


    @Override
    public void setList(boolean success, String msg, boolean hasNextPage,
                        List<ErrorAndCollectionEntity.EntityBean.ExamListBean> examList) {
        refreshLayout.setRefreshing(false);
        parsingAdapter.setEmptyView(R.layout.empty_error_collection_view, listView);
        if (success) {
            // A refresh or filter change after several loaded pages resets currentPage to 1, so
            // this branch swaps in the new data instead of adding to the old.
            if (currentPage == 1) {
                parsingAdapter.setNewData(examList);
            } else {
                parsingAdapter.addData(examList);
            }
            loadedPage = currentPage;
            // hasNextPage chooses which footer state the adapter shows: ready for more, or the end
            // of the list.
            if (hasNextPage) {
                parsingAdapter.loadMoreComplete();
            } else {
                parsingAdapter.loadMoreEnd();
            }
        } else {
            // Goes back to the last page that loaded, so the next load more asks for the page
            // after it.
            currentPage = loadedPage;
            parsingAdapter.loadMoreFail();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void findCurrentQuestionParsing(boolean success, String msg, int questionId) {
        if (success) {
            // 请求解析详情
            mPresenter.startQuestionParsing(localUserId, questionId);
        } else {
            UsualDialog dialog = new UsualDialog();
            dialog.setMessage(msg);
            dialog.setOnKeyBack(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveColor(R.color.main_color);
            dialog.setOnPositiveClickListener("确定", null);
            dialog.show(getSupportFragmentManager(), "UsualDialog");
        }
    }

    @Override
    public void startQuestionParsing(boolean success, String msg, ExamQusDetailsEntity examQusDetailsEntity) {
        if (success) {
            // The loading view stays up through every page request and is replaced only when the
            // last page arrives or a request fails.
            showLoadingView();
            examType = examQusDetailsEntity.getEntity().getType();
            examRecordId = examQusDetailsEntity.getEntity().getId();
            // 每道题的解析都从第一页开始获取
            questionsCurrentPage = 1;
            questionData.clear();
            // 获取题目
            mPresenter.getQuestions(localUserId, examType, examRecordId, parsingId, questionsCurrentPage);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setQuestions(boolean success, String msg, ExamQuestionEntity examQuestionEntity) {
        if (success) {
            // 全部解析
            int pages = examQuestionEntity.getEntity().getPages();
            questionData.addAll(examQuestionEntity.getEntity().getList());
            // Pages are fetched one after another until questionsCurrentPage reaches pages. For
            // example, with pages = 3, requests go for pages 1, 2 and 3, each adding its list, and
            // the page 3 response opens the analysis with all of them. With pages of 0 or 1, the
            // first response goes straight to the else branch.
            if (questionsCurrentPage < pages) {
                questionsCurrentPage++;
                mPresenter.getQuestions(localUserId, examType, examRecordId, parsingId, questionsCurrentPage);
            } else {
                showContentView();
                Bundle bundle = new Bundle();
                // Posted as sticky so the event is kept and the analysis screen can receive it
                // after it starts and registers.
                EventBus.getDefault().postSticky(new DataEvent(questionData));
                bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                // The tapped question's id, not examRecordId, is what goes under EXAM_RECORD_ID.
                bundle.putInt(Constant.EXAM_RECORD_ID, parsingId);
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                bundle.putBoolean("parsing", true);
                startActivity(ExamAnalysisActivity.class, bundle);

                showContentView();
            }
        } else {
            showContentView();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            // Returning without calling super keeps this key press from closing the activity while
            // the menu closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
