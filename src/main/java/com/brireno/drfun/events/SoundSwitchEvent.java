package com.brireno.drfun.events;

/**
 * 声音开关
 */
public class SoundSwitchEvent {
}
