/*
 * Serializable friend activity entry with a type, two users, text, time and a business id.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class FriendsActivityInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int type;
	public UserInfo fuser;
	public UserInfo user;
	public String colorContent;
	public String content;
	public Long time;
	public int bizId;
	/**
	 * Sets type, time and bizId to -1 and both users to null. Both text fields start as empty
	 * strings rather than null.
	 */
	public FriendsActivityInfo(){
		this.type = -1;
		this.fuser = null;
		this.user = null;
		this.colorContent = "";
		this.content = "";
		this.time = -1l;
		this.bizId = -1;
	}
}
