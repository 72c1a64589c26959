/*
 * Lists magazines in pages inside an XListView and keeps the list in step with the screens it
 * opens. onCreate builds the adapter and requests the first page, and onLoadMore requests each
 * next page; both go through loadByFid or loadByFidStr, which post the cursor lastMid and the page
 * size. onResponseSucceed replaces or appends the results and advances the cursor, while the
 * loading flag prevents overlapping page requests. onActivityResult adds, removes or updates
 * single magazines returned from other activities.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brireno.drfun.MagazineDetailActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.MagazineAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.event.CollectQuestionEvent;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.drfun.ui.ProfileSignatureView;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * ProfileMagazineFragment is a fragment used as a tab view in profile activity.
 * It shows magazine info.
 */
@SuppressLint("ValidFragment")
public class ProfileMagazineFragment extends QuizUpBaseFragment<MagazineInfo[]>
		implements ObservableListView.ListScrollCallbacks, XListView.XListViewListener, MagazineAdapter.OnMagazineClickListener {

	private XListView listView;
	private MagazineAdapter adapter;
    /**
     * Static, so every instance asks for the same page size of 10 items per request.
     */
    private static int pageSize = 10;
	private boolean hasHeader = false;
	private ProfileSignatureView signatureView = null;
	private View headerView = null;
	private View headerExtraView = null;
	private View footerView = null;
	/**
	 * Static, so all instances share it; onCreate resets it to false, and onResponseSucceed adds
	 * the empty-list footer only while it is false.
	 */
	private static boolean footerAdded = false;

    private String listUrl = "/dada/magazine/list";
    /**
     * Only one key is used: fid when it is non-zero, otherwise fidStr when it is non-empty; with
     * both at their defaults, no list request is sent.
     */
    private int fid = 0;
    private String fidStr = "";


    private boolean isRefresh = true;
    /**
     * Paging cursor: "0" on refresh, and afterwards the mid of the last magazine received.
     */
    private String lastMid = "0";
	/**
	 * True from sending a request until a success response arrives; onLoadMore does nothing while
	 * it is set.
	 */
	private boolean loading = false;

	/**
	 * A refresh resets the cursor and sends forward 1; loading more sends the current cursor with
	 * forward 0. For example, after a first page whose last item has mid "57", the next call posts
	 * mid "57", forward 0 and count 10.
	 */
	private void loadByFid(int fid, boolean isRefresh) {
		Request r = new AuthorizedRequest(getActivity(), listUrl);
		loading = true;
        this.isRefresh = isRefresh;
        if(isRefresh){
            lastMid = "0";
        }
        r.addInt("fid", fid);
        r.addString("mid", lastMid);
        if (this.isRefresh) {
            r.addInt("forward", 1);
        } else{
            r.addInt("forward", 0);
        }
		r.addInt("count", pageSize);
		sendRequest(r, MagazineInfo[].class);
	}

    /**
     * Sends the same request as loadByFid, keyed by the string fidStr instead of the int fid.
     */
    private void loadByFidStr(String fidStr, boolean isRefresh) {
        Request r = new AuthorizedRequest(getActivity(), listUrl);
        loading = true;
        this.isRefresh = isRefresh;
        if(isRefresh){
            lastMid = "0";
        }
        r.addString("fidStr", fidStr);
        r.addString("mid", lastMid);
        if (this.isRefresh) {
            r.addInt("forward", 1);
        } else{
            r.addInt("forward", 0);
        }
        r.addInt("count", pageSize);
        sendRequest(r, MagazineInfo[].class);
    }

	/**
	 * Uses the isRefresh saved by the request just sent to choose between replacing and appending,
	 * so it relies on one request being in flight at a time.
	 */
	@Override
	public void onResponseSucceed(Response<MagazineInfo[]> response) {
		MagazineInfo[] mgzInfos = response.parsedData;
		if (mgzInfos != null && mgzInfos.length > 0) {
			if(isRefresh){
				adapter.setMagazines(Arrays.asList(mgzInfos));
			}else {
				adapter.appendMagazines(Arrays.asList(mgzInfos));
			}
			// Moves the cursor to the last item, so the next page starts after it.
			lastMid = response.parsedData[response.parsedData.length - 1].mid;
		}else{
			// An empty or null page on refresh empties the list and adds the no-more-content
			// footer; on load more it appends nothing.
			if(isRefresh){
				adapter.setMagazines(new ArrayList<MagazineInfo>());
				if(!footerAdded) {
					listView.addFooterView(footerView);
				}
			} else {
				adapter.appendMagazines(new ArrayList<MagazineInfo>());
			}
			// Any empty page turns off pull-to-load, and it stays off until onCreateView enables
			// it again.
			listView.setPullLoadEnable(false);
		}
		loading =false;
		listView.stopLoadMore();
	}

	public ProfileMagazineFragment(){
	};
	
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

	/**
	 * Caches the clicked magazine's mid in AppPrefs.cachedValue and starts the detail screen with
	 * request code 1109, so its result comes back to onActivityResult below.
	 */
	@Override
	public void onMagazineClick(MagazineInfo magazineInfo, int position) {
        Intent intent = new Intent(getActivity(), MagazineDetailActivity.class);
        intent.putExtra("data",magazineInfo);
        AppPrefs.cachedValue = magazineInfo.mid;
        getActivity().startActivityFromFragment(this,intent, 1109);
	}

	/**
	 * Code 1104 with RESULT_OK adds the returned magazine; if it is then the only item, the cursor
	 * moves to its mid. Code 1109 removes the magazine on result 1108 and updates it in place on
	 * 1107; other results are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1104) {
            if (resultCode == getActivity().RESULT_OK) {
                Bundle extras = intent.getExtras();
                MagazineInfo data = (MagazineInfo) extras.getSerializable("magazineInfo");
                if (data != null) {
                    adapter.addMagazine(data);
                    if (adapter.getCount() == 1) {
                        lastMid = data.mid;
                    }
                }
            }
        }else if (requestCode == 1109) {
            if (resultCode == 1108) {
                MagazineInfo data = (MagazineInfo) intent.getSerializableExtra("magazineInfo");
                if (data != null) {
                    adapter.removeMagazine(data);
                }
            }else if(resultCode == 1107){
                MagazineInfo data = (MagazineInfo) intent.getSerializableExtra("data");
                if (data != null) {
                    adapter.updateMagazine(data);
                }
            }
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppPrefs.getMyUser(getActivity());
		if (adapter == null) {
			// Created only when absent, so the list data survives a rebuild of the view.
			adapter = new MagazineAdapter(getActivity(), false, this);
		}
        // Resets the shared footer flag before the first page is requested.
        footerAdded = false;
        if (fid != 0) {
            loadByFid(fid, true);
        } else if (fidStr != null && !fidStr.equals("")) {
            loadByFidStr(fidStr, true);
        }
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_magazine_list, null);

		// Registered here and unregistered in onDestroyView, so events arrive only while the view
		// exists.
		QuizUpApplication.getEventBus().register(this);
        listView = (XListView) view.findViewById(R.id.listView_userFunsDocument);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.imageview_recommend_recomend_list_none_could_load,
                null);

        // hasHeader starts false, and the header is added only when it is true. The signature view
        // is sized to 11/10 of the screen width, for example 1188 px tall on a screen 1080 px
        // wide.
        if (hasHeader) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.sub_header_profile, null);
            signatureView = (ProfileSignatureView)headerView.findViewById(R.id.profile_signature_view);

            int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
            int mHeaderHeight = (int) (mScreenWidth * 11.0f / 10);
            LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight);
            signatureView.setLayoutParams(mlp);

            headerExtraView = headerView.findViewById(R.id.header_extra);
            listView.addHeaderView(headerView);
        }

		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public String getTitle(Context context) {
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		QuizUpApplication.getEventBus().unregister(this);
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			AppPrefs.getMyUser(getActivity());
            if (fid != 0) {
                loadByFid(fid, false);
            } else if (fidStr != null && !fidStr.equals("")) {
                loadByFidStr(fidStr, false);
            }
		}
	}

	/**
	 * Left empty; pull-to-refresh is switched off in onCreateView.
	 */
	@Override
	public void onRefresh() {

	}


	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Otto calls this for each CollectQuestionEvent posted while the fragment is registered; it
	 * takes no action.
	 */
	@Subscribe
	public void collectQuestion(CollectQuestionEvent event) {

	}

}
