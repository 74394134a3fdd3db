/*
 * Requests of one question's page and its replies (QuestionPresenter, AllReplyPresenter): the
 * question, its like, its replies and the replies under one reply, who watches it, a reply and a
 * follow-up question. Fields are signed through ParameterUtils; requests run on the io scheduler
 * and answer on the main thread. The user id is the stored one.
 */
package com.talrivel.saas.model;

import static com.talrivel.saas.model.SettlementModel.io;
import static com.talrivel.saas.model.SettlementModel.sign;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

public class QuestionModel {
    /**
     * Sent as the first argument of every request here, ahead of the signature and timestamp; it
     * is not one of the signed fields.
     */
    private static final String KEY = "YOUR_APP_KEY";

    /** 问题详情 */
    public Observable<QuestionTeacherDetailEntity> getQuestionDetail(String questionId) {
        // The stored id is read once into a local, so the value that is signed and the value sent
        // as the userId argument are the same string.
        String userId = userId();
        // sign (SettlementModel) resets the shared ParameterUtils set and then puts these pairs,
        // so the signature covers only this request's fields. The signature and the timestamp are
        // both taken from this same map, so the map must be built before the request call.
        TreeMap<String, String> map = sign("userId", userId, "questionId", questionId);
        return io(RetrofitUtil.getDemoApi().getQuestionDetailData(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, questionId));
    }

    /** 点赞或取消点赞问题 */
    public Observable<PublicEntity> questionLike(String questionId) {
        String userId = userId();
        TreeMap<String, String> map = sign("userId", userId, "questionId", questionId);
        // Same request shape as the detail. No like state is sent, so the request does not say
        // whether it likes or unlikes.
        return io(RetrofitUtil.getDemoApi().questionLike(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, questionId));
    }

    /** 问题的回复列表 */
    public Observable<QuestionListEntity> getReplyList(String questionId, int currentPage) {
        // The page is signed as its decimal text (page 3 becomes "3") but sent as the int itself,
        // so both carry the same number.
        TreeMap<String, String> map = sign("questionId", questionId, "currentPage", String.valueOf(currentPage));
        return io(RetrofitUtil.getDemoApi().getCommentListByQuestionId(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), questionId, currentPage));
    }

    /** 某条回复下的全部回复 */
    public Observable<AllReplyEntity> getChildReplyList(String replyId, String currentPage) {
        // Unlike getReplyList, the page arrives as a String and is signed and sent unchanged.
        TreeMap<String, String> map = sign("replyId", replyId, "currentPage", currentPage);
        return io(RetrofitUtil.getDemoApi().getChildReplyListByReplyId(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), replyId, currentPage));
    }

    /** 围观列表 */
    public Observable<QuestionAttendEntity> getAttendList(String questionId) {
        TreeMap<String, String> map = sign("questionId", questionId);
        return io(RetrofitUtil.getDemoApi().getLookListByQuestionId(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), questionId));
    }

    /** 回复问题（parentId 0）或回复某条回复 */
    public Observable<PublicEntity> comment(String questionId, String content, String parentId, String toUserId) {
        String userId = userId();
        // The content is signed under "replyContext". parentId and toUserId are signed as given,
        // so a reply to the question itself still signs both fields.
        TreeMap<String, String> map = sign("userId", userId, "questionId", questionId, "replyContext", content, "parentId", parentId, "toUserId", toUserId);
        return io(RetrofitUtil.getDemoApi().comment(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, questionId, content, parentId, toUserId));
    }

    /** 追问 */
    public Observable<PublicEntity> againAsk(String questionId, String content) {
        String userId = userId();
        // The follow-up text is signed under "addContext", not under the "replyContext" name that
        // comment uses.
        TreeMap<String, String> map = sign("userId", userId, "questionId", questionId, "addContext", content);
        return io(RetrofitUtil.getDemoApi().againAsk(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, questionId, content));
    }

    /**
     * Reads the stored long under Constant.USERIDKEY and turns it into text, e.g. 1024 becomes
     * "1024". SettlementModel has the same helper, so both classes read the same key.
     */
    private static String userId() {
        return String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }
}
