/*
 * Holds level progress and score figures returned after a play, along with a rank list. It is a
 * plain container of private fields, each with a getter and a setter.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding or
 * removing a field then breaks reading of objects serialized earlier.
 */
public class PlayResulyData implements Serializable {
	private RankList[] rankList;
	private int upLevelScore;
	private int currentLevelScore;
	private int upLevel;
	private int upLevelTotalScore;
	private int currentLevel;
	private int currentLevelTotalScore;
	private int hurdleScore;
	private int questionScore;
	private int totalScore;
	private int recordRewardScore;
	private int rate;
	/**
	 * Returns the stored array itself, not a copy, so a caller's edits change this object.
	 */
	public RankList[] getRankList() {
		return rankList;
	}
	public int getUpLevelScore() {
		return upLevelScore;
	}
	public int getCurrentLevelScore() {
		return currentLevelScore;
	}
	public int getUpLevel() {
		return upLevel;
	}
	public int getUpLevelTotalScore() {
		return upLevelTotalScore;
	}
	public int getCurrentLevel() {
		return currentLevel;
	}
	public int getCurrentLevelTotalScore() {
		return currentLevelTotalScore;
	}
	public int getHurdleScore() {
		return hurdleScore;
	}
	public int getQuestionScore() {
		return questionScore;
	}
	public int getTotalScore() {
		return totalScore;
	}
	public int getRecordRewardScore() {
		return recordRewardScore;
	}
	public int getRate() {
		return rate;
	}
	public void setRankList(RankList[] rankList) {
		this.rankList = rankList;
	}
	public void setUpLevelScore(int upLevelScore) {
		this.upLevelScore = upLevelScore;
	}
	public void setCurrentLevelScore(int currentLevelScore) {
		this.currentLevelScore = currentLevelScore;
	}
	public void setUpLevel(int upLevel) {
		this.upLevel = upLevel;
	}
	public void setUpLevelTotalScore(int upLevelTotalScore) {
		this.upLevelTotalScore = upLevelTotalScore;
	}
	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}
	public void setCurrentLevelTotalScore(int currentLevelTotalScore) {
		this.currentLevelTotalScore = currentLevelTotalScore;
	}
	public void setHurdleScore(int hurdleScore) {
		this.hurdleScore = hurdleScore;
	}
	public void setQuestionScore(int questionScore) {
		this.questionScore = questionScore;
	}
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
	public void setRecordRewardScore(int recordRewardScore) {
		this.recordRewardScore = recordRewardScore;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	
}
