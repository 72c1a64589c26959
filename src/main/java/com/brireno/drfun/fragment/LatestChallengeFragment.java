/*
 * Lists recent challenges in an XRecyclerView with pull-to-refresh and load-more paging, either
 * for the topic passed as the "topic" argument or across all topics. Each loadData call sends
 * pageCursor as challengeIdStr. onResponseSucceed treats an empty cursor as a first page and
 * replaces the items, otherwise appends, then posts a ChallengeListEvent with the whole list.
 * ButterKnife binding and event-bus registration happen in onCreateView and are undone in
 * onDestroyView, so those calls must stay paired.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.LatestChallengeAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.LatestChallengeInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.event.ChallengeListEvent;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;
import com.brireno.net.Request;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.Arrays;

public class LatestChallengeFragment extends QuizUpBaseFragment<LatestChallengeInfo[]> {

    private Unbinder unbinder;

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    private LatestChallengeAdapter adapter;

    // Id of the last loaded challenge; empty when loading the first page.
    private String pageCursor = "";

    private Topic topic;

    @Override
    public String getTitle(Context T) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No topic argument leaves topic null, which selects the all-topics endpoint in loadData
        // and the clickable value 1 in initRecyclerView.
        topic = (Topic) getArgs().getSerializable("topic");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_latest_challenge, null);
        // Binding must happen before initRecyclerView, which uses mRecyclerView.
        unbinder = ButterKnife.bind(this, v);
        QuizUpApplication.getEventBus().register(this);

        // A new view starts with an empty adapter, so paging starts again from the first page.
        pageCursor = "";
        initRecyclerView();

        loadData();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        QuizUpApplication.getEventBus().unregister(this);
    }

    private void initRecyclerView(){

        int clickable = (topic != null) ? 0 : 1;

        adapter = new LatestChallengeAdapter(getContext(), 0, clickable);
        // A GridLayoutManager with a span count of 1 lays items out in a single column, like a
        // vertical LinearLayoutManager.
        LinearLayoutManager mLinearLayoutManager = new GridLayoutManager(getContext(), 1);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // DividerItemDecoration is an inner class of XRecyclerView, so it is created through an
        // instance; requireActivity throws IllegalStateException when the fragment is not
        // attached.
        mRecyclerView.addItemDecoration( mRecyclerView.new DividerItemDecoration(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_rv_item_decoration)));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageCursor = "";
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The cursor moves to the last item's challengeIdStr only when one or more items
                // are loaded. With no items the previous cursor is sent again, and an empty one
                // makes the response count as a first page.
                if(adapter.getItems() != null && adapter.getItems().size() > 0){
                    pageCursor = adapter.getItems().get(adapter.getItems().size() -1).challengeIdStr;
                }
                loadData();
            }
        });

    }


    @Override
    public void loadData() {
        Request request;
        if (topic != null) {
            request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.TOPIC_LATEST_CHALLENGES);

            // A topic is sent by its numeric tid when that is non-zero; tid 0 sends the string
            // tidStr instead.
            if (topic.tid != 0)
                request.addInt("tid", topic.tid);
            else
                request.addString("tidStr", topic.tidStr);
        } else {
            request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.LATEST_CHALLENGES) ;
        }
        request.addString("challengeIdStr", pageCursor);
        sendRequest(request, LatestChallengeInfo[].class);
    }

    @Override
    public void onResponseSucceed(Response<LatestChallengeInfo[]> response) {

        // An empty or null first page leaves the existing items in place, and the matching
        // completion call is made in both branches even when nothing came back.
        if (pageCursor.isEmpty()) {
            if(response.parsedData != null && response.parsedData.length > 0)
            {
                adapter.setItems(new ArrayList<LatestChallengeInfo>(Arrays.asList(response.parsedData)));
            }
            mRecyclerView.refreshComplete();
        } else {
            if(response.parsedData != null && response.parsedData.length > 0)
            {
                adapter.addItems(new ArrayList<LatestChallengeInfo>(Arrays.asList(response.parsedData)));
            }
            mRecyclerView.loadMoreComplete();
        }

        // The event carries the adapter's whole current list, so listeners receive every loaded
        // challenge, not only the new page.
        QuizUpApplication.getEventBus().post(new ChallengeListEvent(getContext(), adapter.getItems()));
    }

    public void stopScrolling() {
        // mRecyclerView is null before binding and after unbind, so a call outside the view's
        // lifetime does nothing.
        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
    }
}
