/*
 * Shows the outcome of a finished challenge: the result is fetched from the CHALLENGE_RESULT
 * endpoint by challengeId, or handed in through setResultInfo, and bound into six custom views
 * stacked inside a scroll view. resultInfo, resultLevel and challengeId are shared by the
 * lifecycle methods, the request callback and the event-bus handlers. onCreateView must build the
 * views and the result callback before onResume either requests the result or refills from the
 * cached one. A tip popup is anchored to the button bar and follows its visibility while
 * scrolling. Ad-reward and share events update the score or report the share to the server and
 * toast its reply.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.brireno.drfun.PlayResultActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.dialog.PlayResultRulePopup;
import com.brireno.drfun.dialog.PopupHelper;
import com.brireno.drfun.event.ShareResultEvent;
import com.brireno.drfun.event.UploadScoreEvent;
import com.brireno.drfun.ui.ScrollViewWithViewPager;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 对战结算页面
 */
public class PlayResultFragment extends QuizUpBaseFragment<Void> {
    /**
     * Restored in onCreate and saved in onSaveInstanceState under "challengeIdStr", and sent as
     * that parameter by both the result request and the share report.
     */
    String challengeId;
    /** <br>UI引用声明区</br> **/
    ResultTitleView titleView;
    ResultScoreView scoreView;
    ResultLevelView levelView;
    ResultBtnView buttonView;
    ResultLytShareView shareView;
    ResultPlayBackView playBackView;
    /**
     * Built by createTipPopup, shown through popupHandler message 1, and dismissed and set to null
     * in onPause and onDestroy; the scroll listener builds a new one when the button bar comes
     * back into view.
     */
    PopupWindow tipPopup;
    //父ScrollView
    private ScrollViewWithViewPager scrollView;
    //内容层LinearLayout
    private LinearLayout contentLayout;
    private View rootView;
    /** <br>变量声明区</br> **/
    //结算显示的结果
    private int resultLevel;
    //当前查看结果
    private PlayUploadResultInfo resultInfo;
    // 进入结算页面动画
    Animation resultAnimation;
    /**
     * Created in onCreateView; onPause removes every pending callback so finishEntryAnimation
     * cannot run after the page is paused.
     */
    private Handler delayHandler;
    private final Logger logger = Logger.getLogger(PlayResultFragment.class);
    // 结算结果请求回调
    private BaseRequestCallback<PlayUploadResultInfo> resultCallback = null;
    /**
     * Message 1 shows the tip and message 2 hides it. showAsDropDown puts the popup below the
     * anchor, so y = -(bar height + 10dp) lifts the popup's top to 10dp above the bar's top. x
     * puts the popup's right edge 90dp in from the bar's right edge: a 1080px bar, a 300px popup
     * and 90dp = 270px at 3x density give x = 510.
     */
    private final Handler popupHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // requireActivity throws when the fragment is detached, so a message arriving
                    // after detach is ignored.
                    if (PlayResultFragment.this.isAdded()) {
                        if (buttonView != null && tipPopup != null) {
                            int x = buttonView.getWidth() - tipPopup.getWidth() - DeviceHelper.dpToPx(PlayResultFragment.this.requireActivity(), 90.0F);
                            int y = -(buttonView.getHeight() + DeviceHelper.dpToPx(PlayResultFragment.this.requireActivity(), 10.0F));
                            tipPopup.showAsDropDown(buttonView, x, y);
                        }
                    }
                    break;
                case 2:
                    if (tipPopup != null) {
                        tipPopup.dismiss();
                    }
                    break;
            }
        }
    };
    private boolean scrolledToTop = false;

    /**
     * Called from onResume before the animations replay; the clearAnimation calls stop the view
     * animations started by startEntryAnimations, and the clearAnimations calls reset the custom
     * views' own animations.
     */
    private void clearViewAnimations() {
        buttonView.clearAnimation();
        levelView.clearAnimation();
        scoreView.clearAnimation();
        scoreView.clearAnimations();
        titleView.clearAnimations();
    }

    /**
     * 隐藏Popup提示层
     */
    private void dismissTipPopup() {
        // Queued show and hide messages are dropped first, so a pending show cannot reopen the tip
        // after this dismissal.
        popupHandler.removeMessages(1);
        popupHandler.removeMessages(2);
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
    }

    /**
     * 将结算结果填充到界面上
     */
    private void fillData() {
        if (resultInfo != null) {
            //填充文字信息以及Icon
            bindResultData();
            //初始显示时候的文字Icon
            showViews(resultLevel);
            //根据结果播放入场动画
            int challengeResult = resultInfo.challengeResult;
            // Only challengeResult values 1, 2 and 3 get the entry animation; any other value is
            // bound and shown without it.
            if (challengeResult == 1 || challengeResult == 3
                    || challengeResult == 2) {
                startEntryAnimations();
            }
        }
    }

    /**
     * Also called by onAdRewardEvent after the score changes. The playback, share and button views
     * are bound only when a result exists, while the level, score and title views are bound even
     * with a null result.
     */
    private void bindResultData() {
        if (this.resultInfo != null) {
            // The topic name stays empty when the result carries no topic.
            String name = "";
            if (resultInfo.getTopic() != null) {
                name = resultInfo.getTopic().name;
            }
            playBackView.showResult(this.resultInfo);
            // 填充分享信息
            shareView.bindData(this.resultInfo, name, resultInfo.getRivalUser() != null);
            // 填充操作按钮以及提示按钮内容
            buttonView.bindResult(this.resultInfo, this.resultLevel);
        }
        // 填充比分信息
        levelView.bindResult(this.resultInfo);
        // 填充分值信息
        scoreView.bindResult(this.resultInfo);
        // 填充文字信息以及图片信息
        titleView.bindResult(this.resultInfo, resultLevel);
    }

    /**
     * Built once and reused by every requestResult call, so it must run before the first request.
     */
    private void initResultCallback() {
        if (this.resultCallback == null)
            this.resultCallback = new BaseRequestCallback<PlayUploadResultInfo>(getActivity()) {
                @Override
                public void onResponseSucceed(Response<PlayUploadResultInfo> response) {
                    // A response arriving while the fragment is not visible is dropped and
                    // resultInfo stays null, so the next onResume requests the result again.
                    if (!PlayResultFragment.this.isVisible()) {
                        return;
                    }
                    //save the resultInfo
                    resultInfo = response.parsedData;
                    // 填充数据
                    fillData();
                }
            };
    }

    /**
     * Runs 3000ms after the entry animation starts: starts the level view's timer and plays sound
     * effect 4.
     */
    private void finishEntryAnimation() {
        levelView.startTimer();
        SoundManager.getInstance(getActivity()).playEffect3(4);
    }

    /**
     * Invoked when the tip popup is clicked. It opens the rule popup and then hides the tip, along
     * with any queued show or hide message.
     */
    private void showRulePopup(final View widget) {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.isDestroyOnDismiss(true);
        BasePopupView popupView = new PlayResultRulePopup(getContext());
        builder.asCustom(popupView);
        popupView.show();
        dismissTipPopup();
    }

    private void showTipPopup() {
        popupHandler.sendEmptyMessage(1);
    }

    /**
     * 入场动画
     */
    private void startEntryAnimations() {
        // One Animation instance drives five views, and titleView is not animated; fill-after
        // keeps each view in the animation's final state.
        resultAnimation.setDuration(500L);
        resultAnimation.setFillAfter(true);
        shareView.startAnimation(resultAnimation);
        playBackView.startAnimation(resultAnimation);
        buttonView.startAnimation(resultAnimation);
        levelView.startAnimation(resultAnimation);
        scoreView.startAnimation(resultAnimation);
        delayHandler.postDelayed(this::finishEntryAnimation, 3000L);
    }

    private void createTipPopup() {
        // -2 is the value of WRAP_CONTENT for both width and height. The first show is delayed by
        // 1000ms, after the layout has had time to run, because the offsets in popupHandler read
        // the bar's measured size.
        tipPopup = PopupHelper.showPopup(getContext(), -2, -2, R.layout.layout_popup_text_tip, null, this::showRulePopup);
        popupHandler.postDelayed(this::showTipPopup, 1000L);
    }

    // 更新显示的文字图片等
    private void showViews(int resultLevel) {
        // A level of -1 leaves the share and level views hidden, as onCreateView left them. Any
        // other level reveals them, and the playback, score, title and button views are updated
        // either way.
        int result = resultLevel;
        if (result != -1) {
            shareView.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.VISIBLE);
            shareView.updateState(result);
        }
        playBackView.setVisibility(View.VISIBLE);
        scoreView.setVisibility(View.VISIBLE);
        titleView.showResultViews(result);
        scoreView.updateState(result);
        buttonView.setButtonsVisibility(result);
    }

    public void requestResult(String challengeIdStr) {
        logger.debug("requestResult challengeIdStr=" + challengeIdStr);
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.CHALLENGE_RESULT);
        request.addString("challengeIdStr", challengeIdStr);
        // The reply goes to resultCallback, which stores the result and calls fillData.
        sendRequest(request, PlayUploadResultInfo.class, resultCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result to the Tencent SDK; only a completed action is logged, as
        // JSON.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object object) {
                AppLogger.info("drfun_play_game", "object is " + new Gson().toJson(object));
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    @Subscribe //激励视频奖励回调
    public void onAdRewardEvent(UploadScoreEvent event) {
        AppLogger.info("drfun_anythink", "onAdRewardEvent");
        // The event is ignored when it carries no score or when no result has loaded yet;
        // otherwise the current score is replaced and the views are bound again.
        if (event.getScoreModel() == null) return;
        if (resultInfo == null) {
            return;
        }
        resultInfo.setUserCurrentScore(event.getScoreModel());
        bindResultData();
    }

    @Subscribe
    public void onChallengeShareEvent(ShareResultEvent event) {
        AppLogger.info("drfun_play_game", "shareType is " + event.getShareType());
        // The toast waits 800ms after share types 7 and 17 and 10ms after any other type.
        long delay = 10;
        if (event.getShareType() == 7) {
            delay = 800;
        } else if (event.getShareType() == 17) {
            delay = 800;
        }
        int shareType = 1;
        // Share types 8, 15, 16 and 17 are reported as 2 to 5; every other type is reported as 1.
        switch (event.getShareType()) {
            case 8:
                shareType = 2;
                break;
            case 15:
                shareType = 3;
                break;
            case 16:
                shareType = 4;
                break;
            case 17:
                shareType = 5;
                break;
        }
        // 上报分享成功
        Request challengeShare = new AuthorizedRequest(requireActivity(), ApiEndpoints.ApiPaths.CHALLENGE_SHARE);
        challengeShare.addString("challengeIdStr", challengeId);
        challengeShare.addInt("type", 0);
        challengeShare.addInt("shareType", shareType);
        // The lambda needs an effectively final copy because delay is reassigned above.
        long finalDelay = delay;
        sendRequest(challengeShare, Void.class, new BaseRequestCallback<Void>(requireActivity()) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                AppLogger.info("drfun_play_game", "result is " + response.message);
                if (!TextUtils.isEmpty(response.message)) {
                    // A toast is shown only when the server sends a non-empty message, and it is
                    // posted to the main looper after the chosen delay.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showToast(response), finalDelay);
                }
            }

            private void showToast(Response<Void> response) {
                // The server message is parsed as HTML before it is shown in the custom toast
                // layout.
                ToastUtils.showCustomToast(PlayResultFragment.this.requireActivity(), R.layout.layout_popup_share_scores,
                        Html.fromHtml(response.message), ToastUtils.toastDuration);
                AppLogger.info("drfun_play_game", "toast showed");
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole lifetime, including while it is paused.
        QuizUpApplication.getEventBus().register(this);
        logger.debug("onCreate()");
        // After recreation the id comes from saved state; otherwise it stays whatever
        // setChallengeId set.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("challengeIdStr") != null) {
                this.challengeId = savedInstanceState.getString("challengeIdStr");
                logger.debug("onCreate()  challengeIdStr=" + challengeId);
            }
        }
    }

    /**
     * setOnScrollChangeListener exists only from API 23 on, hence the API annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_play_result, null);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.contentLayout = rootView.findViewById(R.id.fragment_play_result_contentScrollView);
        //设置状态栏占位高度
        View viewStatusTop = rootView.findViewById(R.id.view_status_bar);
        // The status-bar spacer is sized only when the host is PlayResultActivity.
        if (getActivity() instanceof PlayResultActivity) {
            ((PlayResultActivity) getActivity()).statusBarHeightView(viewStatusTop);
        }
        AppPrefs.getMyUser(getActivity());
        resultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_dialog_default_enter);
        // 在onCreateView中初始化callback，保证只被初始化一次
        initResultCallback();
        //实例化titleView
        titleView = new ResultTitleView(getActivity());
        //实例化scoreView
        scoreView = new ResultScoreView(getActivity());
        //实例化levelView
        levelView = new ResultLevelView(getActivity());
        //实例化按钮栏
        buttonView = new ResultBtnView(getActivity());
        shareView = new ResultLytShareView(getActivity());
        playBackView = new ResultPlayBackView(getActivity());
        // 初始隐藏，结果填充后再显示
        scoreView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        playBackView.setVisibility(View.GONE);
        levelView.setVisibility(View.GONE);
        //添加view至LinearLayout
        contentLayout.addView(titleView);
        contentLayout.addView(scoreView);
        contentLayout.addView(levelView);
        contentLayout.addView(buttonView);
        contentLayout.addView(shareView);
        contentLayout.addView(playBackView);
        // Bound to the looper of the thread running onCreateView.
        delayHandler = new Handler();
        createTipPopup();
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect is true when any part of the button bar is on screen. In
                // that case a new tip is built and shown 1s later, unless one is already showing.
                if (buttonView.getLocalVisibleRect(scrollBounds)) {
                    // 按钮栏可见
                    AppLogger.info("drfun_", "now is on screen");
                    //提示层已在显示，不做操作
                    if (tipPopup != null && tipPopup.isShowing()) {
                        return;
                    }
                    createTipPopup();
                } else {
                    // 按钮栏不可见
                    AppLogger.info("drfun_", "now is not on screen");
                    // Once the bar scrolls out of view, the tip and its queued messages are
                    // cleared.
                    if (tipPopup != null && tipPopup.isShowing()) {
                        dismissTipPopup();
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            QuizUpApplication.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The popup window is closed before the fragment goes away.
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the playback request and the level timer, drops the tip popup and clears
        // delayed callbacks; onResume replays the page afterwards.
        if (playBackView != null) {
            playBackView.cancelRequest();
        }
        if (levelView != null) {
            levelView.cancelTimer();
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume()");
        // Only the first resume scrolls back to the top; later resumes keep the scroll position.
        if (this.scrolledToTop == false) {
            this.scrolledToTop = true;
            this.rootView.scrollTo(0, 0);
        }
        SoundManager.getInstance(getActivity()).playMenuMusic();
        if (this.levelView != null) {
            // On every resume the level resets to 0, animations restart, and the result is either
            // requested (none cached) or refilled from resultInfo.
            this.levelView.setUpLevel(0);
        }
        clearViewAnimations();
        if (this.scoreView != null) {
            this.scoreView.playAnimations();
        }
        if (resultInfo == null) {
            requestResult(challengeId);
            logger.debug("onResume()--> requestResult()");
        } else {
            fillData();
            logger.debug("onResume()--> fillData()");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putString("challengeIdStr", challengeId);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
        //nothing
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }


    public void setChallengeId(String challengeId) {
        // Clearing the result makes the next onResume request the result for the new id.
        this.resultInfo = null;
        this.challengeId = challengeId;
    }

    /**
     * A result supplied here is shown on resume without a request; this is the only place
     * resultLevel is set, and it stays 0 otherwise.
     */
    public void setResultInfo(PlayUploadResultInfo resultInfo, int resultLevel) {
        this.resultInfo = resultInfo;
        this.resultLevel = resultLevel;
    }

    @Override
    public boolean isLoginRequired() {
        // 该页面显示需要用户登录账号
        return true;
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
