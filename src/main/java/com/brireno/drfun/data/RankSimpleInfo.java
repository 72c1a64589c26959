/*
 * Serializable base rank data: uid, level, score, rank, city and school. Rank extends it.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class RankSimpleInfo implements Serializable {
	private static final long serialVersionUID = 2135386140315604934L;

	public int uid;
	public int level;
	public int score;
	public int rank;
	public String city;
	public String school;
}
