/*
 * EventBus event: the reply count of the topic at a list position changed.
 */
package com.talrivel.saas.community.entity;

public class CommentRefreshEvent {

    private int position;
    private int number;

    public CommentRefreshEvent(int position, int number) {
        this.position = position;
        this.number = number;
    }

    public int getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }
}
