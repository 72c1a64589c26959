/*
 * Empty marker posted after createRevealAnimation's end sound is requested.
 */
package com.brireno.drfun.event2;

public class RevealEndEvent {
}
