package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 游戏设置相关信息
 */
public class GameModeSettingInfo implements Serializable {
	/** 0-单机pk 1-在线pk **/
	public int type = 1;
	/** 等待时间:秒 **/
	public int waitTime = 5;
	/** 0:无限制 1:男 2:女 **/
	public int gender = 0;
}
