/*
 * Plain stand-in for the CC (bokecc) VOD SDK's HuodeException: an error with an integer code, as
 * reported by the DWIjkMediaPlayer and Downloader stand-ins.
 */
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final int code;

    public HuodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getIntErrorCode() {
        return code;
    }
}
