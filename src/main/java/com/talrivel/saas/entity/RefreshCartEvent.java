/*
 * EventBus event posted after feedback was sent; the flag tells listeners whether to reload.
 */
package com.talrivel.saas.entity;

public class RefreshCartEvent {
    private final boolean refresh;
    public RefreshCartEvent(boolean refresh) { this.refresh = refresh; }
    public boolean isRefresh() { return refresh; }
}
