/*
 * Empty marker posted on the bus when createPulseAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class PulseEndEvent {
}
