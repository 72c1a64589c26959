package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.MediaPlayerManager;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.ParseThirdLinkInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.event.FriendFeedEvent;
import com.brireno.drfun.event.FriendFeedMagazineEvent;
import com.brireno.drfun.event.FriendFeedProvider;
import com.brireno.drfun.event.FriendFeedRequest;
import com.brireno.drfun.event.RefreshListener;
import com.brireno.drfun.event.SearchFinishedEvent;
import com.brireno.drfun.ui.custom.refreshrecyclerview.FriendFeedAdapter;
import com.brireno.drfun.ui.custom.refreshrecyclerview.ListVideoLinearLayoutManager;
import com.brireno.drfun.ui.custom.refreshrecyclerview.OnHeaderViewScrollListener;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;
import com.brireno.drfun.ui.setting.display.DisplayPreferenceActivity;
import com.brireno.drfun.ui.video.DrFunController;
import com.brireno.drfun.ui.video.PositionCache;
import com.brireno.drfun.ui.video.RenderViewFactory2;
import com.brireno.drfun.ui.video.component.CompleteView;
import com.brireno.drfun.ui.video.component.ListPlayView;
import com.brireno.drfun.ui.video.component.VideoErrorView;
import com.brireno.drfun.ui.video.manager.GestureView;
import com.brireno.drfun.ui.video.manager.PIPManager;
import com.brireno.drfun.ui.video.preload.VideoThumbnailManager;
import com.brireno.drfun.utils.NetWorkUtils;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.drfun.viewholder.FriendFeedCardViewHolder;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class FriendFeedContentFragment extends QuizUpBaseFragment<NewFriendFeedInfo[]> {

    private AuthorizedRequest request = null;
    private int subType = 0;
    private int feedType = -1;
    private int topicId;//话题ID
    private String topicIdStr;
    private String userIdStr;
    private Topic topic;//当前页所属话题
    private int feedId;//最后一条ID,用于增量加载
    private int fromPage;//来源页标识，决定请求哪个接口
    private int pageNo = 1;
    /**
     * Decides how the next successful response is applied. When true it replaces the list,
     * otherwise it is appended.
     */
    private boolean refreshing = false;
    /**
     * Offset between info-list indexes and layout positions. It starts at 1, and
     * add/removeHeaderView move it by one. It is also passed to the adapter on every refresh.
     */
    private int headerCount = 1;
    private boolean needContentType;
    private String keyword = "";
    private boolean headerAdded = false;
    private OnHeaderViewScrollListener headerViewScrollListener;
    private RefreshListener refreshListener = null;
    private FriendFeedAdapter adapter;
    private ListVideoLinearLayoutManager layoutManager;
    private VideoView videoView;
    private DrFunController videoController;
    private PositionCache progressManager;
    private ListPlayView listPlayView;
    private VideoErrorView videoErrorView;
    private CompleteView completeView;
    private int type = 1;
    private Unbinder unbinder;
    private boolean loadingMore = false;

    @BindView(R.id.refresh_recycler_view)
    XRecyclerView mFeedList;
    @BindView(R.id.option_panel)
    RelativeLayout mOptionPanel;
    @BindView(R.id.type_switch_tl)
    TabLayout mTabSwitchTl;
    private Handler uiHandler;

    /**
     * Info-list index of the row that currently holds the player, or -1 when nothing is playing.
     */
    protected int playingPosition = -1;
    /**
     * Set to the playing row when the player reports state 0. autoPlayResumed plays it again on
     * resume.
     */
    protected int resumePosition = -1;
    /**
     * Allows only one link-refresh request at a time. Every callback outcome clears it again.
     */
    private boolean requesting = false;
    /**
     * Limits the mobile-data prompt to once per fragment instance, even if the preference was
     * never written.
     */
    private boolean displaySettingDialogShown = false;

    @Override
    public boolean isKeywordLoaded(String keyword) {
        // Returns true when the keyword differs from the last search or when the list is empty.
        // keyword must not be null.
        return !keyword.equals(this.keyword) || adapter == null || adapter.getItemCount() <= 0;
    }

    @Override
    public void onResponseFailure(Response<NewFriendFeedInfo[]> response) {
        super.onResponseFailure(response);
        // refreshing is left set here, so the next successful response still replaces the list
        // rather than appending to it.
        if (refreshing) {
            mFeedList.refreshComplete();
        }

        // Clearing loadingMore ensures only one pending load-more is closed per failure.
        if (loadingMore) {
            loadingMore = false;
            mFeedList.loadMoreComplete();
        }
    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
        if (refreshing) {
            mFeedList.refreshComplete();
        }

        if (loadingMore) {
            loadingMore = false;
            mFeedList.loadMoreComplete();
        }
    }

    /**
     * Builds the request for the endpoint chosen by fromPage. Cursor-paged endpoints send count 15
     * and the feedId cursor, where 0 starts from the top. Search pages send pageNo with pageSize
     * 30 instead.
     */
    @Override
    public void loadData() {

        // Requests need the host activity, so nothing is sent while detached.
        if (getHostActivity() == null) {
            return;
        }

        if (fromPage == 100) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.FRIEND_FEED_LIST);
            request.addInt("type", type);
            request.addInt("feedId", feedId);
            // tidStr takes precedence over the numeric tid whenever the topic carries one.
            if (topic != null && !TextUtils.isEmpty(topic.tidStr)) {
                request.addString("tidStr", topic.tidStr);
            } else {
                request.addInt("tid", topicId);
            }
            // -1 means unrestricted, as set by the tab listener, and the parameter is then
            // omitted.
            if (subType != -1) {
                request.addInt("subType", subType);
            }
            if (feedType != -1) {
                request.addInt("feedType", feedType);
            }
            request.addInt("count", 15);
        } else if (fromPage == 101) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.QUIZ_CARD_FEED_LIST);
            request.addInt("count", 15);
            request.addInt("feedId", feedId);
        } else if (fromPage == 102) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.QUIZ_CARD_REPLY_FEED_LIST);
            request.addInt("count", 15);
            request.addInt("feedId", feedId);
        } else if (fromPage == 103
                || fromPage == 111) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.QUIZ_DETAIL_HOTTEST_FEED);
            // Page 111 replaces the hottest-feed request with the newest-feed one. type is 0 for
            // 103 and 1 for 111.
            if(fromPage == 111) {
                request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.QUIZ_DETAIL_NEWEST_FEED);
            }
            request.addInt("feedId", feedId);
            request.addInt("count", 15);
            request.addInt("type", fromPage == 103?0: 1);
        } else if (fromPage == 104) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.TOPIC_DETAIL_FEED);
            // fid is the "feed_id" string argument and is separate from the numeric cursor feedId.
            request.addString("fid", getArgs().getString("feed_id"));
            request.addInt("feedId", feedId);
            request.addInt("count", 15);
            request.addInt("type", type);
        } else if (fromPage == 105 || fromPage == 106) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.USER_APP_FEED);
            // contentType is 1 for page 105 and 0 for page 106.
            request.addInt("contentType", fromPage != 106 ? 1 : 0);
            request.addString("uidStr", getArgs().getString("uidStr"));
            request.addInt("feedId", feedId);
            request.addInt("count", 15);
        } else if (fromPage == 108) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.REPLY_FEED);
            request.addInt("feedId", feedId);
            request.addInt("count", 15);
            request.addInt("type", type);
        } else if (fromPage == 107) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.USER_FEED);
            request.addString("uidStr", getArgs().getString("uidStr"));
            request.addInt("feedId", feedId);
            request.addInt("count", 15);
        } else if (fromPage == 112) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.ALL_ARTICLE_FEED);
            request.addInt("count", 15);
            request.addInt("feedId", feedId);
        } else if (fromPage == 109 || fromPage == 110) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.SEARCH_FEED);
            // needContentType comes from the "search_need_content_type" argument and defaults to
            // true.
            if (needContentType) {
                request.addInt("contentType", fromPage == 109 ? 1 : 0);
            }
            request.addString("keyword", keyword);
            request.addInt("pageNo", pageNo);
            request.addInt("pageSize", 30);
            // A topicId of 0 means no topic filter, so tid is omitted.
            if (topicId != 0) {
                request.addInt("tid", topicId);
            }

            if (!TextUtils.isEmpty(topicIdStr)) {
                request.addString("tidStr", topicIdStr);
            }
            if (!TextUtils.isEmpty(userIdStr)) {
                request.addString("uidStr", userIdStr);
            }
        } else if (fromPage == 113) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.FOLLOWER_QUESTION_FEED);
            request.addInt("feedId", feedId);
            request.addInt("count", 15);
        } else if (fromPage == 114) {
            request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.POPULAR_QUESTION_FEED);
            request.addInt("feedId", feedId);
            request.addInt("count", 15);
        }


        sendRequest(request, NewFriendFeedInfo[].class);
        adapter.setReq(request);
    }

    @Override
    public void refreshData() {
        mFeedList.smoothScrollToPosition(0);
        mFeedList.refresh();
    }

    @Override
    public void searchKeyword(String keyword) {
        // Setting refreshing makes the search result replace the list. pageNo starts again at 1,
        // feedId is not reset here.
        refreshing = true;
        pageNo = 1;
        this.keyword = keyword;
        loadData();
    }

    /**
     * Only one extra header is allowed. The call does nothing before the view exists or when a
     * header is already added, which keeps headerCount from drifting.
     */
    public void addHeaderView(View headerView) {
        if (mFeedList != null && !headerAdded) {
            mFeedList.addHeaderView(headerView);
            headerCount++;
            headerAdded = true;
        }
    }

    @Override
    protected void finishRefreshing() {
        super.finishRefreshing();
        if (mFeedList != null) {
            mFeedList.refreshComplete();
            mFeedList.loadMoreComplete();
        }
    }

    @Override
    public void onResponseSucceed(Response<NewFriendFeedInfo[]> response) {
        // Search pages post SearchFinishedEvent and log the keyword before any null check, so this
        // also happens for an empty response.
        if (fromPage == 110 || fromPage == 109) {
            QuizUpApplication.getEventBus().post(new SearchFinishedEvent());
            UmengHelper.onFragmentEventWithParams(this, "DISCOVER_SEARCH_USE",
                    "EVENT_ARGUMENTS", keyword);
        }
        if (response != null) {
            //刷新下拉
            if (refreshing) {
                // On refresh, a non-null array replaces the list, even when it is empty. Only a
                // null array marks the end of paging. Load-more is re-enabled, with a threshold of
                // 4, only when 15 or more items come back.
                if (response.parsedData != null) {
                    adapter.refreshAdapter(Arrays.asList(response.parsedData), true, headerCount);
                    if (response.parsedData.length >= 15) {
                        mFeedList.setLoadingMoreEnabled(true);
                        mFeedList.notifyItemChanged(adapter.getItemCount());
                        mFeedList.setLimitNumberToCallLoadMore(4);
                    }
                } else {
                    mFeedList.setNoMore(true);
                    mFeedList.setLoadingMoreEnabled(false);
                    mFeedList.notifyItemChanged(adapter.getItemCount());
                }

                if (mFeedList != null) {
                    mFeedList.refreshComplete();
                }
                refreshing = false;
            } else {
                // When appending, both null and empty data end paging.
                if (response.parsedData != null && response.parsedData.length > 0) {
                    adapter.refreshAdapter(Arrays.asList(response.parsedData), false, headerCount);
                    if (response.parsedData.length > 15) {
                        mFeedList.setLoadingMoreEnabled(true);
                        mFeedList.notifyItemChanged(adapter.getItemCount());
                        mFeedList.setLimitNumberToCallLoadMore(4);
                    }
                } else {
                    mFeedList.setNoMore(true);//尾部设置全部加载完毕
                    mFeedList.setLoadingMoreEnabled(false);
                    mFeedList.notifyItemChanged(adapter.getItemCount());
                }
                mFeedList.loadMoreComplete();
                loadingMore = false;
            }
            //预加载未过期视频的缩略图，并保存返回的最后一条动态的feedId
            if(response.parsedData != null && response.parsedData.length > 0) {
                for (NewFriendFeedInfo model : response.parsedData) {
                    if (model.getPostContentInfo() != null && model.getPostContentInfo().getLink() != null) {
                        LinkInfo linkInfo = model.getPostContentInfo().getLink();
                        if (linkInfo.getVideo() != null && !TextUtils.isEmpty(linkInfo.getVideo().videoUrl)
                                && linkInfo.getVideo().expireTime != 0 && System.currentTimeMillis() < linkInfo.getVideo().expireTime) {
                            VideoThumbnailManager.getInstance(getActivity()).preload(linkInfo.getVideo().videoUrl);

                            AppLogger.info("drfun_preload_task", "add preload thumbnail :" + linkInfo.getVideo().videoUrl);
                        }
                    }
                }

                // The feedId of the last item becomes the cursor for the next cursor-paged
                // request. An empty or null page leaves the cursor unchanged.
                updateFeedId(response.parsedData[response.parsedData.length-1]);
            }
        }
    }

    @Override
    public void clearAdapter() {
        if (adapter != null) {
            adapter.refreshAdapter(null);
        }
    }

    public void stopListScroll() {
        if (mFeedList != null) {
            mFeedList.stopScroll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        AppLogger.info("drfun_play_video", "requestCode is " + requestCode + " & resultCode is " + resultCode);

        // -1 is Activity.RESULT_OK. The pause position arrives as a long and is truncated to int.
        // data must be non-null for these codes.
        if ((1120 == requestCode && -1 == resultCode)
                || (1122 == requestCode && -1 == resultCode)) {
            int playback = (int) data.getLongExtra("video_pause_position", 0);
            AppLogger.info("drfun_play_video", "playback" + playback);

            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }

            // Posting defers the seek to a later main-thread message, after the current lifecycle
            // callbacks.
            uiHandler.post(() -> seekAndResume(playback));
        }

        // Writes the returned reply into bestComment of the row at "question_reply_position",
        // which defaults to 0, and then redraws the list.
        if (1129 == requestCode && -1 == resultCode) {
            AppLogger.info("drfun_", "writeDes this is create reply");
            QuestionReply questionReply = (QuestionReply) data.getSerializableExtra("question_reply_content");
            int position = data.getIntExtra("question_reply_position", 0);
            AppLogger.info("drfun_", "writeDes this is position " + position);
            if (adapter != null && position <= adapter.getItemCount()) {
                if (adapter.getItemCount() != 0 && adapter.getInfoList().get(position) != null
                        && adapter.getInfoList().get(position).getQuestionInfo() != null) {
                    adapter.getInfoList().get(position).getQuestionInfo().bestComment = questionReply;
                    AppLogger.info("drfun_", "writeDes question is " + new Gson().toJson(adapter.getInfoList().get(position).getQuestionInfo()));
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    private void updateFeedId(NewFriendFeedInfo news) {
        feedId = news.getFeedId();
    }

    @Subscribe
    public void onAddContent(FriendFeedEvent event) {
        // Only pages 100 and 102 react, and only to events without feed info. They reload the
        // whole list.
        if (fromPage == 100 || fromPage == 102) {
            if (event.getFeedInfo() == null) {
                mFeedList.refresh();
            }
        }
    }

    @Subscribe
    public void onDelContentEvent(FriendFeedProvider provider) {
        provider.getFeedInfo();
        throw null;
    }

    /**
     * Replaces the first item whose qidStr matches the event's feed. Every listed item must have a
     * non-null qidStr.
     */
    @Subscribe
    public void updateContent(FriendFeedMagazineEvent friendFeedMagazineEvent) {
        if (friendFeedMagazineEvent.getFeedInfo() == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < adapter.getInfoList().size(); i++) {
            if (adapter.getInfoList().get(i).getQidStr().equals(friendFeedMagazineEvent.getFeedInfo().getQidStr())) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            adapter.getInfoList().remove(position);
            adapter.getInfoList().add(position, friendFeedMagazineEvent.getFeedInfo());
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshAdapter(List list) {
        if (adapter != null) {
            adapter.refreshAdapter(list);
        }
    }

    public void setHeaderViewScrollListener(OnHeaderViewScrollListener headerViewScrollListener) {
        this.headerViewScrollListener = headerViewScrollListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The global player is stopped and both the cursor and the page number are reset before the
     * listener is notified and the request is sent.
     */
    public void refreshFeed() {
        MediaPlayerManager.getInstance(getActivity()).stop();
        feedId = 0;
        pageNo = 1;
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }

        loadData();
    }

    //设置请求时传递的 type
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All configuration comes from the argument bundle. fromPage defaults to 100, and type
        // keeps its current value when absent.
        topicId = getArgs().getInt("topic_id", 0);
        needContentType = getArgs().getBoolean("search_need_content_type", true);
        topicIdStr = getArgs().getString("search_topic_id_str");
        userIdStr = getArgs().getString("search_user_id_str");
        fromPage = getArgs().getInt("from_page", 100);
        type = getArgs().getInt("type", type);
        feedId = 0;
        refreshing = true;
        Serializable topicObj = getArgs().getSerializable("topic");
        if (topicObj != null) {
            topic = (Topic) topicObj;
        }
        adapter = new FriendFeedAdapter(getActivity(), 8);
        adapter.setFromPage(fromPage);
        // The player is built once per fragment instance and reused across view recreations.
        initPlayer();
    }

    @Subscribe
    public void goodOrUnGoodEvent(FriendFeedRequest friendFeedRequest) {
    }

    /**
     * Asks PARSE_THIRD_LINK for a fresh link. Reposts use the original post's qidStr. A returned
     * status is stored and puts the player into error. Otherwise the new duration, expiry and URL
     * are written into the item and the row is played.
     */
    private void refreshExpiredVideo(FriendFeedCardViewHolder holder, NewFriendFeedInfo infoData,int position) {

        if(requesting) {
            return;
        }
        if ((infoData.getStatus() == null) && TextUtils.isEmpty(infoData.getStatus())) {//第三方来源的视频需要自己验证地址是否失效
            requesting = true;
            holder.linkWebHolder.hidePlayButton();
            holder.linkWebHolder.mProgressBarV.setVisibility(View.VISIBLE);
            AuthorizedRequest request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.PARSE_THIRD_LINK);

            if (infoData.getRePost() != null) {
                request.addString("qidStr", infoData.getRePost().getQidStr());
            } else {
                request.addString("qidStr", infoData.getQidStr());
            }

            BaseRequestCallback<ParseThirdLinkInfo> callback = new BaseRequestCallback<ParseThirdLinkInfo>(getActivity()) {

                private void resetLoading() {
                    holder.linkWebHolder.mProgressBarV.setVisibility(View.GONE);
                    requesting = false;
                }
                @Override
                public void onRequestCancelled() {

                    resetLoading();
                }

                @Override
                public void onRequestError(int errorCode, String errorMessage) {
                    super.onRequestError(errorCode, errorMessage);
                    resetLoading();
                }

                @Override
                public void onResponseFailure(Response<ParseThirdLinkInfo> response) {
                    super.onResponseFailure(response);
                    resetLoading();
                }

                @Override
                public void onResponseSucceed(Response<ParseThirdLinkInfo> response) {
                    ParseThirdLinkInfo resultInfo = response.parsedData;
                    if(resultInfo != null && infoData.getPostContentInfo()!= null) {

                        if (resultInfo.getStatus() != null && !TextUtils.isEmpty(resultInfo.getStatus())) {
                            infoData.setStatus(resultInfo.getStatus());//记录该外链的状态
                            videoView.onError();
                        } else {
                            infoData.getPostContentInfo().getLink().getVideo().duration = resultInfo.getDuration();
                            infoData.getPostContentInfo().getLink().getVideo().expireTime = resultInfo.getExpireTime();
                            infoData.getPostContentInfo().getLink().getVideo().videoUrl = resultInfo.getEmbedUrl();
                            holder.linkWebHolder.mProgressBarV.setVisibility(View.GONE);

                            playVideoAt(position);

                            AppLogger.info("drfun_play_video", "Expired Media requested");
                            AppLogger.info("drfun_video_detail", "new media url is " + resultInfo.getEmbedUrl());
                        }

                    } else {
                        AppLogger.info("drfun_play_video", "Source was deleted!");
                    }
                    requesting = false;
                }
            };
            sendRequestWithCallback(request, ParseThirdLinkInfo.class, callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.feed_list_content_fragment, null);
        unbinder = ButterKnife.bind(this, content);
        // The bus registration made here is released in onDestroyView.
        QuizUpApplication.getEventBus().register(this);
        // Both list options default to true when the arguments omit them.
        boolean isPull = getArgs().getBoolean("listview_is_pull", true);
        boolean canScroll = getArgs().getBoolean("listview_is_can_scroll", true);

        layoutManager = new ListVideoLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        mFeedList.setLayoutManager(layoutManager);
        mFeedList.setAdapter(adapter);
        mFeedList.setPullRefreshEnabled(isPull);

        mFeedList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }

            @Override
            public void onLoadMore() {
                // pageNo increases on every load-more, but only the search endpoints send it.
                loadingMore = true;
                pageNo++;
                loadData();
            }
        });

        mFeedList.setRefreshProgressStyle(22);
        mFeedList.setLoadingMoreProgressStyle(22);
        mFeedList.setArrowImageView(R.drawable.ic_action_check);
        mFeedList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mFeedList.getDefaultFootView().setLoadingHint("加载更多数据中");
        mFeedList.getDefaultFootView().setNoMoreHint("已全部加载");

        layoutManager.setScrollEnabled(canScroll);
        if (canScroll) {
            mFeedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Auto-play is considered only after scrolling comes to rest and when the
                    // display setting allows it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && VideoUtils.shouldAutoPlayVideo(getActivity())) {
                        AppLogger.info("drfun_play_video", "can auto play");
                        if(NetWorkUtils.isMobileConnected(getActivity())) {
                            AppLogger.info("drfun_play_video", "mobile data");

                            // On mobile data the prompt is shown once, until either button stores
                            // has_change_display_setting. Only the left button starts auto-play.
                            // The right button opens the settings screen without playing.
                            if (!AppPrefs.getBoolean(requireActivity(), "has_change_display_setting", false) && !displaySettingDialogShown) {
                                AppLogger.info("drfun_play_video", "show dialog");

                                FollowerTopicDialog followerTopicDialog = new FollowerTopicDialog(getActivity());
                                followerTopicDialog.setContentText(requireActivity().getString(R.string.dialog_need_display_setting_desc));
                                followerTopicDialog.setLeftText(requireActivity().getString(R.string.dialog_no_change));
                                followerTopicDialog.setRightText(requireActivity().getString(R.string.dialog_go_setting));
                                followerTopicDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                                    @Override
                                    public void onLeftBtnClick() {
                                        AppPrefs.putBoolean(requireActivity(), "has_change_display_setting" ,true);
                                        autoPlayVisibleVideo(recyclerView);
                                    }

                                    @Override
                                    public void onRightBtnClick() {
                                        AppPrefs.putBoolean(requireActivity(), "has_change_display_setting" ,true);
                                        Intent intent = new Intent(requireActivity(), DisplayPreferenceActivity.class);
                                        requireActivity().startActivity(intent);
                                    }
                                });
                                followerTopicDialog.show();

                                displaySettingDialogShown = true;
                            } else {
                                autoPlayVisibleVideo(recyclerView);
                            }
                        } else {
                            autoPlayVisibleVideo(recyclerView);
                        }
                    }

                    // After a scroll, the controls of a video that is still playing are shown
                    // again.
                    if(videoView != null && videoView.isPlaying() && listPlayView != null) {
                        listPlayView.showControl(true);
                        listPlayView.showAction(true);
                        listPlayView.showPlay(true);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                    if (layout instanceof ListVideoLinearLayoutManager) {
                        ListVideoLinearLayoutManager listPlayLayout = (ListVideoLinearLayoutManager) layout;

                        // Position 1 is the first row after the list's own refresh header. Its
                        // position decides whether the header counts as scrolled away.
                        View viewItemView = listPlayLayout.findViewByPosition(1);
                        if (viewItemView == null) {
                            return;
                        }

                        int itemTop = viewItemView.getBottom();

                        int[] headTopPosition = new int[2];
                        viewItemView.getLocationInWindow(headTopPosition);

                        // y is the row's bottom edge in window coordinates. For example, with a
                        // height of 400 and a window top of -250, y is 150, which is below 200, so
                        // the header is reported as scrolled away (true).
                        int y = headTopPosition[1] + viewItemView.getHeight();
                        if (itemTop >= 0) {
                            if (y >= viewItemView.getHeight() / 2) {
                                if (headerViewScrollListener != null)
                                    headerViewScrollListener.onHeaderViewScrolled(false);
                            } else {
                                if (headerViewScrollListener != null)
                                    headerViewScrollListener.onHeaderViewScrolled(true);
                            }
                        }
                    }

                }

            });
        }



        mFeedList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                FrameLayout frameLayout = view.findViewById(R.id.fl_video_container);
                // The detached row is recognised by the shared videoView being the first child of
                // its video container. Only then is playback stopped, so unrelated rows leaving
                // the screen do not interrupt the video.
                if (frameLayout != null) {
                    View v = frameLayout.getChildAt(0);
                    if (v != null && v == videoView) {
                        stopPlayback();
                    }
                }
            }
        });



        // contentLoaded comes from the base class. When the view is recreated with content already
        // loaded, no new refresh starts.
        if (!contentLoaded) {
            mFeedList.refresh();
        }
        //只有该来源页显示筛选 Tab
        if (fromPage == 100) {
            mOptionPanel.setVisibility(View.VISIBLE);
            // Tab 0 is selected before the listener is attached, so this initial selection does
            // not clear the list or trigger a second reload.
            if (mTabSwitchTl.getTabAt(0) != null) {
                mTabSwitchTl.getTabAt(0).select();
            }
            mTabSwitchTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mFeedList.smoothScrollToPosition(0);
                    // Tab changes are ignored until a first request exists. Tab 0 means subType 0
                    // with any feedType. Tab 2 means any subType with feedType 1. Every other tab
                    // means subType 3.
                    if (request != null) {

                        if (tab.getPosition() == 0) {
                            subType = 0;
                            feedType = -1; //不限
                        } else if (tab.getPosition() == 2) {
                            subType = -1; //不限
                            feedType = 1;
                        } else {
                            subType = 3;
                            feedType = -1; //不限
                        }
                        // The old items are cleared before refreshing, so results from the
                        // previous filter never mix with the new ones.
                        adapter.clearAdapter();
                        mFeedList.refresh();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            mOptionPanel.setVisibility(View.GONE);
        }

        return content;
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressManager is created in onCreate, so it is released here and not in onDestroyView.
        progressManager.clear();
        progressManager = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiHandler = null;
        unbinder.unbind();

        if (videoView != null) {
            videoView.release();
            playingPosition = -1;
        }

        if (mFeedList != null) {
            mFeedList.destroy();
            mFeedList = null;
        }

        QuizUpApplication.getEventBus().unregister(this);
    }

    /**
     * Leaving the screen stops the shared player and closes any refresh or load-more indicator
     * that is still showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        onPauseStopPlayback();
        finishRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        autoPlayResumed();
    }


    /**
     * A single VideoView serves the whole list and is moved between rows. The control components
     * are added to the controller before it is attached to the view.
     */
    private void initPlayer() {
        videoView = new VideoView(getActivity());
        progressManager = new PositionCache();
        videoView.setProgressManager(progressManager);
        videoView.setRenderViewFactory(RenderViewFactory2.create());

        videoController = new DrFunController(getActivity());

        listPlayView = new ListPlayView(getActivity());
        listPlayView.setFromPage(fromPage);

        videoController.addControlComponent(listPlayView);

        videoErrorView = new VideoErrorView(getActivity());
        videoController.addControlComponent(videoErrorView);

        completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);

        GestureView gestureView = new GestureView(getActivity());
        videoController.addControlComponent(gestureView);
        videoView.setVideoController(videoController);

        videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
    }

    /**
     * 跳到指定进度后继续播放当前位置的视频
     * @param position 播放进度
     */
    private void seekAndResume(int position) {
        if (videoView == null) {
            return;
        }
        // While the floating window is active, the list player is left untouched.
        if (PIPManager.getInstance().isStartFloatWindow()) {//此时正在以小窗形式播放
            return;
        }
        videoView.skipPositionWhenPlay(position);
        playVideoAt(playingPosition);
    }

    private com.dueeeke.videoplayer.player.VideoViewManager getVideoPlayerManager() {
        return com.dueeeke.videoplayer.player.VideoViewManager.instance();
    }

    private void stopPlayback() {
        videoView.release();
        playingPosition = -1;
    }

    protected void onPauseStopPlayback() {
        stopPlayback();
    }

    /**
     * headerCount is decremented unconditionally. Call this only after a successful addHeaderView,
     * or later layout-position offsets will be off by one.
     */
    public void removeHeaderView(View headerView) {
        mFeedList.removeHeaderView(headerView);
        headerAdded = false;
        headerCount--;
    }

    /**
     * Resumes only a row previously recorded through play state 0, and only when auto-play and the
     * floating-window state permit.
     */
    protected void autoPlayResumed() {
        if (resumePosition == -1) {
            return;
        }
        if (!VideoUtils.shouldAutoPlayVideo(getActivity())) {
            return;
        }

        if (PIPManager.getInstance().isStartFloatWindow()) {//此时正在以小窗形式播放
            return;
        }

        playVideoAt(resumePosition);
    }
    protected void playVideoAt(int index) {

        if (index == -1) {
            return;
        }

        if (index >= adapter.getInfoList().size()) {
            return;
        }

        NewFriendFeedInfo infoData = adapter.getInfoList().get(index);
        // Asking for the row that is already playing does nothing.
        if (playingPosition == index) {
            return;
        }
        if (infoData.getPostContentInfo() == null) {
            return;
        }
        if (infoData.getPostContentInfo().getLink() == null) {
            return;
        }
        if (infoData.getPostContentInfo().getLink().getVideo() == null || TextUtils.isEmpty(infoData.getPostContentInfo().getLink().getVideo().videoUrl)) {
            return;
        } else {
            //停止当前正在播放的视频
            if (playingPosition != -1) {
                stopPlayback();
            }
        }

        if (infoData.getPostContentInfo().getLink().getVideo().videoUrl == null) {//没有视频直接返回
            return;
        }

        listPlayView.setInfo(infoData);
        listPlayView.setControlShowing(false);
        listPlayView.setActionShowing(true);

        // Data indexes and layout positions differ by headerCount. For example, with headerCount
        // 2, item 3 of the info list sits at layout position 5. A null view means the row is off
        // screen and nothing is played.
        View view = layoutManager.findViewByPosition(index + headerCount);
        if (view == null) {
            return;
        }

        FriendFeedCardViewHolder holder = (FriendFeedCardViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        String videoUrl = infoData.getPostContentInfo().getLink().getVideo().videoUrl;
        // The error listener is replaced on every call, so it always refreshes the row that is
        // playing now.
        videoErrorView.setOnVideoErrorListener(new VideoErrorView.OnVideoErrorListener() {
            @Override
            public void onVideoError() {
                refreshExpiredVideo(holder,infoData, index);
            }
        });
        if (videoUrl == null || TextUtils.isEmpty(videoUrl)) {
            refreshExpiredVideo(holder, infoData, index);
            return;
        }

        // An expireTime of 0 means no expiry is known and the link is played as is. Only a nonzero
        // time in the past triggers a refresh. The preload loop in onResponseSucceed skips 0
        // instead.
        if (0L != infoData.getPostContentInfo().getLink().getVideo().expireTime
                && infoData.getPostContentInfo().getLink().getVideo().expireTime < System.currentTimeMillis()) {
            refreshExpiredVideo(holder, infoData, index);//链接已过期，重新获取
            return;
        }

        AppLogger.info("drfun_video_detail", "列表资源链接 " + index + " ：" + videoUrl);
        videoView.setUrl(videoUrl);
        //将播放器添加到列表当中
        VideoUtils.removeFromParent(videoView);

        holder.linkWebHolder.mVideoContainer.addView(videoView, 0);

        getVideoPlayerManager().add(videoView, "drfun_play_video");

        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {

                // State 0 detaches the player, records the row for resume, resets the row's view
                // and releases the screen.
                if (playState == 0) {

                    VideoUtils.removeFromParent(videoView);

                    resumePosition = playingPosition;
                    playingPosition = -1;

                    holder.linkWebHolder.resetPlayViews();
                    videoView.setKeepScreenOn(false);
                }

                if(playState == 8) {
                    UmengHelper.onFragmentEventWithParams(FriendFeedContentFragment.this, "FPHOBBY_VIDEO_CLICK",
                            "EVENT_ARGUMENTS", "未播完");
                }

                // The orientation follows the container's aspect ratio. A container wider than it
                // is tall counts as landscape.
                if (playState == 2) {
                    holder.linkWebHolder.hidePlayDuration();
                    if(listPlayView != null) {
                        listPlayView.switchOrientation(holder.linkWebHolder.mVideoContainer.getWidth() > holder.linkWebHolder.mVideoContainer.getHeight());
                    }
                }

                if (playState == 3) {
                    //防止锁屏
                    videoView.setKeepScreenOn(true);
                    holder.linkWebHolder.hidePicVideo();
                    holder.linkWebHolder.hidePlayButton();
                    if(getActivity() != null) {
                        VideoUtils.reportVideoInfo(getActivity(), videoView, infoData);
                    }

                }

                if(playState == -1) {
                    holder.linkWebHolder.hidePicVideo();
                    holder.linkWebHolder.hidePlayButton();
                    UmengHelper.onFragmentEventWithParams(FriendFeedContentFragment.this, "FPHOBBY_VIDEO_CLICK",
                            "EVENT_ARGUMENTS", "未播完");
                    AppLogger.debug("drfun_play_video", "video view error now");
                }

                if(playState == 5) {
                    holder.linkWebHolder.hidePicVideo();
                    holder.linkWebHolder.hidePlayButton();
                    UmengHelper.onFragmentEventWithParams(FriendFeedContentFragment.this, "FPHOBBY_VIDEO_CLICK",
                            "EVENT_ARGUMENTS", "播完");
                }

                // The item is marked as played on any state change, including errors.
                infoData.setHasPlayed(true);
            }
        });

        videoView.start();

        // playingPosition is set only after start, so the checks at the top of this method refer
        // to the previous row.
        playingPosition = index;
    }


    protected void autoPlayVisibleVideo(RecyclerView recyclerView) {

        if (PIPManager.getInstance().isStartFloatWindow()) {//此时正在以小窗形式播放
            return;
        }
        if (recyclerView == null) {
            return;
        }

        int childCount = recyclerView.getChildCount();
        AppLogger.info("drfun_play_video", "ChildCount:" + childCount);

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }

            if (child.getTag() instanceof FriendFeedCardViewHolder) {
                FriendFeedCardViewHolder viewHolder = null;
                viewHolder = (FriendFeedCardViewHolder) child.getTag();

                Rect rect = new Rect();
                viewHolder.linkWebHolder.mVideoContainer.getLocalVisibleRect(rect);
                int height = viewHolder.linkWebHolder.mVideoContainer.getHeight();
                //视频容器完全可见
                if (rect.top == 0 && rect.bottom == height) {
                    // Only the first fully visible video in child order plays. viewHolder.position
                    // is used as the info-list index.
                    playVideoAt(viewHolder.position);
                    return;
                }
            }
        }

    }
}
