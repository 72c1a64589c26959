/*
 * Hosts one of several profile list or settings screens in a single container and picks the
 * fragment from the intent's "type" extra. onCreate sets the back button and reads the stored
 * current user. It then adds the chosen fragment, in most cases with arguments carrying the user's
 * uidStr, a LazyLoading flag and a from_page code. onActivityResult hands successful results down
 * to whatever fragment sits in the container. No request is sent from here, so onResponseSucceed
 * is empty.
 */
package com.brireno.drfun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.FriendFeedContentFragment;
import com.brireno.drfun.fragment.ProfileScoreFragment;
import com.brireno.drfun.fragment.SettingProfileFragment;
import com.brireno.net.Response;

public class ProfileCommunityActivity extends QuizUpBaseActivity<Void> {

	/**
	 * Current user read from AppPrefs in onCreate; only the profileScore and profileQuestion
	 * branches use it, and the other feed branches fetch the user from AppPrefs again.
	 */
	private UserInfo userInfo;

	/**
	 * All three branches behave alike: a RESULT_OK result, whatever its request code, is passed to
	 * the fragment in R.id.container, and any other result code is dropped. Nothing happens when
	 * the container is empty. For example, code 1105 with RESULT_CANCELED reaches no fragment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1104) {
			if (resultCode == Activity.RESULT_OK) {
				Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		} else if (requestCode == 1105) {
			if (resultCode == Activity.RESULT_OK) {
				Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		} else {
			if (resultCode == Activity.RESULT_OK) {
				Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity);
		setLeftButtonText(getResources().getString(R.string.back));
		setLeftButtonIcon(R.drawable.btn_headerbar_back);
		Intent intent = getIntent();
		// A null or empty type, or one that matches no branch below, leaves the container empty
		// with only the back button set.
		String entry = intent.getStringExtra("type");
		userInfo = AppPrefs.getMyUser(this);
		// The savedInstanceState check keeps a recreated activity from adding a second fragment,
		// since the fragment manager restores the one added before.
		if (null != entry && !entry.equals("") && savedInstanceState == null) {
			if (entry.equals("profileScore")) {
				this.setTitle(getResources().getString(R.string.profile_fragment_my_score));
				ProfileScoreFragment profileScoreFragment = new ProfileScoreFragment(false);
				profileScoreFragment.setUserInfo(userInfo, true);
				// add is used rather than replace, which only works because the container is empty
				// on a first creation.
				getSupportFragmentManager().beginTransaction().add(R.id.container, profileScoreFragment).commit();
			} else if (entry.equals("profileQuestion")) {
				intent.getBooleanExtra("explain", false);
				this.setTitle(getResources().getString(R.string.profile_fragment_my_explain));
				Bundle bundle = new Bundle();
				bundle.putString("uidStr", userInfo.uidStr);
				bundle.putBoolean("LazyLoading", false);
				// Each FriendFeedContentFragment branch builds the same three arguments; apart
				// from the title, the from_page code (107, 113, 114 or 105) is the only thing that
				// differs between them.
				bundle.putInt("from_page", 107);
				FriendFeedContentFragment practiceFragment = new FriendFeedContentFragment();
				practiceFragment.setArguments(bundle);
				getSupportFragmentManager().beginTransaction().add(R.id.container, practiceFragment).commit();
			} else if (entry.equals("profileWrong")) {
				this.setTitle(getResources().getString(R.string.profile_fragment_wrong_collection));
				Bundle bundle = new Bundle();
				FriendFeedContentFragment wrongTopicsFragment = new FriendFeedContentFragment();
				bundle.putString("uidStr", AppPrefs.getMyUser(this).uidStr);
				bundle.putBoolean("LazyLoading", false);
				bundle.putInt("from_page", 113);
				wrongTopicsFragment.setArguments(bundle);
				getSupportFragmentManager().beginTransaction().add(R.id.container, wrongTopicsFragment).commit();
			} else if (entry.equals("profileLike")) {
				this.setTitle(getResources().getString(R.string.profile_fragment_like_collection));
				Bundle bundle = new Bundle();
				FriendFeedContentFragment favoriteTopicsFragment = new FriendFeedContentFragment();
				bundle.putString("uidStr", AppPrefs.getMyUser(this).uidStr);
				bundle.putBoolean("LazyLoading", false);
				bundle.putInt("from_page", 114);
				favoriteTopicsFragment.setArguments(bundle);
				getSupportFragmentManager().beginTransaction().add(R.id.container, favoriteTopicsFragment).commit();
			} else if (entry.equals("profileSetting")) {
				// The settings screen hides the action bar, so no title is set for it and it gets
				// no arguments.
				hideActionBar();
				SettingProfileFragment settingProfileFragment = new SettingProfileFragment();
				getSupportFragmentManager().beginTransaction().add(R.id.container, settingProfileFragment).commit();
			} else if (entry.equals("profilePost")) {
				this.setTitle("帖子");
				Bundle bundle = new Bundle();
				FriendFeedContentFragment postFeedFragment = new FriendFeedContentFragment();
				bundle.putString("uidStr", AppPrefs.getMyUser(this).uidStr);
				bundle.putBoolean("LazyLoading", false);
				bundle.putInt("from_page", 105);
				postFeedFragment.setArguments(bundle);
				getSupportFragmentManager().beginTransaction().add(R.id.container, postFeedFragment).commit();
			}
		}
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}
}
