package com.brireno.drfun.events.bus;

/**
 * 答案出现动画结束
 */
public class AnswerAppearEndEvent {}
