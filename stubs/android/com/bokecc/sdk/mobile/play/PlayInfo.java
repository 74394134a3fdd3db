/*
 * Plain stand-in for the CC (bokecc) VOD SDK's PlayInfo: what DWIjkMediaPlayer knows about the
 * prepared video; PlayerView reads the default definition to tick its quality menu.
 */
package com.bokecc.sdk.mobile.play;

public class PlayInfo {
    private final int defaultDefinition;

    PlayInfo(int defaultDefinition) {
        this.defaultDefinition = defaultDefinition;
    }

    public int getDefaultDefinition() {
        return defaultDefinition;
    }
}
