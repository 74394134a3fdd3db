/*
 * Shared names and codes of the app: preference keys (PreferencesUtils), Intent and Bundle extra
 * keys (each key is its own name, except COURSEID, which several screens also read as the literal
 * "courseId"), and values that are compared with each other or with what the server sends:
 * material and order types, pay types, exam messages, directory flags and EventBus what codes.
 */
package com.talrivel.saas.util;

public class Constant {
    // ---- user and tenant preferences ----
    public static final String USERIDKEY = "USERIDKEY";
    /** Stored user id when nobody is logged in (also what PreferencesUtils.getLong returns by default). */
    public static final int USERDEFAULTID = 0;
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_NAME_KEY = "USER_NAME_KEY";
    public static final String USER_HEAD_URL = "USER_HEAD_URL";
    public static final String USER_MOBILE = "USER_MOBILE";
    public static final String USER_LOGIN_TOKEN = "USER_LOGIN_TOKEN";
    public static final String SESSIONID = "SESSIONID";
    public static final String REAL_NAME = "REAL_NAME";
    public static final String ID_NO = "ID_NO";
    public static final String INSTALL_ID = "INSTALL_ID";
    public static final String FIRSTINSTALL = "FIRSTINSTALL";
    public static final String CLEAR_USER_ID = "CLEAR_USER_ID";
    public static final String LASTHITORY = "LASTHITORY";
    public static final String SELECTED = "SELECTED";
    public static final String ONLY_WIFI = "ONLY_WIFI";
    public static final String H5URL = "H5URL";
    public static final String LIVE_ID = "LIVE_ID";
    public static final String SHOP_ID = "SHOP_ID";
    public static final String SHOP_KEY = "SHOP_KEY";
    public static final String SHOP_NAME = "SHOP_NAME";
    public static final String VIDEO_USER_ID = "VIDEO_USER_ID";
    public static final String VIDEO_API_KEY = "VIDEO_API_KEY";

    /** Key of the request timestamp in ParameterUtils' map; the same name as the form field. */
    public static final String TIME_STAMP = "timestamps";

    // ---- extra keys ----
    public static final String COURSEID = "courseId";
    public static final String CATALOG_ID = "CATALOG_ID";
    public static final String CATALOG_NAME = "CATALOG_NAME";
    public static final String COURSE_NAME = "COURSE_NAME";
    public static final String COURSE_TYPE_KEY = "COURSE_TYPE_KEY";
    public static final String COURSE_IMG_KEY = "COURSE_IMG_KEY";
    public static final String COURSE_URL_KEY = "COURSE_URL_KEY";
    public static final String COURSE_NUM = "COURSE_NUM";
    public static final String COURSE_STU_NUM = "COURSE_STU_NUM";
    public static final String COURSE_TEACHER = "COURSE_TEACHER";
    public static final String COURSE_TIME = "COURSE_TIME";
    public static final String COURSE_CONTENT = "COURSE_CONTENT";
    public static final String COURSE_CURRENT_DURATION_KEY = "COURSE_CURRENT_DURATION_KEY";
    public static final String COURSE_DIR_DATA = "COURSE_DIR_DATA";
    public static final String COURSE_DIR_INDEX = "COURSE_DIR_INDEX";
    public static final String DIR_INDEX_INFO = "DIR_INDEX_INFO";
    public static final String PACKCOURSE_ID = "PACKCOURSE_ID";
    public static final String PARENT_INDEX = "PARENT_INDEX";
    public static final String DOWNLOAD_VIDEOCODE = "DOWNLOAD_VIDEOCODE";
    public static final String FROM_DOWNLOADED = "FROM_DOWNLOADED";
    public static final String AUDIO_VIDEO_DURATION = "AUDIO_VIDEO_DURATION";
    public static final String SHARE_MESSAGE = "SHARE_MESSAGE";
    public static final String CLASS_ID_KEY = "CLASS_ID_KEY";
    public static final String TEACHERID_KEY = "TEACHERID_KEY";
    public static final String IS_QUESTION = "IS_QUESTION";
    public static final String QUESTIONID_KEY = "QUESTIONID_KEY";
    public static final String QUESTION_CONTENT = "QUESTION_CONTENT";
    public static final String TARGET_REPLY_ID = "TARGET_REPLY_ID";
    public static final String TO_USER_ID = "TO_USER_ID";
    public static final String REPLY_DATE = "REPLY_DATE";
    public static final String AVATAR_URL = "AVATAR_URL";
    public static final String TOPIC_ID = "TOPIC_ID";
    public static final String MEMBER_ID_KEY = "MEMBER_ID_KEY";
    public static final String ORDER_TYPE_KEY = "ORDER_TYPE_KEY";
    public static final String ORDER_NUM_KEY = "ORDER_NUM_KEY";
    public static final String ORDER_NUM = "ORDER_NUM";
    public static final String ORDER_PRICE_KEY = "ORDER_PRICE_KEY";
    public static final String ORDER_TO_COUPON_DATA = "ORDER_TO_COUPON_DATA";
    public static final String SHOP_DATA = "SHOP_DATA";
    public static final String PAY_TYPE = "PAY_TYPE";
    public static final String USE_NUM = "USE_NUM";
    public static final String ACCOUNT_BANLANCE = "ACCOUNT_BANLANCE";
    public static final String RECHARGE_PRICE = "RECHARGE_PRICE";
    public static final String COUPON_CODE = "COUPON_CODE";
    public static final String COUPON_NAME = "COUPON_NAME";
    public static final String AGENTID = "AGENTID";
    public static final String ACCOUNT_ID = "ACCOUNT_ID";
    public static final String ACCOUNT_OTHER = "ACCOUNT_OTHER";
    public static final String SETTLEMENTID = "SETTLEMENTID";
    public static final String IS_SHOP_CHECK = "IS_SHOP_CHECK";
    public static final String MOVE_TO_SPLASH = "MOVE_TO_SPLASH";
    public static final String TO_LOGIN_TYPE = "TO_LOGIN_TYPE";
    public static final String CHANGE_USERINFO_KEY = "CHANGE_USERINFO_KEY";
    public static final String USERMOBILENUM_KEY = "USERMOBILENUM_KEY";
    public static final String USEREMAILNUM_KEY = "USEREMAILNUM_KEY";
    public static final String USERKEYWORD = "USERKEYWORD";
    public static final String USERSTATUS = "USERSTATUS";
    public static final String LEARNING_FLAG = "LEARNING_FLAG";
    public static final String CHILD_SUB = "CHILD_SUB";
    public static final String SUBJECT_IDS = "SUBJECT_IDS";
    public static final String SUBJECT_CHILD_IDS = "SUBJECT_CHILD_IDS";
    public static final String EXAM_DATA = "EXAM_DATA";
    public static final String EXAM_TOTAL_NUM = "EXAM_TOTAL_NUM";
    public static final String EXAM_NOW_NUM = "EXAM_NOW_NUM";
    public static final String EXAM_EVAL_KEY = "EXAM_EVAL_KEY";
    public static final String EXAM_GROUP_KEY = "EXAM_GROUP_KEY";
    public static final String EXAM_PHOTOS = "EXAM_PHOTOS";
    public static final String EXAM_QUESTION_ID_KEY = "EXAM_QUESTION_ID_KEY";
    public static final String EXAM_QUESTION_INDEX = "EXAM_QUESTION_INDEX";
    public static final String EXAM_RECORD_ID = "EXAM_RECORD_ID";
    public static final String EXAM_SHOW_ANSWER = "EXAM_SHOW_ANSWER";
    public static final String EXAM_TRUE_ID = "EXAM_TRUE_ID";
    public static final String EXAM_TYPE_KEY = "EXAM_TYPE_KEY";
    public static final String HISTORY_TO_ANALYSIS = "HISTORY_TO_ANALYSIS";
    public static final String ANALYSIS_TO_REPORT = "ANALYSIS_TO_REPORT";

