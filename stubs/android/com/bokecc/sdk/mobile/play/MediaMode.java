/*
 * Plain stand-in for the CC (bokecc) VOD SDK's MediaMode: whether a player or download works on
 * the audio or the video track.
 */
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    AUDIO, VIDEO
}
