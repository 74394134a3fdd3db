/*
 * Presenter of the Q&A screens (QuestionFragment, QuestionDetailActivity, PublishQuestionActivity):
 * hot questions, one question with its replies and watchers, like, reply and follow-up, the
 * teacher / tag / type pickers, a teacher's asking price, and putting a question (its pictures are
 * uploaded first and their addresses sent with it). Each request ends in one view callback.
 */
package com.talrivel.saas.community.presenter;

import static com.talrivel.saas.community.presenter.ClassroomPresenter.sign;
import static com.talrivel.saas.community.presenter.ClassroomPresenter.userId;

import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.QuestionContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.model.QuestionModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuestionPresenter extends BasePresenter<QuestionContract.View> implements QuestionContract.Presenter {
    private static final String KEY = "YOUR_API_KEY";
    private final CommunityModel mModel = new CommunityModel();
    /**
     * Detail, replies, watchers, like, reply and follow-up go through mQuestionModel, which takes
     * only business arguments; the list, pickers, upload and submit go through mModel with a key
     * and sign.
     */
    private final QuestionModel mQuestionModel = new QuestionModel();

    @Override
    public void getQuestion(String orderType, String recommendType, String search, int currentPage) {
        // Unlike getClassroom, this map holds no userId; the four signed keys match the four
        // values passed to getQuestion.
        TreeMap<String, String> map = sign("orderType", orderType, "recommendType", recommendType, "communitySearch", search,
                "currentPage", String.valueOf(currentPage));
        addSubscription(mModel.getQuestion(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), orderType, recommendType, search, currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setQuestion(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage(), false);
                    } else {
                        // The last flag is true only when the server code is 10002.
                        mView.setQuestion(false, entity.getMessage(), null, false, entity.getCode() == 10002);
                    }
                }, e -> {
                    mView.setQuestion(false, e.getMessage(), null, false, false);
                    LogUtils.e("获取热门问答异常：" + e.getMessage());
                }));
    }

    @Override
    public void getQuestionDetail(String questionId) {
        addSubscription(mQuestionModel.getQuestionDetail(questionId).subscribe(entity -> {
            boolean ok = entity.isSuccess() && entity.getEntity() != null;
            mView.setQuestionDetail(ok, entity.getMessage(), ok ? entity.getEntity() : null);
        }, e -> {
            mView.setQuestionDetail(false, "获取问题详情失败，请稍后重试", null);
            LogUtils.e("获取问题详情异常：" + e.getMessage());
        }));
    }

    @Override
    public void getReplyList(String questionId, int currentPage) {
        addSubscription(mQuestionModel.getReplyList(questionId, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setReplyList(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setReplyList(false, entity.getMessage(), null, false);
            }
        }, e -> {
            mView.setReplyList(false, "获取回复失败，请稍后重试", null, false);
            LogUtils.e("获取问题回复异常：" + e.getMessage());
        }));
    }

    @Override
    public void getAttendList(String questionId) {
        addSubscription(mQuestionModel.getAttendList(questionId).subscribe(entity -> {
            // A failed reply is dropped and an error is only logged, so the view is never told and
            // keeps whatever watcher list it had.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setAttendList(entity.getEntity());
            }
        }, e -> LogUtils.e("获取围观列表异常：" + e.getMessage())));
    }

    @Override
    public void questionLike(String questionId) {
        addSubscription(mQuestionModel.questionLike(questionId).subscribe(entity -> {
            // liked is true only when the status equals 1; a failed reply, a missing entity or any
            // other status gives false, so success with status 0 yields questionLiked(true, msg,
            // false).
            boolean liked = entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getStatus() == 1;
            mView.questionLiked(entity.isSuccess(), entity.getMessage(), liked);
        }, e -> {
            mView.questionLiked(false, "点赞失败，请稍后重试", false);
            LogUtils.e("问题点赞异常：" + e.getMessage());
        }));
    }

    @Override
    public void reply(String questionId, String content, String parentId, String toUserId) {
        // Both reply and againAsk report through replied, and only their error texts differ.
        addSubscription(mQuestionModel.comment(questionId, content, parentId, toUserId).subscribe(
                entity -> mView.replied(entity.isSuccess(), entity.getMessage()),
                e -> {
                    mView.replied(false, "回复失败，请稍后重试");
                    LogUtils.e("回复问题异常：" + e.getMessage());
                }));
    }

    @Override
    public void againAsk(String questionId, String content) {
        addSubscription(mQuestionModel.againAsk(questionId, content).subscribe(
                entity -> mView.replied(entity.isSuccess(), entity.getMessage()),
                e -> {
                    mView.replied(false, "追问失败，请稍后重试");
                    LogUtils.e("追问异常：" + e.getMessage());
                }));
    }

    @Override
    public void getChoices(int kind) {
        // The reset and noParams run before the map is taken, so this request is signed with no
        // business pairs.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        // A kind of 0 asks for teachers and any other value asks for tags; the same kind is passed
        // back to setChoices so the view knows which list arrived.
        addSubscription((kind == 0 ? mModel.getQuestionTeacher(KEY, sign, map.get(Constant.TIME_STAMP))
                : mModel.getQuestionTag(KEY, sign, map.get(Constant.TIME_STAMP))).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setChoices(kind, entity.getEntity());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showDataError("获取选项失败，请稍后重试");
            LogUtils.e("获取提问选项异常：" + e.getMessage());
        }));
    }

    @Override
    public void getTypes() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getQuestionType(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP)).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setTypes(entity.getEntity());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showDataError("获取问题类型失败，请稍后重试");
            LogUtils.e("获取问题类型异常：" + e.getMessage());
        }));
    }

    @Override
    public void getTeacherInfo(int teacherId) {
        TreeMap<String, String> map = sign("teacherId", String.valueOf(teacherId));
        // If the request fails in transport, the view is not told and the error is only logged.
        addSubscription(mModel.getQuestionTypeByTeacherId(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), teacherId).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setTeacherInfo(entity.getEntity());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> LogUtils.e("获取老师提问信息异常：" + e.getMessage())));
    }

    @Override
    public void putQuestion(String context, List<File> images, int teacherId, int typeId, int tagId, int privacy,
                            int packageId, int courseId, int catalogId, boolean free) {
        // The loading view goes up first, and every path below, including both outcomes of submit,
        // calls showContentView before questionPut.
        mView.showLoadingView();
        // With no pictures the question is sent at once with an empty imageStr, and no upload
        // takes place.
        if (images == null || images.isEmpty()) {
            submit(context, "", teacherId, typeId, tagId, privacy, packageId, courseId, catalogId, free);
            return;
        }
        // The upload is signed over params and userId, and those two values are also sent as plain
        // form parts next to the key, sign and timestamps.
        TreeMap<String, String> map = sign("params", "questionImg", "userId", String.valueOf(userId()));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", KEY)
                .addFormDataPart("sign", ParameterUtils.getSign(map))
                .addFormDataPart("timestamps", map.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", String.valueOf(userId()))
                .addFormDataPart("params", "questionImg");
        // Each file goes under the same part name, fileupload, with its own file name; the parts
        // follow the list order.
        for (File file : images) {
            builder.addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // Only the built parts are handed to uploadImages.
        addSubscription(mModel.uploadImages(builder.build().parts()).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                // The values of the returned entity are joined with commas, so two addresses a and
                // b become "a,b" as imageStr.
                submit(context, TextUtils.join(",", entity.getEntity().values()), teacherId, typeId, tagId, privacy, packageId, courseId, catalogId, free);
            } else {
                // showContentView runs before questionPut so the loading state ends on failure
                // too.
                mView.showContentView();
                mView.questionPut(false, entity.getMessage(), null);
            }
        }, e -> {
            mView.showContentView();
            mView.questionPut(false, "图片上传失败，请稍后重试", null);
            LogUtils.e("提问上传图片异常：" + e.getMessage());
        }));
    }

    private void submit(String context, String imageStr, int teacherId, int typeId, int tagId, int privacy,
                        int packageId, int courseId, int catalogId, boolean free) {
        long userId = userId();
        // The boolean is sent as a number, so free=true gives isFree 1 and false gives 0.
        int isFree = free ? 1 : 0;
        // The single tagId is signed under the key tagIds, and imageStr is signed even when it is
        // empty.
        TreeMap<String, String> map = sign("privacy", String.valueOf(privacy), "typeId", String.valueOf(typeId),
                "teacherId", String.valueOf(teacherId), "context", context, "imageStr", imageStr, "userId", String.valueOf(userId),
                "packageId", String.valueOf(packageId), "courseId", String.valueOf(courseId), "catalogId", String.valueOf(catalogId),
                "tagIds", String.valueOf(tagId), "isFree", String.valueOf(isFree));
        // CommunityModel.submitQuestion hands its arguments to the API by position: context,
        // imageStr, teacherId, typeId, tagIds, privacy, isFree, userId, packageId, courseId,
        // catalogId.
        addSubscription(mModel.submitQuestion(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), context, imageStr,
                teacherId, typeId, tagId, privacy, isFree, userId, packageId, courseId, catalogId).subscribe(entity -> {
            mView.showContentView();
            // The entity is passed as received, so it may be null even on success.
            mView.questionPut(entity.isSuccess(), entity.getMessage(), entity.getEntity());
        }, e -> {
            mView.showContentView();
            mView.questionPut(false, "提问失败，请稍后重试", null);
            LogUtils.e("提问异常：" + e.getMessage());
        }));
    }
}
