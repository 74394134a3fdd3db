/*
 * Builds the personal-center screen by fetching a layout configuration plus several side data
 * sets, merging them, and filtering the layout's sections and entries before handing them to the
 * view. getLayoutConfigure zips five model calls into the layout entity. It then runs the top-nav,
 * base-info and section converters, which change the configured lists in place. If the remote
 * layout fails or lacks at least two personal-center sections, getDefaultConfig parses a JSON
 * stream supplied by the caller and runs the same converters with fixed switches. The remaining
 * methods check promoter status and list or claim coupons, each signing its request through the
 * shared ParameterUtils parameter map.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MeContract;
import com.talrivel.saas.entity.IntegralNameEntity;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.entity.LayoutSectionEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.entity.UnreadMessageCountEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.model.MeModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Description: 我的页面
 */
public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    /**
     * One model instance per presenter; every request below goes through it.
     */
    private final MeModel mModel = new MeModel();

    @Override
    public void getLayoutConfigure(InputStream inputStream, boolean isShowLoading) {
        // The loading view is only shown on request, but showContentView is always called
        // afterwards, on success, on fallback and on error.
        if (isShowLoading) {
            mView.showLoadingView();
        }
        // The first four sources fall back to empty entities on error, so their failure never
        // aborts the zip. Only a failure of getUserCenterConfigure reaches the error consumer and
        // triggers the default layout.
        addSubscription(Observable.zip(
                mModel.getIntegralType().onErrorReturn(error -> {
                    LogUtils.e("获取积分名称和是否有直播异常：" + error.getMessage());
                    return new IntegralNameEntity();
                }),
                mModel.getUnreadMessageCount().onErrorReturn(error -> {
                    LogUtils.e("获取未读消息数异常：" + error.getMessage());
                    return new UnreadMessageCountEntity();
                }),
                mModel.getShopSwitch().onErrorReturn(error -> {
                    LogUtils.e("获取店铺开关配置异常：" + error.getMessage());
                    return new ShopSwitchEntity();
                }),
                mModel.getUserInfo().onErrorReturn(error -> {
                    LogUtils.e("获取个人信息异常：" + error.getMessage());
                    return new UserInfoEntity();
                }),
                mModel.getUserCenterConfigure(),
                (entity1, entity2, entity3, userInfo, configureEntity) -> {
                    // Defaults used when the integral call failed or returned no entity: the title
                    // stays "我的积分" and the live tip stays off. For example, a configured name "金币"
                    // gives the title "我的金币".
                    boolean isHasLive = false;
                    String specialName = "我的积分";
                    if (entity1.isSuccess() && entity1.getEntity() != null) {
                        specialName = "我的" + entity1.getEntity().getName();
                        isHasLive = "true".equals(entity1.getEntity().getNotLive());
                    }
                    boolean hasUnreadMessage = false;
                    // The entity is an unread count; any value above zero turns on the message
                    // tip, so zero or a failed call leaves it off.
                    if (entity2.isSuccess() && entity2.getEntity() > 0) {
                        hasUnreadMessage = true;
                    }
                    boolean showLiveSchedule = false;
                    boolean showConsult = false;
                    boolean showBuyCount = false;
                    boolean showMyAccount = false;
                    String consultUrl = "";
                    String consultType = "0";
                    // Every shop switch stays false and the consult type stays "0" unless the
                    // shop-switch call succeeded with an entity.
                    if (entity3.isSuccess() && entity3.getEntity() != null) {
                        showLiveSchedule = entity3.getEntity().getLiveList();
                        showConsult = entity3.getEntity().getCourseCons();
                        showBuyCount = entity3.getEntity().getBuyNumber();
                        showMyAccount = entity3.getEntity().getMyAccount();
                        consultUrl = entity3.getEntity().getContext();
                        consultType = entity3.getEntity().getType();
                    }
                    // The derived flags and the user info are stored on the layout entity itself,
                    // so the subscriber receives a single object.
                    configureEntity.setSpecialName(specialName);
                    configureEntity.setHasLive(isHasLive);
                    configureEntity.setHasUnreadMessage(hasUnreadMessage);
                    configureEntity.setShowLiveSchedule(showLiveSchedule);
                    configureEntity.setShowConsult(showConsult);
                    configureEntity.setShowBuyCount(showBuyCount);
                    configureEntity.setShowMyAccount(showMyAccount);
                    configureEntity.setConsultUrl(consultUrl);
                    configureEntity.setConsultType(consultType);
                    configureEntity.setUserInfo(userInfo);
                    return configureEntity;
                }).subscribe(layoutEntity -> {
            mView.showContentView();
            // At least two personal-center sections are required, because index 0 feeds the top
            // navigation and index 1 feeds the base info. Anything shorter falls back to the local
            // default layout.
            if (layoutEntity.isSuccess() && layoutEntity.getEntity() != null
                    && layoutEntity.getEntity().getPersonalCenter().size() > 1) {
                boolean isAgentUser = true;
                boolean isOpenPromote = true;
                boolean isMaxMember = false;
                boolean isShowUserInfo = true;
                // Without valid user info the user block is hidden and the other switches keep
                // their defaults. With it, a selaSwitch of "1" makes isMaxMember false and so
                // hides the member entry, while "0" shows it. A non-numeric value makes parseInt
                // throw NumberFormatException.
                if (layoutEntity.getUserInfo().isSuccess() && layoutEntity.getUserInfo().getEntity() != null) {
                    isOpenPromote = layoutEntity.getUserInfo().getAgentSwitch();
                    isAgentUser = !layoutEntity.getUserInfo().getEntity().isAgentUser();
                    isMaxMember = Integer.parseInt(layoutEntity.getUserInfo().getSelaSwitch()) != 1;
                } else {
                    isShowUserInfo = false;
                }
                // The three converters change the lists held in the layout entity and return them,
                // so each list is filtered here before the view receives it. The last argument is
                // true only when the user-info response code equals 10002.
                mView.setLayoutConfigure(
                        convertTopNavData(layoutEntity.getEntity().getPersonalCenter().get(0)
                                        .getChildren(), layoutEntity.isHasUnreadMessage()),
                        convertBaseInfoData(layoutEntity.getEntity().getPersonalCenter().get(1)
                                .getChildren(), layoutEntity.isHasLive(), layoutEntity.isShowLiveSchedule()),
                        convertLayoutData(layoutEntity.getEntity().getPersonalCenter(),
                                layoutEntity.getEntity().getCourseDown(), layoutEntity.getSpecialName(),
                                layoutEntity.isShowMyAccount(), layoutEntity.isShowConsult(),
                                isOpenPromote, isAgentUser, isMaxMember),
                        layoutEntity.isShowBuyCount(),
                        layoutEntity.isShowMyAccount(),
                        layoutEntity.getConsultUrl(),
                        layoutEntity.getConsultType(),
                        isShowUserInfo,
                        layoutEntity.getUserInfo().getEntity(),
                        layoutEntity.getUserInfo().getAgentSwitch(),
                        layoutEntity.getUserInfo().getCode() == 10002);
            } else {
                getDefaultConfig(inputStream);
                LogUtils.e("获取布局配置失败：" + layoutEntity.getMessage());
            }
        }, error -> {
            mView.showContentView();
            getDefaultConfig(inputStream);
            LogUtils.e("获取布局配置异常：" + error.getMessage());
        }));
    }

    @Override
    public void checkAgentUser() {
        // The parameter map is reset and then filled with userId, and the same map supplies both
        // the signature and the timestamp. Keeping these calls in this order makes the sign match
        // the values that are sent.
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, Object> hashMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkAgentUser(
                "YOUR_APP_KEY",
                ParameterUtils.getSign(hashMap), (String) hashMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // On failure or error the view receives 0 in place of the entity value,
                    // together with the message.
                    if (entity.isSuccess()) {
                        mView.agentUserChecked(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.agentUserChecked(false, entity.getMessage(), 0);
                    }
                }, error -> {
                    mView.showContentView();
                    mView.agentUserChecked(false, error.getMessage(), 0);
                    Log.e("demoError", "校验推广员状态异常：" + error.getMessage());
                }));
    }

    @Override
    public void getCoupon() {
        // Unlike the other requests, this one shows no loading view. The request is signed the
        // same way as checkAgentUser.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, Object> hashMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getUserCoupon(
                "YOUR_APP_KEY",
                ParameterUtils.getSign(hashMap), (String) hashMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // An empty coupon list is reported as a failure with a null list, so the view
                    // only gets true when there is at least one coupon.
                    if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                        mView.setCoupon(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setCoupon(false, entity.getMessage(), null);
                    }
                }, error -> {
                    mView.setCoupon(false, error.getMessage(), null);
                    Log.e("demoError", "获取优惠券异常：" + error.getMessage());
                }));
    }

    @Override
    public void takeUserCoupon(String couponIds, int position, boolean isSingle) {
        // Both couponIds and userId go into the signed map, and couponIds is also sent as a
        // separate argument.
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("couponIds", couponIds);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, Object> hashMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.takeUserCoupon(
                "YOUR_APP_KEY",
                ParameterUtils.getSign(hashMap), (String) hashMap.get(Constant.TIME_STAMP),
                couponIds, userId).subscribe(entity -> {
            mView.showContentView();
            // position and isSingle are passed back unchanged, so the view can tell which coupon
            // row the result belongs to.
            mView.userCouponTook(entity.isSuccess(), entity.getMessage(), position, isSingle);
        }, error -> {
            mView.showContentView();
            mView.userCouponTook(false, error.getMessage(), position, isSingle);
            Log.e("demoError", "领取优惠券异常：" + error.getMessage());
        }));
    }

    /**
     * 转换头部导航的数据
     */
    private List<LayoutConfigureEntity.ChildrenBean> convertTopNavData(List<LayoutConfigureEntity.ChildrenBean> data, boolean isHasUnreadMessage) {
        // The loop runs backwards so that removing index i never shifts an entry that has not yet
        // been visited. The list is changed in place. For example, [calendar checked, publicCode
        // checked, message unchecked] ends as [calendar], with its icon set.
        for (int i = data.size() - 1; i >= 0; i--) {
            if ("calendar".equals(data.get(i).getName())) {
                data.get(i).setResIcon(R.drawable.ic_me_calendar);
            }
            if ("message".equals(data.get(i).getName())) {
                data.get(i).setShowTips(isHasUnreadMessage);
                data.get(i).setResIcon(R.drawable.ic_me_message);
            }
            // publicCode is always dropped, even when it is checked. Icons and tips are set before
            // this check, so changes made to a removed entry have no effect.
            if (!data.get(i).isChecked() || "publicCode".equals(data.get(i).getName())) {
                data.remove(i);
            }
        }
        return data;
    }

    /**
     * 转换基本信息的数据
     */
    private List<LayoutConfigureEntity.ChildrenBean> convertBaseInfoData(List<LayoutConfigureEntity.ChildrenBean> data,
                                                                         boolean isHasLive, boolean isShowLiveSchedule) {
        for (int i = data.size() - 1; i >= 0; i--) {
            if ("liveSchedule".equals(data.get(i).getName())) {
                data.get(i).setShowTips(isHasLive);
                // When live schedules are switched off, the entry is unchecked here, and the check
                // just below removes it in the same iteration.
                if (!isShowLiveSchedule) {
                    data.get(i).setChecked(false);
                }
            }
            if (!data.get(i).isChecked()) {
                data.remove(i);
            }
        }
        return data;
    }

    /**
     * 转换页面数据
     */
    private List<LayoutSectionEntity> convertLayoutData(List<LayoutConfigureEntity.PersonalCenterBean> data, String courseDown,
                                                        String specialName, boolean myAccount, boolean courseCons, boolean isOpenPromote,
                                                        boolean isAgentUser, boolean isAllMember) {
        // The result is a flat list with one header item for each kept section, followed by that
        // section's kept entries.
        List<LayoutSectionEntity> newData = new ArrayList<>();
        for (LayoutConfigureEntity.PersonalCenterBean bean : data) {
            // These two sections are handled by convertTopNavData and convertBaseInfoData, so they
            // never appear in the section list.
            if ("headNavs".equals(bean.getName()) || "baseInfo".equals(bean.getName())) {
                continue;
            }
            // An unchecked essentialTools section still gets its header. Of its children, only
            // "setting" passes the final check, because the others require the section to be
            // checked.
            if (!bean.isChecked() && !"essentialTools".equals(bean.getName())) {
                continue;
            }
            //显示离线下载
            if ("on".equals(courseDown) && "studyCenter".equals(bean.getName())) {
                // The download entry is appended to the configured children list itself, so it
                // goes through the same child filtering below.
                if (bean.isChecked()) {
                    LayoutConfigureEntity.ChildrenBean childBean = new LayoutConfigureEntity.ChildrenBean();
                    childBean.setName("myDownload");
                    childBean.setTitle("离线下载");
                    childBean.setResIcon(R.drawable.ic_me_download);
                    childBean.setChecked(true);
                    bean.getChildren().add(childBean);
                }
            }
            // The last flag is false for the first section header, where newData is empty, and
            // true once at least two items have already been added.
            newData.add(new LayoutSectionEntity(true, bean.getTitle(),
                    bean.isShowTitle(), newData.size() > 1));
            if (bean.getChildren() == null || bean.getChildren().isEmpty()) {
                continue;
            }
            for (LayoutConfigureEntity.ChildrenBean childrenBean : bean.getChildren()) {
                // myGroup and downLoad are always hidden. myAccount and service are hidden only
                // when their shop switches are off.
                if ("myGroup".equals(childrenBean.getName())
                        || "downLoad".equals(childrenBean.getName())
                        || ("myAccount".equals(childrenBean.getName()) && !myAccount)
                        || ("service".equals(childrenBean.getName()) && !courseCons)) {
                    continue;
                }
                //如果我的积分就改成配置的积分名称
                if ("myIntegral".equals(childrenBean.getName())) {
                    childrenBean.setTitle(specialName);
                }
                //会员入口按会员开关决定是否显示
                if ("myMember".equals(childrenBean.getName()) && childrenBean.isChecked()) {
                    childrenBean.setChecked(isAllMember);
                }
                //如果是开启了推广中心的配置才进行判断是否开启
                if ("PromotionCenter".equals(childrenBean.getName()) && childrenBean.isChecked()) {
                    childrenBean.setChecked(isOpenPromote);
                    childrenBean.setShowTips(isAgentUser);
                }
                // setting is always kept whatever its checked state. Each kept entry takes its
                // section's style type.
                if ((childrenBean.isChecked() && bean.isChecked()) || "setting".equals(childrenBean.getName())) {
                    childrenBean.setStyleType(bean.getStyleType());
                    newData.add(new LayoutSectionEntity(childrenBean));
                }
            }
        }
        return newData;
    }

    /**
     * 获取默认布局配置
     */
    private void getDefaultConfig(InputStream inputStream) {
        // The stream is read line by line on the io scheduler, and the converters and view call
        // run on the main thread. Line breaks are dropped, which JSON parsing does not need.
        addSubscription(Observable.create((ObservableOnSubscribe<LayoutConfigureEntity>) emitter -> {
            StringBuilder builder = new StringBuilder();
            InputStreamReader reader = null;
            BufferedReader bufferedReader = null;
            try {
                reader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(reader);
                String str;
                while ((str = bufferedReader.readLine()) != null) {
                    builder.append(str);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Exactly one entity is emitted. Parse failures, and failures in the converters, only
            // reach the log consumer, so the view is left unchanged.
            emitter.onNext(new Gson().fromJson(builder.toString(), LayoutConfigureEntity.class));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(layoutEntity -> mView.setLayoutConfigure(
                        convertTopNavData(layoutEntity.getEntity().getPersonalCenter().get(0)
                                .getChildren(), layoutEntity.isHasUnreadMessage()),
                        convertBaseInfoData(layoutEntity.getEntity().getPersonalCenter().get(1)
                                .getChildren(), layoutEntity.isHasLive(), true),
                        convertLayoutData(layoutEntity.getEntity().getPersonalCenter(),
                                layoutEntity.getEntity().getCourseDown(), "我的积分",
                                true, true, true, true, false),
                        false, true, "", "0", false, null, false, false),
                        error -> LogUtils.e("解析本地用户中心布局配置异常：" + error.getMessage())));
    }
}
