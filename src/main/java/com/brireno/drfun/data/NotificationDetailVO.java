/*
 * Holds one notification entry, tying a type code and time to optional magazine, question, user
 * and challenge objects. Each object can also be read or written as JSON text through the paired
 * String accessors, which share one static Gson instance.
 */
package com.brireno.drfun.data;

import com.google.gson.Gson;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Transient;

public class NotificationDetailVO implements Serializable {

	@Transient
	private static final long serialVersionUID = 1L;
    /**
     * Kept static and marked transient so it is never stored as a column, and every instance
     * reuses the same converter.
     */
    @Transient
	private static final Gson gson = new Gson();

	/**
	 * Values expected in the type field. The Transient marks keep these constants out of the
	 * stored columns.
	 */
	@Transient
	public final static int TYPE_COLLECT_QUESTION = 1;
	@Transient
	public final static int TYPE_COLLECT_MAGAZINE = 2;
	@Transient
	public final static int TYPE_CHALLENGE_NO_FINISH = 3;
	@Transient
	public final static int TYPE_CHALLENGE_NO_SEE = 4;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Primary key for the local table, kept apart from the id field below, which holds its own
	 * value.
	 */
	@Id
	private int _id;
	@Property
	private long time;
	@Property
	private int type;
	@Property
	private int id;
	@Property
	private MagazineInfo magazine;
	@Property
	private QuestionInfo question;
	@Property
	private UserInfo user;
	@Property
	private ChallengeInfo challengeInfo;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public ChallengeInfo getChallengeInfo() {
		return challengeInfo;
	}

	public void setChallengeInfo(ChallengeInfo challengeInfo) {
		this.challengeInfo = challengeInfo;
	}

	public MagazineInfo getMagazine() {
		return magazine;
	}

	public void setMagazine(MagazineInfo magazine) {
		this.magazine = magazine;
	}

	/**
	 * Gson writes a null magazine as the text "null"; setMagazineStr with that text sets the field
	 * back to null.
	 */
	public String getMagazineStr(){
		return gson.toJson(magazine);
	}

	/**
	 * Replaces the whole magazine object with a new one parsed from the JSON; malformed text makes
	 * Gson throw.
	 */
	public void setMagazineStr(String magazineObj){
		this.magazine = gson.fromJson(magazineObj,MagazineInfo.class);
	}

	public QuestionInfo getQuestion() {
		return question;
	}

	public void setQuestion(QuestionInfo question) {
		this.question = question;
	}

	public String getQuestionStr(){
		return gson.toJson(question);
	}

	public void setQuestionStr(String questionObj){
		this.question = gson.fromJson(questionObj,QuestionInfo.class);
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}


	public String getUserStr(){
		return gson.toJson(user);
	}

	public void setUserStr(String userObj){
		this.user = gson.fromJson(userObj,UserInfo.class);
	}

	public String getChallengeInfoStr(){
		return gson.toJson(challengeInfo);
	}

	public void setChallengeInfoStr(String challengeInfoObj){
		this.challengeInfo = gson.fromJson(challengeInfoObj,ChallengeInfo.class);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


}
