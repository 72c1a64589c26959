package com.brireno.drfun.event;

/**
 * 打开首页加号页面
 */
public class IndexPlusEvent {
}
