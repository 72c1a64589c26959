/*
 * Serializable holder of two lists of competition user entries, one for the top ranks and one for
 * the user's own rank.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.List;

public class CompetitionRank implements Serializable {
	public List<CompetitionUserInfo> topRankArray;
	public List<CompetitionUserInfo> myRankArray;
}
