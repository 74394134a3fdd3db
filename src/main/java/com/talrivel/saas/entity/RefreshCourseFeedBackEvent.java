/*
 * EventBus event posted after a course comment was sent: the course and lesson whose comments
 * reload (0, 0 means reload the current ones).
 */
package com.talrivel.saas.entity;

public class RefreshCourseFeedBackEvent {
    private final int courseId;
    private final int catalogId;
    public RefreshCourseFeedBackEvent(int courseId, int catalogId) { this.courseId = courseId; this.catalogId = catalogId; }
    public int getCourseId() { return courseId; }
    public int getCatalogId() { return catalogId; }
}
