package com.brireno.drfun.events.bus;

/**
 * 音乐题出现
 */
public class MusicAppearEvent {
	
}
