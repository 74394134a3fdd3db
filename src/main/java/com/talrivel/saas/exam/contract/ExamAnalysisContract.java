/*
 * Links the question analysis (ExamAnalysisActivity) and the note editor (AddMarksActivity) to
 * ExamAnalysisPresenter: collecting a question, self-marking (one score, then the whole record)
 * and saving a note. Each answers through the View method of its kind with a success flag and a
 * message; the View methods are empty defaults.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface ExamAnalysisContract {
    interface View extends BaseViewI<PublicEntity> {
        default void questionCollection(boolean success, String msg, boolean collected) {
        }

        default void markScored(boolean success, String msg) {
        }

        default void markFinished(boolean success, String msg) {
        }

        default void noteSaved(boolean success, String msg, String note) {
        }
    }

    interface Presenter {
        void questionCollection(int type, int examRecordId, int questionId);

        /** type 1 a whole question, 2 one sub-question (index from 1). */
        void examMarkScore(int questionRecordId, int type, int index, int score);

        void examMark(int examRecordId);

        void addExamMarks(String note, long questionRecordId);
    }
}
