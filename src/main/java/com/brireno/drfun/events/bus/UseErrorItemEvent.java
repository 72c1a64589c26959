package com.brireno.drfun.events.bus;

/**
 * 使用错题机（通知到）
 */
public class UseErrorItemEvent {
}
