/*
 * Data-free event; subscribers react to its type, not its contents.
 */
package com.brireno.drfun.event;

public class HallScrollEvent {

}
