/*
 * EventBus signal posted after login so that open web pages reload with the new session.
 */
package com.talrivel.saas.entity;

public class ReloadWebEvent {
}
