package com.brireno.drfun.events.bus;

/**
 * 选手作答超时！！！
 */
public class AnswerOutOfTimeEvent {
}
