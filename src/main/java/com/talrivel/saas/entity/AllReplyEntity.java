/*
 * TODO
 */
package com.talrivel.saas.entity;

public class AllReplyEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
