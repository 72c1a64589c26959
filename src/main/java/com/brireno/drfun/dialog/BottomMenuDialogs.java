/*
 * Builds and shows a bottom action sheet whose rows report option ids 1 to 5 through
 * OnOptionSelectedListener. showMenu delegates to showMenuWithCancel with no cancel listener.
 * showMenuWithCancel inflates the layout and sets which rows are visible from withdraw, cameraType
 * and versionBefore. It then wires each row to report its id and dismiss, anchors the window to
 * the bottom and shows it. The caller gets back a Dialog that is already visible.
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

public class BottomMenuDialogs {

  /**
   * Same as showMenuWithCancel with a null cancel listener, so an outside tap still closes the
   * sheet but nobody is notified.
   */
  public static Dialog showMenu(Context context,
      final OnOptionSelectedListener optionListener, final int versionBefore, boolean withdraw, int cameraType) {
    return showMenuWithCancel(context, optionListener, null, versionBefore, withdraw, cameraType);
  }

  /**
   * optionListener must not be null, because each row's click calls it before dismissing.
   * Visibility only decides which rows appear; listeners are attached to all of them.
   */
  public static Dialog showMenuWithCancel(Context context,
      final OnOptionSelectedListener optionListener, DialogInterface.OnCancelListener cancelListener, final int versionBefore, boolean withdraw, int cameraType) {
    final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater实例
    LinearLayout layout = (LinearLayout) inflater.inflate(
        R.layout.different_types_camera_dialog, null);
    layout.setMinimumWidth(10000);

    final View headerOption = layout.findViewById(R.id.option_header);
    final View headerDivider = layout.findViewById(R.id.header_divider);
    final View optionOne = layout.findViewById(R.id.option_one);
    final View dividerOne = layout.findViewById(R.id.divider_one);
    final View optionTwo = layout.findViewById(R.id.option_two);
    final View dividerTwo = layout.findViewById(R.id.divider_two);
    final View optionThree = layout.findViewById(R.id.option_three);
    final View optionFour = layout.findViewById(R.id.option_four);

    // withdraw alone shows or hides the header row (option 5) and its divider. For any cameraType
    // other than 1, the header divider is hidden again further down.
    if (withdraw) {
      headerOption.setVisibility(View.VISIBLE);
      headerDivider.setVisibility(View.VISIBLE);
    } else {
      headerOption.setVisibility(View.GONE);
      headerDivider.setVisibility(View.GONE);
    }

    // For cameraType 1, only versionBefore == 1 hides option one and its divider; 0, 2 and any
    // other value show options one, three and four. Option two and its divider are hidden in every
    // branch.
    if (cameraType == 1) {
      if (versionBefore == 0) {
        optionOne.setVisibility(View.VISIBLE);
        dividerOne.setVisibility(View.VISIBLE);
        optionTwo.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.GONE);
        optionThree.setVisibility(View.VISIBLE);
        optionFour.setVisibility(View.VISIBLE);
      } else if (versionBefore == 1) {
        optionOne.setVisibility(View.GONE);
        dividerOne.setVisibility(View.GONE);
        optionTwo.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.GONE);
        optionThree.setVisibility(View.VISIBLE);
        optionFour.setVisibility(View.VISIBLE);
      } else if (versionBefore == 2) {
        optionOne.setVisibility(View.VISIBLE);
        dividerOne.setVisibility(View.VISIBLE);
        optionTwo.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.GONE);
        optionThree.setVisibility(View.VISIBLE);
        optionFour.setVisibility(View.VISIBLE);
      } else {
        optionOne.setVisibility(View.VISIBLE);
        dividerOne.setVisibility(View.VISIBLE);
        optionTwo.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.GONE);
        optionThree.setVisibility(View.VISIBLE);
        optionFour.setVisibility(View.VISIBLE);
      }
    } else {
      // Any cameraType other than 1 leaves only option four, plus the header row without its
      // divider when withdraw is true.
      optionOne.setVisibility(View.GONE);
      dividerOne.setVisibility(View.GONE);
      optionTwo.setVisibility(View.GONE);
      dividerTwo.setVisibility(View.GONE);
      optionThree.setVisibility(View.GONE);
      headerDivider.setVisibility(View.GONE);
      optionFour.setVisibility(View.VISIBLE);
    }
    // Each row reports a fixed id (one to four, header five) and then dismisses. Callers switch on
    // these ids, so moving rows in the layout must keep them.
    optionOne.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        optionListener.onOptionSelected(1);
        dialog.dismiss();
      }
    });
    optionTwo.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(2);
        dialog.dismiss();
      }
    });
    optionThree.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(3);
        dialog.dismiss();
      }
    });
    optionFour.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(4);
        dialog.dismiss();
      }
    });
    headerOption.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        optionListener.onOptionSelected(5);
        dialog.dismiss();
      }
    });


    // 对话框居于底部
    Window dialogWindow = dialog.getWindow();
    // The attributes are edited in place and then passed to onWindowAttributesChanged, so the
    // bottom gravity applies to the dialog's window.
    WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
    wmlp.x = 0; // 新位置X坐标
    wmlp.y = -1000; // 新位置Y坐标
    wmlp.gravity = Gravity.BOTTOM; // 底部位置

    dialog.onWindowAttributesChanged(wmlp);

    // 点击外部区域对话框消失
    dialog.setCanceledOnTouchOutside(true);
    // 点击外部取消
    if (cancelListener != null) {
      // An outside tap cancels the dialog without reporting any option id; the caller learns of it
      // only when a listener is passed.
      dialog.setOnCancelListener(cancelListener);
    }

    // Content is set after the listeners and window attributes. show() then displays it, so the
    // returned Dialog is already on screen.
    dialog.setContentView(layout);
    dialog.show();
    return dialog;
  }
}
