/*
 * Serializable media entry with video URL, orientation, size, duration and expiry time. Size and
 * expiry default to 0.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 媒体文件
 */
public class Media implements Serializable {
	private static final long serialVersionUID = 1L;
	public String videoUrl;
	public String orientation;
	public int width = 0;
	public int duration;
	public long expireTime = 0;
	public int height = 0;
}
