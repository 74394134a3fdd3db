/*
 * EventBus event from PaySuccessActivity telling order lists that the order at this list position
 * was paid (-1 when the position is unknown).
 */
package com.talrivel.saas.entity;

public class OrderRefreshEvent {
    private final int position;
    public OrderRefreshEvent(int position) { this.position = position; }
    public int getPosition() { return position; }
}
