/*
 * Login response with an access token, settings, user, WeChat user and a new-user flag.
 */
package com.brireno.drfun.data;

public class LoginResult {
	
	public String accessToken;
	public SettingDetailBean settings;
	public UserInfo user;
	public WeixinUserBean weixinUser;
	
	public int newUserFlag;
	
}
