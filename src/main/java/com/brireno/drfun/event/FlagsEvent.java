/*
 * Bundles two final booleans and an int mode; the constructor arguments map in order to enabled,
 * mode and visible.
 */
package com.brireno.drfun.event;

public class FlagsEvent {

    public final boolean enabled;
    public final int mode;
    public final boolean visible;

    public FlagsEvent(boolean e, int m, boolean v) {
        enabled = e;
        mode = m;
        visible = v;
    }
}
