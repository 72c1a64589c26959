/*
 * Describes one picture for display: names, URLs, size, and decoration image URLs, plus display
 * flags.
 */
package com.brireno.drfun.data;

import android.graphics.Bitmap;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Transient;

public class Photo implements Serializable {
	public Photo() {
	}
	public String name;
	
	public String bigName;
	
	public String smallPic;

	public String url;
	
	public int width;
	
	public int height;
	
	public String pickey;
	
	public String levelUrl;
	
	public String crownUrl;
	
	public String scarfUrl;
	public int doctorLevel;
	
	public boolean showBig=false;
	
	public boolean photoLocal=false;
	
	public String doctorHatUrl;
	
	/**
	 * Left out of both Java serialization and the afinal column mapping, so the decoded image
	 * never persists.
	 */
	@Transient
	public transient Bitmap bitmap;
}
