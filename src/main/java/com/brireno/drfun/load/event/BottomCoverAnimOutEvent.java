package com.brireno.drfun.load.event;

/**
 * 加载页动画事件
 */
public class BottomCoverAnimOutEvent {
}
