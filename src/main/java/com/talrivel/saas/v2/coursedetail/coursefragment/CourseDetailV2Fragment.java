/*
 * Shows the detail tab of one course. It reads the course id, plan id, class id, type and order
 * number from its arguments, asks the presenter for the course detail and coupon list, and draws
 * prices, teachers, validity text, coupons, activities and an HTML description into bound views
 * and a WebView it creates itself. The presenter calls back into the CourseDetailContract.View
 * methods here. showCourseDetailData caches the result in detailEntity and isbuy, which setPlayer
 * later reads when a sticky SetPlayerEvent arrives. Results also flow out through EventBus posts
 * and through fields written on the host CourseDetailV2Activity, so that activity must be the
 * host.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.talrivel.saas.activity.ActivationCourseActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.SetPlayerEvent;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DemoWebViewHelper;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.HtmlFormat;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.livecourse.dialog.CourseCouponDialog;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CourseActivityDialog;
import com.talrivel.saas.widget.DemoSafeWebView;

import java.io.Serializable;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its view fields are injected by ButterKnife, so they are only valid while the fragment's view
 * exists.
 */
public class CourseDetailV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {

    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_old_price)
    TextView courseOldPrice;
    @BindView(R.id.course_new_price)
    TextView courseNewPrice;
    @BindView(R.id.course_students)
    TextView courseStudents;
    @BindView(R.id.course_teacher_list_view)
    RecyclerView courseTeacherListView;
    @BindView(R.id.detailContentRoot)
    LinearLayout detailContentRoot;
    @BindView(R.id.course_service)
    TextView courseService;
    @BindView(R.id.validType_1_tv)
    TextView validType1Tv;
    @BindView(R.id.validType_2_tv)
    TextView validType2Tv;
    @BindView(R.id.pledge_layout)
    LinearLayout pledgeLayout;
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    @BindView(R.id.pledge_line)
    View pledgeLine;

    @BindView(R.id.course_detail_activity_tv)
    TextView courseDetailActivityTv;
    @BindView(R.id.course_open_activity)
    ImageView courseOpenActivity;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.course_detail_coupon)
    TextView courseDetailCoupon;
    @BindView(R.id.activity_line)
    View activityLine;
    @BindView(R.id.joinCourseMemberLayout)
    LinearLayout joinCourseMemberLayout;
    @BindView(R.id.memberProduct)
    TextView memberProduct;
    @BindView(R.id.joinMember)
    TextView joinMember;

    /**
     * Sticky payload created once in initView with what code 120 and refilled on every detail
     * load; fields a later detail lacks (for example a missing image map) keep their earlier
     * value.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Last detail received; null until the first load, which is why initData and setPlayer both
     * test it.
     */
    private CourseDetailEntity.DetailEntity detailEntity;
    /**
     * True when a non-empty class id argument was passed; forwarded to createFreeOrder.
     */
    private boolean isClass;
    private String classId;
    private int courseId;
    private String courseType;
    private String orderNo;
    /**
     * courseNum and useNum are copied from the detail and passed on to SubmitOrderActivity.
     */
    private int courseNum;
    private int useNum;
    private int planId;
    private String consultationUrl;
    /**
     * A single Message with what code 1101 that setPlayer reposts each time for bought free
     * courses.
     */
    private Message message;
    /**
     * Purchase flag from the last detail's buy status; starts false and is left unchanged when a
     * detail has no buy status.
     */
    private boolean isbuy;
    /**
     * Only ever set to true (sealSwitch 2 and memberCourse 1 for a user who has not bought), so
     * once set it stays true across reloads.
     */
    private boolean memberFlag;
    private String isPhoneCall;
    private String details;
    private TeacherHeaderAdapter teacherAdapter;
    /**
     * Coupons from the last list response; the coupon click opens the dialog only when this list
     * is non-empty.
     */
    List<CourseCouponEntity.EntityBean> couponData;
    /**
     * Assigned only when a detail has at least one activity. It is cast to Serializable for the
     * dialog bundle, so the list instance must be serializable.
     */
    private List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> activityData;
    /**
     * Built in code instead of in the layout, so onDestroy can detach it from detailContentRoot
     * and destroy it.
     */
    private DemoSafeWebView webView;


    /**
     * requireActivity throws if the fragment is detached, so call this only while attached.
     */
    public void toast(String content) {
        Toast.makeText(requireActivity(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_v2;
    }

    @Override
    protected int injectTarget() {
        return R.id.courseDetailContent2;
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume so that a login done on another screen changes the price text and
        // the click login gate; Constant.USERDEFAULTID is compared against this value as the
        // logged-out case.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }


    @Override
    protected void initView() {
        // The WebView is added to the root before the helper configures it, so it sits below the
        // views already in detailContentRoot.
        webView = new DemoSafeWebView(requireActivity());
        detailContentRoot.addView(webView);
        DemoWebViewHelper.initWebView(requireActivity(), webView);

        // The presenter is attached before initData issues any request, so its callbacks have a
        // view to reach.
        mPresenter.attachView(this, requireActivity());
        // getArguments() must be non-null; missing int arguments give 0 for both courseId and
        // planId.
        courseId = getArguments().getInt(Constant.COURSEID);
        planId = getArguments().getInt("PLAN_ID",0);
        classId = getArguments().getString(Constant.CLASS_ID_KEY);
        isClass = !TextUtils.isEmpty(classId);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);
        // Both outgoing messages are built once here and reused by later loads and clicks.
        message = new Message();
        message.what = 1101;
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.what = 120;

        // Turned off so the horizontal teacher strip does not take part in nested scrolling with
        // its parent.
        courseTeacherListView.setNestedScrollingEnabled(false);
        courseTeacherListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        teacherAdapter = new TeacherHeaderAdapter();
        // The empty view is shown whenever the adapter data is empty, including before the first
        // detail arrives.
        teacherAdapter.setEmptyView(R.layout.empty_teacher_view, courseTeacherListView);
        courseTeacherListView.setAdapter(teacherAdapter);
        courseOpenActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty activity list shows a short toast instead of the dialog.
                if (activityData != null && !activityData.isEmpty()) {
                    CourseActivityDialog activityDialog = new CourseActivityDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("activityData", (Serializable) activityData);
                    activityDialog.setArguments(bundle);
                    activityDialog.show(getChildFragmentManager(), "CourseActivityDialog");
                } else {
                    Toast.makeText(requireActivity(), "暂无活动", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initData may run more than once, and registering the same subscriber twice makes
        // EventBus throw, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The detail is fetched only when none is cached, but the coupon list is always fetched
        // again.
        if (detailEntity == null) {
            mPresenter.getCourseDetailFragment(String.valueOf(courseId),planId);
        }
        mPresenter.getCourseCouponList(String.valueOf(courseId));

    }

    @Override
    public void showDataSuccess(CourseDetailEntity course) {
    }

    /**
     * Draws one detail response on the main thread. It assumes getShopDataSwitch() and getEntity()
     * are non-null and that the host is CourseDetailV2Activity, since the cast would throw
     * otherwise.
     */
    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detail) {
        // Each shop switch can only turn its section on; nothing here hides a section again, so
        // the layout's defaults decide what starts hidden.
        if (detail.getShopDataSwitch().getBuyNumber()) {
            courseStudents.setVisibility(View.VISIBLE);
        }
        if (detail.getShopDataSwitch().getPledge()) {
            pledgeLayout.setVisibility(View.VISIBLE);
        }
        if (detail.getShopDataSwitch().getEventInfo()) {
            activityLayout.setVisibility(View.VISIBLE);
        }
        if (detail.getShopDataSwitch().getCoupon()) {
            couponLayout.setVisibility(View.VISIBLE);
        }

        // A separator is shown only when both sections next to it are on; pledgeLine appears when
        // coupons are on together with either pledge or event info.
        if (detail.getShopDataSwitch().getPledge() && detail.getShopDataSwitch().getEventInfo()) {
            activityLine.setVisibility(View.VISIBLE);
        }
        if (detail.getShopDataSwitch().getCoupon() && detail.getShopDataSwitch().getPledge()) {
            pledgeLine.setVisibility(View.VISIBLE);
        }
        if (detail.getShopDataSwitch().getCoupon() && detail.getShopDataSwitch().getEventInfo()) {
            pledgeLine.setVisibility(View.VISIBLE);
        }
        detail.getShopDataSwitch().getCourseCons();
        CourseDetailV2Activity courseDetailActivity = (CourseDetailV2Activity) requireActivity();
        //不允许下架收费时购买，之前购买没问题，满足这两者条件，就下架
        boolean isBuy = detail.getEntity().getCourseBuyStatus() != null && detail.getEntity().getCourseBuyStatus().isBuy();
        // A status of 2 or 3 with isBuy false makes the host call popOffLine; a null buy status
        // counts as not bought.
        if ((detail.getEntity().getStatus() == 2 || detail.getEntity().getStatus() == 3) && !isBuy) {
            courseDetailActivity.popOffLine();
        }

        String details = detail.getEntity().getDetails();
        // The host receives the free flag as the string "yes" or "no", not as a boolean.
        if (detail.getEntity().getCourseBuyStatus() != null && detail.getEntity().getCourseBuyStatus().isFree()) {
            courseDetailActivity.isFreeStr = "yes";
        } else {
            courseDetailActivity.isFreeStr = "no";
        }

        // The customer URL and customer type are pushed onto the host so its own consult action
        // can use them.
        consultationUrl = detail.getCustomerUrl();
        isPhoneCall = detail.getCustomerType();
        if (getActivity() != null) {
            ((CourseDetailV2Activity) getActivity()).webUrl = consultationUrl;
            ((CourseDetailV2Activity) getActivity()).isPhoneCall = isPhoneCall;
        }
        if (!TextUtils.isEmpty(details)) {
            // Html.fromHtml removes the markup, so other screens get the description as plain
            // text.
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(details));
        }
        if (detail.getEntity().getImageMap() != null) {
            courseDetailToOtherMessage.courseImageUrl = detail.getEntity().getImageMap().getMobileUrlMap().getSmall();
        }
        courseDetailToOtherMessage.courseName = detail.getEntity().getCourseName();
        courseDetailToOtherMessage.shareUrl = detail.getShareUrl();
        if (detail.getEntity().getCourseBuyStatus() != null && detail.getEntity().getCourseBuyStatus().getRecord() != null) {
            courseDetailToOtherMessage.orderNo = detail.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
        }
        // Posted sticky so that subscribers registering later still get the latest copy; the same
        // object instance is posted again after each reload.
        EventBus.getDefault().postSticky(courseDetailToOtherMessage);
        detailEntity = detail;
        if (detail.getEntity().getCourseBuyStatus() != null)
            isbuy = detail.getEntity().getCourseBuyStatus().isBuy();
        // 课程原价
        courseOldPrice.setText("¥" + detail.getEntity().getOrPrice());
        // setFlags replaces every paint flag with strike-through plus anti-alias, which draws the
        // original price crossed out.
        courseOldPrice.getPaint().setAntiAlias(true);
        courseOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Free courses get the green price color; all others, including those with no buy status,
        // get red.
        if (detail.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
            //课程现价
            courseNewPrice.setTextColor(getResources().getColor(R.color.col_46D3BC));
        } else {
            courseNewPrice.setTextColor(getResources().getColor(R.color.col_fa574a));
        }

        // In the logged-out case a free course shows the free label and every other path shows the
        // real price. The sealSwitch 2 with memberCourse 1 case differs only in setting
        // memberFlag: for example, real price 99 shows "¥99" and later sends setPlayer down the
        // membership path.
        if (localUserId == Constant.USERDEFAULTID) {//未登录
            if (detail.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                courseNewPrice.setText("免费");
            } else if (detail.getSealSwitch() == 2) {
                if (detail.getEntity().getMemberCourse() == 1) {
                    courseNewPrice.setText("¥" + detail.getEntity().getRealPrice());
                    memberFlag = true;
                } else {
                    courseNewPrice.setText("¥" + detail.getEntity().getRealPrice());
                }
            } else {
                courseNewPrice.setText("¥" + detail.getEntity().getRealPrice());
            }
        } else {//登录
            // A logged-in buyer triggers a CourseFrgToAcMessage with what 1102, carrying the order
            // number and the id of the first teacher who takes questions.
            if (isbuy) {
                if (detail.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    courseNewPrice.setText("免费");
                } else {
                    courseNewPrice.setText("¥" + detail.getEntity().getRealPrice());
                }
                // For a package the message is posted only when the buy status is null or the
                // record status is not 0; a non-package course always posts it.
                if (detailEntity.getEntity().isPackageX()) {
                    if (detail.getEntity().getCourseBuyStatus() == null || detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() != 0) {
                        int i = handleTeacherList(detail.getEntity().getTeacherList());
                        CourseFrgToAcMessage courseFrgToAcMessage = new CourseFrgToAcMessage();
                        courseFrgToAcMessage.orderNo = detail.getEntity().getCourseBuyStatus() != null ? detail.getEntity().getCourseBuyStatus().getRecord().getOrderNo() : null;
                        courseFrgToAcMessage.what = 1102;
                        courseFrgToAcMessage.teacherId = i;
                        EventBus.getDefault().post(courseFrgToAcMessage);
                    }
                } else {
                    int i = handleTeacherList(detail.getEntity().getTeacherList());
                    CourseFrgToAcMessage courseFrgToAcMessage = new CourseFrgToAcMessage();
                    courseFrgToAcMessage.orderNo = detail.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    courseFrgToAcMessage.what = 1102;
                    courseFrgToAcMessage.teacherId = i;
                    EventBus.getDefault().post(courseFrgToAcMessage);
                }
            } else {
                if (detail.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    courseNewPrice.setText("免费");
                } else if (detail.getSealSwitch() == 2) {
                    if (detail.getEntity().getMemberCourse() == 1) {
                        courseNewPrice.setText("¥" + detail.getEntity().getRealPrice());
                        memberFlag = true;
                    } else {
                        courseNewPrice.setText("¥" + detail.getEntity().getRealPrice());
                    }
                } else {
                    courseNewPrice.setText("¥" + detail.getEntity().getRealPrice());
                }
            }
        }
        // The join-membership bar is shown only when sealSwitch is not 1 and the buy status
        // reports isMemberBut true.
        if (detail.getSealSwitch() != 1) {
            if (detail.getEntity().getCourseBuyStatus() != null && detail.getEntity().getCourseBuyStatus().isMemberBut()) {
                joinCourseMemberLayout.setVisibility(View.VISIBLE);
                if (!detail.getEntity().getCourseBuyStatus().isMember()) {
                    memberProduct.setText("开通会员可享受会员价格");
                    joinMember.setText("立即开通");
                } else {
                    memberProduct.setText("会员可享受更多权益,点击续费会员!");
                    joinMember.setText("立即续费");
                }

            }
        }


        // A switch on a String throws NullPointerException when courseType is null, so
        // COURSE_TYPE_KEY is a required argument. Any type not listed gets the default prefix; for
        // example "LIVE" with the name "Math" shows "【直播】Math".
        switch (courseType) {
            case "PACKAGE"://套餐
                courseName.setText("【套餐】" + detailEntity.getEntity().getCourseName());
                break;
            case "COLUMNS"://专栏分类
                courseName.setText("【专栏】" + detailEntity.getEntity().getCourseName());
                break;
            case "LIVE"://直播
                courseName.setText("【直播】" + detailEntity.getEntity().getCourseName());
                break;
            case "SMALL"://小班课
                courseName.setText("【小班课】" + detailEntity.getEntity().getCourseName());
                break;
            case "ARTICLE"://文章
                courseName.setText("【文章】" + detailEntity.getEntity().getCourseName());
                break;
            default://课程
                courseName.setText("【录播】" + detailEntity.getEntity().getCourseName());
                break;
        }
        // Each load replaces the adapter data and the click listener; a null teacher list leaves
        // the previous teachers in place.
        if (detailEntity.getEntity().getTeacherList() != null) {
            teacherAdapter.setNewData(detailEntity.getEntity().getTeacherList());
            teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Copies the clicked teacher into the ListBean shape that
                    // TeacherDetailActivity reads as "teacherBean". Only the large image URL,
                    // name, description, user count, and question count and fee are copied.
                    // bean.getImageMap() must be non-null here, unlike in the adapter, which
                    // checks it.
                    CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX bean =
                            (CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX) adapter.getItem(position);
                    if (bean != null) {
                        TeacherListEntity.EntityBean.ListBean list = new TeacherListEntity.EntityBean.ListBean();
                        TeacherListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean mobileUrlMapBean =
                                new TeacherListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                        mobileUrlMapBean.setLarge(bean.getImageMap().getMobileUrlMap().getLarge());
                        TeacherListEntity.EntityBean.ListBean.ImageMapBean imageMapBean = new TeacherListEntity.EntityBean.ListBean.ImageMapBean();
                        imageMapBean.setMobileUrlMap(mobileUrlMapBean);
                        list.setImageMap(imageMapBean);
                        list.setTeacherName(bean.getTeacherName());
                        list.setDepict(bean.getDepict());
                        list.setUserNum(bean.getUserNum());
                        list.setQuestionNum(bean.getQuestionNum());
                        list.setQuestionFee(bean.getQuestionFee());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("teacherBean", list);
                        bundle.putInt(Constant.TEACHERID_KEY, bean.getId());
                        bundle.putInt(Constant.IS_QUESTION, bean.getIsQuestion());
                        startActivity(TeacherDetailActivity.class, bundle);
                    }

                }
            });

        }

        /**
         * 课程简介内容
         *
         */
        this.details = detailEntity.getEntity().getDetails();
        // The HTML goes through HtmlFormat.getNewContent and is loaded with a null base URL; an
        // empty description loads the placeholder text instead.
        if (!TextUtils.isEmpty(this.details)) {
            webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(this.details), "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, "暂无简介", "text/html", "utf-8", null);
        }

        // If either getter throws, the exception is only printed and courseNum and useNum keep
        // their earlier values.
        try {
            courseNum = detailEntity.getEntity().getCourseNum();
            useNum = detailEntity.getEntity().getUseNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(detailEntity.getEntity().getCourseService())) {
            courseService.setText(detailEntity.getEntity().getCourseService());
        } else {
            courseService.setText("暂无服务内容");
        }
        // Only the first activity's name is shown; when a later load has no activities,
        // activityData keeps the earlier list.
        if (detailEntity.getCourseInfoActivity() != null && !detailEntity.getCourseInfoActivity().isEmpty()) {//活动
            courseDetailActivityTv.setText(detailEntity.getCourseInfoActivity().get(0).getActivityName());
            activityData = detailEntity.getCourseInfoActivity();
        } else
            courseDetailActivityTv.setText("暂无活动");

        // validType 2 builds date-based text (study until validTime, enroll until dontBuyTime);
        // any other value builds a day-count text. For example, nodeNum 12 and validDay "365" with
        // no fresh catalog give "共12节 · 有效期：自购买之日起到365天内可反复学习 · 更新至：暂无更新".
        if (detailEntity.getEntity().getValidType() == 2) {
            // Each inserted value is wrapped in a gray span over its full length, so only the
            // values are greyed inside the sentence.
            SpannableString dontBuyTime = new SpannableString(detailEntity.getEntity().getDontBuyTime());
            SpannableString validTime = new SpannableString(detailEntity.getEntity().getValidTime());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.col_A2A2A2));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.col_A2A2A2));
            dontBuyTime.setSpan(foregroundColorSpan, 0, dontBuyTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            validTime.setSpan(foregroundColorSpan2, 0, validTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("共").append(String.valueOf(detailEntity.getEntity().getNodeNum())).append("节").append(" · ")
                    .append("有效期：自购买之日起到")
                    .append(validTime).append("前可反复学习，")
                    .append(dontBuyTime).append("前可自由报名");
            // The update marker shows the fresh catalog name, or the "no update" text when that
            // name is empty.
            if (!TextUtils.isEmpty(detailEntity.getEntity().getFreshCatalog())) {
                ssb.append(" · ").append("更新至：");
                ssb.append(detailEntity.getEntity().getFreshCatalog());
            } else {
                ssb.append(" · ").append("更新至：暂无更新");
            }
            validType2Tv.setText(ssb);
        } else {
            SpannableString validDay = new SpannableString(detailEntity.getEntity().getValidDay());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.col_A2A2A2));
            validDay.setSpan(foregroundColorSpan, 0, validDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("共").append(String.valueOf(detailEntity.getEntity().getNodeNum())).append("节").append(" · ")
                    .append("有效期：自购买之日起到")
                    .append(validDay).append("天内可反复学习");
            if (!TextUtils.isEmpty(detailEntity.getEntity().getFreshCatalog())) {
                ssb.append(" · ").append("更新至：");
                ssb.append(detailEntity.getEntity().getFreshCatalog());
            } else {
                ssb.append(" · ").append("更新至：暂无更新");
            }
            validType1Tv.setText(ssb);
        }
        if (detail.getEntity().getCourseProfile() != null) {
            // Java evaluates the concatenation left to right, so if both getters return numbers
            // they are added before the text is joined; for example 100 and 23 give "123人在学习".
            courseStudents.setText(detail.getEntity().getInitBuyNum() + detail.getEntity().getCourseProfile().getBuyCount() + "人在学习");
        }
    }

    /**
     * Returns the id of the first teacher whose isQuestion is 1, or 0 when the list is null or no
     * teacher matches; that 0 becomes the teacherId of the message.
     */
    private int handleTeacherList(List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> teacherListBeanXES) {
        if (teacherListBeanXES != null) {
            for (int i = 0; i < teacherListBeanXES.size(); i++) {
                if (teacherListBeanXES.get(i).getIsQuestion() == 1) {
                    return teacherListBeanXES.get(i).getId();
                }
            }
        }
        return 0;
    }

    /**
     * Receives every Message on the bus, including the 1101 and 1102 messages this fragment posts
     * itself; only what 1104 triggers a new detail request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        if (message.what == 1104) {
            mPresenter.getCourseDetailFragment(String.valueOf(courseId),planId);
        }
    }

    /**
     * The login check runs before the switch, so a logged-out user opening either the coupons or
     * the membership screen goes to LoginActivity with bundleHere.
     */
    @OnClick({R.id.coupon_layout, R.id.joinCourseMember})
    public void onViewClicked(View view) {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.coupon_layout:
                if (couponData != null && !couponData.isEmpty()) {
                    CourseCouponDialog couponDialog = new CourseCouponDialog();
                    couponDialog.setCouponData(couponData);
                    // Taking a coupon calls the presenter, whose success callback
                    // takeCouponSuccess reloads the list, so the label updates after each take.
                    couponDialog.setOnTakeCouponListener((id, tag) -> mPresenter.takeCourseCoupon(id));
                    couponDialog.show(getFragmentManager(), "CourseCouponDialog");
                } else {
                    Toast.makeText(requireActivity(), "暂无优惠劵", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.joinCourseMember:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }

    /**
     * The logout string from resources is matched exactly; that error opens the host's logout
     * dialog, and any other error becomes a short toast.
     */
    @Override
    public void showDataError(String error) {
        if (getResources().getString(R.string.logout).equals(error)) {
            ((CourseDetailV2Activity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayCheckEntity playCheckEntity) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {

    }

    /**
     * The label describes only the first coupon: type 1 reads as a discount rate and any other
     * type as a fixed amount. For example, type 1 with limitation 8 gives "优惠8折-折扣券，立即领取".
     */
    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans) {
        couponData = entityBeans;
        if (couponData != null && !couponData.isEmpty()) {
            if (couponData.get(0).getType() == 1) {
                courseDetailCoupon.setText("优惠" + couponData.get(0).getLimitAtion() + "折-折扣券，立即领取");
            } else {
                courseDetailCoupon.setText("减" + couponData.get(0).getLimitAtion() + "元-定额券，立即领取");
            }
        } else {
            courseDetailCoupon.setText("暂无优惠劵");
        }
    }

    /**
     * Reloads the coupon list so the dialog and label match the taken coupon.
     */
    @Override
    public void takeCouponSuccess() {
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    /**
     * On failure the host detail and this fragment's detail are both reloaded; on success a toast
     * is shown and the host activity is finished.
     */
    @Override
    public void showBuyFeeResult(boolean success) {
        if (!success) {
            ((CourseDetailV2Activity) requireActivity()).refreshDetail();
            mPresenter.getCourseDetailFragment(String.valueOf(courseId),planId);
        } else {
            ToastUtil.showShort("报名成功，快去加入班级吧");
            getActivity().finish();
        }

    }

    /**
     * Static, so it holds no reference to the fragment; it binds each teacher's head image, name
     * and course count.
     */
    private static class TeacherHeaderAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX, BaseViewHolder> {

        public TeacherHeaderAdapter() {
            super(R.layout.item_course_teacher);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX item) {
            ImageView image = helper.getView(R.id.itemCourseTeacherImage);
            // The head image is loaded only when an image map is present; otherwise no new image
            // is set.
            if (item.getImageMap() != null)
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), image);
            helper.setText(R.id.itemCourseTeacherName, item.getTeacherName());
            helper.setText(R.id.itemCourseTeacherNum, "课程：" + item.getCourseNum());
        }
    }

    /**
     * Because it is sticky, an event posted before registration is delivered as soon as initData
     * registers. If the detail has not arrived by then, setPlayer returns and the event is not
     * handled later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setPlayerEvent(SetPlayerEvent event) {
        setPlayer();
    }


    /**
     * 跳转到播放或者订单页面
     */
    private void setPlayer() {
        if (detailEntity == null) {
            return;
        }

        if (!isbuy) {// 未购买
            // Builds "courseId-ORDER_COURSE-1"; for example, course 58 gives "58-" followed by
            // Constant.ORDER_COURSE and "-1". This code is used by both free-order calls.
            StringBuilder redeemCode = new StringBuilder();
            redeemCode.append(courseId);
            redeemCode.append("-").append(Constant.ORDER_COURSE).append("-").append("1");
            // 会员免费课开通会员购买
            if (memberFlag) {
                if (detailEntity.getEntity().getCourseBuyStatus().isMember()) {
                    // 会员开通
                    mPresenter.createFreeOrder("MEMBER", redeemCode.toString(), "APP", isClass);
                } else {
                    // 点击开通会员
                    startActivity(OpenMemberActivity.class);
                }
            } else {
                // Free courses get a FREE order right away; any other unbought course opens
                // SubmitOrderActivity with its id, type, counts, class id and order type.
                if (detailEntity.getEntity() != null) {
                    if (detailEntity.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                        mPresenter.createFreeOrder("FREE", redeemCode.toString(), "APP", isClass);
                    } else {
                        startActivity(SubmitOrderActivity.class,
                                BundleFactory.builder().putData(Constant.COURSEID, courseId)
                                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                                        .putData(Constant.COURSE_NUM, courseNum)
                                        .putData(Constant.USE_NUM, useNum)
                                        .putData(Constant.CLASS_ID_KEY, classId)
                                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
                    }
                }
            }

        } else {
            // For a bought course, record status 1 posts a message and any other status opens
            // ActivationCourseActivity with the record id as ORDER_NUM. A free course reposts the
            // shared 1101 message with isbuy as its object; a paid one posts a new 1102 message
            // carrying the order number.
            if (detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 1) {
                if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    message.what = 1101;
                    message.obj = isbuy;
                    EventBus.getDefault().post(message);
                } else {
                    Message orderMsg = new Message();
                    orderMsg.what = 1102;
                    orderMsg.obj = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    EventBus.getDefault().post(orderMsg);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra(Constant.ORDER_NUM, detailEntity.getEntity().getCourseBuyStatus().getRecord().getId());
                intent.putExtra(Constant.COURSE_NAME, detailEntity.getEntity().getCourseName());
                intent.putExtra(Constant.COURSEID, courseId);
                intent.setClass(getActivity(), ActivationCourseActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is taken off its parent before teardown, because a WebView must be detached
        // before destroy() is called.
        if (detailContentRoot != null) {
            detailContentRoot.removeView(webView);
        }
        // Loading about:blank and clearing child views before destroy() stops the page's work, and
        // nulling the field keeps later calls from reaching the destroyed view.
        if (webView != null) {
            webView.stopLoading();
            webView.clearMatches();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * No retry action exists for this fragment.
     */
    @Override
    protected void doRetry() {

    }
}
