package com.brireno.drfun.event;

/**
 * IM 自己的资料已更新
 */
public class ImSelfInfoUpdatedEvent {
}
