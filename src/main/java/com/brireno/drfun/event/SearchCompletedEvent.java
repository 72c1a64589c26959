package com.brireno.drfun.event;

/**
 * 搜索完成
 */
public class SearchCompletedEvent {
}
