package com.brireno.drfun.event;

/**
 * 玩家面板淡出结束
 */
public class PlayerPanelAlphaEndEvent {
}
