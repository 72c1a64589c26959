/*
 * A centered horizontal row of small bar views that marks which page is showing. setPageCount
 * rebuilds the row with one bar per page and highlights the first. setSelectedPage then swaps
 * backgrounds so only the bar at the given index looks selected. Bar size and margin start as dp
 * values and are converted to pixels once in init.
 */
package com.brireno.drfun.ui.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brireno.util.DeviceHelper;
import com.brireno.drfun.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {
    private Context context = null;
    /**
     * In dp until init runs, and in pixels afterwards.
     */
    private int indicatorWidth = 10;
    private int indicatorHeight = 2;
    private int indicatorMargin = 4;

    private List<View> indicators = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);

        // The fields are converted in place, so init must run only once or the sizes would be
        // scaled again.
        indicatorWidth = DeviceHelper.dpToPx(context, indicatorWidth);
        indicatorHeight = DeviceHelper.dpToPx(context, indicatorHeight);
        indicatorMargin = DeviceHelper.dpToPx(context, indicatorMargin);
    }

    public void setPageCount(int pageCount) {
        // The first call creates the list. Later calls remove the old bars from both the list and
        // the layout.
        if (indicators == null) {
            indicators = new ArrayList<View>();
        } else {
            indicators.clear();
            this.removeAllViews();
        }

        // One params object is shared by all bars, giving each the same size and margin on every
        // side.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(indicatorWidth, indicatorHeight);
        layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);

        for (int i = 0; i < pageCount; i++) {
            View indicatorView = new View(context);
            indicatorView.setBackgroundResource(R.drawable.bg_plus_indicator_unselected);
            this.addView(indicatorView, layoutParams);
            indicators.add(indicatorView);
        }

        // With zero pages the row stays empty and nothing is highlighted.
        if (indicators.size() > 0) {
            indicators.get(0).setBackgroundResource(R.drawable.bg_plus_indicator_selected);
        }
    }

    public void setSelectedPage(int index) {
        // Does nothing before setPageCount has been called.
        if (indicators == null) return;

        for (int i = 0; i < indicators.size(); i++) {
            // An index outside the range leaves every bar unselected.
            if (i == index) {
                indicators.get(i).setBackgroundResource(R.drawable.bg_plus_indicator_selected);
            } else {
                indicators.get(i).setBackgroundResource(R.drawable.bg_plus_indicator_unselected);
            }
        }
    }
}
