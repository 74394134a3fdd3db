/*
 * EventBus event asking a course detail screen to open a lesson file: audio, or a document shown
 * by url and name.
 */
package com.talrivel.saas.entity;

public class CheckDownloadEvent {
    private final boolean audio;
    private final String url;
    private final String name;
    public CheckDownloadEvent(boolean audio, String url, String name) { this.audio = audio; this.url = url; this.name = name; }
    public boolean isAudio() { return audio; }
    public String getUrl() { return url; }
    public String getName() { return name; }
}
