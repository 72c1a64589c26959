package com.brireno.drfun.event;

/**
 * 搜索有结果
 */
public class SearchResultEvent {
}
