/*
 * Sticky EventBus signal from CourseDetailV2Activity asking CourseDetailV2Fragment to set up the
 * player for the current course.
 */
package com.talrivel.saas.entity;

public class SetPlayerEvent {
}
