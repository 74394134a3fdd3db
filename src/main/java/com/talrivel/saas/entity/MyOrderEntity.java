/*
 * TODO
 */
package com.talrivel.saas.entity;

public class MyOrderEntity {
    public static class EntityBean {
        public static class ListBean {
            public static class OrderDetailsListBean {
            }
        }
    }
}
