package com.brireno.drfun.events.bus;

/**
 * 动画开始（整体动画，就是所有的题目都要等待的动画）
 */
public class AnimationStartEvent{}
