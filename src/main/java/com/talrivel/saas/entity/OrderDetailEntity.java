/*
 * Answer of getOrderInfo: the names of the courses and of the coupons of one order, listed by
 * OrderDetailActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Follows the same layout as the other answer beans: success, message and a nested entity, each
 * held only through getters and setters, with null or false until set.
 */
public class OrderDetailEntity {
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
        private List<NameBean> courseList;
        public List<NameBean> getCourseList() { return courseList; }
        public void setCourseList(List<NameBean> courseList) { this.courseList = courseList; }
        private List<NameBean> couponList;
        public List<NameBean> getCouponList() { return couponList; }
        public void setCouponList(List<NameBean> couponList) { this.couponList = couponList; }
        /**
         * One small type serves both courseList and couponList, so every element, course or
         * coupon, carries only a name string; adding a field here adds it to both lists.
         */
        public static class NameBean {
            private String name;
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
    }
}
