/*
 * EventBus signal from the feedback fragments asking the hosting detail screen to open the comment
 * dialog.
 */
package com.talrivel.saas.entity;

public class OpenCommentDialogEvent {
}
