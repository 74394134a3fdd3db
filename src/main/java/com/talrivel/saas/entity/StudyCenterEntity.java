/*
 * TODO
 */
package com.talrivel.saas.entity;

public class StudyCenterEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
    public static class StudyCenterBasicData {
    }
}
