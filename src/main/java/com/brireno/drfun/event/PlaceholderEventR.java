package com.brireno.drfun.event;

/**
 * 答题界面的占位事件
 */
public class PlaceholderEventR {
}
