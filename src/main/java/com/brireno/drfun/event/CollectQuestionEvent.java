package com.brireno.drfun.event;

/**
 * 收藏题目
 */
public class CollectQuestionEvent {
}
