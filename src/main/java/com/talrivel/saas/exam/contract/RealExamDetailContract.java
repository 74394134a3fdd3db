/*
 * Links the real-exam paper detail screen to its presenter. It offers the same order, verification
 * and start steps as the paper list contract, but for one paper loaded by id. Each result comes
 * back to a View method with isReady and message. No method has a default.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;

/**
 * Description 真题试卷详情
 */

public interface RealExamDetailContract {
    interface Presenter {
        
        /**
         * 获取试卷详情
         *
         * @param examId examId
         */
        void getExamPaperDetail(int examId);

        /**
         * 创建自定义考试
         *
         * @param examId  examId
         */
        void startExam(String examId);

        /**
         * 免费创建试卷
         *
         * @param examId   examId
         * @param idcard   idcard
         * @param phone    phone
         * @param name     name
         * @param isFreeTo //是否免费 1是免费
         */
        void createFreeOrder(String examId, String idcard, String phone, String name, int isFreeTo);

        /**
         * 是否实名认证
         *
         * @param examId examId
         */
        void isRealNameVerified(int examId);

        /**
         * 是都需要人脸识别
         *
         * @param examId   examId
         * @param urlName  urlName
         * @param examType examType
         */
        void isNeedFaceCheck(int examId, int examType, String urlName);
    }

    interface View extends BaseViewI<ExamPaperDataEntity> {
        /**
         * 设置试卷详情
         *
         * @param isReady isReady
         * @param message message
         * @param bean    bean
         */
        void setExamPaperDetail(boolean isReady, String message, ExamPaperDataEntity.EntityBean bean);

        /**
         * 免费创建订单
         *
         * @param isReady isReady
         * @param message message
         * @param examId  examId
         */
        void onFreeOrder(boolean isReady, String message, int examId);

        /**
         * 需要人脸识别
         *
         * @param isReady     isReady
         * @param message     message
         * @param examId      examId
         * @param faceVerfied faceVerfied
         */
        void needFaceCheck(boolean isReady, String message, int examId, boolean faceVerfied);

        /**
         * 开始考试
         *
         * @param isReady             isReady
         * @param message             message
         * @param customExamEntityBean customExamEntityBean
         */
        void onStartExam(boolean isReady, String message, CreateCustomExamEntity customExamEntityBean);

        /**
         * 实名验证
         *
         * @param isReady isReady
         * @param message message
         * @param isError isError
         * @param examId  examId
         */
        void realNameVerified(boolean isReady, String message, boolean isError, int examId);
    }
}
