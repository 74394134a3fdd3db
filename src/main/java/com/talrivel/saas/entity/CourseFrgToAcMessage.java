/*
 * EventBus message from CourseDetailV2Fragment to CourseDetailV2Activity (what 1102): the order
 * number of the bought course and the teacher to ask.
 */
package com.talrivel.saas.entity;

public class CourseFrgToAcMessage {
    public int what;
    public String orderNo;
    public int teacherId;
}
