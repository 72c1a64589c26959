/*
 * Shows one category of missions as a list under a type title. AwardFragment creates this fragment
 * with itself as owner, hands it a MissionData through setMissionData and calls refreshView when
 * missions change. onResume also calls refreshView, so data set before the view exists is shown
 * once the fragment resumes. The owner is passed on to AwardAdapter.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.AwardAdapter;
import com.brireno.drfun.data.MissionData;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.ui.views.ListLayout;

@SuppressLint("ValidFragment")
public class AwardContentFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {
	private final Logger logger = Logger.getLogger(AwardContentFragment.class);
	private View rootView;
	
	private ListLayout listLayout;
	private AwardAdapter adapter;
	private TextView typeNameView;
	private AwardFragment awardFragment;
	/**
	 * This constructor is used when the system recreates the fragment; awardFragment then stays
	 * null and reaches the adapter as null.
	 */
	public AwardContentFragment() {
		super();
	}

	public AwardContentFragment(AwardFragment awardFragment) {
		super();
		this.awardFragment = awardFragment;
	}

	@Override
	public String getTitle(Context context) {
		return "";
	}

	@Override
	public boolean isRefreshable() {
		return false;
	}

	public void refreshView() {
		logger.debug("refreshData");

		// The title is only overwritten when typeName is non-empty, so a blank name keeps the
		// previous text.
		if (missionData != null && !TextUtils.isEmpty(missionData.typeName) && typeNameView != null) {
			typeNameView.setText(missionData.typeName);
		}
		// With a mission list, the items go to the adapter and the whole root view is hidden when
		// the list is empty. Without data, or before onCreateView has run, only the list is
		// hidden.
		if(missionData!=null && missionData.missionArray!=null && listLayout!=null && adapter!=null){
			adapter.setItems(missionData.missionArray);
			listLayout.setVisibility(View.VISIBLE);
			if (rootView != null) {
				rootView.setVisibility(missionData.missionArray.size() <= 0 ? View.GONE : View.VISIBLE);
			}
		} else {
			if (listLayout != null) {
				listLayout.setVisibility(View.GONE);
			}
		}

	}

	private MissionData missionData;

	public void setMissionData(MissionData missionData) {
		this.missionData = missionData;
		// Before onCreateView the adapter is null, so the data is only stored here and reaches the
		// adapter later through refreshView.
		if (adapter != null) {
			logger.debug("setMissionData");
			adapter.setItems(this.missionData.missionArray);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.award_list, null);
		listLayout = (ListLayout) rootView.findViewById(R.id.award_list);
		
		typeNameView =  (TextView) rootView.findViewById(R.id.mission_type_title);

		adapter = new AwardAdapter(getActivity(),awardFragment);
		listLayout.setAdapter(adapter);
		autoLoad = false;
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		if(adapter!=null){
			adapter.pause();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		logger.debug("onResume");
		rootView.setBackgroundColor(getResources().getColor(R.color.award_background));
		if(adapter!=null){
			adapter.resume();
		}
		// Reapplies the stored missionData each time the fragment resumes.
		refreshView();
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}

	@Override
	public void onClick(View v) {

	}
}
