/*
 * Shows a small-class live course's detail page, built almost entirely from the
 * LiveCourseDetailEntity passed in the fragment arguments under "liveDetail". initView fills the
 * header, price, schedule, stock, teacher row, HTML description, service and activity text from
 * that entity. It also asks the presenter for the course coupons, and the presenter answers
 * through setCourseCoupon. Claiming a coupon in the dialog calls takeCourseCoupon;
 * takeCouponSuccess then reloads the list, so couponData and its label stay in step. The WebView
 * is created in code rather than bound, so onDestroy detaches and destroys it itself.
 */
package com.talrivel.saas.v2.coursedetail.classroomfragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DemoWebViewHelper;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.HtmlFormat;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.livecourse.dialog.CourseCouponDialog;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.DemoSafeWebView;
import com.talrivel.saas.widget.LiveActivityDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Only the coupon, coupon-claim and applyResult callbacks of the contract do any work here. The
 * other view callbacks are left empty.
 */
public class ClassroomLiveDetailV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {


    @BindView(R.id.live_detail_content_layout)
    LinearLayout detailContentRoot;
    @BindView(R.id.classPlay)
    LinearLayout classPlay;
    @BindView(R.id.teacherListView)
    RecyclerView teacherListView;
    @BindView(R.id.liveDetailName) TextView liveDetailName;
    @BindView(R.id.liveTime)
    TextView liveTime;
    @BindView(R.id.liveClassNum)
    TextView liveClassNum;
    @BindView(R.id.livePosition)
    TextView livePosition;
    @BindView(R.id.liveServiceTv) TextView liveServiceTv;
    @BindView(R.id.liveActivityTv)
    TextView liveActivityTv;
    @BindView(R.id.liveCouponTv)
    TextView liveCouponTv;
    @BindView(R.id.liveCouponLayout)
    LinearLayout liveCouponLayout;
    @BindView(R.id.liveActivityLayout)
    LinearLayout liveActivityLayout;
    @BindView(R.id.liveServiceLayout)
    LinearLayout liveServiceLayout;

    @BindView(R.id.priceOld)
    TextView priceOld;
    @BindView(R.id.priceNow)
    TextView priceNow;
    @BindView(R.id.openMember)
    TextView openMember;
    @BindView(R.id.liveStopDay)
    TextView liveStopDay;
    @BindView(R.id.timeLine)
    View timeLine;
    @BindView(R.id.serviceLine)
    View serviceLine;
    @BindView(R.id.activityLine)
    View activityLine;
    @BindView(R.id.joinMemberLayout)
    LinearLayout joinMemberLayout;
    @BindView(R.id.memberProduct)
    TextView memberProduct;
    /**
     * Added to detailContentRoot at runtime, so onDestroy removes it from that parent before
     * destroying it.
     */
    private DemoSafeWebView webView;
    private TeacherHeaderAdapter teacherAdapter;
    /**
     * Read by the trial-play click handler when the click happens. Because of that, it may be
     * assigned at the end of initView, after the listener has been set.
     */
    private String tryVideo,tryVideoName;
    /**
     * Holds the latest coupon list from setCourseCoupon and may be null or empty. The coupon click
     * checks both before it opens the dialog.
     */
    private List<CourseCouponEntity.EntityBean> couponData;
    /**
     * Assigned only when the entity has at least one activity. Stays null otherwise, which the
     * activity click turns into a toast.
     */
    private List<LiveCourseDetailEntity.CourseInfoActivityBean> activityData;
    private int status;

