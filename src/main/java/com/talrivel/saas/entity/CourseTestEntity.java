/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CourseTestEntity {
    public static class EntityBean {
        public static class ListBean {
            public static class ChildListBean {
            }
        }
    }
}
