/*
 * Connects each bound field of PlayGameLoadingView to the child with the matching id under the
 * source view. It attaches click listeners to the cancel, play and restart buttons that call the
 * target's onClick. unbind later clears every field and removes those listeners. Lookups use
 * ButterKnife's required-view helpers, which throw IllegalStateException, naming the field in the
 * description string, when a view is missing or of the wrong type. That makes a layout without one
 * of these ids fail at bind time instead of later.
 */
package com.brireno.drfun.loadplay.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;

public class PlayGameLoadingView_ViewBinding implements Unbinder {
  private PlayGameLoadingView target;

  /**
   * The button views are kept here as well as in the target fields, so that unbind can still
   * remove their listeners after it has nulled the fields.
   */
  private View bottomCancelBtnView;

  private View bottomPlayBtnView;

  private View tryAgainBtnView;

  @UiThread
  public PlayGameLoadingView_ViewBinding(final PlayGameLoadingView target, View source) {
    // Held until unbind. A null target marks the bindings as cleared.
    this.target = target;

    View view;
    // Throws if rl_mine_panel is absent under source or is not a RelativeLayout. Each lookup below
    // follows the same rule for its own id and type.
    target.mMyPanelRl = Utils.findRequiredViewAsType(source, R.id.rl_mine_panel, "field 'mMyPanelRl'", RelativeLayout.class);
    target.mBgMyPanelIv = Utils.findRequiredViewAsType(source, R.id.iv_mine_panel_bg, "field 'mBgMyPanelIv'", QuizUpImageView.class);
    target.mMyKingIv = Utils.findRequiredViewAsType(source, R.id.iv_mine_king, "field 'mMyKingIv'", QuizUpImageView.class);
    target.mMyAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mMyAvatarIv'", QuizUpImageView.class);
    target.mMyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mMyNameTv'", TextView.class);
    target.mMyLevelView = Utils.findRequiredViewAsType(source, R.id.v_level, "field 'mMyLevelView'", UserLevelView.class);
    target.mCenterVsBgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg_center, "field 'mCenterVsBgIv'", ImageView.class);
    target.mCenterVsIv = Utils.findRequiredViewAsType(source, R.id.iv_center_vs, "field 'mCenterVsIv'", ImageView.class);
    target.mRivalPanelRl = Utils.findRequiredViewAsType(source, R.id.rl_rival_panel, "field 'mRivalPanelRl'", RelativeLayout.class);
    target.mBgRivalPanelIv = Utils.findRequiredViewAsType(source, R.id.iv_rival_panel_bg, "field 'mBgRivalPanelIv'", QuizUpImageView.class);
    target.mRivalKingIv = Utils.findRequiredViewAsType(source, R.id.iv_rival_king, "field 'mRivalKingIv'", QuizUpImageView.class);
    target.mRivalAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_rival_avatar, "field 'mRivalAvatarIv'", QuizUpImageView.class);
    target.mRivalNameTv = Utils.findRequiredViewAsType(source, R.id.tv_rival_name, "field 'mRivalNameTv'", TextView.class);
    target.mRivalLevelView = Utils.findRequiredViewAsType(source, R.id.v_level_rival, "field 'mRivalLevelView'", UserLevelView.class);
    // Plain View lookups check only that the view exists, not its type.
    target.mRivalInfoLL = Utils.findRequiredView(source, R.id.ll_rival_info, "field 'mRivalInfoLL'");
    target.mBottomPanelLL = Utils.findRequiredView(source, R.id.ll_bottom_panel, "field 'mBottomPanelLL'");
    target.mBottomTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mBottomTipTv'", TextView.class);
    target.mBottomBtnLL = Utils.findRequiredView(source, R.id.ll_btn_part, "field 'mBottomBtnLL'");
    // Looked up once and then used both as the field value and as the click source, which is why
    // the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBottomCancelBtn' and method 'onClick'");
    target.mBottomCancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'mBottomCancelBtn'", Button.class);
    bottomCancelBtnView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread next runs its
    // queue, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBottomPlayBtn' and method 'onClick'");
    target.mBottomPlayBtn = Utils.castView(view, R.id.btn_play, "field 'mBottomPlayBtn'", Button.class);
    bottomPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDownloadPanelLL = Utils.findRequiredView(source, R.id.ll_download_panel, "field 'mDownloadPanelLL'");
    target.mTip1Tv = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips1, "field 'mTip1Tv'", TextView.class);
    target.mTip2Tv = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips2, "field 'mTip2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_restart, "field 'mTryAgainBtn' and method 'onClick'");
    target.mTryAgainBtn = Utils.castView(view, R.id.btn_restart, "field 'mTryAgainBtn'", TextView.class);
    tryAgainBtnView = view;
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
    PlayGameLoadingView target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the object reads as unbound even while the fields below are being reset.
    this.target = null;

    target.mMyPanelRl = null;
    target.mBgMyPanelIv = null;
    target.mMyKingIv = null;
    target.mMyAvatarIv = null;
    target.mMyNameTv = null;
    target.mMyLevelView = null;
    target.mCenterVsBgIv = null;
    target.mCenterVsIv = null;
    target.mRivalPanelRl = null;
    target.mBgRivalPanelIv = null;
    target.mRivalKingIv = null;
    target.mRivalAvatarIv = null;
    target.mRivalNameTv = null;
    target.mRivalLevelView = null;
    target.mRivalInfoLL = null;
    target.mBottomPanelLL = null;
    target.mBottomTipTv = null;
    target.mBottomBtnLL = null;
    target.mBottomCancelBtn = null;
    target.mBottomPlayBtn = null;
    target.mDownloadPanelLL = null;
    target.mTip1Tv = null;
    target.mTip2Tv = null;
    target.mTryAgainBtn = null;

    // Removing the listeners drops the anonymous classes that capture target, so the buttons no
    // longer reach it.
    bottomCancelBtnView.setOnClickListener(null);
    bottomCancelBtnView = null;
    bottomPlayBtnView.setOnClickListener(null);
    bottomPlayBtnView = null;
    tryAgainBtnView.setOnClickListener(null);
    tryAgainBtnView = null;
  }
}
