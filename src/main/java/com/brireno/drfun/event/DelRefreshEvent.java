package com.brireno.drfun.event;

/**
 * 删除后刷新
 */
public class DelRefreshEvent {
}
