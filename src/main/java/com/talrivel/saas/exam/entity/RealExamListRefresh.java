/*
 * EventBus event: the real paper at a list position was bought (or changed).
 */
package com.talrivel.saas.exam.entity;

public class RealExamListRefresh {

    private boolean buy;
    private int position;

    public RealExamListRefresh(boolean buy, int position) {
        this.buy = buy;
        this.position = position;
    }

    public boolean isBuy() {
        return buy;
    }

    public int getPosition() {
        return position;
    }
}
