/*
 * Latest challenge summary with the scores and results of both users, plus topic and time. The two
 * users and the topic are private behind accessors; the other fields are public. The class is not
 * Serializable.
 */
package com.brireno.drfun.data;

public class LatestChallengeInfo {

	public String challengeIdStr;
	public int type;
	private UserInfo fromUser;
	public int fromScore;
	public int fromResult;
	private UserInfo toUser;
	public int toScore;
	public int toResult;
	private Topic topic;
	public long time;

	public UserInfo getFromUser() {
		return fromUser;
	}

	public UserInfo getToUser() {
		return toUser;
	}

	public Topic getTopic() {
		return topic;
	}

	public void setFromUser(UserInfo fromUser) {
		this.fromUser = fromUser;
	}

	public void setToUser(UserInfo toUser) {
		this.toUser = toUser;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}
}
