/*
 * Serializable level description with counts, a category array, medal-related ids and two icon
 * photos. cIconUrl, tName and iconBgColor are transient, so they are never serialized and must be
 * set locally after loading.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class Level implements Serializable {
	private static final long serialVersionUID = 6028965054259770671L;
	/**
	 * 等级的详情
	 */
	public int level;
	public String levelName;
	/**
	 * 对应多少题
	 */
	public int titleCount;
	/**
	 * 后台记录有多少种类的问题--->在本地使用idenifiy
	 */
	public TopicCategory[] topicArray;
	/**
	 * 是否需要勋章展示--->如果tid  == 0 不展示
	 */
	public int tid;
	public int cid;
	/**
	 * 等级的Icon小图标--->可以是获取到的图标
	 */
	public Photo levelSmallImage;
	/**
	 * 等级的Icon大图标
	 */
	public Photo levelBigImage;
	/**
	 * 等级标题
	 */
	public String levelTitle;
	/**
	 * Icon要显示的文字---> 比如LV3--->本地使用
	 */
	public transient String cIconUrl;
	/**
	 * 分享内容
	 */
	public transient String tName;
	/**
	 * 背景颜色--->本地化
	 */
	public transient int iconBgColor;

}
