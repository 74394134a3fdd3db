/*
 * Shows a short preview of a course's comments inside the course detail page. initView reads the
 * pack and course ids from the arguments and sets up the list and adapter; initData then asks the
 * presenter for page one, and the presenter answers through showCourseFeedBackPage, which shows
 * at most three items. A sticky refresh event can switch the course and catalog and request the
 * comments again. Tapping the open-all text posts an event that asks for the full comment dialog.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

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

public class CourseDetailFeedbackV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {


    RecyclerView listview;
    TextView openAll;


    private CommentAdapter listAdapter;

    private int courseId = 0;
    private int packId = 0;
    private int catalogId = 0;


    /**
     * Only the first page is ever requested, because this value is final and fixed at 1.
     */
    private final int currentPage = 1;

    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }


    @Override
    protected void initView() {
        // Attaches this fragment as the presenter's view so the comment results come back to
        // showCourseFeedBackPage.
        mPresenter.attachView(this,requireActivity());
        // Without arguments, packId and courseId stay 0 and the request sends "0". catalogId is
        // not read here; it stays 0 until a refresh event sets it.
        if (getArguments() != null) {
            packId = getArguments().getInt("PACK_ID");
            courseId = getArguments().getInt(Constant.COURSEID);
        }

        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listview.setNestedScrollingEnabled(false);
        listview.addItemDecoration(new RecycleViewDivider(requireActivity(), 0,
                R.drawable.list_divider_line));
        openAll.setOnClickListener(view -> EventBus.getDefault().post(new OpenCommentDialogEvent()));
        listAdapter = new CommentAdapter();
        listview.setAdapter(listAdapter);
        // The empty layout shows while the adapter holds no items, as it does before any
        // successful response.
        listAdapter.setEmptyView(R.layout.empty_feedback_view,listview);

    }

    @Override
    protected void initData(Bundle bundle) {
        mPresenter.getCourseComment(String.valueOf(packId), String.valueOf(courseId), String.valueOf(catalogId),
                String.valueOf(currentPage));
    }


    @Override
    public void showCourseFeedBackPage(CourseDetailEntity.FeedBackEntity entity, int pageIndex) {
        // An unsuccessful response leaves both the list and the open-all link unchanged.
        if (entity.isSuccess()) {
            //展示评论
            if (entity.getEntity().getList().size() > 3) {
                openAll.setVisibility(View.VISIBLE);
                listAdapter.setNewData(entity.getEntity().getList().subList(0, 3));

            } else {
                openAll.setVisibility(View.GONE);
                listAdapter.setNewData(entity.getEntity().getList());
            }

        }
    }

    /**
     * Because the subscription is sticky, the latest refresh event is also delivered when the
     * subscriber registers after the event was posted, and it always arrives on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent refreshCourseFeedBackEvent) {
        // The new ids are stored only when both are positive, but the request below always uses
        // the event's own ids, so a zero id is still sent.
        if (refreshCourseFeedBackEvent.getCourseId() > 0 && refreshCourseFeedBackEvent.getCatalogId() > 0) {
            courseId  = refreshCourseFeedBackEvent.getCourseId();
            catalogId  = refreshCourseFeedBackEvent.getCatalogId();
        }

        mPresenter.getCourseComment(String.valueOf(packId), String.valueOf(refreshCourseFeedBackEvent.getCourseId()),
                String.valueOf(refreshCourseFeedBackEvent.getCatalogId()),
                String.valueOf(currentPage));
    }

    /**
     * The contract callbacks from here on are not used by this fragment and do nothing.
     */
    @Override
    public void onPlayCodeSuccess(PlayCheckEntity playCheckEntity) {

    }


    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {

    }

    @Override
    public void showCourseFeedBackPageError() {

    }

    @Override
    public void showBuyFeeResult(boolean isSuccess) {

    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponEntityList) {

    }

    @Override
    public void takeCouponSuccess() {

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
}
