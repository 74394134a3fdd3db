/*
 * EventBus event posted by VideoCodeNetTools when the play-sign check says the audio lesson must
 * be bought first; carries the needBuy code from the server.
 */
package com.talrivel.saas.entity;

public class AudioPayEvent {
    private final int needBuy;
    public AudioPayEvent(int needBuy) { this.needBuy = needBuy; }
    public int getNeedBuy() { return needBuy; }
}
