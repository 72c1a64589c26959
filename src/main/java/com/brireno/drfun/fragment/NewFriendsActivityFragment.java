/*
 * Shows friend feed items from "/dada/friend/feed/list" in a list that supports pull to refresh
 * and load more, ten items per page. Refresh and load-more callbacks go through loadData, which
 * sends the request. The base class then reports back through onResponseSucceed, onResponseFailure
 * or onRequestError, and all three clear the loading flag and stop both list animations. The
 * refreshing flag set when a request is sent decides whether its result replaces or extends the
 * list, and lastFeedId carries the paging cursor between requests. The fragment is registered with
 * the event bus only between onResume and onPause.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.FriendFeedAdapter2;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.FriendFeedInfo;
import com.brireno.drfun.event.CollectQuestionEvent;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

public class NewFriendsActivityFragment extends QuizUpBaseFragment<FriendFeedInfo[]> implements XListView.XListViewListener {

    private FriendFeedAdapter2 adapter;


    private XListView listView;

    private View emptyView;
    private TextView emptyText;
    private ImageView emptyImage;

    /**
     * Set by each loadData call and read when the response arrives, so it describes the request in
     * flight, not the last one that completed.
     */
    private boolean refreshing = true;
    /**
     * Paging cursor: the feedId of the last item received, sent with the next load-more request.
     */
    private String lastFeedId ="0";
    /**
     * True while a request is in flight; onRefresh and onLoadMore skip loadData while it is set,
     * so two requests never overlap.
     */
    private boolean loading = false;
    Bus bus;

    /**
     * forward true starts over from the newest items with forward=1; false continues after
     * lastFeedId with forward=0. For example, if the last page ended at feedId "x", load more
     * sends feedId "x", forward 0, count 10.
     */
    private void loadData(boolean forward) {
        loading = true;


        refreshing = forward;
        AuthorizedRequest request = new AuthorizedRequest(getActivity(), "/dada/friend/feed/list");

        // A refresh starts again from the newest feed
        if (refreshing) lastFeedId ="0";
        request.addString("feedId", lastFeedId);
        if (refreshing) {
            request.addInt("forward", 1);
            // Load more is switched back on because an empty page turns it off in
            // onResponseSucceed.
            listView.setPullLoadEnable(true);
        }else{
            request.addInt("forward", 0);
        }


        request.addInt("count", 10);

        sendRequest(request, FriendFeedInfo[].class);
    }

    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.feeds_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setAdapter(adapter);

        // The empty-state view is inflated once and added as a list footer only after a refresh
        // returns no items.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_status_xlistview,null,false);
        emptyImage = (ImageView)emptyView.findViewById(R.id.empty_img);
        emptyText = (TextView)emptyView.findViewById(R.id.empty_text);
        emptyImage.setImageResource(R.drawable.empty_follow);
        emptyText.setText("暂无关注的人");


        // The first page is requested as soon as the views exist.
        loadData(true);

    }

    @Override
    public void onResponseFailure(Response<FriendFeedInfo[]> response) {
        super.onResponseFailure(response);
        loading = false;
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onResponseSucceed(Response<FriendFeedInfo[]> response) {
        // A null array and an empty array are handled the same way, as no more data.
        if (response.parsedData != null && response.parsedData.length > 0) {
            if (refreshing) {
                adapter.setItems(Arrays.asList(response.parsedData));
                // Drops the empty-state footer in case an earlier empty refresh added it.
                listView.removeFooterView(emptyView);
            } else {
                adapter.appendItems(Arrays.asList(response.parsedData));
                listView.removeFooterView(emptyView);
            }
            // The cursor moves to the last item of this page, so the next load more continues
            // after it.
            lastFeedId = response.parsedData[response.parsedData.length-1].feedId;
        } else {
            if (refreshing) {
                adapter.setItems(new ArrayList());
                // The footer is removed before it is added, so repeated empty refreshes leave one
                // footer instead of several.
                listView.removeFooterView(emptyView);
                listView.addFooterView(emptyView);
            } else {
                adapter.appendItems(new ArrayList());
            }
            // No further pages are requested until the next refresh turns load more back on.
            listView.setPullLoadEnable(false);
        }
        loading = false;
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 1119 that has RESULT_OK may carry an updated feed item under
        // "friends_feed", which is passed to the adapter to replace its entry.
        if (requestCode == 1119) {
            if (resultCode == Activity.RESULT_OK) {
                FriendFeedInfo feedInfo = (FriendFeedInfo) data.getSerializableExtra("friends_feed");
                if(feedInfo!=null){
                    adapter.replaceItem(feedInfo);
                }
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus = QuizUpApplication.getEventBus();
        // The adapter is created once per fragment and keeps its items when the view is recreated;
        // initViews attaches it to each new list.
        if (adapter == null) {
            adapter = new FriendFeedAdapter2(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_friends_activity, null);
        initViews(contentView);

        return contentView;
    }

    @Override
    public void onLoadMore() {
        if (!loading) loadData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any audio still playing is stopped when the fragment leaves the foreground.
        AudioPlayerRecorder.getInstance(getActivity()).stopPlaying();
        // Pairs with the register call in onResume, so events are delivered only while the
        // fragment is resumed.
        bus.unregister(this);
    }

    @Override
    public void onRefresh() {
        if (!loading) loadData(true);
    }

    @Override
    public void onRequestError(int statusCode, String s) {
        super.onRequestError(statusCode, s);
        loading = false;
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Subscribe
    public void collectQuestion(CollectQuestionEvent event){
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

}
