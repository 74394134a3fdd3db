/*
 * Shows a paged vertical list of short-video topics with three sort tabs, pull-to-refresh and
 * load-more. Tab switches, refreshes and EventBus reload events reset currentPage to 1 and call
 * getData, which passes the page and hotType to TopicPresenter. The presenter answers through
 * setVideoTopic, which replaces or appends rows and rolls the page back on failure. Row taps open
 * the detail screen, a child tap previews the video in MainActivity, and the add button publishes
 * a topic once the user is logged in. Like and comment events patch single rows in place.
 */
package com.talrivel.saas.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishVideoTopicActivity;
import com.talrivel.saas.community.activity.VideoTopicDetailActivity;
import com.talrivel.saas.community.adapter.VideoTopicAdapter;
import com.talrivel.saas.community.contract.TopicContract;
import com.talrivel.saas.community.entity.CommentRefreshEvent;
import com.talrivel.saas.community.entity.StarRefreshEvent;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.presenter.TopicPresenter;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.TopicRefresh;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CommunityFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodTopicFragment extends BaseFragment<TopicPresenter, TopicEntity> implements TopicContract.View {

    /**
     * Both views are assigned by GoodTopicFragment_ViewBinding and are null until it runs.
     */
    CommunityFilterDropMenu filterDropMenu;
    ImageView videoTopicAdd;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private VideoTopicAdapter listAdapter;

    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    /**
     * Key of the selected tab; "0" matches the initially selected "全部" tab, and "1" or "2" come
     * from the other two tabs.
     */
    private String hotType = "0";

    @Override
    public TopicPresenter getPresenter() {
        return new TopicPresenter();
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {

        // Only the tabs are used here: the drop menu's filter is turned off, and only onTypeSwitch
        // is handled below.
        filterDropMenu.setFilterDisable();
        refreshLayout = filterDropMenu.getRefreshLayout();
        listView = filterDropMenu.getListView();

        refreshLayout.setColorSchemeResources(R.color.main_color);

        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new VideoTopicAdapter();
        listView.setAdapter(listAdapter);

        List<CommunityFilterDropMenu.TypeData> typeData = new ArrayList<>();
        typeData.add(new CommunityFilterDropMenu.TypeData("全部", "0", true));
        typeData.add(new CommunityFilterDropMenu.TypeData("最新发布", "1", false));
        typeData.add(new CommunityFilterDropMenu.TypeData("浏览热度", "2", false));
        filterDropMenu.setTabData(typeData);
        filterDropMenu.setOnFilterListener(new CommunityFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeSwitch(String typeKey) {
                hotType = typeKey;
                currentPage = 1;
                getData();
            }
        });

        // Advancing the page before the request makes setVideoTopic append the result instead of
        // replacing the list.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);

        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicEntity.EntityBean.ListBean dataBean = (TopicEntity.EntityBean.ListBean) adapter.getItem(position);
            if (dataBean == null) return;
            VideoTopicDetailActivity.start(requireActivity(), dataBean.getId(), position);
        });

        // The child view hands the title and play URL to MainActivity's preview; the cast requires
        // the host to be MainActivity.
        listAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            TopicEntity.EntityBean.ListBean dataBean = (TopicEntity.EntityBean.ListBean) adapter.getItem(pos);
            if (dataBean == null) return;
            ((MainActivity) requireActivity()).addPreview(dataBean.getTitle(), dataBean.getPlayUrl());
        });

        videoTopicAdd.setOnClickListener(v -> {
            // A positive stored user id counts as logged in; otherwise the login screen opens
            // instead of the publish screen.
            if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > 0) {
                PublishVideoTopicActivity.start(requireActivity());
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle arguments) {
        // The view is attached before the first request because results come back through
        // setVideoTopic.
        mPresenter.attachView(this, requireActivity());
        currentPage = 1;
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_good_topic;
    }

    @Override
    public void setVideoTopic(boolean isSort, String msg, List<TopicEntity.EntityBean.ListBean> dataBeans, boolean hasNextPage, boolean canLogin) {
        // The spinner stops for every outcome. When isSort is true, page 1 replaces the rows,
        // later pages append, and hasNextPage decides between re-arming load-more and showing the
        // end footer.
        refreshLayout.setRefreshing(false);
        if (isSort) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                listAdapter.setNewData(dataBeans);
            } else {
                listAdapter.addData(dataBeans);
            }
            if (hasNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Failure returns the page to the last one shown so the next load-more requests the
            // page after it; for example, a failed page 2 leaves currentPage at 1.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
            if (canLogin) {
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }

        // The empty view text is set after every response, so it appears whenever no rows remain.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView textView = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        textView.setText("暂无短视频话题");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarRefresh(StarRefreshEvent event) {
        // The event's position indexes the adapter data directly. Like state and count are
        // overwritten, and the count is stored as a string.
        listAdapter.getData().get(event.getPosition()).setLike(event.isStared());
        listAdapter.getData().get(event.getPosition()).setLikeNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefresh(CommentRefreshEvent event) {
        // Only that row's reply count changes; the rest of the list is not reloaded.
        listAdapter.getData().get(event.getPosition()).setReplyNum(String.valueOf(event.getNumber()));
        listAdapter.notifyItemChanged(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(TopicRefresh refresh) {
        // A TopicRefresh event reloads the whole list from page 1.
        currentPage = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        currentPage = 1;
        getData();
    }

    private void getData() {
        // Only page 1 shows the refresh spinner; later pages use the adapter's load-more footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getVideoTopic(currentPage, hotType);
    }
}
