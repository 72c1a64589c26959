/*
 * Unfinished-challenge list on ColorfulFramgent; it differs from the challenge list only in its
 * title string and theme colour, and uses the same ChallengeAdapter, view ids and history
 * shortcut.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.ChallengeAdapter;
import com.brireno.drfun.adapter.HolderListAdapter;
import com.brireno.drfun.data.ChallengeInfo;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.net.Response;

public class ChallengeUnviewedListFragment extends ColorfulFramgent<ChallengeInfo> {

	private ChallengeAdapter adapter;

	@Override
	protected HolderListAdapter<ChallengeInfo, ?> createAdapter() {
		// Stored here too because setupToolbar, which ColorfulFramgent.onCreateView calls right
		// after createAdapter, and the lifecycle hooks both use it.
		adapter = new ChallengeAdapter(getActivity());
		return adapter;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected void setupToolbar() {
		setTitleRes(R.string.title_unfinished_challenge);
		setThemeColor(R.color.home_module_unfinished_theme);
		// The adapter gets the same theme colour as the background, passed as a resolved colour
		// value rather than a resource id.
		adapter.setSelectedType(getResources().getColor(R.color.home_module_unfinished_theme));
	}

	@Override
	public void onResponseSucceed(Response<ChallengeInfo[]> response) {

	}

	@Override
	public void onMoreClick(View v) {
		super.onMoreClick(v);
		HistoryFragment fragment = ContentFragmentHelper.getOrCreateFragment(getActivity(), HistoryFragment.class);
		ContentFragmentHelper.setContentFragment(getActivity(), fragment);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null until onCreateView has created the adapter.
		if (adapter != null) {
			adapter.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.resume();
		}
	}

	@Override
	protected int getItemViewId() {
		return R.id.challenge_list_view;
	}

	@Override
	protected int getFooterViewId() {
		return R.id.challenge_list_footer;
	}

	@Override
	public String getEmptyMessage(Context context) {
		return "";
	}
}
