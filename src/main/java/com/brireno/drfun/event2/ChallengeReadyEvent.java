package com.brireno.drfun.event2;

import com.brireno.drfun.realplay.XmppMessage;

/**
 * 场外自由战区邀战已准备
 *
 */
public class ChallengeReadyEvent {
	/**
	 * The rival's ready message while a robot game runs; null for the loading-screen ready.
	 */
	public XmppMessage message;

	public ChallengeReadyEvent() {
	}

	public ChallengeReadyEvent(XmppMessage message) {
		this.message = message;
	}
}
