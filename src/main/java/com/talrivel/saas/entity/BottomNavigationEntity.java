/*
 * TODO
 */
package com.talrivel.saas.entity;

public class BottomNavigationEntity {
    public static class EntityBean {
        public static class ContentMapBean {
        }
    }
}
