/*
 * Builds the button table on the challenge result screen and sends each tap to one action: ad
 * reward, sharing, rematch, random match, chat, discussion, screen sharing or expert ranking. The
 * constructor inflates the layout and reads the stored game rules once. bindResult then supplies
 * the play result, resolves the rival and prepares adManager, and onClick ignores taps until that
 * has happened. A reward is claimed in two steps on the adManager listener: callback e marks
 * adRewardPending, then callback d posts the encoded claim and publishes the returned score as an
 * UploadScoreEvent on the application event bus.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import c.b.c.b.l;
import c.b.d.b.a_2;
import c.b.d.b.c_2;

import com.google.gson.Gson;
import com.brireno.drfun.ChatActivity;
import com.brireno.drfun.DiscussGroupNewActivity;
import com.brireno.drfun.ExpertRankingActivity;
import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.GameRuleInfo;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.event.UploadScoreEvent;
import com.brireno.drfun.ui.profile.ScreenShareActivity;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.util.AppLogger;
import com.brireno.util.Constants;
import com.brireno.util.KeyedStringCodec;
import com.brireno.ui.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the click listener of every clickable child, so onClick tells the buttons
 * apart by comparing the clicked view against the stored fields.
 */
public class ResultBtnView extends TableLayout implements View.OnClickListener {

    /**
     * Kept alongside getContext() and cast to Activity for finishing, ad display and analytics, so
     * the view must be created with an Activity.
     */
    private final Context context;
    private View buttonContainer;
    private TableRow row1;
    private TableRow row2;
    private TableRow row3;
    private TableRow row4;
    private TableRow row5;

    private LinearLayout adRewardLayout;
    private TextView adRewardText;
    private LinearLayout shareLayout;
    private LinearLayout rivalLayout;
    private TextView statusText;

    private LinearLayout randomMatchLayout;
    private LinearLayout chatLayout;
    private Button discussButton;
    private LinearLayout screenShareLayout;

    private Button rankingButton;
    private TextView rankingTipsView;
    private Button leftButton;
    private Button rightButton;

    /**
     * Set true by listener callback e and cleared only after a claim response arrives in d; while
     * it is false, callback d sends no claim.
     */
    private boolean adRewardPending = false;
    /**
     * Created lazily in loadRewardAd with the rule's toponadId and reused on later binds; it stays
     * null when the rules carry no id.
     */
    private a_2 adManager;

    /**
     * Holds the last dialog from ShareDialog, so a repeated share tap dismisses it before opening
     * another.
     */
    private Dialog shareDialog;
    private PlayUploadResultInfo playResult;
    /**
     * Read once from AppPrefs in initViews; both the reward label and the ad setup depend on this
     * snapshot.
     */
    private GameRuleInfo gameRule;
    /**
     * Resolved from the play result in bindResult; the rematch and chat buttons do nothing while
     * it is null.
     */
    private UserInfo rivalUser;

