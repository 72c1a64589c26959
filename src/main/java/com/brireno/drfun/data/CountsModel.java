/*
 * Serializable bundle of counters and up/down flags for one item. On a new instance explainCount
 * starts at 2, not 0.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class CountsModel implements Serializable {
	/**
	 * 序列化Id
	 */
	private static final long serialVersionUID = 6028965053259770672L;
	public int upCount;
	public int downCount;
	public int isUp;
	public int isDown;
	public int commentCount;
	/**
	 * 收藏数
	 */
	public int shareCount;
	public int replyCount;
	public int questionCount;
	public int explainCount = 2;
}
