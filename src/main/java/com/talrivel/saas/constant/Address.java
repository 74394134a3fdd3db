/*
 * Holds the addresses the app talks to. BASE_URL is the API root that RetrofitUtil reads on every
 * call, so the tests and the start command can point it at the backend stand-in. H5URL is the
 * tenant's web domain; SplashActivity, ScannerSelectionPlatformActivity and DemoApplication set it,
 * and the page paths below are appended to it by the screens that open web pages. LIVE_ID is the
 * tenant's live account, used when the server sends none.
 */
package com.talrivel.saas.constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Address {
    /** API root, ends with "/"; DemoApi paths are resolved against it. */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    /** The tenant's H5 domain, ends with "/". */
    public static String H5URL = "https://h5.tenant.example/";
    /** The tenant's live account id. */
    public static String LIVE_ID = "";
    /** Whether face verification is offered (personal centre row, certificate flow). */
    public static boolean kOpenCheckFace = true;
    /** Milliseconds between two study-record posts while a lesson is open. */
    public static int INTERVAL_SEND_RECORD = 30 * 1000;

    public static final String ADDRESS_URL = "me/address";
    public static final String ACCOUNT_URL = "me/account";
    public static final String VIDEO_ACCOUNT_URL = "me/videoAccount";
    public static final String INTEGRAL_URL = "me/integral";
    public static final String MY_CERTIFICATE = "me/certificate";
    public static final String MY_COLLECT = "me/collect";
    public static final String MY_COMMENT = "me/comment";
    public static final String MY_EXAM_PLAN = "me/examPlan";
    public static final String MY_FEEDBACK = "me/feedback";
    public static final String MY_FORM = "me/form";
    public static final String MY_NOTE = "me/note";
    public static final String MY_TASK_LIST = "me/task";
    public static final String STUDY_RECORD = "study/record";
    public static final String STUDY_TREND = "study/trend";
    public static final String STUDY_RANKING = "study/ranking";
    public static final String DOC_LIBRARY = "study/docLibrary";
    /** Picture check page; it calls window.android.verifySuccess() when passed. */
    public static final String VER_CODE = "verify/code";
    /** Promoter invitation page; the invite key follows. */
    public static final String SHARE_KEY = "agent/invite?shareKey=";

    public static String LIVE_SCHEDULE_URL_LEVEL2(boolean level2) {
        return "live/schedule?level2=" + level2;
    }

    public static String STUDY_EXAM_RECORD(Object courseId, String courseType) {
        return "study/examRecord?courseId=" + courseId + "&courseType=" + enc(courseType);
    }

    public static String ADD_FORM(Object formId, Object dataId, Object courseType) {
        return "form/add?formId=" + formId + "&dataId=" + dataId + "&courseType=" + enc(String.valueOf(courseType));
    }

    public static String REVIEW_FORM(Object reviewId, Object formId, Object dataId) {
        return "form/review?reviewId=" + reviewId + "&formId=" + formId + "&dataId=" + dataId;
    }

    public static String EXAM_PAPER_SHARE(Object score, String name, String shareUrl) {
        return "share/examPaper?score=" + score + "&name=" + enc(name) + "&url=" + enc(shareUrl);
    }

    /** Poster page for a share: type, cover image, caption, link and a time text. */
    public static String appendPosterUrl(int type, String cover, String title, String shareUrl, String time) {
        return "share/poster?type=" + type + "&cover=" + enc(cover) + "&title=" + enc(title)
                + "&url=" + enc(shareUrl) + "&time=" + enc(time);
    }

    private static String enc(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
