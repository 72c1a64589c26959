package com.brireno.drfun.event;

/**
 * 结果页关闭
 */
public class PlayResultClosedEvent {
}
