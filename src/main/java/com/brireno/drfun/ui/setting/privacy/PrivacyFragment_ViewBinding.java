/*
 * Binds the seven views of the privacy settings layout to PrivacyFragment's fields, and clears
 * them again. The constructor looks each view up by id in the given root and assigns it. unbind
 * nulls the same fields and works only once, so each binding pairs with exactly one unbind.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;

public class PrivacyFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private PrivacyFragment target;

  @UiThread
  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mPrivacyModeChallenge = Utils.findRequiredViewAsType(source, R.id.privacy_view_mode_challenge, "field 'mPrivacyModeChallenge'", SettingEntryActionView.class);
    target.mPrivacyModeMessage = Utils.findRequiredViewAsType(source, R.id.privacy_view_mode_message, "field 'mPrivacyModeMessage'", SettingEntryActionView.class);
    target.mPrivacyModeComment = Utils.findRequiredViewAsType(source, R.id.privacy_view_mode_comment, "field 'mPrivacyModeComment'", SettingEntryActionView.class);
    target.mPrivacyModeSearchWithPhone = Utils.findRequiredViewAsType(source, R.id.privacy_view_mode_search_with_phone, "field 'mPrivacyModeSearchWithPhone'", SettingEntrySwitchView.class);
    target.mPrivacyModeWinRate = Utils.findRequiredViewAsType(source, R.id.privacy_view_mode_winRate_visible, "field 'mPrivacyModeWinRate'", SettingEntrySwitchView.class);
    target.mPrivacyModeMomentBlock = Utils.findRequiredViewAsType(source, R.id.privacy_view_mode_blackPost_block, "field 'mPrivacyModeMomentBlock'", SettingEntryActionView.class);
    target.mPrivacyModeBlacklist = Utils.findRequiredViewAsType(source, R.id.privacy_view_mode_black_list, "field 'mPrivacyModeBlacklist'", SettingEntryActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyFragment target = this.target;
    // Reading and clearing target first makes a second unbind fail with an exception instead of
    // quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the destroyed view hierarchy be garbage collected while the
    // fragment itself lives on.
    target.mPrivacyModeChallenge = null;
    target.mPrivacyModeMessage = null;
    target.mPrivacyModeComment = null;
    target.mPrivacyModeSearchWithPhone = null;
    target.mPrivacyModeWinRate = null;
    target.mPrivacyModeMomentBlock = null;
    target.mPrivacyModeBlacklist = null;
  }
}
