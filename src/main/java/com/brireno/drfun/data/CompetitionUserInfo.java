/*
 * Serializable competition entry for one user that combines profile fields (nickname, school,
 * city, avatar) with rank, score and status numbers.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class CompetitionUserInfo implements Serializable {
	public int uid;
	public String nickName;
	public int male;
	public String school;
	public String avatarName;
	public String city;
	public int rank;
	public int score;
	public int status;
	public String uidStr;
	public String levelTitle;
}
