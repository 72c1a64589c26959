/*
 * Holds the server's reply after a play upload: the challenge id and result, both users, the
 * topic, the questions, both replays, and the user's score breakdown.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.List;

public class PlayUploadResultInfo implements Serializable {

	private static final long serialVersionUID = 7433688481228453914L;
	public String challengeIdStr;
	public int challengeResult;
	public int rivalScore;
	private UserInfo user;
	private UserInfo rivalUser;
	private ScoreModel userCurrentScore;
	private Topic topic;

	private List<NewFriendFeedInfo> questionArray;
	private List<AnswerHistoryModel> userReplay;
	private List<AnswerHistoryModel> rivalReplay;

	public List<NewFriendFeedInfo> getQuestionArray() {
		return questionArray;
	}
	public List<AnswerHistoryModel> getRivalReplay() {
		return rivalReplay;
	}
	public UserInfo getRivalUser() {
		return rivalUser;
	}

	public Topic getTopic() {
		return topic;
	}
	public UserInfo getUser() {
		return user;
	}
	/**
	 * Creates an empty ScoreModel on first call when none was set, and stores it, so this getter
	 * never returns null. Later calls return the same instance.
	 */
	public ScoreModel getUserCurrentScore() {
		if(userCurrentScore==null){
			userCurrentScore = new ScoreModel();
		}
		return userCurrentScore;
	}
	public List<AnswerHistoryModel> getUserReplay() {
		return userReplay;
	}
	public void setQuestionArray(List<NewFriendFeedInfo> questionArray) {
		this.questionArray = questionArray;
	}
	public void setRivalReplay(List<AnswerHistoryModel> rivalReplay) {
		this.rivalReplay = rivalReplay;
	}
	public void setRivalUser(UserInfo rivalUser) {
		this.rivalUser = rivalUser;
	}
	public void setTopic(Topic topic) {
		this.topic = topic;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	public void setUserCurrentScore(ScoreModel userCurrentScore) {
		this.userCurrentScore = userCurrentScore;
	}
	public void setUserReplay(List<AnswerHistoryModel> userReplay) {
		this.userReplay = userReplay;
	}
	/**
	 * Declared as a non-static inner class, so each instance keeps a reference to its enclosing
	 * object. It can only be created through an existing instance, as the getter above does, and
	 * serializing it also writes the outer object.
	 */
	public class ScoreModel implements Serializable{
		
		private Photo levelSmallImage;
		public int upLevel;
		public int rate;
		public int upLevelScore;
		public int questionScore;
		public int score;
		public int completeScore;
		public int winScore;
		public int upLevelTotalScore;
		public int needScore;
		public Photo getLevelSmallImage() {
			return levelSmallImage;
		}
		public void setLevelSmallImage(Photo levelSmallImage) {
			this.levelSmallImage = levelSmallImage;
		}
		
	}
}
