// Replacement written for this project: stands in for afinal's bitmap.display.Displayer
// (net.tsz.afinal), which no registry serves here. Shows a bitmap FinalBitmap has loaded.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the completion call, and without afinal's display-config argument. afinal's Displayer also
 * has loadFailDisplay.
 */
public interface Displayer {

    /** Called on the main thread with the loaded bitmap. */
    void loadCompleteDisplay(View view, Bitmap bitmap);
}
