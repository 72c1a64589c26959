package com.brireno.drfun.events.bus;

/**
 * 道具出现动画完成
 */
public class PropsAppearEndEvent {}
