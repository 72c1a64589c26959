package com.brireno.drfun.events.bus;

/**
 * 题目消失动画结束
 */
public class QuestionDisappearEndEvent {}
