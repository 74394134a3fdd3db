/*
 * Plain data holders for a course detail response: a top-level object with a success flag, a
 * message, share and customer fields, and a favourite flag, plus nested beans for the course
 * itself, its catalog entry, its buy state, its teachers and its activities. Every class only
 * stores values through getters and setters, with no validation or defaults beyond Java's zero
 * values. TeacherListAdapter reads the teacher and image beans, and the activity list feeds
 * CourseActivityDialog through ActivityAdapter.
 */
package com.talrivel.saas.v2.livecourse.entity;

import com.talrivel.saas.entity.ShopDataSwitchEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder; Serializable lets the whole object be put into a Bundle or an Intent extra.
 */
public class CourseDetailEntity implements Serializable {

    /**
     * success and message are kept exactly as received; nothing in this class checks them.
     */
    private boolean success;
    private String message;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text themselves.
     */
    private String sealSwitch;
    /**
     * The course payload; null until it is set, so readers of the course fields must check it.
     */
    private EntityBean entity;
    private String customerType;
    private String customerUrl;
    /**
     * A primitive boolean, so it reads false when it was never set.
     */
    private boolean favorites;
    private String shareUrl;
    private ShopDataSwitchEntity shopDataSwitch;
    /**
     * Each element becomes one row of ActivityAdapter once it is passed to
     * CourseActivityDialog.setActivityData.
     */
    private List<CourseInfoActivityBean> courseInfoActivity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSealSwitch() {
        return sealSwitch;
    }

    public void setSealSwitch(String sealSwitch) {
        this.sealSwitch = sealSwitch;
    }

    /**
     * The is prefix follows the JavaBean rule for boolean properties.
     */
    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public ShopDataSwitchEntity getShopDataSwitch() {
        return shopDataSwitch;
    }

