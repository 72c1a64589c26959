/*
 * Creates one PopupWindow at a time from a layout, tracked in a static field so that building a
 * new popup first dismisses the previous one. The window is built but not displayed here; the
 * caller shows it at a location.
 */
package com.brireno.drfun.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brireno.drfun.R;

public class PopupHelper {
  /**
   * The root's tap handler reads this field at click time, so it always dismisses the latest
   * popup.
   */
  private static PopupWindow currentPopup;

  public static PopupWindow showPopup(Context context, int width, int height,
      int layoutId, CharSequence message, OnClickListener listener) {
    if (currentPopup != null) {
      currentPopup.dismiss();
    }
    View contentView = LayoutInflater.from(context).inflate(layoutId, null);
    TextView text = contentView.findViewById(R.id.text_view);
    // Layouts without a text_view are allowed; the message and listener are then ignored.
    if (text != null) {
      if (message != null) {
        text.setText(message);
      }
      text.setOnClickListener(listener);
    }
    contentView.setOnClickListener((view) -> {
      currentPopup.dismiss();
    });
    currentPopup = new PopupWindow(contentView, width, height);
    // Colour 0 gives the window a fully transparent background drawable.
    ColorDrawable dw = new ColorDrawable(0);
    currentPopup.setBackgroundDrawable(dw);
    currentPopup.update();
    return currentPopup;
  }

  public static PopupWindow showWrapContentPopup(Context context,
      int layoutId, CharSequence message, OnClickListener listener) {
    // Full width, with the height taken from the content.
    return showPopup(context, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, layoutId, message, listener);
  }
}
