/*
 * Backend stand-in (not part of the app): the lesson media that downloads copy. A lesson's play data
 * names one of these as its play address ("{server}/media/lesson.mp4" for video, ".mp3" for audio);
 * each is a small file served by the server itself, so a download copies real bytes on this machine.
 */
package com.talrivel.saas.stub.server;

public class DownloadRoutes {
    public static final String VIDEO = "media/lesson.mp4", AUDIO = "media/lesson.mp3";

    public static void register(BackendServer s) {
        StringBuilder media = new StringBuilder();
        for (int i = 0; media.length() < 200 * 1024; i++) media.append("lesson media block ").append(i).append('\n');
        String body = media.toString();
        s.on(VIDEO, r -> body);
        s.on(AUDIO, r -> body);
    }
}
