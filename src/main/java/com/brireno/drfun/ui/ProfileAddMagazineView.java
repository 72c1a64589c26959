/*
 * Draws a fixed tile: a background that fills the whole view, with an icon and a label stacked and
 * centred as one group. onMeasure gives the background the view's full size and lets the icon and
 * label size to their content within it. onLayout then places them from those measured sizes, so
 * it relies on onMeasure having run first.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.ui.views.RoundedImageView;
import com.brireno.drfun.R;

public class ProfileAddMagazineView extends ViewGroup {
    private final View backgroundView;
    private final ImageView iconView;
    private final TextView labelView;

    public ProfileAddMagazineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The drawable is set as the view's background, not its image content.
        backgroundView =  new RoundedImageView(context);
        backgroundView.setBackgroundResource(R.drawable.bg_add_magazine_cover);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.icon_magazine_new);
        labelView = new TextView(context);
        labelView.setTextColor(getResources().getColor(R.color.profile_add_magazine_label));
        // The dimension is read in whole pixels and applied as a pixel size, so it is not scaled
        // again for density.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.profile_add_magazine_view_label_view_text_size));
        labelView.setGravity(Gravity.CENTER);
        labelView.setText(getResources().getString(R.string.favorite_create_title));
        addView(backgroundView);
        addView(iconView);
        addView(labelView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        int backgroundMeasuredWidth = backgroundView.getMeasuredWidth();
        int backgroundMeasuredHeight = backgroundView.getMeasuredHeight();
        // The background is drawn from the origin at its measured size and ignores any padding.
        backgroundView.layout(0, 0, backgroundMeasuredWidth, backgroundMeasuredHeight);

        int iconMeasuredWidth = iconView.getMeasuredWidth();
        int iconMeasuredHeight = iconView.getMeasuredHeight();
        int labelMeasuredWidth = labelView.getMeasuredWidth();
        int labelMeasuredHeight = labelView.getMeasuredHeight();
        // The gap is 10 raw pixels, not density-independent pixels, so it looks smaller on denser
        // screens.
        int margin = 10;
        // Height 300, icon 80, label 40: (300 - 80 - 40 - 10) / 2 = 85, and the label then starts
        // at 85 + 80 + 10 = 175; when the group is taller than the view, the top goes negative.
        int iconTop = (height - iconMeasuredHeight - labelMeasuredHeight - margin) / 2;
        int iconLeft = (width - iconMeasuredWidth) / 2;
        iconView.layout(iconLeft, iconTop, iconLeft + iconMeasuredWidth, iconTop + iconMeasuredHeight);
        int labelTop = iconTop + iconMeasuredHeight + margin;
        int labelLeft = (width - labelMeasuredWidth) / 2;
        labelView.layout(labelLeft, labelTop, labelLeft + labelMeasuredWidth, labelTop + labelMeasuredHeight);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base call sets the tile's own size from the specs; an UNSPECIFIED spec makes getSize
        // here return whatever size it carries, often 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        backgroundView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // AT_MOST lets the icon and label take their content size, capped at the tile's size.
        iconView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        labelView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }
}
