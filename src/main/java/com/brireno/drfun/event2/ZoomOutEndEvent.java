/*
 * Empty marker posted on the bus when createZoomOutAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class ZoomOutEndEvent {
}
