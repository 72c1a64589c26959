package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.HallListAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ChallengeInfo;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.pull2refresh.PullToRefreshBase;
import com.brireno.ui.pull2refresh.PullToRefreshListView;

/**
 * Challenge list that reloads on pull-down and every 30 s (1000 * 30 = 30000 ms) while resumed and
 * visible.
 */
public class HallFragment extends QuizUpBaseFragment<ChallengeInfo[]> implements
        PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView listView;
    private final Logger log=Logger.getLogger(HallFragment.class);
    private HallListAdapter adapter;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while visible. Once the fragment is hidden, the cycle
            // stops until the next onResume.
            if (isVisible()) {
                loadChallenges();
                refreshHandler.postDelayed(this, 1000 * 30);
            }

        }
    };
    private Handler refreshHandler;

    private void loadChallenges() {
        Request request = new AuthorizedRequest(getActivity(),
                "/dada/hall/challenge/list");
        sendRequest(request, ChallengeInfo[].class);
    }


    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        loadChallenges();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onResponseSucceed(Response<ChallengeInfo[]> response) {
        if (!isVisible()) {
            return;
        }
        // A null reply keeps the current list.
        if (response.parsedData != null) {
            adapter.replaceItems(response.parsedData);
        }
    }

    @Override
    public void afterResponseEnd() {
        super.afterResponseEnd();
        // Clears the pull-to-refresh indicator unless the fragment is hidden.
        if (!isVisible()) {
            return;
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        listView = (PullToRefreshListView) inflater.inflate(
                R.layout.fragment_hall, null);
        adapter = new HallListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        return listView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the handler created in onResume, which always runs before onPause.
        refreshHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh handler on each resume. The pending task was removed in onPause, so only one
        // cycle runs.
        refreshHandler = new Handler();
        refreshHandler.postDelayed(refreshTask, 1000 * 30);
        // Loads at once; the timer handles later reloads.
        loadChallenges();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.main_tab_2);
    }
}
