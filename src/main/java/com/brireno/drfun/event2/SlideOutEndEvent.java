/*
 * Empty marker posted on the bus when createSlideOutAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class SlideOutEndEvent {
}
