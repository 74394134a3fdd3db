/*
 * Sticky EventBus event from CourseDetailV2Activity about the in-lesson random check: whether the
 * check passed, whether the player may be dragged/controlled, and whether the player is locked
 * while a check is pending.
 */
package com.talrivel.saas.entity;

public class RandomCheckEvent {
    private final boolean pass;
    private final boolean canControl;
    private final boolean locked;
    public RandomCheckEvent(boolean pass, boolean canControl, boolean locked) { this.pass = pass; this.canControl = canControl; this.locked = locked; }
    public boolean isPass() { return pass; }
    public boolean isCanControl() { return canControl; }
    public boolean isLocked() { return locked; }
}
