/*
 * Loads one topic and its comments, submits comments, likes, collects and reports topics, and
 * hands each result to the bound view. Two families of calls run side by side. Regular topic calls
 * build a signed parameter set through the static ParameterUtils and pass the signature and
 * timestamp to CommunityModel. Short-video calls pass their arguments straight to the model with
 * no signing step. Every request is registered through addSubscription, and every outcome, whether
 * success, server failure or thrown error, ends in exactly one view callback.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.TopicDetailsContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.TreeMap;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View>
        implements TopicDetailsContract.Presenter {
    /**
     * One model instance per presenter, created in the constructor and shared by every request
     * below.
     */
    private final CommunityModel mModel;

    public TopicDetailsPresenter() {
        mModel = new CommunityModel();
    }

    @Override
    public void getTopicDetail(String id) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // ParameterUtils keeps shared static state, so it is cleared first; otherwise keys from an
        // earlier request would be signed along with this one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("topicId", id);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The timestamp sent is read from the same map the signature is computed over, so the two
        // always describe the same parameter set.
        addSubscription(mModel.getTopicDetail("YOUR_API_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userId, id).subscribe(response -> {
            // A successful response with a null entity is treated as a failure, so the view never
            // receives a null detail together with a true flag.
            if (response.isSuccess() && response.getEntity() != null)
                mView.setTopicDetail(true, response.getMessage(), response.getEntity());
            else
                mView.setTopicDetail(false, response.getMessage(), null);
        }, throwable -> {
            // On an error the throwable's message becomes the view message and the detail is null,
            // matching the server-failure branch.
            Log.e("demoError", "获取话题详情异常：" + throwable.getMessage());
            mView.setTopicDetail(false, throwable.getMessage(), null);
        }));
    }

    @Override
    public void getVideoTopicDetail(String id) {
        // The short-video variant skips ParameterUtils entirely; the model takes only the id.
        addSubscription(mModel.getVideoTopicDetail(id).subscribe(response -> {
            if (response.isSuccess() && response.getEntity() != null)
                mView.setVideoTopicDetail(true, response.getMessage(), response.getEntity());
            else {
                mView.setVideoTopicDetail(false, response.getMessage(), null);
                Log.e("demoError", "获取短视频话题详情失败：" + response.getMessage());
            }
        }, throwable -> {
            mView.setVideoTopicDetail(false, throwable.getMessage(), null);
            Log.e("demoError", "获取短视频话题详情异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void getTopicComment(String topicId, int start) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        // The page number is signed as currentPage but also passed to the model as the separate
        // start argument.
        ParameterUtils.putParams("currentPage", String.valueOf(start));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTopicComment("YOUR_API_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), topicId, start).subscribe(response -> {
            // The paged entity is unwrapped into list, total and has-next flag; on failure the
            // view gets null, 0 and false, so it cannot tell an empty page from an error except by
            // the first flag.
            if (response.isSuccess() && response.getEntity() != null)
                mView.setTopicComment(true, response.getMessage(), response.getEntity().getList(),
                        response.getEntity().getTotal(), response.getEntity().isHasNextPage());
            else
                mView.setTopicComment(false, response.getMessage(), null, 0, false);
        }, throwable -> {
            Log.e("demoError", "获取话题评论异常：" + throwable.getMessage());
            mView.setTopicComment(false, throwable.getMessage(), null, 0, false);
        }));
    }

    @Override
    public void getVideoTopicComment(String videoId, int start) {
        // Same unwrapping as getTopicComment, but unsigned and it also logs server-side failures,
        // not only thrown errors.
        addSubscription(mModel.getVideoTopicComment(videoId, start).subscribe(response -> {
            if (response.isSuccess() && response.getEntity() != null)
                mView.setVideoTopicComment(true, response.getMessage(), response.getEntity().getList(),
                        response.getEntity().getTotal(), response.getEntity().isHasNextPage());
            else {
                Log.e("demoError", "获取短视频话题评论失败：" + response.getMessage());
                mView.setVideoTopicComment(false, response.getMessage(), null, 0, false);
            }
        }, throwable -> {
            Log.e("demoError", "获取短视频话题评论异常：" + throwable.getMessage());
            mView.setVideoTopicComment(false, throwable.getMessage(), null, 0, false);
        }));
    }

    @Override
    public void submitComment(String topicId, int targetId, int rootId, String content,
                              boolean isReply, int position, int type) {
        // Every path below calls showContentView before the result callback, so the loading state
        // is always cleared.
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Name and avatar are read before the request so the callback can hand the view a complete
        // comment entry without another fetch.
        String userName = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_NAME);
        String userHeadUrl = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_HEAD_URL);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.submitComment("YOUR_API_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), topicId, targetId, rootId, content, userId)
                .subscribe(response -> {
                    mView.showContentView();
                    // The view receives the caller's isReply, position and type unchanged, the
                    // submitted content, the local time of this callback and the server-assigned
                    // id from response.getId(); the success flag is passed through even when the
                    // server rejects the comment.
                    mView.onCommentSubmitted(response.isSuccess(), response.getMessage(), isReply,
                            position, content, getCurrentTime(), userName, userHeadUrl, type,
                            response.getId());
                }, throwable -> {
                    mView.showContentView();
                    // On a thrown error isReply, position, type and id all fall back to false or 0
                    // and every string to empty, so the view must check the success flag before
                    // using them.
                    mView.onCommentSubmitted(false, throwable.getMessage(), false, 0,
                            "", "", "", "", 0, 0);
                    Log.e("demoError", "话题评论异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void commentVideoTopic(String topicId, int targetId, int rootId, String content,
                                  boolean isReply, int position, int type) {
        mView.showLoadingView();
        String userName = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_NAME);
        String userHeadUrl = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_HEAD_URL);
        // The video comment call sends only content, targetId and topicId, in that order, and does
        // not read the user id; the view callback is the same one used by submitComment.
        addSubscription(mModel.commentVideoTopic(content, targetId, topicId).subscribe(response -> {
            mView.showContentView();
            mView.onCommentSubmitted(response.isSuccess(), response.getMessage(), isReply,
                    position, content, getCurrentTime(), userName, userHeadUrl, type,
                    response.getId());
        }, throwable -> {
            mView.showContentView();
            mView.onCommentSubmitted(false, throwable.getMessage(), false, 0,
                    "", "", "", "", 0, 0);
            Log.e("demoError", "话题评论异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void topicStared(String topicId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // Unlike the other calls, likeTopic takes the user id as a String.
        addSubscription(mModel.likeTopic("YOUR_API_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), String.valueOf(userId), topicId)
                .subscribe(response -> {
                    mView.showContentView();
                    if (response.isSuccess() && response.getEntity() != null) {
                        // Success is reported as true whether the topic ended up liked or unliked;
                        // the message and the third argument follow the returned like flag, which
                        // is the new state.
                        if (response.getEntity().isLikeFlag())
                            mView.topicStared(true, "点赞成功", response.getEntity().isLikeFlag());
                        else
                            mView.topicStared(true, "取消点赞", response.getEntity().isLikeFlag());
                    } else {
                        mView.topicStared(false, response.getMessage(), false);
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.topicStared(false, throwable.getMessage(), false);
                    Log.e("demoError", "话题点赞异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void topicCollect(String topicId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("topicId", String.valueOf(topicId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.topicCollect("YOUR_API_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), topicId, userId).subscribe(response -> {
            mView.showContentView();
            if (response.isSuccess() && response.getEntity() != null) {
                // The message comes from the entity, not the response, and collected is true only
                // when the status equals "add"; any other status, including null, reads as not
                // collected.
                mView.topicCollected(true, response.getEntity().getMessage(),
                        "add".equals(response.getEntity().getStatus()));
            } else {
                mView.topicCollected(false, response.getMessage(), false);
            }
        }, throwable -> {
            mView.showContentView();
            mView.topicCollected(false, throwable.getMessage(), false);
            Log.e("demoError", "话题收藏异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void topicReport(String content, String topicId, String type) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The same content, topicId and type that were signed are passed to the model, so changing
        // one without the other would break the signature.
        addSubscription(mModel.topicReport("YOUR_API_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), String.valueOf(userId), content, topicId, type)
                .subscribe(response -> {
                    mView.showContentView();
                    mView.onTopicReported(response.isSuccess(), response.getMessage());
                }, throwable -> {
                    mView.showContentView();
                    mView.onTopicReported(false, throwable.getMessage());
                    // Errors here go through LogUtils rather than Log, unlike the other methods.
                    LogUtils.e("话题举报异常：" + throwable.getMessage());
                }));
    }

    @Override
    public void videoTopicReport(String topicId, String content, int type) {
        mView.showLoadingView();
        // The model takes content before topicId, the reverse of this method's parameters, and
        // type stays an int instead of the String used by topicReport.
        addSubscription(mModel.videoTopicReport(content, topicId, type).subscribe(response -> {
            mView.showContentView();
            mView.onTopicReported(response.isSuccess(), response.getMessage());
        }, throwable -> {
            mView.showContentView();
            mView.onTopicReported(false, throwable.getMessage());
            LogUtils.e("短视频话题举报异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void likeVideoTopic(String topicId) {
        mView.showLoadingView();
        // Mirrors topicStared for short videos, including reporting true for both like and unlike,
        // but sends no signature or user id and logs server-side failures.
        addSubscription(mModel.likeVideoTopic(topicId).subscribe(response -> {
            mView.showContentView();
            if (response.isSuccess() && response.getEntity() != null) {
                if (response.getEntity().isLikeFlag())
                    mView.topicStared(true, "点赞成功", response.getEntity().isLikeFlag());
                else
                    mView.topicStared(true, "取消点赞", response.getEntity().isLikeFlag());
            } else {
                mView.topicStared(false, response.getMessage(), false);
                Log.e("demoError", "短视频话题点赞失败:" + response.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.topicStared(false, throwable.getMessage(), false);
            Log.e("demoError", "短视频话题点赞异常:" + throwable.getMessage());
        }));
    }

    /**
     * Formats the current wall-clock time as year-month-day hour:minute:second in the device's
     * default time zone.
     */
    private String getCurrentTime() {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe and
        // these callbacks may run on any thread.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(System.currentTimeMillis());
    }
}
