/*
 * Holds the IM SDK app id and the user signature string as private fields with plain getters and
 * setters. The class is not Serializable.
 */
package com.brireno.drfun.data;

/**
 * IM的基本账户信息
 * 
 */
public class IMUserSig {

	/**
	 * SDKAppId
	 */
	private int sdkAppId;

	/**
	 * 用户的sig信息
	 */
	private String userSig;
	
	public int getSdkAppId() {
		return sdkAppId;
	}

	public String getUserSig() {
		return userSig;
	}

	public void setSdkAppId(int sdkAppId) {
		this.sdkAppId = sdkAppId;
	}

	public void setUserSig(String userSig) {
		this.userSig = userSig;
	}

	
}
