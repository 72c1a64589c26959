/*
 * Serializable response pairing a user and a collection with the collection's array of questions.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class MagazineQuestionListModel implements Serializable {
	private static final long serialVersionUID = 1662150255179958936L;

	public UserInfo user;
	public MagazineInfo magazine;
	public QuestionInfo[] questions;
}
