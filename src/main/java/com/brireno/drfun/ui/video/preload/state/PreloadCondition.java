/*
 * A contract with one method, isBlocked, which reports whether preloading is blocked.
 */
package com.brireno.drfun.ui.video.preload.state;

public interface PreloadCondition {

    boolean isBlocked();
}
