/*
 * Connects a NotificationFragment to the views in its layout and later lets them go. The
 * constructor looks up each of eleven views by id in the given root, checks its type and stores it
 * in the matching fragment field. unbind sets those fields back to null and can succeed only once
 * per binding.
 */
package com.brireno.drfun.ui.setting.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;

/**
 * Holds the fragment until unbind; its null value is how a second unbind is detected.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from the
    // root or the view has another type, and the quoted field name goes into that message.
    target.mNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'mNotificationSwitch'", SettingEntrySwitchView.class);
    // The do-not-disturb entry is the only view bound as SettingEntryActionView; the other ten are
    // SettingEntrySwitchView.
    target.mNotificationDoNotDisturb = Utils.findRequiredViewAsType(source, R.id.notification_do_not_disturb, "field 'mNotificationDoNotDisturb'", SettingEntryActionView.class);
    target.mNotificationSwitchChallenge = Utils.findRequiredViewAsType(source, R.id.notification_switch_challenge, "field 'mNotificationSwitchChallenge'", SettingEntrySwitchView.class);
    target.mNotificationSwitchLike = Utils.findRequiredViewAsType(source, R.id.notification_switch_like, "field 'mNotificationSwitchLike'", SettingEntrySwitchView.class);
    target.mNotificationSwitchFavorite = Utils.findRequiredViewAsType(source, R.id.notification_switch_favorite, "field 'mNotificationSwitchFavorite'", SettingEntrySwitchView.class);
    target.mNotificationSwitchMention = Utils.findRequiredViewAsType(source, R.id.notification_switch_mention, "field 'mNotificationSwitchMention'", SettingEntrySwitchView.class);
    target.mNotificationSwitchComment = Utils.findRequiredViewAsType(source, R.id.notification_switch_comment, "field 'mNotificationSwitchComment'", SettingEntrySwitchView.class);
    target.mNotificationSwitchFans = Utils.findRequiredViewAsType(source, R.id.notification_switch_fans, "field 'mNotificationSwitchFans'", SettingEntrySwitchView.class);
    target.mNotificationSwitchFollowing = Utils.findRequiredViewAsType(source, R.id.notification_switch_following, "field 'mNotificationSwitchFollowing'", SettingEntrySwitchView.class);
    target.mNotificationSwitchStrangers = Utils.findRequiredViewAsType(source, R.id.notification_switch_strangers, "field 'mNotificationSwitchStrangers'", SettingEntrySwitchView.class);
    target.mNotificationSwitchOfficial = Utils.findRequiredViewAsType(source, R.id.notification_switch_official, "field 'mNotificationSwitchOfficial'", SettingEntrySwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old views.
    target.mNotificationSwitch = null;
    target.mNotificationDoNotDisturb = null;
    target.mNotificationSwitchChallenge = null;
    target.mNotificationSwitchLike = null;
    target.mNotificationSwitchFavorite = null;
    target.mNotificationSwitchMention = null;
    target.mNotificationSwitchComment = null;
    target.mNotificationSwitchFans = null;
    target.mNotificationSwitchFollowing = null;
    target.mNotificationSwitchStrangers = null;
    target.mNotificationSwitchOfficial = null;
  }
}
