package com.brireno.drfun.event2;

/**
 * 匹配成功，你将开始角逐战斗
 *
 */
public class MatchSuccessEvent {
	
}
