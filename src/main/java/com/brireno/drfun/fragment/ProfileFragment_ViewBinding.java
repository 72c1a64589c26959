/*
 * Binds views in a ProfileFragment's layout to its fields, sends clicks on twenty views to its
 * single onClick(View), and undoes all of this in unbind. The constructor first looks up seventeen
 * field views. For each clickable view it then finds the view, stores it in a clickViewN field and
 * attaches a debouncing listener that calls target.onClick with that view, so onClick must tell
 * the views apart by id. Every lookup is required: a missing id or a view of the wrong type makes
 * the constructor throw, leaving the fragment partly bound. unbind must be called once, after
 * construction, to release the views and listeners.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.avatar.BigAvatarAndCrownView;

/**
 * Acts as the Unbinder for ProfileFragment: the holder calls unbind when the fragment's views go
 * away, so the fragment's fields stop referring to that view tree.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; unbind reads null as a sign that it has already
   * run.
   */
  private ProfileFragment target;

  /**
   * Each clickViewN keeps one clickable view so unbind can remove the listener it was given; the
   * numbers follow the binding order, from clickView1 for iv_search_camera to clickView20 for
   * profile_coin_count_container.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  private View clickView9;

  private View clickView10;

  private View clickView11;

  private View clickView12;

  private View clickView13;

  private View clickView14;

  private View clickView15;

  private View clickView16;

  private View clickView17;

  private View clickView18;

  private View clickView19;

  private View clickView20;

  /**
   * Must run on the UI thread because it touches views; source is the root that is searched, so
   * every id below has to exist under it.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts the view to the class; if the id
    // is absent or the cast fails, the exception names the quoted field.
    target.mProfileSearchEt = Utils.findRequiredViewAsType(source, R.id.profile_search_et, "field 'mProfileSearchEt'", EditText.class);
    target.mProfileThemeIv = Utils.findRequiredViewAsType(source, R.id.profile_theme_iv, "field 'mProfileThemeIv'", ImageView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.profile_avatar_view, "field 'mAvatarView'", BigAvatarAndCrownView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.profile_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.profile_level_view, "field 'mUserLevelView'", UserLevelView.class);
    target.mProfileCoinCountContainer = Utils.findRequiredViewAsType(source, R.id.profile_coin_count_container, "field 'mProfileCoinCountContainer'", RelativeLayout.class);
    target.mProfileCoinCount = Utils.findRequiredViewAsType(source, R.id.profile_coin_count, "field 'mProfileCoinCount'", TextView.class);
    target.mFTopicCountTv = Utils.findRequiredViewAsType(source, R.id.f_topic_count_tv, "field 'mFTopicCountTv'", TextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.self_follow_count_text, "field 'mFollowCountTv'", TextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.self_fans_count_text, "field 'mFansCountTv'", TextView.class);
    target.mTmCountTv = Utils.findRequiredViewAsType(source, R.id.tm_count_tv, "field 'mTmCountTv'", TextView.class);
    target.mJxCountTv = Utils.findRequiredViewAsType(source, R.id.jx_count_tv, "field 'mJxCountTv'", TextView.class);
    target.mTzCountTv = Utils.findRequiredViewAsType(source, R.id.tz_count_tv, "field 'mTzCountTv'", TextView.class);
    target.mScCountTv = Utils.findRequiredViewAsType(source, R.id.sc_count_tv, "field 'mScCountTv'", TextView.class);
    // mDocEmptyRl is bound as a plain View, so any view type with the id doc_empty_rl is accepted.
    target.mDocEmptyRl = Utils.findRequiredView(source, R.id.doc_empty_rl, "field 'mDocEmptyRl'");
    target.mDocRecycleView = Utils.findRequiredViewAsType(source, R.id.doc_recycle_view, "field 'mDocRecycleView'", RecyclerView.class);
    target.mListViewLL = Utils.findRequiredViewAsType(source, R.id.profile_list_view_layout, "field 'mListViewLL'", LinearLayout.class);
    // The text "method 'onClick'" is what appears in the error if iv_search_camera is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_search_camera, "method 'onClick'");
    // Kept so unbind can clear this view's listener later.
    clickView1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the click
    // already taken, and all such listeners share the flag it uses, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onClick sees which of the twenty views fired.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_settings_iv, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_center_topic, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_center_following, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_center_fans, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contribution, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_message_rl, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_center_favorites, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_center_history, "method 'onClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_center_downloads, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_wrong_more_tv, "method 'onClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_center_likes, "method 'onClick'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_help, "method 'onClick'");
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole top container is clickable too, so taps on its children that do not take clicks
    // themselves reach onClick with this container as the view.
    view = Utils.findRequiredView(source, R.id.ll_profile_top_container, "method 'onClick'");
    clickView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_about, "method 'onClick'");
    clickView15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_feedback, "method 'onClick'");
    clickView16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_share, "method 'onClick'");
    clickView17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_theme, "method 'onClick'");
    clickView18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_wrong_explanation_more_tv, "method 'onClick'");
    clickView19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is also bound to the field mProfileCoinCountContainer above, so one view serves as
    // a field and as a click source; unbind clears both.
    view = Utils.findRequiredView(source, R.id.profile_coin_count_container, "method 'onClick'");
    clickView20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the target reference first, then the seventeen fields, then each listener, so a second
   * call fails at the check instead of dereferencing clickView fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws IllegalStateException here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they stop referring to the released view tree; fragment
    // code that runs after unbind sees them as null.
    target.mProfileSearchEt = null;
    target.mProfileThemeIv = null;
    target.mAvatarView = null;
    target.mUserNameTv = null;
    target.mUserLevelView = null;
    target.mProfileCoinCountContainer = null;
    target.mProfileCoinCount = null;
    target.mFTopicCountTv = null;
    target.mFollowCountTv = null;
    target.mFansCountTv = null;
    target.mTmCountTv = null;
    target.mJxCountTv = null;
    target.mTzCountTv = null;
    target.mScCountTv = null;
    target.mDocEmptyRl = null;
    target.mDocRecycleView = null;
    target.mListViewLL = null;

    // Removing the listener cuts the link from each view back to this binding and the fragment;
    // the field is then dropped as well.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
    clickView14.setOnClickListener(null);
    clickView14 = null;
    clickView15.setOnClickListener(null);
    clickView15 = null;
    clickView16.setOnClickListener(null);
    clickView16 = null;
    clickView17.setOnClickListener(null);
    clickView17 = null;
    clickView18.setOnClickListener(null);
    clickView18 = null;
    clickView19.setOnClickListener(null);
    clickView19 = null;
    clickView20.setOnClickListener(null);
    clickView20 = null;
  }
}
