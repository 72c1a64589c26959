/*
 * Draws one tab title: a title text with an optional "/ count" suffix, centred as a pair in a row,
 * with a strip of indicatorHeight below. A full-width normal strip and an inset selected strip sit
 * on the same row, and setNormal swaps which one shows and recolours the title. Both constructors
 * build the same children, differing only in the selected strip's background: a plain colour in
 * code, a drawable when inflated. onMeasure resets indicatorOffset to one eighth of the width, and
 * onLayout relies on that value.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brireno.drfun.R;

public class ProfileFragmentTitleTextView extends ViewGroup {
    private final TextView titleText;
    private final TextView countText;

    private final View selectedIndicator;
    private final View normalIndicator;

    /**
     * Height kept free below the text row; the texts are measured to the view height minus this.
     */
    private final int indicatorHeight;

    /**
     * Holds the dimension value only until the first measure, which replaces it with width / 8.
     */
    private int indicatorOffset;

    public ProfileFragmentTitleTextView(Context context) {
        super(context);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.profile_add_magazine_view_label_view_text_size));
        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_count_text_text_size));
        countText.setPadding(getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_count_text_padding), 0, 0, 0);
        selectedIndicator = new View(context);
        selectedIndicator.setBackgroundColor(getResources().getColor(R.color.page_background));
        normalIndicator = new View(context);
        normalIndicator.setBackgroundColor(getResources().getColor(R.color.page_background));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_indicator_height);
        indicatorOffset = getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_indicator_offset);

        titleText.setTextColor(getResources().getColor(R.color.profile_title_selected));
        countText.setTextColor(getResources().getColor(R.color.profile_title_count));

        // Starts with the normal strip, no selected strip and no count; setNormal later uses
        // INVISIBLE, which the custom layout positions just the same.
        normalIndicator.setVisibility(View.VISIBLE);
        selectedIndicator.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);

        // The strips are added after the texts, so the selected strip draws over the normal one
        // where they overlap.
        addView(titleText);
        addView(countText);
        addView(normalIndicator);
        addView(selectedIndicator);
    }

    public ProfileFragmentTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.profile_add_magazine_view_label_view_text_size));
        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_count_text_text_size));
        countText.setPadding(getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_count_text_padding), 0, 0, 0);
        selectedIndicator = new View(context);
        // When inflated, the selected strip uses the titile_tab_select drawable; the code
        // constructor gives it the page background colour instead.
        selectedIndicator.setBackgroundResource(R.drawable.titile_tab_select);
        normalIndicator = new View(context);
        normalIndicator.setBackgroundColor(getResources().getColor(R.color.page_background));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_indicator_height);
        indicatorOffset = getResources().getDimensionPixelSize(R.dimen.profile_fragment_title_text_view_indicator_offset);

        titleText.setTextColor(getResources().getColor(R.color.profile_title_selected));
        countText.setTextColor(getResources().getColor(R.color.profile_title_count));

        normalIndicator.setVisibility(View.VISIBLE);
        selectedIndicator.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);

        addView(titleText);
        addView(countText);
        addView(normalIndicator);
        addView(selectedIndicator);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        int titleWidth = titleText.getMeasuredWidth();
        int titleHeight = titleText.getMeasuredHeight();
        int countWidth = countText.getMeasuredWidth();
        // The count's measured width enters the centring whether or not it is visible, because
        // onMeasure measures it unconditionally; width 400, title 120, count 60 gives a left of
        // 110, so the title spans 110-230 and the count 230-290.
        int curLeft = (width - countWidth - titleWidth) / 2;
        titleText.layout(curLeft, 0, curLeft + titleWidth, titleHeight);
        curLeft += titleWidth;
        // The count takes the title's height so both share one row.
        countText.layout(curLeft, 0, curLeft + countWidth, titleHeight);

        int indicatorWidth = selectedIndicator.getMeasuredWidth();
        // Inset by the width / 8 set in onMeasure on both sides: a 400 px view gives a strip from
        // 50 to 350.
        selectedIndicator.layout(indicatorOffset, titleHeight, indicatorOffset + indicatorWidth, titleHeight + indicatorHeight);
        normalIndicator.layout(0, titleHeight, width, titleHeight + indicatorHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Both texts get exactly height - indicatorHeight; 100 px with a 4 px strip leaves 96 px.
        titleText.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height - indicatorHeight, MeasureSpec.EXACTLY));
        countText.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height - indicatorHeight, MeasureSpec.EXACTLY));

        indicatorOffset = width / 8;
        // Strip width is width - 2 * offset, three quarters of the view, which matches the inset
        // used in onLayout.
        selectedIndicator.measure(MeasureSpec.makeMeasureSpec(width - indicatorOffset * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY));
        normalIndicator.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY));

    }

    /**
     * Null or empty hides the count, while "5" shows as "/ 5"; the view is not re-laid out here,
     * beyond what the TextView setters themselves request.
     */
    public void setCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            countText.setVisibility(View.VISIBLE);
            countText.setText("/ " + count);
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    /**
     * true colours the title with profile_title_selected and shows only the full-width strip;
     * false uses profile_title_normal and shows only the inset strip.
     */
    public void setNormal(boolean isNormal) {
        if (isNormal) {
            titleText.setTextColor(getResources().getColor(R.color.profile_title_selected));
            normalIndicator.setVisibility(View.VISIBLE);
            selectedIndicator.setVisibility(View.INVISIBLE);

        } else {
            titleText.setTextColor(getResources().getColor(R.color.profile_title_normal));
            normalIndicator.setVisibility(View.INVISIBLE);
            selectedIndicator.setVisibility(View.VISIBLE);
        }

    }

    public void setText(String title) {
        titleText.setText(title);
    }
}
