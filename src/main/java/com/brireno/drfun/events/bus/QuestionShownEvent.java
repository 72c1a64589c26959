package com.brireno.drfun.events.bus;

/**
 * 你该题目已经正式开始，即展现在你的眼前了，请作答
 */
public class QuestionShownEvent {
}
