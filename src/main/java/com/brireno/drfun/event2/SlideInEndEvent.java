/*
 * Empty marker posted on the bus when createSlideInAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class SlideInEndEvent {
}
