package com.brireno.drfun.event;

/**
 * 题目详情的评论操作
 */
public class QuestionDetailCommentEvent {
}
