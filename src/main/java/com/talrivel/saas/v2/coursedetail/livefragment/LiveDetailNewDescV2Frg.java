/*
 * Shows the description tab of a live course, built entirely from the LiveCourseDetailEntity
 * passed in the fragment arguments. initView fills the title, teacher strip, prices, validity
 * line, service text, activities and an HTML description in a WebView that is created in code.
 * Shop switches in the entity decide which rows are visible. Coupons arrive asynchronously:
 * initView asks CourseDetailPresenter for the list, and setCourseCoupon stores and summarises it.
 * After a coupon is taken, takeCouponSuccess reloads the list. onDestroy detaches and tears down
 * the WebView that initView added.
 */
package com.talrivel.saas.v2.coursedetail.livefragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.livecourse.dialog.CourseCouponDialog;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.DemoSafeWebView;
import com.talrivel.saas.widget.LiveActivityDialog;

import java.io.Serializable;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class LiveDetailNewDescV2Frg extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    @BindView(R.id.detail_content_root)
    LinearLayout detailContentRoot;

    /**
     * Created in initView rather than inflated, added to detailContentRoot, and released in
     * onDestroy.
     */
    private DemoSafeWebView webView;
    private TeacherHeaderAdapter teacherAdapter;
    @BindView(R.id.liveDetailName)
    TextView liveDetailName;
    @BindView(R.id.liveDetailTeacherListView)
    RecyclerView liveDetailTeacherListView;
    @BindView(R.id.liveStudents)
    TextView liveStudents;
    @BindView(R.id.liveNewPrice)
    TextView liveNewPrice;
    @BindView(R.id.liveOldPrice)
    TextView liveOldPrice;
    @BindView(R.id.liveServiceTv)
    TextView liveServiceTv;
    @BindView(R.id.liveActivityTv)
    TextView liveActivityTv;
    @BindView(R.id.liveActivityOpen)
    ImageView liveActivityOpen;
    @BindView(R.id.liveCouponTv)
    TextView liveCouponTv;
    @BindView(R.id.liveCouponOpen)
    ImageView liveCouponOpen;
    @BindView(R.id.liveValidType1)
    TextView liveValidType1;
    @BindView(R.id.liveValidType2)
    TextView liveValidType2;
    @BindView(R.id.liveServiceLayout)
    LinearLayout liveServiceLayout;
    @BindView(R.id.liveActivityLayout)
    LinearLayout liveActivityLayout;
    @BindView(R.id.activityLine)
    View activityLine;
    @BindView(R.id.serviceLine)
    View serviceLine;
    @BindView(R.id.liveCouponLayout)
    LinearLayout liveCouponLayout;
    @BindView(R.id.joinMemberLayout)
    LinearLayout joinMemberLayout;
    @BindView(R.id.memberProduct)
    TextView memberProduct;
    @BindView(R.id.openMember)
    TextView openMember;
    private String details;
    /**
     * Kept so that takeCouponSuccess can request the coupon list again for the same course.
     */
    private int courseId;

    LiveDetailNewV2Act activity;
    /**
     * Set only when the entity carries at least one activity; otherwise it stays null and the
     * activity button shows a toast.
     */
    private List<LiveCourseDetailEntity.CourseInfoActivityBean> activityData;//活动
    /**
     * Replaced by every setCourseCoupon call; a null or empty value makes the coupon button show a
     * toast instead of the dialog.
     */
    private List<CourseCouponEntity.EntityBean> couponData;

    @Override
    protected void initView() {
        webView = new DemoSafeWebView(requireActivity());
        detailContentRoot.addView(webView);
        DemoWebViewHelper.initWebView(requireActivity(), webView);
        liveDetailTeacherListView.setNestedScrollingEnabled(false);
        liveDetailTeacherListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        teacherAdapter = new TeacherHeaderAdapter();
        // BaseQuickAdapter shows this empty layout while the adapter holds no teachers, which
        // includes the case where the teacher list is null and setNewData is never called.
        teacherAdapter.setEmptyView(R.layout.empty_teacher_view, liveDetailTeacherListView);
        liveDetailTeacherListView.setAdapter(teacherAdapter);
        // The arguments must contain "liveDetail" with a non-null entity; every later step
        // dereferences it without checks.
        LiveCourseDetailEntity liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");
        courseId = liveDetail.getEntity().getId();
        //1、活动
        liveActivityOpen.setOnClickListener(v -> {
            if (activityData == null || activityData.isEmpty()) {
                Toast.makeText(requireActivity(), "暂无活动", Toast.LENGTH_SHORT).show();
                return;
            }
            LiveActivityDialog liveActivityDialog = new LiveActivityDialog();//活动直播弹窗
            Bundle bundle = new Bundle();
            bundle.putSerializable("activityData", (Serializable) activityData);
            liveActivityDialog.setArguments(bundle);
            liveActivityDialog.show(getChildFragmentManager(), "LiveActivityDialog");
        });
        //2、优惠券
        liveCouponOpen.setOnClickListener(v -> {
            // A stored user id equal to the default id means no one is logged in, so the login
            // screen opens instead of the coupon dialog.
            if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            if (couponData == null || couponData.isEmpty()) {
                Toast.makeText(requireActivity(), "暂无优惠劵", Toast.LENGTH_SHORT).show();
                return;
            }
            CourseCouponDialog couponDialog = new CourseCouponDialog();
            couponDialog.setCouponData(couponData);
            // Only the coupon id is forwarded; takeCount is ignored. A successful take comes back
            // through takeCouponSuccess.
            couponDialog.setOnTakeCouponListener((couponId, takeCount) -> {
                mPresenter.takeCourseCoupon(couponId);
            });
            // Unlike the activity dialog, this one is shown on the fragment manager that holds
            // this fragment, not on the child manager.
            couponDialog.show(getFragmentManager(), "CourseCouponDialog");
        });
        // The reply arrives in setCourseCoupon, which also switches the page to its content view.
        mPresenter.getCourseCouponList(String.valueOf(courseId));

        liveDetailName.setText("【直播】" + liveDetail.getEntity().getCourseName());
        if (liveDetail.getShopDataSwitch().getBuyNumber()) liveStudents.setVisibility(View.VISIBLE);
        if (liveDetail.getShopDataSwitch().getPledge()) liveServiceLayout.setVisibility(View.VISIBLE);
        if (liveDetail.getShopDataSwitch().getEventInfo()) liveActivityLayout.setVisibility(View.VISIBLE);
        if (liveDetail.getShopDataSwitch().getCoupon()) liveCouponLayout.setVisibility(View.VISIBLE);
        // Divider rules: activityLine appears only when both pledge and eventInfo are on.
        // serviceLine appears when coupon is on together with either pledge or eventInfo. For
        // example, coupon plus eventInfo with pledge off shows serviceLine but not activityLine.
        if (liveDetail.getShopDataSwitch().getPledge() && liveDetail.getShopDataSwitch().getEventInfo())
            activityLine.setVisibility(View.VISIBLE);
        if (liveDetail.getShopDataSwitch().getCoupon() && liveDetail.getShopDataSwitch().getPledge())
            serviceLine.setVisibility(View.VISIBLE);
        if (liveDetail.getShopDataSwitch().getCoupon() && liveDetail.getShopDataSwitch().getEventInfo())
            serviceLine.setVisibility(View.VISIBLE);
        // The membership row appears only when the seal switch is not "1" and a buy status is
        // present and reports the member button; getSealSwitch() must be non-null here.
        if (!liveDetail.getSealSwitch().equals("1") && liveDetail.getEntity().getCourseBuyStatus() != null && liveDetail.getEntity().getCourseBuyStatus().isMemberBut()) {
            joinMemberLayout.setVisibility(View.VISIBLE);
            if (!liveDetail.getEntity().getCourseBuyStatus().isMember()) {
                memberProduct.setText("开通会员可享受会员价格");
                openMember.setText("立即开通");
            } else {
                memberProduct.setText("会员可享受更多权益,点击续费会员!");
                openMember.setText("立即续费");
            }
        }
        if (liveDetail.getEntity().getTeacherList() != null) {
            teacherAdapter.setNewData(liveDetail.getEntity().getTeacherList());
            // The clicked teacher is copied field by field into the teacher-list bean type. That
            // bean is passed as "teacherBean", along with the teacher id and the question flag.
            teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
                LiveCourseDetailEntity.EntityBean.TeacherListBean item = (LiveCourseDetailEntity.EntityBean.TeacherListBean) adapter.getItem(position);
                if (item != null) {
                    TeacherListEntity.EntityBean.ListBean listBean = new TeacherListEntity.EntityBean.ListBean();
                    TeacherListEntity.EntityBean.ListBean.ImageMapBean imageMapBean = new TeacherListEntity.EntityBean.ListBean.ImageMapBean();
                    TeacherListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean mobileUrlMapBean = new TeacherListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                    // Without an image map, the large avatar URL stays unset. When a map is
                    // present, its mobile URL map is assumed to be non-null.
                    if (item.getImageMap() != null) {
                        mobileUrlMapBean.setLarge(item.getImageMap().getMobileUrlMap().getLarge());
                    }
                    imageMapBean.setMobileUrlMap(mobileUrlMapBean);
                    listBean.setImageMap(imageMapBean);
                    listBean.setTeacherName(item.getTeacherName());
                    listBean.setDepict(item.getDepict());
                    listBean.setUserNum(item.getUserNum());
                    listBean.setQuestionNum(item.getQuestionNum());
                    listBean.setQuestionFee(item.getQuestionFee());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("teacherBean", listBean);
                    bundle.putInt(Constant.TEACHERID_KEY, item.getId());
                    bundle.putInt(Constant.IS_QUESTION, item.getIsQuestion());
                    startActivity(TeacherDetailActivity.class, bundle);
                }
            });
        }

        details = liveDetail.getEntity().getDetails();
        if (!TextUtils.isEmpty(details)) {
            // The raw details are passed through HtmlFormat.getNewContent and loaded with a null
            // base URL. When details are empty, the fixed "暂无简介" text is loaded instead.
            String data = HtmlFormat.getNewContent(details);
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, "暂无简介", "text/html", "utf-8", null);
        }
        // Validity type 2 means a deadline, and only liveValidType1 is filled. With 12 nodes the
        // line reads "共12节 · 有效期：自购买之日起到<validTime>前可反复学习，<dontBuyTime>前可自由报名", and both times are
        // greyed. Any other type fills only liveValidType2, with a number of days.
        if (liveDetail.getEntity().getValidType() == 2) {//截止日期类型
            SpannableString spannableDateTime = new SpannableString(liveDetail.getEntity().getDontBuyTime());
            spannableDateTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_A2A2A2)), 0, spannableDateTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableValidTime = new SpannableString(liveDetail.getEntity().getValidTime());
            spannableValidTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_A2A2A2)), 0, spannableValidTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder totalText = new SpannableStringBuilder()
                    .append("共").append(String.valueOf(liveDetail.getEntity().getNodeNum()))
                    .append("节 · 有效期：自购买之日起到")
                    .append(spannableValidTime)
                    .append("前可反复学习，")
                    .append(spannableDateTime).append("前可自由报名");
            // Both branches end with the latest catalog name, or "暂无更新" when it is empty.
            if (!TextUtils.isEmpty(liveDetail.getEntity().getFreshCatalog())) {
                totalText.append(" · 更新至：");
                totalText.append(liveDetail.getEntity().getFreshCatalog());
            } else {
                totalText.append(" · 更新至：暂无更新");
            }
            liveValidType1.setText(totalText);
        } else {//有效天数类型
            SpannableString spannableValidDay = new SpannableString(String.valueOf(liveDetail.getEntity().getValidDay()));
            spannableValidDay.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_A2A2A2)), 0, spannableValidDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder totalText2 = new SpannableStringBuilder()
                    .append("共").append(String.valueOf(liveDetail.getEntity().getNodeNum()))
                    .append("节 · 有效期：自购买之日起到")
                    .append(spannableValidDay)
                    .append("天内可反复学习");
            if (!TextUtils.isEmpty(liveDetail.getEntity().getFreshCatalog())) {
                totalText2.append(" · 更新至：");
                totalText2.append(liveDetail.getEntity().getFreshCatalog());
            } else {
                totalText2.append(" · 更新至：暂无更新");
            }
            liveValidType2.setText(totalText2);
        }
        // Any price of 0 or below shows "免费" in green; a positive price is shown in red with a "¥"
        // prefix.
        if (liveDetail.getEntity().getRealPrice() > 0) {
            liveNewPrice.setText("¥" + liveDetail.getEntity().getRealPrice());
            liveNewPrice.setTextColor(getResources().getColor(R.color.col_fa574a));
        } else {
            liveNewPrice.setText("免费");
            liveNewPrice.setTextColor(getResources().getColor(R.color.col_46D3BC));
        }
        liveOldPrice.setText("¥" + liveDetail.getEntity().getOrPrice());
        liveOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all of the paint flags, leaving strike-through plus anti-aliasing, so
        // the original price appears crossed out.
        liveOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (liveDetail.getEntity().getCourseProfile() != null) {
            // The learner count adds the initial buy number to the real buy count; for example,
            // 100 and 23 give "123人学习". Without a course profile, the text is left as in the
            // layout.
            liveStudents.setText((liveDetail.getEntity().getInitBuyNum() + liveDetail.getEntity().getCourseProfile().getBuyCount()) + "人学习");
        }
        if (!TextUtils.isEmpty(liveDetail.getEntity().getCourseService())) {
            liveServiceTv.setText(liveDetail.getEntity().getCourseService());
        } else {
            liveServiceTv.setText("暂无服务内容");
        }
        // Only the first activity's name is shown, and the whole list is kept for the dialog.
        if (liveDetail.getCourseInfoActivity() != null && !liveDetail.getCourseInfoActivity().isEmpty()) {
            liveActivityTv.setText(liveDetail.getCourseInfoActivity().get(0).getActivityName());
            activityData = liveDetail.getCourseInfoActivity();
        } else {
            liveActivityTv.setText("暂无活动");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_desc_v2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        activity = (LiveDetailNewV2Act) getActivity();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Returns a new presenter bound to the host activity; initData attaches this fragment to
        // it as the view.
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity) {

    }

    @Override
    public void onPlayCodeSuccess(PlayCheckEntity entity) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showBuyFeeResult(boolean isBuyFree) {

    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    protected int injectTarget() {
        return R.id.live_detail_content_layout;
    }

    /**
     * A type of 1 is a discount coupon, so a limitAtion of 8 gives "优惠8折-折扣券，立即领取". Any other type
     * is a fixed-amount coupon, so 20 gives "减20元-定额券，立即领取". Only the first coupon is summarised.
     */
    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> data) {
        showContentView();
        couponData = data;
        if (data == null || data.isEmpty()) {
            liveCouponTv.setText("暂无优惠劵");
            return;
        }
        if (data.get(0).getType() == 1) {
            liveCouponTv.setText("优惠" + data.get(0).getLimitAtion() + "折-折扣券，立即领取");
        } else {
            liveCouponTv.setText("减" + data.get(0).getLimitAtion() + "元-定额券，立即领取");
        }
    }

    @Override
    public void takeCouponSuccess() {
        // Reloading refreshes couponData and the summary text, so the dialog's next opening
        // reflects the coupon just taken.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    @OnClick({R.id.openMember})
    public void onViewClicked(View view) {
        // The login check runs before the switch, so a logged-out user is always sent to login
        // whatever button was pressed.
        if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.openMember:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before it is destroyed, since a WebView should
        // not be destroyed while still attached. Loading "about:blank" and removing child views
        // first stops further page work.
        if (detailContentRoot != null) {
            detailContentRoot.removeView(webView);
        }
        if (webView != null) {
            webView.stopLoading();
            webView.clearMatches();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
        // Cleared so that later code finds no reference to the destroyed WebView.
        webView = null;
    }

    /**
     * 讲师头布局adapter
     */
    private static class TeacherHeaderAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {
        public TeacherHeaderAdapter() {
            super(R.layout.item_course_teacher);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
            ImageView imageView = helper.getView(R.id.itemCourseTeacherImage);
            if (item.getImageMap() != null) {
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), imageView);
            } else {
                imageView.setImageResource(R.drawable.me_default_avatar);
            }
            helper.setText(R.id.itemCourseTeacherName, item.getTeacherName());
            helper.setText(R.id.itemCourseTeacherNum, "课程：" + item.getCourseNum());
        }
    }
}
