/*
 * Challenge list row with a challenge id string, time and introduction. user and topic are private
 * with accessors, and the class is not Serializable.
 */
package com.brireno.drfun.data;

public class MessageChallengeListInfo {
	public String challengeIdStr;
	public long time;
	public String introduce;
	public int id;
	private UserInfo user;
	private Topic topic;
	
	public Topic getTopic() {
		return topic;
	}
	public UserInfo getUser() {
		return user;
	}
	
	
	public void setTopic(Topic topic) {
		this.topic = topic;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	
}
