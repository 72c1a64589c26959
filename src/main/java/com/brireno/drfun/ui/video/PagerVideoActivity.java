/*
 * Plays a full-screen feed of videos that pages vertically. It starts from the single feed item in
 * the launching intent and, when a page request also arrives, appends pages fetched from the
 * server. One shared VideoView, registered under the "pip" key so a floating window can reuse it,
 * moves into whichever page is selected. The page listener decides whether to play at once or
 * first show a one-time dialog about display preferences on mobile data. An empty or expired link
 * is re-resolved by a separate request, and the new link is written back into the feed item before
 * playback restarts.
 */
package com.brireno.drfun.ui.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.ParseThirdLinkInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.ui.setting.display.DisplayPreferenceActivity;
import com.brireno.drfun.ui.video.manager.PIPManager;
import com.brireno.drfun.ui.video.preload.VideoCacheManager;
import com.brireno.drfun.ui.video.preload.VideoPreLoadFuture;
import com.brireno.drfun.ui.video.preload.VideoThumbnailManager;
import com.brireno.drfun.utils.NetWorkUtils;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type argument is the response type of sendRequest, so onResponseSucceed receives each
 * fetched page as an array.
 */
public class PagerVideoActivity extends QuizUpBaseActivity<NewFriendFeedInfo[]> {
    private static final String TAG = "drfun_video_detail";

    /**
     * Checked only in onCreate and set false after the first page request there.
     */
    private boolean firstLoad = true;
    /**
     * Adapter index of the selected page. onPageSelected compares against it to ignore repeated
     * selections, and a re-resolved link restarts playback at this index.
     */
    private int currentPosition = 0;
    /**
     * Playback offset handed over by the launching screen, read as a long and narrowed to int. It
     * is applied only when index 0 plays, and zero means start from the beginning.
     */
    private int savedPausePosition = 0;
    /**
     * True from loadMoreVideos until handleFeeds or afterResponseEnd runs. The scroll check uses
     * it so that two page requests never overlap.
     */
    private boolean loadingMore = false;
    /**
     * True while a link re-resolve request is in flight. reloadExpiredSource returns early while
     * it is set, so playback errors during loading do not stack requests.
     */
    private boolean refreshingSource = false;

    // 从画中画窗口返回时不释放当前播放器
    private boolean fromPip;

    /**
     * Listener currently attached to the shared videoView. It is kept so playVideoAt can remove it
     * before adding the next one; otherwise listeners from earlier pages would stay attached and
     * fire together.
     */
    private VideoView.OnStateChangeListener stateListener;
    /**
     * Limits the mobile-data dialog to one showing per activity instance, even when the preference
     * has not been saved yet.
     */
    private boolean displaySettingShown = false;

    private PagerVideoAdapter adapter;
    /**
     * Page request taken from the intent and reused for every page fetch. Null means the list
     * never grows beyond the launching item.
     */
    private AuthorizedRequest  pagerRequest;
    private VideoView          videoView;
    /**
     * Created in initPlayer as the player's progress manager, and cleared and dropped in
     * onDestroy.
     */
    private PositionCache      progressManager;
    private DrFunController    controller;
    private PagerLayoutManager layoutManager;
    private PIPManager         pipManager;

    private NewFriendFeedInfo feedInfo;

    /**
     * Created once in initPlayer. It receives the non-empty video links of every fetched page.
     */
    private VideoPreLoadFuture preLoadFuture;

    /**
     * Executor of the latest re-resolve request, kept so onPause can cancel it.
     */
    private RequestExecutor<Request, ParseThirdLinkInfo> requestExecutor;

    /**
     * Assigned from the layout by PagerVideoActivity_ViewBinding.
     */
    @BindView(R.id.video_list)
    RecyclerView mVideoList;

