/*
 * Tracks at most one topic being waited on. updateByTopic sets it, reset clears it, and
 * getTopicIsWaitingStatus checks it.
 */
package com.brireno.drfun.data;

public class GameWaitModel {
	public int tid = 0;
	public String tName = "";
	public boolean isWaiting = false;
	
	/**
	 * Returns isWaiting only when tid matches. A null topic throws NullPointerException.
	 */
	public boolean getTopicIsWaitingStatus(Topic topic){
		boolean isWatiting = false;
		if(tid == topic.tid){
			isWatiting = isWaiting;
		}
		return isWatiting;
	}
	
	/**
	 * A null topic is ignored and the previous state stays.
	 */
	public void updateByTopic(Topic topic){
		if(topic == null){
			return;
		}
		isWaiting = true;
		tid = topic.tid;
		tName = topic.name;
	}
	
	public void reset(){
		tid = 0;
		tName = "";
		isWaiting = false;
	}
}
