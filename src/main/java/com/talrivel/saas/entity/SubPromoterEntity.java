/*
 * TODO
 */
package com.talrivel.saas.entity;

public class SubPromoterEntity {
    public static class ListBean {
    }
}
