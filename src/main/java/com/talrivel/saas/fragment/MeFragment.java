/*
 * Builds the user-centre tab: a RecyclerView of configurable sections whose header holds the user
 * card, a top navigation row and a grid of key items. Each time the tab becomes visible, through
 * onResume or onHiddenChanged, it reads the stored user id to decide login state. It asks the
 * presenter for coupons when logged in, and for the layout configuration with a bundled default
 * config. setLayoutConfigure fills the three adapters and the user state. Every item tap goes by
 * its configured name through openFunction, which checks login first, and coupon results drive a
 * dialog whose take actions go back to the presenter.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.ApplyPromoterActivity;
import com.talrivel.saas.activity.CouponActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyMemberActivity;
import com.talrivel.saas.activity.MyOrderListActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.activity.PersonalCenterActivity;
import com.talrivel.saas.activity.PromoterCenterActivity;
import com.talrivel.saas.activity.RewardRecordActivity;
import com.talrivel.saas.activity.StudyCenterActivity;
import com.talrivel.saas.activity.SysFeedBackActivity;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.activity.SystemMessageActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.adapter.UserCenterBaseInfoAdapter;
import com.talrivel.saas.adapter.UserCenterLayoutAdapter;
import com.talrivel.saas.adapter.UserCenterTopNavAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.MyClassroomActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.MeContract;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.entity.LayoutSectionEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.classwork.ClassworkActivity;
import com.talrivel.saas.presenter.MePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.ccdownload.DownloadListActivity;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.ClosePop;
import com.talrivel.saas.widget.TakeCouponDialog;

import java.util.List;

/**
 * 我的模块
 */

public class MeFragment extends BaseFragment<MePresenter, UserInfoEntity> implements MeContract.View {

    //顶部导航列表
    private RecyclerView topNavView;
    //布局列表
    RecyclerView layoutView;
    /**
     * Column count of the key-info grid; setLayoutConfigure resets it to the number of items
     * received, so they all share one row.
     */
    private GridLayoutManager baseInfoLayoutManager;
    //布局适配器
    private UserCenterLayoutAdapter layoutAdapter;
    //顶部导航适配器
    private UserCenterTopNavAdapter topNavAdapter;
    //重要信息适配器
    private UserCenterBaseInfoAdapter baseInfoAdapter;
    //重要信息列表
    private RecyclerView baseInfoView;

    /**
     * Header views, looked up in initHeaderView rather than by binding; they stay null until
     * initView runs it.
     */
    private SimpleDraweeView userAvatar;
    private ImageView vipTitle;
    private TextView userNickname;
    private TextView verified;
    private LinearLayout userInfoArea;

    /**
     * State copied from the last setLayoutConfigure; agentOpen and agentUser choose the
     * promotion-centre path in openFunction.
     */
    private boolean agentOpen = false;
    private boolean showBuyCount = false;
    private boolean agentUser = false;
    /**
     * Together with isLogin, this gates every function except settings through needLogin.
     */
    private boolean loadSuccess = false;
    /**
     * Recomputed whenever the tab becomes visible: true when the stored user id is greater than
     * Constant.USERDEFAULTID.
     */
    private boolean isLogin = false;
    private boolean faceChecked = false;
    /**
     * Consult target and its type: type "1" means consultUrl is a web address, and any other
     * non-empty type means it is dialled as a phone number.
     */
    private String consultUrl = "";
    private String consultType = "";
    private String explain;
    private String nickname;
    /**
     * Created once in initView and reused for every coupon offer; removeCoupon and getCouponSize
     * work on whatever it holds at the time.
     */
    private TakeCouponDialog couponDialog;

    @Override
    protected int injectTarget() {
        return R.id.me_content;
    }

    @Override
    public MePresenter getPresenter() {
        return new MePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());

        this.topNavAdapter = new UserCenterTopNavAdapter();
        this.baseInfoAdapter = new UserCenterBaseInfoAdapter();
        this.layoutAdapter = new UserCenterLayoutAdapter();
        // Starts at 4 columns; setLayoutConfigure later replaces the count.
        this.baseInfoLayoutManager = new GridLayoutManager(requireActivity(), 4);

