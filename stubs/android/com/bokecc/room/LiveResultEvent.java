/*
 * Plain stand-in for the CC classroom module's LiveResultEvent: the EventBus event a classroom
 * screen posts when the class starts (true) and when the student leaves (false).
 */
package com.bokecc.room;

public class LiveResultEvent {
    private final boolean start;

    public LiveResultEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
