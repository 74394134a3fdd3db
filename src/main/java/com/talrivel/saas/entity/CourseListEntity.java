/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CourseListEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
