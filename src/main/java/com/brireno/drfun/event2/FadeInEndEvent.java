/*
 * Empty marker posted on the bus when createFadeInAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class FadeInEndEvent {
}
