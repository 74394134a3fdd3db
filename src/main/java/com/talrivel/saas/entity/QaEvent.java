/*
 * Sticky EventBus event posted when a live lesson is picked in the catalog: the lesson id, its
 * teacher and whether the teacher answers questions, for the Q&A dialog.
 */
package com.talrivel.saas.entity;

public class QaEvent {
    private final int liveCatalogId;
    private final int liveTeacherId;
    private final boolean liveQa;
    public QaEvent(int liveCatalogId, int liveTeacherId, boolean liveQa) { this.liveCatalogId = liveCatalogId; this.liveTeacherId = liveTeacherId; this.liveQa = liveQa; }
    public int getLiveCatalogId() { return liveCatalogId; }
    public int getLiveTeacherId() { return liveTeacherId; }
    public boolean isLiveQa() { return liveQa; }
}
