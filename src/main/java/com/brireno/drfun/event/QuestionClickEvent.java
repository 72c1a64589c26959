package com.brireno.drfun.event;

/**
 * 点击了动态里的题目
 */
public class QuestionClickEvent {
}
