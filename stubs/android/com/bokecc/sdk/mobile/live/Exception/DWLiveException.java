/*
 * Plain stand-in for the CC (bokecc) live SDK's DWLiveException: why a live or replay login failed.
 */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends java.lang.Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
