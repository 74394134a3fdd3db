/*
 * EventBus event: the user joined the class at a list position.
 */
package com.talrivel.saas.community.entity;

public class JoinRefreshEvent {

    private int position;

    public JoinRefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
