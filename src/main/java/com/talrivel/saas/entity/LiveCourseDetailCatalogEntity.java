/*
 * TODO
 */
package com.talrivel.saas.entity;

public class LiveCourseDetailCatalogEntity {
    public static class EntityBean {
        public static class ChildCourseCatalogListBean {
        }
    }
}
