/*
 * Fieldless event type; it carries no payload beyond its own class.
 */
package com.brireno.drfun.event;

public class GiftDataChangedEvent {

}
