/*
 * Binds the profile-center screen's layout views onto fields of a ProfileCenterActivity and routes
 * clicks on four of them to its single onClick method. The constructor resolves each view from the
 * source root by id and writes the typed reference straight into the activity. It also keeps the
 * four clickable views in its own fields so that unbind can later detach their listeners. unbind
 * clears the activity's fields and those listeners; a second call throws because target is already
 * null.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.avatar.BigAvatarAndCrownView;
import com.brireno.ui.views.QuizUpImageView;

/**
 * Each instance serves one target and one view tree, from construction until unbind.
 */
public class ProfileCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProfileCenterActivity target;

  /**
   * Holds the view with id act_profile_center_back, kept only so unbind can remove its click
   * listener.
   */
  private View followLayoutView;

  /**
   * Holds the view with id act_profile_center_share, kept only so unbind can remove its click
   * listener.
   */
  private View fansLayoutView;

  /**
   * Holds the option image, the same view that is also bound to mCommonActionBarOption, so unbind
   * can remove its listener.
   */
  private View optionView;

  /**
   * Holds the edit view, the same view bound to mEditTv, so unbind can remove its listener.
   */
  private View editView;

  /**
   * Must run on the UI thread after the activity's layout is inflated, because every lookup is
   * required: a missing id, or a view of another class, makes Utils throw instead of leaving a
   * field null.
   */
  @UiThread
  public ProfileCenterActivity_ViewBinding(final ProfileCenterActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view before it is stored in its own field.
    View view;
    // The quoted description only appears in the exception message when the lookup fails.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_background, "field 'mCoverIv'", QuizUpImageView.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.act_profile_center_coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.act_profile_center_appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mCommonActionBarOption = Utils.findRequiredViewAsType(source, R.id.act_profile_center_common_action_bar_option, "field 'mCommonActionBarOption'", ImageView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.act_profile_center_avatar, "field 'mAvatarView'", BigAvatarAndCrownView.class);
    target.mUserGenderIv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_user_gender, "field 'mUserGenderIv'", ImageView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.act_profile_center_follow, "field 'mFollowBtn'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_user_name, "field 'mUserNameTv'", TextView.class);
    target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.act_profile_center_user_level_view, "field 'mUserLevelView'", UserLevelView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_city, "field 'mCityTv'", TextView.class);
    target.mSchoolTv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_school, "field 'mSchoolTv'", TextView.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_introduce, "field 'mIntroduceTv'", TextView.class);
    target.mFollowingCountTV = Utils.findRequiredViewAsType(source, R.id.act_profile_center_following_count, "field 'mFollowingCountTV'", TextView.class);
    target.mFollowerCountTv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_follower_count, "field 'mFollowerCountTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_profile_center_main_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabSwitchTl = Utils.findRequiredViewAsType(source, R.id.act_profile_center_tab_switch, "field 'mTabSwitchTl'", TabLayout.class);
    target.mChatIv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_chat, "field 'mChatIv'", ImageView.class);
    target.mVsIv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_fight, "field 'mVsIv'", ImageView.class);
    // act_profile_center_edit is exposed as mEditTv and is also wired to onClick as editView.
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.act_profile_center_edit, "field 'mEditTv'", TextView.class);
    // Click bindings come after all field bindings. Each uses a DebouncingOnClickListener so that
    // quick repeated taps reach onClick once. All four forward to the same target.onClick, which
    // must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.act_profile_center_back, "method 'onClick'");
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_profile_center_share, "method 'onClick'");
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The option image already bound to mCommonActionBarOption is looked up again here so that its
    // click can be wired.
    view = Utils.findRequiredView(source, R.id.act_profile_center_common_action_bar_option, "method 'onClick'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_profile_center_edit, "method 'onClick'");
    editView = view;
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
    // Copies target into a local before the field is cleared, so the rest of unbind can still
    // reach the activity.
    ProfileCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no stale view references once
    // its views are gone.
    target.mCoverIv = null;
    target.mCoordinator = null;
    target.mAppBar = null;
    target.mCommonActionBarOption = null;
    target.mAvatarView = null;
    target.mUserGenderIv = null;
    target.mFollowBtn = null;
    target.mUserNameTv = null;
    target.mUserLevelView = null;
    target.mCityTv = null;
    target.mSchoolTv = null;
    target.mIntroduceTv = null;
    target.mFollowingCountTV = null;
    target.mFollowerCountTv = null;
    target.mViewPager = null;
    target.mTabSwitchTl = null;
    target.mChatIv = null;
    target.mVsIv = null;
    target.mEditTv = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so these views
    // no longer keep the activity reachable; each field is then nulled.
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
