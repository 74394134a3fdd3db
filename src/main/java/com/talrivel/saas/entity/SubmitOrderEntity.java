/*
 * TODO
 */
package com.talrivel.saas.entity;

public class SubmitOrderEntity {
    public static class EntityBean {
        public static class CouponCodeListBean {
        }
    }
}
