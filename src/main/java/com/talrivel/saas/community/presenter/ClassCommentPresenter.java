/*
 * Loads and posts comments for a topic in two ways: signed requests for ordinary topics and
 * unsigned ones for short-video topics. The signed calls build parameters in the static
 * ParameterUtils store. They take a sign and the timestamp from that map and pass both to
 * CommunityModel along with the raw values. The video calls pass the raw values straight to the
 * model. Every result becomes a single view call: list loads end in setComment and submissions end
 * in onCommentSubmitted, with success decided by the response flag or by a thrown error.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.ClassCommentContract;
import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.TreeMap;

/**
 * @description: 评论presenter
 */
public class ClassCommentPresenter extends BasePresenter<ClassCommentContract.View> implements ClassCommentContract.Presenter {

    /**
     * One model instance per presenter, created in the constructor and shared by all four
     * requests.
     */
    private final CommunityModel mModel;

    public ClassCommentPresenter() {
        this.mModel = new CommunityModel();
    }

    @Override
    public void getComment(String topicId, int rootId, int currentPage) {
        // The parameter store is static and shared, so it is reset first; otherwise values put by
        // another request would end up in the map that gets signed here.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        // The map holds the string forms of the same three values that are passed to the model
        // below as a String and two ints.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign and the timestamp are both taken from the one map, so they describe the same
        // set of parameters.
        addSubscription(
                mModel.getComment("YOUR_PRIVATE_KEY",
                        ParameterUtils.getSign(map),
                        map.get(Constant.TIME_STAMP),
                        topicId,
                        rootId,
                        currentPage)
                        .subscribe(new Consumer<AllCommentEntity>() {
                            @Override
                            public void accept(AllCommentEntity entity) throws Exception {
                                // A success flag alone is not enough: a null entity is also
                                // reported as failure, which keeps getEntity() from being
                                // dereferenced on null.
                                if (entity.isSuccess() && null != entity.getEntity()) {
                                    mView.setComment(true,
                                            entity.getMessage(),
                                            entity.getEntity().getList(),
                                            entity.getEntity().isHasNextPage());
                                } else {
                                    // On failure the view gets a null list and hasNextPage false,
                                    // so it has no data and no further page.
                                    mView.setComment(false, entity.getMessage(), null, false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // e.getMessage() can be null for a throwable without a message, so
                                // the view may receive a null message here.
                                mView.setComment(false, e.getMessage(), null, false);
                                Log.e("demoError", "获取话题全部评论异常：" + e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void getVideoComment(String topicId, int rootId, int currentPage) {
        // No sign or timestamp is built here; the three values go straight to the model. The
        // result still reaches the same setComment callback, so one view handles both comment
        // kinds.
        addSubscription(
                mModel.getVideoComment(topicId, rootId, currentPage)
                        .subscribe(new Consumer<TopicCommentEntity>() {
                            @Override
                            public void accept(TopicCommentEntity entity) throws Exception {
                                if (entity.isSuccess() && null != entity.getEntity()) {
                                    mView.setComment(true, entity.getMessage(),
                                            entity.getEntity().getList(),
                                            entity.getEntity().isHasNextPage());
                                } else {
                                    mView.setComment(false, entity.getMessage(), null, false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                mView.setComment(false, e.getMessage(), null, false);
                                Log.e("demoError", "获取短视频话题全部评论异常：" + e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void submitComment(String topicId, int targetId, int rootId, String content, final int position) {
        // The loading view is shown before the request, and both result paths call
        // showContentView, so it is dismissed whichever way the request ends.
        mView.showLoadingView();
        // Name and avatar are not sent to the server but are handed back with the result, so the
        // view has what it needs to show the new comment locally.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        final String userName = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_NAME);
        final String userHeadUrl = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_HEAD_URL);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        ParameterUtils.putParams("content", content);
        // The id goes into the signed map as a string, while the long value is what the model
        // receives.
        ParameterUtils.putParams("userId", String.valueOf(userId));

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.submitComment("YOUR_PRIVATE_KEY",
                        ParameterUtils.getSign(map),
                        map.get(Constant.TIME_STAMP),
                        topicId,
                        targetId,
                        rootId,
                        content,
                        userId)
                        .subscribe(entity -> {
                            mView.showContentView();
                            mView.onCommentSubmitted(entity.isSuccess(),
                                    entity.getMessage(),
                                    position,
                                    content,
                                    getCurrentTime(),
                                    userName, userHeadUrl);
                        }, e -> {
                            mView.showContentView();
                            // On error the position is 0 and all text fields are empty, so the
                            // view must check the success flag before using them.
                            mView.onCommentSubmitted(false, e.getMessage(), 0, "", "", "", "");
                            Log.e("demoError", "话题评论异常：" + e.getMessage());
                        }));
    }

    @Override
    public void submitVideoComment(String topicId, int targetId, int rootId, String content, final int position) {
        mView.showLoadingView();
        final String userName = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_NAME);
        final String userHeadUrl = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_HEAD_URL);

        // The video comment is unsigned and takes only content, targetId and topicId. Its result
        // is reported through onCommentSubmitted exactly as in submitComment.
        addSubscription(
                mModel.commentVideoTopic(content, targetId, topicId)
                        .subscribe(baseEntity -> {
                            mView.showContentView();
                            mView.onCommentSubmitted(baseEntity.isSuccess(),
                                    baseEntity.getMessage(),
                                    position,
                                    content,
                                    getCurrentTime(),
                                    userName,
                                    userHeadUrl);
                        }, e -> {
                            mView.showContentView();
                            mView.onCommentSubmitted(false, e.getMessage(), 0, "", "", "", "");
                            Log.e("demoError", "短视频话题评论异常：" + e.getMessage());
                        })
        );
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss, always 19 characters; a fresh
     * SimpleDateFormat per call means no instance of that non-thread-safe class is shared.
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis();
        return sdf.format(time);
    }
}
