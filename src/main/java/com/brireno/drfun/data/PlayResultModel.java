/*
 * Collects the outcome of one challenge: the score parts, a result code, the opponent, the topic,
 * and the challenge id in both int and String form. It also carries the level data returned after
 * upload.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class PlayResultModel implements Serializable {

	private static final long serialVersionUID = 2858957435437177405L;
	/**
	 * Values for the result field, where -1 marks an error and 0 means there is no result yet.
	 */
	public static final int CHALLENGE_RESULT_ERROR = -1;
	public static final int CHALLENGE_RESULT_NO = 0;
	public static final int CHALLENGE_RESULT_WIN = 1;
	public static final int CHALLENGE_RESULT_LOSE = 2;
	public static final int CHALLENGE_RESULT_DRAW = 3;
	public static final int CHALLENGE_RESULT_SURRENDER = 4;
	public static final int CHALLENGE_RESULT_REFUSE = 5;
	public static final int CHALLENGE_RESULT_CANCEL = 6;

	public PlayUploadResultModel xpModel;
	public int gameScore;
	public int friendScore;
	public int completionScore;
	public int result;
	public int winScore;
	public int totalScore;

	public UserInfo opponent;

	public Topic playingTopic;
	public String challengeIdStr;
	public int challengeId;

	@Override public String toString() {
		return "PlayResultModel [xpModel=" + xpModel + ", gameScore=" + gameScore
		    + ", friendScore="
		    + friendScore + ", completionScore=" + completionScore + ", result=" + result
		    + ", winScore=" + winScore + ", totalScore=" + totalScore + ", opponent=" + opponent
		    + ", playingTopic=" + playingTopic + ", challengeIdStr=" + challengeId
		    + ", challengeIdStr="
		    + challengeIdStr + "]";
	}
}
