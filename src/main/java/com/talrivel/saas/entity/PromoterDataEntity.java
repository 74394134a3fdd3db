/*
 * TODO
 */
package com.talrivel.saas.entity;

public class PromoterDataEntity {
    public static class Entity {
        public static class ListBean {
            public static class TeacherListBean {
            }
        }
    }
}
