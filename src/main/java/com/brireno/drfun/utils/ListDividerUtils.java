package com.brireno.drfun.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.brireno.drfun.R;

/**
 * provide some methods to configure list divider
 */
public class ListDividerUtils {

    /**
     * Make list item divider transparent. To do so, we use a transparent background and set the
     * dimension of the divider according to the predetermined size defined in the values/dimen.xml.
     *
     * @param listView list view to make divider transparent
     */
    public static void makeDividerTransparent(@NonNull final ListView listView) {
        // The divider height is read from R.dimen.dimen_size_0dp, in pixels for the current
        // density.
        setTransparentDivider(listView, listView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_size_0dp));
    }

    /**
     * Make list item divider transparent.
     *
     * @param listView          list view to make divider transparent
     * @param dividerDimensions height dimensions to apply as a list view item divider.
     */
    public static void setTransparentDivider(@NonNull final ListView listView, final int dividerDimensions) {
        // setDivider resets the divider height to the drawable's intrinsic height, so
        // setDividerHeight must come after it.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(dividerDimensions);
    }

}
