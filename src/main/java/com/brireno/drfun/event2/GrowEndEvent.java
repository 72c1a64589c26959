/*
 * Empty marker posted on the bus when createGrowAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class GrowEndEvent {
}
