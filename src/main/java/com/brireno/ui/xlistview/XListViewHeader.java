/*
 * Pull-to-refresh header view for a list. An inflated header layout sits inside this LinearLayout
 * with zero height and bottom gravity, so growing its height through setVisiableHeight reveals it
 * from the bottom edge. setState switches between three display states (0 normal, 1 ready, 2
 * refreshing), swapping the arrow for a progress bar and flipping the arrow with rotate
 * animations. getVisiableHeight reports the header's current laid-out height, so callers can work
 * out how far to grow or shrink it.
 */
package com.brireno.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brireno.R;

public class XListViewHeader extends LinearLayout {

  private LinearLayout headerView;
  private ImageView    arrowView;
  private ProgressBar  progressBar;
  private TextView     hintView;

  private Animation    rotateUpAnimation;
  private Animation    rotateDownAnimation;

  /**
   * Current display state, starting at 0, so a first setState(0) call returns without touching the
   * views.
   */
  private int          state = 0;

  private static final int STATE_NORMAL = 0;
  private static final int STATE_RDEADY = 1;
  private static final int STATE_REFRESHING = 2;

  public XListViewHeader(Context context) {
    super(context);
    initViews(context);
  }

  public XListViewHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  private void initViews(Context context) {
    // header
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
    // Inflated with no parent, so it must be added below before findViewById on this layout can
    // reach its children.
    headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
    addView(headerView, layoutParams);
    setGravity(Gravity.BOTTOM);

    arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
    hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
    progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

    // Both rotations pivot on the arrow's centre and last 180 ms. setFillAfter holds the end
    // angle, so after the up rotation the arrow stays flipped until rotateDownAnimation or
    // clearAnimation resets it.
    rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateUpAnimation.setDuration(180);
    rotateUpAnimation.setFillAfter(true);
    rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateDownAnimation.setDuration(180);
    rotateDownAnimation.setFillAfter(true);
  }

  public void setState(int state) {
    // Returning early on an unchanged state keeps repeated calls from restarting the rotation.
    if (state == this.state) return;
    // 显示进度
    if (state == STATE_REFRESHING) {
      arrowView.clearAnimation();
      arrowView.setVisibility(View.INVISIBLE);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      arrowView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.INVISIBLE);
    }

    switch (state) {
      case STATE_NORMAL:
        // Only a change back from ready animates the arrow down again; from refreshing there is no
        // rotation left to undo.
        if (this.state == STATE_RDEADY) {
          arrowView.startAnimation(rotateDownAnimation);
        }
        if (this.state == STATE_REFRESHING) {
          arrowView.clearAnimation();
        }
        hintView.setText(R.string.xlistview_header_hint_normal);
        break;
      case STATE_RDEADY:
        if (this.state != STATE_RDEADY) {
          arrowView.clearAnimation();
          arrowView.startAnimation(rotateUpAnimation);
          hintView.setText(R.string.xlistview_header_hint_ready);
        }
        break;
      case STATE_REFRESHING:
        hintView.setText(R.string.xlistview_header_hint_loading);
        break;
      // Any other value still toggles the arrow and progress bar above and is stored, but leaves
      // the hint text unchanged.
      default:
    }

    this.state = state;
  }

  public int getVisiableHeight() {
    return headerView.getHeight();
  }

  public void setVisiableHeight(int height) {
    // Negative heights are clamped to 0, fully collapsing the header; the changed height takes
    // effect only through setLayoutParams.
    if (height < 0) {
      height = 0;
    }
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
    lp.height = height;
    headerView.setLayoutParams(lp);
  }
}
