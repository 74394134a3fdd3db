package com.talrivel.saas.community.entity;

public class TopicCommentEntity {
}
