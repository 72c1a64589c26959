/*
 * Holds the payload sent after a challenge: its id, the result code, and both sides' answer
 * histories.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.List;

public class PlayUploadModel implements Serializable {

	public String challengeIdStr;
	public int challengeResult;
	public List<AnswerHistoryModel> replyArray;
	public List<AnswerHistoryModel> rivalReplyArray;

}
