package com.brireno.drfun.event;

/**
 * 题目已更新
 */
public class QuestionUpdateEvent {
}
