/*
 * Runs the endless-mode game as a web page inside a WebView and links it to native features
 * through the drfunBoundless bridge. Through that bridge the page asks for questions, reports its
 * game status, and requests rewarded ads, sharing and ranking screens; the activity answers by
 * calling the server and then running a JavaScript function the page named. The fields
 * challengeId, callbackName, resultAdPending and rewardEarned are shared state: bridge methods set
 * them before an ad is shown, the ad listener from loadRewardAd reads them when the ad closes, and
 * reportAdResult resets them after the server replies. The event-bus registration in onCreate is
 * paired with the unregister in onDestroy. Share results arrive through the bus and are reported
 * against the most recent challengeId.
 */
package com.brireno.drfun.ui.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import c.b.c.b.l;
import c.b.d.b.a_2;
import c.b.d.b.c_2;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.TopicDetailExpertActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.BoundlessAdResultBean;
import com.brireno.drfun.data.GameRuleInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.WebShareBean;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.event.ShareResultEvent;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.bridge.PayWebBridge;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Request;
import com.brireno.net.ServerConfig;
import com.brireno.net.Response;
import com.brireno.net.BaseRequestCallback;
import com.brireno.ui.ToastUtils;
import com.brireno.util.Constants;
import com.brireno.util.KeyedStringCodec;
import com.brireno.util.AppLogger;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

/**
 * 无尽模式游戏界面
 */
public class BoundlessPlayActivity extends QuizUpBaseActivity<Void> {

	/**
	 * Created in code with the application context and added to container, not inflated from the
	 * layout. releaseWebView sets it to null, so later uses must check for null.
	 */
	private WebView webView;
	private LinearLayout container;
	private Topic topic;

	/**
	 * Created lazily in loadRewardAd, and only when the game rules carry a non-empty toponadId. It
	 * therefore stays null when there is no ad id, and the bridge checks it before every ad
	 * request.
	 */
	private a_2 adManager;

	// 广告奖励是否已发放，在广告关闭时使用
	private boolean rewardEarned = false;
	// 是否为结果页广告，上报时使用不同的接口
	private boolean resultAdPending = false;

	// 游戏状态，由页面通过 onStatusChanged 更新，为 1 时返回需确认退出
	private int gameStatus = 1;

	/**
	 * Both hold the last values the page passed in. challengeId is overwritten by
	 * onRequestQuestion and by both ad requests, while callbackName is overwritten only by the ad
	 * requests.
	 */
	private String challengeId, callbackName;

