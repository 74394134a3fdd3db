/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CouponShopDataEntity {
    public static class EntityBean {
    }
}
