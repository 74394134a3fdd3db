/*
 * EventBus signal posted after a study session was flushed (web replay, local video), so the course
 * detail screen reloads its study progress. Only its type carries meaning.
 */
package com.talrivel.saas.entity;

public class AddStudyUpdateEvent {
}
