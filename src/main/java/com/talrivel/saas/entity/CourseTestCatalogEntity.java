/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CourseTestCatalogEntity {
    public static class GroupBean {
        public static class ChildBean {
        }
    }
}
