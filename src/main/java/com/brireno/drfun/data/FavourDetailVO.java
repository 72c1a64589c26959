/*
 * Favorite record mapped to a SQLite table through afinal annotations. The paired ...Str accessors
 * turn the question and the comment into JSON and back, using one static Gson instance.
 */
package com.brireno.drfun.data;

import com.google.gson.Gson;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Transient;

public class FavourDetailVO implements Serializable {
	
	/**
	 * DATABASE ID
	 */
	@Id 
	private int _id;
	
	/**
	 * favour id
	 */
	@Property
	private int id;
	
	/**
	 * question details
	 */
	@Property
	private QuestionInfo question;
	
	/**
	 * Comment details
	 */
	@Property
	private CommentInfo comment;
	
	
	@Transient
	private static final Gson gson = new Gson();
	
	
	/**
	 * Serializes the current comment to JSON. When comment is null, Gson returns the text "null".
	 */
	public String getCommentStr() {
		return gson.toJson(comment);
	}

	public String getQuestionStr() {
		return gson.toJson(question);
	}

	/**
	 * Replaces comment by parsing JSON. A null or empty input leaves comment null, and malformed
	 * JSON makes Gson throw JsonSyntaxException.
	 */
	public void setCommentStr(String commentStr) {
		this.comment = gson.fromJson(commentStr, CommentInfo.class);
	}

	public void setQuestionStr(String questionStr) {
		this.question = gson.fromJson(questionStr, QuestionInfo.class);
	}

	/**
	 *  favor time
	 */
	@Property
	private long time;
	
	
	
	public int get_id() {
		return _id;
	}

	/**
	 * Sets the database row id _id, not the favour id field id.
	 */
	public void set_id(int id) {
		this._id = id;
	}

	

	@Transient
	private static final long serialVersionUID = 1L;


	public FavourDetailVO() {

	}

	public CommentInfo getComment() {
		return comment;
	}


	public int getId() {
		return id;
	}

	
	public QuestionInfo getQuestion() {
		return question;
	}


	public long getTime() {
		return time;
	}

	

	public void setId(int id) {
		this.id = id;
	}

	
	/**
	 * This overload takes the QuestionInfo object itself and stores it directly, with no JSON
	 * step.
	 */
	public void setQuestionStr(QuestionInfo question) {
		this.question = question;
	}

	
	public void setTime(long time) {
		this.time = time;
	}
	

	
}
