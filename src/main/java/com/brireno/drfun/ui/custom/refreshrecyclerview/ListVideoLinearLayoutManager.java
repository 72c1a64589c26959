/*
 * LinearLayoutManager whose scrolling can be switched off at run time. canScrollVertically and
 * canScrollHorizontally also require the isScrollEnabled flag, so while it is false the
 * RecyclerView will not scroll in either direction.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ListVideoLinearLayoutManager extends LinearLayoutManager {

    public ListVideoLinearLayoutManager(Context context) {
        super(context);
    }

    public ListVideoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ListVideoLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Defaults to true, so the manager acts like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    /**
         * 禁止RecyclerView滑动
         *
         * @param scrollEnabled true or false
         */
        public void setScrollEnabled(boolean scrollEnabled) {
            isScrollEnabled = scrollEnabled;
        }


        /**
         * RecyclerView是否可以滑动
         *
         * @return true or false
         */
        public boolean isScrollEnabled() {
            return isScrollEnabled;
        }

        // should override both methods below

        @Override
        public boolean canScrollVertically() {
            // Combining with super keeps the orientation rule, so a vertical manager still never
            // scrolls horizontally.
            return super.canScrollVertically()&&isScrollEnabled;
        }
        @Override
        public boolean canScrollHorizontally() {
            return super.canScrollHorizontally()&&isScrollEnabled;
        }
}
