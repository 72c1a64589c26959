/*
 * Shows one list screen chosen by the intent's "type" extra: the user's followed topics, a user
 * list built from TopicSearchFragment with a search_type code, or the challenge messages. Each
 * case sets the title and puts its fragment into R.id.container with replace. The activity sends
 * no requests of its own, so onResponseSucceed is empty.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;


import com.brireno.drfun.fragment.MessageChallengeListFragment;
import com.brireno.drfun.fragment.ProfileTopicListFragment;
import com.brireno.drfun.fragment.TopicSearchFragment;
import com.brireno.net.Response;

public class ProfileTopicListActivity extends QuizUpBaseActivity<Void> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_topic_list);
		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		// A missing or unrecognised type leaves the container empty and the title unset.
		if (null != type) {
			if (type.equals("topic")) {
				setTitle(getString(R.string.profile_focus_favorite));
				ProfileTopicListFragment fragment = new ProfileTopicListFragment();
				Bundle args = new Bundle();
				// Only the topic list receives the current user's uidStr; the TopicSearchFragment
				// cases pass just search_type and two flags.
				args.putString("uidStr", getCurrentUser().uidStr);
				args.putBoolean("LazyLoading", false);
				args.putInt("from_page", 1);
				fragment.setArguments(args);
				// replace is used with no savedInstanceState check, so after recreation the
				// restored fragment is swapped for a new one instead of a second one being stacked
				// on top.
				getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			} else if (type.equals("user")) {
				setTitle(getString(R.string.profile_focus_user));
				TopicSearchFragment rankListFragment = new TopicSearchFragment();
				Bundle args = new Bundle();
				// search_type 4, 5 or 6 is the only argument that differs between the user, fans
				// and new_friend lists.
				args.putInt("search_type", 4);
				args.putBoolean("LazyLoading", false);
				args.putBoolean("listview_is_can_scroll", true);
				rankListFragment.setArguments(args);
				getSupportFragmentManager().beginTransaction().replace(R.id.container, rankListFragment).commit();
			} else if (type.equals("fans")) {
				setTitle(getString(R.string.profile_my_fans));
				TopicSearchFragment rankListFragment = new TopicSearchFragment();
				Bundle args = new Bundle();
				args.putInt("search_type", 5);
				args.putBoolean("LazyLoading", false);
				args.putBoolean("listview_is_can_scroll", true);
				rankListFragment.setArguments(args);
				getSupportFragmentManager().beginTransaction().replace(R.id.container, rankListFragment).commit();
			} else if (type.equals("new_friend")) {
				setTitle(getString(R.string.profile_new_fans));
				TopicSearchFragment rankListFragment = new TopicSearchFragment();
				Bundle args = new Bundle();
				args.putInt("search_type", 6);
				args.putBoolean("LazyLoading", false);
				args.putBoolean("listview_is_can_scroll", true);
				rankListFragment.setArguments(args);
				getSupportFragmentManager().beginTransaction().replace(R.id.container, rankListFragment).commit();
			} else if (type.equals("challenge")) {
				setTitle(getString(R.string.profile_challenge));
				// The challenge list is the only case that gets no arguments.
				MessageChallengeListFragment challengeFragment = new MessageChallengeListFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.container, challengeFragment).commit();
			}
		}
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}
}
