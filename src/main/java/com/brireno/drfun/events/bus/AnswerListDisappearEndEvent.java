package com.brireno.drfun.events.bus;

/**
 * 答案列表消失动画结束
 */
public class AnswerListDisappearEndEvent {}
