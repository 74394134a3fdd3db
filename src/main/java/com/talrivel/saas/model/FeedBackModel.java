/*
 * Requests of the feedback screens: app feedback with its photo upload (SysFeedBackActivity), the
 * course rating (FeedBackActivity) and the teacher rating (TeacherFeedBackActivity). All carry the
 * stored user id; the upload is a signed multipart form with one "fileupload" part per photo.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the signed requests of the feedback screens and returns each as an Observable scheduled
 * through Params.io. Each method reads the stored user id and builds the field map with
 * Params.sign. It then signs that map and reads its timestamp, so the sent fields, signature and
 * timestamp all come from one build. The photo upload signs only its two text fields, and the
 * files go alongside as extra parts.
 */
public class FeedBackModel {
    /** 上传反馈图片 */
    public Observable<ImgEntity> uploadImages(List<File> files) {
        String userId = String.valueOf(Params.userId());
        // Only params and userId are signed; privateKey, sign, timestamps and the file parts are
        // not in the map, so a new signed field has to be added both here and to the form below.
        TreeMap<String, String> map = Params.sign("params", "feedBackImg", "userId", userId);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Params.KEY)
                .addFormDataPart("sign", Params.sign(map))
                .addFormDataPart("timestamps", Params.time(map))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "feedBackImg");
        // One "fileupload" part per file, in list order; an empty list sends only the five text
        // parts.
        for (File file : files) {
            builder.addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // The built body is not sent whole: its list of parts goes to updateImg.
        return Params.io(RetrofitUtil.getDemoApi().updateImg(builder.build().parts()));
    }

    /** 提交意见反馈；联系方式和图片地址可为空 */
    public Observable<PublicEntity> submitFeedback(String context, String contact, String imageUrls) {
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("userId", userId, "context", context, "feedBackEmail", contact, "imageUrls", imageUrls);
        return Params.io(RetrofitUtil.getDemoApi().submitFeedback(Params.KEY, Params.sign(map), Params.time(map), userId, context, contact, imageUrls));
    }

    /** 课程评价 */
    public Observable<PublicEntity> commentCourse(String buyCourseId, String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("buyCourseId", buyCourseId, "courseId", courseId, "catalogId", catalogId,
                "userId", userId, "quality", quality, "teach", teach, "comment", comment, "feel", feel);
        return Params.io(RetrofitUtil.getDemoApi().commentCourse(Params.KEY, Params.sign(map), Params.time(map),
                buyCourseId, courseId, catalogId, userId, quality, teach, comment, feel));
    }

    /** 老师评分 */
    public Observable<PublicEntity> commentTeacher(String comment, int teach, int teacherId) {
        long userId = Params.userId();
        // teach, teacherId and the long userId go into sign as boxed Objects; the same values then
        // go unboxed to addTeacherComment.
        TreeMap<String, String> map = Params.sign("comment", comment, "teach", teach, "teacherId", teacherId, "userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().addTeacherComment(Params.KEY, Params.sign(map), Params.time(map), comment, teach, teacherId, userId));
    }
}
