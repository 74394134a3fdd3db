/*
 * Feeds the study center screen with a summary of the user's study statistics, a filtered page of
 * the user's courses and the study detail of a course inside a package. The basic-data and
 * course-list calls reset and fill ParameterUtils, sign the resulting map, and send that sign with
 * the timestamp read back from the same map. For that reason the reset, fill and read must happen
 * together right before each request. The sub-course call sends only the id and is not signed.
 * Every outcome ends in one view callback, and only the sub-course call also switches the loading
 * and content views.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.StudyCenterContract;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.model.StudyCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @Description 学习中心 P层
 */
public class StudyCenterPresenter extends BasePresenter<StudyCenterContract.View> implements StudyCenterContract.Presenter {
    private final StudyCenterModel mModel = new StudyCenterModel();

    @Override
    public void getBasicData() {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Clearing first keeps parameters from an earlier request out of this signature. Here only
        // userId is added before the map is read.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getStudyCenterBasicData("APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId
        ).subscribe(entity -> {
            // Six stat entries are built in a fixed order, each a value with its unit and label:
            // today's minutes, consecutive days, finished lessons, joined live sessions, finished
            // papers and total check-ins.
            List<StudyCenterEntity.StudyCenterBasicData> list = new ArrayList<>();
            if (entity.isSuccess()) {
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getTodayCount(), "分钟", "今日学习"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getContinuityCount(), "天", "连续学习"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getFinishCount(), "节", "完成课程"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getJoinLiveCount(), "场", "参加直播"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getExamNum(), "套", "完成试卷"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getSignNum(), "天", "总签到数"));
                // The total study time in seconds is split into hour, minute and second strings
                // for the three time arguments below.
                List<String> timeParts = formatStamp(entity.getEntity().getUser().getStudyTotalTime());
                // Argument order must match setBasicData. getCount() becomes a flag that is true
                // only for a positive count. The final flag is false here and is set only on the
                // failure path.
                mView.setBasicData(true,
                        entity.getMessage(),
                        entity.getEntity().getUser().getNickname(),
                        entity.getEntity().getUser().getAvatar(),
                        entity.getEntity().getUser().getRanking(),
                        entity.getEntity().getServiceMap().getContext(),
                        entity.getEntity().getServiceMap().getType(),
                        entity.getEntity().getShopDataSwitch().getCountnum(),
                        entity.getEntity().getCount() > 0,
                        entity.getEntity().getShopDataSwitch().getLiveList(),
                        entity.getEntity().getShopDataSwitch().getCourseCons(),
                        timeParts.get(0),
                        timeParts.get(1),
                        timeParts.get(2),
                        list, false);
            } else {
                // On failure all text fields are empty, counters are zero and the times are "0".
                // The last flag is true only when the response code is 10002, and the error path
                // below always passes false.
                mView.setBasicData(false, entity.getMessage(), "", "", 0, "", "", false, false, false, false, "0", "0", "0", null, entity.getCode() == 10002);
            }
        }, throwable -> {
            mView.setBasicData(false, throwable.getMessage(), "", "", 0, "", "", false, false, false, false, "0", "0", "0", null, false);
            Log.e("demoError", "获取学习中心基础数据异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void getCourseList(String courseName, String expire, String subjectIds, String orderType, int currentPage) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // The same filter values are both put into the map and sent as request fields, so the sign
        // covers what is sent. The map is a TreeMap sorted by key, so the order of these put calls
        // does not change its order.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("expire", expire);
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getStudyCenterCourseList("APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                courseName,
                expire,
                subjectIds,
                orderType,
                userId,
                currentPage
        ).subscribe(entity -> {
            // The page is read only when the call succeeded and the entity is non-null. Otherwise
            // the view gets a null list and no next page.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setCourseList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setCourseList(false, entity.getMessage(), null, false);
            }
        }, throwable -> {
            mView.setCourseList(false, throwable.getMessage(), null, false);
            Log.e("demoError", "获取学习中心课程列表异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void getSubCourseStudyDetail(int id, int type) {
        // The loading view is shown first, and both result paths restore the content view before
        // reporting. The caller's type is not sent to the model; it is handed back unchanged with
        // the result.
        mView.showLoadingView();
        addSubscription(mModel.getSubCourseStudyDetail(id)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setSubCourseStudyDetail(true, entity.getMessage(), entity.getEntity(), type);
                    } else {
                        mView.setSubCourseStudyDetail(false, entity.getMessage(), null, type);
                        LogUtils.e("获取学习中心套餐课程下学习详情失败:" + entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.setSubCourseStudyDetail(false, throwable.getMessage(), null, type);
                    LogUtils.e("获取学习中心套餐课程下学习详情异常:" + throwable.getMessage());
                }));
    }

    /**
     * @param time 时长（秒）
     * @return 时、分、秒
     */
    public List<String> formatStamp(long time) {
        // Example: 3725 seconds gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 2 minutes and 3725 %
        // 60 = 5 seconds. These are returned as ["1", "2", "5"] with no zero padding. Zero gives
        // ["0", "0", "0"].
        long times = time;
        long hours = times / 3600;
        long minutes = (times % 3600) / 60;
        long seconds = times % 60;
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(hours));
        list.add(String.valueOf(minutes));
        list.add(String.valueOf(seconds));
        return list;
    }
}