    public ResultBtnView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fragment_playscript_btn, this);
        initViews();
    }

    /**
     * Does nothing unless the stored rules name a non-empty toponadId. Each call passes a fresh
     * listener to h on the shared adManager and then calls f, so binding twice reuses the same
     * manager rather than creating a second one.
     */
    private void loadRewardAd() {
        if (gameRule != null && !TextUtils.isEmpty(gameRule.toponadId)) {
            if (adManager == null) {
                adManager = new a_2(getContext(), gameRule.toponadId);
            }

            adManager.h(new c_2() {
                @Override
				public void a(l adError) {
                    AppLogger.info("drfun_anythink", "ads loaded error : code is " + adError.a() + " & msg is " + adError.b());
                }

                @Override
				public void f(c.b.c.b.a_2 adInfo) {

                }

                @Override
				public void b(c.b.c.b.a_2 adInfo) {

                }

                @Override
				public void d(c.b.c.b.a_2 adInfo) {
                    AppLogger.info("drfun_anythink", "now the video ad is closed");
                    // Only a pending reward produces a claim; otherwise callback d shows the
                    // network-error toast.
                    if (adRewardPending) {
                        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.AD_REWARD_SCORE);
                        int adType = 4;
                        // adType defaults to 4. When d() is "Network" (ignoring case), the id from
                        // e() picks it: 8 gives 2, 15 gives 1, 22 gives 3, and any other id keeps
                        // 4.
                        if (adInfo.d().equalsIgnoreCase("Network")) {
                            switch (adInfo.e()) {
                                case 8:
                                    adType = 2;
									break;
                                case 15:
                                    adType = 1;
									break;
                                case 22:
                                    adType = 3;
									break;
                                default:
                                    break;
                            }
                        }
                        // The claim carries the challenge id, the adType and the rule's reward
                        // rate; playResult is set here because loadRewardAd runs only from
                        // bindResult, after the assignment.
                        Map<String, Object> map = new HashMap<>();
                        map.put("challengeIdStr", playResult.challengeIdStr);
                        map.put("adType", adType);
                        map.put("adRewardRate", gameRule.adRewardRate);

                        // The map is serialized to JSON with Gson, encoded with the cached key
                        // from Constants and sent as the single encryptStr form field.
                        request.addString("encryptStr", KeyedStringCodec.encode(Constants.getCachedKey(), new Gson().toJson(map)));
                        // A new executor for each claim, pointed at the host and key from
                        // ApiEndpoints, posts the request and parses the body as a ScoreModel.
                        RequestExecutor<Request, PlayUploadResultInfo.ScoreModel> executor = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerKey()));
                        executor.post(request, PlayUploadResultInfo.ScoreModel.class, new BaseRequestCallback<PlayUploadResultInfo.ScoreModel>(context) {
                            @Override
                            public void onResponseSucceed(Response<PlayUploadResultInfo.ScoreModel> response) {
                                // A parsed ScoreModel is broadcast as an UploadScoreEvent; a
                                // missing body is reported with the network-error toast instead.
                                if (response.parsedData != null) {
                                    AppLogger.info("drfun_anythink", "ad score model is " + new Gson().toJson(response.parsedData));
                                    QuizUpApplication.getEventBus().post(new UploadScoreEvent(response.parsedData));
                                } else {
                                    ToastUtils.showToast(ResultBtnView.this.context, ResultBtnView.this.getContext().getString(R.string.network_error_tips));
                                }
                                // Cleared after any response that reaches onResponseSucceed,
                                // whether it parsed or not.
                                adRewardPending = false;
                            }
                        });
                    } else {
                        ToastUtils.showToast(context, getContext().getString(R.string.network_error_tips));
                    }
                    adManager.f();
                }

                @Override
				public void e(c.b.c.b.a_2 adInfo) {
                    // Marks the reward as earned; the claim itself waits for callback d.
                    AppLogger.info("drfun_anythink", "奖励发放" + ": " + adInfo.toString());
                    adRewardPending = true;
                }

                @Override
				public void h(l adError, c.b.c.b.a_2 adInfo) {

                }

                @Override
				public void g(c.b.c.b.a_2 adInfo) {
                    AppLogger.info("drfun_anythink", "ads info is " + adInfo.toString());
                    String advertiser = "";
                    // Uses the same id check as the adType mapping, but here it only picks an
                    // advertiser label for analytics; non-"Network" sources and unknown ids send
                    // an empty label.
                    if (adInfo.d().equalsIgnoreCase("Network")) {
                        switch (adInfo.e()) {
                            case 8:
                                advertiser = "腾讯优量汇";
                                break;
                            case 15:
                                advertiser = "头条穿山甲";
                                break;
                            case 22:
                                advertiser = "百度联盟";
                                break;
                            default:
                                advertiser = "";
                                break;
                        }
                    }
                    // Reports the TRIPLE_EXP_CLICK event through UmengHelper with the result-page
                    // argument and the advertiser label.
                    UmengHelper.onEventWithParams((Activity) context, "TRIPLE_EXP_CLICK", "EVENT_ARGUMENTS",
                            "挑战结果页", "advertiser", advertiser);
                }

                @Override
				public void i() {
                    AppLogger.info("drfun_anythink", "ads loaded");
                }
            });
            adManager.f();
        }
    }

    private void initViews() {

        buttonContainer = findViewById(R.id.result_btn_container);
        row1 = (TableRow) findViewById(R.id.result_btn_row1);
        row2 = (TableRow) findViewById(R.id.result_btn_row2);
        row3 = (TableRow) findViewById(R.id.result_btn_row3);
        row4 = (TableRow) findViewById(R.id.result_btn_row4);
        row5 = (TableRow) findViewById(R.id.result_btn_row5);
        adRewardLayout = (LinearLayout) findViewById(R.id.playscript_ad_reward_layout);
        adRewardText = (TextView) findViewById(R.id.playscript_ad_reward_text);
        gameRule = AppPrefs.getGameRules(context);
        // A non-zero adRewardRate is formatted into the watch_ad_to_reward string; null rules or a
        // zero rate fall back to the plain watch-ad label.
        if (gameRule != null && gameRule.adRewardRate != 0) {
            adRewardText.setText(String.format(context.getString(R.string.watch_ad_to_reward), gameRule.adRewardRate));
        } else {
            adRewardText.setText(context.getString(R.string.play_script_watch_ad_text));
        }
        adRewardLayout.setOnClickListener(this);
        shareLayout = (LinearLayout) findViewById(R.id.result_share_btn_layout);
        shareLayout.setOnClickListener(this);
        rivalLayout = (LinearLayout) findViewById(R.id.result_rival_btn_layout);
        rivalLayout.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.findoutmore_btn);
        randomMatchLayout = (LinearLayout) findViewById(R.id.result_random_layout);
        randomMatchLayout.setOnClickListener(this);
        chatLayout = (LinearLayout) findViewById(R.id.result_chat_layout);
        chatLayout.setOnClickListener(this);
        discussButton = (Button) findViewById(R.id.business_discuss_btn);
        discussButton.setOnClickListener(this);
        screenShareLayout = (LinearLayout) findViewById(R.id.send_with_share_btn_layout);
        screenShareLayout.setOnClickListener(this);
        rankingButton = (Button) findViewById(R.id.expert_ranking_btn);
        rankingButton.setOnClickListener(this);
        rankingTipsView = (TextView) findViewById(R.id.business_ranking_tip_tv);
        rankingTipsView.setOnClickListener(this);
        leftButton = (Button) findViewById(R.id.left_btn);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);
    }

    /**
     * True only when challengeResult is 0 and the current score is at most 0. For example, result
     * 0 with score 0 counts as lost, while result 0 with score 5, or any non-zero result, does
     * not. Callers need playResult set.
     */
    private boolean isChallengeLost() {
        return this.playResult.challengeResult == 0 && this.playResult.getUserCurrentScore().score <= 0;
    }

    /**
     * Must run before taps do anything, because onClick returns early while playResult is null. It
     * stores the result and rival, prepares the ad, and switches the status label on a lost
     * challenge.
     */
    public void bindResult(PlayUploadResultInfo playResult, int playType) {
        this.playResult = playResult;
        rivalUser = playResult.getRivalUser();

        loadRewardAd();

        if (isChallengeLost()) {
            statusText.setText(R.string.competition_again);
        }
    }

    /**
     * Resets the container and rows 1 and 2 to visible, then hides the whole container for
     * scoreType 4; rows 3 to 5 keep whatever visibility they had.
     */
    public void setButtonsVisibility(int scoreType) {
        setBtnVisibility(View.VISIBLE);
        setBtnRow1Visibility(View.VISIBLE);
        setBtnRow2Visibility(View.VISIBLE);
        switch(scoreType) {
        case 4:
            setBtnVisibility(View.GONE);
            break;
        }
    }

    @Override
	public void onClick(View v) {
        if (playResult == null) {
            return;
        }
        if (v == adRewardLayout) {
            // A current score rate above 1 blocks the ad reward; for example, rate 2 shows the
            // disabled toast.
            if (this.playResult.getUserCurrentScore().rate > 1) {
                ToastUtils.showToast(context, context.getString(R.string.str_ad_reward_mutiple_disable_toas));
            } else if (gameRule != null && gameRule.toponadId != null && !TextUtils.isEmpty(gameRule.toponadId)) {
                // When d() returns false, the user is told to try later and f() is called again.
                if (adManager.d()) {
                    adManager.j((Activity) getContext());
                } else {
                    ToastUtils.showToast(this.getContext(), this.getContext().getString(R.string.check_ads_later));
                    adManager.f();
                }
            } else {
                ToastUtils.showToast(this.getContext(), this.getContext().getString(R.string.check_ads_later));
            }
        } else if (v == shareLayout) {
            // Lost challenges can't be shared; the same rule guards screen sharing below.
            if (isChallengeLost()) {
                ToastUtils.showToast(context, context.getString(R.string.failed_tips_for_share));
                return;
            }
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            shareDialog = new ShareDialog().showPlayResultShare(this.getContext(), playResult);
        } else if (v == rivalLayout) {
            if (rivalUser != null) {
                Intent intent = new Intent(context, LoadPlayInfoNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("topic", playResult.getTopic());
                bundle.putString("challenge_rival_Uid", rivalUser.uidStr);
                // The challenge id is added only for a lost challenge, which also sets type 2
                // below; otherwise type is 1 and no id is sent.
                if (isChallengeLost()) {
                    bundle.putString("challenge_Id_Str", playResult.challengeIdStr);
                }
                bundle.putSerializable("my_user_info", playResult.getUser());
                bundle.putSerializable("user_info", rivalUser);
                bundle.putInt("playType", 1);
                bundle.putInt("type", isChallengeLost() ? 2 : 1);
                bundle.putString("play_mode", "game_mode_vs");
                intent.putExtras(bundle);
                // The hosting activity is finished right after the launch, so going back skips the
                // result screen; random matching does the same.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        } else if (v == randomMatchLayout) {
            Intent intent = new Intent(context, LoadPlayInfoNewActivity.class);
            intent.putExtra("topic", playResult.getTopic());
            intent.putExtra("play_mode", "game_mode_random");
            context.startActivity(intent);
            ((Activity) context).finish();
        } else if (v == chatLayout) {
            if (rivalUser != null) {
                UserInfo mUser = AppPrefs.getMyUser(context);
                // Chat opens only when the stored user exists and gagFlag is below 1, for example
                // 0; a missing user or gagFlag 1 gets the no-permission toast.
                if (mUser != null && mUser.gagFlag < 1) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("chat_user", rivalUser);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.no_permission_to_chat));
                }
            }
        } else if (v == discussButton) {
            // Discussion and ranking both need a topic, and both show the same failed_to_discuss
            // toast without one.
            if (playResult.getTopic() != null) {
                Intent intent = new Intent(context, DiscussGroupNewActivity.class);
                intent.putExtra("topic", playResult.getTopic());
                context.startActivity(intent);
            } else {
                ToastUtils.showResToast(context, R.string.failed_to_discuss);
            }
        } else if (v == screenShareLayout) {
            if (isChallengeLost()) {
                ToastUtils.showToast(context, context.getString(R.string.failed_tips_for_share));
                return;
            }
            Intent intent = new Intent(context, ScreenShareActivity.class);
            intent.putExtra("play_script", playResult);
            intent.putExtra("screen_share_type", 1);
            context.startActivity(intent);
        } else if (v == rankingButton || v == rankingTipsView) {
            if (playResult.getTopic() != null) {
                Intent intent = new Intent(context, ExpertRankingActivity.class);
                intent.putExtra("topic", playResult.getTopic());
                context.startActivity(intent);
            } else {
                ToastUtils.showResToast(context, R.string.failed_to_discuss);
            }
        }
    }

    public void setBtnRow1Visibility(int visibility) {
        row1.setVisibility(visibility);
    }

    public void setBtnRow2Visibility(int visibility) {
        row2.setVisibility(visibility);
    }

    public void setBtnRow3Visibility(int visibility) {
        row3.setVisibility(visibility);
    }

    public void setBtnRow4Visibility(int visibility) {
        row4.setVisibility(visibility);
    }

    public void setBtnRow5Visibility(int visibility) {
        row5.setVisibility(visibility);
    }

    /**
     * Shows or hides the whole button container, rows included, regardless of each row's own
     * visibility.
     */
    public void setBtnVisibility(int visibility) {
        buttonContainer.setVisibility(visibility);
    }

    public void setRankingTipsText(String text) {
        if (rankingTipsView != null) {
            rankingTipsView.setText(text);
        }
    }

    public void setRankingTipsViewVisibility(int visibility) {
        rankingTipsView.setVisibility(visibility);
    }
}
