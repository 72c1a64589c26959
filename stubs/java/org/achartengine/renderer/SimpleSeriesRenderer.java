// A replacement written for this project, standing for achartengine's SimpleSeriesRenderer
// (org.achartengine.renderer).
package org.achartengine.renderer;

import android.graphics.Color;

/** How one series (one pie slice) is drawn. */
public class SimpleSeriesRenderer {
    /**
     * Only the colour is held here, while achartengine's SimpleSeriesRenderer also has gradient
     * and other settings.
     */
    private int mColor = Color.BLUE;

    /** Sets the colour of the series. */
    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
