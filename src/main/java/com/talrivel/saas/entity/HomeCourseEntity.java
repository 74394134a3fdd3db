/*
 * Answer of getHomeCourse: the courses recommended on the home page.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * The recommended courses sit one level deeper than the banner items: entity is an object whose
 * courseList holds the courses. Reaching a course therefore means entity, then courseList, then
 * the index, and either level can be null when unset.
 */
public class HomeCourseEntity {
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
        private List<CourseBean> courseList;
        public List<CourseBean> getCourseList() { return courseList; }
        public void setCourseList(List<CourseBean> courseList) { this.courseList = courseList; }
        /**
         * One course card: id and courseTypeKey identify the course, while the name, price, buy
         * count and cover are there for display.
         */
        public static class CourseBean {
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
             * realPrice is a double and buyCount is an int, and both read 0 when absent. A price
             * of zero and a missing price therefore look the same here.
             */
            private double realPrice;
            public double getRealPrice() { return realPrice; }
            public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
            private int buyCount;
            public int getBuyCount() { return buyCount; }
            public void setBuyCount(int buyCount) { this.buyCount = buyCount; }
            private String imageUrl;
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        }
    }
}
