/*
 * Holds a list of questions together with an expert flag. The flag is stored as an int that is 1
 * when true and 0 when false.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class PendingAuditQuestionInfo implements Serializable {

	private static final int EXPERT_TRUE = 1;
	private static final int EXPERT_FALSE = 0;
	private static final long serialVersionUID = 1L;
	private int isExpert = EXPERT_FALSE;
	private NewFriendFeedInfo[] questionArray;
	public boolean IsExpert() {
		return isExpert==EXPERT_TRUE;
	}
	public NewFriendFeedInfo[] getQuestionArray() {
		return questionArray;
	}
	/**
	 * Takes a boxed Boolean, so passing null throws NullPointerException when the if unboxes it.
	 */
	public void setExpert(Boolean isExpert){
		if(isExpert){
			this.isExpert = EXPERT_TRUE;
		}else{
			this.isExpert = EXPERT_FALSE;
		}
	}
	public void setQuestionArray(NewFriendFeedInfo[] questionArray) {
		this.questionArray = questionArray;
	}
}
