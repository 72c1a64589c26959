/*
 * Connects RegisterBasicInfoFragment's annotated fields and click handler to the views of its
 * inflated layout, as ButterKnife.bind does in that fragment's onCreateView. The constructor looks
 * up the avatar, the nickname field, both radio buttons and the start button by id. It then routes
 * clicks on the avatar and the start button to the fragment's onClick. unbind reverses all of it
 * and may run only once.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

public class RegisterBasicInfoFragment_ViewBinding implements Unbinder {
  private RegisterBasicInfoFragment target;

  private View avatarClickView;

  private View startBtnClickView;

  @UiThread
  public RegisterBasicInfoFragment_ViewBinding(final RegisterBasicInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type, rather than leaving a null field to fail later.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickNameText'", EditText.class);
    target.mMaleRadio = Utils.findRequiredViewAsType(source, R.id.male_radio, "field 'mMaleRadio'", RadioButton.class);
    target.mFemaleRadio = Utils.findRequiredViewAsType(source, R.id.female_radio, "field 'mFemaleRadio'", RadioButton.class);
    target.mSubitBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'mSubitBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.avatar, "method 'onClick'");
    avatarClickView = view;
    // The debouncing wrapper drops repeat taps that arrive before the main thread has caught up
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "method 'onClick'");
    startBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterBasicInfoFragment target = this.target;
    // Clearing target first makes a second call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNickNameText = null;
    target.mMaleRadio = null;
    target.mFemaleRadio = null;
    target.mSubitBtn = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer hold a reference to it.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    startBtnClickView.setOnClickListener(null);
    startBtnClickView = null;
  }
}
