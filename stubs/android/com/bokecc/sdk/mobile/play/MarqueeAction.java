/*
 * Plain stand-in for the CC (bokecc) VOD SDK's MarqueeAction: one move of the watermark marquee
 * (positions and alpha as fractions, duration in ms) that PlayerView hands to MarqueeView.
 */
package com.bokecc.sdk.mobile.play;

public class MarqueeAction {
    int index, duration;
    float startXpos, startYpos, endXpos, endYpos, startAlpha, endAlpha;

    public void setIndex(int index) { this.index = index; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setStartXpos(float v) { startXpos = v; }
    public void setStartYpos(float v) { startYpos = v; }
    public void setEndXpos(float v) { endXpos = v; }
    public void setEndYpos(float v) { endYpos = v; }
    public void setStartAlpha(float v) { startAlpha = v; }
    public void setEndAlpha(float v) { endAlpha = v; }
}
