/*
 * Immutable string payload, unchecked at construction, so text may be null.
 */
package com.brireno.drfun.event2;

public class TextEvent {
    public final String text;
    public TextEvent(String text) {
        this.text = text;
    }
}
