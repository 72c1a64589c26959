/*
 * Callback for single taps; x and y are in the view's own coordinates.
 */
package com.brireno.ui.photodraweeview;

import android.view.View;

/**
 * Told where a PhotoDraweeView was tapped.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
