/*
 * Requests of the exam-taking side of the question bank, for the exam screens' presenters (v2
 * ExamPresenter, ExamBeginPresenter, ExamAnalysisPresenter, ExamSitesPresenter, ExamFreeNextPresenter,
 * ExamPlanPresenter and the exam tab's ExamPresenter): starting a record (past paper, knowledge
 * point, custom paper, plan, in-class exercise), its questions page by page and its answer card,
 * saving single answers and the whole record, collections, notes and self-marking, the exam
 * subjects and the tab's statistics. The methods that take appKey, sign and timestamp send what the
 * caller signed; the others sign their own fields through ParameterUtils (sign, one reset-put-read
 * sequence at a time). Every Observable runs on the io scheduler and delivers on the main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.api.DemoApi;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CollectionQuestionEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamAnswerCardEntity;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamBeginModel {
    /**
     * This app key is sent as appKey by every method that signs its own fields here.
     */
    public static final String KEY = "YOUR_APP_KEY";

    /** The signed map of the given key/value pairs (null values are left out, as in the form). */
    public static TreeMap<String, String> sign(Object... pairs) {
        // ParameterUtils holds its parameters in shared static state, so it is reset first;
        // otherwise fields from an earlier request would be signed along with these.
        ParameterUtils.resetParams();
        // Keys and values alternate. With an odd number of arguments the trailing key has no
        // value, and the loop bound i + 1 < length drops it. Values are passed as objects, so
        // numbers such as a long user id go through ParameterUtils unchanged.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            ParameterUtils.putParams((String) pairs[i], pairs[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    /**
     * The signature must be computed from the same map that sign returned, so it covers exactly
     * the fields sent with the request.
     */
    public static String sig(TreeMap<String, String> map) {
        return ParameterUtils.getSign(map);
    }

    public static String ts(TreeMap<String, String> map) {
        // This reads the timestamp stored in the signed map, so the sent timeStamp matches the one
        // the signature was made over; it yields null if the map has no such entry.
        return map.get(Constant.TIME_STAMP);
    }

    /** The signed-in user's id, Constant.USERDEFAULTID for a guest. */
    public static long uid() {
        // This reads the id saved in preferences under USERIDKEY, falling back to USERDEFAULTID
        // when none is stored.
        return PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
    }

    static DemoApi api() {
        return RetrofitUtil.getDemoApi();
    }

    static <T> Observable<T> io(Observable<T> o) {
        // Requests run on the io scheduler and results arrive on the Android main thread, so
        // subscribers in presenters can update views directly.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ---- signed by the caller ----

    public Observable<ExamQuestionEntity> getExamQuestion(String appKey, String sign, String timeStamp, String userId,
                                                         String type, String examRecordId, String currentPage) {
        // This is a pass-through: appKey, sign and timeStamp must already match exactly the fields
        // given here, since nothing is re-signed.
        return io(api().getExamQuestion(appKey, sign, timeStamp, userId, type, examRecordId, currentPage));
    }

    public Observable<ExamQusDetailsEntity> getNewCourseExam(String appKey, String sign, String timeStamp, String courseId,
                                                            String catalogId, String userId, int planId) {
        return io(api().getNewCourseExam(appKey, sign, timeStamp, courseId, catalogId, userId, planId));
    }

    public Observable<ExamForCourseEntity> saveCourseExam(String appKey, String sign, String timeStamp, String courseId,
                                                         String catalogId, String userId, String examRecordId) {
        return io(api().saveCourseExam(appKey, sign, timeStamp, courseId, catalogId, userId, examRecordId));
    }

    public Observable<ExamAnswerCardEntity> getExamCard(String appKey, String sign, String timeStamp, String userId, String examRecordId) {
        return io(api().getExamCard(appKey, sign, timeStamp, userId, examRecordId));
    }

    public Observable<PublicEntity> saveQuestionRecord(String appKey, String sign, String timeStamp, String userId,
                                                      String examRecordId, String questionRecordId, String userAnswer) {
        return io(api().saveQuestionRecord(appKey, sign, timeStamp, userId, examRecordId, questionRecordId, userAnswer));
    }

    public Observable<PublicEntity> saveExamRecord(String appKey, String sign, String timeStamp, String userId,
                                                  String examRecordId, String examTime, String status, int cheat) {
        return io(api().saveExamRecord(appKey, sign, timeStamp, userId, examRecordId, examTime, status, cheat));
    }

    public Observable<CollectionQuestionEntity> questionCollection(String appKey, String sign, String timeStamp, long userId,
                                                                  int type, int examRecordId, int questionId) {
        return io(api().questionCollection(appKey, sign, timeStamp, userId, type, examRecordId, questionId));
    }

    // ---- signed here ----

    /** Opens an exam record: its kind, mode, time and paper rules, or the reason it cannot be taken. */
    public Observable<ExamQusDetailsEntity> startExam(int examRecordId) {
        // Both values are turned into strings once and that same text is signed and sent, so the
        // signature and the request cannot disagree.
        String u = String.valueOf(uid()), id = String.valueOf(examRecordId);
        TreeMap<String, String> m = sign("userId", u, "examRecordId", id);
        return io(api().startExam(KEY, sig(m), ts(m), u, id));
    }

    public Observable<AddMarksEntity> addExamMarks(String note, long questionRecordId) {
        long u = uid();
        // The note, the long record id and the long user id go into the signed map as objects but
        // are sent as their own typed parameters to addExamMarks.
        TreeMap<String, String> m = sign("note", note, "examQuestionRecordId", questionRecordId, "userId", u);
        return io(api().addExamMarks(KEY, sig(m), ts(m), note, questionRecordId, u));
    }

    public Observable<PublicEntity> examMarkScore(int questionRecordId, int type, int index, int score) {
        String u = String.valueOf(uid()), id = String.valueOf(questionRecordId), t = String.valueOf(type),
                i = String.valueOf(index), s = String.valueOf(score);
        // All five fields are signed as the same strings that are sent. The TreeMap orders them by
        // key, so the order of the pairs here doesn't affect the signature.
        TreeMap<String, String> m = sign("userId", u, "id", id, "type", t, "index", i, "score", s);
        return io(api().examMarkScore(KEY, sig(m), ts(m), u, id, t, i, s));
    }

    public Observable<PublicEntity> examMark(int examRecordId) {
        String u = String.valueOf(uid()), id = String.valueOf(examRecordId);
        TreeMap<String, String> m = sign("userId", u, "examRecordId", id);
        return io(api().examMark(KEY, sig(m), ts(m), u, id));
    }

    public Observable<ExamSelectSubject> getExamSubject() {
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("userId", u);
        return io(api().getExamSubject(KEY, sig(m), ts(m), u));
    }

    public Observable<ExamSelectSubject> setSubject(String subjectIds) {
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("userId", u, "subjectIds", subjectIds);
        return io(api().setSubject(KEY, sig(m), ts(m), u, subjectIds));
    }

    public Observable<ExamSitesEntity> getTestSite(String subjectIds) {
        // No user id is signed or sent here; the test sites depend only on the given subject ids.
        TreeMap<String, String> m = sign("subjectIds", subjectIds);
        return io(api().getTestSite(KEY, sig(m), ts(m), subjectIds));
    }

    public Observable<CreateCustomExamEntity> startPointExam(String pointId, String subjectIds, int mode, String filtration, String number) {
        String u = String.valueOf(uid());
        // The mode is signed as an int object, while the other fields are signed as strings,
        // matching how each is passed to startPointExam.
        TreeMap<String, String> m = sign("userId", u, "pointId", pointId, "subjectIds", subjectIds, "mode", mode,
                "filtration", filtration, "number", number);
        return io(api().startPointExam(KEY, sig(m), ts(m), u, pointId, subjectIds, mode, filtration, number));
    }

    public Observable<QuestionType> getExamQuestionType() {
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("userId", u);
        return io(api().getExamQuestionType(KEY, sig(m), ts(m), u));
    }

    public Observable<CreateCustomExamEntity> startExamFreeCustom(String custom) {
        String u = String.valueOf(uid());
        TreeMap<String, String> m = sign("userId", u, "custom", custom);
        return io(api().startExamFreeCustom(KEY, sig(m), ts(m), u, custom));
    }

    public Observable<ExamPlanEntity> getExamPlan(String keyword, String status, int currentPage) {
        long u = uid();
        // The empty subjectIds and year fields are signed as well as sent. Every field of the
        // request takes part in the signature, including the empty ones.
        TreeMap<String, String> m = sign("subjectIds", "", "typeStatus", status, "year", "", "name", keyword,
                "userId", u, "currentPage", currentPage);
        return io(api().getExamPlan(KEY, sig(m), ts(m), "", status, "", keyword, u, currentPage));
    }

    public Observable<PublicEntity> respondExamPlan(int examPlanId) {
        long u = uid();
        TreeMap<String, String> m = sign("examPlanId", examPlanId, "userId", u);
        return io(api().respondExamPlan(KEY, sig(m), ts(m), examPlanId, u));
    }

    public Observable<CreateCustomExamEntity> startExamPlan(int examPlanId, int examPlanType) {
        long u = uid();
        // Fixed values planId 0 and examSource 2 are both signed and sent, alongside the caller's
        // plan id and plan type.
        TreeMap<String, String> m = sign("examPlanId", examPlanId, "planId", 0, "examSource", 2, "type", examPlanType, "userId", u);
        return io(api().startExamPlan(KEY, sig(m), ts(m), examPlanId, 0, 2, examPlanType, u));
    }

    public Observable<CreateCustomExamEntity> continueExamPlan(int examPlanId) {
        long u = uid();
        TreeMap<String, String> m = sign("examPlanId", examPlanId, "planId", 0, "userId", u);
        // Continuing a plan signs and sends planId 0 like startExamPlan does, but it sends no
        // examSource or type.
        return io(api().continueExamPlan(KEY, sig(m), ts(m), examPlanId, 0, u));
    }

    /**
     * This returns the ExamSelectSubject of the com.talrivel.saas.entity package, a different type
     * from the exam.entity one returned by getExamSubject.
     */
    public Observable<com.talrivel.saas.entity.ExamSelectSubject> getSelectSubject() {
        long u = uid();
        TreeMap<String, String> m = sign("userId", u);
        return io(api().getSelectSubject(KEY, sig(m), ts(m), u));
    }

    public Observable<ExamCountEntity> getExamUserData() {
        long u = uid();
        TreeMap<String, String> m = sign("userId", u);
        return io(api().getExamUserData(KEY, sig(m), ts(m), u));
    }

    public Observable<ExamChartEntity> getExamCount(int period) {
        long u = uid();
        TreeMap<String, String> m = sign("period", period, "userId", u);
        // The period is signed and sent unchanged together with the user id.
        return io(api().getExamCount(KEY, sig(m), ts(m), period, u));
    }
}