    /**
     * Kept so takeCouponSuccess can request the coupon list again for the same course.
     */
    private int courseId;
    private String details;
    /**
     * Set in initData from the host activity and used as the context for the "no playback source"
     * toast.
     */
    ClassroomLiveDetailV2Activity activity;

    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_desc_layout_v2;
    }

    @Override
    protected void initView() {
        webView = new DemoSafeWebView(requireActivity());
        detailContentRoot.addView(webView);
        DemoWebViewHelper.initWebView(requireActivity(), webView);
        teacherListView.setNestedScrollingEnabled(false);
        teacherListView.setLayoutManager(new LinearLayoutManager(requireActivity(),LinearLayoutManager.HORIZONTAL,false));
        teacherAdapter = new TeacherHeaderAdapter();
        teacherAdapter.setEmptyView(R.layout.empty_teacher_view,teacherListView);
        teacherListView.setAdapter(teacherAdapter);
        // Every value on the page comes from this argument; the coupon request below is the only
        // network call.
        LiveCourseDetailEntity liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");
        //获取课程优惠券

        courseId = liveDetail.getEntity().getId();
        // The reply arrives in setCourseCoupon, which fills the coupon label and couponData.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
        classPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty audition value means there is no trial video, so a toast is shown
                // instead of opening the player.
                if (TextUtils.isEmpty(tryVideo)) {
                    Toast.makeText(activity, "没有播放源", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(Constant.COURSE_NAME, tryVideoName);
                bundle.putString(Constant.DOWNLOAD_VIDEOCODE, tryVideo);
                // The player also needs the video account id and API key, which come from the same
                // detail entity.
                bundle.putString("accountId", liveDetail.getEntity().getVideoUserId());
                bundle.putString("accountApi", liveDetail.getEntity().getVideoApiKey());
                bundle.putBoolean("isLiveBack", true);
                startActivity(LocalVideoPlayActivity.class, bundle);
            }});

        // Each shop-data switch shows its own row, and the separators show only when two adjacent
        // rows are on. Pledge shows the service row, eventInfo shows the activity row and
        // timeLine, and coupon shows the coupon row. activityLine appears when eventInfo is paired
        // with coupon or pledge. serviceLine appears when coupon is paired with pledge or
        // eventInfo.
        if (liveDetail.getShopDataSwitch().getCoupon()&&liveDetail.getShopDataSwitch().getEventInfo()) {
            activityLine.setVisibility(View.VISIBLE);
        }
        if (liveDetail.getShopDataSwitch().getPledge()) {
            liveServiceLayout.setVisibility(View.VISIBLE);

        }
        if (liveDetail.getShopDataSwitch().getEventInfo()) {
            liveActivityLayout.setVisibility(View.VISIBLE);
            timeLine.setVisibility(View.VISIBLE);
        }
        if (liveDetail.getShopDataSwitch().getCoupon()) {
            liveCouponLayout.setVisibility(View.VISIBLE);

        }

        if (liveDetail.getShopDataSwitch().getPledge()&&liveDetail.getShopDataSwitch().getEventInfo()) {

            activityLine.setVisibility(View.VISIBLE);

        }

        if (liveDetail.getShopDataSwitch().getCoupon()&&liveDetail.getShopDataSwitch().getPledge()) {

            serviceLine.setVisibility(View.VISIBLE);

        }
        if (liveDetail.getShopDataSwitch().getCoupon()&&liveDetail.getShopDataSwitch().getEventInfo()) {

            serviceLine.setVisibility(View.VISIBLE);

        }
        // The member strip shows only when sealSwitch is not "1" and a buy status is present with
        // the member button flag. Inside, a user who is not yet a member gets the "open membership"
        // wording, a member the renewal wording.
        if (!liveDetail.getSealSwitch().equals("1") && liveDetail.getEntity().getCourseBuyStatus() != null &&
                liveDetail.getEntity().getCourseBuyStatus().isMemberBut()) {

            joinMemberLayout.setVisibility(View.VISIBLE);
            if (!liveDetail.getEntity().getCourseBuyStatus().isMember()) {
                memberProduct.setText("开通会员可享受会员价格");
                openMember.setText("立即开通");
            } else {
                memberProduct.setText("会员可享受更多权益,点击续费会员!");
                openMember.setText("立即续费");
            }

        }

        status = liveDetail.getEntity().getStatus();
        // A positive real price is shown in red as "¥" plus the amount. A price of zero or less is
        // shown as "免费" (free) in the other color.
        if ((liveDetail.getEntity().getRealPrice()) > 0) {
            priceNow.setTextColor(getResources().getColor(R.color.col_fa574a));
            priceNow.setText("¥" + liveDetail.getEntity().getRealPrice());

        } else {
            priceNow.setTextColor(getResources().getColor(R.color.col_46D3BC));
            priceNow.setText("免费");
        }
        priceOld.setText("¥" + liveDetail.getEntity().getOrPrice());
        // setFlags replaces the paint's flags with just the strike-through flag, which draws the
        // original price crossed out.
        priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        liveDetailName.setText("【小班课】"+liveDetail.getEntity().getCourseName());
        String beginTime = !TextUtils.isEmpty(liveDetail.getEntity().getOpenTime()) ?
                liveDetail.getEntity().getOpenTime() : "";
        String endTime = !TextUtils.isEmpty(liveDetail.getEntity().getEndTime()) ?
                liveDetail.getEntity().getEndTime() : "";
        //直播时间
        if (!TextUtils.isEmpty(beginTime) && beginTime.length() > 15) {
            // The length check guarantees at least 16 characters, so substring(0, 16) cannot go
            // out of range. A 19-character yyyy-MM-dd HH:mm:ss style value would keep only
            // yyyy-MM-dd HH:mm.
            beginTime = beginTime.substring(0, 16);
        }
        if (!TextUtils.isEmpty(endTime) && endTime.length() > 15) {
            endTime = endTime.substring(0, 16);
        }
        // When either time is missing, its side of the range is an empty string, for example "… -
        // ".
        liveTime.setText(beginTime + " - " + endTime);
        liveClassNum.setText(" · 共" + liveDetail.getEntity().getNodeNum() + "讲");
        if (!TextUtils.isEmpty(liveDetail.getEntity().getLimitDay())) {
            // A positive limitDay such as 3 gives "3 days until sale stops". Zero, a negative
            // value or an empty value all give the "sale stopped" message.
            if (Integer.parseInt(liveDetail.getEntity().getLimitDay()) > 0) {
                liveStopDay.setText("距离停售还有" + liveDetail.getEntity().getLimitDay() + "天");
            }else {
                liveStopDay.setText("此课已停售，请关注其它");
            }
        }else {
            liveStopDay.setText("此课已停售，请关注其它");
        }
        // Teachers and assistants are merged into one horizontal row, with setTeacher recording
        // which list each entry came from. Teachers come first and assistants after.
        List<LiveCourseDetailEntity.EntityBean.TeacherListBean> teacherList = new ArrayList<>();
        //教师列表适配
        if ((liveDetail.getEntity().getTeacherList() != null && !liveDetail.getEntity().getTeacherList().isEmpty())
                ||(liveDetail.getEntity().getAssistantList() != null && !liveDetail.getEntity().getAssistantList().isEmpty())){
            if (liveDetail.getEntity().getTeacherList() != null) {
                for (LiveCourseDetailEntity.EntityBean.TeacherListBean bean : liveDetail.getEntity().getTeacherList()) {
                    bean.setTeacher(true);
                    teacherList.add(bean);
                }
            }
            if (liveDetail.getEntity().getAssistantList() != null) {
                for (LiveCourseDetailEntity.EntityBean.TeacherListBean bean : liveDetail.getEntity().getAssistantList()) {
                    bean.setTeacher(false);
                    teacherList.add(bean);
                }
            }
        }else {
            // When both lists are empty, one placeholder "暂无讲师" (no teacher) entry is added. Its
            // image map is filled with an empty large URL so that
            // getImageMap().getMobileUrlMap().getLarge() in the adapter and the click handler
            // finds objects at every step.
            LiveCourseDetailEntity.EntityBean.TeacherListBean bean1 = new LiveCourseDetailEntity.EntityBean.TeacherListBean();
            bean1.setTeacherName("暂无讲师");
            bean1.setTeacher(true);
            LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX imageBean = new LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX();
            LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX.MobileUrlMapBeanX urlBean = new LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX.MobileUrlMapBeanX();
            urlBean.setLarge("");
            imageBean.setMobileUrlMap(urlBean);
            bean1.setImageMap(imageBean);
            teacherList.add(bean1);
        }
        teacherAdapter.setNewData(teacherList);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row item is copied into a TeacherListEntity.ListBean, because
                // TeacherDetailActivity takes that type. The id and question flag are passed as
                // separate extras.
                LiveCourseDetailEntity.EntityBean.TeacherListBean teacherBean = (LiveCourseDetailEntity.EntityBean.TeacherListBean) adapter.getItem(position);
                if (teacherBean == null) {
                    return;
                }
                TeacherListEntity.EntityBean.ListBean listBean = new TeacherListEntity.EntityBean.ListBean();
                TeacherListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean mobileUrlMapBean = new TeacherListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                mobileUrlMapBean.setLarge(teacherBean.getImageMap() != null ? teacherBean.getImageMap().getMobileUrlMap().getLarge() : "");
                TeacherListEntity.EntityBean.ListBean.ImageMapBean bean = new TeacherListEntity.EntityBean.ListBean.ImageMapBean();
                bean.setMobileUrlMap(mobileUrlMapBean);
                listBean.setImageMap(bean);
                listBean.setTeacherName(teacherBean.getTeacherName());
                listBean.setDepict(teacherBean.getDepict());
                listBean.setUserNum(teacherBean.getUserNum());
                listBean.setQuestionNum(teacherBean.getQuestionNum());
                listBean.setQuestionFee(teacherBean.getQuestionFee());
                Bundle bundle = new Bundle();
                bundle.putSerializable("teacherBean", listBean);
                bundle.putInt(Constant.TEACHERID_KEY, teacherBean.getId());
                bundle.putInt(Constant.IS_QUESTION, teacherBean.getIsQuestion());
                startActivity(TeacherDetailActivity.class, bundle);
            }
        });
        //总名额和剩余名额
        if (liveDetail.getEntity().getAvailableStock() > 0) {
            // A positive available stock such as 5 shows "5 places left". Zero or less shows
            // "full".
            livePosition.setText("剩余" + liveDetail.getEntity().getAvailableStock() + "个名额 · ");
        } else {
            livePosition.setText("名额已满 · ");
        }

        details = liveDetail.getEntity().getDetails();

        //直播简介
        if (!TextUtils.isEmpty(details)) {
            // A null base URL loads the formatted HTML without any origin. Without details, the
            // plain text "暂无简介" (no introduction) is loaded instead.
            webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(details), "text/html", "utf-8", null);
        }else {
            webView.loadDataWithBaseURL(null,"暂无简介","text/html","utf-8",null);
        }

        //服务内容
        if (!TextUtils.isEmpty(liveDetail.getEntity().getCourseService())) {
            liveServiceTv.setText(liveDetail.getEntity().getCourseService());
        }else {
            liveServiceTv.setText("暂无服务内容");
        }

        //活动
        if (liveDetail.getCourseInfoActivity() != null&&!liveDetail.getCourseInfoActivity().isEmpty()) {
            // Only the first activity's name is shown on the page. The whole list is kept for the
            // activity dialog.
            liveActivityTv.setText(liveDetail.getCourseInfoActivity().get(0).getActivityName());
            activityData = liveDetail.getCourseInfoActivity();
        }else {
            liveActivityTv.setText("暂无活动");
        }

        tryVideo = liveDetail.getEntity().getAudition();
        tryVideoName = liveDetail.getEntity().getCourseName();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attaches this fragment as the presenter's view. It also stores the host activity, cast
        // to ClassroomLiveDetailV2Activity, which the play handler uses for its toast.
        mPresenter.attachView(this, getActivity());
        activity = (ClassroomLiveDetailV2Activity)getActivity();
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showBuyFeeResult(boolean data) {

    }

    @Override
    public void onPlayCodeSuccess(PlayCheckEntity data) {

    }

    @Override
    public void applyResult() {
        showContentView();
    }

    public void isBuy(boolean isBuy) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity data) {

    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> courseCouponList) {
        // couponData is replaced before the empty check, so an empty reply also clears the list
        // that the coupon click reads.
        showContentView();
        couponData = courseCouponList;
        if (courseCouponList == null || courseCouponList.isEmpty()) {
            liveCouponTv.setText("暂无优惠劵");
            return;
        }
        String txt;
        // Only the first coupon is described. For example, type 1 with limitAtion 8 reads
        // "优惠8折-折扣券，立即领取", while any other type with 20 reads "减20元-定额券，立即领取".
        if (courseCouponList.get(0).getType() == 1) {
            txt = "优惠" + courseCouponList.get(0).getLimitAtion() + "折-折扣券，立即领取";
        }else {
            txt = "减" + courseCouponList.get(0).getLimitAtion() + "元-定额券，立即领取";
        }
        liveCouponTv.setText(txt);
    }
    @Override
    public void takeCouponSuccess() {
        // The list is fetched again after a claim so that setCourseCoupon refreshes both the label
        // and couponData.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }



    @OnClick({R.id.liveCouponOpen, R.id.liveActivityOpen,R.id.openMember})
    public void onViewClicked(View view) {
        // A stored user id equal to Constant.USERDEFAULTID means no user is logged in. Then every
        // button here leads to LoginActivity with bundleHere instead of its own action.
        if (PreferencesUtils.getLong(getActivity(),Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class,bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.openMember:
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.liveCouponOpen:
                if (couponData == null ||couponData.isEmpty()) {
                    Toast.makeText(requireActivity(),"暂无优惠劵",Toast.LENGTH_SHORT).show();
                    return;
                }
                CourseCouponDialog dialog = new CourseCouponDialog();
                dialog.setCouponData(couponData);
                // Only the coupon id is used; the claim result comes back through
                // takeCouponSuccess.
                dialog.setOnTakeCouponListener(((id, position) -> {
                    mPresenter.takeCourseCoupon(id);
                }));
                // The coupon dialog is shown with getFragmentManager, while the activity dialog
                // below uses the child fragment manager.
                dialog.show(getFragmentManager(),"CourseCouponDialog");
                break;
            case R.id.liveActivityOpen:
                if (activityData == null ||activityData.isEmpty()) {
                    Toast.makeText(requireActivity(),"暂无活动",Toast.LENGTH_SHORT).show();
                    return;
                }
                LiveActivityDialog activityDialog = new LiveActivityDialog();
                Bundle bundle = new Bundle();
                // The cast needs the runtime class of the activity list to be Serializable for the
                // Bundle to hold it.
                bundle.putSerializable("activityData", (Serializable) activityData);
                activityDialog.setArguments(bundle);
                activityDialog.show(getChildFragmentManager(),"LiveActivityDialog");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent first, then stopped, cleared and pointed at
        // about:blank, and destroyed last. The field is set to null so no later code touches a
        // destroyed view.
        if (detailContentRoot != null) {
            detailContentRoot.removeView(webView);
        }
        if (webView != null) {
            webView.stopLoading();
            //清除历史记录
            webView.clearMatches();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
        webView = null;
    }

    @Override
    protected int injectTarget() {
        return R.id.live_detail_content_layout;
    }

    /**
     * Binds each teacher or assistant to a round avatar, a name and a course count, for example
     * "课程：4".
     */
    private static class TeacherHeaderAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {
        public TeacherHeaderAdapter() {
            super(R.layout.item_course_teacher);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
            ImageView imageView = helper.getView(R.id.itemCourseTeacherImage);
            if (item.getImageMap() != null) {
                // Entries without an image map get the default avatar. Entries that have one,
                // including the placeholder with its empty URL, go through GlideUtil.
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), imageView);
            }else {
                imageView.setImageResource(R.drawable.me_default_avatar);
            }
            helper.setText(R.id.itemCourseTeacherName, item.getTeacherName());
            helper.setText(R.id.itemCourseTeacherNum,"课程：" + item.getCourseNum());
        }
    }
}