    /**
     * Asks the server for a fresh link for videoInfo, then either restarts playback at
     * currentPosition or shows the expired view. It skips when a re-resolve is already running.
     */
    private void reloadExpiredSource(VideoDetailController videoController,
                                     NewFriendFeedInfo videoInfo) {
        if (refreshingSource) {
            return;
        }

        // A non-empty status means an earlier reply already marked this item as unavailable, so
        // the dead source is not requested again each time its page plays.
        if (videoInfo.getStatus() != null && !TextUtils.isEmpty(videoInfo.getStatus())) {
            return;
        }

        videoController.showLoading();
        refreshingSource = true;
        // For a repost, the original post's qidStr is sent instead of the repost's own.
        Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.PARSE_THIRD_LINK);
        if (videoInfo.getRePost() != null) {
            request.addString("qidStr", videoInfo.getRePost().getQidStr());
        } else {
            request.addString("qidStr", videoInfo.getQidStr());
        }

        // A new executor replaces the field on each call, so onPause can cancel only the most
        // recent one.
        requestExecutor = new RequestExecutor<>(activityContext,
                new ServerConfig(ApiEndpoints.getServerHost(),
                        ApiEndpoints.getServerPath()));

        requestExecutor.post(request, ParseThirdLinkInfo.class,
                new BaseRequestCallback<ParseThirdLinkInfo>(activityContext) {
                    // Shared by every failure path: it hides the spinner, shows the expired view
                    // with empty text and clears the flag so a later error can retry.
                    private void finishLoading() {
                        videoController.hideLoading();
                        videoController.showExpiredView("");
                        refreshingSource = false;
                    }

                    @Override
                    public void onRequestCancelled() {
                        finishLoading();
                    }

                    @Override
                    public void onRequestError(int errCode, String errMsg) {
                        super.onRequestError(errCode, errMsg);
                        finishLoading();
                    }

                    @Override
                    public void onResponseFailure(Response<ParseThirdLinkInfo> response) {
                        super.onResponseFailure(response);
                        finishLoading();
                    }

                    @Override
                    public void onResponseSucceed(
                            Response<ParseThirdLinkInfo> response) {
                        ParseThirdLinkInfo urlInfo = response.parsedData;
                        // When the reply or the item's content is missing, only a log line is
                        // written, and the flag is still cleared below.
                        if (urlInfo != null && videoInfo != null && videoInfo.getPostContentInfo
                                () != null) {
                            // A status in the reply is stored on the item, which makes later calls
                            // for it return early. "source_vanish" shows the unavailable message;
                            // any other status shows empty text.
                            if (urlInfo.getStatus() != null && !TextUtils.isEmpty(
                                    urlInfo.getStatus())) {
                                videoInfo.setStatus(urlInfo.getStatus());
                                videoController.hideLoading();
                                if (urlInfo.getStatus().equals("source_vanish")) {
                                    videoController.showExpiredView(
                                            getString(R.string.video_unavailable));
                                } else {
                                    videoController.showExpiredView("");
                                }
                            } else {
                                // The duration, expiry and link are written into the feed item
                                // itself, so the playVideoAt call below finds a non-empty,
                                // unexpired link and starts it.
                                videoInfo.getPostContentInfo().getLink().getVideo()
                                        .duration = urlInfo.getDuration();
                                videoInfo.getPostContentInfo().getLink().getVideo().expireTime =
                                        urlInfo.getExpireTime();
                                videoInfo.getPostContentInfo().getLink().getVideo().videoUrl =
                                        urlInfo.getEmbedUrl();
                                videoController.hideLoading();
                                playVideoAt(currentPosition);

                                AppLogger.info(TAG, "Expired Media requested");
                            }

                        } else {
                            AppLogger.info(TAG, "Source was deleted!");
                        }

                        // Cleared after both branches of the reply, including when data was
                        // missing.
                        refreshingSource = false;
                    }
                });
    }

    /**
     * Sets up vertical paging, the page listener that drives playback, an adapter seeded with the
     * launching item, and the scroll check that fetches more pages.
     */
    private void initPagerList() {
        layoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);

        mVideoList.setLayoutManager(layoutManager);

        layoutManager.setScrollListener(new PagerScrollListener() {
            @Override public void onPageSelected(int position, boolean isNextPage) {
                // Repeated selection of the page already current does nothing, so playback is not
                // restarted.
                if (currentPosition == position) return;

                currentPosition = position;

                AppLogger.warning(TAG,
                        "当前位置:" + currentPosition + "选择位置:" + position + " " + "下一页:" + isNextPage);

                // Nothing plays while auto-play is off. On mobile data, if the preference was
                // never saved and the dialog has not shown yet, the dialog appears instead and
                // playback waits for the left button. The right button opens display preferences
                // without playing. Both buttons save the preference, so the dialog never returns.
                if (VideoUtils.shouldAutoPlayVideo(activityContext)) {
                    if (NetWorkUtils.isMobileConnected(activityContext)) {
                        if (!AppPrefs.getBoolean(activityContext, "has_change_display_setting",
                                false) && !displaySettingShown) {
                            FollowerTopicDialog dialog = new FollowerTopicDialog(activityContext);
                            dialog.setContentText(
                                    activityContext.getString(R.string.the_setting_of_display_preferences_will_change_auto_play_settings));
                            dialog.setLeftText(
                                    activityContext.getString(R.string.the_setting_of_display_preferences_will_change_auto_play_settings_tip1));
                            dialog.setRightText(
                                    activityContext.getString(R.string.the_setting_of_display_preferences_will_change_auto_play_settings_tip2));

                            dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                                @Override public void onLeftBtnClick() {
                                    AppPrefs.putBoolean(activityContext,
                                            "has_change_display_setting", true);
                                    playVideoAt(position);
                                }

                                @Override public void onRightBtnClick() {
                                    AppPrefs.putBoolean(activityContext,
                                            "has_change_display_setting", true);
                                    Intent intent = new Intent(activityContext,
                                            DisplayPreferenceActivity.class);
                                    activityContext.startActivity(intent);
                                }
                            });

                            dialog.show();
                            displaySettingShown = true;
                        } else {
                            playVideoAt(position);
                        }

                    } else {
                        // 自动播放
                        playVideoAt(position);
                    }
                }
            }

            // The shared player is released only if the released page is still the one recorded as
            // current.
            @Override public void onPageReleased(boolean isNextPage, int position) {
                AppLogger.warning(TAG, "当前位置:" + currentPosition + " 释放位置:" + position + " 下一页:" + isNextPage);
                if (currentPosition == position) {
                    videoView.release();
                }
            }

            // Same decision as onPageSelected, but it always targets index 0, the launching item.
            @Override public void onInitComplete() {
                if (VideoUtils.shouldAutoPlayVideo(activityContext)) {
                    if (NetWorkUtils.isMobileConnected(activityContext)) {
                        if (!AppPrefs.getBoolean(activityContext, "has_change_display_setting",
                                false) && !displaySettingShown) {
                            FollowerTopicDialog dialog = new FollowerTopicDialog(activityContext);
                            dialog.setContentText(
                                    activityContext.getString(R.string.the_setting_of_display_preferences_will_change_auto_play_settings));
                            dialog.setLeftText(
                                    activityContext.getString(R.string.the_setting_of_display_preferences_will_change_auto_play_settings_tip1));
                            dialog.setRightText(
                                    activityContext.getString(R.string.the_setting_of_display_preferences_will_change_auto_play_settings_tip2));

                            dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                                @Override public void onLeftBtnClick() {
                                    AppPrefs.putBoolean(activityContext,
                                            "has_change_display_setting", true);
                                    playVideoAt(0);
                                }

                                @Override public void onRightBtnClick() {
                                    AppPrefs.putBoolean(activityContext,
                                            "has_change_display_setting", true);
                                    Intent intent = new Intent(activityContext,
                                            DisplayPreferenceActivity.class);
                                    activityContext.startActivity(intent);
                                }
                            });

                            dialog.show();
                            displaySettingShown = true;
                        } else {
                            playVideoAt(0);
                        }

                    } else {
                        // 自动播放
                        playVideoAt(0);
                    }
                }

                AppLogger.warning(TAG, "初始化完成:");
            }
        });

        new ScrollPagerHelper(Gravity.TOP, false).attachToRecyclerView(mVideoList);

        // The list starts with just the launching item so it can play at once; fetched pages are
        // appended after it in this same list, which the adapter keeps.
        List<NewFriendFeedInfo> feedList = new ArrayList<>();
        feedList.add(feedInfo);

        adapter = new PagerVideoAdapter(feedList);

        mVideoList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        mVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    AppLogger.info(TAG, "lastVisiblePosition is " + lastVisiblePosition);
                    // With 20 items, a fetch starts when scrolling stops and the last visible
                    // index is 16 or more; with 4 items or fewer, no fetch starts here. There is
                    // also no fetch without a page request or while one is already loading.
                    if (adapter.getItemCount() > 4 && lastVisiblePosition >= adapter.getItemCount() - 4 && pagerRequest != null && !loadingMore) {
                        // 滚动到最后四条的时候就需要拉取数据了
                        loadMoreVideos();
                    }
                }
            }
        });
    }

    /**
     * Reuses the VideoView stored under "pip" when one exists, so a video coming back from the
     * floating window keeps its state; otherwise it creates and registers a new one. Each call
     * then sets up the view again with a fresh PositionCache, an Exo player, a render factory, no
     * looping and a new DrFunController.
     */
    private void initPlayer() {
        pipManager = PIPManager.getInstance();
        videoView = com.dueeeke.videoplayer.player.VideoViewManager.instance().get("pip");
        if (videoView == null) {
            videoView = new VideoView<>(this);
            com.dueeeke.videoplayer.player.VideoViewManager.instance().add(videoView, "pip");
        }

        progressManager = new PositionCache();

        videoView.setProgressManager(progressManager);

        videoView.setPlayerFactory(ExoMediaPlayerFactory.create());

        videoView.setRenderViewFactory(VideoRenderViewFactory.create());

        videoView.setLooping(false);

        controller = new DrFunController(this);
        videoView.setVideoController(controller);

        if (preLoadFuture == null) {
            preLoadFuture = new VideoPreLoadFuture(activityContext, TAG);
        }

        // When the floating window is running, it is stopped and the new controller is synced to
        // the player's current states. Otherwise this activity class, the launching item and the
        // page request are recorded in the PIP manager.
        if (pipManager.isStartFloatWindow()) {
            pipManager.stopFloatWindow();
            controller.setPlayerState(videoView.getCurrentPlayerState());
            controller.setPlayState(videoView.getCurrentPlayState());
        } else {
            pipManager.setActClass(PagerVideoActivity.class);
            pipManager.setActData(feedInfo);
            pipManager.setActReq(pagerRequest);
        }
    }

    /**
     * initPlayer must run before initPagerList, because the page listener's callbacks use
     * videoView, controller and pipManager.
     */
    private void initViews() {
        hideActionBar();
        restoreWindowInsets();
        initPlayer();
        initPagerList();
    }

    /**
     * The next page starts from the feed id of the last item in the adapter.
     */
    private void loadMoreVideos() {
        loadingMore = true;

        NewFriendFeedInfo info = adapter.getFeedList().get(adapter.getItemCount() - 1);
        requestFeedPage(info.getFeedId());
        AppLogger.warning(TAG, "加载更多视频了");
    }

    /**
     * Asks for 15 items starting at feed id startPos; the reply arrives in onResponseSucceed
     * through sendRequest.
     */
    private void requestFeedPage(int startPos) {
        pagerRequest.addInt("count", 15);
        pagerRequest.addInt("feedId", startPos);
        pagerRequest.addInt("feedType", 1);

        sendRequest(pagerRequest, NewFriendFeedInfo[].class);
    }

    /**
     * Appends every item of a page, including items without a video link, and preloads links and
     * thumbnails only for items whose link is non-empty. With null or empty input it appends
     * nothing but still clears loadingMore.
     */
    private void handleFeeds(NewFriendFeedInfo[] feeds) {
        List<NewFriendFeedInfo> data = new ArrayList<>();
        if (feeds != null && feeds.length > 0) {
            Collections.addAll(data, feeds);
            List<String> urls = new ArrayList<>();
            for (NewFriendFeedInfo feed : feeds) {
                if (feed.getPostContentInfo() != null
                        && feed.getPostContentInfo().getLink() != null
                        && feed.getPostContentInfo().getLink().getVideo() != null
                        && !TextUtils.isEmpty(feed.getPostContentInfo().getLink().getVideo().videoUrl)) {
                    urls.add(feed.getPostContentInfo().getLink().getVideo().videoUrl);

                    // preload thumbnail
                    VideoThumbnailManager.getInstance(activityContext).load(
                            feed.getPostContentInfo().getLink().getVideo().videoUrl);
                }
            }
            preLoadFuture.preloadUrls(urls);
        }

        adapter.appendFeeds(data);

        loadingMore = false;
    }

    /**
     * Moves the shared player into the page holder and starts the item at index pos. The holder
     * comes from the tag of the list's first attached child, which the PagerVideoHolder
     * constructor sets. The item must have content with a link and video, because these are read
     * without null checks.
     */
    private void playVideoAt(int pos) {
        PagerVideoAdapter.PagerVideoHolder holder =
                ((PagerVideoAdapter.PagerVideoHolder) mVideoList.getChildAt(0).getTag());

        // Right after opening from the floating window, the first call keeps the running player;
        // clearing fromPip makes every later call release it.
        if (!fromPip) {
            videoView.release();
        }
        fromPip = false;
        // The view is detached from the previous page's container before addView below, because a
        // view can have only one parent.
        VideoUtils.removeFromParent(videoView);

        final NewFriendFeedInfo videoInfo = adapter.getFeedList().get(pos);

        String videoUrl =
                videoInfo.getPostContentInfo().getLink().getVideo().videoUrl;

        // The cache check only logs; the preload is queued either way.
        if (VideoCacheManager.getInstance(QuizUpApplication.getInstance()).hasCache(videoUrl)) {
            AppLogger.info(VideoCacheManager.TAG, videoUrl + " has a cache");
        }

        // preload
        VideoCacheManager.getInstance(QuizUpApplication.getInstance()).preload(TAG, videoUrl);

        AppLogger.debug(TAG, "资源链接 " + pos + " ：" + videoUrl);
        AppLogger.info(TAG, "expire is " + videoInfo.getPostContentInfo().getLink().getVideo().expireTime + " & system is " + System.currentTimeMillis());

        // A missing link is re-resolved, and the reply restarts playback itself.
        if (videoUrl == null || TextUtils.isEmpty(videoUrl)) {
             reloadExpiredSource(holder.mItemVideoController,videoInfo);
             return;
        }

        // An expireTime of 0 disables the check. Otherwise it is compared with
        // System.currentTimeMillis(): with expireTime 1000 and current time 2000, the link is
        // re-resolved.
        if (0 != videoInfo.getPostContentInfo().getLink().getVideo().expireTime && (videoInfo.getPostContentInfo().getLink().getVideo().expireTime < System.currentTimeMillis())) {
            reloadExpiredSource(holder.mItemVideoController,videoInfo);
            return;
        } else {
            AppLogger.debug(TAG, "缓存资源链接 " + pos + " ：" + videoUrl);
            holder.mItemVideoController.hideExpiredView();
        }

        videoView.setUrl(videoUrl);

        // Removing the previous page's listener keeps a single listener on the shared player.
        if (stateListener != null) {
            videoView.removeOnStateChangeListener(stateListener);
        }
        stateListener = new VideoView.SimpleOnStateChangeListener() {
            // Play state 3 turns keep-screen-on on, -1 turns it off, and 5 scrolls one page down.
            @Override public void onPlayStateChanged(int playState) {
                if (playState == 3) {
                    videoView.setKeepScreenOn(true);
                }

                if (playState == 5) {
                    scrollByPage(currentPosition + 1);
                }

                if (playState == -1) {
                    videoView.setKeepScreenOn(false);
                }
            }
        };
        videoView.addOnStateChangeListener(stateListener);

        // Paging is disabled while the controls are shown and enabled again when they hide. A
        // player error goes through the same re-resolve path as an expired link.
        holder.mItemVideoController.setOnControllerListener(new PlayerControllerListener() {
            @Override public void onControllerVisibilityChanged(boolean isShown) {
                layoutManager.setScrollEnabled(!isShown);
            }

            @Override public void onVideoError() {
                // 触发了播放错误的处理
                reloadExpiredSource(holder.mItemVideoController,videoInfo);

                AppLogger.info(TAG, "onVideoError");
            }
        });

        controller.addControlComponent(holder.mItemVideoController, true);

        // Index 0 makes the video draw below the container's other children.
        holder.mItemVideoContainer.addView(videoView, 0);

        pipManager.setActData(adapter.getFeedList().get(pos));

        // Only the launching item at index 0 resumes from the handed-over offset.
        if (pos == 0) {
            if (savedPausePosition != 0) {// 从前一个界面传入的播放位置继续播放
                videoView.skipPositionWhenPlay(savedPausePosition);
            }
        }

        videoView.start();
    }

    /**
     * Runs for each page fetch sent by requestFeedPage.
     */
    @Override
    public void onResponseSucceed(Response<NewFriendFeedInfo[]> response) {
        handleFeeds(response.parsedData);
    }

    /**
     * A page request that fails also clears loadingMore, so a later scroll can try again.
     */
    @Override
    public void afterResponseEnd() {
        super.afterResponseEnd();
        loadingMore = false;
    }

    /**
     * Scrolls down by one screen height, which moves the list one full page.
     */
    public void scrollByPage(int targetIndex) {
        mVideoList.smoothScrollBy(0, DeviceHelper.getScreenHeight(this));
    }

    /**
     * Returns the launching item marked as not playing. The pause offset is returned, as
     * milliseconds under the key that onCreate reads, only when the list is still at index 0.
     */
    @Override public void onBackPressed() {
        if (feedInfo != null) {
            Intent data = getIntent();

            Bundle bundle = new Bundle();
            feedInfo.setPlaying(false);
            bundle.putSerializable("friends_feed", feedInfo);
            if (currentPosition == 0) {
                bundle.putLong("video_pause_position", videoView.getCurrentPosition());
            }
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Any orientation other than portrait is forwarded as landscape.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            controller.onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
        } else {
            controller.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Intent extras are read before initViews, because initPlayer and initPagerList use feedInfo
     * and pagerRequest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_video);
        feedInfo = (NewFriendFeedInfo) getIntent().getSerializableExtra("new_feed_info");
        pagerRequest = (AuthorizedRequest) getIntent().getSerializableExtra("pager_video_req");
        savedPausePosition = (int) getIntent().getLongExtra("video_pause_position", 0L);
        fromPip = getIntent().getBooleanExtra("from_pip", false);

        initViews();

        // Without a page request, handleFeeds(null) appends nothing and the list keeps its single
        // item. Otherwise the first page is requested from the launching item's feed id.
        if (pagerRequest == null) {
            handleFeeds(null);
        } else {
            if (firstLoad) {
                requestFeedPage(feedInfo.getFeedId());
                firstLoad = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        pipManager.reset();

        progressManager.clear();
        progressManager = null;
    }

    /**
     * Pauses through the PIP manager and cancels any link re-resolve in flight.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pipManager.pause();

        if (requestExecutor != null) {
            requestExecutor.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pipManager.resume();
    }
}
