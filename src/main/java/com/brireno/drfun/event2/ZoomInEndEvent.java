/*
 * Empty marker posted on the bus when createZoomInAnimation's animation ends.
 */
package com.brireno.drfun.event2;

public class ZoomInEndEvent {
}
