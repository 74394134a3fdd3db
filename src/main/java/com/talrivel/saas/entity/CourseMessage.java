/*
 * EventBus message inside CourseDetailV2Activity (flag 24) naming the lesson to play: its id and
 * name and its place in the catalog (course, chapter and sub-lesson index).
 */
package com.talrivel.saas.entity;

public class CourseMessage {
    public int flag;
    public int id;
    public String courseName;
    public int courseIndex;
    public int parentIndex;
    public int subIndex;
    public boolean isCatalog;
}
