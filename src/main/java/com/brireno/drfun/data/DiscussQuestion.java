/*
 * Serializable discussion thread tied to a question, with numeric and string question ids, latest
 * message and unread count. The transient isChecked starts false.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class DiscussQuestion implements Serializable {
	private static final long serialVersionUID = -430214920295495864L;
	public int cid;
	public int qid;
	public String qidStr;
	public String name;
	public long time;
	public int tid;
	public MessageInfo latestMessage;
	public int unreadCount;
	
	//transient
	public transient boolean isChecked = false;
}
