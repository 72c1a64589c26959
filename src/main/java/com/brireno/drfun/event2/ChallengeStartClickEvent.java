package com.brireno.drfun.event2;

/**
 * 场外自由战区点击邀战
 *
 */
public class ChallengeStartClickEvent {
	
}
