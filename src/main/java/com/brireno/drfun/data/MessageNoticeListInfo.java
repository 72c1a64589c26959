/*
 * Serializable notice-list entry with a message id, operation text, content and creation time,
 * linked to a user, a post and a favorite, plus a reply flag and reply comment id. Some fields are
 * public and the rest sit behind plain getters and setters. No method derives or checks any value.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class MessageNoticeListInfo implements Serializable
{

    public int messageId;
    public String operation;
    /**
     * 内容
     * */
    public String content;
    /**
     * 时间
     * */
    public long createdAt;
    private UserInfo user;
    private PostInfo postInfo;
    private FavoriteDetailInfo favorite;
    private int replyFlag;
    private int replyCommentId;
    public FavoriteDetailInfo getFavorite() {
        return favorite;
    }
    public void setFavorite(FavoriteDetailInfo favorite) {
        this.favorite = favorite;
    }
    public UserInfo getUser() {
        return user;
    }
    public void setUser(UserInfo user) {
        this.user = user;
    }
    public PostInfo getPostInfo() {
        return postInfo;
    }
    public void setPostInfo(PostInfo postInfo) {
        this.postInfo = postInfo;
    }
    public int getReplyFlag() {
        return replyFlag;
    }
    public void setReplyFlag(int replyFlag) {
        this.replyFlag = replyFlag;
    }
    public int getReplyCommentId() {
        return replyCommentId;
    }
    public void setReplyCommentId(int replyCommentId) {
        this.replyCommentId = replyCommentId;
    }
}
