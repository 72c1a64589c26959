/*
 * Serializable pairing of a topic id with one question model, reached through getters and setters.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class HurdleQuestion implements Serializable{
	private int tid;
	private QuestionModel question;
	public int getTid() {
		return tid;
	}
	public QuestionModel getQuestion() {
		return question;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setQuestion(QuestionModel question) {
		this.question = question;
	}
	
	
}
