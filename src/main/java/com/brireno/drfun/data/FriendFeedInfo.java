/*
 * Serializable friend feed entry with a type and an optional question, group or magazine payload.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class FriendFeedInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String feedId;
	public UserInfo fuser;
	public int type;
	public QuestionInfo question;
	public DiscussGroup group;
	public MagazineInfo magazine;
	public UserInfo user;
	public Long time;
	/**
	 * Starts type and time at -1 and both user fields at null. time is a boxed Long, so -1l is
	 * autoboxed.
	 */
	public FriendFeedInfo(){
		this.type = -1;
		this.fuser = null;
		this.user = null;
		this.time = -1l;
	}
	
	
}
