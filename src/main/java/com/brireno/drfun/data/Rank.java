/*
 * Leaderboard entry that adds display fields to RankSimpleInfo's uid, level, score and rank, plus
 * groups of int constants for row, user, view and query kinds.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class Rank extends RankSimpleInfo implements Serializable {
	private static final long serialVersionUID = 4461738135900173411L;

	public static final int ITEM_TYPE_HEADER = 0;
	public static final int ITEM_TYPE_DATA = 1;
	public static final int ITEM_TYPE_DECOLLATOR = 2;

	public static final int USER_TYPE_MINE = 0;
	public static final int USER_TYPE_FRIEND = 1;
	public static final int USER_TYPE_OTHER = 2;

	public static final int VIEW_TYPE_ALL_TIME = 0;
	public static final int VIEW_TYPE_THIS_WEEK = 1;
	public static final int VIEW_TYPE_TODAY = 2;

	public static final int QUERY_TYPE_COUNTY = 0;
	public static final int QUERY_TYPE_CITY = 1;
	public static final int QUERY_TYPE_SCHOOL = 2;
	public static final int QUERY_TYPE_FRIEND = 3;

	/**
	 * Pairs with the ITEM_TYPE_ constants, just as userType pairs with USER_TYPE_; nothing here
	 * checks the value.
	 */
	public int itemType;
	public String avatarName;
	public String headerTitle;
	public String headerTips;
	public String nickName;
	public int userType;
	public int male;
}
