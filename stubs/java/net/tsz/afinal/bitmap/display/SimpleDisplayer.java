// Replacement written for this project: stands in for afinal's bitmap.display.SimpleDisplayer
// (net.tsz.afinal), which no registry serves here. Sets the bitmap as the image of an ImageView,
// or as the background of any other view.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class SimpleDisplayer implements Displayer {

    @Override
    public void loadCompleteDisplay(View view, Bitmap bitmap) {
        // The bitmap is set at once. afinal's SimpleDisplayer instead plays the fade-in or custom
        // animation its display config asks for.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
