/*
 * Connects GameModeActivity's annotated fields to views found under a given root view, and routes
 * clicks on the settings button to the activity's onClick. unbind reverses both, so the activity
 * no longer holds those views.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;
import com.brireno.ui.views.RoundedImageView;

public class GameModeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as already cleared.
   */
  private GameModeActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View gameModeSettingView;

  @UiThread
  public GameModeActivity_ViewBinding(final GameModeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent. The typed lookups also
    // throw if the view is not of the expected class.
    target.mHideBarView = Utils.findRequiredView(source, R.id.hide_bar, "field 'mHideBarView'");
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.topicIv = Utils.findRequiredViewAsType(source, R.id.topic_iv, "field 'topicIv'", RoundedImageView.class);
    target.mWaitingTimeContainer = Utils.findRequiredViewAsType(source, R.id.random_match_time_container, "field 'mWaitingTimeContainer'", LinearLayout.class);
    target.mWaitingTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_random_match_time, "field 'mWaitingTimeTv'", TextView.class);
    target.mWaitingTimeTipTv = Utils.findRequiredViewAsType(source, R.id.tv_random_tip, "field 'mWaitingTimeTipTv'", TextView.class);
    target.fightRandomBtn = Utils.findRequiredViewAsType(source, R.id.btn_fight_random, "field 'fightRandomBtn'", TextView.class);
    target.llGameSearch = Utils.findRequiredViewAsType(source, R.id.ll_game_search, "field 'llGameSearch'", LinearLayout.class);
    target.topicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name_txt, "field 'topicNameTv'", TextView.class);
    target.topicTypeTv = Utils.findRequiredViewAsType(source, R.id.topic_type_txt, "field 'topicTypeTv'", TextView.class);
    target.mFriendSearchPanelLL = Utils.findRequiredView(source, R.id.tv_friend_search_panel, "field 'mFriendSearchPanelLL'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mFightTillEndRecord = Utils.findRequiredViewAsType(source, R.id.tv_fight_till_end_record, "field 'mFightTillEndRecord'", TextView.class);
    target.mFightTillEndBtn = Utils.findRequiredViewAsType(source, R.id.tv_fight_till_end, "field 'mFightTillEndBtn'", TextView.class);
    // Only the settings button gets a listener here. DebouncingOnClickListener filters out rapid
    // repeat clicks before forwarding one to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_game_model_setting, "method 'onClick'");
    gameModeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target was set to null by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHideBarView = null;
    target.ivClose = null;
    target.topicIv = null;
    target.mWaitingTimeContainer = null;
    target.mWaitingTimeTv = null;
    target.mWaitingTimeTipTv = null;
    target.fightRandomBtn = null;
    target.llGameSearch = null;
    target.topicNameTv = null;
    target.topicTypeTv = null;
    target.mFriendSearchPanelLL = null;
    target.mRecyclerView = null;
    target.mFightTillEndRecord = null;
    target.mFightTillEndBtn = null;

    gameModeSettingView.setOnClickListener(null);
    gameModeSettingView = null;
  }
}
