/*
 * Shows a ranking list for one topic, switched by four scope tabs and by two view-mode buttons.
 * onCreate reads the starting tab indexes from the arguments. onCreateView wires the radio buttons
 * and, 200 ms later, checks the starting buttons and calls requestRank; its response comes back
 * through onResponseSucceed, and showRankData lays it out. queryType and viewType are state shared
 * by the tab listener, restoreCheckedState and the delayed startup, and uploadRank sends them
 * along with the last shown rankData. setTopic must be called before the first request, because
 * requestRank does nothing while topic is null.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.RankAdapter;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.Rank;
import com.brireno.drfun.data.RankDataLists;
import com.brireno.drfun.data.RankSimpleInfo;
import com.brireno.drfun.data.RankUploadInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.GravitableRadioButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RankFragment extends QuizUpBaseFragment<RankDataLists> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private final Logger logger = Logger.getLogger(RankFragment.class); 	
	View rootView;	
	Topic topic;

	View timeFilterView; 
	GravitableRadioButton defaultViewButton;
	GravitableRadioButton altViewButton;

	LinearLayout emptyLayout;
	ListView listView;	
	RankAdapter adapter;	
	UserInfo currentUser;
	List<UserInfo> followedUsers;
	HashSet<Integer> followedUids;
	/**
	 * Sent to the server as viewType: 2 when the default view button is checked, 0 for the
	 * alternate one.
	 */
	int viewType; 
	/**
	 * Scope sent as queryType: 0 friends, 1 world, 2 school, 3 city, matching the tab ids in
	 * onCheckedChanged.
	 */
	int queryType;
	boolean hasFollowed = false;

	/**
	 * uploadRank copies this value unchanged into the upload payload; this class only reads it.
	 */
	public  int  myRankPosition=0;


	GravitableRadioButton tabButton0, tabButton1, tabButton2, tabButton3;
	/**
	 * The last data passed to showRankData, which uploadRank serializes; it stays null until the
	 * first response arrives.
	 */
	private RankDataLists rankData;

	/**
	 * -1 means the argument was absent, and startup then falls back to the world tab with the
	 * default view.
	 */
	int bottomTab = -1;
	int timeTab = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		bottomTab = bundle.getInt("bottom_tab", -1);
		timeTab = bundle.getInt("time_tab",-1);
	}

    /**
     * Maps bottomTab to a scope button and queryType: 0 checks tabButton1 with queryType 1, 1
     * checks tabButton0 with queryType 0, and 2 and 3 keep the same index. Any other value checks
     * nothing and leaves queryType as it was. Each button gets fromUser = false before setChecked,
     * so onCheckedChanged skips these programmatic checks and only the single requestRank at the
     * end is sent.
     */
    private void restoreCheckedState()
	{
		switch (bottomTab) {
		case 0:
			tabButton1.fromUser = false;
			tabButton1.setChecked(true);
            queryType = 1;
			break;
		case 1:
			tabButton0.fromUser = false;
			tabButton0.setChecked(true);
            queryType = 0;
			break;
		case 2:
			tabButton2.fromUser = false;
			tabButton2.setChecked(true);
            queryType = 2;
			break;
		case 3:
			tabButton3.fromUser = false;
			tabButton3.setChecked(true);
            queryType = 3;
			break;

		default:
			break;
		}

		// Only timeTab 1 picks the alternate view (viewType 0); any other value, -1 included,
		// picks the default view (viewType 2).
		switch (timeTab) {
			case 1:
				altViewButton.fromUser = false;
				altViewButton.setChecked(true);
                viewType = 0;
				break;

			default:
				defaultViewButton.fromUser = false;
				defaultViewButton.setChecked(true);
                viewType = 2;
				break;
		}

        requestRank(queryType, viewType);

	}
	@Override
	public boolean isTitleBarVisible() {
		return true;
	}

	@Override
	public boolean isRightButtonVisible() {
		return false;
	}

	@Override
	public String getEmptyMessage(Context context) {
		return context.getString(R.string.empty_message_ranklist);
	}
	/**
	 * Builds one flat row list for RankAdapter: a header row (itemType 0) titled with the topic
	 * name, every top rank as itemType 1, and then, if present, a second header (itemType 2)
	 * followed by the user's own ranks. It also tracks the longest city and school strings,
	 * starting from 2 and 4. For example, cities of length 5 and 4 give maxCityLenth 5, and if
	 * every city is empty it stays 2.
	 */
	public void showRankData(RankDataLists rankData)
	{
		this.rankData = rankData;
		Rank[] topRanks = rankData.topRankArray;
		Rank[] myRanks = rankData.myRankArray;
		// An empty or null top list shows the empty layout even when myRankArray has entries.
		if( topRanks != null && topRanks.length > 0 ) {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			List<Rank> ranks = new ArrayList<Rank>();
			Rank headerRank = new Rank();
			headerRank.itemType = 0;
			headerRank.headerTitle = this.topic.name;
			ranks.add(headerRank);
			int maxCityLenth = 2;
			int maxSchoolLenth = 4;
			for( int i = 0; i < topRanks.length; i++ ) {
				Rank r = topRanks[i];

				// Every row defaults to userType 2 and becomes 1 only when its uid is in
				// followedUids.
				r.userType = 2;
				r.itemType = 1;
				if( hasFollowed && followedUids != null ) {
					if( followedUids.contains(r.uid) ) 
						r.userType = 1;
				}
				if( !TextUtils.isEmpty(r.city) && r.city.length() > maxCityLenth )
					maxCityLenth = r.city.length();

				if( !TextUtils.isEmpty(r.school) && r.school.length() > maxSchoolLenth )
					maxSchoolLenth = r.school.length();
				ranks.add(r);
			}

			if( myRanks != null && myRanks.length > 0 ) {
				Rank header = new Rank();
				header.itemType = 2;
				header.headerTitle = getResources().getString(R.string.your_freind_rank);
				ranks.add(header);

				for( int i = 0; i < myRanks.length; i++ ) {
					Rank r = myRanks[i];
					r.userType = 2;
					r.itemType = 1;
					if( hasFollowed && followedUids != null ) {
						if( followedUids.contains(r.uid) ) 
							r.userType = 1;
					}
					if( !TextUtils.isEmpty(r.city) && r.city.length() > maxCityLenth )
						maxCityLenth = r.city.length();

					if( !TextUtils.isEmpty(r.school) && r.school.length() > maxSchoolLenth )
						maxSchoolLenth = r.school.length();
					ranks.add(r);
				}
			}
			// A new adapter is built on every display, so it picks up the queryType and viewType
			// in effect at that moment.
			adapter = new RankAdapter(getActivity(), maxCityLenth, maxSchoolLenth, queryType, RankFragment.this);
			adapter.pageIndex = viewType;
			adapter.setItems(ranks);
			listView.setAdapter(adapter);
		} else {
			logger.debug("topRank == null");
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Turns on the list's drawing cache and returns the cached bitmap; returns null before
	 * onCreateView has run.
	 */
	public Bitmap captureListBitmap()
	{
		if( listView != null ) {
			listView.setDrawingCacheEnabled(true);
			listView.buildDrawingCache();
			return listView.getDrawingCache();
		} else {
			return null;
		}

	}
	@Override
	public void onResponseSucceed(Response<RankDataLists> response) {
		// Drops responses that arrive after the fragment is hidden or detached, since showRankData
		// needs the views and the resources.
		if (isVisible() && getActivity() != null) {
			showRankData(response.parsedData);
		}
	}

	/**
	 * Returns without sending anything when the fragment is detached or no topic has been set.
	 */
	public  void requestRank(int queryType, int viewType){
		if( getActivity() == null || topic == null)
			return;
		Request request = new AuthorizedRequest(getActivity(), "/dada/game/rank");
		request.addInt("tid", topic.tid);
		request.addInt("queryType", queryType);
		request.addInt("viewType", viewType);
		logger.debug("请求：tid="+topic.tid+"  qType="+queryType+"  vType="+viewType);
		sendRequest(request, RankDataLists.class);
	}

	/**
	 * Sends nothing, and never invokes the callback, unless the last shown data has at least one
	 * top rank. Otherwise it copies six fields of each top rank into RankSimpleInfo, wraps them
	 * with the current queryType, viewType, topic id, myRankPosition and rankType, and posts the
	 * Gson JSON as the single "userRank" string. The server reply goes to the given callback.
	 */
	public void  uploadRank(BaseRequestCallback<String> request, int rankType){
		if (rankData != null && rankData.topRankArray != null && rankData.topRankArray.length > 0) {

			int len = rankData.topRankArray.length;

			RankSimpleInfo[] rets = new RankSimpleInfo[len];

			// 复制一份
			for (int i = 0; i < len; i++){
				Rank r = rankData.topRankArray[i];
				RankSimpleInfo s = new RankSimpleInfo();
				s.uid = r.uid;
				s.city = r.city;
				s.level = r.level;
				s.rank = r.rank;
				s.school = r.school;
				s.score = r.score;
				rets[i] = s;
			}


			RankUploadInfo uploadInfo = new RankUploadInfo();
			uploadInfo.myRankPosition = myRankPosition;
			uploadInfo.queryType = queryType;
			uploadInfo.viewType = viewType;
			uploadInfo.rankArray = rets;
			uploadInfo.rankType = rankType;
			uploadInfo.tid = topic.tid;
			String btsCon = new Gson().toJson(uploadInfo);

			Request rq = new AuthorizedRequest(getActivity(),"/dada/user/rank/put");
			rq.addString("userRank", btsCon);
			sendRequestWithCallback(rq,String.class,request);
		}
	}

	@Override
	public void onResume() {
		showBackButton = false;
		super.onResume();
		rootView.setBackgroundColor(
				getResources().getColor(R.color.rank_background));
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.list_rank_optimization, null);
		logger.info("onCreateView");
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.id_linear_topics_empty);
		listView = (ListView) rootView.findViewById(R.id.id_list_rank);
		
		tabButton0 = (GravitableRadioButton) rootView.findViewById(R.id.btn_my_friends);
		tabButton0.setOnCheckedChangeListener(this);
		
		tabButton1 = (GravitableRadioButton) rootView.findViewById(R.id.btn_world_rank);
		tabButton1.setOnCheckedChangeListener(this);
		
		tabButton2 = (GravitableRadioButton) rootView.findViewById(R.id.btn_school_rank);
		tabButton2.setOnCheckedChangeListener(this);
		
		tabButton3 = (GravitableRadioButton) rootView.findViewById(R.id.btn_city_rank);
		tabButton3.setOnCheckedChangeListener(this);
		showBackButton = false;
		
		timeFilterView = inflateContent(R.layout.time_filter_middle);
		defaultViewButton = (GravitableRadioButton) timeFilterView.findViewById(R.id.btn_org_type);
		defaultViewButton.setOnCheckedChangeListener(this);
		altViewButton = (GravitableRadioButton) timeFilterView.findViewById(R.id.btn_mini_type);		
		altViewButton.setOnCheckedChangeListener(this);
		
		
		// The initial selection and the first request run 200 ms later on a Handler bound to the
		// thread that creates the view.
		final int delay = 200; //设置0.2秒后再调用
		new Handler().postDelayed(new Runnable(){
		    public void run() {
		       currentUser = AppPrefs.getMyUser(getActivity());
		        
		        // followedUids is created empty here; showRankData marks a row as followed only
		        // when its uid is in this set.
		        if( followedUsers != null && followedUsers.size() > 0 ) {
		            hasFollowed = true;
		            followedUids = new HashSet<Integer>();
		        }	      
		        // With no bottom_tab argument the world tab and the default view are checked
		        // programmatically (fromUser false, so no listener request), and exactly one
		        // request is sent with queryType 1 and viewType 2.
		        if (bottomTab == -1) {
					tabButton1.fromUser = false;
					tabButton1.setChecked(true);
					defaultViewButton.fromUser = false;
					defaultViewButton.setChecked(true);
					queryType = 1;
					viewType = 2;
                    requestRank(queryType,viewType);


				} else {
					restoreCheckedState();
				}



		    }
		}, delay);


		
		return rootView;
	}


	@Override
	public void onClick(View v) {
		
	}

	public void  setTopic(Topic topic){
		this.topic = topic;
	}

	@Override
	public void refreshData() {
		
	}

	/**
	 * Reacts only to checks the user makes that turn a button on, so the uncheck of the previously
	 * checked button in the group is ignored and each tap sends one request. Picking a scope tab
	 * resets the view to default (viewType 2) and checks the default button with fromUser false so
	 * that this check does not trigger a second request. The view buttons change only viewType and
	 * keep the current queryType.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			GravitableRadioButton currRadioButton = (GravitableRadioButton) buttonView;
		if( buttonView != null && currRadioButton.fromUser && isChecked ) {
			if( buttonView.getId() == R.id.btn_my_friends ) {
				queryType = 0; 
				
				viewType = 2;	
				defaultViewButton.fromUser = false;
				defaultViewButton.setChecked(true);		
				
			} else if(buttonView.getId() == R.id.btn_world_rank ) {
				queryType = 1; 
				viewType = 2;	
				defaultViewButton.fromUser = false;
				defaultViewButton.setChecked(true);		
			} else if(buttonView.getId() == R.id.btn_school_rank) {
				queryType = 2;
				viewType = 2;	
				defaultViewButton.fromUser = false;
				defaultViewButton.setChecked(true);		
				
			}  else if(buttonView.getId() == R.id.btn_city_rank) {
				queryType = 3; 
				viewType = 2;	
				defaultViewButton.fromUser = false;
				defaultViewButton.setChecked(true);		
			}  else if(buttonView.getId() == R.id.btn_org_type) {
				viewType = 2; 
			}  else if(buttonView.getId() == R.id.btn_mini_type) {
				viewType = 0;
			}
			logger.debug("onCheckedChanged:"+buttonView.getId());
			this.requestRank(queryType, viewType);
			}
	}
}
