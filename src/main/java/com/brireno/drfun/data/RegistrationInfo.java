/*
 * Serializable sign-up form holding phone, code, password, profile and third-party account fields.
 * toString prints a fixed subset of them.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class RegistrationInfo implements Serializable {
	private static final long serialVersionUID = 6007208532531423617L;

	public String mobile;
	public String code;
	public String password;
	public String nickName;
	public String avatarUrl;
	/**
	 * Holds a non-zero default rather than 0 until the form sets it.
	 */
	public long birthday = 631152000000L;
	public int male;
	public String school;
	public String city;
	public String email;
	public int defaultAvatar;
	public String avatarLocalPath;
	public String qqOpenId;
	public String qqAccessToken;
	public String sinaOpenId;
    public String wxCode;
    public String umengToken;
	public String qqAvatarUrl;
	public String weiboAvatarUrl;

	/**
	 * Each included field prints as an empty string when null, so a null mobile yields "mobile:"
	 * followed by nothing; password, birthday, school, city, email, wxCode and umengToken are not
	 * printed.
	 */
	@Override
	public String toString() {
		return "mobile:" + (mobile == null ? "" : mobile) + "  code:" + (code == null ? "" : code) + "  nickName:" + (nickName == null ? "" : nickName) + "  avatarUrl:"
				+ (avatarUrl == null ? "" : avatarUrl) + "  qqOpenId:" + (qqOpenId == null ? "" : qqOpenId) + "  qqAccessToken:" + (qqAccessToken == null ? "" : qqAccessToken)
				+ "  sinaOpenId:" + (sinaOpenId == null ? "" : sinaOpenId);
	}
}
