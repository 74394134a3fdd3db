/*
 * EventBus event posted when a lesson starts playing: whether its teacher answers questions, the
 * teacher id and the lesson id, for the interaction tab.
 */
package com.talrivel.saas.entity;

public class UpdateQusEvent {
    private final boolean qa;
    private final int teacherId;
    private final int catalogId;
    public UpdateQusEvent(boolean qa, int teacherId, int catalogId) { this.qa = qa; this.teacherId = teacherId; this.catalogId = catalogId; }
    public boolean isQa() { return qa; }
    public int getTeacherId() { return teacherId; }
    public int getCatalogId() { return catalogId; }
}
