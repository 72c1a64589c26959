package com.brireno.drfun.event2;

/**
 * 场外自由战区邀战已准备
 *
 */
public class ChallengeReadyEvent {
	
}
