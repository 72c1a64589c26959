/*
 * Shows a user's stats through a ProfileStatsAdapter, in a list with pull-to-load and
 * pull-to-refresh turned off. A user can be given through setUserInfo before or after the view
 * exists. adapterReady records whether onCreateView has attached the adapter, and whichever of
 * setUserInfo and onCreateView runs second binds the stored user. The constructor that takes a
 * flag can add a profile header above the list.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.ProfileStatsAdapter;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.drfun.ui.ProfileSignatureView;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * ProfileScoreFragment is a fragment used as a tab view in profile activity.
 * It shows the stats of a user.
 */
@SuppressLint("ValidFragment")
public class ProfileScoreFragment extends QuizUpBaseFragment<Void>
		implements ObservableListView.ListScrollCallbacks {

	private ObservableListView listView;
	private ProfileStatsAdapter adapter;
	private boolean showHeader = false;
	private ProfileSignatureView signatureView = null;
	private View headerView = null;
	private View headerExtraView = null;

	private UserInfo userInfo = null;
	/**
	 * adapterReady is set in onCreateView once the adapter is attached; binding happens only while
	 * dataPending is false.
	 */
	private boolean adapterReady = false;
	private boolean dataPending = false;

	private boolean isPrivate = false;
	private boolean isRefresh = false;

	public ProfileScoreFragment(){
	};
	
	/**
	 * hasHeader decides whether initViews adds the profile header.
	 */
	public ProfileScoreFragment(boolean hasHeader){
		showHeader = hasHeader;
	};

	@Override
	public void onResponseSucceed(Response<Void> response) {
	}

	private void initViews(View view) {
		listView = (ObservableListView) view.findViewById(R.id.fragment_profile_score_listview);
		listView.setCallbacks(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		if (showHeader) {
			headerView = LayoutInflater.from(getActivity()).inflate(R.layout.sub_header_profile, null);
			signatureView = (ProfileSignatureView)headerView.findViewById(R.id.profile_signature_view);

			int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
			// The header is 11/10 of the screen width tall; on a screen 720 px wide that is 792
			// px.
			int mHeaderHeight = (int) (mScreenWidth * 11.0f / 10);
			LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight);
			signatureView.setLayoutParams(mlp);

			headerExtraView = headerView.findViewById(R.id.header_extra);
			listView.addHeaderView(headerView);
			listView.setHeaderView(headerView);
		}
	}

	/**
	 * A privateFlag of 0 means public, and any other value means private. Before the view is
	 * created the user is only stored and onCreateView binds it later; after that it is bound at
	 * once.
	 */
	public void setUserInfo(UserInfo popup_user, boolean isRefresh) {
		userInfo = popup_user;
		if (userInfo.privateFlag == 0) {
			isPrivate = false;
		} else {
			isPrivate = true;
		}
		this.isRefresh = isRefresh;
		if (adapterReady && !dataPending && popup_user != null) {
			bindUserInfo(popup_user, isPrivate, isRefresh);
		}
	}

	/**
	 * Passes the adapter a one-item list holding the user.
	 */
	private void bindUserInfo(UserInfo user, boolean isPrivate, boolean isRefresh) {
		List<UserInfo> users = new ArrayList<UserInfo>();
		users.add(user);
		adapter.setUsers(users);
	}

	@Override
	public void onHeaderOffset(int j) {
		if (getActivity() instanceof ProfileCenterActivity) {
			((ProfileCenterActivity)getActivity()).getCurrentTabIndex();
		}
	}

	@Override
	public void onHeaderHidden() {
		if (getActivity() instanceof ProfileCenterActivity) {
			((ProfileCenterActivity)getActivity()).getCurrentTabIndex();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate so it exists before onCreateView attaches it.
		adapter = new ProfileStatsAdapter(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile_stat, null);
		initViews(view);
		listView.setAdapter(adapter);
		// Marked ready only after setAdapter, so any setUserInfo call from now on binds at once.
		adapterReady = true;
		if (!dataPending && userInfo != null) {
			bindUserInfo(userInfo, isPrivate, isRefresh);
		}
		return view;
	}

	@Override
	public String getTitle(Context context) {
		return null;
	}

}
