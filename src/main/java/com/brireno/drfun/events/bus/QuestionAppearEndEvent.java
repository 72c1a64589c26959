package com.brireno.drfun.events.bus;

/**
 * 题目出现动画结束
 */
public class QuestionAppearEndEvent {}
