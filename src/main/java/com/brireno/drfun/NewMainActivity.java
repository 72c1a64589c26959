/*
 * Hosts the app's five-tab home screen: a ViewPager holds the follow, square, web game, message
 * and profile fragments, and the bottom tab views are highlighted to match the selected page. It
 * also handles Otto event-bus events for challenge invitations, challenge ready messages, the plus
 * dialog and unread counts. It registers on the bus in onCreate and unregisters in onDestroy. On
 * each resume it reads the clipboard and, unless the user is flagged as new, either resolves an
 * invite from it or asks the server whether to show the daily sign-in popup. Whether a challenge
 * game starts depends on static ChallengeManager flags and on which activity is currently in
 * front.
 */
package com.brireno.drfun;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.lxj.xpopup.XPopup;
import com.brireno.drfun.adapter.pager.BaseFragmentPagerAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.DeviceReporter;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CurrentActivityHolder;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.chat.ImMessageSender;
import com.brireno.drfun.data.ChallengeRequestParamModel;
import com.brireno.drfun.data.GameRuleInfo;
import com.brireno.drfun.data.MissionSignBean;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UnReadMsgCountInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.db.MessageDataManager;
import com.brireno.drfun.event2.ChallengeReadyEvent;
import com.brireno.drfun.event.IndexPlusEvent;
import com.brireno.drfun.event.MessageEvent;
import com.brireno.drfun.event.XmppChatMessageEvent;
import com.brireno.drfun.event.XmppMessageEvent;
import com.brireno.drfun.fragment.BannerFragment;
import com.brireno.drfun.fragment.CommonWebViewFragment;
import com.brireno.drfun.fragment.FollowFragment;
import com.brireno.drfun.fragment.MessageNewFragment;
import com.brireno.drfun.fragment.ProfileFragment;
import com.brireno.drfun.fragment.SquareFragment;
import com.brireno.drfun.push.PushMessageHandler;
import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.drfun.ui.custom.ChallengePopup;
import com.brireno.drfun.ui.custom.CustomInvitePopup;
import com.brireno.drfun.ui.custom.CustomSignPopup;
import com.brireno.drfun.ui.plus.PlusDialog;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ClipboardUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.NoScrollViewPager;
import com.brireno.util.AppLogger;
import com.brireno.util.DateTimeHelper;
import com.brireno.util.DeviceHelper;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewMainActivity extends QuizUpBaseActivity<Void> {
    /**
     * Static flag that onCreate sets to true, so code outside this activity can tell that the home
     * screen has been created.
     */
    public static boolean isActive = false;
    private Fragment webViewFragment;
    private Fragment messageFragment;
    @BindView(R.id.bottom_tab_layout)
    LinearLayout mBottomTabLayout;
    @BindView(R.id.home_tab)
    FrameLayout mHomeTab;
    @BindView(R.id.discover_tab)
    FrameLayout mDiscoverTab;
    @BindView(R.id.game_tab)
    FrameLayout mGameTab;
    @BindView(R.id.msg_tab)
    FrameLayout mMsgTab;
    @BindView(R.id.me_tab)
    FrameLayout mMeTab;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * The tab view last tapped or chosen by an intent. onTabClick compares against it, so a second
     * tap on the home tab refreshes the follow feed instead of only switching pages.
     */
    private View currentTab = null;
    private Fragment squareFragment;
    private FollowFragment followFragment;
    private ProfileFragment profileFragment;
    /**
     * Pages in adapter order. Positions 0 to 4 are the indices used by selectTab, onTabClick,
     * onActivityResult and the focus_type handling.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Read from the launching intent's need_check_invite extra in onCreate and consumed by the
     * deferred task in onResume. handleInviteFromClipboard clears it once it has examined a
     * clipboard with the image prefix.
     */
    private boolean needCheckInvite = false;
    /**
     * Clipboard snapshot taken in the deferred task of onResume and read later by
     * handleInviteFromClipboard.
     */
    private String clipboardText;
    /**
     * Merged unread totals. A server refresh replaces the five activity counts and other events
     * replace only the IM count, so the badge reflects both sources together.
     */
    private final UnReadMsgCountInfo unReadMsgCount = new UnReadMsgCountInfo();
    @BindView(R.id.msg_badge_)
    TextView msgBadgeView;
    /**
     * Holds the last invitation popup shown here, so that an expiry event (type 5) can dismiss it.
     */
    private ChallengePopup challengePopup;
    @BindView(R.id.hide_bar_view)
    View mHideBarView;
    @BindView(R.id.me_tab_badge)
    TextView meBadgeView;

    /**
     * Resolves an invite from clipboard text that starts with the PNG base64 data-URI prefix and
     * ends with a backtick-plus marker. The extracted id goes to the invite endpoint, and the
     * returned user is shown in a popup.
     */
    private void handleInviteFromClipboard() {
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.startsWith("data:image/png;base64")) {
            // The greedy first group pushes the split onto the last two backtick-plus markers. For
            // data:image/png;base64,X`+42`+ group 2 is 42, and for ...`+A`+42`+ group 2 is still
            // 42.
            String regex = "^(.*)`[+](.*)`[+]$";
            Pattern r = Pattern.compile(regex);
            // 现在创建 matcher 对象
            Matcher m = r.matcher(clipboardText);
            AppLogger.info("drfun_invite", "test regex is " + m.matches());
            if (m.matches()) {
                AppLogger.info("drfun_invite", "matcher is " + m.group(0));
                String uidStr = m.group(2);
                AppLogger.info("drfun_invite", "regex uidStr is " + uidStr);
                Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.INVITE_USER);
                request.addString("inviteUidStr", uidStr);
                doRequest(request, UserInfo.class, new BaseRequestCallback<UserInfo>(this) {
                    @Override
                    public void onResponseSucceed(Response<UserInfo> response) {
                        // An empty parsed body skips the popup, but the flag is still cleared
                        // below, so that clipboard is not looked up again on a later resume.
                        if (response.parsedData != null) {
                            XPopup.Builder builder = new XPopup.Builder(activityContext);
                            builder.dismissOnTouchOutside(true);
                            builder.isDestroyOnDismiss(true);
                            CustomInvitePopup view = new CustomInvitePopup(activityContext, response.parsedData);
                            builder.asCustom(view);
                            view.show();
                            AppLogger.info("drfun_invite", "now invite is all done");
                        }
                        AppLogger.info("drfun_invite", "now invite is almost done");
                        needCheckInvite = false;
                    }
                });
            }
            // Cleared whether or not the pattern matched, so one need_check_invite request leads
            // to at most one examination of a prefixed clipboard.
            needCheckInvite = false;
        }
        AppLogger.info("drfun_invite", "invite string is empty");
    }

    /**
     * 是否是新用户
     */
    private boolean checkNewUser() {
        // A positive newUserFlag opens interest selection and returns true. That makes the
        // onResume task skip both the invite and the sign-in checks for that resume.
        UserInfo userInfo = AppPrefs.getMyUser(this);
        if (userInfo != null && userInfo.newUserFlag > 0) {
            //新用户，跳转选择兴趣页面
            openInterestSelect();
            return true;
        }
        return false;
    }

    /**
     * Shows the sign-in popup at most once per day as recorded in preferences. With no stored date
     * (0), or a stored date on another day, it calls the sign endpoint; otherwise it only logs.
     */
    private void checkDailySign() {
        long lastShowDate = AppPrefs.getLong(activityContext, "last_sign_show_date", 0L);
        if (lastShowDate == 0 || !DateTimeHelper.isSameDay(lastShowDate)) {
            Request r = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.MISSION_SIGN);
            doRequest(r, MissionSignBean.class, new BaseRequestCallback<MissionSignBean>(activityContext) {
                @Override
                public void onResponseSucceed(Response<MissionSignBean> response) {
                    // The date is stored on any successful response, before the status is checked.
                    // A day on which the user had already signed therefore still stops further
                    // requests until the date changes.
                    AppPrefs.putLong(activityContext, "last_sign_show_date", DateTimeHelper.nowMillis());
                    // A status below 1 counts as not yet signed and opens the popup. The popup can
                    // be closed with back but not by touching outside it.
                    if (response.parsedData != null && response.parsedData.getStatus() < 1) {
                        XPopup.Builder builder = new XPopup.Builder(activityContext);
                        builder.dismissOnBackPressed(true);
                        builder.isDestroyOnDismiss(true);
                        builder.dismissOnTouchOutside(false);
                        CustomSignPopup view = new CustomSignPopup(activityContext, response.parsedData);
                        builder.asCustom(view);
                        view.show();
                    } else {
                        AppLogger.info("drfun_", "today is already signed in second section");
                    }
                }
            });
        } else {
            AppLogger.info("drfun_", "today is already signed in first section");
        }
    }

    /**
     * Releases the sound manager and any pending toast, and resets the static flags on
     * QuizUpApplication and BannerFragment, before finishing the activity.
     */
    private void exitApp() {
        SoundManager.getInstance(this).release();
        ToastUtils.cancelToast();
        QuizUpApplication.initialized = false;
        BannerFragment.enabled = true;
        finish();
    }

    private void openInterestSelect() {
        Intent startIntent = new Intent(NewMainActivity.this, InterestSelectedActivity.class);
        startActivity(startIntent);
    }

    /**
     * Builds the five pages and attaches the page-change listener. It picks the opening tab from
     * the focus_type extra (default 3, the game tab) and passes the view_type extra (default 11)
     * to the square or follow fragment, then starts the initial data loads.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        followFragment = new FollowFragment();
        squareFragment = new SquareFragment();
        webViewFragment = new CommonWebViewFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("webview_from_page", 7);
        webViewFragment.setArguments(mBundle);
        messageFragment = new MessageNewFragment();
        profileFragment = new ProfileFragment();
        fragments.add(followFragment);
        fragments.add(squareFragment);
        fragments.add(webViewFragment);
        fragments.add(messageFragment);
        fragments.add(profileFragment);

        mViewPager.setAdapter(new BaseFragmentPagerAdapter(this, fragments));
        // The offscreen limit equals the page count, so all five fragments stay instantiated as
        // the user moves between pages.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setNoScroll(true);
        int focusType = getIntent().getIntExtra("focus_type", 3);
        AppLogger.info("drfun_app_path", "focus type is " + focusType);
        Bundle bundle = new Bundle();
        int type = getIntent().getIntExtra("view_type", 11);
        bundle.putInt("view_type", type);
        AppLogger.info("drfun_app_path", "view type is " + type);
        // focus_type 3 opens the game tab and 2 opens the square tab, and both give the bundle to
        // the square fragment. Any other value opens the home tab and gives the bundle to the
        // follow fragment. Example: an intent with no extras yields 3, so the game tab is shown.
        if (focusType == 3) {
            //跳转至 webview 比赛场
            selectTab(2);
            currentTab = mGameTab;
            squareFragment.setArguments(bundle);
        } else if (focusType == 2) {
            //跳转至广场tab
            selectTab(1);
            currentTab = mDiscoverTab;
            squareFragment.setArguments(bundle);
        } else {
            //默认tab
            selectTab(0);
            currentTab = mHomeTab;
            followFragment.setArguments(bundle);
        }
        initData();
    }

    /**
     * Called once from initViewPager: it caches the game rules, refreshes user info and reports
     * device details.
     */
    private void initData() {
        fetchGameRule();
        refreshUserInfo();
        DeviceReporter.reportDeviceInfo(this);
    }

    private void showPlusDialog() {
        AppLogger.info("drfun_mission", "this has arrived");
        // The dialog gets a blurred capture of this window's decor view as bytes, taken at the
        // moment the dialog is created.
        PlusDialog plusDialog = new PlusDialog(this, R.style.FullScreenDialog, BitmapUtils.getBlurredViewBytes(this.getWindow().getDecorView()));
        plusDialog.show();
        // On dismissal, playback resumes only if VideoViewManager still holds a player under
        // drfun_play_video; with none registered, nothing else happens.
        plusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(VideoViewManager.instance().get("drfun_play_video")!=null) {
                    VideoViewManager.instance().get("drfun_play_video").resume();
                }
            }
        });
    }

    /**
     * Handles challenge push events. Type 2 is a new invitation, type 5 marks an invitation as
     * expired, and every other type is ignored.
     */
    @Subscribe
    public void onChallenge(MessageEvent event) {
        AppLogger.info("drfun_play_game", "对战弹窗显示");
        switch (event.getMessage().type) {
            case 2://客户端收到对战消息
                // While PlayerActivity is in front the invitation becomes a toast. Otherwise the
                // popup is attached to whichever activity is in front, which is not necessarily
                // this one, and an outside touch does not close it.
                if(CurrentActivityHolder.getInstance().getActivity() instanceof PlayerActivity){
                    ToastUtils.showShortToast(this.activityContext,getString(R.string.push_chanllege_tips_when_playing,event.getMessage().content));

                }else{
                    XPopup.Builder builder = new XPopup.Builder(CurrentActivityHolder.getInstance().getActivity());
                    builder.dismissOnTouchOutside(false);
                    ChallengePopup view = new ChallengePopup(CurrentActivityHolder.getInstance().getActivity(), event.getMessage());
                    builder.asCustom(view);
                    challengePopup = (ChallengePopup) view.show();
                }
                break;
            case 5://对战邀请消息过期消息
                //清除过期弹窗
                if (challengePopup != null && challengePopup.isShow()) {
                    challengePopup.dismiss();
                    challengePopup = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 收到挑战的 ready 消息：正在进行机器人对战时转发事件，否则打开游戏。
     * 超过 30 秒的消息不再处理。
     */
    @Subscribe
    public void onChallengeMessageReceived(XmppMessageEvent event) {
        AppLogger.info("drfun_play_game","onChallengeMessageReceivedEvent");

        XmppMessage message = event.getMessage();
        AppLogger.info("drfun_play_game", "time current is " + System.currentTimeMillis());
        AppLogger.info("drfun_play_game", "time message is " + message.msgTime);
        AppLogger.info("drfun_play_game", "time diff is " + (System.currentTimeMillis() - message.msgTime * 1000L));
        // msgTime is in seconds and is scaled to milliseconds before comparing. A message 31 s old
        // gives a difference of 31000, which is over 30000, so it is dropped; one 29 s old
        // continues.
        if (System.currentTimeMillis() - message.msgTime * 1000L > 30000L) {
            return;
        }
        // Only the ready state can start or forward a game; messages in any other state have no
        // effect.
        if (message != null && message.state.equals("ready")) {
            AppLogger.info("drfun_play_game", "MyActivityManager.getInstance().getCurrentActivity():" + CurrentActivityHolder.getInstance().getActivity().getLocalClassName());
            AppLogger.info("drfun_play_game", "Web_Game Message!");
            AppLogger.info("drfun_play_game", "isGameRunning：" + ChallengeManager.waitingFlag + " isRobotGaming:" + ChallengeManager.playingFlag);

            // With both ChallengeManager flags set, the message is re-posted as a
            // ChallengeReadyEvent for the screen already waiting. With playingFlag clear it goes
            // to openPlayGame. With playingFlag set but waitingFlag clear it is ignored.
            if (ChallengeManager.waitingFlag && ChallengeManager.playingFlag) {
                QuizUpApplication.getEventBus().post(new ChallengeReadyEvent(message));
            } else if (!ChallengeManager.playingFlag) {
                openPlayGame(message, false);
            }
        }


    }

    /**
     * Marks the wait model as waiting before calling openPlayGame, so the game opens as long as
     * neither LoadPlayInfoNewActivity nor PlayerActivity is in front. A null message does nothing.
     */
    @Subscribe
    public void onPlayActivityDestroyEvent(XmppChatMessageEvent event) {
        if (event.message != null) {
            AppLogger.info("drfun_play_game","NewMain onPlayActivityDestroyEvent");
            ChallengeManager.getGameWaitModel().isWaiting = true;
            openPlayGame(event.message,false);
        }

    }

    /**
     * Shows the plus dialog 100 ms later on the main looper rather than inside the bus callback,
     * so the blurred window capture is taken after that delay.
     */
    @Subscribe
    public void onIndexPlusEvent(IndexPlusEvent event){
        AppLogger.info("drfun_mission", "this has arrived");
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(this::showPlusDialog, 100);

    }
    /**
     * 打开游戏
     *
     * @param message 挑战消息
     * @param isRetry 是否是重试
     */
    private void openPlayGame(XmppMessage message, boolean isRetry) {
        // A game starts only when the front activity is neither the loading screen nor the player
        // screen and the wait model reports waiting. In that case the model is reset, getReady is
        // sent to the rival's uid, and only then is the challenge started.
        if (message == null) {
            return;
        }
        AppLogger.info("drfun_play_game", "openPlayGame 1:" + (CurrentActivityHolder.getInstance().getActivity() instanceof LoadPlayInfoNewActivity));
        AppLogger.info("drfun_play_game", "openPlayGame 2:" + (CurrentActivityHolder.getInstance().getActivity() instanceof PlayerActivity));
        AppLogger.info("drfun_play_game", "openPlayGame 3:" + !ChallengeManager.getGameWaitModel().isWaiting);
        if ((!(CurrentActivityHolder.getInstance().getActivity() instanceof LoadPlayInfoNewActivity)) && (!(CurrentActivityHolder.getInstance().getActivity() instanceof PlayerActivity)) && ChallengeManager.getGameWaitModel().isWaiting) {
            //重置内存播放状态
            ChallengeManager.getGameWaitModel().reset();
            //发送可以进入game通知服务端
            sendChallengeStateMessage("getReady", message.challengeIdStr, message.tid, message.uidStr, message.type);
            AppLogger.info("drfun_play_game", "onChallengeMessageReceived goto LoadPlayInfoNewActivity");
            // The request model copies the topic id, challenge id, rival uid and game type from
            // the message, sets type 2 for this path, and is handed to ChallengeManager with this
            // activity as the starting context.
            ChallengeRequestParamModel requestModel = new ChallengeRequestParamModel();
            Topic topic = new Topic();
            topic.tid = message.tid;
            requestModel.setTopic(topic);
            requestModel.challengeIdStr = message.challengeIdStr;
            requestModel.rivalUidStr = message.uidStr;
            requestModel.gameType = message.type;
            requestModel.type = 2;
            ChallengeManager.getInstance().startChallenge(this, requestModel);
        } else {
            // When blocked, a call with isRetry set reschedules itself after 200 ms through
            // retryOpenPlayGame. That call passes false, so a second attempt that is still blocked
            // is dropped. A call without isRetry is dropped at once.
            if (isRetry) {
                AppLogger.info("drfun_play_game", "openPlayGame delay!");
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(() -> retryOpenPlayGame(message), 200);
            }
        }
    }

    private void retryOpenPlayGame(XmppMessage message) {
        openPlayGame(message, false);
    }

    /**
     * Caches the game rules in preferences; an empty body leaves the stored rules unchanged.
     */
    private void fetchGameRule() {
        doRequest(new AuthorizedRequest(this, ApiEndpoints.ApiPaths.GAME_RULE), GameRuleInfo.class, new BaseRequestCallback<GameRuleInfo>(getApplicationContext()) {
            @Override
            public void onResponseSucceed(Response<GameRuleInfo> response) {
                if (response.parsedData != null) {
                    AppPrefs.saveGameRules(getApplicationContext(), response.parsedData);
                }
            }
        });
    }

    /**
     * Clears the highlight on all five tab views and resets the strip behind the status bar to the
     * header colour. It then highlights the chosen tab and logs a BOTTOM_TAB_CLICK analytics event
     * with that tab's label. An index outside 0 to 4 leaves every tab unselected.
     */
    private void selectTab(int tabIndex) {
        mViewPager.setCurrentItem(tabIndex);
        setGroupSelected(mHomeTab, false);
        setGroupSelected(mDiscoverTab, false);
        setGroupSelected(mGameTab, false);
        setGroupSelected(mMsgTab, false);
        setGroupSelected(mMeTab, false);
        mHideBarView.setBackgroundColor(getResources().getColor(R.color.header_end_color));
        switch (tabIndex) {
            case 0:
                setGroupSelected(mHomeTab, true);
                UmengHelper.onEventWithParams(NewMainActivity.this, "BOTTOM_TAB_CLICK", "EVENT_ARGUMENTS", "\u9996\u9875");
                break;
            case 1:
                setGroupSelected(mDiscoverTab, true);
                UmengHelper.onEventWithParams(NewMainActivity.this, "BOTTOM_TAB_CLICK", "EVENT_ARGUMENTS", "\u5e7f\u573a");
                break;
            case 2:
                setGroupSelected(mGameTab, true);
                UmengHelper.onEventWithParams(NewMainActivity.this, "BOTTOM_TAB_CLICK", "EVENT_ARGUMENTS", "\u6bd4\u8d5b\u573a");
                break;
            case 3:
                // Opening the message tab also refreshes the unread counts from the server.
                fetchUnReadMsgCount();
                setGroupSelected(mMsgTab, true);
                UmengHelper.onEventWithParams(NewMainActivity.this, "BOTTOM_TAB_CLICK", "EVENT_ARGUMENTS", "\u6d88\u606f");
                break;
            case 4:
                setGroupSelected(mMeTab, true);
                // The profile tab reloads user info and gives the status-bar strip its own
                // background; the other tabs keep the header colour set above.
                profileFragment.reloadUserInfo();
                mHideBarView.setBackgroundColor(getResources().getColor(R.color.hide_bar_background));
                UmengHelper.onEventWithParams(NewMainActivity.this, "BOTTOM_TAB_CLICK", "EVENT_ARGUMENTS", "\u6211\u7684");
                break;
        }
    }

    /**
     * The result is published on the event bus instead of being applied here, so it reaches
     * onUnReadMsgCountReceived the same way counts from other senders do.
     */
    public void fetchUnReadMsgCount() {
        MessageDataManager.fetchUnreadCount(this, new BaseRequestCallback<UnReadMsgCountInfo>(this) {
            @Override
            public void onResponseSucceed(Response<UnReadMsgCountInfo> response) {
                QuizUpApplication.getEventBus().post(response.parsedData);
            }
        });
    }

    /**
     * Forwards the result to the fragment of the current page. The message page (index 3) is not
     * forwarded anything.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (mViewPager.getCurrentItem()) {
            case 0:
                followFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                squareFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 2:
                webViewFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                profileFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleExitRequest();
    }

    /**
     * Exits only when DeviceHelper.isFrequentCall reports a repeat within the 2000 ms window for
     * the current time. Otherwise it shows the press-again toast, so the app closes only on two
     * back presses close together.
     */
    public void handleExitRequest() {
        if (DeviceHelper.isFrequentCall(System.currentTimeMillis(), 2000)) {
            exitApp();
        } else {
            ToastUtils.showResToast(this, R.string.press_again_to_exit);
        }
    }

    /**
     * A type of -1 marks a full server refresh and replaces the comment, like, remind, new-friend
     * and challenge counts; any other type updates only the IM count. Example: a refresh with all
     * zeros that arrives after an IM count of 3 leaves the badge visible.
     */
    @Subscribe
    public void onUnReadMsgCountReceived(UnReadMsgCountInfo countInfo) {
        AppLogger.info("drfun_", "this is unread count event");
        if (countInfo.getType() == -1) {
            unReadMsgCount.setCommentCount(countInfo.getCommentCount());
            unReadMsgCount.setLikeCount(countInfo.getLikeCount());
            unReadMsgCount.setRemindCount(countInfo.getRemindCount());
            unReadMsgCount.setNewFriendCount(countInfo.getNewFriendCount());
            unReadMsgCount.setChallengeCount(countInfo.getChallengeCount());
        } else {
            unReadMsgCount.setImMessageCount(countInfo.getImMessageCount());
        }
        if (unReadMsgCount.getCommentCount() > 0 || unReadMsgCount.getLikeCount() > 0 || unReadMsgCount.getRemindCount() > 0 || unReadMsgCount.getImMessageCount() > 0 || unReadMsgCount.getNewFriendCount() > 0 || unReadMsgCount.getChallengeCount() > 0) {
            msgBadgeView.setVisibility(View.VISIBLE);
        } else {
            msgBadgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; the requests made here each supply their own callback.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    /**
     * Registers on the bus before fetchUnReadMsgCount runs, so its posted result reaches
     * onUnReadMsgCountReceived. The need_check_invite extra is read here and acted on later in the
     * deferred onResume task.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        QuizUpApplication.getEventBus().register(this);
        isActive = true;
        long lastStart = System.currentTimeMillis();
        requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        DeviceHelper.loadScreenInfo(this);
        // The IM user signature is fetched only when the IM manager is not in its logged-out
        // state.
        if (!ImManager.getInstance(this).isLoggedOut()) {
            ImManager.getInstance(this).fetchUserSig();
        }
        registerPushToken();
        setCrashReportUser();
        hideActionBar();
        restoreWindowInsets();
        statusBarHeightView(mHideBarView);
        needCheckInvite = getIntent().getBooleanExtra("need_check_invite", false);
        AppLogger.info("drfun_invite", "this is need check invite " + needCheckInvite);

        initViewPager();
        fetchUnReadMsgCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no further bus events are delivered to this destroyed instance.
        QuizUpApplication.getEventBus().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in this activity see the new extras instead of the
        // launching ones.
        setIntent(intent);
        //判断是否需要检测邀请消息
        if (intent.getBooleanExtra("need_check_invite", false)) {
            //如果需要检查邀请消息
            handleInviteFromClipboard();
        } else {
            //如果需要检查签到消息
            checkDailySign();
        }
        // focus_type defaults to 0 here, unlike 3 in initViewPager, so an intent without it leaves
        // the current tab unchanged.
        int focusType = getIntent().getIntExtra("focus_type", 0);
        if (focusType > 0) {
            // For the game and square tabs, the whole extras bundle replaces the fragment's
            // arguments, and the fragment then reloads or shows its requested sub-tab. Positive
            // values other than 2 and 3 select home and let the follow fragment pick its sub-tab
            // from the arguments.
            if (focusType == 3) {
                selectTab(2);
                currentTab = mGameTab;
                webViewFragment.setArguments(getIntent().getExtras());
                ((CommonWebViewFragment) webViewFragment).reloadPage();
            } else if (focusType == 2) {
                selectTab(1);
                currentTab = mDiscoverTab;
                squareFragment.setArguments(getIntent().getExtras());
                if (squareFragment instanceof SquareFragment) {
                    ((SquareFragment) squareFragment).showRequestedTab();
                }
            } else {
                selectTab(0);
                currentTab = mHomeTab;
                followFragment.setArguments(getIntent().getExtras());
                followFragment.selectTabFromArguments();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks are posted to the decor view so they run after onResume returns. The
        // clipboard is re-read on every resume, and a new user is sent to interest selection
        // instead of the invite or sign-in flow.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                AppLogger.warning("drfun_invite", "clipboard is " + ClipboardUtils.getClipboardText());
                clipboardText = ClipboardUtils.getClipboardText();
                if (!checkNewUser()) {
                    //判断是不是新用户
                    AppLogger.info("drfun_invite", "not a new user");
                    if (needCheckInvite) {
                        //如果需要弹出邀请弹窗
                        AppLogger.info("drfun_invite", "now check invite");
                        handleInviteFromClipboard();
                    } else {
                        //弹出签到界面
                        checkDailySign();
                    }
                }
            }
        });
    }

    /**
     * Only moves the pager. The highlight, analytics and per-tab refresh come from
     * MyOnPageChangeListener calling selectTab when the page actually changes, so tapping the tab
     * already shown skips them.
     */
    @OnClick({R.id.home_tab, R.id.discover_tab, R.id.game_tab, R.id.msg_tab, R.id.me_tab})
    public void onTabClick(View v) {
        if (v == mHomeTab) {
            mViewPager.setCurrentItem(0, false);
            // A second tap on the home tab, detected by comparing with currentTab, refreshes the
            // follow feed.
            if (v == currentTab) {
                followFragment.refreshData();
            }
        } else if (v == mDiscoverTab) {
            mViewPager.setCurrentItem(1, false);
        } else if (v == mGameTab) {
            // The game tab reloads its web page on every tap, repeated taps included.
            mViewPager.setCurrentItem(2, false);
            ((CommonWebViewFragment) webViewFragment).reloadPage();
        } else if (v == mMsgTab) {
            // Tapping the message or profile tab hides that tab's badge immediately, before any
            // new count arrives.
            msgBadgeView.setVisibility(View.GONE);
            mViewPager.setCurrentItem(3, false);
        } else if (v == mMeTab) {
            meBadgeView.setVisibility(View.GONE);
            mViewPager.setCurrentItem(4, false);
        }
        currentTab = v;
    }

    /**
     * Builds a state message that carries the current user's uid, plus the nickname only when it
     * is non-empty. The message is serialised to JSON and sent as a custom IM message to uid;
     * openPlayGame uses this to send getReady to the rival.
     */
    private void sendChallengeStateMessage(String state, String challengeIdStr, int tid, String uid, int type) {
        XmppMessage failMessage = new XmppMessage();
        if (!TextUtils.isEmpty(this.getCurrentUser().nickName)) {
            failMessage.nickName = this.getCurrentUser().nickName;
        }
        failMessage.uidStr = this.getCurrentUser().uidStr;
        failMessage.state = state;
        failMessage.challengeIdStr = challengeIdStr;
        failMessage.tid = tid;
        failMessage.type = type;

        String message = XmppMessage.xmppMessageToJson(failMessage);
        ImMessageSender.getInstance().sendCustomMessage(message, uid);
    }

    /**
     * Tags crash reports with the stored user's id and nickname; when no user is stored, nothing
     * is set.
     */
    private void setCrashReportUser() {
        UserInfo user = AppPrefs.getMyUser(this);
        if (user == null) {
            return;
        }
        CrashReport.setUserId(user.uidStr);
        CrashReport.putUserData(activityContext, "用户Id", user.uidStr);
        CrashReport.putUserData(activityContext, "用户昵称", user.nickName);
    }

    /**
     * Passes the stored push token to the push handler each time the activity is created, skipping
     * an empty token.
     */
    private void registerPushToken() {
        String pushToken = AppPrefs.getString(this, "push_device_token");
        if (!pushToken.isEmpty()) {
            PushMessageHandler.updatePushToken(this, pushToken);
        }
    }

    public class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 0) {
                view.setAlpha(1 + position / 3);
            } else if (position <= 1) {
                view.setAlpha(1 - position / 3);
            } else {
                view.setAlpha(0);
            }
        }
    }

    /**
     * Connects page changes to selectTab so tab highlight, analytics and per-tab refreshes follow
     * the pager; scroll progress and scroll state are ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
