/*
 * A navigation bar that arranges three lazily created LinearLayouts in a RelativeLayout: a left
 * button area, a right button area and a centred title. Each constructor calls init, and the
 * getters create their view on first call, so the instances init wires in are the ones later calls
 * return. Both default buttons start INVISIBLE, and the title is a single-line marquee text set
 * through setTitle. setLeftNaviButton and setRightNaviButton replace the contents of layouts that
 * init has already created.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.util.DeviceHelper;

/**
 * 导航条
 */
public class MNavigationBar extends RelativeLayout {

  /**
   * Created only by the getters below, which init calls before any other code can.
   */
  private MImageButton leftButton;
  private MImageButton rightButton;
  private TextView middleTextView;

  private LinearLayout leftLayout;
  private LinearLayout rightLayout;
  private LinearLayout middleLayout;

  public MNavigationBar(Context context) {
    super(context);

    this.getClass().getSimpleName();
    init();
  }

  public MNavigationBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.getClass().getSimpleName();
    init();
  }

  /**
   * getMiddleTextView creates the view when it is absent, so the null branch is not reached and
   * the result is true.
   */
  public boolean setTitle(String title) {
    boolean result = false;

    TextView naviTV = this.getMiddleTextView();
    if (naviTV != null) {
      naviTV.setText(title);
      result = true;
    }

    return result;
  }

  protected void init() {
    // Left
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    // Left area pinned to the left edge and centred vertically.
    layoutParams1.addRule(ALIGN_PARENT_LEFT);
    layoutParams1.addRule(CENTER_VERTICAL);
    this.addView(this.getLeftNaviLayout(), layoutParams1);

    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    // 10 dp on each side of the default left button; the button fills the layout's height.
    layoutParams2.leftMargin = DeviceHelper.dpToPx(this.getContext(),
      10.0F);
    layoutParams2.rightMargin = DeviceHelper.dpToPx(this.getContext(),
      10.0F);
    this.getLeftNaviLayout().addView(this.getLeftNaviButton(), layoutParams2);

    // The back-arrow selector is set only on the default button; a button passed to
    // setLeftNaviButton keeps its own background.
    getLeftNaviButton().setBackgroundResource(R.drawable.icon_navi_bar_back_selector);

    // Right
    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams5.addRule(ALIGN_PARENT_RIGHT);
    layoutParams5.addRule(CENTER_IN_PARENT);
    this.addView(this.getRightNaviLayout(), layoutParams5);

    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams6.leftMargin = DeviceHelper.dpToPx(this.getContext(),
      10.0F);
    layoutParams6.rightMargin = DeviceHelper.dpToPx(this.getContext(),
      10.0F);
    this.getRightNaviLayout().addView(this.getRightNaviButton(), layoutParams6);

    // Title
    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams3.addRule(CENTER_IN_PARENT);
    layoutParams3.addRule(CENTER_VERTICAL);

    // These 50 dp margins on each side reserve room for the button areas around the centred title.
    int OFFSET = 50 ;
    layoutParams3.leftMargin = DeviceHelper.dpToPx(this.getContext(), OFFSET);
    layoutParams3.rightMargin = DeviceHelper.dpToPx(this.getContext(), OFFSET);

    this.addView(this.getMiddleNaviLayout(), layoutParams3);

    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    // Keeps the title vertically centred within the middle layout.
    layoutParams4.gravity = Gravity.CENTER_VERTICAL;
    this.getMiddleNaviLayout()
      .addView(this.getMiddleTextView(), layoutParams4);
  }

  /**
   * Lazy getter: white 16 sp text, invisible until the caller makes it visible.
   */
  public MImageButton getLeftNaviButton() {
    if (this.leftButton == null) {
      this.leftButton = new MImageButton(this.getContext());
      this.leftButton.setVisibility(View.INVISIBLE);
      this.leftButton.setTextColor(Color.WHITE);
      this.leftButton.setTextSize(16);
    }
    return this.leftButton;
  }

  public LinearLayout getLeftNaviLayout() {
    if (this.leftLayout == null) {
      this.leftLayout = new LinearLayout(this.getContext());
      this.leftLayout.setHorizontalGravity(Gravity.CENTER_VERTICAL);
    }
    return this.leftLayout;
  }

  public LinearLayout getMiddleNaviLayout() {
    if (this.middleLayout == null) {
      this.middleLayout = new LinearLayout(this.getContext());
      this.middleLayout.setOrientation(LinearLayout.HORIZONTAL);
      this.middleLayout.setHorizontalGravity(Gravity.CENTER_VERTICAL);
    }
    return this.middleLayout;
  }

  public TextView getMiddleTextView() {
    if (this.middleTextView == null) {
      this.middleTextView = new MMarqueeText(this.getContext());
      this.middleTextView.setSingleLine();
      this.middleTextView.setTextColor(Color.WHITE);
      this.middleTextView.setTextSize(18);
      this.middleTextView.setGravity(Gravity.CENTER);
    }

    return this.middleTextView;
  }

  public MImageButton getRightNaviButton() {
    if (this.rightButton == null) {
      this.rightButton = new MImageButton(this.getContext());
      this.rightButton.setVisibility(View.INVISIBLE);
      this.rightButton.setTextColor(Color.WHITE);
      this.rightButton.setTextSize(16);
    }
    return this.rightButton;
  }

  public LinearLayout getRightNaviLayout() {
    if (this.rightLayout == null) {
      this.rightLayout = new LinearLayout(this.getContext());
      this.rightLayout.setHorizontalGravity(Gravity.CENTER_VERTICAL);
    }
    return this.rightLayout;
  }

  public void setLeftButtonEnabled(boolean enlabled) {
    this.getLeftNaviButton().setEnabled(enlabled);
  }

  /**
   * Relies on init having created leftLayout. The new button is added with default params, so the
   * 10 dp margins from init are not applied to it.
   */
  public void setLeftNaviButton(MImageButton leftButton) {
    this.leftLayout.removeAllViews();
    this.leftButton = leftButton;
    this.leftLayout.addView(leftButton);
  }

  public void setRightButtonEnabled(boolean enlabled) {
    this.getRightNaviButton().setEnabled(enlabled);
  }

  /**
   * Same as setLeftNaviButton for the right area, relying on init having created rightLayout.
   */
  public void setRightNaviButton(MImageButton rightButton) {
    this.rightLayout.removeAllViews();
    this.rightButton = rightButton;
    this.rightLayout.addView(rightButton);
  }
}
