/*
 * Empty marker posted on the bus when createFadeOutAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class FadeOutEndEvent {
}
