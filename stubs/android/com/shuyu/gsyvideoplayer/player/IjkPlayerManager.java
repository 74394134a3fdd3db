/*
 * Plain stand-in for GSYVideoPlayer's IjkPlayerManager (com.shuyu.gsyvideoplayer.player): only the
 * static log level that DemoApplication sets at start. No player is wrapped.
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
