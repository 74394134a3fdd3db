/*
 * Sticky EventBus signal from CourseDetailV2Activity asking the course screens to open sharing.
 */
package com.talrivel.saas.entity;

public class CourseShareEvent {
}
