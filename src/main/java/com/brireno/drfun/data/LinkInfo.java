/*
 * Serializable link preview with text, media and app fields. The getters for cover, music and
 * video create empty objects on first access, and getTitle returns a formatted first line.
 */
package com.brireno.drfun.data;

import android.text.TextUtils;

import com.brireno.drfun.utils.UrlUtils;

import java.io.Serializable;

/**
 * 链接的信息
 */
public class LinkInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Link标题
	 */
	public String title;

	/**
	 * Link描述
	 */
	public String linkDesc;
	
	/**
	 * Link icom
	 */
	public String icon;
	/**
	 *Link url
	 */
	public String url;

	/**
	 * 图片
	 */
	private Photo cover;

	/**
	 * 音频对象
	 */
	private Media music;

	/**
	 * 视频对象
	 */
	private Media video;
	/**
	 * 是否播放
	 */
	public long videoPlayTime;
	/**
	 * 视频的总时长
	 */
	public long videoTotalTime;
	/**
	 * 来自网站的名称
	 */
	public String webSite;
	
	/**
	 * app 名称
	 */
	public String actionName;
	
	/**
	 * app 包名（android）
	 */
	public String appPackage;
	
	/**
	 * 安装app渠道 （android）
	 */
	public String marketPackage;
	
	/**
	 * Link被标注总次数
	 */
	public int markedCount;
	
	/**
	 * 是否已被当前登入用户标注
	 */
	public int isMarked;
	
	/**
	 * Link评价平均分
	 */
	public float avgScore;
	
	/**
	 * 链接的来源，比如来自优酷，来自腾讯，来自土豆等，其中，优酷来源是：源自：优酷视频
	 */
	public String source;

	/**
	 * Lazily creates an empty Photo, so callers never get null. The created object is kept and
	 * returned on later calls.
	 */
	public Photo getCover() {
		if (cover == null) {
			cover = new Photo();
		}
		return cover;
	}

	public Media getMusic() {
		if (music == null) {
			music = new Media();
		}
		return music;
	}

	public Media getVideo() {
		if (video == null) {
			video = new Media();
		}
		return video;
	}

	/**
	 * Setting null here makes the next getCover call create a fresh empty Photo; the music and
	 * video setters behave the same way.
	 */
	public void setCover(Photo cover) {
		this.cover = cover;
	}

	public void setMusic(Media music) {
		this.music = music;
	}

	public void setVideo(Media video) {
		this.video = video;
	}

	/**
	 * Returns "" for a null or empty title. Otherwise it takes the text up to the first newline
	 * and passes it through UrlUtils.formatText.
	 */
	public String getTitle() {
		if (TextUtils.isEmpty(title)) {
			return "";
		}
		
		// 只取第一行
		int breakIndex = -1;
		// Scans for the first newline character. For example, "Hello\nWorld" stops at index 5 and
		// yields "Hello".
		for (int i = 0; i < title.length(); i++) {
			String temp = String.valueOf(title.charAt(i));
			if (temp.equals("\n")) {
				breakIndex = i;
				break;
			}
		}
		
		// With no newline, the whole title is used.
		if (breakIndex == -1) {
			breakIndex = title.length();
		}
		return UrlUtils.formatText(title.substring(0, breakIndex));
	}

	
}
