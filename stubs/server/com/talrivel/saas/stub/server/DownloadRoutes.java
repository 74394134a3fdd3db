/*
 * Backend stand-in (not part of the app): the lesson media that downloads copy. A lesson's play data
 * names one of these as its play address ("{server}/media/lesson.mp4" for video, ".mp3" for audio);
 * each is a small file served by the server itself, so a download copies real bytes on this machine.
 * While "mediaHeld" is true in the data (a test watching a download in progress sets it), a media
 * answer sends its headers and holds its body back until the flag is cleared, for 30 s at most, so
 * the download runs meanwhile; the server answers other requests in the meantime.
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

    static boolean isMedia(String path) {
        return VIDEO.equals(path) || AUDIO.equals(path);
    }

    /** Waits while the media are held; waiting gives up the server's lock, so that the flag can be cleared. */
    static void awaitRelease(BackendServer s) {
        synchronized (s) {
            try {
                for (long end = System.currentTimeMillis() + 30000; s.data.has("mediaHeld") && s.data.get("mediaHeld").getAsBoolean()
                        && System.currentTimeMillis() < end; ) s.wait(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
