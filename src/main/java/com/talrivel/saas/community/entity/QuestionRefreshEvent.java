/*
 * EventBus event without data: a question was asked or paid, so question lists reload.
 */
package com.talrivel.saas.community.entity;

public class QuestionRefreshEvent {
}
