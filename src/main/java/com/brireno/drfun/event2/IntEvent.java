/*
 * Immutable single-int payload whose value is fixed when it is constructed.
 */
package com.brireno.drfun.event2;

public class IntEvent {
    public final int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
