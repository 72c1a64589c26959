/*
 * Callback for list scrolling that carries the visible range and player state, plus reset and
 * refresh signals.
 */
package com.brireno.drfun.callback;

public interface ScrollListener  {
    void onScrolled(boolean isPlayerStopped, int lastVisibleItemPosition, int firstVisibleItemPosition);

    void onReset();

    void onRefresh();
}
