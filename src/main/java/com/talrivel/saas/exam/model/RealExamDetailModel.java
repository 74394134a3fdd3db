/*
 * Supplies the requests behind a real-exam detail screen: fetching one paper's detail, creating a
 * free order, starting the exam, and asking whether face or real-name verification is needed. Each
 * method hands the caller's app key, signature and timestamp straight to the shared API client. It
 * returns an Observable that runs on the io scheduler and emits on the Android main thread.
 * Nothing is stored between calls, and no request goes out until the caller subscribes.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.tencentface.FaceControlEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 真题详情页
 */
public class RealExamDetailModel {

    /**
     * 获取试卷详情
     */
    public Observable<ExamPaperDataEntity> getExamPaperDetail(String appKey, String signatureStr, String timeStamp
            , int paperType, long paperId) {
        // paperType and paperId are passed in the numeric types the caller gave, with no string
        // conversion, unlike the face-check call below.
        return RetrofitUtil.getDemoApi().getRealExamPaperDetail(appKey, signatureStr, timeStamp
                , paperType, paperId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开放真题集创建免费订单
     */
    public Observable<PublicEntity> createFreeOrder
    (String appKey, String signatureStr, String timeStamp, String userId, String subjectId
            , String examId, String paperId) {

        return RetrofitUtil.getDemoApi().createFreeOrder(appKey, signatureStr, timeStamp
                , userId, subjectId, examId, paperId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建考试
     */
    public Observable<CreateCustomExamEntity> startTrueExam(String appKey, String signatureStr, String timeStamp
            , String userId, String id) {
        return RetrofitUtil.getDemoApi().startTrueExam(appKey, signatureStr, timeStamp
                , userId, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看试卷是否需要人脸验证
     */
    public Observable<FaceControlEntity> isNeedFaceCheck(String appKey, String signatureStr, String timeStamp, int type,
                                                         int examId, String userId) {
        // examId is turned into its decimal string before sending, so 7 becomes "7"; the returned
        // entity tells the caller whether a face check is required.
        return RetrofitUtil.getDemoApi().needCheckFace(appKey, signatureStr, timeStamp, type,
                String.valueOf(examId), userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看用户是否已实名认证
     */
    public Observable<PublicEntity> isRealNameVerified(String appKey, String signatureStr, String timeStamp,
                                               String userId) {
        return RetrofitUtil.getDemoApi().checkUser(appKey, signatureStr, timeStamp,
                String.valueOf(userId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
