/*
 * EventBus message posted every second by LocalAudioPlayService with the track length and the
 * played position, which AudioLocalPlayActivity shows on its seek bar.
 */
package com.talrivel.saas.entity;

public class CourseAudioMessage {
    private int allDuration;
    public int getAllDuration() { return allDuration; }
    public void setAllDuration(int allDuration) { this.allDuration = allDuration; }
    private int currentDuration;
    public int getCurrentDuration() { return currentDuration; }
    public void setCurrentDuration(int currentDuration) { this.currentDuration = currentDuration; }
}
