package com.brireno.drfun.event;

/**
 * 提示淡入结束
 */
public class FadeInFinishedEvent {
}
