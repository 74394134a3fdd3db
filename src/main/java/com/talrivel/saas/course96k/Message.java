/*
 * Event bus messages of the offline download service: DownloadMessage is posted when a download
 * changes state or progress (Cons.DOWNLOAD_UPDATE) or is complete (Cons.DOWNLOAD_FINISH). The
 * downloading list redraws on each; the downloaded lists and the local audio player refresh on
 * DOWNLOAD_FINISH. Not sticky: DownloadedNewActivity would receive a sticky one before its list exists.
 */
package com.talrivel.saas.course96k;

public class Message {

    /** Message types. */
    public static class Cons {
        public static final int DOWNLOAD_FINISH = 1;
        public static final int DOWNLOAD_UPDATE = 2;
    }

    public static class DownloadMessage {
        public int type;

        public DownloadMessage(int type) {
            this.type = type;
        }
    }
}
