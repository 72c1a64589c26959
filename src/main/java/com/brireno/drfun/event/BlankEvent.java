/*
 * Fieldless event type that carries no data beyond its own class.
 */
package com.brireno.drfun.event;

public class BlankEvent {

}
