/*
 * Event bus messages of the offline download service: DownloadMessage is posted (sticky) when a
 * download changes state, and the download screens and the local audio player refresh their lists
 * when its type is Cons.DOWNLOAD_FINISH.
 */
package com.talrivel.saas.course96k;

public class Message {

    /** Message types. */
    public static class Cons {
        public static final int DOWNLOAD_FINISH = 1;
    }

    public static class DownloadMessage {
        public int type;

        public DownloadMessage(int type) {
            this.type = type;
        }
    }
}
