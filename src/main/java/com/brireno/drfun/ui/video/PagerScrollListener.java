package com.brireno.drfun.ui.video;

/**
 * Page events of a PagerLayoutManager.
 */
public interface PagerScrollListener {

    /**
     * The list settled on position; isNextPage is true when the last scroll moved forward.
     */
    void onPageSelected(int position, boolean isNextPage);

    /**
     * The page at position left the screen; isNextPage is true when the last scroll moved forward.
     */
    void onPageReleased(boolean isNextPage, int position);

    /**
     * The first layout with at least one page on screen is done, so page 0 can start.
     */
    void onInitComplete();
}
