/*
 * Empty marker posted on the bus when createSpinAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class SpinEndEvent {
}
