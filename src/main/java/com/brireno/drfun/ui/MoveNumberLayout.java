/*
 * A horizontal row of nine items inflated from layout_move_number and added to itself at
 * construction. The first two are invisible placeholders, the next six show the numbers 1 to 6 on
 * coloured backgrounds, and the last shows 7 with a centre background and a medal icon.
 * getViewWidth reports the measured width of the last item inflated.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.R;

/**
 * 动态数字棋布局
 */
public class MoveNumberLayout extends LinearLayout {

  private Context context;

  private View itemView;

  private LayoutInflater inflater;

  private ImageView iconView;
  private TextView numberView;
  private View dividerView;

  private LinearLayout labelLayout;

  /**
   * Indexed by i - startPosition for i from 2 to 7, so indices 0 to 5.
   */
  private int levelBackgroundIds[] = { R.drawable.icon_move_number_purple_bg
    , R.drawable.icon_move_number_green_bg
    , R.drawable.icon_move_number_orange_bg
    , R.drawable.icon_move_number_pink_bg
    , R.drawable.icon_move_number_blue_bg
    , R.drawable.icon_move_number_yellow_bg };

  public MoveNumberLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    init();
  }

  public MoveNumberLayout(Context context) {
    super(context);
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    init();
  }

  private void init() {
    populate(this);
  }

  /**
   * Each call appends nine more items. The item fields are overwritten per iteration and end up
   * pointing at the last item.
   */
  public void populate(LinearLayout linearLayout) {
    final int maxCounts = 9;
    final int startPosition = 2;

    for (int i = 0; i < maxCounts; i++) {

      itemView = inflater.inflate(R.layout.layout_move_number, null);
      iconView = (ImageView) itemView.findViewById(R.id.iv_move_number_icon);
      numberView = (TextView)itemView.findViewById(R.id.tv_move_number_number)
      ;

      labelLayout = (LinearLayout)itemView.findViewById(R.id.ll_move_number_label)
      ;

      dividerView = itemView.findViewById(R.id.v_move_number_divider)
      ;
      // Leading items are kept as invisible placeholders.
      if (i < startPosition) {

        iconView.setVisibility(View.INVISIBLE);
        numberView.setVisibility(View.INVISIBLE);
        labelLayout.setVisibility(View.INVISIBLE);
        dividerView.setVisibility(View.GONE);

      } else {

        // The first visible item has no divider before it.
        if (i == startPosition) {
          dividerView.setVisibility(View.GONE);
        }

        // Covers i = 2..7: i = 2 gives the purple background and text "1"; i = 7 gives yellow and
        // "6".
        if (i != 8) {
          numberView.setBackgroundDrawable(this.getResources().
            getDrawable(levelBackgroundIds[i - startPosition]))
          ;

          numberView.setText(i - (startPosition - 1) + "");

        } else if (i == 8) {
          numberView.setBackgroundDrawable(this.getResources().
            getDrawable(R.drawable.icon_move_number_center_bg))
          ;
          iconView.setImageResource(R.drawable.icon_move_number_center_medal);
          numberView.setText(i - (startPosition - 1) + "");
        }
      }

      linearLayout.addView(itemView);
    }
  }

  /**
   * Width of the last item only, and 0 before the first measure pass.
   */
  public int getViewWidth() {
    return itemView.getMeasuredWidth();
  }
}
