/*
 * Friend search screen drawn over a dimmed copy of a bitmap passed by the caller, showing the
 * current user's focus list in a four-column grid, or nickname search results once a keyword is
 * submitted. The keyword field picks the mode. When it is empty, loadFocusList pages through the
 * focus list and the base class delivers results to onResponseSucceed. When it is not empty,
 * searchUsers sends one request handled by its own callback. lastFocusId is the paging cursor: 0
 * fetches the first page and replaces the adapter's list, and a positive value appends. Every path
 * calls finishLoading so the refresh and load-more indicators stop, errors included.
 */
package com.brireno.drfun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brireno.drfun.adapter.FriendSearchAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchFriendActivity extends QuizUpBaseActivity<UserFocusInfo[]> implements XRecyclerView.LoadingListener {
    /**
     * Paging cursor for the focus list: 0 for the first page, otherwise the focusId of the last
     * row shown.
     */
    private int lastFocusId;
    private FriendSearchAdapter friendAdapter;
    private Bitmap backgroundBitmap;
    private Topic topic;
    /**
     * An empty string means focus-list mode; searchUsers sets it, and submitting an empty search
     * clears it.
     */
    private String keyword;
    @BindView(R.id.hide_status_bar)
    View mHideBarView;
    @BindView(R.id.et_searcn_content)
    EditText mSearchEt;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    public SearchFriendActivity() {
        lastFocusId = 0;
        keyword = "";
    }

    private void initStatusBar() {
        restoreWindowInsets();
        hideActionBar();
        statusBarHeightView(mHideBarView);

    }

    private void initSearchInput() {
        mSearchEt.requestFocus();
        mSearchEt.setOnEditorActionListener((view, i, ev) ->
                onSearchAction(view, i, ev)
        );
    }

    private boolean onSearchAction(TextView view, int i, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; every editor action returns true, so all of them are
        // consumed, search or not.
        if (i == 3) {
            hideSoftInput();
            if (view.getText().toString().length() > 0) {
                this.searchUsers(view.getText().toString());
            } else {
                // An empty submit leaves search mode and reloads the first page of the focus list.
                this.keyword = "";
                this.lastFocusId = 0;
                this.loadFocusList();
            }
        }
        return true;
    }

    private void finishLoading() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    private void loadFocusList() {
        Request rq = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.FOCUS_LIST);
        rq.addString("uidStr", getCurrentUser().uidStr);
        // 50 rows per page; focusId carries the cursor set by onLoadMore.
        rq.addInt("count", 50);
        rq.addInt("focusId", this.lastFocusId);

        fetchData(rq, UserFocusInfo[].class);
    }

    private void searchUsers(String keyword) {
        this.keyword = keyword;
        // Resetting the cursor makes showUsers replace the grid instead of appending.
        this.lastFocusId = 0;
        Request rq = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.SEARCH_USER);
        rq.addString("nickName", keyword);
        rq.addInt("pageSize", 50);
        // Only page 0 is ever requested, because onLoadMore returns early in search mode.
        rq.addInt("pageNo", 0);

        sendRequest(rq, UserInfo[].class, new BaseRequestCallback<UserInfo[]>(this) {
            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                super.onRequestError(errorCode, errorMsg);
                SearchFriendActivity.this.finishLoading();
            }

            @Override
            public void onResponseSucceed(Response<UserInfo[]> response) {
                // Each UserInfo is wrapped in a UserFocusInfo so the same adapter shows search
                // hits; a null or empty reply still reaches showUsers with an empty list, which
                // clears the grid.
                List<UserFocusInfo> userFocusInfoList = new ArrayList<>();
                if (response.parsedData != null && response.parsedData.length > 0) {
                    for (int i = 0; i < response.parsedData.length; ++i) {
                        UserFocusInfo info = new UserFocusInfo();
                        info.setUser(response.parsedData[i]);
                        userFocusInfoList.add(info);
                    }
                }
                showUsers(userFocusInfoList);

                SearchFriendActivity.this.finishLoading();
            }
        });
    }

    private void showUsers(List<UserFocusInfo> users) {
        // The first call sets up the grid, and load-more is enabled from the keyword at that
        // moment only; later mode changes do not update it.
        if (friendAdapter == null) {
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.setLoadingMoreEnabled(this.keyword.isEmpty());
            mRecyclerView.setLimitNumberToCallLoadMore(4);
            mRecyclerView.setLoadingListener(this);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addItemDecoration(
                    mRecyclerView.new DividerItemDecoration(
                            ContextCompat.getDrawable(activityContext, R.drawable.divider_decoration_white_2dp_dp)
                    )
            );

            friendAdapter = new FriendSearchAdapter(this);
            friendAdapter.setTopic(topic);
            friendAdapter.setUsers(users);
            mRecyclerView.setAdapter(friendAdapter);
        } else {
            // A positive cursor means a later page, which is appended; 0 means a first page, which
            // replaces the list.
            if (this.lastFocusId > 0) {
                friendAdapter.addUsers(users);
            } else {
                friendAdapter.setUsers(users);
            }
        }
    }

    @Override
    public void onResponseSucceed(Response<UserFocusInfo[]> response) {
        // In focus-list mode an empty page leaves the grid unchanged, unlike search mode, so a
        // refresh that returns no rows keeps the old rows.
        if (response.parsedData != null && response.parsedData.length > 0) {
            List<UserFocusInfo> users = new ArrayList<>(Arrays.asList(response.parsedData));

            showUsers(users);
        }

        this.finishLoading();
    }

    @Override
    public void finish() {
        super.finish();
        // The background bitmap is recycled only after super.finish, and the field is nulled so a
        // second finish call skips it.
        if (this.backgroundBitmap != null) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }

        // The same animations as in onCreate, used both for entering and for leaving.
        overridePendingTransition(R.anim.activity_enter_nullanim_900ms, R.anim.activity_exit_nullanim_900ms);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.btn_back:
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        overridePendingTransition(R.anim.activity_enter_nullanim_900ms, R.anim.activity_exit_nullanim_900ms);
        // The optional "bitmap" extra holds encoded image bytes; without it backgroundBitmap stays
        // null and is passed to createDimmedDrawable as null.
        byte[] result = getIntent().getByteArrayExtra("bitmap");
        if (result != null) {
            this.backgroundBitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
        }
        topic = (Topic) getIntent().getSerializableExtra("topic");
        // The root is inflated directly so a reference is kept for setting its background below.
        View localView = getLayoutInflater().inflate(R.layout.activity_search_friend, null);
        setContentView(localView);
        hideActionBar();

        localView.setBackground(BitmapUtils.createDimmedDrawable(this.backgroundBitmap));
        // These steps use mHideBarView and mSearchEt, so they come after the layout is set.
        this.initStatusBar();
        this.initSearchInput();
        this.initExtraViews();

        this.loadFocusList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            // The field is nulled after destroy so the null check above skips a repeat call.
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more in search mode only stops the indicator.
        if (!this.keyword.isEmpty()) {
            this.finishLoading();
            return;
        }
        // This relies on friendAdapter already being created by a first showUsers; if the last row
        // has focusId 120, the next request asks for focusId 120.
        List<UserFocusInfo> users = this.friendAdapter.getUsers();
        if (users != null && users.size() > 0) {
            this.lastFocusId = users.get(users.size() - 1).focusId;
        }
        this.loadFocusList();
    }

    @Override
    public void onRefresh() {
        // Refresh resets the cursor, so results replace the list in both modes.
        this.lastFocusId = 0;
        if (this.keyword.isEmpty()) {
            this.loadFocusList();
        } else {
            this.searchUsers(this.keyword);
        }
    }

    @Override
    public void onRequestError(int i, String s) {
        super.onRequestError(i, s);
        this.finishLoading();
    }

    private void initExtraViews() {
    }
}
