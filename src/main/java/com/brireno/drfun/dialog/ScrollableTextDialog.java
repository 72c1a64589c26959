/*
 * Full-screen dialog showing scrollable text set through setContentText before it is created. It
 * closes on its negative button or on a tap outside the content holder.
 */
package com.brireno.drfun.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brireno.drfun.R;

import java.util.Objects;

public class ScrollableTextDialog extends BaseDialog {
  private CharSequence text;

  public ScrollableTextDialog(@NonNull Context context) {
    super(context, R.style.dialog);
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  private void onRootClick(View v){
    dismiss();
  }

  public void setContentText(CharSequence text){
    this.text = text;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable());
    LayoutInflater factory = LayoutInflater.from(context);
    View dialogView = factory.inflate(R.layout.dialog_scrollable_text, null, false);
    TextView messageText = dialogView.findViewById(R.id.text_view);
    // Null text becomes an empty string, replacing any text defined in the layout.
    if(text != null){
      messageText.setText(text);
    }else{
      messageText.setText("");
    }
    // Lets the TextView scroll long text itself within its fixed bounds.
    messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
    // Making the holder clickable with a null listener stops taps inside it from reaching the
    // root's dismiss handler.
    dialogView.findViewById(R.id.dialog_holder).setOnClickListener(null);
    dialogView.findViewById(R.id.button_negative).setOnClickListener(view -> {
      onCloseClick(view);
    });
    setContentView(dialogView);
    // Resizes the window to full screen after the content view is set.
    matchScreenSize();
    dialogView.setOnClickListener(view -> {
      onRootClick(view);
    });
  }
}
