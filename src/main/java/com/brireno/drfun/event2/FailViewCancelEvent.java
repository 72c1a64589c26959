package com.brireno.drfun.event2;

/**
 * 已取消你的邀战请求
 *
 */
public class FailViewCancelEvent {
}
