/*
 * Drives publishing a topic: it uploads topic images, fetches the topic types of a class and the
 * classes the user has joined, and publishes either an ordinary or a short-video topic. Signed
 * calls put their values in the shared ParameterUtils store, then take sign and timestamp from the
 * resulting map. Both are sent through CommunityModel together with the raw values. The video
 * publish and its model call carry no sign. Most calls wrap the request in showLoadingView and
 * showContentView, but getJoinClass does neither.
 */
package com.talrivel.saas.community.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.PublishTopicContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description: 发表话题Presenter
 */
public class PublishTopicPresenter extends BasePresenter<PublishTopicContract.View> implements PublishTopicContract.Presenter {

    private CommunityModel model;
    private final Context mContext;
    /**
     * Read once in the constructor and reused by publishTopic and updateImg; getJoinClass reads
     * the id again from preferences as a long.
     */
    private String userId;

    public PublishTopicPresenter(Context context) {
        this.mContext = context;
        model = new CommunityModel();
        // The stored long id becomes text by concatenation, e.g. 42 becomes "42".
        userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY) + "";
    }

    @Override
    public void publishTopic(String content, String title, String classesId, String classify, String replyPermission, String topicImages, String lookPermission) {
        mView.showLoadingView();

        // Reset first so that only this request's values enter the static parameter store before
        // it is signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("title", title);
        ParameterUtils.putParams("classesId", classesId);
        ParameterUtils.putParams("classify", classify);
        ParameterUtils.putParams("replyPermission", replyPermission);
        // topicImages enters the signed map only when it is non-empty. It is still passed to the
        // model in every case, so an empty or null value is left out of the sign.
        if (!TextUtils.isEmpty(topicImages)) {
            ParameterUtils.putParams("topicImages", topicImages);
        }
        ParameterUtils.putParams("lookPermission", lookPermission);

        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.publishTopic("YOUR_PRIVATE_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, content, title, classesId, classify, replyPermission, topicImages, lookPermission)
                .subscribe(new Consumer<PublishTopicEntity>() {
                    @Override
                    public void accept(PublishTopicEntity baseEntity) throws Exception {
                        mView.showContentView();
                        if (baseEntity.isSuccess()) {
                            mView.showDataSuccess(baseEntity);
                        } else {
                            mView.showDataError(baseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error is shown before the loading view is dismissed. The text is the
                        // fixed prefix plus e.getMessage(), which appends "null" when the
                        // throwable has no message.
                        mView.showDataError("发表话题异常,请稍后重试" + e.getMessage());
                        Log.e("zqerror", "发表话题异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void publishVideoTopic(String content, String title, String classesId) {
        mView.showLoadingView();
        // No sign, timestamp or userId is built for the video publish; the outcome reaches
        // videoTopicPublished as a flag and a message on both paths.
        addSubscription(
                model.publishVideoTopic(content, title, classesId)
                        .subscribe(entity -> {
                            mView.showContentView();
                            mView.videoTopicPublished(entity.isSuccess(), entity.getMessage());
                        }, e -> {
                            mView.showContentView();
                            mView.videoTopicPublished(false, e.getMessage());
                        })
        );
    }

    @Override
    public void updateImg(ArrayList<File> fileList) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The signed map holds only params and userId. The same two values are repeated as plain
        // form fields next to the key, sign and timestamps fields.
        ParameterUtils.putParams("params", "topicImg");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", ParameterUtils.getSign(map))
                .addFormDataPart("timestamps", map.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "topicImg");
        // Each file becomes its own part under the shared field name fileupload, carrying the
        // file's name. With two files the body has five text parts plus two file parts, seven in
        // all.
        for (int i = 0; i < fileList.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
            builder.addFormDataPart("fileupload", fileList.get(i).getName(), body);
        }
        // Only the parts of the built multipart body are kept, and they are handed to the model as
        // a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(model.updateImg(parts)
                .subscribe(new Consumer<ImgEntity>() {
                    @Override
                    public void accept(ImgEntity baseEntity) throws Exception {
                        mView.showContentView();
                        if (baseEntity.isSuccess()) {
                            mView.updateImg(baseEntity);
                        } else {
                            mView.showDataError(baseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.showDataError("发表话题上传图片异常,请稍后重试" + e.getMessage());
                        Log.e("zqerror", "发表话题上传图片异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void getClassesTopicType(String classesId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classesId", classesId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(
                model.getClassesTopicType("YOUR_PRIVATE_KEY",
                        ParameterUtils.getSign(map),
                        map.get(Constant.TIME_STAMP),
                        classesId).subscribe(entity -> {
                    mView.showContentView();
                    // The types are set only when the call succeeds with a non-empty list.
                    // Otherwise, and on error, the view just leaves the loading state and keeps
                    // whatever it already shows.
                    if (entity.isSuccess() && null != entity.getEntity() && !entity.getEntity().isEmpty()) {
                        mView.setClassesTopicType(entity.getEntity());
                    }
                }, e -> {
                    Log.i("wtf", "getClassesTopicType Throwable:" + e.getMessage());
                    mView.showContentView();
                })
        );
    }

    @Override
    public void getJoinClass() {
        // Unlike the cached field, the id is read fresh here and passed to the model as a long,
        // with its string form in the signed map.
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(
                model.getJoinClass("YOUR_PRIVATE_KEY",
                        ParameterUtils.getSign(map),
                        map.get(Constant.TIME_STAMP),
                        userId)
                        .subscribe(entity -> {
                            // A null entity is reported as failure with a null list, the same as a
                            // server-reported failure.
                            if (entity.isSuccess() && null != entity.getEntity()) {
                                mView.setJoinClass(true, entity.getMessage(), entity.getEntity());
                            } else {
                                mView.setJoinClass(false, entity.getMessage(), null);
                            }
                        }, e -> {
                            mView.setJoinClass(false, e.getMessage(), null);
                            Log.i("demoError", "获取加入的班级异常:" + e.getMessage());
                        })
        );
    }
}