	/**
	 * Built on the first back press while gameStatus is 1, then reused for every later press.
	 */
	private FollowerTopicDialog topicDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QuizUpApplication.getEventBus().register(this);
		setContentView(R.layout.activity_boundless_play);
		container = (LinearLayout) findViewById(R.id.container);
		topic = (Topic) getIntent().getSerializableExtra("topic");
		// topic may be missing from the intent; in that case setupWebView shows an error toast and
		// finishes instead of loading a page.
		webView = new WebView(QuizUpApplication.getAppContext());
		webView.setBackgroundColor(context.getResources().getColor(R.color.style1_bg));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT
		);
		container.addView(webView, params);

		// Ad preloading starts before the page is loaded, so an ad can be ready by the time the
		// page first asks for one.
		loadRewardAd();
		setupWebView(savedInstanceState);
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}

	@Override
	protected void onDestroy() {
		// The WebView and the ad are released before super.onDestroy, and the bus is unregistered
		// last.
		releaseWebView();
		releaseAd();
		super.onDestroy();
		QuizUpApplication.getEventBus().unregister(this);
	}

	/**
	 * 释放广告实例
	 */
	private void releaseAd() {
		if (adManager != null) {
			// Calls h with null, the same method loadRewardAd uses to install its listener, then
			// drops the reference so the bridge's null checks treat ads as unavailable.
			adManager.h(null);
			adManager = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onBackPressed into handleExit, so the key and the system back
		// path share the same confirm-or-finish logic.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 将结果交给 QQ SDK 处理
	 * @param requestCode The integer request code originally supplied to
	 *                    startActivityForResult(), allowing you to identify who this
	 *                    result came from.
	 * @param resultCode The integer result code returned by the child activity
	 *                   through its setResult().
	 * @param data An Intent, which can return result data to the caller
	 *               (various data can be attached to Intent "extras").
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every method of the listener is empty, so the QQ SDK can complete its flow while its
		// outcome is ignored here.
		Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
			@Override
			public void onComplete(Object o) {}

			@Override
			public void onError(UiError uiError) {}

			@Override
			public void onCancel() {}

			@Override
			public void onWarning(int i) {}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Writes the WebView state into the same bundle that onCreate later hands to
			// setupWebView, so a recreated activity restores the page instead of reloading it.
			webView.saveState(outState);
		}
	}

	@Override
	public void onBackPressed() {
		handleExit();
	}

	@Subscribe
	public void onChallengeShareEvent(ShareResultEvent shareEvent) {
		AppLogger.debug("drfun_", "shareType is " + shareEvent.getShareType());
		// 部分分享类型需要更长的延迟再显示提示
		long delay = shareEvent.getShareType() != 71 && shareEvent.getShareType() != 75 ? 10L : 800L;
		int shareType;
		// Maps event types to request values: 72 to 2, 73 to 3, 74 to 4 and 75 to 5. Type 71 and
		// any unknown value fall through to 1.
		switch (shareEvent.getShareType()) {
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
				break;
		}

		AppLogger.debug("drfun_", "shareType is " + shareEvent.getShareType());

		// Reports the share against whichever challengeId the page set last; type is always sent
		// as 1.
		Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.CHALLENGE_SHARE);
		request.addString("challengeIdStr", challengeId);
		request.addInt("type", 1);
		request.addInt("shareType", shareType);
		sendRequest(request, Void.class, new BaseRequestCallback<Void>(context) {
			@Override
			public void onResponseSucceed(Response<Void> response) {

				AppLogger.debug("drfun_play_game", "result is " + response.message);

				// A toast appears only when the server returns a non-empty message, rendered
				// through Html.fromHtml after the delay chosen above.
				if (!TextUtils.isEmpty(response.message)){
					new Handler(Looper.getMainLooper()).postDelayed(() -> {
						showToast(response);
					}, delay);
				}
			}
			private void showToast(Response response) {
				ToastUtils.showCustomToast(context, R.layout.toast_layout, Html.fromHtml(response.message), ToastUtils.toastDuration);
				AppLogger.debug("drfun_play_game", "toast showed");
			}
		});
	}

	/**
	 * 释放 WebView 资源
	 */
	private void releaseWebView() {
		// The view is detached from its container before it is destroyed. Each step is guarded, so
		// calling this again after webView is null does nothing.
		if (container != null) {
			container.removeView(webView);
		}

		if (webView != null) {
			webView.stopLoading();
			webView.clearHistory();
			webView.clearCache(true);
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * 预加载视频广告素材
	 */
	private void loadRewardAd() {
		// Returns without creating adManager when there are no rules or the ad id is empty, so
		// later ad requests from the page get the ad_not_ready toast.
		GameRuleInfo rule = AppPrefs.getGameRules(context);
		if (rule == null || TextUtils.isEmpty(rule.toponadId)) {
			return;
		}
		if (adManager == null) {
			adManager = new a_2(context, rule.toponadId);
		}
		// The listener is installed before the first call to f, and its callbacks read the shared
		// ad fields at the moment they fire.
		adManager.h(new c_2() {
			@Override
			public void i() {
				AppLogger.debug("drfun_anythink", "ads loaded");
			}

			@Override
			public void h(l error, c.b.c.b.a_2 adInfo) {

			}

			@Override
			public void g(c.b.c.b.a_2 adInfo) {
				AppLogger.debug("drfun_anythink", "ads start play: " + adInfo.toString());
			}

			@Override
			public void f(c.b.c.b.a_2 adInfo) {

			}

			@Override
			public void e(c.b.c.b.a_2 adInfo) {

				AppLogger.debug("drfun_anythink", "奖励发放: " + adInfo.toString());
				// Setting this flag is what lets the close handler d report the ad to the server
				// instead of showing an error.
				rewardEarned = true;
			}

			@Override
			public void d(c.b.c.b.a_2 adInfo) {
				AppLogger.debug("drfun_anythink", "now the video ad is closed");
				// resultAdPending, set by whichever bridge method requested the ad, is passed on
				// and decides which reward endpoint reportAdResult calls.
				if (rewardEarned) {
					reportAdResult(adInfo, rule, resultAdPending);
				} else {
					ToastUtils.showToast(context, getString(R.string.error_status_abnormal));
				}
				// 重新预加载一个
				adManager.f();
			}

			@Override
			public void b(c.b.c.b.a_2 adInfo) {
				AppLogger.debug("drfun_anythink", "now video is end");
			}

			@Override
			public void a(l error) {
				// Logs the error's code and message from a and b, then shows the ad_loaded_error
				// toast.
				AppLogger.debug("drfun_anythink", "ads loaded error : code is " + error.a() + " & msg is " + error.b());
				ToastUtils.showToast(context, getString(R.string.ad_loaded_error));
			}
		});
		adManager.f();
	}

	/**
	 * 初始化 WebView 并加载游戏页面
	 */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void setupWebView(Bundle savedInstanceState) {

		WebView.setWebContentsDebuggingEnabled(false);

		WebSettings settings = webView.getSettings();
		// Appends the suffix to the WebView's default user agent rather than replacing it.
		String userAgent = settings.getUserAgentString()
										+ ApiEndpoints.USER_AGENT_SUFFIX;
		settings.setUserAgentString(userAgent);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setUseWideViewPort(true);
		settings.setMediaPlaybackRequiresUserGesture(true);
		settings.setAllowFileAccess(true);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// 添加 js 通信接口
		PayWebBridge commonBridge = new PayWebBridge(context, webView);
		if (topic != null) {
			commonBridge.setTopic(topic);
		}
		// The page reaches these objects by the names drfunCommon and drfunBoundless. The common
		// bridge receives topic only when the intent supplied one.
		webView.addJavascriptInterface(commonBridge, "drfunCommon");
		webView.addJavascriptInterface(new BoundlessJsBridge(), "drfunBoundless");

		// 清除缓存
		webView.clearCache(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Nullable
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();

				AppLogger.debug("drfun_chromium", "url is " + url);

				// 拦截请求使用本地字体文件
				if (url.contains("/android_asset/")) {
					try {
						String subPath = url.substring(url.indexOf("/android_asset/") + 15).replace("font/", "fonts/");
						AppLogger.debug("drfun_chromium", "asset path is " + subPath);
						return new WebResourceResponse("application/octet-stream", "UTF8",
							context.getAssets().open(subPath));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return super.shouldInterceptRequest(view, request);
			}
		});
		// A fresh load needs both a topic and a non-empty saved access token.
		String accessToken = AppPrefs.getString(BoundlessPlayActivity.this, "access_token");
		// 有保存的状态时恢复，否则重新加载页面
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else  {
			if (topic != null && !TextUtils.isEmpty(accessToken)) {
				String url = ApiEndpoints.getBoundlessUrl(topic.tidStr, accessToken);
				AppLogger.debug("drfun_", "load page for tid : " + topic.tidStr);
				webView.loadUrl(url);
			} else {
				ToastUtils.showToast(context, getString(R.string.error_status_abnormal));
				finish();
			}
		}


	}

	/**
	 * 上报广告观看结果，并将结果回调给页面
	 */
	private void reportAdResult(c.b.c.b.a_2 baseAd, GameRuleInfo rule, boolean isGet) {
		// type stays 4 unless baseAd.d() equals "Network" ignoring case. In that case baseAd.e()
		// of 15 gives 1, 8 gives 2 and 22 gives 3, and any other e() value still leaves 4.
		int type = 4;
		if (baseAd.d().equalsIgnoreCase("Network"))  {
			switch (baseAd.e()) {
				case 15:
					type = 1;
					break;
				case 8:
					type = 2;
					break;
				case 22:
					type = 3;
					break;
			}
		}
		// The map is serialized to JSON with Gson, encoded with KeyedStringCodec using
		// Constants.getCachedKey, and sent as the single encryptStr field.
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("challengeIdStr", challengeId);
		paramMap.put("adType", type);
		paramMap.put("adRewardRate", rule.adRewardRate);

		// isGet is the value resultAdPending had when the ad closed. If true, the result
		// endpoint's BoundlessAdResultBean is passed to the page's callback; if false, the other
		// endpoint returns nothing and the callback is called with no arguments.
		if (isGet) {
			// 使用加密请求
			Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.BOUNDLESS_RESULT_AD_REWARD);
			request.addString("encryptStr", KeyedStringCodec.encode(Constants.getCachedKey(), new Gson().toJson(paramMap)));

			RequestExecutor<Request, BoundlessAdResultBean> client = new RequestExecutor<>(context,
					new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort()));

			client.post(request, BoundlessAdResultBean.class, new BaseRequestCallback<BoundlessAdResultBean>(context) {

				@Override
				public void onResponseSucceed(Response<BoundlessAdResultBean> response) {
					// A missing callback name or null data shows an error instead of calling the
					// page. Both ad flags are reset either way, so the next ad starts clean.
					if (TextUtils.isEmpty(callbackName) || response.data == null) {
						ToastUtils.showToast(context, getString(R.string.error_status_abnormal));
					} else {
						// For example, callbackName "onAd" and data {"a":1} produce
						// "javascript:onAd({"a":1})".
						String scriptUrl = "javascript:" + callbackName + "(" + new Gson().toJson(response.data) + ")";
						// Posting to the WebView makes the script run on the WebView's own thread
						// rather than on the thread that delivered the response.
						webView.post(() -> {
							runScript(scriptUrl);
						});
					}
					// 重置广告状态
					rewardEarned = false;
					resultAdPending = false;
				}

				private void runScript(String scriptUrl) {
					webView.evaluateJavascript(scriptUrl, null);
				}
			});
		} else {
			// 使用加密请求
			Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.BOUNDLESS_AD_REWARD);
			request.addString("encryptStr", KeyedStringCodec.encode(Constants.getCachedKey(), new Gson().toJson(paramMap)));

			RequestExecutor<Request, Void> client = new RequestExecutor<>(context,
					new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort()));

			client.post(request, Void.class, new BaseRequestCallback<Void>(context) {

				@Override
				public void onResponseSucceed(Response<Void> response) {
					if (TextUtils.isEmpty(callbackName)) {
						ToastUtils.showToast(context, getString(R.string.error_status_abnormal));
					} else {
						// Only rewardEarned is reset on this path; resultAdPending was already
						// false when this branch was chosen.
						String scriptUrl = "javascript:" + callbackName + "()";
						webView.post(() -> {
							runScript(scriptUrl);
						});
					}

					// 重置广告状态
					rewardEarned = false;
				}

				private void runScript(String scriptUrl) {
					webView.evaluateJavascript(scriptUrl, null);
				}
			});

		}

	}

	/**
	 * 处理返回事件，游戏状态为 1 时弹窗确认是否退出
	 */
	private void handleExit() {

		// gameStatus starts at 1, so until the page reports another value the back action asks for
		// confirmation. Any other value finishes at once.
		if (gameStatus == 1) {
			if (topicDialog == null) {
				topicDialog = new FollowerTopicDialog(context);
				topicDialog.setContentText(getString(R.string.quite_game_tip));
				topicDialog.setLeftText(getString(R.string.keep_play));
				topicDialog.setRightText(getString(R.string.exit));
				// The left button's callback is empty, and the right button finishes the activity.
				topicDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
					@Override
					public void onLeftBtnClick() {
					}
					@Override
					public void onRightBtnClick() {
						finish();
					}
				});
			}
			topicDialog.show();

		} else {
			finish();
		}
	}


	/**
	 * 供 web 页面调用的内部类
	 */
	public class BoundlessJsBridge {

		/**
		 * 弹出分享窗
		 * @param title 分享的标题
		 * @param images 图片的 url
		 * @param content 分享的文本
		 */
		@JavascriptInterface
		public void onRequestShare(String title, String images, String content) {
			// The image path is expanded with BitmapUtils.getFullUrl and fetched through Fresco at
			// up to full network fetch, resized to 160 by 160.
			Uri uri = Uri.parse(BitmapUtils.getFullUrl(images));

			ImageDecodeOptions imagePipelineConfig = ImageDecodeOptions.newBuilder()
		        .build();

			ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
			builder.setImageDecodeOptions(imagePipelineConfig);
			builder.setAutoRotateEnabled(true);
			builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
			builder.setProgressiveRenderingEnabled(false);
			builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(160, 160));
			ImageRequest imageRequest = builder.build();

			// Results are delivered through UiThreadImmediateExecutorService, with this bridge
			// instance as the caller context.
			com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this)
					.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
						@Override
						protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
							ToastUtils.showToast(context, getString(R.string.error_status_abnormal));
						}

						@Override
						protected void onNewResultImpl(Bitmap bitmap) {

							AppLogger.debug("drfun_", "获取到 bitmap 了：" + (bitmap != null));
							// Fresco releases the bitmap given to onNewResultImpl once the method
							// returns, so a copy is made before the share is posted to run later.
							// A null result is passed on as null.
							final Bitmap bitmapCopy = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
							webView.post(() -> {
								share(title, images, content, bitmapCopy);
							});
						}

						private void share(String title, String url, String content, Bitmap bitmap) {
							new ShareDialog().showWebShare(context, new WebShareBean(title, url, content, bitmap));
						}
					}, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
		}

		/**
		 * 请求题目，并通过 js 函数返回结果
		 * @param challengeId 挑战id
		 * @param callbackName 调用js函数
		 */
		@JavascriptInterface
		public void onRequestQuestion(final String challengeId, final String callbackName) {
			// Stores challengeId for later share and ad reports; callbackName is only captured by
			// this request's response handler.
			BoundlessPlayActivity.this.challengeId = challengeId;
			Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.BOUNDLESS_QUESTIONS);
			request.addString("challengeIdStr", BoundlessPlayActivity.this.challengeId);

			RequestExecutor<Request, QuestionModel[]> client = new RequestExecutor<>(context,
				new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort()));

			client.post(request, QuestionModel[].class, new BaseRequestCallback<QuestionModel[]>(context) {

				@Override
				public void onResponseSucceed(Response<QuestionModel[]> response) {
					// A null payload becomes an empty array, so the page receives "[]" rather than
					// "null".
					if (response.data == null) {
						response.data = new QuestionModel[0];
					}
					if (!TextUtils.isEmpty(callbackName)) {
						String scriptUrl = "javascript:" + callbackName + "(" + new Gson().toJson(response.data) + ")";
						webView.post(() -> {
							runScript(scriptUrl);
						});
					}

				}

				private void runScript(String scriptUrl) {
					webView.evaluateJavascript(scriptUrl, null);
				}
			});
		}

		/**
		 * 游戏状态切换
		 * @param status 状态值
		 */
		@JavascriptInterface
		public void onStatusChanged(int status) {
			// The page drives exit behaviour: any value other than 1 lets back finish without the
			// dialog.
			gameStatus = status;
		}

		/**
		 * 请求关闭游戏界面
		 */
		@JavascriptInterface
		public void onRequestClose() {
			// Finishes immediately, skipping the confirmation that handleExit would show.
			finish();
		}

		/**
		 * 请求播放激励视频广告。
		 * @param challengeId 挑战id
		 * @param callbackName 回调函数
		 */
		@JavascriptInterface
		public void onRequestAd(String challengeId, String callbackName) {
			BoundlessPlayActivity.this.challengeId = challengeId;
			BoundlessPlayActivity.this.callbackName = callbackName;
			// Cleared so that closing this ad reports to the plain reward endpoint. The fields are
			// set even when no ad can be shown.
			BoundlessPlayActivity.this.resultAdPending = false;

			// Bridge methods run on a WebView background thread, so showing the ad is posted to
			// the WebView's thread. Without a manager, or when d() is false, the page only gets a
			// toast and its callback is never called.
			if (adManager != null && adManager.d()) {
				webView.post(() -> {
					showRewardAd();
				});
			} else {
				ToastUtils.showToast(context, getString(R.string.ad_not_ready));
			}
		}

		/**
		 * 请求播放结果页广告。
		 * @param challengeId 挑战id
		 * @param callbackName 回调函数
		 */
		@JavascriptInterface
		public void onRequestResultAd(String challengeId, String callbackName) {
			BoundlessPlayActivity.this.challengeId = challengeId;
			BoundlessPlayActivity.this.callbackName = callbackName;
			// Set to true so that closing this ad reports to the result endpoint and the page's
			// callback receives the returned data.
			BoundlessPlayActivity.this.resultAdPending = true;
			if (adManager != null && adManager.d()) {
				webView.post(() -> {
					showResultAd();
				});
			} else {
				ToastUtils.showToast(context, getString(R.string.ad_not_ready));
			}
		}

		/**
		 * 打开榜单页
		 * @param type 榜单类型
		 * @param after 榜单子类型
		 */
		@JavascriptInterface
		public void onRequestRank(int type, int after) {
			// Posted so the rank screen is started from the WebView's thread rather than from the
			// bridge's thread.
			webView.post(() -> {
				openExpertRank(type, after);
			});
		}

		private void showResultAd() {
			// Shows the ad exactly as showRewardAd does; the two paths differ only in the
			// resultAdPending value set beforehand.
			adManager.j((Activity) context);
		}

		private void showRewardAd() {
			adManager.j((Activity) context);
		}

		/**
		 * 打开专家榜单页
		 * @param type 榜单类型
		 * @param after 榜单子类型
		 */
		private void openExpertRank(int type, int after) {
			// Opens the rank screen for the current topic, passing type and after as the extras
			// expert_rank_type and expert_rank_sub_type.
			Intent intent = new Intent(context, TopicDetailExpertActivity.class);
			intent.putExtra("topic", topic);
			intent.putExtra("expert_rank_type", type);
			intent.putExtra("expert_rank_sub_type", after);
			context.startActivity(intent);
		}

	}

}
