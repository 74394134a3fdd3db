/*
 * Wraps the community endpoints of RetrofitUtil's API as RxJava Observables: classrooms,
 * questions, topics, comments, likes, reports and uploads. Each Observable runs its request on the
 * io scheduler and delivers the result on the Android main thread. Most methods take signature,
 * sign and timestamp from the caller and pass them straight through. The video-topic methods and
 * getVideoComment build these values themselves. They reset ParameterUtils, put their fields, sign
 * the resulting map and read the timestamp from it, in that fixed order within one call. Most of
 * them also read the user id from PreferencesUtils under Constant.USERIDKEY.
 */
package com.talrivel.saas.community.model;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.entity.ClassroomDetailEntity;
import com.talrivel.saas.community.entity.ClassroomEntity;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.ConfirmEntity;
import com.talrivel.saas.community.entity.ImageUploadEntity;
import com.talrivel.saas.community.entity.MyClassroomEntity;
import com.talrivel.saas.community.entity.PublishEntity;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.entity.QuestionTypeEntity;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentSubmitEntity;
import com.talrivel.saas.community.entity.TopicDetailEntity;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.entity.TopicTypeEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;

/**
 * Has no fields of its own. Each call returns a new Observable chain, and the only shared state it
 * touches is the ParameterUtils parameter set used by the self-signing methods.
 */
