package com.brireno.drfun.event2;

/**
 * 场外自由战区取消邀战
 *
 */
public class ChallengeCancelEvent {
	
}
