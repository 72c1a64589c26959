/*
 * Empty marker posted on the bus when createBounceAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class BounceEndEvent {
}
