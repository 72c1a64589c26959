package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 匹配url的信息
 */
public class MatchUrlInfo implements Serializable {
	/**
	 * 匹配规则正则类
	 */
	public String matchReg;
	
	/**
	 * 开始匹配位区
	 */
	public int beginLength;
	
	/**
	 * 结束匹配位区
	 */
	public int endLength;
	
	/**
	 * url地址，需要拼接上除匹配到以外的url，即beginLength，endLength之间的字样
	 */
	public String toUrl;
}
