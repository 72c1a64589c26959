package com.brireno.drfun.data;

import java.io.Serializable;

public class SettingInfo implements Serializable {
	private static final long serialVersionUID = 7836296990047224918L;

	/**
	 * Background music starts off, while sound effects and vibration start on. The int flags start
	 * at 0.
	 */
	public boolean enableBackgroundMusic = false;
    public boolean enableSoundAffect = true;
	public boolean enableVibration = true;
	public int isPrivacyMode;
	public int challengePushFlag;
    public int chatPushFlag;
    public int addFriendPushFlag;
}
