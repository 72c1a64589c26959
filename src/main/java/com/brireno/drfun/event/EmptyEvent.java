/*
 * Data-free event; posting it signals something by its type alone.
 */
package com.brireno.drfun.event;

public class EmptyEvent {

}
