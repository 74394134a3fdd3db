/*
 * EventBus message (what 21) from CourseDetailV2Activity to the interaction fragments with the
 * loaded catalog and the course it belongs to.
 */
package com.talrivel.saas.entity;

public class DirectoryMessage {
    public int what;
    public String courseType;
    public String teacherName;
    public int courseId;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
