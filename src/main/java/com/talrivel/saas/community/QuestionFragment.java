/*
 * The community hub's hot Q&A page: tabs for all / hot questions, the drop menu's time order and
 * search, pull-to-refresh and load-more; a failed page is rolled back and a lost login (10002)
 * offers to log in again. A row opens QuestionDetailActivity; the add button asks a question
 * (login first). The list reloads after a login or a new question (QuestionRefreshEvent).
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.contract.QuestionContract;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.community.presenter.QuestionPresenter;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门问答
 */
public class QuestionFragment extends BaseFragment<QuestionPresenter, QuestionEntity> implements QuestionContract.View {
    /** Set by QuestionFragment_ViewBinding. */
    CommunityFilterDropMenu filterDropMenu;
    /**
     * Package-private so QuestionFragment_ViewBinding can assign it.
     */
    ImageView questionAdd;

    /**
     * Taken from the drop menu in initView, not bound; null until then.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    /**
     * Built with the fragment, not the view, so initView sets the same adapter on each new list; a
     * row shows the asker's nickname, or a fixed anonymous label without a user map, plus content,
     * time and reply count.
     */
    private final BaseQuickAdapter<QuestionEntity.EntityBean.ListBean, BaseViewHolder> listAdapter =
            new BaseQuickAdapter<QuestionEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_question_row) {
                @Override
                protected void convert(BaseViewHolder helper, QuestionEntity.EntityBean.ListBean item) {
                    helper.setText(R.id.item_question_user, item.getUserMap() != null ? item.getUserMap().getNickname() : "匿名学员")
                            .setText(R.id.item_question_content, item.getContext())
                            .setText(R.id.item_question_time, item.getCreateTime())
                            .setText(R.id.item_question_reply, item.getReplyCount() + "条回复");
                }
            };
    /**
     * Page being asked for: reload sets 1, load-more adds 1 first. Example: pages 1 to 3 shown,
     * load-more asks 4; a failure puts this back to 3 and a success moves loadedPage to 4.
     */
    private int currentPage = 1;
    /** Last page whose reply was applied to the list; a failed request returns currentPage to it. */
    private int loadedPage = 1;
    /**
     * Tab key: "" for all, "hot" for hot questions, set by onTypeSwitch.
     */
    private String hotType = "";
    /**
     * Time order; "desc" until the drop menu's sort key replaces it.
     */
    private String sortType = "desc";
    private String searchStr = "";

    /**
     * A new presenter per call; the base calls it once per created view and detaches it in
     * onDestroyView.
     */
    @Override
    public QuestionPresenter getPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_good_topic;
    }

    /**
     * 0 lays no StateView, so the base's state calls change nothing here; only its toasts show.
     */
    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * With no retry button, the empty body only keeps the base from rerunning initData.
     */
    @Override
    protected void doRetry() {
    }

    @Override
    protected void initView() {
        refreshLayout = filterDropMenu.getRefreshLayout();
        listView = filterDropMenu.getListView();
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listView.setAdapter(listAdapter);
        List<CommunityFilterDropMenu.TypeData> typeData = new ArrayList<>();
        typeData.add(new CommunityFilterDropMenu.TypeData("全部", "", true));
        typeData.add(new CommunityFilterDropMenu.TypeData("热门", "hot", false));
        filterDropMenu.setTabData(typeData);
        // Each callback stores the new filter before reload, so the page-1 request carries it.
        filterDropMenu.setOnFilterListener(new CommunityFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeSwitch(String typeKey) {
                hotType = typeKey;
                reload();
            }

            @Override
            public void onFilterResult(String sortKey, String keyword) {
                sortType = sortKey;
                searchStr = keyword;
                reload();
            }
        });
        // setQuestion keeps the added page on success or rolls it back on failure.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);
        refreshLayout.setOnRefreshListener(this::reload);
        // Reads the typed item straight from listAdapter; a null item at that position is ignored,
        // else its int id goes to QuestionDetailActivity.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionEntity.EntityBean.ListBean item = listAdapter.getItem(position);
            if (item == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, item.getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });
        questionAdd.setOnClickListener(v -> {
            // Read at tap time; an id above 0 counts as signed in, else the guest goes to
            // LoginActivity with bundleHere.
            if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > 0) {
                startActivity(PublishQuestionActivity.class);
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs once from onViewCreated after initView, so the first page loads with the view.
        reload();
    }

    @Override
    public void setQuestion(boolean success, String msg, List<QuestionEntity.EntityBean.ListBean> list, boolean hasNextPage, boolean canLogin) {
        // Every reply stops the spinner, from a reload or a load-more.
        refreshLayout.setRefreshing(false);
        if (success) {
            // loadedPage moves first so a later failure rolls back to this page.
            loadedPage = currentPage;
            RefreshUtil.fillPage(listAdapter, currentPage, list, hasNextPage);
        } else {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
            // Skipped when the host is not a BaseActivity, which owns showLogoutDialog.
            if (canLogin && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showLogoutDialog();
            }
        }
        // Runs after every reply, success or failure, setting the empty text each time.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无问答");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionRefresh(QuestionRefreshEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        reload();
    }

    private void reload() {
        currentPage = 1;
        getData();
    }

    private void getData() {
        // The spinner shows only for page 1; later pages rely on the adapter's load-more state.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getQuestion(sortType, hotType, searchStr, currentPage);
    }
}
