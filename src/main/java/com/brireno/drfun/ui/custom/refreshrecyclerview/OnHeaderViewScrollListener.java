/*
 * Reports whether the header view is visible after a scroll.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview;

public interface OnHeaderViewScrollListener {
    void onHeaderViewScrolled(boolean headerViewVisible);
}
