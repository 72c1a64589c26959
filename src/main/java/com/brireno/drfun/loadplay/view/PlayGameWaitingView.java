/*
 * Shows the waiting-for-opponent screen: it inflates play_game_loading_view2 into itself, binds
 * the children, and fills the topic icon and name from the hosting LoadPlayInfoNewActivity. It
 * sets the matching tips from the game mode setting stored in AppPrefs and starts the pointer
 * animation, all during construction. The context must be that activity, which also receives every
 * bound click. Callers later switch the tips to the error/retry state or the preparing state, or
 * replace the second tip line.
 */
package com.brireno.drfun.loadplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.animation3.AnimationHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.drfun.data.GameModeSettingInfo;
import com.brireno.drfun.ui.RandomShowAvatarView;
import com.brireno.ui.views.QuizUpImageView;

public class PlayGameWaitingView extends RelativeLayout {
	@BindView(R2.id.rl_center_panel)
	RelativeLayout  mCenterPanel;
	@BindView(R2.id.iv_group_img)
	QuizUpImageView mTopicIcon;
	@BindView(R2.id.tv_group_name)
	TextView        mTopicNameTv;
	@BindView(R2.id.tv_loading_tips1)
	TextView        mTip1Tv;
	@BindView(R2.id.tv_loading_tips2)
	TextView   mTip2Tv;

	@BindView(R2.id.random_show_avatar_view)
	RandomShowAvatarView mRandomShowAvatarView;

	@BindView(R2.id.iv_prop_001)
	View mPointerIv;

	@BindView(R2.id.btn_restart)
	TextView   mTryAgainBtn;
	//上下文
	private LoadPlayInfoNewActivity activity;

	@OnClick({5625, R2.id.btn_restart})
	public void onClick(View v) {
		// The activity sees every bound click first. Only for exit_btn does this view then cancel
		// the match through ChallengeManager and finish the activity.
		activity.onClick(v);
		if (v.getId() == R.id.exit_btn) {
			ChallengeManager.getInstance()
							.cancelMatch(activity);
			activity.finish();
		}
	}

	public PlayGameWaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public PlayGameWaitingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayGameWaitingView(Context context) {
		super(context);
		initView(context);
	}

	protected void initView(Context context) {
		// Cast before inflation, since the fill and animation steps below read from the activity.
		activity = (LoadPlayInfoNewActivity) context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.play_game_loading_view2, this);
		ButterKnife.bind(this, root);
		fillTopicInfo();
		// Depends on bind having set mPointerIv.
		startPointerAnimation();
	}

	private AnimationHelper animator;

	private void startPointerAnimation() {
		// A new helper is created each time; it is also kept in the field.
		animator = new AnimationHelper(activity);
		animator.playTimed(mPointerIv,6);
	}

	private void fillTopicInfo() {
		activity.loadImage(mTopicIcon, activity.getTopic().iconUrl);
		mTopicNameTv.setText(activity.getTopic().name);
		// The setting is stored as a JSON string and is parsed into GameModeSettingInfo with Gson.
		String modeSettingInfo = AppPrefs.getString(activity, "game_mode_setting");
		// When the setting is absent or parses to null, the tips keep their inflated text and
		// visibility.
		if (modeSettingInfo != null) {
			GameModeSettingInfo gameModeSettingInfo = new Gson().fromJson(modeSettingInfo, GameModeSettingInfo.class);
			if (gameModeSettingInfo != null) {
				// Type 0 shows the random-matching text and hides the second line. Every other
				// type leaves the first line alone and writes to the second.
				if (gameModeSettingInfo.type == 0) {
					mTip1Tv.setText(activity.getString(R.string.loading_matching_random));
					mTip2Tv.setVisibility(GONE);
				} else {
					int waitTime = gameModeSettingInfo.waitTime;
					// A positive wait time is formatted into the precise-matching text; for
					// example, 30 fills that string's format argument with 30. Zero or a negative
					// value shows the auto-change text instead.
					if (waitTime > 0) {
						mTip2Tv.setText(activity.getString(R.string.loading_matching_precise, waitTime));
					} else {
						mTip2Tv.setText(activity.getString(R.string.loading_matching_autu_change));
					}
				}
			}
		}

	}

	public void showTryAgainTip() {
		// Same error state as PlayGameLoadingView.showDownloadPanel: the error text and the retry
		// button are shown and the second line is hidden.
		mTip1Tv.setText(getContext().getString(R.string.loading_int_error));
		mTip2Tv.setVisibility(View.GONE);
		mTryAgainBtn.setVisibility(View.VISIBLE);
	}

	public void showPreparingTip() {
		mTip1Tv.setText(getContext().getString(R.string.preparing));
		mTip2Tv.setVisibility(View.GONE);
		mTryAgainBtn.setVisibility(View.GONE);
	}

	public void setTip2Tv(String text){
		// Sets only the text. If an earlier step hid the line, it stays hidden.
		mTip2Tv.setText(text);
	}

}
