/*
 * Integer constants for login types, 0 to 4, with -1 as the default. The class holds no instance
 * state.
 */
package com.brireno.drfun.data;

public class LoginType {
	/**
	 * QQ登陆类型
	 */
	public static final int QQ = 0;
	
	/**
	 * 微博登陆类型
	 */
	public static final int WB = 1;
	/**
	 * 微信登陆类型
	 */
	public static final int WX = 2;
	
	/**
	 * U盟登陆类型
	 */
	public static final int UM = 3;
	
	
	/**
	 * 号码登陆类型
	 */
	public static final int PW = 4;
	
	/**
	 * 默认类型
	 */
	public static final int DF = -1;
	
	
}
