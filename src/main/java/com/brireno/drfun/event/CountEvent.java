/*
 * Carries one final int count, fixed when the event is built.
 */
package com.brireno.drfun.event;

public class CountEvent {

    public final int count;

    public CountEvent(int num) {
        count = num;
    }

}
