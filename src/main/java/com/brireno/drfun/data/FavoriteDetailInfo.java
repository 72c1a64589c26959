/*
 * Serializable detail of a question collection. The user, topic, cover and comment objects sit
 * behind getters and setters, while ids, text, counters and 0/1 flags are public fields.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class FavoriteDetailInfo implements Serializable{
	/** 出题人 **/
	private UserInfo user;

	/** 话题 **/
	private Topic topic;

	/** 头图 **/
	private Photo cover;

	/** 出题及评论赞的情况 **/
	private CommentInfo comment;

	/** 合辑id **/
	public String fid;

	/** 合辑名称 **/
	public String title;

	/** 合辑介绍 **/
	public String introduce;

	/** 合辑描述 **/
	public String description;

	/** 私有合辑-0表示公开 1表示私有 **/
	public int privateFlag;

	/** 被推荐数 **/
	public int focusCount;

	/** 收藏数 **/
	public int commentCount;

	/** 题目数量 **/
	public int postCount;

	/** 收藏时间-时间戳 **/
	public long updateTime;

	/** 判断是否被这个用户关注过-0表示否 1表示是 **/
	public int isFocus;
	
	/**
	 * Each getter returns the stored reference, so it can be null. Unlike LinkInfo's getters,
	 * nothing is created lazily here.
	 */
	public UserInfo getUser() {
		return user;
	}

	public Topic getTopic() {
		return topic;
	}

	public Photo getCover() {
		return cover;
	}

	public CommentInfo getComment() {
		return comment;
	}

	/**
	 * Each setter stores the given reference as it is and accepts null.
	 */
	public void setUser(UserInfo user) {
		this.user = user;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setCover(Photo cover) {
		this.cover = cover;
	}

	public void setComment(CommentInfo comment) {
		this.comment = comment;
	}
}
