/*
 * Serializable bundle of data for sharing a topic ranking.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class GameRankShareModel implements Serializable{
	/**
	 * Homeactiviy 下边话题情况
	 */
	public Topic topic;
	/**
	 * 话题分享
	 */
	public SquareRankInfo squareRankInfo;
	public UserInfo user;
	
	public int viewType;
	public int type;
	public String city;
	/**
	 * True only when topic, squareRankInfo and user are all non-null. viewType, type and city are
	 * not checked.
	 */
	public boolean isCanShare(){
		return topic != null && squareRankInfo != null && user != null;
	}
}
