/*
 * Shows one favorite. A FriendFeedContentFragment lists its feed content, and a header view added
 * to that fragment shows detail fetched by loadDetail on each onStart. The fragment reports header
 * scrolling, and the activity animates the action bar colour only when that state changes, which
 * it tracks in headerScrolled. The loaded detail is also what the share button passes to the share
 * dialog. Leaving by back or finish opens the main activity first when NewMainActivity is not
 * active.
 */
package com.brireno.drfun;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.FavoriteDetailInfo;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.event.RefreshListener;
import com.brireno.drfun.fragment.FriendFeedContentFragment;
import com.brireno.drfun.ui.FavoriteDetailHeaderView;
import com.brireno.drfun.ui.custom.refreshrecyclerview.OnHeaderViewScrollListener;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.util.DeviceHelper;

public class FavoriteDetailActivity extends QuizUpBaseActivity<Void> implements RefreshListener {
    /**
     * Created once in onStart and reused after that; loadDetail writes the fetched detail into it.
     */
    FavoriteDetailHeaderView headerView;
    @BindView(R.id.action_bar)
    RelativeLayout mActionBar;
    private String feedId;
    /**
     * Last detail from loadDetail, null until the first response, and passed as it is to the share
     * dialog.
     */
    private FavoriteDetailInfo detailInfo;
    private FriendFeedContentFragment friendFeedFragment;
    private Dialog shareDialog;
    /**
     * True while the action bar shows the scrolled colour, so repeated scroll reports animate only
     * on a change.
     */
    private boolean headerScrolled = false;

    /**
     * Grows the bar by the status bar height and pads its top by the same amount, so its content
     * sits below the status bar, when DeviceHelper reports support.
     */
    private void setupActionBar() {
        restoreWindowInsets();
        hideActionBar();
        if (DeviceHelper.isSupported()) {
            ViewGroup.LayoutParams params = mActionBar.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.favorite_comment_activity_height)
                    + DeviceHelper.getStatusBarHeight(this);
            mActionBar.setLayoutParams(params);
            mActionBar.setPadding(0, DeviceHelper.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * The fragment gets the feed id and page argument, starts at type 0 and reports refreshes back
     * to this activity. It is added to container_layout before onStart adds the header to it.
     */
    private void setupFragment() {
        Bundle args = new Bundle();
        args.putString("feed_id", feedId);
        args.putInt("from_page", 104);
        friendFeedFragment = new FriendFeedContentFragment();
        friendFeedFragment.setArguments(args);
        friendFeedFragment.setRefreshListener(this);
        friendFeedFragment.setType(0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_layout, friendFeedFragment)
                .commit();
        friendFeedFragment.setHeaderViewScrollListener(new OnHeaderViewScrollListener() {
            @Override
            public void onHeaderViewScrolled(boolean isScrolled) {
                // Repeated reports of the same state do nothing: scrolling past the header
                // animates once to the scrolled colour, and scrolling back animates once to the
                // reset colour.
                if (isScrolled) {
                    if (!headerScrolled) {
                        updateActionBarColor(false);
                        headerScrolled = true;
                    }
                } else {
                    if (headerScrolled) {
                        updateActionBarColor(true);
                        headerScrolled = false;
                    }
                }
            }
        });
    }

    /**
     * With reset false the bar fades from page_background to header_end_color; with reset true it
     * fades from favorite_header_start to page_background. Each fade runs over 250 ms with ARGB
     * interpolation, writing the current colour to the bar on each frame.
     */
    private void updateActionBarColor(boolean reset) {
        if (mActionBar != null) {
            if (!reset) {
                int startColor = getResources().getColor(R.color.page_background);
                int endColor = getResources().getColor(R.color.header_end_color);
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
                colorAnim.setDuration(250L);
                colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        mActionBar.setBackgroundColor((int) animator.getAnimatedValue());
                    }

                });
                colorAnim.start();
            } else {
                int startColor = getResources().getColor(R.color.favorite_header_start);
                int endColor = getResources().getColor(R.color.page_background);
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
                colorAnim.setDuration(250L);
                colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        mActionBar.setBackgroundColor((int) animator.getAnimatedValue());
                    }

                });
                colorAnim.start();
            }
        }
    }

    /**
     * Posts fid through its own RequestExecutor on the configured host and port. A null result
     * keeps the previous detail and header. It runs on every onStart, so coming back to the page
     * refreshes the header.
     */
    public void loadDetail() {
        Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.FAVORITE_DETAIL);
        request.addString("fid", feedId);
        new RequestExecutor<Request, FavoriteDetailInfo>(activityContext, new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort()))
                .post(request, FavoriteDetailInfo.class, new BaseRequestCallback<FavoriteDetailInfo>(activityContext) {

            @Override
            public void onResponseSucceed(Response<FavoriteDetailInfo> response) {
                if (response.parsedData != null) {
                    detailInfo = response.parsedData;
                    headerView.setup(feedId, detailInfo, true);
                }
            }
        });
    }

    /**
     * Switches the fragment's content type and reloads it with that type.
     */
    public void setFragmentPage(int page) {
        friendFeedFragment.setType(page);
        friendFeedFragment.refreshData();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public void finish() {
        // Opens the main activity first when NewMainActivity reports that it is not active;
        // onBackPressed makes the same check.
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the fragment, which holds the feed list.
        friendFeedFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        super.onBackPressed();
    }

    @OnClick({R.id.back_btn, R.id.share_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.share_btn:
                // Any previous share dialog is closed before a new one is shown and stored.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                ShareDialog dialog = new ShareDialog();
                dialog.setTitle(activityContext.getString(R.string.favorite_share_title));
                shareDialog = dialog.showFavoriteShare(activityContext, detailInfo);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_detail);

        // feed_id must be read before setupFragment, which puts it into the fragment arguments.
        feedId = getIntent().getStringExtra("feed_id");
        setupActionBar();
        setupFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header is created before loadDetail, because the request callback writes into
        // headerView. It is created and added only on the first onStart.
        if (headerView == null) {
            headerView = new FavoriteDetailHeaderView(activityContext);
            friendFeedFragment.addHeaderView(headerView);
        }
        loadDetail();
    }

    @Override
    public void onRefresh() {

    }

}
