/*
 * TODO
 */
package com.talrivel.saas.entity;

public class TeacherListEntity {
    public static class EntityBean {
        public static class ListBean {
            public static class ImageMapBean {
                public static class MobileUrlMapBean {
                }
            }
        }
    }
    public static class ListBean {
    }
}
