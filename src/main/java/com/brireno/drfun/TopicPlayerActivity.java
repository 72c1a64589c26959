/*
 * Shows the members of the topic passed in the "topic" intent extra. A header lists the audit team
 * and offers an "apply manager" link, and a paged list of recent players sits below it. onCreate
 * reads the topic, builds the header and fires two requests. The audit-team request goes through
 * sendRequest, and its reply reaches this activity's onResponseSucceed, which fills the header
 * list. The players request carries its own callback, which feeds showPlayers. Paging uses the
 * lastPlayTime cursor: each page of 10 sends the play time of the last player from the previous
 * non-empty page.
 */
package com.brireno.drfun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.brireno.drfun.adapter.GenericHolderAdapter;
import com.brireno.drfun.adapter.TopicPlayerHolder;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.RecentPlayerList;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.net.BaseRequestCallback;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.xlistview.XListView;

/**
 * 根据tid查看兴趣详情下所有玩家列表
 */

public class TopicPlayerActivity extends QuizUpBaseActivity<RecentPlayerList[]>
        implements View.OnClickListener, XListView.IXListViewListener {

    private Logger logger = Logger.getLogger(TopicPlayerActivity.class);

    /**
     * Set to this in onCreate; it is passed to the request callback and cast to Activity when the
     * adapters are built.
     */
    Context context;
    /**
     * Assigned by TopicPlayerActivity_ViewBinding; initHeader dereferences it, so binding must
     * have happened before then.
     */
    @BindView(6378) ObservableListView lvTopicPlayerAll;

    LinearLayout headerLayout;
    ListView headerList;
    LinearLayout applyLayout;

    private Topic topic;
    /**
     * Paging cursor. It starts null, and after each non-empty page it holds the last item's play
     * time, which the next request sends.
     */
    private String lastPlayTime;

    /**
     * Created and shown in initHeader; it is dismissed only when a players request succeeds.
     */
    private LoadingDialog loadingDialog;

    private GenericHolderAdapter headerAdapter;
    private GenericHolderAdapter adapter;

    private void initTitle(){
        setTitle("兴趣成员");
        setTitleColor(Color.WHITE);
        setLeftButtonIcon(R.mipmap.icon_back_write);
        setHeaderBackgroundColor(getResources().getColor(R.color.title_bg));
    }

    private void loadPlayers(){
        // Requests 10 recent players of the topic after lastPlayTime; this request's reply goes to
        // the anonymous callback, not to the activity's onResponseSucceed.
        Request request = new AuthorizedRequest(this, "/dada/topic/recent/player");
        request.addParam("tid", topic.tid);
        request.addParam("count", 10);
        request.addStringParam("lastPlayTime", lastPlayTime);
        sendRequestWithCallback(request, RecentPlayerList[].class, new BaseRequestCallback<RecentPlayerList[]>(context) {
            @Override
            public void onResponseSucceed(Response<RecentPlayerList[]> response) {
                // The dialog is dismissed on every success, including when data is null.
                loadingDialog.dismiss();
                // Both indicators are stopped because onLoadMore and onRefresh share this request.
                if(lvTopicPlayerAll !=null) {
                    lvTopicPlayerAll.stopLoadMore();
                    lvTopicPlayerAll.stopRefresh();
                }
                if (response.data != null)
                    showPlayers(response.data);
            }
        });
    }

    private void initHeader(){
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        View headerView = LayoutInflater.from(this).inflate(R.layout.topic_player_messages,null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.ptmsg_all_layout);
        headerList = (ListView) headerView.findViewById(R.id.ptmsg_all_list);
        applyLayout = (LinearLayout) headerView.findViewById(R.id.apply_manager);
        applyLayout.setOnClickListener(this);
        // The header becomes the list's first row, so it scrolls with the players below it.
        lvTopicPlayerAll.addHeaderView(headerView);
        lvTopicPlayerAll.setPullLoadEnable(true);
        // Refresh is disabled, so paging happens only through load-more.
        lvTopicPlayerAll.setPullRefreshEnable(false);
        lvTopicPlayerAll.setXListViewListener(this);
    }

    private void loadAuditTeam(){
        Request request = new AuthorizedRequest(this, "/dada/topic/auditTeam/list");
        request.addParam("tid", topic.tid);
        // The reply reaches the activity's onResponseSucceed below and fills the header list.
        sendRequest(request, RecentPlayerList[].class);
    }

    /**
     * 显示玩家列表
     * @param results
     */
    private void showPlayers(RecentPlayerList[] results){
        // An empty page returns before the cursor is updated, so the next load-more sends the same
        // lastPlayTime again.
        if(results.length==0) return;
        // For example, if the last player in a page has play time T, the next request sends
        // lastPlayTime=T.
        lastPlayTime = results[results.length-1].getLastPlayTime();
        // The first non-empty page creates the adapter and attaches it; later pages are appended
        // to it.
        if(adapter ==null){
            adapter = new GenericHolderAdapter((Activity) context, R.layout.topic_player_viewholder_layout, TopicPlayerHolder.class);
            adapter.setShowExtra(true);
            adapter.replaceItems(results);
            lvTopicPlayerAll.setAdapter(adapter);
        }else{
            adapter.appendItems(results);
            adapter.notifyDataSetChanged();
        }
    }

    private void showHeaderPlayers(RecentPlayerList[] results){
        if(results.length==0) return;
        BaseAdapter currentAdapter = headerAdapter;
        // The header adapter is created from the first non-empty audit-team result.
        if(currentAdapter ==null){
            headerAdapter = new GenericHolderAdapter((Activity) context, R.layout.topic_player_viewholder_layout, TopicPlayerHolder.class);
            headerAdapter.replaceItems(results);
            headerList.setAdapter(headerAdapter);
        }else{
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseSucceed(Response<RecentPlayerList[]> response) {
        // A null audit-team result hides the header list and the apply-manager text, but leaves
        // the player list untouched.
        if (response.data != null)
            showHeaderPlayers(response.data);
        else {
            headerList.setVisibility(View.GONE);
            headerLayout.findViewById(R.id.tv_apply_manager).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the apply-manager page in WebViewActivity; the URL is built from the current
            // user's uid and the topic's tid.
            case R.id.apply_manager:
                Intent intent = new Intent(this,WebViewActivity.class);
                int tid = topic.tid;
                String url = ApiEndpoints.applyManagerUrl(AppPrefs.getMyUser(this).uidStr,tid);
                intent.putExtra("url",url);
                intent.putExtra("title","申请管理");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setStatusBarEnabled(true);

        initTitle();
        // The topic must be read before initHeader and the loads, because both requests send
        // topic.tid.
        topic = (Topic) getIntent().getSerializableExtra("topic");
        // setContentView must precede initHeader, which adds the header to the bound list view.
        setContentView(R.layout.topic_player_all_layout);
        initHeader();

        // Both requests are sent at once; the header and the player list fill independently, in
        // whatever order the replies arrive.
        loadAuditTeam();
        loadPlayers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches the page after the current cursor.
        loadPlayers();
    }

    @Override
    public void onRefresh() {
        // Refresh also just fetches the next page through the cursor.
        loadPlayers();
    }
}