    // ---- values sent to or compared with the server ----
    /** Material / course type keys. */
    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";
    public static final String LIVE = "LIVE";
    public static final String ARTICLE = "ARTICLE";
    public static final String PACKAGE = "PACKAGE";
    /** Order kinds (the middle part of shopData "id-KIND-count") and order types. */
    public static final String ORDER_COURSE = "COURSE";
    public static final String ORDER_EXAM = "EXAM";
    public static final String ORDER_MEMBER = "MEMBER";
    public static final String ORDER_COMMON_TYPE = "COMMON";
    public static final String ORDER_ACCOUNT_TYPE = "ACCOUNT";
    /** Pay types; ACCOUNT_TYPE (balance) is also the extra key of the payout account type. */
    public static final String WEIXIN_TYPE = "WEIXIN";
    public static final String ALIPAY_TYPE = "ALIPAY";
    public static final String ACCOUNT_TYPE = "ACCOUNT";
    /** Set from the pay answer before WechatPay starts. */
    public static String WECHAT_PAY_APPID = "";
    /** Exam record status of finishExam. */
    public static final String EXAM_FINISH = "1";
    public static final String EXAM_UN_FINISH = "0";
    /** Server messages of an exam that cannot start. */
    public static final String EXAM_NO_BUY = "您还没有购买该试卷";
    public static final String EXAM_BUY_AGAIN = "考试次数已用完，请重新购买";
    public static final String EXAM_NO_LOGIN = "请先登录后再考试";
    /** status of the code requests (bind, change, complete information). */
    public static final String SENDBINDCODE = "1";
    public static final String SENDUPDATECODE = "2";
    public static final String COMPLETEINFORCODE = "3";
    /** Values of CHANGE_USERINFO_KEY. */
    public static final String BINDING_USERINFO_PHONENUM = "BINDING_PHONE";
    public static final String BINDING_USERINFO_EMAIL = "BINDING_EMAIL";
    public static final String CHANGE_USERINFO_PHONENUM = "CHANGE_PHONE";
    public static final String CHANGE_USERINFO_EMAIL = "CHANGE_EMAIL";

    // ---- local codes ----
    public static final int DEFAULT_COURSEID = -1;
    /** Keys and values of the course directory position map. */
    public static final String DIR_LEVEL_1 = "DIR_LEVEL_1";
    public static final String DIR_LEVEL_2 = "DIR_LEVEL_2";
    public static final String DIR_LEVEL_3 = "DIR_LEVEL_3";
    public static final String DIR_LEVEL_ISCATALOG = "DIR_LEVEL_ISCATALOG";
    public static final int ISCATALOG_YES = 0;
    public static final int ISCATALOG_NO = 1;
    /** LEARNING_FLAG values: register guide, add subjects, add child subjects. */
    public static final int REGISTER_FLAG = 1;
    public static final int LEARNING_SUB = 2;
    public static final int LEARNING_SUB_CHILD = 3;
    /** EventBus Message.what of a chosen exam subject list (free of the other what codes in use). */
    public static final int GUIDE_CHOOSE_EXAM_SUB = 31;
    /** UriUtils.getUri kinds. */
    public static final int ONLINEPIC = 1;
    public static final int LOCALRESOURCE = 2;
    /** List load animation (BaseQuickAdapter.ALPHAIN). */
    public static final int GLOPBALLANIMA = 1;
    /** Longest comment. */
    public static final int MAX_INPUT_COUNT = 200;
    /** App update download. */
    public static final String APK_NAME = "update.apk";
    public static final String APK_DOWNLOAD_NAME = "应用更新";
}
