package com.brireno.drfun.event;

/**
 * 搜索结束
 */
public class SearchFinishedEvent {
}
