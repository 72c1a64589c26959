/*
 * Carries one public, reassignable int index, initialised from the constructor argument.
 */
package com.brireno.drfun.event;

public class IndexEvent {
    public int index;

    public IndexEvent(int mIndex) {
        index = mIndex;
    }

}
