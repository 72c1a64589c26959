/*
 * Full-screen dialog showing a scrollable message above a checkbox and a negative button. Callers
 * set the optional checkbox listener before the dialog is created, because onCreate attaches it
 * only once. Tapping the negative button, or the area outside the content holder, dismisses it.
 */
package com.brireno.drfun.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brireno.drfun.R;

import java.util.Objects;

public class CheckboxTextDialog extends BaseDialog {
  private CharSequence message;
  private CompoundButton.OnCheckedChangeListener checkListener;

  public CheckboxTextDialog(@NonNull Context context) {
    super(context, R.style.dialog);
  }

  private void onNegativeClick(View v) {
    dismiss();
  }

  private void onRootClick(View v) {
    dismiss();
  }

  public void setCheckListener(CompoundButton.OnCheckedChangeListener listener){
    checkListener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces the theme's window background with a transparent ColorDrawable, so only the
    // inflated layout is drawn.
    Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable());
    LayoutInflater factory = LayoutInflater.from(context);
    View dialogView = factory.inflate(R.layout.dialog_checkbox_text, null, false);
    TextView messageText = dialogView.findViewById(R.id.text_view);
    if(message != null){
      messageText.setText(message);
    }
    messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
    // Setting any click listener, even null, makes the holder clickable. Taps inside it are
    // consumed and do not reach the root's dismiss handler.
    dialogView.findViewById(R.id.dialog_holder).setOnClickListener(null);
    dialogView.findViewById(R.id.button_negative).setOnClickListener(view -> {
      onNegativeClick(view);
    });
    CheckBox checkBox = dialogView.findViewById(R.id.checkbox);
    if(checkListener != null){
      checkBox.setOnCheckedChangeListener(checkListener);
    }
    // This runs after the listener is attached. If the layout leaves the box unchecked, the
    // listener receives an initial change to checked.
    checkBox.setChecked(true);
    setContentView(dialogView);
    matchScreenSize();
    dialogView.setOnClickListener(view -> {
      onRootClick(view);
    });
  }
}
