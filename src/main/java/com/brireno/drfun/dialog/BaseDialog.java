/*
 * Dialog base that keeps its Context for subclasses to inflate layouts with, and can stretch its
 * window to fill the screen.
 */
package com.brireno.drfun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {
  protected Context context;

  public BaseDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  /**
   * Subclasses call this in onCreate after setContentView, when the window already exists.
   */
  public void matchScreenSize(){
    Window window = this.getWindow();
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
  }
}
