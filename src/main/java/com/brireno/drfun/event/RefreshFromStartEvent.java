/*
 * Data-free event type with no fields or constructor logic of its own.
 */
package com.brireno.drfun.event;

public class RefreshFromStartEvent {

}
