/*
 * Links the mistake and collection books to their presenter: the two book tabs (ErrorFragment,
 * CollectionFragment: overview and practice from a book) and the question list of one book
 * (ErrorAndCollectionParsingActivity: pages, then the chain findQuestion -> startQuestionParsing
 * -> getQuestions that gathers one question's analysis). Each request answers through the View
 * method of the same name with a success flag and the server's message; the View methods are
 * empty defaults, so each screen overrides the ones it uses.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;

import java.util.List;

public interface ErrorAndCollectionParsingContract {
    interface View extends BaseViewI<ErrorAndCollectionEntity> {
        default void setList(boolean success, String msg, boolean hasNextPage, List<ErrorAndCollectionEntity.EntityBean.ExamListBean> examList) {
        }

        /** questionId is the preview record made for the question, which startQuestionParsing opens. */
        default void findCurrentQuestionParsing(boolean success, String msg, int questionId) {
        }

        default void startQuestionParsing(boolean success, String msg, ExamQusDetailsEntity examQusDetailsEntity) {
        }

        default void setQuestions(boolean success, String msg, ExamQuestionEntity examQuestionEntity) {
        }

        /** Every question of the book, each with the exam kind it came from. */
        default void setBookInfo(boolean success, String msg, List<ErrorAndCollectionEntity.EntityBean.ExamListBean> all) {
        }

        default void startBookExam(boolean success, String msg, CreateCustomExamEntity.EntityBean record) {
        }
    }

    interface Presenter {
        void getErrorList(long userId, int orderType, int type, int currentPage);

        void getCollectionList(long userId, int orderType, int type, int currentPage);

        void findQuestion(long userId, int questionId);

        void startQuestionParsing(long userId, int examRecordId);

        void getQuestions(long userId, int examType, int examRecordId, int questionId, int currentPage);

        /** error true: the mistake book, false: the collection book. */
        void getBookInfo(boolean error);

        void startBookExam(boolean error, String subjectIds, int mode, int type, String number);
    }
}
