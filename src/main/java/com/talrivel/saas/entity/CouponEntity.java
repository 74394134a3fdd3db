/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CouponEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
