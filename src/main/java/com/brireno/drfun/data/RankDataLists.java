/*
 * Holds two Rank arrays, myRankArray and topRankArray, both null until assigned.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class RankDataLists implements Serializable {
	private static final long serialVersionUID = 7262600329941780009L;

	public Rank[] myRankArray;
	public Rank[] topRankArray;
}
