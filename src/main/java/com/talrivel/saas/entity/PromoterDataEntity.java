/*
 * Answer of getPromoterIncomeData (the promoter's summary and invite key) and getPromoterCourseData
 * (a page of courses to promote, with image, buyers and teachers) for PromoterCenterActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One class answers two calls, and shareKey sits at the top level rather than inside entity, so
 * the invite key is read as getShareKey() on the answer itself while the course page is read as
 * getEntity().getList().
 */
public class PromoterDataEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private String shareKey;
    public String getShareKey() { return shareKey; }
    public void setShareKey(String shareKey) { this.shareKey = shareKey; }
    private Entity entity;
    public Entity getEntity() { return entity; }
    public void setEntity(Entity entity) { this.entity = entity; }
    /**
     * Named Entity rather than EntityBean as in the other answers; it mixes the promoter summary
     * (name, invite flag, counters, agentIncome) with a course page (list and hasNextPage), and
     * nothing here ties the two groups together.
     */
    public static class Entity {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String agentUserName;
        public String getAgentUserName() { return agentUserName; }
        public void setAgentUserName(String agentUserName) { this.agentUserName = agentUserName; }
        private boolean invite;
        public boolean isInvite() { return invite; }
        public void setInvite(boolean invite) { this.invite = invite; }
        /**
         * customerNum, userType and sunNum are ints that start at 0; the bean does not check their
         * range or relate them to each other.
         */
        private int customerNum;
        public int getCustomerNum() { return customerNum; }
        public void setCustomerNum(int customerNum) { this.customerNum = customerNum; }
        private int userType;
        public int getUserType() { return userType; }
        public void setUserType(int userType) { this.userType = userType; }
        private int sunNum;
        public int getSunNum() { return sunNum; }
        public void setSunNum(int sunNum) { this.sunNum = sunNum; }
        /**
         * The income summary is its own nested object: incomeSumPrice is a double and orderNum an
         * int, and no average is derived, so 300.0 over 4 orders gives 75.0 only if a caller
         * divides.
         */
        private AgentIncomeBean agentIncome;
        public AgentIncomeBean getAgentIncome() { return agentIncome; }
        public void setAgentIncome(AgentIncomeBean agentIncome) { this.agentIncome = agentIncome; }
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        /**
         * Starts false, so a caller paging on this flag stops after a page whose answer never set
         * it.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class AgentIncomeBean {
            private double incomeSumPrice;
            public double getIncomeSumPrice() { return incomeSumPrice; }
            public void setIncomeSumPrice(double incomeSumPrice) { this.incomeSumPrice = incomeSumPrice; }
            private int orderNum;
            public int getOrderNum() { return orderNum; }
            public void setOrderNum(int orderNum) { this.orderNum = orderNum; }
        }
        /**
         * Each course entry keeps its price as a double and its links as Strings; the image URL
         * lies three levels deep, reached as getImageMap().getMobileUrlMap().getLarge(), and each
         * object on that chain is null until set.
         */
        public static class ListBean {
            private String courseName;
            public String getCourseName() { return courseName; }
            public void setCourseName(String courseName) { this.courseName = courseName; }
            private String courseTypeKey;
            public String getCourseTypeKey() { return courseTypeKey; }
            public void setCourseTypeKey(String courseTypeKey) { this.courseTypeKey = courseTypeKey; }
            private String summary;
            public String getSummary() { return summary; }
            public void setSummary(String summary) { this.summary = summary; }
            private double realPrice;
            public double getRealPrice() { return realPrice; }
            public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
            /**
             * shareUrl is a per-course String, kept apart from the top-level shareKey; the bean
             * does not build one from the other.
             */
            private String shareUrl;
            public String getShareUrl() { return shareUrl; }
            public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
            /**
             * initBuyNum here and buyCount in CourseProfileBean are two separate ints; the code
             * never adds or compares them, so any displayed total is the caller's choice.
             */
            private int initBuyNum;
            public int getInitBuyNum() { return initBuyNum; }
            public void setInitBuyNum(int initBuyNum) { this.initBuyNum = initBuyNum; }
            private ImageMapBean imageMap;
            public ImageMapBean getImageMap() { return imageMap; }
            public void setImageMap(ImageMapBean imageMap) { this.imageMap = imageMap; }
            private CourseProfileBean courseProfile;
            public CourseProfileBean getCourseProfile() { return courseProfile; }
            public void setCourseProfile(CourseProfileBean courseProfile) { this.courseProfile = courseProfile; }
            /**
             * Teachers come as a list of objects each holding only teacherName; joining them into
             * one line of text is left to the caller.
             */
            private List<TeacherListBean> teacherList;
            public List<TeacherListBean> getTeacherList() { return teacherList; }
            public void setTeacherList(List<TeacherListBean> teacherList) { this.teacherList = teacherList; }
            /**
             * MobileUrlMapBean keeps only the large address; no other size is held.
             */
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
            public static class CourseProfileBean {
                private int buyCount;
                public int getBuyCount() { return buyCount; }
                public void setBuyCount(int buyCount) { this.buyCount = buyCount; }
            }
            public static class TeacherListBean {
                private String teacherName;
                public String getTeacherName() { return teacherName; }
                public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
            }
        }
    }
}
