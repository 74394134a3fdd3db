/*
 * Answer of getLiveDetailData / getClassroomLiveDetail: a live or small-class course as shown by
 * the live detail screens and handed to their fragments in the "liveDetail" argument (so every
 * part is Serializable). The parts shared with the live course answer (image, current lesson, buy
 * state, buyer count, activities, school switches) use the classes of
 * v2.livecourse.entity.CourseDetailEntity.
 */
package com.talrivel.saas.entity;

import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Holds one live course detail answer. The outer object carries page-level switches, links, the
 * favorite flag and the activity list. EntityBean carries the course itself: prices, validity,
 * stock, teachers and assistants, plus parts typed by CourseDetailEntity. ShopDataSwitchEntity and
 * the CourseDetailEntity parts are declared elsewhere. Writing this object as serialized data
 * walks every non-null field, so any field whose runtime type is not Serializable makes that write
 * fail with an exception. Keep this in mind when adding fields anywhere in the graph.
 */
public class LiveCourseDetailEntity implements Serializable {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * sealSwitch, customerType and customerUrl are kept as strings exactly as received; nothing
     * here checks or parses them.
     */
    private String sealSwitch;
    public String getSealSwitch() { return sealSwitch; }
    public void setSealSwitch(String sealSwitch) { this.sealSwitch = sealSwitch; }
    private String customerType;
    public String getCustomerType() { return customerType; }
    public void setCustomerType(String customerType) { this.customerType = customerType; }
    private String customerUrl;
    public String getCustomerUrl() { return customerUrl; }
    public void setCustomerUrl(String customerUrl) { this.customerUrl = customerUrl; }
    /**
     * A primitive boolean, so an answer without the flag reads as not favorited.
     */
    private boolean favorites;
    public boolean isFavorites() { return favorites; }
    public void setFavorites(boolean favorites) { this.favorites = favorites; }
    private String shareUrl;
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    /**
     * Declared outside this class. When non-null, it must itself be Serializable for the detail
     * argument to be written.
     */
    private ShopDataSwitchEntity shopDataSwitch;
    public ShopDataSwitchEntity getShopDataSwitch() { return shopDataSwitch; }
    public void setShopDataSwitch(ShopDataSwitchEntity shopDataSwitch) { this.shopDataSwitch = shopDataSwitch; }
    private List<CourseInfoActivityBean> courseInfoActivity;
    public List<CourseInfoActivityBean> getCourseInfoActivity() { return courseInfoActivity; }
    public void setCourseInfoActivity(List<CourseInfoActivityBean> courseInfoActivity) { this.courseInfoActivity = courseInfoActivity; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    /**
     * Adds nothing to the CourseDetailEntity class it extends and does not declare Serializable
     * itself. It is Serializable only through its parent, which the activity list relies on when
     * the whole detail is serialized.
     */
    public static class CourseInfoActivityBean extends CourseDetailEntity.CourseInfoActivityBean {
    }
    public static class EntityBean implements Serializable {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String courseName;
        public String getCourseName() { return courseName; }
        public void setCourseName(String courseName) { this.courseName = courseName; }
        private String courseTypeKey;
        public String getCourseTypeKey() { return courseTypeKey; }
        public void setCourseTypeKey(String courseTypeKey) { this.courseTypeKey = courseTypeKey; }
        /**
         * status and validType are raw int codes with no constants here; an unset value reads as
         * 0.
         */
        private int status;
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        private String summary;
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        private String details;
        public String getDetails() { return details; }
        public void setDetails(String details) { this.details = details; }
        private String courseService;
        public String getCourseService() { return courseService; }
        public void setCourseService(String courseService) { this.courseService = courseService; }
        /**
         * realPrice and orPrice are doubles, so a value such as 0.1 is not exact. Showing them
         * needs formatting, and comparing them needs care rather than plain equality.
         */
        private double realPrice;
        public double getRealPrice() { return realPrice; }
        public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
        private double orPrice;
        public double getOrPrice() { return orPrice; }
        public void setOrPrice(double orPrice) { this.orPrice = orPrice; }
        /**
         * A plain int with no checks, so 0 stands both for a sent 0 and for an absent value.
         */
        private int initBuyNum;
        public int getInitBuyNum() { return initBuyNum; }
        public void setInitBuyNum(int initBuyNum) { this.initBuyNum = initBuyNum; }
        /**
         * nodeNum, validDay, validTime, limitDay and the time fields below are strings even where
         * they hold counts or dates. Readers parse them and handle null themselves.
         */
        private String nodeNum;
        public String getNodeNum() { return nodeNum; }
        public void setNodeNum(String nodeNum) { this.nodeNum = nodeNum; }
        private int validType;
        public int getValidType() { return validType; }
        public void setValidType(int validType) { this.validType = validType; }
        private String validDay;
        public String getValidDay() { return validDay; }
        public void setValidDay(String validDay) { this.validDay = validDay; }
        private String validTime;
        public String getValidTime() { return validTime; }
        public void setValidTime(String validTime) { this.validTime = validTime; }
        private String dontBuyTime;
        public String getDontBuyTime() { return dontBuyTime; }
        public void setDontBuyTime(String dontBuyTime) { this.dontBuyTime = dontBuyTime; }
        private String freshCatalog;
        public String getFreshCatalog() { return freshCatalog; }
        public void setFreshCatalog(String freshCatalog) { this.freshCatalog = freshCatalog; }
        private String openTime;
        public String getOpenTime() { return openTime; }
        public void setOpenTime(String openTime) { this.openTime = openTime; }
        private String endTime;
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        private String limitDay;
        public String getLimitDay() { return limitDay; }
        public void setLimitDay(String limitDay) { this.limitDay = limitDay; }
        /**
         * 0 is also what an unset stock reads as, so a missing value looks the same as none left.
         */
        private int availableStock;
        public int getAvailableStock() { return availableStock; }
        public void setAvailableStock(int availableStock) { this.availableStock = availableStock; }
        /**
         * audition is a String here but an int on catalog rows. Values from the two classes cannot
         * be compared without converting one of them.
         */
        private String audition;
        public String getAudition() { return audition; }
        public void setAudition(String audition) { this.audition = audition; }
        private String videoUserId;
        public String getVideoUserId() { return videoUserId; }
        public void setVideoUserId(String videoUserId) { this.videoUserId = videoUserId; }
        private String videoApiKey;
        public String getVideoApiKey() { return videoApiKey; }
        public void setVideoApiKey(String videoApiKey) { this.videoApiKey = videoApiKey; }
        /**
         * Reuses the image type of CourseDetailEntity. Teacher entries below use their own
         * ImageMapBeanX chain instead, so the two image shapes are not interchangeable.
         */
        private CourseDetailEntity.ImageMapBean imageMap;
        public CourseDetailEntity.ImageMapBean getImageMap() { return imageMap; }
        public void setImageMap(CourseDetailEntity.ImageMapBean imageMap) { this.imageMap = imageMap; }
        /**
         * Reuses CourseDetailEntity's catalog bean for a single lesson entry, separate from the
         * catalog list that LiveCourseDetailCatalogEntity returns.
         */
        private CourseDetailEntity.LiveCourseCatalogBean liveCourseCatalog;
        public CourseDetailEntity.LiveCourseCatalogBean getLiveCourseCatalog() { return liveCourseCatalog; }
        public void setLiveCourseCatalog(CourseDetailEntity.LiveCourseCatalogBean liveCourseCatalog) { this.liveCourseCatalog = liveCourseCatalog; }
        private CourseDetailEntity.CourseBuyStatusBean courseBuyStatus;
        public CourseDetailEntity.CourseBuyStatusBean getCourseBuyStatus() { return courseBuyStatus; }
        public void setCourseBuyStatus(CourseDetailEntity.CourseBuyStatusBean courseBuyStatus) { this.courseBuyStatus = courseBuyStatus; }
        private CourseDetailEntity.CourseProfileBean courseProfile;
        public CourseDetailEntity.CourseProfileBean getCourseProfile() { return courseProfile; }
        public void setCourseProfile(CourseDetailEntity.CourseProfileBean courseProfile) { this.courseProfile = courseProfile; }
        /**
         * Assistants reuse TeacherListBean. Each entry also carries its own teacher flag, which is
         * set apart from the list it sits in. Both lists stay null unless set.
         */
        private List<TeacherListBean> teacherList;
        public List<TeacherListBean> getTeacherList() { return teacherList; }
        public void setTeacherList(List<TeacherListBean> teacherList) { this.teacherList = teacherList; }
        private List<TeacherListBean> assistantList;
        public List<TeacherListBean> getAssistantList() { return assistantList; }
        public void setAssistantList(List<TeacherListBean> assistantList) { this.assistantList = assistantList; }
        public static class TeacherListBean implements Serializable {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String teacherName;
            public String getTeacherName() { return teacherName; }
            public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
            /**
             * courseNum is a string, while userNum and questionNum are ints, so counts read from
             * one entry come in mixed types.
             */
            private String courseNum;
            public String getCourseNum() { return courseNum; }
            public void setCourseNum(String courseNum) { this.courseNum = courseNum; }
            private String depict;
            public String getDepict() { return depict; }
            public void setDepict(String depict) { this.depict = depict; }
            private int userNum;
            public int getUserNum() { return userNum; }
            public void setUserNum(int userNum) { this.userNum = userNum; }
            private int questionNum;
            public int getQuestionNum() { return questionNum; }
            public void setQuestionNum(int questionNum) { this.questionNum = questionNum; }
            /**
             * questionFee is a double price, and isQuestion is an int code rather than a boolean;
             * no constants here name its values.
             */
            private double questionFee;
            public double getQuestionFee() { return questionFee; }
            public void setQuestionFee(double questionFee) { this.questionFee = questionFee; }
            private int isQuestion;
            public int getIsQuestion() { return isQuestion; }
            public void setIsQuestion(int isQuestion) { this.isQuestion = isQuestion; }
            private boolean teacher;
            public boolean isTeacher() { return teacher; }
            public void setTeacher(boolean teacher) { this.teacher = teacher; }
            private ImageMapBeanX imageMap;
            public ImageMapBeanX getImageMap() { return imageMap; }
            public void setImageMap(ImageMapBeanX imageMap) { this.imageMap = imageMap; }
            /**
             * Each step of imageMap, mobileUrlMap and large may be null, so a reader checks every
             * level before loading the teacher's picture.
             */
            public static class ImageMapBeanX implements Serializable {
                private MobileUrlMapBeanX mobileUrlMap;
                public MobileUrlMapBeanX getMobileUrlMap() { return mobileUrlMap; }
                public void setMobileUrlMap(MobileUrlMapBeanX mobileUrlMap) { this.mobileUrlMap = mobileUrlMap; }
                public static class MobileUrlMapBeanX implements Serializable {
                    private String large;
                    public String getLarge() { return large; }
                    public void setLarge(String large) { this.large = large; }
                }
            }
        }
    }
}
