/*
 * A PreloadCondition that never blocks: isBlocked always returns false.
 */
package com.brireno.drfun.ui.video.preload.state;

public class DefaultPreloadCondition implements PreloadCondition {

    @Override
    public boolean isBlocked() {

        return false;
    }

}
