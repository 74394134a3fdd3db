/*
 * EventBus signal posted after a topic was published; topic lists reload from page 1.
 */
package com.talrivel.saas.entity;

public class TopicRefresh {
}
