/*
 * Answer of getCourseList: one page of courses (CourseListFragment, TeacherDetailActivity); a row
 * opens the detail screen chosen by its course type (SMALL, LIVE, else course).
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Unlike CourseFormEntity, entity here is a single page object that wraps the row list together
 * with its paging data. Callers reach rows through getEntity().getList() and must guard both steps
 * against null.
 */
public class CourseListEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        /**
         * Defaults to false, so an answer without this flag reads as the last page.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        /**
         * Read as given: nothing here checks it against the size of the list held in this page.
         */
        private int total;
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public static class ListBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            /**
             * The type key that picks the detail screen for a row, so it is compared against keys
             * such as SMALL and LIVE. It can be null, so calling equals on the constant rather
             * than on this value avoids a null dereference.
             */
            private String courseTypeKey;
            public String getCourseTypeKey() { return courseTypeKey; }
            public void setCourseTypeKey(String courseTypeKey) { this.courseTypeKey = courseTypeKey; }
            private String courseName;
            public String getCourseName() { return courseName; }
            public void setCourseName(String courseName) { this.courseName = courseName; }
            /**
             * Stored as a double, so a price like 19.9 may carry binary rounding. Format it before
             * display rather than printing the raw value.
             */
            private double realPrice;
            public double getRealPrice() { return realPrice; }
            public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
            private int buyCount;
            public int getBuyCount() { return buyCount; }
            public void setBuyCount(int buyCount) { this.buyCount = buyCount; }
            /**
             * The large mobile image sits three levels down: imageMap, then mobileUrlMap, then
             * large. Any level can be null, so each one needs a check before the URL is read.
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
    }
}
