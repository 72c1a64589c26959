/*
 * Builds and shows a bottom action sheet of nine buttons, each reporting a fixed id from 1 to 9
 * through OnOptionSelectedListener and then dismissing. showMenu delegates with no cancel
 * listener. showMenuWithCancel inflates the layout, toggles the ninth button, wires the ids,
 * anchors the window at the bottom and shows it before returning. The cancel button reports id 8
 * like any other choice, while an outside tap cancels without reporting an id.
 */
package com.brireno.drfun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brireno.drfun.R;

public class NineOptionMenuDialogs {

  /**
   * optionListener must not be null, since every button's click calls it.
   */
  public static Dialog showMenuWithCancel(Context context,
      final OnOptionSelectedListener optionListener, DialogInterface.OnCancelListener cancelListener, boolean showNineButton) {
    final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater实例
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.nine_option_menu_dialog, null);
    layout.setMinimumWidth(10000);

    final View bt1 = layout.findViewById(R.id.big_image);
    final View bt2 = layout.findViewById(R.id.small_image);
    final View bt3 = layout.findViewById(R.id.normal_image);
    final View bt4 = layout.findViewById(R.id.large_image);
    final View bt5 = layout.findViewById(R.id.order_state);
    final View bt6 = layout.findViewById(R.id.time_before);
    final View bt7 = layout.findViewById(R.id.time_after);
    final View btn = layout.findViewById(R.id.menu_cancel);
    final View btn9 = layout.findViewById(R.id.report_question);

    // INVISIBLE rather than GONE, so the hidden ninth button still takes up its space in the
    // layout.
    if (showNineButton) {
      btn9.setVisibility(View.VISIBLE);
    } else {
      btn9.setVisibility(View.INVISIBLE);
    }

    // Ids follow the layout order: 1 big_image, 2 small_image, 3 normal_image, 4 large_image, 5
    // order_state, 6 time_before, 7 time_after, 8 menu_cancel, 9 report_question. Callers switch
    // on these numbers.
    bt1.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        optionListener.onOptionSelected(1);
        dialog.dismiss();
      }
    });
    bt2.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(2);
        dialog.dismiss();
      }
    });
    bt3.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(3);
        dialog.dismiss();
      }
    });
    bt4.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(4);
        dialog.dismiss();
      }
    });
    bt5.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(5);
        dialog.dismiss();
      }
    });
    bt6.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(6);
        dialog.dismiss();
      }
    });
    bt7.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(7);
        dialog.dismiss();
      }
    });
    // Cancel goes through the option listener as id 8, not through the cancel listener, so callers
    // must handle 8 separately from real choices.
    btn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(8);
        dialog.dismiss();
      }
    });
    // Still wired when hidden, but an invisible view gets no touches, so id 9 arrives only when
    // showNineButton was true.
    btn9.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(9);
        dialog.dismiss();
      }
    });

    // 对话框居于底部
    Window dialogWindow = dialog.getWindow();
    WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
    wmlp.x = 0; // 新位置X坐标
    wmlp.y = -1000; // 新位置Y坐标
    wmlp.gravity = Gravity.BOTTOM; // 底部位置

    // Applies the bottom gravity set above through the dialog's window callback.
    dialog.onWindowAttributesChanged(wmlp);

    // 点击外部区域对话框消失
    dialog.setCanceledOnTouchOutside(true);

    // 点击外部取消
    if (cancelListener != null) {
      // Only an outside tap or back cancels the dialog, and the caller hears of it only when a
      // listener is passed.
      dialog.setOnCancelListener(cancelListener);
    }

    dialog.setContentView(layout);
    // Returned already showing, so the caller can keep it to dismiss it later.
    dialog.show();
    return dialog;
  }

  /**
   * Shorthand for showMenuWithCancel with no cancel listener.
   */
  public static Dialog showMenu(Context context,
      final OnOptionSelectedListener optionListener, boolean showNineButton) {
    return showMenuWithCancel(context, optionListener, null, showNineButton);
  }
}
