/*
 * TODO
 */
package com.talrivel.saas.entity;

public class LiveCourseListEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