public class CommunityModel {
    /**
     * 上传图片
     */
    public Observable<ImageUploadEntity> uploadImages(List<MultipartBody.Part> image) {
        // subscribeOn(Schedulers.io()) moves the upload off the caller's thread.
        // observeOn(mainThread) delivers onNext and onError where views may be updated.
        return RetrofitUtil.getDemoApi().uploadImages(image).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 参加课堂
     */
    public Observable<ConfirmEntity> addClassroom(String signature, String sign, String timestamp, int classesId, long userId) {
        // Does not compute sign itself. The caller supplies it together with the timestamp, and
        // classesId and userId are forwarded unchanged.
        return RetrofitUtil.getDemoApi().addClassroom(signature, sign, timestamp, classesId, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课堂详情
     */
    public Observable<ClassroomDetailEntity> getClassroomDetail(String signature, String sign, String timestamp, int classroomId, long userId) {
        // Here classroomId is an int and userId a long. getClassroomTopic takes the opposite
        // types: a long classroomId and an int userId.
        return RetrofitUtil.getDemoApi().getClassroomDetail(signature, sign, timestamp, classroomId, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取课堂话题
     */
    public Observable<ClassroomTopicEntity> getClassroomTopic(String signature, String sign, String timestamp, int currentPage, String order, long classroomId, int userId) {
        // Paged by currentPage. order is sent as given, with no default applied.
        return RetrofitUtil.getDemoApi().getClassroomTopic(signature, sign, timestamp, currentPage, order, classroomId, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提问接口
     */
    public Observable<PutQuestionEntity> submitQuestion(String signature, String sign, String timestamp, String title, String content, int teacherId, int typeId, int classroomId, int topicType, int isPrivate, long userId, int score, int isPublicAnswer, int auditStatus) {
        // Every numeric field is converted with String.valueOf, so teacherId 7 is sent as "7". The
        // API's argument order differs from this method's: topicType, typeId, teacherId, title,
        // content, userId, score, isPublicAnswer, auditStatus, then classroomId and isPrivate
        // last.
        return RetrofitUtil.getDemoApi().putQuestion(signature, sign, timestamp, String.valueOf(topicType), String.valueOf(typeId), String.valueOf(teacherId), title, content, String.valueOf(userId), String.valueOf(score), String.valueOf(isPublicAnswer), String.valueOf(auditStatus)
                ,String.valueOf(classroomId), String.valueOf(isPrivate)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问答tag
     */
    public Observable<QuestionTagEntity> getQuestionTag(String signature, String sign, String timestamp) {
        // Sends only the signing values, with no filter or paging arguments.
        return RetrofitUtil.getDemoApi().getQuestionTag(signature, sign, timestamp).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问答类型
     */
    public Observable<QuestionTypeEntity> getQuestionType(String signature, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getQuestionType(signature, sign, timestamp).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问答老师
     */
    public Observable<QuestionTagEntity> getQuestionTeacher(String signature, String sign, String timestamp) {
        // Returns QuestionTagEntity, the same response type as getQuestionTag and getJoinClass.
        return RetrofitUtil.getDemoApi().getQuestionTeacher(signature, sign, timestamp).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课堂列表
     */
    public Observable<ClassroomEntity> getClassroom(String signature, String sign, String timestamp, String key, String teacherId, String classifyId, long topicType, int userId) {
        // key, teacherId and classifyId are strings sent as given, alongside a long topicType and
        // an int userId.
        return RetrofitUtil.getDemoApi().getClassroom(signature, sign, timestamp, key, teacherId, classifyId, topicType, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问答列表
     */
    public Observable<QuestionEntity> getQuestion(String signature, String sign, String timestamp, String order, String time, String key, int currentPage) {
        // order, time and key are passed through unchanged, and currentPage selects the page.
        return RetrofitUtil.getDemoApi().getQuestion(signature, sign, timestamp, order, time, key, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取话题列表
     */
    public Observable<TopicEntity> getTopic(String signature, String sign, String timestamp, String order, String time, String key, String typeId, long classId, int currentPage) {
        // typeId is a String and classId a long. Both are sent with the search fields and
        // currentPage.
        return RetrofitUtil.getDemoApi().getTopic(signature, sign, timestamp, order, time, key, typeId, classId, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据老师获取问题分类
     */
    public Observable<QuestionClassificationEntity> getQuestionTypeByTeacherId(String signature, String sign, String timestamp, int teacherId) {
        // teacherId becomes a decimal string, so 15 is sent as "15", because
        // getQuestionClassification takes it as a String.
        return RetrofitUtil.getDemoApi().getQuestionClassification(signature, sign, timestamp, String.valueOf(teacherId)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取话题详情
     */
    public Observable<TopicDetailEntity> getTopicDetail(String signature, String sign, String timestamp, long userId, String topicId) {
        // userId comes before topicId, both in this method and in the API call.
        return RetrofitUtil.getDemoApi().getTopicDetails(signature, sign, timestamp, userId, topicId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取话题评论列表
     */
    public Observable<TopicCommentEntity> getTopicComment(String signature, String sign, String timestamp, String topicId, int currentPage) {
        return RetrofitUtil.getDemoApi().getTopicComment(signature, sign, timestamp, topicId, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 回复话题
     */
    public Observable<TopicCommentEntity> submitComment(String signature, String sign, String timestamp, String topicId, int role, int rootId, String content, long userId) {
        // role and rootId are sent as ints. The response type is TopicCommentEntity, the same as
        // the comment list from getTopicComment.
        return RetrofitUtil.getDemoApi().submitTopicComment(signature, sign, timestamp, topicId, role, rootId, content, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞话题
     */
    public Observable<LikeTopicEntity> likeTopic(String signature, String sign, String timestamp, String id, String type) {
        // id and type are both passed as strings with no conversion.
        return RetrofitUtil.getDemoApi().likeTopic(signature, sign, timestamp, id, type).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏话题
     */
    public Observable<PublishEntity> topicCollect(String signature, String sign, String timestamp, String topicId, long userId) {
        // The response is parsed into PublishEntity.
        return RetrofitUtil.getDemoApi().topicCollect(signature, sign, timestamp, topicId, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 举报话题
     */
    public Observable<TopicCommentSubmitEntity> topicReport(String signature, String sign, String timestamp, String topicId, String content, String type, String userId) {
        // userId is a String here, while most other methods take it as a long or an int.
        return RetrofitUtil.getDemoApi().topicReport(signature, sign, timestamp, topicId, content, type, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取所有评论
     */
    public Observable<AllCommentEntity> getComment(String signature, String sign, String timestamp, String token, int userId, int currentPage) {
        // Sends both token and userId, paged by currentPage.
        return RetrofitUtil.getDemoApi().getAllComment(signature, sign, timestamp, token, userId, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取视频课程评论
     */
    public Observable<AllCommentEntity> getVideoComment(String topicId, int rootId, int currentPage) {
        // resetParams runs before any putParams. The sign below is computed from whatever the set
        // holds after these puts.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        // rootId and currentPage are signed as decimal strings, so rootId 0 is signed as "0", but
        // they go to the API as ints.
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        // The map is a TreeMap, so its entries are kept in key order whatever order they were put
        // in.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // sign covers the whole map as it stands here, so a field put after this line would not be
        // included.
        String sign = ParameterUtils.getSign(map);
        // A fixed constant string, the same value in every self-signing method.
        String signature = "YOUR_API_SIGNATURE";
        // The timestamp comes from the same map the sign was computed from, under
        // Constant.TIME_STAMP, a key this method never puts itself.
        String timestamp = map.get(Constant.TIME_STAMP);
        // Passes the same topicId, rootId and currentPage that were signed above.
        return RetrofitUtil.getDemoApi().getVideoAllComment(signature, sign, timestamp, topicId, rootId, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发布图文、语音、视频话题
     */
    public Observable<PublishTopicEntity> publishTopic(String signature, String sign, String timestamp, String audioUrl, String content, String duration, String imageUrl, String picList, String title, String videosUrl, String userId) {
        // All eleven fields are strings. The URLs, picList and duration are sent as given, and no
        // signing happens here.
        return RetrofitUtil.getDemoApi().publishTopic(signature, sign, timestamp, audioUrl, content, duration, imageUrl, picList, title, videosUrl, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发布视频话题
     */
    public Observable<PublishTopicEntity> publishVideoTopic(String title, String content, String videosUrl) {
        // The user id comes from PreferencesUtils under Constant.USERIDKEY, not from the caller.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Example: title "Demo" and userId 42 give fileName "Demo_42.mp4". The same string is both
        // signed and sent.
        String fileName = title + "_" + userId + ".mp4";
        ParameterUtils.resetParams();
        ParameterUtils.putParams("title", title);
        ParameterUtils.putParams("content", content);
        // videosUrl is signed under the key playUrl, while the API argument keeps the name
        // videosUrl.
        ParameterUtils.putParams("playUrl", videosUrl);
        ParameterUtils.putParams("fileName", fileName);
        // Signed as a decimal string but sent to the API as a long.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        String timestamp = map.get(Constant.TIME_STAMP);
        // Argument order is title, content, videosUrl, fileName, userId, matching the values put
        // above.
        return RetrofitUtil.getDemoApi().publishVideoTopic(signature, sign, timestamp, title, content, videosUrl, fileName, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传图片
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> image) {
        // Same multipart upload as uploadImages, but the response is parsed into ImgEntity.
        return RetrofitUtil.getDemoApi().updateImg(image).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课堂话题类型
     */
    public Observable<TopicTypeEntity> getClassesTopicType(String signature, String sign, String timestamp, String classesId) {
        // classesId is a String here, while addClassroom takes it as an int.
        return RetrofitUtil.getDemoApi().getClassesTopicType(signature, sign, timestamp, classesId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加入的班级列表
     */
    public Observable<QuestionTagEntity> getJoinClass(String signature, String sign, String timestamp, long userId) {
        // Takes only the signing values and a long userId.
        return RetrofitUtil.getDemoApi().getJoinClass(signature, sign, timestamp, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的课堂
     */
    public Observable<MyClassroomEntity> getMyClassroom(String signature, String sign, String timestamp, long userId, int currentPage) {
        // userId is sent before currentPage, one page per call.
        return RetrofitUtil.getDemoApi().getMyClassroom(signature, sign, timestamp, userId, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的话题
     */
    public Observable<ClassroomTopicEntity> getMyTopic(String signature, String sign, String timestamp, String token, String type, int currentPage) {
        // Sends both token and a String type, paged by currentPage.
        return RetrofitUtil.getDemoApi().getMyTopic(signature, sign, timestamp, token, type, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课堂课程
     */
    public Observable<ClassroomCourseEntity> getClassroomCourse(String signature, String sign, String timestamp, int classroomId) {
        // Takes an int classroomId with no paging argument.
        return RetrofitUtil.getDemoApi().getClassroomCourse(signature, sign, timestamp, classroomId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取视频话题
     */
    public Observable<TopicEntity> getVideoTopic(int currentPage, String order) {
        // The user id is read from preferences on every call, so it reflects whatever is stored at
        // call time.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        // String.valueOf turns a null order into the text "null" for signing.
        ParameterUtils.putParams("order", String.valueOf(order));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        String timestamp = map.get(Constant.TIME_STAMP);
        // Sends the raw order string and the long userId alongside the signed values.
        return RetrofitUtil.getDemoApi().getVideoTopic(signature, sign, timestamp, currentPage, order, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取话题详情
     */
    public Observable<TopicDetailEntity> getVideoTopicDetail(String topicId) {
        // Reads the user id the same way as getVideoTopic before signing.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        // The timestamp is read from the signed map, not generated here.
        String timestamp = map.get(Constant.TIME_STAMP);
        return RetrofitUtil.getDemoApi().getVideoTopicDetail(signature, sign, timestamp, topicId, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频课程举报
     */
    public Observable<TopicCommentSubmitEntity> videoTopicReport(String topicId, String content, int type) {
        // Reads the reporting user's id from preferences.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("content", content);
        // type is signed as a decimal string, so 2 is signed as "2", and sent to the API as an
        // int.
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        String timestamp = map.get(Constant.TIME_STAMP);
        // Argument order is topicId, content, type, userId, the same order the fields were put.
        return RetrofitUtil.getDemoApi().videoTopicReport(signature, sign, timestamp, topicId, content, type, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频课程点赞
     */
    public Observable<LikeTopicEntity> likeVideoTopic(String topicId) {
        // Only topicId and userId are signed for a like.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        String timestamp = map.get(Constant.TIME_STAMP);
        return RetrofitUtil.getDemoApi().likeVideoTopic(signature, sign, timestamp, topicId, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的视频课程
     */
    public Observable<TopicEntity> myVideoTopic(int which, int currentPage) {
        // which and currentPage are signed as strings but sent to the API as ints.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        String timestamp = map.get(Constant.TIME_STAMP);
        // Sends which, currentPage and the long userId after the signing values.
        return RetrofitUtil.getDemoApi().myVideoTopic(signature, sign, timestamp, which, currentPage, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频课程-获取话题评论列表
     */
    public Observable<TopicCommentEntity> getVideoTopicComment(String topicId, int currentPage) {
        // Unlike the other video-topic methods, this one reads no user id and signs only topicId
        // and currentPage.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        String timestamp = map.get(Constant.TIME_STAMP);
        // currentPage selects the page of comments for topicId.
        return RetrofitUtil.getDemoApi().getVideoTopicComment(signature, sign, timestamp, topicId, currentPage).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频课程话题回复
     */
    public Observable<TopicCommentEntity> commentVideoTopic(String content, int rootId, String topicId) {
        // Reads the commenting user's id from preferences.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("content", content);
        // rootId is signed under the key targetId, while the API call receives it as rootId.
        ParameterUtils.putParams("targetId", String.valueOf(rootId));
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String signature = "YOUR_API_SIGNATURE";
        String timestamp = map.get(Constant.TIME_STAMP);
        // Argument order is content, rootId, topicId, userId, sent after the signing values.
        return RetrofitUtil.getDemoApi().commentVideoTopic(signature, sign, timestamp, content, rootId, topicId, userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

}
