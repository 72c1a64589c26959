package com.brireno.drfun.events.bus;

/**
 * 题目出现
 */
public class QuestionTypeAppearEvent {}
