/*
 * Links the classwork screens to their presenter. Each Presenter request has a matching View
 * callback that carries isReady and message, so success and failure reach the same method. The
 * View callbacks are empty defaults, so each screen overrides only the ones it uses.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.exam.entity.ClassworkEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;

import java.util.List;

public interface ClassworkContract {
    interface View extends BaseViewI<ClassworkEntity> {

        default void setClassworkList(boolean isReady, String message, List<ClassworkEntity.ListBean> data, boolean isEmpty) {
        }

        default void setClassworkCount(boolean isReady, String message, String pending, String submitted) {
        }

        default void setSubmittedList(boolean isReady, String message, List<ClassworkEntity.ListBean> data, boolean isEmpty) {
        }

        default void setClassworkDetail(boolean isReady, String message, ClassworkEntity.ExamRecordBean examRecordBean) {
        }

        /**
         * Along with the card list and texts, the result carries examType and examRecordId; the
         * report screen keeps these for its later parse requests.
         */
        default void setClassworkResult(boolean isReady, String message, List<ClassworkEntity.CardMapBean.CardDataListBean> data, String source, String rank, int examType, int examReocrdId) {
        }

        default void setClassworkParse(boolean isReady, String message, ExamQuestionEntity entity, int examType, int examRecordId, int questionIndex) {
        }
    }

    interface Presenter {
        void getClassworkList(String status, int number);

        void getClassworkCount();

        void getSubmittedList(int currentPage, int classworkId);

        void getClassworkDetail(int classworkId);

        void getClassworkResult(int classworkId);

        /**
         * The report screen calls this once per page with the same questionIndex, and reads
         * examType, examRecordId and questionIndex back from setClassworkParse to ask for the next
         * page.
         */
        void getClassworkParse(int examType, int examRecordId, int currentPage, int questionIndex);
    }
}
