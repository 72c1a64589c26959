package com.brireno.drfun.data;

import com.google.gson.Gson;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 评论详情
 *
 */
public class CommentDetailVO implements Serializable {
	@Transient
    private static final long serialVersionUID = 1L;
	@Id
	private int _id;
	@Property
	private int id;
	/**
	 * question and comment are objects. getQuestionStr and getCommentStr expose them as JSON text.
	 */
	@Property
	private QuestionInfo question;
	@Property
	private CommentInfo comment;
	@Property
	private long time;
	@Transient
	private static final Gson gson = new Gson();

	/**
	 * @return the comment
	 */
	public CommentInfo getComment() {
		return comment;
	}

	/**
	 * @return the commentStr
	 */
	public String getCommentStr() {
		// Serialized fresh from comment on every call. A null comment gives Gson's text "null".
		return gson.toJson(comment);
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the question
	 */
	public QuestionInfo getQuestion() {
		return question;
	}

	/**
	 * @return the questionStr
	 */
	public String getQuestionStr() {
		return gson.toJson(question);
	}

	/**
	 * @return the time
	 */
	public long getTime() {
		return time;
	}

	/**
	 * @return the _id
	 */
	public int get_id() {
		return _id;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(CommentInfo comment) {
		this.comment = comment;
	}

	/**
	 * @param commentStr
	 *            the commentStr to set
	 */
	public void setCommentStr(String commentStr) {
		
		// Replaces comment with a newly parsed object. A null or empty string leaves comment null.
		this.comment = gson.fromJson(commentStr, CommentInfo.class);
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param question
	 *            the question to set
	 */
	public void setQuestion(QuestionInfo question) {
		this.question = question;
	}

	/**
	 * @param questionStr
	 *            the questionStr to set
	 */
	public void setQuestionStr(String questionStr) {
		// Same parsing rule as setCommentStr: a null or empty string leaves question null.
		this.question = gson.fromJson(questionStr, QuestionInfo.class);
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @param _id
	 *            the _id to set
	 */
	public void set_id(int _id) {
		this._id = _id;
	}



}
