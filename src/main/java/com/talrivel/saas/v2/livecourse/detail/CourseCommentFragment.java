/*
 * Shows up to three course comments under a course detail page and hides the rest behind an "open
 * all" control. `initView` reads the pack and course ids from the arguments and sets up the list.
 * `initData` then asks `CourseDetailPresenter` for page one of the comments. The presenter answers
 * through `showCourseFeedBackPage`, which fills the adapter. A sticky
 * `RefreshCourseFeedBackEvent` can later switch the course and catalog and request the comments
 * again.
 */
package com.talrivel.saas.v2.livecourse.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.CommentAdapter;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.widget.RecycleViewDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCommentFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {

    RecyclerView listview;
    TextView openAll;

    private CommentAdapter listAdapter;

    /**
     * Fixed at 1, so every request, including refreshes, asks for the first page only.
     */
    private final int currentPage = 1;//默认为1
    private int packId = 0;
    private int courseId = 0;
    /**
     * Starts at 0 and changes only in `refreshEvent`, so the first request always sends catalog
     * "0".
     */
    private int catalogId = 0;


    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    protected void initView() {
        // Must run before `initData`, which calls the presenter and expects this view to be
        // attached to receive the result.
        mPresenter.attachView(this, requireActivity());

        // With no arguments, `packId` and `courseId` stay 0 and are sent as "0".
        if (getArguments() != null) {
            packId = getArguments().getInt("PACK_ID");
            courseId = getArguments().getInt(Constant.COURSEID);
        }


        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Turning nested scrolling off lets the short list scroll together with the parent
        // container instead of on its own.
        listview.setNestedScrollingEnabled(false);
        listview.addItemDecoration(new RecycleViewDivider(requireActivity(), LinearLayoutManager.HORIZONTAL,
                R.drawable.list_divider_line));

        // Nothing is loaded here; the click only posts an event for whatever subscriber opens the
        // full comment dialog.
        openAll.setOnClickListener(v -> {
            EventBus.getDefault().post(new OpenCommentDialogEvent());
        });

        listAdapter = new CommentAdapter();
        listview.setAdapter(listAdapter);
        // The empty layout appears whenever the adapter holds no items, including after
        // `setNewData` with an empty list.
        listAdapter.setEmptyView(R.layout.empty_feedback_view, listview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getCourseComment(String.valueOf(packId), String.valueOf(courseId),
                String.valueOf(catalogId), String.valueOf(currentPage));
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {
    }

    @Override
    public void showCourseFeedBackPage(CourseDetailEntity.FeedBackEntity feedBackEntity, int type) {
        // On a failed result the adapter keeps whatever it showed before.
        if (feedBackEntity.isSuccess()) {
            // Example: 5 comments gives 3 rows and a visible "open all"; exactly 3 gives all 3
            // rows and hides it.
            if (feedBackEntity.getEntity().getList().size() > 3) {
                openAll.setVisibility(View.VISIBLE);
                // `subList` is a view over the response list, not a copy, so the adapter shares
                // that backing list.
                listAdapter.setNewData(feedBackEntity.getEntity().getList().subList(0, 3));
            } else {
                openAll.setVisibility(View.GONE);
                listAdapter.setNewData(feedBackEntity.getEntity().getList());
            }

        }
    }

    @Override
    public void showCourseFeedBackPageError() {
    }

    @Override
    public void showBuyFeeResult(boolean isBuy) {
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponEntity) {
    }

    @Override
    public void takeCouponSuccess() {
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {
    }

    @Override
    public void onPlayCodeSuccess(PlayCheckEntity playCheckEntity) {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback_v2;
    }

    @Override
    protected int injectTarget() {
        return R.id.courseFeedbackContent;
    }

    /**
     * Being sticky, it also receives the most recent event already posted when this fragment
     * subscribes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent event) {
        // The stored ids change only when both are positive, but the request below always uses the
        // event's own ids.
        if (event.getCourseId() > 0 && event.getCatalogId() > 0) {
            this.courseId = event.getCourseId();
            this.catalogId = event.getCatalogId();
        }
        mPresenter.getCourseComment(String.valueOf(packId), String.valueOf(event.getCourseId()),
                String.valueOf(event.getCatalogId()), String.valueOf(currentPage));
    }
}
