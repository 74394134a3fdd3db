/*
 * EventBus event posted when a third-party login flow comes back (binding or subject choice done),
 * so the login screens retry the binding. Carries the flag text the sender had (app type or
 * "firstLogin") and, after a mobile is bound at a password or e-mail login, the server's full
 * login answer, from which the login screen signs the user in.
 */
package com.talrivel.saas.entity;

public class ThirdLoginEvent {
    private final String type;
    private final PublicEntity login;
    public ThirdLoginEvent(String type) { this(type, null); }
    public ThirdLoginEvent(String type, PublicEntity login) { this.type = type; this.login = login; }
    public String getType() { return type; }
    public PublicEntity getLogin() { return login; }
}
