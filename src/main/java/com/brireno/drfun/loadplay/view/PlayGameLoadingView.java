/*
 * Shows the pre-game screen that sets the player's panel against the rival's panel. It inflates
 * play_game_loading_view into itself and binds the children with ButterKnife, then fills both
 * panels from the hosting LoadPlayInfoNewActivity. That activity is therefore a required context:
 * it supplies the users, the game mode and image loading, and it receives every bound button
 * click. After construction, callers can fill a rival that arrives later, start the panel
 * animations, and switch between the bottom match panel, the error/download panel and the
 * preparing tip.
 */
package com.brireno.drfun.loadplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.animation3.AnimationHelper;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;

public class PlayGameLoadingView extends RelativeLayout {

	@BindView(R2.id.rl_mine_panel)
	RelativeLayout mMyPanelRl;
	@BindView(R2.id.iv_mine_panel_bg)
	QuizUpImageView mBgMyPanelIv;
	@BindView(R2.id.iv_mine_king)
	QuizUpImageView mMyKingIv;
	@BindView(R2.id.iv_mine_avatar)
	QuizUpImageView  mMyAvatarIv;
	@BindView(R2.id.tv_mine_name)
	TextView         mMyNameTv;
	@BindView(R2.id.v_level)
	UserLevelView    mMyLevelView;
	@BindView(R2.id.iv_bg_center)
	ImageView     mCenterVsBgIv;
	@BindView(R2.id.iv_center_vs)
	ImageView   mCenterVsIv;
	@BindView(R2.id.rl_rival_panel)
	RelativeLayout  mRivalPanelRl;
	@BindView(R2.id.iv_rival_panel_bg)
	QuizUpImageView   mBgRivalPanelIv;
	@BindView(R2.id.iv_rival_king)
	QuizUpImageView   mRivalKingIv;
	@BindView(R2.id.iv_rival_avatar)
	QuizUpImageView   mRivalAvatarIv;
	@BindView(R2.id.tv_rival_name)
	TextView          mRivalNameTv;
	@BindView(R2.id.v_level_rival)
	UserLevelView     mRivalLevelView;
	@BindView(R2.id.ll_rival_info)
	View              mRivalInfoLL;
	@BindView(R2.id.ll_bottom_panel)
	View   mBottomPanelLL;
	@BindView(R2.id.tv_tip)
	TextView                mBottomTipTv;
	@BindView(R2.id.ll_btn_part)
	View      mBottomBtnLL;
	@BindView(R2.id.btn_cancel)
	Button    mBottomCancelBtn;
	@BindView(R2.id.btn_play)
	Button    mBottomPlayBtn;
	@BindView(R2.id.ll_download_panel)
	View mDownloadPanelLL;
	@BindView(R2.id.tv_loading_tips1)
	TextView   mTip1Tv;
	@BindView(R2.id.tv_loading_tips2)
	TextView     mTip2Tv;
	@BindView(R2.id.btn_restart)
	TextView   mTryAgainBtn;
	private AnimationHelper animator;
	/**
	 * Cast from the constructor context. Any other Context type makes initView throw
	 * ClassCastException.
	 */
	private LoadPlayInfoNewActivity activity;

	/**
	 * Cancel, play and restart are all handled by the activity; this view only forwards them.
	 */
	@OnClick({R2.id.btn_cancel, R2.id.btn_play, R2.id.btn_restart})
	public void onClick(View view) {
		activity.onClick(view);
	}

	public PlayGameLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public PlayGameLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayGameLoadingView(Context context) {
		super(context);
		initView(context);
	}

	protected void initView(Context context) {
		// Must come before fillInfo, because every fill step reads from the activity.
		activity = (LoadPlayInfoNewActivity) context;

		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.play_game_loading_view, this);

		// Binding has to finish before fillInfo, which writes into the bound fields.
		ButterKnife.bind(this, root);
		// Runs during construction, so the activity must already have its current user, wallpaper
		// and avatar set. A null in that chain throws here.
		fillInfo();
	}

	private void fillInfo() {
		UserInfo userInfo = activity.getCurrentUser();
		UserInfo rivalInfo = activity.getRivalUser();

		//左右背景
		activity.loadImage(mBgMyPanelIv,userInfo.getWallpaper().pickey);
		//皇冠
		activity.loadImage(mMyKingIv,userInfo.getAvatar().crownUrl);
		//我的头像
		activity.loadImageResized(mMyAvatarIv,userInfo.getAvatar().pickey,320);

		//名字
		mMyNameTv.setText(userInfo.nickName);
		//等级View
		mMyLevelView.bindUserInfo(userInfo,0);
		// The VS background is shown only in "game_mode_vs" mode and removed from layout
		// otherwise. startAnimations checks the same mode.
		if(activity.getGameMode().equals("game_mode_vs")){
			//pk
			mCenterVsBgIv.setVisibility(VISIBLE);
		}else{
			mCenterVsBgIv.setVisibility(GONE);
		}
		//对手信息
		fillRivalInfo(rivalInfo);

	}

	public void fillRivalInfo(UserInfo rivalInfo) {
		// With a null rival, the rival panel keeps whatever the layout or an earlier call put
		// there. This lets the activity call it again once a rival is known.
		if(rivalInfo!=null){
			//左右背景
			activity.loadImage(mBgRivalPanelIv,rivalInfo.getWallpaper().pickey);
			//皇冠
			activity.loadImage(mRivalKingIv,rivalInfo.getAvatar().crownUrl);
			//对手头像
			activity.loadImageResized(mRivalAvatarIv,rivalInfo.getAvatar().pickey,320);
			//名字
			mRivalNameTv.setText(rivalInfo.nickName);
			//等级View
			mRivalLevelView.bindUserInfo(rivalInfo,0);
		}
	}

	public void startAnimations() {
		// Created on the first call and reused on later calls.
		if (animator == null) {
			animator = new AnimationHelper(activity);
		}
		animator.animateMyPanel(mMyPanelRl);
		animator.animateRivalPanel(mRivalPanelRl);
		if(activity.getGameMode().equals("game_mode_vs")){
			animator.animateVsIcon(mCenterVsIv);
			animator.playTimed(mCenterVsBgIv,1);
		}
	}

	/**
	 * 显示底部匹配的ui
	 */
	public void showBottomPanel() {
		mBottomPanelLL.setVisibility(VISIBLE);
		// The tip text is set each time the panel is shown. The cancel and play buttons inside it
		// reach the activity through onClick.
		mBottomTipTv.setText(activity.getString(R.string.game_version_mobile_tips));
		mBottomBtnLL.setVisibility(VISIBLE);
	}

	/**
	 * Shows the error message with the retry button and hides the second tip line.
	 */
	public void showDownloadPanel() {
		mDownloadPanelLL.setVisibility(VISIBLE);
		mTip1Tv.setText(getContext().getString(R.string.loading_int_error));
		mTip2Tv.setVisibility(GONE);
		mTryAgainBtn.setVisibility(VISIBLE);
	}

	/**
	 * Changes only the texts and the retry button inside the download panel. It does not change
	 * the panel's own visibility.
	 */
	public void showPreparingTip() {
		mTip1Tv.setText(getContext().getString(R.string.preparing));
		mTip2Tv.setVisibility(GONE);
		mTryAgainBtn.setVisibility(GONE);
	}

}
