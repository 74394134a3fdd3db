/*
 * TODO
 */
package com.talrivel.saas.entity;

public class ExamChartEntity {
    public static class EntityBean {
    }
}
