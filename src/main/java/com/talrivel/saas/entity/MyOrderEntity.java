/*
 * Orders as read by SubmitChildOrderAdapter: the same shape as MyOrderListEntity (an order and the
 * goods in it), so it extends it.
 */
package com.talrivel.saas.entity;

public class MyOrderEntity extends MyOrderListEntity {
}
