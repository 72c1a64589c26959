/*
 * Hosts one WebView in a fragment that loads a server page chosen by an integer argument, and
 * exposes native bridge objects to that page's JavaScript. onCreate reads the fullscreen flag and
 * gets the shared TRTCCloud instance. onCreateView then reads the arguments, configures the
 * WebView and its bridges, and loads or restores the page. Lifecycle callbacks tell the page when
 * it is shown or hidden, picked images return through a stored file callback, and pay results
 * arrive over the event bus. onDestroyView releases the WebView and bridges and unregisters from
 * the bus.
 */
package com.brireno.drfun.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.brireno.drfun.R;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.bridge.GameWebBridge;
import com.brireno.drfun.bridge.PayWebBridge;
import com.brireno.drfun.bridge.PurchaseBridge;
import com.brireno.drfun.bridge.ShareBridge;
import com.brireno.drfun.bridge.TestBridge;
import com.brireno.drfun.bridge.WebGameBridge;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.event2.NamedId;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;
import com.squareup.otto.Subscribe;
import com.tencent.trtc.TRTCCloud;

import java.io.InputStream;

public class CommonWebViewFragment extends QuizUpBaseFragment<Void> {

    private WebView webView;
    private TRTCCloud trtcCloud;
    /**
     * Pending callback from the page's file input. It is set when a chooser opens and cleared once
     * onActivityResult answers it, so each request is answered at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Kept as fields, unlike the store, topic and award bridges, because onDestroyView releases
     * them and commonBridge also receives pay results.
     */
    private GameWebBridge boundlessBridge;
    private PayWebBridge commonBridge;
    private WebGameBridge gameSquareBridge;
    private Topic topic;
    private String competitionId;

    /**
     * Read in onCreate from "common_webview_fullscreen". When true, setupWebView attaches a
     * WebViewResizeListener.
     */
    private boolean fullscreen = false;
    private LinearLayout container;
    /**
     * Page selector from "webview_from_page". Values 1 to 10 pick a URL builder in loadContent;
     * any other value falls back to targetUrl.
     */
    private int webViewFrom;
    private String targetUrl = ""; //h5链接

    /**
     * Leaves the TRTC room, detaches the WebView from its parent before destroying it, then nulls
     * the field.
     */
    private void releaseWebView() {
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }

        if (container != null) {
            container.removeView(webView);
        }

