/*
 * EventBus event posted when a third-party login flow comes back (binding or subject choice done),
 * so the login screens retry the binding. Carries the flag text the sender had (app type or
 * "firstLogin").
 */
package com.talrivel.saas.entity;

public class ThirdLoginEvent {
    private final String type;
    public ThirdLoginEvent(String type) { this.type = type; }
    public String getType() { return type; }
}
