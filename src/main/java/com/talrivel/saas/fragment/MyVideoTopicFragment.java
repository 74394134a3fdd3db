/*
 * Shows a pull-to-refresh, paged list of the user's video topics, chosen by the "which" argument.
 * Rows open the video detail screen, and a child view inside a row hands the video to the host
 * MyTopicActivity for preview. initData loads page 1 through getData, and setMyVideoTopic replaces
 * or appends rows according to the shared currentPage. EventBus handlers patch a single row's like
 * or reply counts in place, using the row position that was sent to the detail screen.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.VideoTopicDetailActivity;
import com.talrivel.saas.community.adapter.VideoTopicAdapter;
import com.talrivel.saas.community.contract.MyTopicContract;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.CommentRefreshEvent;
import com.talrivel.saas.community.entity.StarRefreshEvent;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.presenter.MyTopicPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的视频话题
 */

public class MyVideoTopicFragment extends BaseFragment<MyTopicPresenter, ClassroomTopicEntity> implements MyTopicContract.View {
    @BindView(R.id.my_video_topic_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.my_video_topic_list_view)
    RecyclerView listview;
    private VideoTopicAdapter listAdapter;
    private int currentPage = 1;
    /**
     * which is passed to the presenter on every request. It keeps 1 only when there are no
     * arguments; a bundle without "which" yields 0.
     */
    private int which = 1;

    @Override
    public MyTopicPresenter getPresenter() {
        return new MyTopicPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_video_topic;
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        Bundle bundle = getArguments();
        if (bundle != null) {
            which = bundle.getInt("which");
        }
        listAdapter = new VideoTopicAdapter();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are cast to TopicEntity items, and a null item from an out-of-range position is
            // ignored.
            TopicEntity.EntityBean.ListBean item = (TopicEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // The row position is passed along so that later star and comment events can identify
            // this row again.
            VideoTopicDetailActivity.start(requireActivity(), item.getId(), position);
        });

        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listview.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage = currentPage + 1;
            getData();
        }, listview);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        // The host must be a MyTopicActivity; any other activity makes the cast throw
        // ClassCastException. The row's title and play URL are handed to that activity.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TopicEntity.EntityBean.ListBean item = (TopicEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            ((MyTopicActivity) requireActivity()).addPreview(item.getTitle(), item.getPlayUrl());
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        currentPage = 1;
        getData();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setMyVideoTopic(boolean flag, String msg, List<TopicEntity.EntityBean.ListBean> past, boolean isEnd) {
        // Page 1 replaces the rows and later pages append them. isEnd true keeps load-more active,
        // and false stops it.
        if (flag) {
            if (currentPage == 1) {
                listAdapter.setNewData(past);
            } else {
                listAdapter.addData(past);
            }
            if (isEnd) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // On failure the page is rolled back by one so the next load-more requests the same
            // page again.
            currentPage = currentPage - 1;
            listAdapter.loadMoreFail();
        }
        refreshLayout.setRefreshing(false);
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView textView = (TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        textView.setText("暂无数据");
    }

    /**
     * Runs on the main thread and updates the like flag and like count of the row at the event's
     * position, then redraws only that row. The position must index the current data, or List.get
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarRefresh(StarRefreshEvent refreshEvent) {
        listAdapter.getData().get(refreshEvent.getPosition()).setLike(refreshEvent.isStared());
        listAdapter.getData().get(refreshEvent.getPosition()).setLikeNum(String.valueOf(refreshEvent.getNumber()));
        listAdapter.notifyItemChanged(refreshEvent.getPosition());

    }

    /**
     * Replaces the reply count at the event's position and redraws that one row. A refresh that
     * reordered rows would make the position point to a different topic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefresh(CommentRefreshEvent refreshEvent) {
        listAdapter.getData().get(refreshEvent.getPosition()).setReplyNum(String.valueOf(refreshEvent.getNumber()));
        listAdapter.notifyItemChanged(refreshEvent.getPosition());
    }

    private void getData() {
        // The spinner is shown only for the first page.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getMyVideoTopic(which, currentPage);
    }

    @Override
    protected int injectTarget() {
        return 0;
    }
}