        if (webView != null) {
            webView.clearHistory();
            webView.stopLoading();
            webView.clearCache(true);
            webView.destroy();
            // Nulling the field lets the null check in onSaveInstanceState skip saving once the
            // view is gone.
            webView = null;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        // A process-wide switch affecting every WebView in the app, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // Each request carries the app suffix after the default user agent string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ApiEndpoints.USER_AGENT_SUFFIX);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Requests containing "/android_asset/" are served from the app's assets. The path
                // after that 15-character marker is used, with "font/" renamed to "fonts/", e.g.
                // ".../android_asset/font/a.ttf" opens "fonts/a.ttf".
                String url = request.getUrl().toString();
                if (url.contains("/android_asset/")) {
                    try {
                        url = url.substring(url.indexOf("/android_asset/") + 15);
                        url = url.replace("font/", "fonts/");
                        // A missing asset makes open throw; the stack trace is printed and the
                        // request falls through to the default handling below.
                        InputStream i = getContext().getAssets().open(url);
                        // Every asset served this way gets the same generic binary MIME type,
                        // whatever the file is.
                        WebResourceResponse response = new WebResourceResponse(
                                "application/octet-stream", "UTF8", i);
                        return response;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().startsWith("drfun://")) {
                    DeepLinkRouter.getInstance().open(requireActivity(), request.getUrl().toString(), null, false);
                } else if (ApiEndpoints.getHost().equals(request.getUrl().getHost())) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    // the bridges stay with the app's own pages: other sites open in the browser
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                //HTML加载失败
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored and an image chooser is launched. Returning true tells
                // the WebView the callback will be answered later, from onActivityResult.
                CommonWebViewFragment.this.filePathCallback = filePathCallback;
                // MODE_OPEN_MULTIPLE from the page's input lets the chooser allow several images.
                boolean isMultiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                CommonWebViewFragment.this.openFileChooser(filePathCallback, isMultiple);
                return true;
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {// 只处理向下的按钮事件
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back first steps through the WebView's history and leaves the TRTC room.
                        // With no history it closes the host activity. Returning true consumes the
                        // key, so the activity does not handle it too.
                        if (webView.canGoBack()) {
                            webView.goBack();
                            trtcCloud.exitRoom();
                        } else {
                            requireActivity().finish();
                        }
                        return true;
                    }
                }


                return false;
            }
        });

        // Each bridge is registered under the JavaScript name given here, so the page reaches it
        // as a global object such as drfunCommon. The pay and game bridges get the topic set by
        // readArguments, which must run first.
        commonBridge = new PayWebBridge(requireActivity(), webView);
        commonBridge.setTopic(topic);

        webView.addJavascriptInterface(commonBridge, "drfunCommon");
        webView.addJavascriptInterface(new PurchaseBridge(getContext(), webView), "drfunStore");
        webView.addJavascriptInterface(new TestBridge(getContext(), webView), "drfunTopic");
        webView.addJavascriptInterface(new ShareBridge(requireActivity(), webView), "drfunAward");
        boundlessBridge = new GameWebBridge(getContext(), webView);
        boundlessBridge.setTopic(topic);
        webView.addJavascriptInterface(boundlessBridge, "drfunBoundless");
        // The game-square bridge shares the TRTCCloud instance obtained in onCreate.
        gameSquareBridge = new WebGameBridge(getContext(), webView, trtcCloud);
        webView.addJavascriptInterface(gameSquareBridge, "drfunGameSquare");

        if (fullscreen) {
            // The listener registers itself with the view tree observer in its constructor, so the
            // instance need not be kept.
            new WebViewResizeListener(webView);
        }
    }

    /**
     * Each builder gets the stored access token. Values 1 and 6 also need a topic and otherwise
     * keep the argument URL. Any value outside 1 to 10 uses the "target_url" argument unchanged.
     * E.g. webViewFrom 3 loads buildRankUrl(token), while 0 loads whatever target_url was passed.
     */
    private void loadContent(Bundle savedInstance, int webViewFrom) {
        String accessToken = AppPrefs.getString(getActivity(), "access_token");
        String targetUrl = this.targetUrl;
        if (webViewFrom == 1 && topic != null) {
            targetUrl = ApiEndpoints.buildTopicUrl(topic.tidStr, accessToken);
        } else if (webViewFrom == 2) {
            targetUrl = ApiEndpoints.buildHomeUrl(accessToken);
        } else if (webViewFrom == 3) {
            targetUrl = ApiEndpoints.buildRankUrl(accessToken);
        } else if (webViewFrom == 4) {
            targetUrl = ApiEndpoints.buildStoreUrl(accessToken);
        } else if (webViewFrom == 5) {
            targetUrl = ApiEndpoints.buildAwardUrl(accessToken);
        } else if (webViewFrom == 6 && topic != null) {
            targetUrl = ApiEndpoints.buildTopicGameUrl(topic.tidStr, accessToken);
        } else if (webViewFrom == 7) {
            targetUrl = ApiEndpoints.buildBoundlessUrl(accessToken);
        } else if (webViewFrom == 8) {
            targetUrl = ApiEndpoints.buildCompetitionUrl(competitionId, accessToken);
        } else if (webViewFrom == 9) {
            targetUrl = ApiEndpoints.buildMallUrl(accessToken);
        } else if (webViewFrom == 10) {
            targetUrl = ApiEndpoints.buildProfileUrl(accessToken);
        }

        // Stored so that reloadPage can tell whether a page was loaded.
        this.targetUrl = targetUrl;
        // After recreation the saved WebView state, including history, is restored instead of
        // loading the URL again.
        if (savedInstance != null) {
            webView.restoreState(savedInstance);
        } else {
            if (!TextUtils.isEmpty(targetUrl)) {
                // the url carries the access token, so only the host is logged
                AppLogger.info("drfun_", "url is : " + Uri.parse(targetUrl).getHost());
                webView.loadUrl(targetUrl);
            } else {
                // With no URL a toast is shown and the activity closes, except for page 4, which
                // stays open.
                ToastUtils.showToast(getContext(), getString(R.string.crash_info));
                if(webViewFrom!=4) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Wraps an image-only GET_CONTENT intent in a chooser and starts it with request code 1503,
     * which onActivityResult matches on.
     */
    private void openFileChooser(final ValueCallback<Uri[]> filePathCallback, final boolean isMultiple) {
        this.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择图片");
        if (isMultiple) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(chooser, 1503);
    }

    private void readArguments() {
        // Values 7 and 8 also ask for microphone permission through the host activity. The cast
        // throws if the fragment is hosted by another activity type.
        webViewFrom = getArgs().getInt("webview_from_page", 0);
        if (webViewFrom == 7 || webViewFrom == 8) {
            ((QuizUpBaseActivity) requireActivity()).requestPermissionsIfNeeded(new String[]{Manifest.permission.RECORD_AUDIO});
        }
        targetUrl = getArgs().getString("target_url");
        topic = (Topic) getArgs().getSerializable("topic");
        competitionId = getArgs().getString("competition_id");
    }

    //通知H5页可能有新内容需要刷新
    public void reloadPage() {
        // Calls the page's pageReload function only when a URL was set. The null callback discards
        // any return value.
        if (!TextUtils.isEmpty(targetUrl)) {
            webView.evaluateJavascript("javascript:pageReload()", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        if (data != null && resultCode == Activity.RESULT_OK) {
            uri = data.getData();
        }
        if (requestCode == 1503) {
            if (filePathCallback == null) {
                return;
            }

            // Several picked images come as clip data, one item each.
            ClipData clip = data != null && resultCode == Activity.RESULT_OK ? data.getClipData() : null;
            if (clip != null) {
                Uri[] uris = new Uri[clip.getItemCount()];
                for (int k = 0; k < uris.length; k++) {
                    uris[k] = clip.getItemAt(k).getUri();
                }
                filePathCallback.onReceiveValue(uris);
            } else if (uri != null) {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallback.onReceiveValue(new Uri[]{});
            }
            // Cleared so that a later result cannot answer the same callback twice.
            filePathCallback = null;
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fullscreen = getArguments().getBoolean("common_webview_fullscreen", false);
        }

        // Obtained here, before onCreateView, because setupWebView passes it to the game-square
        // bridge.
        trtcCloud = TRTCCloud.sharedInstance(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so pay events reach onPayResultEvent
        // only while the view exists.
        QuizUpApplication.getEventBus().register(this);
        View fragmentView = inflater.inflate(R.layout.fragment_common_webview, null);

        View root = fragmentView.findViewById(R.id.container);
        this.container = (LinearLayout) root;
        // Built with the application context rather than the activity, so the WebView does not
        // hold the activity as its context.
        webView = new WebView(QuizUpApplication.getInstance());
        webView.setBackgroundColor(getContext().getResources().getColor(R.color.page_background));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.container.addView(webView, layoutParams);

        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(Color.GREEN);
        this.container.addView(textView, layoutParams);

        // Order matters: readArguments sets webViewFrom, topic and targetUrl, setupWebView hands
        // topic to the bridges, and loadContent uses all of them.
        readArguments();
        setupWebView();
        loadContent(savedInstanceState, webViewFrom);
        fragmentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels any pending game match before the WebView and bridges are released.
        gameSquareBridge.cancelMatch();
        releaseWebView();

        if (commonBridge != null) {
            commonBridge.release();
        }

        if (boundlessBridge != null) {
            boundlessBridge.release();
        }

        if (gameSquareBridge != null) {
            gameSquareBridge.release();
        }

        QuizUpApplication.getEventBus().unregister(this);
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the page it is hidden and cancels matching; onResume sends the matching
        // onPageShow.
        webView.evaluateJavascript("javascript:onPageHide()", null);
        gameSquareBridge.cancelMatch();
    }

    @Subscribe
    public void onPayResultEvent(NamedId result) {
        if (commonBridge != null) {
            commonBridge.notifyPayResult(result.id, result.name);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.evaluateJavascript("javascript:onPageShow()", null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Sets the WebView's height to the window's visible height whenever the layout changes, so the
     * page stays within the part of the window left visible. The previous heights are kept so that
     * unchanged layouts are ignored.
     */
    public static class WebViewResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int previousHeight;
        int previousVisibleHeight;
        private final WebView webView;

        public WebViewResizeListener(WebView webView) {
            this.webView = webView;
            webView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Rect rh = new Rect();
            webView.getWindowVisibleDisplayFrame(r);
            webView.getHitRect(rh);
            // The status bar height is added to both values, so they are compared on the same
            // basis.
            int height = rh.bottom - rh.top + DeviceHelper.getStatusBarHeight(webView.getContext());
            int visibleHeight = r.bottom - r.top + DeviceHelper.getStatusBarHeight(webView.getContext());

            // Acts only when a height changed. Setting layout params triggers another layout pass,
            // which then sees equal heights and stops.
            if (height != previousHeight || previousVisibleHeight != visibleHeight) {
                previousHeight = height;
                // Growth is applied at once; shrinking is posted 200 ms later. E.g. if the visible
                // height drops from 1920 to 1100, the WebView is given height 1100 after 200 ms.
                if (visibleHeight > previousVisibleHeight) {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.height = visibleHeight;
                    webView.setLayoutParams(layoutParams);
                } else {
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            // visibleHeight is effectively final, so the runnable captures the
                            // value computed in this pass.
                            layoutParams.height = visibleHeight;
                            webView.setLayoutParams(layoutParams);
                        }
                    }, 200);
                }
                previousVisibleHeight = visibleHeight;
            }
        }
    }

}
