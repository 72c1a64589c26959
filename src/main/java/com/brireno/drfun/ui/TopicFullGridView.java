/*
 * A GridView that measures itself tall enough to show every row, so it never needs to scroll.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TopicFullGridView extends GridView {

  public TopicFullGridView(Context context) {
    super(context);
  }

  public TopicFullGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TopicFullGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // The size is shifted right by two because a MeasureSpec keeps its mode in the top two bits.
    // AT_MOST with this large bound lets the grid report its full content height.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);

    android.view.ViewGroup.LayoutParams params = getLayoutParams();
    // The measured height is written back to the layout params so the parent lays out the full
    // height.
    params.height = getMeasuredHeight();
  }
}
