/*
 * EventBus event: a reply was added on the all-replies screen; the topic screen adds it under the
 * comment at commentPosition and shows the new reply count.
 */
package com.talrivel.saas.community.entity;

public class TopicCommentRefreshEvent {

    private int replyNum;
    private int commentPosition;
    private String userName;
    private String content;

    public TopicCommentRefreshEvent(int replyNum, int commentPosition, String userName, String content) {
        this.replyNum = replyNum;
        this.commentPosition = commentPosition;
        this.userName = userName;
        this.content = content;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
