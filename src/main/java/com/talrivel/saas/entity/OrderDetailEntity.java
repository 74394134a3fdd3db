/*
 * TODO
 */
package com.talrivel.saas.entity;

public class OrderDetailEntity {
    public static class EntityBean {
        public static class NameBean {
        }
    }
}