        // The header must be inflated first because it assigns topNavView and baseInfoView, which
        // the next lines use and which are null until then.
        View headerView = this.initHeaderView();
        this.topNavView.setAdapter(this.topNavAdapter);
        this.baseInfoView.setLayoutManager(this.baseInfoLayoutManager);
        this.baseInfoView.setAdapter(this.baseInfoAdapter);
        this.layoutView.setAdapter(this.layoutAdapter);
        this.layoutAdapter.setHeaderView(headerView);
        // Section headers and items whose styleType is below 1 take all 4 spans; every other item
        // takes 1 span.
        this.layoutAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            if (this.layoutAdapter.getData().get(position).isHeader) return 4;
            else if (this.layoutAdapter.getData().get(position).t.getStyleType() < 1) return 4;
            else return 1;
        });

        // Top-nav and key-info taps both route by the item's configured name into openFunction,
        // which applies the login check.
        this.topNavAdapter.setOnItemClickListener((adapter, view, position) -> {
            LayoutConfigureEntity.ChildrenBean entity = (LayoutConfigureEntity.ChildrenBean) adapter.getItem(position);
            if (entity == null) return;
            this.openFunction(entity.getName());
        });

        this.baseInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            LayoutConfigureEntity.ChildrenBean entity = (LayoutConfigureEntity.ChildrenBean) adapter.getItem(position);
            if (entity == null) return;
            this.openFunction(entity.getName());
        });

        this.layoutAdapter.setOnItemClickListener((adapter, view, position) -> {
            LayoutSectionEntity entity = (LayoutSectionEntity) adapter.getItem(position);
            if (entity == null) return;
            // Section titles are not actions, so only item rows open a function.
            if (entity.isHeader) return;
            this.openFunction(entity.t.getName());
        });

        // Tapping the user card opens the personal centre only when logged in; otherwise needLogin
        // starts the login screen.
        this.userInfoArea.setOnClickListener(v -> {
            if (this.needLogin()) return;
            startActivity(PersonalCenterActivity.class);
        });
        couponDialog = new TakeCouponDialog();
        // Taking one coupon sends its list position so userCouponTook can remove that row; taking
        // all sends position 0 with the all flag set.
        couponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
            @Override
            public void onTakeCoupon(String couponId, int position) {
                mPresenter.takeUserCoupon(couponId, position, false);
            }

            @Override
            public void onTakeAllCoupon(String couponId) {
                mPresenter.takeUserCoupon(couponId, 0, true);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on fragment show/hide transactions, which do not call onResume, so
        // the refresh from onResume is repeated here when the tab is shown.
        if (!hidden) {
            mPresenter.cleanJobs();
            isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
            if (isLogin) {
                mPresenter.getCoupon();
            } else {
                this.setNotLoginUI();
            }
            // The bundled default configuration is opened as a raw stream and passed along with
            // whether the section list is still empty.
            mPresenter.getLayoutConfigure(getResources().openRawResource(R.raw.default_user_center_config), this.layoutAdapter.getData().isEmpty());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume with its activity; skipping it here leaves the
        // refresh to onHiddenChanged when the tab is shown.
        if (!isVisible()) return;
        isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
        if (isLogin) {
            mPresenter.getCoupon();
        } else {
            this.setNotLoginUI();
        }
        mPresenter.getLayoutConfigure(getResources().openRawResource(R.raw.default_user_center_config), this.layoutAdapter.getData().isEmpty());
    }

    @Override
    public void setLayoutConfigure(List<LayoutConfigureEntity.ChildrenBean> top_nav, List<LayoutConfigureEntity.ChildrenBean> base_info, List<LayoutSectionEntity> configure, boolean showBuyCount, boolean myAccountOpen, String consultUrl, String consultType, boolean loadSuccess, UserInfoEntity.EntityBean user, boolean agentOpen, boolean logout) {
        this.topNavAdapter.setNewData(top_nav);
        // Span count equals the number of key-info items, so 3 items give one row of 3 columns;
        // GridLayoutManager rejects a count below 1, so an empty base_info keeps one column.
        this.baseInfoLayoutManager.setSpanCount(Math.max(1, base_info.size()));
        this.baseInfoAdapter.setNewData(base_info);
        this.layoutAdapter.setNewData(configure);
        this.showBuyCount = showBuyCount;
        this.consultUrl = consultUrl;
        this.consultType = consultType;
        // Also stored in a DemoApplication static, which reaches beyond this fragment.
        DemoApplication.myAccountOpen = myAccountOpen;
        this.loadSuccess = loadSuccess;
        // user is read only on success; on failure it is never touched and the header falls back
        // to the logged-out look.
        if (this.loadSuccess) {
            // isVerified and faceAuthIsabalible are compared with 1; any other value counts as not
            // verified or not enabled.
            if (user.getIsVerified() == 1) {
                this.verified.setText("已实名");
                this.verified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
            } else {
                this.verified.setText("未实名");
                this.verified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_888888));
            }
            // Kept for the myTask entry, which passes it to WebFunctionActivity.
            faceChecked = user.getFaceAuthIsabalible() == 1;
            this.agentOpen = agentOpen;
            DemoApplication.promoteOpen = agentOpen;
            this.explain = user.getExplain();
            DemoApplication.promoteExplain = explain;
            this.agentUser = user.isAgentUser();
            this.nickname = user.getNickname();
            this.userNickname.setText(user.getNickname());
            this.userAvatar.setImageURI(user.getAvatar());
            if (user.isMemberUser()) {
                vipTitle.setVisibility(View.VISIBLE);
            } else {
                vipTitle.setVisibility(View.GONE);
            }
        } else {
            this.setNotLoginUI();
            // With logout set, the host activity must be a MainActivity, because of the cast on
            // the next line.
            if (logout) {
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }
    }

    @Override
    public void agentUserChecked(boolean success, String msg, int state) {
        // State 2 is the only value that opens the promoter centre, passing explain and
        // showBuyCount; any other state, including a failed check, just shows msg.
        if (state == 2) {
            PromoterCenterActivity.start(requireActivity(), explain, showBuyCount);
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setCoupon(boolean success, String msg, List<CouponActivityEntity.EntityBean> data) {
        if (success) {
            // The dialog shows at most once per 24 hours counted from the last successful fetch,
            // because the stored time is rewritten after every success, shown or not: with stored
            // time T it appears only when now is at least T + 86,400,000 ms.
            long currentTime = System.currentTimeMillis();
            long time = PreferencesUtils.getLong(requireActivity(), "currentTime");
            if (currentTime >= time + 24 * 60 * 60 * 1000) {
                couponDialog.setCouponData(data);
                couponDialog.show(getFragmentManager(), "TakeCouponDialog");
            }
            PreferencesUtils.putLong(requireActivity(), "currentTime", System.currentTimeMillis());
        }
    }

    @Override
    public void userCouponTook(boolean success, String msg, int position, boolean all) {
        // On success, taking all closes the dialog; taking one removes that row and closes the
        // dialog once none are left. msg is shown whether or not the request succeeded.
        if (success) {
            if (all) {
                couponDialog.cancel();
            } else {
                couponDialog.removeCoupon(position);
            }
            if (couponDialog.getCouponSize() == 0) couponDialog.cancel();
        }
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    //打开在线咨询
    private void openConsult(String consultUrl, String type) {
        // Both values are required; if either is empty a notice is shown instead.
        if (TextUtils.isEmpty(consultUrl) || TextUtils.isEmpty(type)) {
            Toast.makeText(requireActivity(), "暂时没有咨询", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("1".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", consultUrl);
            bundle.putString("TITLE", "在线咨询");
            startActivity(WebBrowserActivity.class, bundle);
        } else {
            // The value is prefixed with tel: and opened with ACTION_DIAL, which fills in the
            // dialler without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + consultUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    //未登录时候的学生界面
    private void setNotLoginUI() {
        // Resets only the header views; flags such as agentUser and loadSuccess keep their values.
        this.vipTitle.setVisibility(View.GONE);
        this.userNickname.setText("登录");
        this.verified.setText("未实名");
        this.verified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_888888));
        this.userAvatar.setImageURI("");
    }

    //初始化布局列表头布局
    private View initHeaderView() {
        // Inflated against layoutView for its layout params but not attached; layoutAdapter
        // attaches it as its header.
        View heardView = this.getLayoutInflater().inflate(R.layout.header_user_center_layout, layoutView, false);
        this.topNavView = heardView.findViewById(R.id.me_top_nav_listview);
        this.userInfoArea = heardView.findViewById(R.id.me_user_info_layout);
        this.userAvatar = heardView.findViewById(R.id.me_user_avatar);
        this.vipTitle = heardView.findViewById(R.id.me_user_vip);
        this.userNickname = heardView.findViewById(R.id.me_user_nickname);
        this.verified = heardView.findViewById(R.id.me_verified);
        this.baseInfoView = heardView.findViewById(R.id.me_base_info_listview);
        return heardView;
    }

    //打开功能
    private void openFunction(String id) {
        // Settings is the one entry open without login; every other id first passes needLogin,
        // which may start the login screen and end the call here.
        if (!"setting".equals(id) && this.needLogin()) return;
        // Ids are the configured item names; an id with no case, and myGroup, do nothing.
        switch (id) {
            case "userStudyRecord": //学习概况
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.STUDY_RECORD, 0, false);
                break;
            case "liveSchedule": //课程安排
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.LIVE_SCHEDULE_URL_LEVEL2(false), 2, false);
                break;
            case "myForm": //直播表单
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_FORM, 0, false);
                break;
            case "setting": //系统设置
                startActivity(SysSettingActivity.class);
                break;
            case "myAccount": //我的账户
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.ACCOUNT_URL, 1, false);
                break;
            case "myOrder": //我的订单
                startActivity(MyOrderListActivity.class);
                break;
            case "myDownload": //我的缓存
                Bundle bundle = new Bundle();
                bundle.putBoolean("download", true);
                startActivity(DownloadListActivity.class, bundle);
                break;
            case "message": //消息中心
            case "messageCenter":
                startActivity(SystemMessageActivity.class);
                break;
            case "PromotionCenter": //推广中心
                // When agent features are off a closing popup is shown; an existing agent is
                // checked by the presenter and answered in agentUserChecked, and anyone else goes
                // to the application screen.
                if (this.agentOpen) {
                    if (this.agentUser) {
                        mPresenter.checkAgentUser();
                    } else {
                        startActivity(ApplyPromoterActivity.class);
                    }
                } else {
                    new ClosePop(getActivity()).showPopupWindow();
                }
                break;
            case "myGroup":
                break;
            case "myClass": //我的课堂
                startActivity(MyClassroomActivity.class);
                break;
            case "myNode": //我的笔记
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_NOTE, 0, false);
                break;
            case "learnCenter": //学习中心
                startActivity(StudyCenterActivity.class);
                break;
            case "myFavorites": //我的收藏
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_COLLECT, 0, false);
                break;
            case "myEstimate": //我的评价
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_COMMENT, 0, false);
                break;
            case "discounts": //优惠券
                startActivity(CouponActivity.class);
                break;
            case "myAnswer": //我的问答
                startActivity(MyQuestionActivity.class);
                break;
            case "myTopic": //我的话题
                startActivity(MyTopicActivity.class);
                break;
            case "shortVideoAccount": //短视频账户
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.VIDEO_ACCOUNT_URL, 1, false);
                break;
            case "myZuoye": //我的作业
                ClassworkActivity.start(requireActivity());
                break;
            case "myReward": //我的打赏/我的抽奖
                RewardRecordActivity.start(requireActivity(), RewardRecordActivity.TYPE_IN);
                break;
            case "shortVideoTopic": //短视频话题
                MyTopicActivity.start(requireActivity(), MyTopicActivity.TYPE_VIDEO);
                break;
            case "myExam": //我的考试
                startActivity(ExamMyHistoryActivity.class);
                break;
            case "myExamPlan": //考试安排
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_EXAM_PLAN, 0, false);
                break;
            case "myZs": //我的证书
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_CERTIFICATE, 0, false);
                break;
            case "myMember": //我的会员
                // Passes the nickname saved by the last successful setLayoutConfigure, so it is
                // null until one arrives.
                MyMemberActivity.start(requireActivity(), nickname);
                break;
            case "service": //在线咨询
                // Uses consultUrl and consultType from the last layout configuration.
                this.openConsult(consultUrl, consultType);
                break;
            case "feedback": //意见反馈
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_FEEDBACK, 0, false);
                break;
            case "sysFeedback": //问题反馈（可附图片）
                startActivity(SysFeedBackActivity.class);
                break;
            case "myIntegral": //会员积分
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.INTEGRAL_URL, 0, false);
                break;
            case "myTask": //我的任务
                WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_TASK_LIST, 0, "", "", "", "", faceChecked, false);
                break;
            case "calendar": //日历打卡
                startActivity(DateCheckInActivity.class);
                break;
        }
    }

    //是否需要登录,true需要登录，false不需要登录
    private boolean needLogin() {
        // Login requires both a stored user id and a successful layout load, so a user whose data
        // failed to load is still sent to the login screen.
        if (!this.isLogin || !this.loadSuccess) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }

    @Override
    protected void doRetry() {

    }
}
