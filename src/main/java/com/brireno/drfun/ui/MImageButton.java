/*
 * A clickable FrameLayout whose picture comes from its background and whose optional label is a
 * centred single-line TextView. Text colour and size may be set before or after the label exists:
 * the setters store them, and setText applies them when it first creates the TextView.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Clickable navigation-bar button. Its picture is the view background; a text, when set, is shown
 * in a centred TextView that becomes the content view.
 */
public class MImageButton extends FrameLayout {

  /**
   * The one child view; only setText fills it, so it stays null until then.
   */
  private View contentView;

  private int textColor;
  /**
   * Needed because any int, zero included, is a valid colour, so textColor alone cannot tell
   * whether one was set.
   */
  private boolean textColorSet = false;
  /**
   * Zero means no size was chosen and the TextView keeps its default.
   */
  private int textSize = 0;

  public MImageButton(Context context) {
    super(context);
    this.setClickable(true);
  }

  public MImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setClickable(true);
  }

  public View getContentView() {
    return this.contentView;
  }

  /**
   * Creates the TextView on first use with the colour and size set so far.
   */
  public void setText(String text) {
    if (!(this.contentView instanceof TextView)) {
      TextView textView = new TextView(this.getContext());
      textView.setGravity(Gravity.CENTER);
      textView.setSingleLine();
      if (this.textSize > 0) {
        textView.setTextSize(this.textSize);
      }
      if (this.textColorSet) {
        textView.setTextColor(this.textColor);
      }
      // Any child added earlier is dropped, so the label is the only content.
      this.removeAllViews();
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
      this.addView(textView, params);
      this.contentView = textView;
    }
    ((TextView) this.contentView).setText(text);
  }

  public void setTextColor(int color) {
    this.textColor = color;
    this.textColorSet = true;
    if (this.contentView instanceof TextView) {
      ((TextView) this.contentView).setTextColor(color);
    }
  }

  /**
   * Size in sp.
   */
  public void setTextSize(int size) {
    this.textSize = size;
    if (this.contentView instanceof TextView) {
      ((TextView) this.contentView).setTextSize(size);
    }
  }

  /**
   * A plain button has no badge; MBadgeView places itself by this position.
   */
  public void setBadgePosition(int layoutPosition) {
  }
}
