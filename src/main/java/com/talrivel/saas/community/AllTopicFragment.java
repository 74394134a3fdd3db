/*
 * The community hub's picture-text topics page: tabs for all / newest / most read, the drop menu's
 * time order and title search, pull-to-refresh and load-more. Any change reloads from page 1; a
 * failed page is rolled back, and a lost login (10002) offers to log in again. A row opens
 * TopicDetailsActivity; the add button publishes a topic (login first). Lists reload after a login
 * or a published topic (TopicRefresh).
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishTopicActivity;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.community.adapter.VideoTopicAdapter;
import com.talrivel.saas.community.contract.TopicContract;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.presenter.TopicPresenter;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.TopicRefresh;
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
 * 图文话题
 */
public class AllTopicFragment extends BaseFragment<TopicPresenter, TopicEntity> implements TopicContract.View {
    /** Set by AllTopicFragment_ViewBinding. */
    CommunityFilterDropMenu filterDropMenu;
    /**
     * Package-private so the binding class can assign it.
     */
    ImageView topicAdd;

    /**
     * Taken from the drop menu in initView, not bound; null until then.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private VideoTopicAdapter listAdapter;
    /**
     * Page being asked for: reload sets 1, load-more adds 1 first. Example: pages 1 and 2 shown,
     * load-more asks 3; success sets loadedPage to 3, failure puts this back to 2 so the next
     * load-more asks 3 again.
     */
    private int currentPage = 1;
    /** Last page whose reply was applied to the list; a failed request returns currentPage to it. */
    private int loadedPage = 1;
    /** Tab: "" all, "1" newest, "2" most read; the drop menu sets the time order and the search. */
    private String hotType = "";
    /**
     * Starts at "desc"; the drop menu's sort key replaces it.
     */
    private String sortType = "desc";
    private String searchStr = "";

    /**
     * A new presenter per call; the base calls it once per created view and detaches it in
     * onDestroyView.
     */
    @Override
    public TopicPresenter getPresenter() {
        return new TopicPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_good_topic;
    }

    /**
     * 0 lays no StateView, so the base's loading, content, retry and empty calls change nothing
     * here; only its toasts show.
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
        listAdapter = new VideoTopicAdapter();
        listView.setAdapter(listAdapter);
        List<CommunityFilterDropMenu.TypeData> typeData = new ArrayList<>();
        typeData.add(new CommunityFilterDropMenu.TypeData("全部", "", true));
        typeData.add(new CommunityFilterDropMenu.TypeData("最新发布", "1", false));
        typeData.add(new CommunityFilterDropMenu.TypeData("浏览热度", "2", false));
        filterDropMenu.setTabData(typeData);
        // Both callbacks store the new filter before reload, so the page-1 request already carries
        // it.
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
        // setTopic keeps the added page on success or rolls it back on failure.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);
        refreshLayout.setOnRefreshListener(this::reload);
        // Row and child-view taps open the same topic; openTopic ignores a null item.
        listAdapter.setOnItemClickListener((adapter, view, position) -> openTopic((TopicEntity.EntityBean.ListBean) adapter.getItem(position)));
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> openTopic((TopicEntity.EntityBean.ListBean) adapter.getItem(position)));
        topicAdd.setOnClickListener(v -> {
            // Read at tap time; an id above 0 counts as signed in, anything else sends the guest
            // to LoginActivity with bundleHere.
            if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > 0) {
                startActivity(PublishTopicActivity.class);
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
    public void setTopic(boolean isSuccess, String msg, List<TopicEntity.EntityBean.ListBean> list, boolean hasNextPage, boolean canLogin) {
        // Every reply stops the spinner, from a reload or a load-more.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            loadedPage = currentPage;
            // loadedPage moves first so a later failure rolls back to this page.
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
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无图文话题");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(TopicRefresh refresh) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        reload();
    }

    /**
     * Passes the topic id and, under the key USER_HEAD_URL, the creator's nickname, or "" with no
     * creator.
     */
    private void openTopic(TopicEntity.EntityBean.ListBean topic) {
        if (topic == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(Constant.TOPIC_ID, topic.getId());
        bundle.putString(Constant.USER_HEAD_URL, topic.getCreateUser() != null ? topic.getCreateUser().getNickname() : "");
        startActivity(TopicDetailsActivity.class, bundle);
    }

    private void reload() {
        currentPage = 1;
        getData();
    }

    /**
     * The spinner shows only for page 1; later pages rely on the adapter's load-more state.
     */
    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getTopic(sortType, hotType, searchStr, "", currentPage);
    }
}
