/*
 * Renders a course's description tab from the DETAIL_DATA argument and fetches its coupons through
 * CourseDescPresenter. initView reads the arguments and wires the clicks; initData attaches the
 * presenter, starts the coupon request and draws the detail at once, while the coupons arrive
 * later in setCourseCoupon. The coupon dialog shares couponAdapter, and couponHasTaken marks taken
 * coupons in that same adapter.
 */
package com.talrivel.saas.v2.livecourse.detail.desc;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.ShopDataSwitchEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.livecourse.dialog.CouponAdapter;
import com.talrivel.saas.v2.livecourse.dialog.CourseActivityDialog;
import com.talrivel.saas.v2.livecourse.dialog.CourseCouponDialog;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class CourseDescFragment extends BaseFragment<CourseDescPresenter, CourseDetailEntity> implements CourseDescContract.View {

    TextView courseName;
    TextView courseInfo;
    TextView coursePrice;
    TextView courseOldPrice;
    TextView courseStudentsCount;
    LinearLayout courseMember;
    TextView memberState;
    TextView memberBuy;
    LinearLayout courseActivity;
    TextView activityContent;
    LinearLayout courseService;
    TextView serviceContent;
    LinearLayout courseDiscount;
    TextView discountContent;
    View activityLine;
    View serviceLine;
    RecyclerView teacherListView;
    TextView courseIntroduce;

    /**
     * Both stay 0 without arguments; only courseId is sent, with the coupon request.
     */
    private int courseId, planId;
    private TeacherListAdapter teacherAdapter;
    /**
     * Taken from the DETAIL_DATA argument; setCourseDetail needs it non-null.
     */
    private CourseDetailEntity data;
    /**
     * Full list kept for the activity dialog; the row text shows only the first entry.
     */
    private List<CourseDetailEntity.CourseInfoActivityBean> activityData;
    /**
     * Created on the first successful non-empty coupon result; while it is null, the coupon row
     * only shows a toast.
     */
    private CouponAdapter couponAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_desc_layout;
    }

    @Override
    public CourseDescPresenter getPresenter() {
        return new CourseDescPresenter();
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("COURSE_ID", 0);
            planId = bundle.getInt("PLAN_ID", 0);
            data = (CourseDetailEntity) bundle.getSerializable("DETAIL_DATA");
        }
        teacherAdapter = new TeacherListAdapter();
        teacherListView.setAdapter(teacherAdapter);
        memberState.setText("开通会员可享受会员价格");
        memberBuy.setText("立即开通");
        // Only a stored user id above Constant.USERDEFAULTID opens OpenMemberActivity; any other
        // value opens LoginActivity.
        memberBuy.setOnClickListener(v -> {
            if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID) {
                startActivity(OpenMemberActivity.class);
            } else {
                startActivity(LoginActivity.class);
            }

        });
        // Passes the tapped teacher's id under Constant.TEACHERID_KEY; a null item is ignored.
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseDetailEntity.TeacherListBean bean = (CourseDetailEntity.TeacherListBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            Bundle args = new Bundle();
            args.putInt(Constant.TEACHERID_KEY, bean.getId());
            startActivity(TeacherDetailActivity.class, args);
        });
        courseActivity.setOnClickListener(v -> {
            // A null or empty list shows a toast instead of opening an empty dialog.
            if (activityData == null || activityData.isEmpty()) {
                Toast.makeText(requireActivity(), "暂无活动", Toast.LENGTH_SHORT).show();
                return;
            }
            CourseActivityDialog dialog = new CourseActivityDialog();
            dialog.setActivityData(activityData);
            dialog.show(getFragmentManager(), "COURSE_ACTIVITY_DIALOG");
        });

        courseDiscount.setOnClickListener(v -> {
            // The coupon check comes before the login check, so when there are no coupons even a
            // logged-out user just sees the toast.
            if (couponAdapter == null) {
                Toast.makeText(requireActivity(), "暂无优惠劵", Toast.LENGTH_SHORT).show();
                return;
            }
            if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID) {
                // The dialog holds this fragment's adapter, so the receive flag set in
                // couponHasTaken changes the same items; the couponIds and position the dialog
                // reports go straight to the presenter.
                CourseCouponDialog dialog = new CourseCouponDialog();
                dialog.setCouponAdapter(couponAdapter);
                dialog.setOnTakeCouponListener((couponIds, position) -> {
                    mPresenter.takeCoupon(couponIds, position);
                });
                dialog.show(getFragmentManager(), "COURSE_COUPON_DIALOG");
            } else {
                startActivity(LoginActivity.class);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // attachView must come before getCourseCoupon so the presenter has a view to call back;
        // the request is asynchronous, so the detail below is drawn first.
        mPresenter.attachView(this, requireActivity());
        mPresenter.getCourseCoupon(courseId);
        setCourseDetail(data);
    }


    /*
     * 设置课程详情
     * */
    private void setCourseDetail(CourseDetailEntity data) {
        // Fills every row in one pass from data and its entity, both required non-null, and stores
        // the activity list for the dialog.
        courseName.setText(convertCourseName(data.getEntity().getCourseTypeKey(), data.getEntity().getCourseName()));
        courseStudentsCount.setText(getStudentsCount(data.getEntity().getInitBuyNum(), data.getEntity().getCourseProfile()));
        serviceContent.setText(getServiceContent(data.getEntity().getCourseService()));
        activityContent.setText(getActivityContent(data.getCourseInfoActivity()));
        activityData = data.getCourseInfoActivity();
        // RichText renders the detail markup into the TextView, and getIntroduce supplies
        // placeholder text when the details are empty.
        RichText.from(getIntroduce(data.getEntity().getDetails())).into(courseIntroduce);
        setMemberState(data.getSealSwitch(), data.getEntity().getCourseBuyStatus());
        setDaysOfUse(data.getEntity().getValidType(), data.getEntity().getDontBuyTime(), data.getEntity().getValidTime(),
                data.getEntity().getNodeNum(), data.getEntity().getFreshCatalog(), data.getEntity().getValidDay());
        setPrice(data.getEntity().getRealPrice(), data.getEntity().getOrPrice());
        setShopSwitch(data.getShopDataSwitch());
        teacherAdapter.setNewData(data.getEntity().getTeacherList());
        teacherAdapter.setEmptyView(R.layout.empty_teacher_view, teacherListView);
    }

    @Override
    public void setCourseCoupon(boolean success, String message, List<CourseCouponEntity.EntityBean> data) {
        // success is checked first, so the null list sent on failure is never read. Only the first
        // coupon sets the summary: type 1 uses the discount wording and any other type the
        // fixed-amount wording, e.g. type 1 with getLimitAtion 8 gives 优惠8折-折扣券，立即领取.
        if (success && !data.isEmpty()) {
            if (couponAdapter == null) {
                couponAdapter = new CouponAdapter();
            }
            // setNewData replaces the list rather than adding to it.
            couponAdapter.setNewData(data);
            if (data.get(0).getType() == 1) {
                discountContent.setText(String.format("优惠%s折-折扣券，立即领取", data.get(0).getLimitAtion()));
            } else {
                discountContent.setText(String.format("减%s元-定额券，立即领取", data.get(0).getLimitAtion()));
            }

        } else {
            // A failure keeps couponAdapter as it was, so it may still be null.
            discountContent.setText("暂无优惠劵");
        }
    }

    @Override
    public void couponHasTaken(boolean success, String message, int position) {
        // couponAdapter is non-null here because takeCoupon is only reached from the dialog, and
        // the dialog opens only when the adapter exists; the message is shown in a toast whether
        // or not the call succeeded.
        if (success) {
            CourseCouponEntity.EntityBean bean = couponAdapter.getItem(position);
            if (bean != null) {
                bean.setReceive(true);
                couponAdapter.notifyItemChanged(position);
            }
        }
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /*
     * 设置店铺配置开关
     * */
    private void setShopSwitch(ShopDataSwitchEntity data) {
        // The flags only ever set VISIBLE, so a false flag leaves a row as the layout already has
        // it. activityLine needs both the activity and service rows; serviceLine shows when
        // coupons appear together with either of them.
        if (data.getBuyNumber()) {
            courseStudentsCount.setVisibility(View.VISIBLE);
        }
        if (data.getEventInfo()) {
            courseActivity.setVisibility(View.VISIBLE);
        }
        if (data.getPledge()) {
            courseService.setVisibility(View.VISIBLE);
        }
        if (data.getCoupon()) {
            courseDiscount.setVisibility(View.VISIBLE);
        }
        if (data.getEventInfo() && data.getPledge()) {
            activityLine.setVisibility(View.VISIBLE);
        }
        if (data.getPledge() && data.getCoupon()) {
            serviceLine.setVisibility(View.VISIBLE);
        }
        if (data.getEventInfo() && data.getCoupon()) {
            serviceLine.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 设置会员状态
     * */
    private void setMemberState(String sealSwitch, CourseDetailEntity.CourseBuyStatusBean data) {
        if (data != null) {
            // "1".equals treats a null sealSwitch like any other value that is not "1"; a null buy
            // status leaves the member row unchanged.
            if (!"1".equals(sealSwitch) && data.isMemberBut()) {
                courseMember.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 设置价格
     * */
    private void setPrice(double currentPrice, double oldPrice) {
        // A zero or negative price shows 免费 in col_46D3BC; otherwise %s prints the double as is,
        // so 99.0 shows as ¥99.0.
        if (currentPrice > 0) {
            coursePrice.setText(String.format("¥%s", currentPrice));
            coursePrice.setTextColor(getResources().getColor(R.color.col_fa574a));
        } else {
            coursePrice.setText("免费");
            coursePrice.setTextColor(getResources().getColor(R.color.col_46D3BC));
        }
        courseOldPrice.setText(String.format("¥%s", oldPrice));
        // setFlags replaces every paint flag, so anti-aliasing is set again next to the
        // strike-through.
        courseOldPrice.getPaint().setAntiAlias(true);
        courseOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /*
     * 获取服务承诺
     * */
    private String getServiceContent(String data) {
        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        return "暂无服务内容";
    }

    /*
     * 获取活动
     * */
    private String getActivityContent(List<CourseDetailEntity.CourseInfoActivityBean> data) {
        if (data == null || data.isEmpty()) {
            return "暂无活动";
        }
        return data.get(0).getActivityName();
    }

    /*
     * 获取简介
     * */
    private String getIntroduce(String data) {
        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        return "暂无简介";
    }

    /*
     * 获取学习人数
     * */
    private String getStudentsCount(int initBuyNum, CourseDetailEntity.CourseProfileBean profile) {
        if (profile == null) {
            // Adds the profile's buy count to initBuyNum, e.g. 100 and 25 give 125人学习; with no
            // profile only initBuyNum counts.
            return initBuyNum + "人学习";
        }
        return (initBuyNum + profile.getBuyCount()) + "人学习";
    }


    /*
     * 转换课程标题
     * */
    private String convertCourseName(String type, String name) {
        String catalog;
        // A String switch throws NullPointerException on a null type; any unlisted key, matched
        // case-sensitively, gets the 【录播】 prefix.
        switch (type) {
            case "PACKAGE":
                catalog = "【套餐】";
                break;
            case "LIVE":
                catalog = "【直播】";
                break;
            case "SMALL":
                catalog = "【小班课】";
                break;
            case "COLUMNS":
                catalog = "【专栏】";
                break;
            case "ARTICLE":
                catalog = "【文章】";
                break;
            default:
                catalog = "【录播】";
                break;
        }
        return catalog + name;
    }

    /*
     * 设置使用天数
     * */
    private void setDaysOfUse(int validType, String dontDisplayTime, String dontApplyTime, String studyTime,
                              String updateCategory, String permanentDay) {
        // Called with dontBuyTime, validTime, nodeNum, freshCatalog and validDay, so studyTime is
        // the lesson count, dontApplyTime the study deadline and dontDisplayTime the enrolment
        // deadline. validType 2 builds the date text; anything else builds the day-count text.
        if (validType == 2) {
            SpannableString webStudyTime = new SpannableString(dontDisplayTime);
            SpannableString webApplyTime = new SpannableString(dontApplyTime);
            // Two span objects are needed because both strings go into one builder. Setting a span
            // that is already in a Spannable moves it, so one shared span would colour only one
            // date.
            ForegroundColorSpan color_100 = new ForegroundColorSpan(getResources().getColor(R.color.col_999999));
            ForegroundColorSpan color_101 = new ForegroundColorSpan(getResources().getColor(R.color.col_999999));
            webStudyTime.setSpan(color_100, 0, webStudyTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            webApplyTime.setSpan(color_101, 0, webApplyTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("共").append(studyTime).append("节 · 有效期：自购买之日起到")
                    .append(webApplyTime).append("前可反复学习，")
                    .append(webStudyTime).append("前可自由报名");
            // An empty or null freshCatalog ends the text with 暂无更新.
            if (!TextUtils.isEmpty(updateCategory)) {
                builder.append(" · 更新至：");
                builder.append(updateCategory);
            } else {
                builder.append(" · 更新至：暂无更新");
            }
            courseInfo.setText(builder);
        } else {
            // E.g. nodeNum 12, validDay 365 and no update give 共12节 · 有效期：自购买之日起365天内可反复学习 ·
            // 更新至：暂无更新, with 365 in col_999999.
            SpannableString day = new SpannableString(permanentDay);
            day.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_999999)),
                    0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("共").append(studyTime).append("节 · 有效期：自购买之日起")
                    .append(day).append("天内可反复学习");
            if (!TextUtils.isEmpty(updateCategory)) {
                builder.append(" · 更新至：");
                builder.append(updateCategory);
            } else {
                builder.append(" · 更新至：暂无更新");
            }
            courseInfo.setText(builder);
        }
    }
}
