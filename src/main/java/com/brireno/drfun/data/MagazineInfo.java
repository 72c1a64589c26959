/*
 * Serializable collection record with ids, text, counters, owner, cover and topic. On a new
 * instance isSelected starts true and defaultShow starts false.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class MagazineInfo implements Serializable {
	
	private static final long serialVersionUID = -7663055069615127123L;
	
	public String fid;
	public String title;
	public String description;
	public int postCount;
	public int collectCount;
	public int commentCount;
	public int focusCount;
	public UserInfo user;
	public Photo cover;
	public Topic topic;
	
	/**
	 * 创建时间---> 用来做显示
	 */
	public long createdAt;
	public int cid;
	/**
	 * 是否专有合辑
	 */
	public int privateFlag;
	
	/**
	 * 是否被关注
	 */
	public int followFlag;
	public String mid;
	public long updateTime;
	
	public int joinIn;
	
	public boolean defaultShow;
	public int questionCount;
	
	public boolean isSelected = true;
}
