/*
 * Serializable bundle of rank query settings, with the user's position and an array of
 * RankSimpleInfo entries.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class RankUploadInfo implements Serializable {
	private static final long serialVersionUID = -2561958567733799202L;

	public int tid;
	public int queryType;
	public int rankType;
	public int viewType;
	public int myRankPosition;
	public RankSimpleInfo[] rankArray;
}
