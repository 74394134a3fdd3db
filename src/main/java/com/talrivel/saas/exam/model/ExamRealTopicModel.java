/*
 * Wraps the remote exam-paper endpoints so a caller can list papers, read subject categories,
 * create a free order, start an exam, and run the face and real-name checks. Each method forwards
 * its arguments to the shared API client, including an app key, signature and timestamp that the
 * caller must already have computed. Each method returns the request as an Observable. The network
 * work runs on the RxJava io scheduler and results arrive on the Android main thread, so
 * subscribers may update views directly. The class holds no state, so one instance can serve any
 * number of calls.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.tencentface.FaceControlEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 真题集数据
 */
public class ExamRealTopicModel {
    
    /**
     * 考试列表
     */
    public Observable<ExamListEntity> getExamPaperList(String appKey, String signatureStr, String timeStamp, String pageNum
            , String type, String subjectId, String price, String userId) {

        // The arguments are reordered for the API call: userId moves ahead of type, and pageNum
        // moves between type and subjectId, so callers must follow this method's parameter order,
        // not the API's.
        return RetrofitUtil.getDemoApi().getExamListData(appKey, signatureStr, timeStamp
                , userId, type, pageNum, subjectId, price)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 科目分类
     */
    public Observable<SubjectTypeEntity> getSubjectType(String appKey, String signatureStr, String timeStamp){
        return RetrofitUtil.getDemoApi().getSubjectData(appKey,signatureStr,timeStamp)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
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
        // The int examId is sent as its decimal string, so 42 becomes "42", while type stays an
        // int.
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
