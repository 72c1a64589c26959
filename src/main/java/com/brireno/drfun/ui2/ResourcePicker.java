/*
 * Picks one of three color or drawable resources uniformly at random. Each kind has two static
 * slots shared by all callers. nextColor fills lastColor, re-drawing while it equals
 * previousColor. nextColorAfterLast fills previousColor, re-drawing while it equals lastColor. The
 * drawable methods mirror this. Alternating the two calls therefore gives neighbouring results
 * that differ, but two nextColor calls in a row may repeat.
 */
package com.brireno.drfun.ui2;

import com.brireno.drfun.R;

/**
 * Picks random color and drawable resources, keeping two consecutive picks
 * (previous/last slots) different from each other.
 */
public class ResourcePicker {
    /**
     * A value of -1 means the slot is empty, so the first pick against it is unrestricted.
     */
    private static int previousColor = -1;
    private static int previousDrawable = -1;
    private static int lastColor = -1;
    private static int lastDrawable = -1;

    public ResourcePicker() {}

    public static int nextColor() {
        // Each retry repeats the blocked value with a chance of 1/3, so the loop ends with
        // probability 1.
        for(lastColor = randomColorRes(); previousColor != -1 && previousColor == lastColor;)
            lastColor = randomColorRes();

        return lastColor;
    }

    public static int nextDrawable() {
        for(lastDrawable = randomDrawableRes(); previousDrawable != -1 && previousDrawable == lastDrawable;)
            lastDrawable = randomDrawableRes();

        return lastDrawable;
    }

    public static int randomColorRes() {
        // Math.random() is in [0,1), so truncating it times 3 gives 0, 1 or 2. For example, 0.7
        // gives 2.1, then 2, which selects random_color_3.
        int i = (int)(Math.random() * 3D);
        int res = R.color.random_color_1;
        if (i != 0) {
            if (i == 1) {
                res = R.color.random_color_2;
            } else if (i == 2) {
                res = R.color.random_color_3;
            }
        }
        return res;
    }

    public static int randomDrawableRes() {
        int i = (int)(Math.random() * 3D);
        int res = R.drawable.bg_tile_pattern1;
        if (i != 0) {
            if (i == 1) {
                res = R.drawable.bg_tile_pattern2;
            } else if (i == 2) {
                res = R.drawable.bg_tile_pattern3;
            }
        }
        return res;
    }

    public static int nextColorAfterLast() {
        for(previousColor = randomColorRes(); lastColor != -1 && lastColor == previousColor;)
            previousColor = randomColorRes();

        return previousColor;
    }

    public static int nextDrawableAfterLast() {
        for(previousDrawable = randomDrawableRes(); lastDrawable != -1 && lastDrawable == previousDrawable;)
            previousDrawable = randomDrawableRes();

        return previousDrawable;
    }
}
