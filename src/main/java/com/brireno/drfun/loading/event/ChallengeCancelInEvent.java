package com.brireno.drfun.loading.event;

/**
 * 加载页动画事件
 */
public class ChallengeCancelInEvent {
}
