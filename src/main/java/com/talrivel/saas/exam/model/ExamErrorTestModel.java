/*
 * Requests of the mistake book and the collection book, for ExamErrorTestPresenter,
 * ErrorAndCollectionParsingPresenter and ErrorCorrectionPresenter: practice made from the wrong
 * (or collected) questions of a subject, the overviews and pages of both books, the preview record
 * behind one question's analysis and its questions, and the error report of a question with its
 * uploaded pictures. Signed and scheduled as in ExamBeginModel.
 */
package com.talrivel.saas.exam.model;

import static com.talrivel.saas.exam.model.ExamBeginModel.KEY;
import static com.talrivel.saas.exam.model.ExamBeginModel.api;
import static com.talrivel.saas.exam.model.ExamBeginModel.io;
import static com.talrivel.saas.exam.model.ExamBeginModel.sig;
import static com.talrivel.saas.exam.model.ExamBeginModel.sign;
import static com.talrivel.saas.exam.model.ExamBeginModel.ts;
import static com.talrivel.saas.exam.model.ExamBeginModel.uid;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.FindQuestionEntity;

import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * These methods use the shared helpers of ExamBeginModel: each one builds its own signed map and
 * passes the signature and timestamp taken from that same map.
 */
public class ExamErrorTestModel {

    /** Practice of the subject's wrong questions; mode 1 in order, 2 at random, 3 most often wrong. */
    public Observable<CreateCustomExamEntity> startErrorExam(String subjectIds, String mode) {
        String u = String.valueOf(uid());
        // The pairs are listed in a different order from the call arguments. This is harmless
        // because the TreeMap sorts them by key before signing.
        TreeMap<String, String> m = sign("userId", u, "mode", mode, "subjectIds", subjectIds);
        return io(api().startErrorExam(KEY, sig(m), ts(m), u, mode, subjectIds));
    }

    public Observable<ErrorAndCollectionEntity> getErrorInfo() {
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("userId", u);
        return io(api().getErrorInfo(KEY, sig(m), ts(m), u));
    }

    public Observable<CollectionBaseInfoEntity> getCollectionInfo() {
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("userId", u);
        return io(api().getCollectionInfo(KEY, sig(m), ts(m), u));
    }

    public Observable<ErrorAndCollectionEntity> getList(boolean error, long userId, int orderType, int type, int currentPage) {
        // Both books sign the same four fields; the flag only picks the endpoint. The caller
        // supplies the user id here instead of uid().
        TreeMap<String, String> m = sign("userId", userId, "orderType", orderType, "type", type, "currentPage", currentPage);
        return io(error ? api().getErrorList(KEY, sig(m), ts(m), userId, orderType, type, currentPage)
                : api().getCollectionList(KEY, sig(m), ts(m), userId, orderType, type, currentPage));
    }

    /** Practice from the wrong (error) or collected questions of one exam kind. */
    public Observable<FindQuestionEntity> startBookExam(boolean error, String subjectIds, int mode, int type, String number) {
        long u = uid();
        // One signed map serves either endpoint. true starts practice from wrong questions and
        // false from collected ones, each with the same subjectIds, mode, type and number.
        TreeMap<String, String> m = sign("userId", u, "subjectIds", subjectIds, "mode", mode, "type", type, "number", number);
        return io(error ? api().startErrorQuestionExam(KEY, sig(m), ts(m), u, subjectIds, mode, type, number)
                : api().startCollectionExam(KEY, sig(m), ts(m), u, subjectIds, mode, type, number));
    }

    public Observable<FindQuestionEntity> findQuestion(long userId, int questionId) {
        // The caller passes the user id. The answer's entity id is what the presenter forwards as
        // the preview record id.
        TreeMap<String, String> m = sign("userId", userId, "questionId", questionId);
        return io(api().findQuestion(KEY, sig(m), ts(m), userId, questionId));
    }

    public Observable<ExamQusDetailsEntity> startQuestionParsing(long userId, long examRecordId) {
        // The preview flag "1" is signed and sent, so the record is opened in preview form rather
        // than as a new attempt.
        TreeMap<String, String> m = sign("userId", userId, "examRecordId", examRecordId, "preview", "1");
        return io(api().startQuestionParsing(KEY, sig(m), ts(m), userId, examRecordId, "1"));
    }

    public Observable<ExamQuestionEntity> getParsingQuestion(long userId, int type, int examRecordId, int questionId, int currentPage) {
        String u = String.valueOf(userId), t = String.valueOf(type), r = String.valueOf(examRecordId), p = String.valueOf(currentPage);
        // The question id is signed as an int while the other ids are signed as strings; each is
        // sent in the same form it was signed in.
        TreeMap<String, String> m = sign("userId", u, "type", t, "examRecordId", r, "questionId", questionId, "preview", "1", "currentPage", p);
        return io(api().getParsingQuestion(KEY, sig(m), ts(m), u, t, r, questionId, "1", p));
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        // The picture upload is the only request here that is neither signed nor given an app key;
        // it carries only the multipart parts built by the caller.
        return io(api().updateImg(parts));
    }

    public Observable<PublicEntity> errorCorrection(String questionId, String content, String images) {
        String u = String.valueOf(uid());
        // The image addresses travel as one string and are signed like the other fields. The
        // request goes through the api method spelled errorCurrection.
        TreeMap<String, String> m = sign("userId", u, "questionId", questionId, "content", content, "images", images);
        return io(api().errorCurrection(KEY, sig(m), ts(m), u, questionId, content, images));
    }
}
