package com.brireno.drfun.event2;

/**
 * 你已取消匹配，你已回到场外
 *
 */
public class MatchCancelEvent {
	
}