    public void setShopDataSwitch(ShopDataSwitchEntity shopDataSwitch) {
        this.shopDataSwitch = shopDataSwitch;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this entity.
     */
    public List<CourseInfoActivityBean> getCourseInfoActivity() {
        return courseInfoActivity;
    }

    public void setCourseInfoActivity(List<CourseInfoActivityBean> courseInfoActivity) {
        this.courseInfoActivity = courseInfoActivity;
    }

    /**
     * Static nested class, so instances are built without an outer CourseDetailEntity and carry no
     * hidden reference to one.
     */
    public static class EntityBean implements Serializable {

        private String courseName;
        private String courseTypeKey;
        /**
         * validType and status are raw int codes; nothing in this file interprets them, and an
         * unset value reads 0.
         */
        private int validType;
        private String freshCatalog;
        private String validDay;
        /**
         * Both prices are doubles, so displaying them directly may show binary rounding, for
         * example 0.1 + 0.2 printing as 0.30000000000000004.
         */
        private double orPrice;
        private double realPrice;
        /**
         * initBuyNum is kept apart from courseProfile.buyCount; this class never combines the two.
         */
        private int initBuyNum;
        private String details;
        private String summary;
        private String courseService;
        private int status;
        /**
         * Shares ImageMapBean with TeacherListBean, so both reach the image URL through the same
         * getMobileUrlMap().getLarge() path.
         */
        private ImageMapBean imageMap;
        private LiveCourseCatalogBean liveCourseCatalog;
        private CourseProfileBean courseProfile;
        private CourseBuyStatusBean courseBuyStatus;
        /**
         * nodeNum, dontBuyTime and validTime are Strings, so any counting or date handling needs
         * parsing by the caller.
         */
        private String nodeNum;
        private String dontBuyTime;
        private String validTime;
        /**
         * Each teacher becomes one row of TeacherListAdapter.
         */
        private List<TeacherListBean> teacherList;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseTypeKey() {
            return courseTypeKey;
        }

        public void setCourseTypeKey(String courseTypeKey) {
            this.courseTypeKey = courseTypeKey;
        }

        public int getValidType() {
            return validType;
        }

        public void setValidType(int validType) {
            this.validType = validType;
        }

        public String getDontBuyTime() {
            return dontBuyTime;
        }

        public void setDontBuyTime(String dontBuyTime) {
            this.dontBuyTime = dontBuyTime;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public String getNodeNum() {
            return nodeNum;
        }

        public void setNodeNum(String nodeNum) {
            this.nodeNum = nodeNum;
        }

        public String getFreshCatalog() {
            return freshCatalog;
        }

        public void setFreshCatalog(String freshCatalog) {
            this.freshCatalog = freshCatalog;
        }

        public String getValidDay() {
            return validDay;
        }

        public void setValidDay(String validDay) {
            this.validDay = validDay;
        }

        public double getOrPrice() {
            return orPrice;
        }

        public void setOrPrice(double orPrice) {
            this.orPrice = orPrice;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public int getInitBuyNum() {
            return initBuyNum;
        }

        public void setInitBuyNum(int initBuyNum) {
            this.initBuyNum = initBuyNum;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCourseService() {
            return courseService;
        }

        public void setCourseService(String courseService) {
            this.courseService = courseService;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public LiveCourseCatalogBean getLiveCourseCatalog() {
            return liveCourseCatalog;
        }

        public void setLiveCourseCatalog(LiveCourseCatalogBean liveCourseCatalog) {
            this.liveCourseCatalog = liveCourseCatalog;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        public CourseProfileBean getCourseProfile() {
            return courseProfile;
        }

        public void setCourseProfile(CourseProfileBean courseProfile) {
            this.courseProfile = courseProfile;
        }

        public CourseBuyStatusBean getCourseBuyStatus() {
            return courseBuyStatus;
        }

        public void setCourseBuyStatus(CourseBuyStatusBean courseBuyStatus) {
            this.courseBuyStatus = courseBuyStatus;
        }

    }

    /**
     * Two-level wrapper around a single URL; a reader has to null-check both levels before calling
     * getLarge().
     */
    public static class ImageMapBean implements Serializable {

        private MobileUrlMapBean mobileUrlMap;

        public MobileUrlMapBean getMobileUrlMap() {
            return mobileUrlMap;
        }

        public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
            this.mobileUrlMap = mobileUrlMap;
        }

        /**
         * Nested inside ImageMapBean because the URL sits one level deeper again.
         */
        public static class MobileUrlMapBean implements Serializable {

            /**
             * The value TeacherListAdapter passes straight to SimpleDraweeView.setImageURI.
             */
            private String large;

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }
        }
    }

    /**
     * One catalog entry of a live course, with its times held as Strings.
     */
    public static class LiveCourseCatalogBean implements Serializable {

        /**
         * An int id, unlike the String coupon id that the coupon dialog hands to its listener.
         */
        private int id;
        private String lessonStartTime;
        private String lessonEndTime;
        private String catalogName;
        /**
         * livePlayState and replay are int codes whose meaning is not defined here; an unset value
         * reads 0.
         */
        private int livePlayState;
        private int replay;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public void setLessonStartTime(String lessonStartTime) {
            this.lessonStartTime = lessonStartTime;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public void setLessonEndTime(String lessonEndTime) {
            this.lessonEndTime = lessonEndTime;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }
    }

    /**
     * Wraps a single counter; it is reached only through EntityBean.getCourseProfile(), which can
     * be null.
     */
    public static class CourseProfileBean implements Serializable {

        private int buyCount;

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }
    }

    /**
     * Two purchase flags; both read false when they are absent.
     */
    public static class CourseBuyStatusBean implements Serializable {

        private boolean buy;
        /**
         * The is prefix on the accessor follows the boolean JavaBean convention used for buy.
         */
        private boolean memberBut;
        private boolean member;

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public boolean isMemberBut() {
            return memberBut;
        }

        public void setMemberBut(boolean memberBut) {
            this.memberBut = memberBut;
        }

        public boolean isMember() {
            return member;
        }
    }

    /**
     * One teacher row; only teacherName, courseNum and imageMap are read by TeacherListAdapter.
     */
    public static class TeacherListBean implements Serializable {

        private int id;
        private String teacherName;
        /**
         * A String, so the adapter appends it to text as it is, with no number formatting.
         */
        private String courseNum;
        /**
         * Must hold a mobileUrlMap before TeacherListAdapter binds the row, or the binding throws.
         */
        private ImageMapBean imageMap;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }
    }

    /**
     * Holds only the activity name; ActivityAdapter shows it after a middle dot.
     */
    public static class CourseInfoActivityBean implements Serializable {

        private String activityName;

        public String getActivityName() {
            return activityName;
        }

        /**
         * A null name would render as " · null", because the adapter concatenates it into a
         * string.
         */
        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
    }
}
