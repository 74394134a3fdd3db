/*
 * TODO
 */
package com.talrivel.saas.entity;

public class LiveCourseDetailEntity {
    public static class CourseInfoActivityBean {
    }
    public static class EntityBean {
        public static class TeacherListBean {
            public static class ImageMapBeanX {
                public static class MobileUrlMapBeanX {
                }
            }
        }
    }
}
