/*
 * EventBus event: the topic at a list position was liked or unliked; number is its new like count.
 */
package com.talrivel.saas.community.entity;

public class StarRefreshEvent {

    private int position;
    private int number;
    private boolean stared;

    public StarRefreshEvent(int position, int number, boolean stared) {
        this.position = position;
        this.number = number;
        this.stared = stared;
    }

    public int getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }

    public boolean isStared() {
        return stared;
    }
}
