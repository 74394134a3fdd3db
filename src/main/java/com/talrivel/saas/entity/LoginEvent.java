/*
 * EventBus signal posted after login, logout or a school switch, so that lists depending on the
 * user (exam, community) reload.
 */
package com.talrivel.saas.entity;

public class LoginEvent {
}
