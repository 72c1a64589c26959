package com.brireno.drfun.event;

/**
 * 对方拒绝挑战 (posted by PushMessageHandler while the loading screen is shown).
 */
public class ChallengeRefuseEvent {
}
