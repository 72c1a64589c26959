/*
 * Parameters for opening a web page: a name, a URL, and either a remote icon string or a local
 * icon resource id.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 直接跳转到相应web界面需要使用的参数
 * 如title和url
 */
public class DirectWebInfo implements Serializable {
	/**
	 * web界面的title
	 */
	public String name;
	
	/**
	 * web页面地址
	 */
	public String url;
	
	/**
	 * web界面的icon
	 */
	public String icon;
	
	/**
	 * 资源文件icon id
	 */
	public int iconResouceId;

	public DirectWebInfo() {}
	
	/**
	 * Sets a local icon resource id and leaves icon null.
	 */
	public DirectWebInfo(String name, String url, int iconResouceId) {
		this.name = name;
		this.url = url;
		this.iconResouceId = iconResouceId;
	}

	/**
	 * Sets a remote icon string and leaves iconResouceId at 0.
	 */
	public DirectWebInfo(String name, String url, String icon) {
		this.name = name;
		this.url = url;
		this.icon = icon;
	}
	
}
