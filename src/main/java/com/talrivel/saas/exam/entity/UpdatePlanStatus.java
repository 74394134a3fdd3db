/*
 * EventBus event: an exam plan's status changed (2 = in progress, 3 = finished).
 */
package com.talrivel.saas.exam.entity;

public class UpdatePlanStatus {

    private int status;

    public UpdatePlanStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
