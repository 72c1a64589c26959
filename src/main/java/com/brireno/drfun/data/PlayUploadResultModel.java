/*
 * Carries the level, rank, and top-score data returned for a play, plus the questions and the
 * challenge id.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.List;

public class PlayUploadResultModel implements Serializable {

	private static final long serialVersionUID = 7433688481228453914L;

	public int upLevelScore;
	public int currentLevelScore;
	

	public int upLevel;
	public int upLevelTotalScore;
	public int rate;
	public int currentLevel;
	public int currentLevelTotalScore;
	public List<NewFriendFeedInfo> questionArray;

	public String challengeIdStr;

	public String levelTitle;
	
	public int cid;
	public int tid;
	public int userAllRank;
	
	public int userCityRank;
	public TopScoreModel[] topScoreArray;
	public int myRank;
	public int challengeResult;

	public PlayUploadResultModel() {
		super();
	}

	/**
	 * Prints only the challenge id, the level scores, and the two topic ids. The rank, rate,
	 * title, and list fields are left out.
	 */
	@Override
	public String toString() {
		return "PlayUploadResultModel [challengeIdStr=" + challengeIdStr
				+ ", upLevelScore=" + upLevelScore + ", currentLevelScore="
				+ currentLevelScore + ", upLevel=" + upLevel
				+ ", upLevelTotalScore=" + upLevelTotalScore + ", currentLevel="
				+ currentLevel + ", currentLevelTotalScore="
				+ currentLevelTotalScore + ", cid=" + cid + ", tid=" + tid + "]";
	}
	
	
}
