/*
 * EventBus event from another player screen telling CourseDetailV2Activity to drive the random
 * check: status 0 prepare (with the play info), 1 start, 2 resume, 3 pause, 4 verify again.
 */
package com.talrivel.saas.entity;

public class RandomControlEvent {
    private final int status;
    private final PlayCodeInfoEntity playInfoEntity;
    public RandomControlEvent(int status, PlayCodeInfoEntity playInfoEntity) { this.status = status; this.playInfoEntity = playInfoEntity; }
    public int getStatus() { return status; }
    public PlayCodeInfoEntity getPlayInfoEntity() { return playInfoEntity; }
}
