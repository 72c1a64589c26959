package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.ChallengeAdapter;
import com.brireno.drfun.adapter.SlideExpandListAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.ChallengeInfo;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.pull2refresh.PullToRefreshBase;
import com.brireno.ui.pull2refresh.PullToRefreshListView;

import java.util.HashMap;

/**
 * Challenge history list with pull-down refresh, and an empty panel when there are no entries.
 */
public class HistoryFragment extends QuizUpBaseFragment<ChallengeInfo[]> implements PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener {
    private final Logger log=Logger.getLogger(HistoryFragment.class);
    private PullToRefreshListView listView;
    private ChallengeAdapter historyAdapter;
    private View rootView;
    private LinearLayout emptyView;
    private void requestHistory() {
        Request request = new AuthorizedRequest(getActivity(),ApiEndpoints.ApiPaths.challengeHistory);
        // One fixed request with count 100. Pulling up loads nothing more.
        request.addInt("forward",0);
        request.addInt("count", 100);
        sendRequest(request, ChallengeInfo[].class);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads first, then records the pull in analytics.
        requestHistory();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("EVENT_ARGUMENTS", "PullDownToRefresh");
        UmengHelper.onEventWithPage(getActivity(), "EVENT_PULL_TO_REFRESH", map);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //不处理上拉事件。
        HashMap<String, String> map = new HashMap<String, String>();
        // Only the event is recorded; the list is not reloaded.
        map.put("EVENT_ARGUMENTS", "PullUpToRefresh");
        UmengHelper.onEventWithPage(getActivity(), "EVENT_PULL_TO_REFRESH", map);
    }

    @Override
    public void onResponseFailure(Response<ChallengeInfo[]> response) {
        super.onResponseFailure(response);
        if (!isVisible()) {
            return;
        }
        // Failures end the refresh indicator too.
        listView.onRefreshComplete();
    }

    @Override
    public void onResponseSucceed(Response<ChallengeInfo[]> response) {
        if (!isVisible()) {
            return;
        }
        // Items are replaced only for a non-null reply. A null reply hides the list over its old
        // items and shows the empty panel.
        if(response.parsedData!=null){
            historyAdapter.replaceItems(response.parsedData);
            log.debug("onResponseSucceed111");
            if(response.parsedData.length>0){
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }else{
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }else{
            log.debug("onResponseSucceed222");
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Runs for every visible success, including empty replies.
        listView.onRefreshComplete();
    }
    /**
     * Public entry point for reloading from outside the fragment.
     */
    public void reloadHistory(){
        requestHistory();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_tab_4, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        emptyView = (LinearLayout) rootView.findViewById(R.id.emptyView);
        historyAdapter=new ChallengeAdapter(getActivity());
        historyAdapter.setSelectedType(getResources().getColor(R.color.txt_color_primary));
        // The adapter is wrapped so that each row's slideView can expand, toggled by its handle
        // view.
        SlideExpandListAdapter slideListAdapter=new SlideExpandListAdapter(historyAdapter,R.id.slideView,R.id.handle);
        listView.setAdapter(slideListAdapter);
        listView.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onRequestError(int statusCode, String msg) {
        super.onRequestError(statusCode, msg);
        if (!isVisible()) {
            return;
        }
        // Request errors end the refresh indicator as well.
        listView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while attached.
        if (isAdded()) {
            requestHistory();
        }
    }

    @Override
    public String getTitle(Context context) {
        // The title is empty when the fragment is not attached.
        if(isAdded()){
        return context.getString(R.string.history);
        }
        return "";
    }
}
