/*
 * Answer of getStudyCenterBasicData (the user's study figures, service link, school switches) and
 * getStudyCenterCourseList (a page of bought courses with their progress). StudyCenterBasicData is
 * one figure tile (value, unit, label) built by StudyCenterPresenter; showDetail, subCourseTotal
 * and subDetail are filled on the phone when a package row is opened.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds the two study-centre answers in one mutable bean tree. The top level carries success,
 * message and code. EntityBean carries both the figure block (user, serviceMap, shopDataSwitch)
 * and the course page (count, list, hasNextPage), and StudyCenterBasicData is a separate display
 * tile. Every field is read and written only through its getter and setter, with no checks or
 * copying, so a list or nested bean handed to a setter is the very object later returned. Fields
 * never set keep the Java defaults (null for objects and lists, 0 for numbers, false for flags),
 * so callers must test nested beans for null before reading through them.
 */
public class StudyCenterEntity {
    /**
     * false when never set, so a bean built empty reads as a failed answer.
     */
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Numeric status code, 0 until set; no value of it is interpreted in this class.
     */
    private int code;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    /**
     * One bean serves both answers, so for a given answer some of its fields may stay at their
     * defaults; a null entity means nothing was set at all.
     */
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        private UserBean user;
        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }
        private ServiceMapBean serviceMap;
        public ServiceMapBean getServiceMap() { return serviceMap; }
        public void setServiceMap(ServiceMapBean serviceMap) { this.serviceMap = serviceMap; }
        private ShopDataSwitchBean shopDataSwitch;
        public ShopDataSwitchBean getShopDataSwitch() { return shopDataSwitch; }
        public void setShopDataSwitch(ShopDataSwitchBean shopDataSwitch) { this.shopDataSwitch = shopDataSwitch; }
        /**
         * Stored apart from list and not derived from list.size(), so the two can differ, e.g.
         * count 12 with a page of 10 rows.
         */
        private int count;
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        /**
         * Page of bought-course rows; it is null, not empty, when never set, so iterate only after
         * a null check.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        /**
         * false when unset, so an empty bean reads as the last page.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        /**
         * All figures are primitives, so a missing figure reads as 0 rather than null and cannot
         * be told apart from a real zero.
         */
        public static class UserBean {
            private String nickname;
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            private String avatar;
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            private int ranking;
            public int getRanking() { return ranking; }
            public void setRanking(int ranking) { this.ranking = ranking; }
            private int todayCount;
            public int getTodayCount() { return todayCount; }
            public void setTodayCount(int todayCount) { this.todayCount = todayCount; }
            private int continuityCount;
            public int getContinuityCount() { return continuityCount; }
            public void setContinuityCount(int continuityCount) { this.continuityCount = continuityCount; }
            private int finishCount;
            public int getFinishCount() { return finishCount; }
            public void setFinishCount(int finishCount) { this.finishCount = finishCount; }
            private int joinLiveCount;
            public int getJoinLiveCount() { return joinLiveCount; }
            public void setJoinLiveCount(int joinLiveCount) { this.joinLiveCount = joinLiveCount; }
            private int examNum;
            public int getExamNum() { return examNum; }
            public void setExamNum(int examNum) { this.examNum = examNum; }
            private int signNum;
            public int getSignNum() { return signNum; }
            public void setSignNum(int signNum) { this.signNum = signNum; }
            /**
             * Kept as a long, unlike the int counters, so values above 2,147,483,647 fit;
             * narrowing it to int for display needs a range check.
             */
            private long studyTotalTime;
            public long getStudyTotalTime() { return studyTotalTime; }
            public void setStudyTotalTime(long studyTotalTime) { this.studyTotalTime = studyTotalTime; }
        }
        /**
         * Two independent strings, both null until set; nothing here checks that type and context
         * belong together.
         */
        public static class ServiceMapBean {
            private String context;
            public String getContext() { return context; }
            public void setContext(String context) { this.context = context; }
            private String type;
            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
        }
        /**
         * Three booleans that default to false, so a switch that was never set reads as off.
         */
        public static class ShopDataSwitchBean {
            private boolean countnum;
            /**
             * The boolean getters here use the get prefix rather than is, so callers write
             * getCountnum(), getLiveList() and getCourseCons().
             */
            public boolean getCountnum() { return countnum; }
            public void setCountnum(boolean countnum) { this.countnum = countnum; }
            private boolean liveList;
            public boolean getLiveList() { return liveList; }
            public void setLiveList(boolean liveList) { this.liveList = liveList; }
            private boolean courseCons;
            public boolean getCourseCons() { return courseCons; }
            public void setCourseCons(boolean courseCons) { this.courseCons = courseCons; }
        }
        /**
         * The fields set by the server come first. showDetail, subCourseTotal and subDetail are
         * only stored by this class and start as false, 0 and null.
         */
        public static class ListBean {
            private String courseTypeKey;
            public String getCourseTypeKey() { return courseTypeKey; }
            public void setCourseTypeKey(String courseTypeKey) { this.courseTypeKey = courseTypeKey; }
            /**
             * Course shown in the row; LastCourseCatalogBean below reuses this same CourseBean
             * type.
             */
            private CourseBean course;
            public CourseBean getCourse() { return course; }
            public void setCourse(CourseBean course) { this.course = course; }
            /**
             * The int kind and its text forms validHint and validTime are stored side by side;
             * nothing here keeps them consistent with each other.
             */
            private int validType;
            public int getValidType() { return validType; }
            public void setValidType(int validType) { this.validType = validType; }
            private String validHint;
            public String getValidHint() { return validHint; }
            public void setValidHint(String validHint) { this.validHint = validHint; }
            private String validTime;
            public String getValidTime() { return validTime; }
            public void setValidTime(String validTime) { this.validTime = validTime; }
            /**
             * Progress as a double, 0.0 until set; no range is enforced here, so display code must
             * bound or format it itself.
             */
            private double studySpeed;
            public double getStudySpeed() { return studySpeed; }
            public void setStudySpeed(double studySpeed) { this.studySpeed = studySpeed; }
            /**
             * null when unset, so read through it only after a null check.
             */
            private LastCourseCatalogBean lastCourseCatalog;
            public LastCourseCatalogBean getLastCourseCatalog() { return lastCourseCatalog; }
            public void setLastCourseCatalog(LastCourseCatalogBean lastCourseCatalog) { this.lastCourseCatalog = lastCourseCatalog; }
            private boolean practiceHave;
            public boolean isPracticeHave() { return practiceHave; }
            public void setPracticeHave(boolean practiceHave) { this.practiceHave = practiceHave; }
            /**
             * false by default, so a freshly built row starts closed.
             */
            private boolean showDetail;
            public boolean isShowDetail() { return showDetail; }
            public void setShowDetail(boolean showDetail) { this.showDetail = showDetail; }
            /**
             * Kept apart from subDetail, so it is not recounted when the list changes; with
             * subDetail null it still holds its last set value or 0.
             */
            private int subCourseTotal;
            public int getSubCourseTotal() { return subCourseTotal; }
            public void setSubCourseTotal(int subCourseTotal) { this.subCourseTotal = subCourseTotal; }
            /**
             * Typed as SubCourseStudyDetailEntity.EntityBean, so the list from that answer's
             * getEntity() can be stored here as it is, with no conversion.
             */
            private List<SubCourseStudyDetailEntity.EntityBean> subDetail;
            public List<SubCourseStudyDetailEntity.EntityBean> getSubDetail() { return subDetail; }
            public void setSubDetail(List<SubCourseStudyDetailEntity.EntityBean> subDetail) { this.subDetail = subDetail; }
            /**
             * id is an int defaulting to 0, so 0 also results when no id was set.
             */
            public static class CourseBean {
                private int id;
                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                private String courseName;
                public String getCourseName() { return courseName; }
                public void setCourseName(String courseName) { this.courseName = courseName; }
                /**
                 * The cover path nests three levels (imageMap, mobileUrlMap, large), and each
                 * level may be null, so check imageMap and mobileUrlMap before calling getLarge().
                 */
                private ImageMapBean imageMap;
                public ImageMapBean getImageMap() { return imageMap; }
                public void setImageMap(ImageMapBean imageMap) { this.imageMap = imageMap; }
                public static class ImageMapBean {
                    private MobileUrlMapBean mobileUrlMap;
                    public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }
                    public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) { this.mobileUrlMap = mobileUrlMap; }
                    public static class MobileUrlMapBean {
                        private String large;
                        public String getLarge() { return large; }
                        public void setLarge(String large) { this.large = large; }
                    }
                }
            }
            /**
             * Holds the entry's own id, the bought-course id it belongs to, its name, its material
             * type key and its course.
             */
            public static class LastCourseCatalogBean {
                private int id;
                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                private int buyCourseId;
                public int getBuyCourseId() { return buyCourseId; }
                public void setBuyCourseId(int buyCourseId) { this.buyCourseId = buyCourseId; }
                private String catalogName;
                public String getCatalogName() { return catalogName; }
                public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
                private String materialTypeKey;
                public String getMaterialTypeKey() { return materialTypeKey; }
                public void setMaterialTypeKey(String materialTypeKey) { this.materialTypeKey = materialTypeKey; }
                /**
                 * Resolves to ListBean.CourseBean, the enclosing row's type, so a course read here
                 * has the same shape and methods as the row's course.
                 */
                private CourseBean course;
                public CourseBean getCourse() { return course; }
                public void setCourse(CourseBean course) { this.course = course; }
            }
        }
    }
    /**
     * The only constructor takes value, unit and label, so every tile is created whole, e.g. new
     * StudyCenterBasicData(5, unit, label).getValue() gives 5; there is no no-argument
     * constructor, and the setters still allow later changes.
     */
    public static class StudyCenterBasicData {
        /**
         * An int, so a long figure such as studyTotalTime must be narrowed to int before a tile is
         * built.
         */
        private int value;
        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
        private String unit;
        public String getUnit() { return unit; }
        public void setUnit(String unit) { this.unit = unit; }
        private String label;
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public StudyCenterBasicData(int value, String unit, String label) { this.value = value; this.unit = unit; this.label = label; }
    }
}
