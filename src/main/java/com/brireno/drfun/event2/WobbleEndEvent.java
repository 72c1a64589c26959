/*
 * Empty marker posted on the bus when createWobbleAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class WobbleEndEvent {
}
