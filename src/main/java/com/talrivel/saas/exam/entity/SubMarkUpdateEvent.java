/*
 * EventBus event of a compound question's note: update = only show or hide it (show), otherwise
 * edit it (markContent).
 */
package com.talrivel.saas.exam.entity;

public class SubMarkUpdateEvent {

    private boolean update;
    private boolean show;
    private String markContent;

    public SubMarkUpdateEvent(boolean update, boolean show, String markContent) {
        this.update = update;
        this.show = show;
        this.markContent = markContent;
    }

    public boolean isUpdate() {
        return update;
    }

    public boolean isShow() {
        return show;
    }

    public String getMarkContent() {
        return markContent;
    }
}
