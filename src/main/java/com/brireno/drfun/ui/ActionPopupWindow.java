/*
 * Shows a small popup with two text options near an anchor view and reports the tapped option to
 * an OnOptionSelectedListener as 1 or 2. The constructor inflates the layout, keeps both option
 * views and sizes the window from the screen width. showAnchoredTo then reads the anchor's screen
 * position, shows the window relative to it and installs click handlers that dismiss the popup
 * before notifying the listener.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.dialog.OnOptionSelectedListener;

public class ActionPopupWindow extends PopupWindow {

    private Context context;
    private TextView firstButton;
    private TextView secondButton;
    private Rect anchorRect = new Rect();
    private int gravity = Gravity.NO_GRAVITY;
    private final int[] location = new int[2];

    public ActionPopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionPopupWindow(Context context, int width, int height) {
        super(context);
        this.context = context;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_theme_list_popup, null);
        this.setContentView(contentView);

        firstButton = ((TextView) getContentView().findViewById(R.id.first_option));
        secondButton = ((TextView) getContentView().findViewById(R.id.second_option));

        // The size comes from the screen width alone. On a screen 1080 pixels wide the window is
        // 540 x 180 pixels, whatever the content needs.
        this.setWidth(this.context.getResources().getDisplayMetrics().widthPixels / 2);// 设置宽度
        this.setHeight(this.context.getResources().getDisplayMetrics().widthPixels / 6);// 设置高度
    }

    public void showAnchoredTo(View view, final OnOptionSelectedListener listener) {

        view.getLocationOnScreen(location);
        // anchorRect holds the anchor's bounds in screen coordinates, as getLocationOnScreen
        // filled them into location.
        anchorRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        setAnimationStyle(R.style.FyMoreActionDialogAnimationStyle);

        // With NO_GRAVITY the x and y values are offsets from the screen's top-left corner. For an
        // anchor at top 800 with height 100, y is 800 - 100 - 20 = 680, which places the window
        // above the anchor, shifted 10 px right of its left edge.
        showAtLocation(view, gravity, anchorRect.left + 10, anchorRect.top - view.getHeight() - 20);

        // Handlers are installed on every show, so each call's listener gets the result;
        // dismissing first closes the popup before the listener's code runs.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                listener.onOptionSelected(1);
            }
        });


        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
                listener.onOptionSelected(2);
            }
        });
    }


}
