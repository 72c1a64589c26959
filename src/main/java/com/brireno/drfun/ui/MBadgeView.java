/*
 * A badge view built on MImageButton that sits at one corner of a target view. Construction runs
 * init, which sets the defaults and then either wraps the target in a new FrameLayout with the
 * badge hidden, or shows the badge at once when there is no target. show() installs a rounded red
 * background if the view has none, makes the badge visible and recomputes its FrameLayout params
 * from its measured size and corner code. A wrapped badge stays GONE until show() is called, and
 * position or colour changes only move or repaint it through show() or setBadgeBackgroundColor.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class MBadgeView extends MImageButton {
  private Context context;

  /**
   * View the badge is attached to; for a TabWidget it is replaced by that tab's child view.
   */
  private View target;

  /**
   * Only read when the target is a TabWidget, to pick which tab view receives the badge.
   */
  private int tabIndex;

  /**
   * Cached default drawable, built on first show or rebuilt whenever the badge colour changes.
   */
  private ShapeDrawable background;

  /**
   * Corner code: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right; any other value leaves
   * gravity unset and all offsets zero.
   */
  private int position;

  private int badgeBackgroundColor;

  /**
   * While all four stay zero, the half-size offsets are used; if any is nonzero, all four replace
   * the offsets together.
   */
  private int leftMargin = 0;
  private int rightMargin = 0;
  private int topMargin = 0;
  private int bottomMargin = 0;

  /**
   * Set by show() and returned by the isShown override instead of View's own visibility check.
   */
  private boolean isShown;

  /**
   * Both are 200 ms alpha fades; the public show() passes animate=false, so neither runs on that
   * path.
   */
  private Animation fadeIn;
  private Animation fadeOut;

  public MBadgeView(Context context) {
    this(context, (AttributeSet) null, android.R.attr.textViewStyle);
  }

  public MBadgeView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public MBadgeView(Context context, View target) {
    this(context, null, android.R.attr.textViewStyle, target, 0);
  }

  public MBadgeView(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, null, 0);
  }

  /**
   * Every other constructor ends here; defStyle is accepted, but only context and attrs reach the
   * superclass.
   */
  public MBadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
    super(context, attrs);
    init(context, target, tabIndex);
  }

  /**
   * The cast truncates, e.g. 8 dp at density 1.5 gives 12 px.
   */
  private int dpToPx(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
      getResources().getDisplayMetrics());
  }

  public int getBadgeBackgroundColor() {
    return this.badgeBackgroundColor;
  }

  public int getBadgeBottomMargin() {
    return this.bottomMargin;
  }

  public int getBadgeLeftMargin() { return this.leftMargin; }

  public int getBadgePosition() { return this.position; }

  public int getBadgeRightMargin() {
    return this.rightMargin;
  }

  public int getBadgeTopMargin() {
    return this.topMargin;
  }

  /**
   * The eight radii are x/y pairs for the four corners, and the null inner shapes make the
   * rectangle filled. The colour is copied into the paint now, so a later colour change needs a
   * rebuilt drawable.
   */
  private ShapeDrawable getDefaultBackground() {
    int Radius = dpToPx(8);
    float[] radiusArray = new float[] { Radius, Radius, Radius, Radius,
      Radius, Radius, Radius, Radius };

    RoundRectShape r = new RoundRectShape(radiusArray, null, null);
    ShapeDrawable drawable = new ShapeDrawable(r);
    drawable.getPaint().setColor(this.badgeBackgroundColor);
    return drawable;
  }

  private void init(Context context, View target, int tabIndex) {
    this.context = context;
    this.target = target;
    this.tabIndex = tabIndex;

    // top right
    this.position = 2;
    this.badgeBackgroundColor = Color.RED;

    // dpToPx(0) is 0, so the horizontal padding is cleared.
    final int paddingPixels = dpToPx(0);
    this.setPadding(paddingPixels, 0, paddingPixels, 0);

    this.fadeIn = new AlphaAnimation(0, 1);
    this.fadeIn.setInterpolator(new DecelerateInterpolator());
    this.fadeIn.setDuration(200);

    this.fadeOut = new AlphaAnimation(1, 0);
    this.fadeOut.setInterpolator(new AccelerateInterpolator());
    this.fadeOut.setDuration(200);

    this.isShown = false;

    // With a target, applyTo leaves the badge GONE until show(); without one, it is made visible
    // immediately.
    if (this.target != null) {
      applyTo(this.target);
    } else {
      this.show();
    }

  }

  /**
   * Places the badge at the corner given by the position, half outside the target,
   * unless explicit margins were set.
   */
  private void updateLayoutParams() {
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Before the first measure pass both are 0, so every offset is 0. For a 40x20 badge at
    // position 2, gravity is top|right with right margin -20 and top margin -10, so half the badge
    // sticks out past the corner.
    int widthValue = this.getMeasuredWidth();
    int heightValue = this.getMeasuredHeight();

    int tempWidth = widthValue / 2;
    int tempHeight = heightValue / 2;

    int x = 0 ;
    int y = 0 ;
    int right = 0 ;
    int bottom = 0 ;

    switch (position) {
      // top left
      case 1: {
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        x = -tempWidth;
        y = -tempHeight;
      }
      break;
      // top right
      case 2: {
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        right = -tempWidth;
        y = -tempHeight;
      }
      break;
      // bottom left
      case 3: {
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        x = -tempWidth;
        bottom = -tempHeight;
      }
      break;
      // bottom right
      case 4: {
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        right = -tempWidth;
        bottom = -tempHeight;
      }
      break;

      default:
        break;
    }

    // Explicit margins win as a set, including any that are zero.
    if (this.leftMargin == 0 &&
        this.topMargin == 0 &&
        this.rightMargin == 0 &&
        this.bottomMargin == 0) {
      layoutParams.setMargins(x, y, right, bottom);
    } else {
      layoutParams.setMargins(this.leftMargin,
        this.topMargin,
        this.rightMargin,
        this.bottomMargin);
    }

    // FrameLayout params match the container that applyTo puts the badge in.
    this.setLayoutParams(layoutParams);
  }

  public View getTarget() {
    return target;
  }

  private void applyTo(View target) {

    // The cast runs in both branches, so the target's layout params must be
    // LinearLayout.LayoutParams or this throws ClassCastException.
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) target.getLayoutParams();
    ViewParent parent = target.getParent();
    FrameLayout container = new FrameLayout(context);

    // For tabs, the container is added as a full-size child of the chosen tab view, and target is
    // repointed at that tab.
    if (target instanceof TabWidget) {
      target = ((TabWidget) target).getChildTabViewAt(this.tabIndex);
      this.target = target;

      ((ViewGroup) target).addView(container, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

      this.setVisibility(View.GONE);
      container.addView(this);

    } else {

      // The target's slot in its parent is taken over by the container at the same index with the
      // target's old params. The target is added first and the badge second, so the badge draws on
      // top.
      ViewGroup group = (ViewGroup) parent;
      int index = group.indexOfChild(target);

      group.removeView(target);
      container.addView(target);

      this.setVisibility(View.GONE);
      container.addView(this);

      group.addView(container, index, lp);
      group.invalidate();
    }

  }

  @Override
  public boolean isShown() {
    return this.isShown;
  }

  /**
   * Swaps in the rebuilt drawable if the default one is installed; otherwise show() installs it
   * only while the view has no background.
   */
  public void setBadgeBackgroundColor(int badgeBackgroundColor) {
    ShapeDrawable oldBackground = this.background;
    this.badgeBackgroundColor = badgeBackgroundColor;
    this.background = this.getDefaultBackground();
    // Identity check: the rebuilt drawable is installed only when the current background is the
    // cached default; if show() has not run yet, oldBackground is null and nothing is swapped.
    if (oldBackground != null && getBackground() == oldBackground) {
      this.setBackgroundDrawable(this.background);
    }
  }

  /**
   * Only stores the code; the badge moves on the next show(), where the layout params are rebuilt.
   */
  @Override
  public void setBadgePosition(int layoutPosition) {
    this.position = layoutPosition;
  }

  /**
   * Bold white styling is applied only when MImageButton's content view is a TextView.
   */
  public void setText(String text) {
    super.setText(text);

    if (this.getContentView() instanceof TextView) {
      TextView textView = (TextView)this.getContentView();
      textView.setTypeface(Typeface.DEFAULT_BOLD);
      textView.setTextColor(Color.WHITE);
    }
  }

  public void show() { this.show(false, null);  }

  private void show(boolean animate, Animation anim) {

    // A background set by other code is kept; the default drawable is only used to fill an empty
    // background.
    if (getBackground() == null) {
      if (this.background == null) {
          this.background = this.getDefaultBackground();
      }

      this.setBackgroundDrawable(this.background);
    }

    if (animate) {
      this.startAnimation(anim);
    }

    // Layout params are rebuilt on every call, so repeated show() calls pick up position and
    // measured-size changes.
    this.setVisibility(View.VISIBLE);
    updateLayoutParams() ;

    this.isShown = true;
  }

}
