/*
 * Wraps a single int level, set at construction and read via getLevel.
 */
package com.brireno.drfun.event;

public class LevelEvent {

    private int level;

    public LevelEvent(int l) {
        level = l;
    }

    public int getLevel() {
        return level;
    }
}
