/*
 * TODO
 */
package com.talrivel.saas.entity;

public class InformationDetailEntity {
    public static class EntityBean {
        public static class RecommendListBean {
        }
    }
}
