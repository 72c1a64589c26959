/*
 * Gathers everything needed to run one play session: the topic and its ids, the questions, both
 * players, the challenge ids, each side's replay history, and each side's current score.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayScriptModel implements Serializable{
	private static final long serialVersionUID = -2783444157177954832L;
	public int drfunFlag;
	public int type;
	public int cid;
	public int tid;
	public Topic topic;
	/**
	 * Starts as an empty list, as does rivalReplay, so callers can add to it at once. userReplay
	 * and questionArray start as null.
	 */
	public List<QuestionModel> questions = new ArrayList<QuestionModel>();
    public int challengeType;
    public String tname;
    public UserInfo user;
    public String challengeIdStr;
    public String comIdStr;
    public UserInfo rivalUser;
    public List<NewFriendFeedInfo> questionArray;
	public List<AnswerHistoryModel> userReplay;
	public List<AnswerHistoryModel> rivalReplay = new ArrayList<AnswerHistoryModel>();
	public PlayUploadResultModel userCurrentScore;
	public PlayUploadResultModel rivalCurrentScore;
}
