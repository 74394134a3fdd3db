/*
 * Loads the current user's own topics page by page, either as ordinary topics through a signed
 * request or as short-video topics through an unsigned one. The user id is read from preferences
 * on every call. Together with which and currentPage, it is put into the shared ParameterUtils
 * store to produce the sign and timestamp passed to CommunityModel. Results go to setMyTopicList
 * or setMyVideoTopic with a success flag, message, list and hasNextPage; every failure sends a
 * null list and false.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.MyTopicContract;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * @description: 我的话题presenter
 */

public class MyTopicPresenter extends BasePresenter<MyTopicContract.View> implements MyTopicContract.Presenter {

    private final CommunityModel mModel;

    public MyTopicPresenter() {
        this.mModel = new CommunityModel();
    }

    @Override
    public void getMyTopicList(int which, int currentPage) {
        // The stored long id is turned into text by concatenating an empty string, e.g. 42 becomes
        // "42". That same text goes both into the signed map and to the model.
        String userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY) + "";

        // Reset first because the parameter store is static and shared; otherwise values left by
        // another request would be signed too.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // which is passed here as a string, while getMyVideoTopic passes it to the model as an
        // int.
        addSubscription(mModel.getMyTopic("YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP),
                userId,
                String.valueOf(which),
                currentPage)
                .subscribe(new Consumer<ClassroomTopicEntity>() {
                    @Override
                    public void accept(ClassroomTopicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.setMyTopicList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                        } else {
                            // A null list with hasNextPage false tells the view there is nothing
                            // to show and no page to follow.
                            mView.setMyTopicList(false, entity.getMessage(), null, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.setMyTopicList(false, e.getMessage(), null, false);
                        Log.e("demoError", "获取我的话题异常：" + e.getMessage());
                    }
                }));
    }

    @Override
    public void getMyVideoTopic(int which, int currentPage) {
        addSubscription(
                mModel.myVideoTopic(which, currentPage)
                        .subscribe(new Consumer<TopicEntity>() {
                            @Override
                            public void accept(TopicEntity entity) throws Exception {
                                // A null entity counts as failure even when the success flag is
                                // set.
                                if (entity.isSuccess() && null != entity.getEntity()) {
                                    mView.setMyVideoTopic(true,
                                            entity.getMessage(),
                                            entity.getEntity().getList(),
                                            entity.getEntity().isHasNextPage());
                                } else {
                                    mView.setMyVideoTopic(false, entity.getMessage(), null, false);
                                    // Only the video path logs a server-reported failure; both
                                    // paths log thrown errors.
                                    Log.e("demoError", "获取我的短视频话题失败：" + entity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                mView.setMyVideoTopic(false, e.getMessage(), null, false);
                                Log.e("demoError", "获取我的短视频话题异常：" + e.getMessage());
                            }
                        })
        );
    }
}
