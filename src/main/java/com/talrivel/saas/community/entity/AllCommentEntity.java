/*
 * All replies under one comment, page by page. Same shape as TopicCommentEntity, whose beans it
 * shares, so the topic and short-video comment screens read both through one view.
 */
package com.talrivel.saas.community.entity;

public class AllCommentEntity extends TopicCommentEntity {
}
