/*
 * Empty marker posted on the bus when createPopAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class PopEndEvent {
}
