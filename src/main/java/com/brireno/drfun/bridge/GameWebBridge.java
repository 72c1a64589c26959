/*
 * Connects a game page in a WebView to native code: JavaScript calls in to fetch challenge
 * questions, show an ad for revival or for the result page, open the rank screen, share, report
 * status and close the host activity. The constructor registers on the app event bus and attaches
 * the ad listener, so release must be called to unregister and detach it. onRequestAd and
 * onRequestResultAd store the challenge id, a JS callback name and a mode flag before showing the
 * ad. The listener's e callback marks a reward, and its d callback then lets reportAdReward post
 * to one of two endpoints chosen by that flag and call back into the page.
 */
package com.brireno.drfun.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import c.b.d.b.a_2;
import c.b.d.b.c_2;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.TopicDetailExpertActivity;
import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.BoundlessAdResultBean;
import com.brireno.drfun.data.GameRuleInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.WebShareBean;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.event.ShareResultEvent;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.Constants;
import com.brireno.util.KeyedStringCodec;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class GameWebBridge extends WebBridge {
    /**
     * Null until loadAd finds a non-empty toponadId in the game rules, and set back to null by
     * releaseAd; both ad requests test it before use.
     */
    private a_2 ad;
    /**
     * JS function name from the latest ad request; reportAdReward calls it after a successful
     * response, and an empty value shows a toast instead.
     */
    private String adCallback;
    /**
     * Stays null until the page calls onRequestQuestion, onRequestAd or onRequestResultAd; reward
     * reports and share reports send it as challengeIdStr.
     */
    private String challengeId;
    /**
     * Set by the listener's e callback and read in its d callback, so a close with no prior e
     * shows a toast instead of reporting; cleared only in reportAdReward's success callbacks.
     */
    private boolean rewardGranted = false;
    /**
     * True only after onRequestResultAd; reportAdReward then posts to BOUNDLESS_AD_RESULT and
     * hands the parsed result to JS, while false posts to BOUNDLESS_AD_REWARD and calls JS with no
     * arguments.
     */
    private boolean resultAdMode = false;
    private Topic topic;
    /**
     * Only the playback-start analytics event reads it: 0 picks the result-page label, any other
     * value, including the initial 1, the revival-page label.
     */
    private int gameStatus = 1;

    /**
     * Registering here pairs with the unregister in release; loadAd runs at once so the listener
     * is attached and f() called before the page's first ad request.
     */
    public GameWebBridge(Context context, WebView webView) {
        super(context, webView);
        QuizUpApplication.getEventBus().register(this);
        loadAd();
    }

    /**
     * With no game rules or an empty toponadId this returns early and ad stays null, so every
     * later ad request only shows the not-ready toast. The object is created once and reused,
     * while the listener is attached again on every call.
     */
    private void loadAd() {
        GameRuleInfo grule = AppPrefs.getGameRules(context);
        if (grule == null || TextUtils.isEmpty(grule.toponadId)) {
            return;
        }
        if (ad == null) {
            ad = new a_2(context, grule.toponadId);
        }
        // The listener captures this grule, so reward reports use the adRewardRate read when
        // loadAd ran, not a fresh value.
        ad.h(new c_2() {
            
            @Override
            public void b(c.b.c.b.a_2 at) {
                AppLogger.info("drfun_anythink", "now video is end");
            }
            
            @Override
            public void f(c.b.c.b.a_2 at) {
                // nothing to do
            }
            
            // Runs when the ad is closed; the report happens here rather than in e, so the page is
            // only called back after the close.
            @Override
            public void d(c.b.c.b.a_2 at) {
                AppLogger.info("drfun_anythink", "now the video ad is closed");
                if(rewardGranted) {
                    reportAdReward(at, grule, resultAdMode);
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.msg_advise));
                }
                // Calls f() again on the same object, the same call that ends loadAd, so the next
                // request starts from the same state as the first.
                ad.f();
            }
            
            @Override
            public void e(c.b.c.b.a_2 at) {
                AppLogger.info("drfun_anythink", "奖励发放: " + at.toString());
                rewardGranted = true;
            }
            
            @Override
            public void i() {
                AppLogger.info("drfun_anythink", "ads loaded");
            }
            
            @Override
            public void g(c.b.c.b.a_2 at) {
                AppLogger.info("drfun_anythink", "ads start play: " + at.toString());
                String platform = "";
                // A label is picked only when d() equals "Network" ignoring case and e() is 15, 8
                // or 22; any other id or d() value leaves platform empty in the event.
                if(at.d().equalsIgnoreCase("Network")) {
                    int id = at.e();
                    switch(id) {
                        // 头条
                        case 15:
                            platform = "头条穿山甲";
                            break;
                        // 广点通
                        case 8:
                            platform = "腾讯优量汇";
                            break;
                        // 百度
                        case 22:
                            platform = "百度联盟";
                            break;
                    }
                }
                String eventArg = "一战到底复活页";
                if(gameStatus == 0) {
                    eventArg = "一战到底结果页";
                } 
                // The cast to Activity means the bridge must be built with an Activity context;
                // showAd, showResultAd and onRequestClose rely on the same cast.
                UmengHelper.onEventWithParams((Activity) context, "TRIPLE_EXP_CLICK", "EVENT_ARGUMENTS", eventArg, "advertiser", platform);
            }

            @Override
            public void h(c.b.c.b.l aderror, c.b.c.b.a_2 at) {
                // 不关注全部回调信息
            }

            @Override
            public void a(c.b.c.b.l aderror) {
                AppLogger.info("drfun_anythink", "ads loaded error : code is " + aderror.a() + " & msg is " + aderror.b());
            }
            
        });
        ad.f();
    }

    /**
     * showAd and showResultAd make the same call; which report follows depends only on
     * resultAdMode set before they were posted.
     */
    private void showAd() {
        ad.j((Activity) context);
    }
    
    /**
     * The topic extra is added only when setTopic was called with a non-null value; the two ids
     * from the page are passed through as expert_rank_type and expert_rank_sub_type.
     */
    private void openRankPage(int topicId, int questionId) {
        Intent intent = new Intent(context, TopicDetailExpertActivity.class);
        if (topic != null) {
            intent.putExtra("topic", topic);
        }
        intent.putExtra("expert_rank_type", topicId);
        intent.putExtra("expert_rank_sub_type", questionId);
        context.startActivity(intent);
    }
    private void showResultAd() {
        ad.j((Activity) context);
    }

    /**
     * adType follows the same test as the analytics label: e() of 15 gives 1, 8 gives 2, 22 gives
     * 3, anything else 4. The map is turned into JSON by Gson, encoded with KeyedStringCodec and
     * the cached key, and sent as the single encryptStr field.
     */
    private void reportAdReward(c.b.c.b.a_2 at, GameRuleInfo grule, final boolean resurrectMode) {
        int type = 4; // 其他
        if(at.d().equalsIgnoreCase("Network")) {
            int id = at.e();
            switch(id) {
                // 头条
                case 15:
                    type = 1;
                    break;
                // 广点通
                case 8:
                    type = 2;
                    break;
                // 百度
                case 22:
                    type = 3;
                    break;
            }
        }
        Map<String, Object> optionsMap = new HashMap<>();
        optionsMap.put("challengeIdStr", challengeId);
        optionsMap.put("adType", type);
        optionsMap.put("adRewardRate", grule.adRewardRate);
        if(resurrectMode) {
            Request req = new AuthorizedRequest(context, ApiPaths.BOUNDLESS_AD_RESULT);
            req.addString("encryptStr", KeyedStringCodec.encode(Constants.getCachedKey(), new Gson().toJson(optionsMap)));
            httpClient.post(req, BoundlessAdResultBean.class, new BaseRequestCallback<BoundlessAdResultBean>(context) {
                
                @Override
                public void onResponseSucceed(Response<BoundlessAdResultBean> result) {
                    // The page callback gets the response body re-serialized as a JSON literal,
                    // for example callbackName({...}); a missing body or callback shows a toast.
                    if(!TextUtils.isEmpty(adCallback) && result.parsedData != null) {
                        String json = new Gson().toJson(result.parsedData);
                        String to_js = "javascript:" + adCallback + "(" + json + ")";
                        runJsOnUiThread(to_js);
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.msg_advise));
                    }
                    // Both flags are cleared only here, so the next ad starts unrewarded and in
                    // reward mode unless onRequestResultAd sets the flag again.
                    rewardGranted = false;
                    resultAdMode = false;
                }
                
            });
        } else {
            Request req = new AuthorizedRequest(context, ApiPaths.BOUNDLESS_AD_REWARD);
            req.addString("encryptStr", KeyedStringCodec.encode(Constants.getCachedKey(), new Gson().toJson(optionsMap)));
            httpClient.post(req, Void.class, new BaseRequestCallback<Void>(context) {

                @Override
                public void onResponseSucceed(Response<Void> result) {
                    if(!TextUtils.isEmpty(adCallback)) {
                        String to_js = "javascript:" + adCallback + "()";
                        runJsOnUiThread(to_js);
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.msg_advise));
                    }
                    rewardGranted = false;
                }
                
            });
        }
    }

    /**
     * Passing null to h, the method that attached the listener, comes before dropping the
     * reference, so the listener stops holding this bridge.
     */
    private void releaseAd() {
        if(ad != null) {
            ad.h(null);
            ad = null;
        }
    }

    @Override
    public void release() {
        // Unregistering from the bus stops onChallengeShareEvent from being delivered to a
        // released bridge.
        super.release();
        QuizUpApplication.getEventBus().unregister(this);
        releaseAd();
    }

    @JavascriptInterface
    public void onRequestShare(final String title, final String logoUrl, final String link) {
        // Fetches the share logo through Fresco, decoded and resized to 160 by 160, then opens the
        // share dialog on the WebView's thread; a failed fetch only shows a toast.
        String fullUrl = BitmapUtils.getFullUrl(logoUrl);
        Uri imageUri = Uri.parse(fullUrl);
        ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder().build();
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(imageUri);
        builder.setImageDecodeOptions(decodeOptions).setAutoRotateEnabled(true).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).setProgressiveRenderingEnabled(false).setResizeOptions(new ResizeOptions(160, 160));
        ImageRequest imageRequest = builder.build();
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> image =
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        image.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(final Bitmap bitmap) {
                AppLogger.info("drfun_", "获取到 bitmap 了：" + (bitmap != null));
                // A bitmap delivered to BaseBitmapDataSubscriber is only valid during this
                // callback, so it is copied before being handed to the posted lambda; a null
                // bitmap still opens the dialog.
                final Bitmap bitmapCopy = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                webView.post(() -> {
                    shareWebPage(title, logoUrl, link, bitmapCopy);
                });
            }

            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                ToastUtils.showToast(context, context.getString(R.string.msg_advise));
            }

            private void shareWebPage(String title, String logoUrl, String link, Bitmap bitmap) {
                ShareDialog dialog = new ShareDialog();
                WebShareBean shareBean = new WebShareBean(title, logoUrl, link, bitmap);
                dialog.showWebShare(context, shareBean);
            }
        }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
    }


    @Subscribe
    public void onChallengeShareEvent(ShareResultEvent shareResultEvent) {
        // Delivered by the Otto bus for share results. Event types 71 and 75 wait 800 ms before
        // the toast and all others 10 ms; 72 to 75 map to shareType 2 to 5, and anything else, 71
        // included, maps to 1. For example 75 gives an 800 ms delay and shareType 5.
        AppLogger.info("drfun_", "shareType is " + shareResultEvent.getShareType());
        // 分享类型 71、75 延迟更久再显示结果提示
        long delay;
        switch (shareResultEvent.getShareType()) {
            case 71:
            case 75:
                delay = 800;
                break;
            default:
                delay = 10L;
        }
        int shareType;
        switch (shareResultEvent.getShareType()) {
            case 72:
                shareType = 2;
                break;
            case 73:
                shareType = 3;
                break;
            case 74:
                shareType = 4;
                break;
            case 75:
                shareType = 5;
                break;
            default:
                shareType = 1;
        }
        AppLogger.info("drfun_", "shareType is " + shareResultEvent.getShareType());
        Request request = new AuthorizedRequest(context, ApiPaths.CHALLENGE_SHARE);
        request.addString("challengeIdStr", challengeId);
        // type is always 1, so the share type sent is only the value mapped above.
        request.addInt("type", 1);
        request.addInt("shareType", shareType);
        httpClient.post(request, Void.class, new BaseRequestCallback<Void>(context) {
            @Override
            public void onResponseSucceed(Response<Void> result) {
                AppLogger.info("drfun_play_game", "result is " + result.message);
                // A toast appears only when the server returns a non-empty message, and that
                // message is rendered as HTML on the main looper after the chosen delay.
                if (!TextUtils.isEmpty(result.message)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        showResultToast(result);
                    }, delay);
                }
            }

            private void showResultToast(Response<Void> result) {
                ToastUtils.showCustomToast(context, R.style.toast_style, Html.fromHtml(result.message), ToastUtils.toastDuration);
                AppLogger.info("drfun_play_game", "toast showed");
            }
        });
    }

    @JavascriptInterface
    public void onRequestClose() {
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void onRequestQuestion(String challengeId, final String callback) {
        // The id is stored for later ad and share reports even though only this request uses it
        // here.
        this.challengeId = challengeId;
        Request req = new AuthorizedRequest(context, ApiPaths.CHALLENGE_QUESTIONS);
        req.addString("challengeIdStr", this.challengeId);
        httpClient.post(req, QuestionModel[].class, new BaseRequestCallback<QuestionModel[]>(context) {

            @Override
            public void onResponseSucceed(Response<QuestionModel[]> result) {
                // A missing body becomes an empty array, so the page callback receives [] rather
                // than null.
                if (result.parsedData == null) {
                    result.parsedData = new QuestionModel[0];
                }
                if (!TextUtils.isEmpty(callback)) {
                    String json = new Gson().toJson(result.parsedData);
                    String to_js = "javascript:" + callback + "(" + json + ")";
                    runJsOnUiThread(to_js);
                }

            }
        });
    }

    /**
     * Methods marked JavascriptInterface run off the main thread, so the ad is shown through
     * webView.post. A null ad and d() returning false both show the same not-ready toast, and the
     * id and callback are stored even then.
     */
    @JavascriptInterface
    public void onRequestAd(String challengeId, final String callback) {
        this.challengeId = challengeId;
        this.adCallback = callback;
        this.resultAdMode = false;
        if (ad == null) {
            ToastUtils.showToast(context, context.getString(R.string.msg_ad_not_ready));
        } else if (ad.d()) {
            webView.post(() -> {
                showAd();
            });
        } else {
            ToastUtils.showToast(context, context.getString(R.string.msg_ad_not_ready));
        }
    }
    
    @JavascriptInterface
    public void onRequestRank(final int topicId, final int questionId) {
        webView.post(() -> {
            openRankPage(topicId, questionId);
        });
    }

    @JavascriptInterface
    public void onRequestResultAd(String challengeId, final String callback) {
        this.challengeId = challengeId;
        this.adCallback = callback;
        this.resultAdMode = true;
        if (ad == null) {
            ToastUtils.showToast(context, context.getString(R.string.msg_ad_not_ready));
        } else if (ad.d()) {
            webView.post(() -> {
                showResultAd();
            });
        } else {
            ToastUtils.showToast(context, context.getString(R.string.msg_ad_not_ready));
        }
    }


    @JavascriptInterface
    public void onStatusChanged(int status) {
        this.gameStatus = status;
    }
    
    /**
     * Stores the topic that openRankPage adds to the rank screen intent; it may stay null.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
