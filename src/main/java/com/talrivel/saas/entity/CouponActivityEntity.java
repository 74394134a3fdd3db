/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CouponActivityEntity {
    public static class EntityBean {
    }
}
