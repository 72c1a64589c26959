/*
 * Extends Topic with the player's level progress on that topic, plus display-only state.
 */
package com.brireno.drfun.data;

import android.content.Context;

import java.io.Serializable;

public class PlayedTopic extends Topic implements Serializable {

	/**
	 * This field and the three below it are transient, so Java serialization skips them and they
	 * come back as false, null, or 0.
	 */
	public transient boolean isMenuOpen;
	
	public transient String tName;
	public transient String cIconUrl;
	public transient int iconBgColor;

	private static final long serialVersionUID = -6816998757905939180L;
	public int currentLevel;
	public String levelTitle;
	public int currentLevelScore;
	public int currentLevelTotalScore;

	public void fillData(Context context) {
	}
}
