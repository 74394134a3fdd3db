/*
 * Links the real-exam paper list to its presenter. The presenter loads a paged list and the
 * subject types, checks real-name and face status, creates free orders and starts exams. Each
 * request answers through a View method that carries isReady and message. No method has a default,
 * so both sides must implement everything.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;

import java.util.List;
import java.util.Map;

/**
 * Description 真题
 */

public interface ExamRealTopicContract {
    interface Presenter {
        
        /**
         * 获取考试试卷列表
         *
         * @param mSubjectId subjectId
         * @param mTypeId    typeId
         * @param keyword    keyword
         * @param currentPage currentPage
         */
        void getExamPaperList(String mSubjectId, String mTypeId, String keyword, int currentPage);

        /**
         * 获取科目类型
         */
        void getSubjectType();

        /**
         * 创建自定义考试
         *
         * @param examId  examId
         */
        void startExam(String examId);

        /**
         * 免费创建试卷
         *
         * @param examId  examId
         * @param name    name
         * @param phone   phone
         * @param idcard  idcard
         * @param examType examType
         */
        void createFreeOrder(String examId, String name, String phone, String idcard, int examType);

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

    interface View extends BaseViewI<ExamListEntity> {

        /**
         * 设置考试试卷列表
         *
         * @param isReady    isReady
         * @param message    message
         * @param data       data
         * @param isEmpty    isEmpty
         * @param isFirstPage isFirstPage
         * @param sectionStr sectionStr
         */
        void setExamPaperList(boolean isReady, String message, List<ExamListEntity.EntityBean.ListBean> data, boolean isEmpty, boolean isFirstPage, String sectionStr);

        /**
         * Subject types arrive as lists grouped under String keys.
         */
        void setSubjectType(boolean isReady, String message, Map<String, List<SubjectTypeEntity.EntityBean>> subjectType);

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
