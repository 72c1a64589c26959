/*
 * Serializable discussion group row with ids, name, creator, time, latest message and unread
 * count. isChecked is transient and starts false, so it is never serialized.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class DiscussGroup implements Serializable {
	private static final long serialVersionUID = -430214920295495864L;
	/**
	 * 自定志愿群组
	 */
	public int cid;
	public int gid;
	public String name;
	public UserInfo creator;
	public long time;
	public int tid;
	public MessageInfo latestMessage;
	public int unreadCount;
	public int highlighted;
	public int top;
	
	//transient
	public transient boolean isChecked = false;
}
