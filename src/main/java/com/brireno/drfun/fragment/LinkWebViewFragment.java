/*
 * Runs an in-app browser in a WebView. It loads a URL or search text taken from the fragment
 * arguments, rewrites URLs through regex rules stored in AppPrefs, and picks a user agent per
 * host. The WebChromeClient drives a progress bar, injects page scripts at set progress points (a
 * page fix-up, an ad-cleaning script, video auto-play helpers), and handles fullscreen video and
 * the file chooser. onShareInfo gathers title, image and extra data from a JSON string and either
 * returns them to the launching activity or hands them to feedCallback. onCreate must read the
 * argument flags before onCreateView builds the layout, and onDestroyView tears the WebView down
 * after which it is null.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.SendContentActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.AppToolsInfo;
import com.brireno.drfun.data.MatchUrlInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.dialog.EditPicAndTextDialog;
import com.brireno.drfun.utils.UrlUtils;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Browser fragment typed on AppToolsInfo, the response type delivered to onResponseSucceed; it
 * also serves as the click listener for the bottom button.
 */
public class LinkWebViewFragment extends QuizUpBaseFragment<AppToolsInfo> implements View.OnClickListener {

    @BindView(R.id.add_feed_bottom_button)
    View bottomButton;
    View btm;
    /**
     * Thin bar whose width tracks load progress, set in onProgressChanged and hidden at 100
     * percent.
     */
    @BindView(R.id.add_feed_refresh)
    View mProgress;
    @BindView(R.id.add_feed_top_layout)
    View topLayout;
    @BindView(R.id.browser_buttom_layout)
    View buttomLayout;
    @BindView(R.id.content_buttom_layout)
    View contentBottonLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.add_feed_top_edittext)
    EditText mEditText;
    @BindView(R.id.add_feed_advance)
    ImageView mAdvanceIV;
    @BindView(R.id.add_feed_retreat)
    ImageView mRetreatIV;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    @BindView(R.id.add_feed_add)
    LinearLayout mAddFeedLl;
    /**
     * Pending file-chooser callback for API 21 and up; it is answered exactly once, with files or
     * null, and then cleared, either in onShowFileChooser when a new request replaces it or in
     * onActivityResult for request code 100.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-file callback used below API 21, consumed and cleared in onActivityResult.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Comes from the "url" argument; it is the fallback start page and the prefix for non-URL
     * search text.
     */
    private String baseUrl;
    private String currentUrl;
    /**
     * Default WebView user agent plus ApiEndpoints.userAgentSuffix, restored by applyUserAgent for
     * hosts not in wxHeadUrl.
     */
    private String userAgent;
    /**
     * Script URL from AppPrefs, run automatically at full load when startActivityTag is 1401 or on
     * demand by the html button.
     */
    private String jsCode;
    /**
     * URL rewrite rules; each matchReg needs at least one capturing group because applyMatchRules
     * reads group(1) on a match.
     */
    private List<MatchUrlInfo> matchUrls;
    /**
     * Comma-separated host list; pages on these hosts get the user agent built by getUserAgent.
     */
    private String wxHeadUrl;
    private boolean hideBottomMenu = false;
    private boolean hideAddFeedMenu = false;
    private boolean hideZoomPanel = false;
    private String searchContent;
    /**
     * 120 makes sendResult return data to the launching activity; 1401 makes a finished load run
     * jsCode.
     */
    private int startActivityTag;
    private String imageUrl;
    /**
     * Array of objects with src, w and h keys, of which sendResult uses only the first.
     */
    private JSONArray imageArray;
    private String webPageTitle = "";
    private String extraContents;
    private Activity activity;
    /**
     * Empty means not yet built; getUserAgent fills it once and reuses it afterwards.
     */
    private String cachedUserAgent = "";
    private Unbinder unbinder;
    private View rootView;
    /**
     * Read from the activity intent: 1 or 3 inject the video player script once and then reset to
     * 0, while 4 or 6 install the polling script and enable videoAutoClick.
     */
    private int videoAutoClickMode;
    /**
     * Non-null exactly while a fullscreen video view is attached to video_fullView.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private EditPicAndTextDialog editDialog;

    private NewFriendFeedInfo feedInfo;
    private String applyMatchRules(String url) {
        if (!TextUtils.isEmpty(url) && matchUrls != null && matchUrls.size() > 0) {
            for (MatchUrlInfo matchUrlInfo : matchUrls) {
                // Patterns are compiled on every call; DOTALL lets "." also match line breaks
                // inside the URL.
                Pattern pattern = Pattern.compile(matchUrlInfo.matchReg, Pattern.DOTALL);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    String urlPart = matcher.group(1);
                    String toUrl = matchUrlInfo.toUrl;
                    if (!TextUtils.isEmpty(toUrl) && toUrl.contains("$(1)")) {
                        url = toUrl.replace("$(1)", urlPart);
                        try {
                            // Decoding runs after substitution, so percent-encoded captured text
                            // turns literal; if decoding throws, the substituted but undecoded URL
                            // is returned.
                            return URLDecoder.decode(url, "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return url;
                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * Null or empty URLs leave the address field as it was.
     */
    private void setUrlText(String url) {
        if (!TextUtils.isEmpty(url)) {
            mEditText.setText(url);
        }
    }


    /**
     * Per-load injection state lives in two flags on this client, so it survives across pages of
     * the same fragment.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        // Makes the clean-ads script run once progress passes 10; the 90-percent block clears it
        // again.
        boolean cleanAdsInjected = false;
        // Makes the 90-percent block run once per load; any progress report below 90 arms it
        // again.
        boolean pageLoadedFlag = false;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Pixels per percent, e.g. a 1080-pixel-wide screen gives 10, so 100 percent draws
            // 1000 pixels because integer division drops the remainder.
            int width = dm.widthPixels / 100;
            ViewGroup.LayoutParams layoutParams = mProgress.getLayoutParams();
            layoutParams.width = newProgress * width;
            mProgress.setLayoutParams(layoutParams);
            if (newProgress < 90) {
                pageLoadedFlag = false;
            }
            // Runs once each time progress climbs to 90 or more, which is treated as "page nearly
            // loaded".
            if (!pageLoadedFlag && newProgress >= 90) {
                pageLoadedFlag = true;
                //豆瓣的处理
                mWebView.loadUrl("javascript:var local=window.location.host;console.log(local);" +
                        "if(local==\"movie.douban.com\"||local==\"book.douban.com\"){" +
                        "var aArray=document.getElementsByClassName(\"ck-initem\");" +
                        "console.log(aArray);" +
                        "for(var i=0;i<aArray.length;i++){" +
                        "if(aArray[i]==null||aArray[i].childNodes[1]==null){continue}" +
                        "console.log(aArray[i].childNodes[1]);" +
                        "var link=aArray[i].childNodes[1].getAttribute(\"href\");" +
                        "console.log(link);" +
                        "aArray[i].setAttribute(\"onclick\",\"javascript:;window.location.href='\"+link+\"'\");" +
                        "aArray[i].childNodes[1].className=\"\";" +
                        "console.log(\"over..one\")}}console.log(\"over.....\");");
                // Clearing this here means the check just below re-injects the clean-ads script in
                // the same call, so it runs once after 10 percent and again near the end.
                cleanAdsInjected = false;
                // Resetting to 0 first keeps later pages in this fragment from running the player
                // script again.
                if (videoAutoClickMode == 1 || videoAutoClickMode == 3) {
                    videoAutoClickMode = 0;
                    if (!TextUtils.isEmpty(AppPrefs.getAppTools(activity).getVideoPlayerJs())) {
                        mWebView.loadUrl(AppPrefs.getAppTools(activity).getVideoPlayerJs());
                    }
                }else if(videoAutoClickMode == 4||videoAutoClickMode==6){
                    // Installs a one-second interval that calls videoAutoClick through the
                    // getImageData bridge once the poster element shows as block with a non-empty
                    // image source.
                    String jscode="javascript:void ((function(){var a=setInterval(\"if (window.getComputedStyle(document.getElementsByClassName('x-video-poster')[0], null).display == 'block' && document.getElementsByClassName('x-video-poster')[0].getElementsByTagName('img')[0].getAttribute('src') != '' ) {window.getImageData.videoAutoClick()}\",1000)}()));";
                    mWebView.loadUrl(jscode);
                }
            }
            if (newProgress > 10 && !cleanAdsInjected) {
                cleanAdsInjected = true;
                mWebView.loadUrl(AppPrefs.getAppTools(activity).getCleanAdsJs());
            }
            // Only a full load hides the bar and shows the page; with tag 1401 jsCode also runs
            // automatically, but only while the WebView is visible.
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);
                onPageReady(true);
                if (startActivityTag == 1401) {
                    if (mWebView.getVisibility() == View.VISIBLE) {
                        if (jsCode != null && !jsCode.isEmpty()) {
                            mWebView.loadUrl(jsCode);
                        }
                    }
                }
            } else {
                mProgress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleText(title);
        }

        // The orientation change and hiding of the WebView happen before the duplicate check, so a
        // second request while fullscreen is refused through its callback and the current
        // fullscreen state stays in place.
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mWebView.setVisibility(View.INVISIBLE);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            customView = view;
            customViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
            ((QuizUpBaseActivity) activity).hideActionBar();
            // The bars are hidden only in the layout where they were shown in the first place.
            if (!hideBottomMenu) {
                buttomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onHideCustomView() {
            // Returns at once when not fullscreen, so repeated calls from exitFullscreen or the
            // WebView do nothing.
            if (customView == null) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            video_fullView.removeView(customView);
            customView = null;
            video_fullView.setVisibility(View.GONE);
            // Tells the WebView the custom view is gone so playback leaves fullscreen on its side.
            customViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
            // Restores the action bar state chosen in onCreateView: visible only in
            // hide-bottom-menu mode.
            if (hideBottomMenu) {
                ((QuizUpBaseActivity) activity).showActionBar();
            } else {
                ((QuizUpBaseActivity) activity).hideActionBar();
            }

            if (!hideBottomMenu) {
                buttomLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // Answers any older pending request with null before replacing it, so no callback is
            // left without a value.
            if (LinkWebViewFragment.this.filePathCallback != null) {
                LinkWebViewFragment.this.filePathCallback.onReceiveValue(null);
                LinkWebViewFragment.this.filePathCallback = null;
            }
            LinkWebViewFragment.this.filePathCallback = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                // Request code 100 is the one onActivityResult routes back to filePathCallback.
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                LinkWebViewFragment.this.filePathCallback = null;
                Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show();
                // Returning false after clearing the callback tells the WebView the chooser was
                // not shown.
                return false;
            }
            return true;
        }
    };

    /**
     * The flag is not read: the bottom button is always enabled and the WebView shown.
     */
    private void onPageReady(boolean isReady) {
        bottomButton.setEnabled(true);
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: prepareUrl sets currentUrl and loads the rules, user-agent hosts and script
     * before setupWebView starts the first load with them.
     */
    private void initViews() {
        updateBottomLayout();
        prepareUrl();
        onPageReady(!TextUtils.isEmpty(currentUrl));
        setupWebView();
        // The launching intent is reused as the carrier for sendResult's extras.
        resultIntent = activity.getIntent();
        ((QuizUpBaseActivity) activity).hideSoftInput();
        // The "hide_menu" extra gives the same reduced layout as the hide-bottom-menu argument.
        if (activity.getIntent().getBooleanExtra("hide_menu", false)) {
            ((QuizUpBaseActivity) activity).showActionBar();
            topLayout.setVisibility(View.GONE);
            buttomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the current user agent at semicolons and adds the token after the second-to-last
     * part. Example: "A; B; C" gives "A;", then " B" plus the token and ";", then " C", so "A; B
     * MicroMessenger/5.2.380; C". A string with no semicolon passes through unchanged. The result
     * is cached, so it keeps whatever string the settings held on the first call.
     */
    private String getUserAgent() {
        if (TextUtils.isEmpty(cachedUserAgent)) {
            String[] das = mWebView.getSettings().getUserAgentString().split(";");
            String ua = "";
            for (int i = 0; i < das.length; i++) {
                if (i == das.length - 1) {
                    ua = ua + das[i];
                } else if (i == das.length - 2) {
                    ua = ua + das[i] + " MicroMessenger/5.2.380;";
                } else {
                    ua = ua + das[i] + ";";
                }
            }
            cachedUserAgent = ua;
        }
        return cachedUserAgent;
    }

    private void applyUserAgent(String url) {
        if (!TextUtils.isEmpty(url) && wxHeadUrl != null && !wxHeadUrl.isEmpty()) {
            List<String> lstHeadUrl = Arrays.asList(TextUtils.split(wxHeadUrl, ","));
            if (lstHeadUrl != null && lstHeadUrl.size() > 0) {
                if (url.startsWith("http://")) {
                    url = url.substring(7, url.indexOf("/", 7) == -1 ? url.length() : url.indexOf("/", 7));
                } else if (url.startsWith("https://")) {
                    url = url.substring(8, url.indexOf("/", 8) == -1 ? url.length() : url.indexOf("/", 8));
                } else if (url.contains("/")) {
                    url = url.substring(0, url.indexOf("/"));
                }
                if (lstHeadUrl.contains(url)) {
                    mWebView.getSettings().setUserAgentString(getUserAgent());
                    return;
                }
            }
        }
        // Any URL not matched, including an empty one, gets the default suffixed agent.
        mWebView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * Zoom settings follow hideZoomPanel: true turns on zoom support and on-screen controls, while
     * false leaves those off and turns on built-in zoom controls.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        setUrlText(currentUrl);
        mWebView = (WebView) rootView.findViewById(R.id.webView);
        mWebView.setDrawingCacheEnabled(true);
        // Remote content debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings settings = mWebView.getSettings();
        // Built from the stock agent before any change, so applyUserAgent can always fall back to
        // it.
        userAgent = settings.getUserAgentString() + ApiEndpoints.userAgentSuffix;
        settings.setUserAgentString(userAgent);
        settings.setSupportZoom(hideZoomPanel);
        settings.setDisplayZoomControls(hideZoomPanel);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        if (!hideZoomPanel) {
            settings.setBuiltInZoomControls(true);
        }
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page scripts reach the activity object under the name getImageData, the name the
        // injected video polling script calls.
        mWebView.addJavascriptInterface(activity, "getImageData");
        mWebView.clearCache(true);
        // The user agent is applied and the URL rewritten before the first load; with no
        // currentUrl nothing is loaded.
        if (!TextUtils.isEmpty(currentUrl)) {
            applyUserAgent(currentUrl);
            mWebView.loadUrl(applyMatchRules(currentUrl));
        }
        mWebView.requestFocus();
        // Both page start and finish refresh the address field and the back and forward icons, so
        // redirects and history moves stay in step.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                updateNavIcons();
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                updateNavIcons();
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Non-http schemes go to any app that handles ACTION_VIEW, and a failure there is
            // swallowed but still returns true so the WebView does not try the URL. Valid http(s)
            // URLs are rewritten, given their user agent and loaded here, and anything else is
            // left to the WebView by returning false.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                if (UrlUtils.isValidUrl(url)) {
                    String matchedUrl = applyMatchRules(url);
                    applyUserAgent(matchedUrl);
                    view.loadUrl(matchedUrl);
                    if (!TextUtils.isEmpty(matchedUrl)) {
                        setUrlText(matchedUrl);
                    }
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(chromeClient);
    }

    private void prepareUrl() {
        if (TextUtils.isEmpty(searchContent)) {
            searchContent = baseUrl;
        }
        if (!TextUtils.isEmpty(searchContent)) {
            if (!searchContent.toLowerCase().startsWith("http") && searchContent.toLowerCase().startsWith("www.")) {
                searchContent = "http://" + searchContent;
            }
            if (UrlUtils.isValidUrl(searchContent)) {
                currentUrl = searchContent;
            } else {
                currentUrl = UrlUtils.buildUrl(baseUrl + searchContent);
            }
        }
        AppToolsInfo info = AppPrefs.getAppTools(activity);
        jsCode = info.getJs();
        // The stored array is wrapped as a fixed list, and null means no rewrite rules.
        matchUrls = info.getMatchUrlList() != null ? Arrays.asList(info.getMatchUrlList()) : null;
        wxHeadUrl = info.getWxHeadUrl();
    }


    /**
     * The content bottom layout is hidden in both branches; only the browser bar depends on
     * hideBottomMenu.
     */
    private void updateBottomLayout() {
        if (hideBottomMenu) {
            buttomLayout.setVisibility(View.GONE);
            contentBottonLayout.setVisibility(View.GONE);
        } else {
            buttomLayout.setVisibility(View.VISIBLE);
            contentBottonLayout.setVisibility(View.GONE);
        }
    }

    Intent resultIntent;

    /**
     * Takes src, w and h from the first image object, where the opt calls give "" or 0 for missing
     * keys; with no images, imageUrl keeps its previous value. Tag 120 returns everything with
     * result code 130 and finishes the activity, and any other tag passes it to feedCallback.
     */
    private void sendResult() {
        int w = 0;
        int h = 0;
        if (imageArray != null && imageArray.length() > 0) {
            imageUrl = imageArray.optJSONObject(0).optString("src");
            w = imageArray.optJSONObject(0).optInt("w");
            h = imageArray.optJSONObject(0).optInt("h");
        }
        if (startActivityTag == 120) {
            resultIntent.putExtra("image_url", imageUrl);
            resultIntent.putExtra("w", w);
            resultIntent.putExtra("h", h);
            resultIntent.putExtra("page_url", mWebView.getUrl());
            resultIntent.putExtra("web_page_title", webPageTitle);
            resultIntent.putExtra("extra_contents", extraContents);
            resultIntent.putExtra("videoAutoClick", videoAutoClickMode);
            activity.setResult(130, resultIntent);
            activity.finish();
        } else {
            feedCallback.onFeedInfo(mWebView.getUrl(), imageUrl, w, h, extraContents, webPageTitle);
        }
    }

    private FeedCallback feedCallback;

    public interface FeedCallback {
        void onFeedInfo(String url, String imgUrl, int w, int h, String extraContents, String webPageTitle);
    }

    /**
     * Parse failures are only logged, so sendResult still runs with whatever values were already
     * set. The ext value becomes text through toString, so a JSON object arrives as JSON text.
     * sendResult is posted to the UI thread, so callers on other threads can use this too.
     */
    public void onShareInfo(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            webPageTitle = jsonObject.optString("keyword");
            imageArray = jsonObject.optJSONArray("image");
            Object ext = jsonObject.opt("ext");
            if (ext != null) {
                extraContents = ext.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendResult();
            }
        });
    }

    private void goForwardPage() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    private void goBackPage() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    /**
     * Selected icons mean that history in that direction exists.
     */
    private void updateNavIcons() {
        setUrlText(mWebView.getUrl());
        if (mWebView.canGoBack()) {
            mRetreatIV.setImageResource(R.drawable.toolbar_retreat_sel);
        } else {
            mRetreatIV.setImageResource(R.drawable.toolbar_retreat);
        }
        if (mWebView.canGoForward()) {
            mAdvanceIV.setImageResource(R.drawable.toolbar_advance_sel);
        } else {
            mAdvanceIV.setImageResource(R.drawable.toolbar_advance);
        }
    }

    @Override
    @OnClick({R.id.add_feed_advance, R.id.add_feed_retreat, R.id.add_feed_go, R.id.add_feed_content,
            R.id.add_feed_html, R.id.add_feed_question, R.id.add_feed_back, R.id.add_feed_bottom_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_feed_back:
                activity.finish();
                break;
            case R.id.add_feed_advance:
                goForwardPage();
                break;
            case R.id.add_feed_retreat:
                goBackPage();
                break;
            case R.id.add_feed_go:
                submitSearch();
                break;
            // Ignored while the WebView is gone; after one run the button is disabled for the life
            // of this view, so the script runs at most once per button.
            case R.id.add_feed_html:
                if (mWebView.getVisibility() == View.GONE) return;
                if (jsCode != null && !jsCode.isEmpty()) {
                    mWebView.loadUrl(jsCode);
                }
                rootView.findViewById(R.id.add_feed_html).setEnabled(false);
                break;
            // Reloads the page's original URL through the rewrite rules and the per-host user
            // agent.
            case R.id.add_feed_bottom_button:
                String url = applyMatchRules(mWebView.getOriginalUrl());
                applyUserAgent(url);
                mWebView.loadUrl(url);
                break;
            // The content and question screens both receive the current page URL as explain_url,
            // plus feedInfo when the intent supplied it.
            case R.id.add_feed_content:
                Intent intent = new Intent(activity, SendContentActivity.class);
                if (feedInfo != null) {
                    intent.putExtra("new_feed_info", feedInfo);
                }
                intent.putExtra("explain_url", mWebView.getUrl());
                startActivity(intent);
                break;
            case R.id.add_feed_question:
                Intent questionintent = new Intent(activity, CreateQuestionActivity.class);
                if (feedInfo != null) {
                    questionintent.putExtra("new_feed_info", feedInfo);
                }
                questionintent.putExtra("explain_url", mWebView.getUrl());
                questionintent.putExtra("type", 1);
                startActivity(questionintent);
                UmengHelper.onQuizEvent(activity, "EVENT_CREATE_QUESTION");
                break;

        }
        if (view == btm) {
            ToastUtils.showToast(activity, "分享框");
        }
    }

    private void submitSearch() {
        String url = mEditText.getText().toString();
        if (!TextUtils.isEmpty(url)) {
            ((QuizUpBaseActivity) activity).hideSoftInput();
            if (UrlUtils.isValidUrl(url)) {
                currentUrl = url;
            } else {
                if (!TextUtils.isEmpty(baseUrl)) {
                    currentUrl = UrlUtils.buildUrl(baseUrl + url);
                } else {
                    currentUrl = "http://" + url;
                }
            }
            mWebView.loadUrl(applyMatchRules(currentUrl));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns early when no page has loaded, before the prefix check.
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            return;
        }
        // Only pages under this host prefix toggle the action bar with orientation: hidden in
        // landscape, shown in portrait.
        if (mWebView.getUrl().startsWith("http://GroupMemberActivity.youku.com")) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((QuizUpBaseActivity) activity).hideActionBar();
            } else {
                ((QuizUpBaseActivity) activity).showActionBar();
            }
        }
    }

    /**
     * Must run before onCreateView, which builds the layout from the flags read here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUrl = getArgs().getString("url");
        searchContent = getArgs().getString("search_content");
        startActivityTag = getArgs().getInt("start_activity_tag");
        hideBottomMenu = getArgs().getBoolean("hide_bottom_menu", false);
        hideAddFeedMenu = getArgs().getBoolean("hide_add_feed_menu", false);
        hideZoomPanel = getArgs().getBoolean("hide_zoom_panel", false);
    }

    /**
     * Binds the views, reads the video mode from the activity intent, chooses the layout, and
     * calls initViews last because it needs the bound views and argument flags.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_link_webview, null);
        this.activity = getActivity();
        this.unbinder = ButterKnife.bind(this, rootView);
        bottomButton.setOnClickListener(this);
        videoAutoClickMode = activity.getIntent().getIntExtra("videoAutoClick", 0);
        // In hide-bottom-menu mode the title and feedInfo come from the activity intent, and
        // feedInfo is then passed on by the content and question buttons.
        if (hideBottomMenu) {
            ((QuizUpBaseActivity) activity).showActionBar();
            topLayout.setVisibility(View.GONE);
            buttomLayout.setVisibility(View.GONE);
            setTitleText(UrlUtils.formatText(activity.getIntent().getStringExtra("title")));
            Serializable feedInfoExtra = activity.getIntent().getSerializableExtra("new_feed_info");
            if (feedInfoExtra != null) {
                feedInfo = ((NewFriendFeedInfo) feedInfoExtra);
            }
        } else {
            ((QuizUpBaseActivity) activity).hideActionBar();
        }
        mAddFeedLl.setVisibility(hideAddFeedMenu ? View.GONE : View.VISIBLE);
        initViews();
        return rootView;
    }

    /**
     * Detaches the WebView before blanking, stopping and destroying it, and removes both clients
     * so no callback reaches a destroyed view; the view bindings are released last.
     */
    @Override
    public void onDestroyView() {
        if (video_fullView != null) {
            video_fullView.removeAllViews();
        }
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the app, not only this one;
     * onResume resumes both.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    public boolean isCustomViewShown() {
        return customView != null;
    }

    /**
     * When no video is fullscreen, onHideCustomView returns early, so only the portrait lock here
     * takes effect.
     */
    public void exitFullscreen() {
        chromeClient.onHideCustomView();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Back leaves fullscreen video first, then steps back through page history, and finishes the
     * activity only when neither applies.
     */
    public void handleBack() {
        if (isCustomViewShown()) {
            exitFullscreen();
        } else if (mWebView.canGoBack()) {
            goBackPage();
        } else {
            activity.finish();
        }
    }

    /**
     * Saves the fetched tools and refreshes the cached fields in order; an exception is logged and
     * stops the remaining assignments, which keep their earlier values.
     */
    @Override
    public void onResponseSucceed(Response<AppToolsInfo> response) {
        if (response != null && !TextUtils.isEmpty(response.dataString)) {
            try {
                AppPrefs.saveAppTools(activity, response.parsedData);
                jsCode = response.parsedData.getJs();
                matchUrls = Arrays.asList(response.parsedData.getMatchUrlList());
                wxHeadUrl = response.parsedData.getWxHeadUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        // Gives the base class no title; the page title is set through setTitleText instead.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 120 and 4 go to the picture-and-text dialog when one exists.
        if (requestCode == 120) {
            if (editDialog != null) {
                editDialog.onActivityResult(requestCode, resultCode, data, activity);
            }
        } else if (requestCode == 4) {
            if (editDialog != null) {
                editDialog.onActivityResult(requestCode, resultCode, data, activity);
            }
        } else if (requestCode == 1000) {
            // Passes result 1001 through to the launching activity and finishes it.
            if (resultCode == 1001) {
                activity.setResult(1001);
                activity.finish();
            }
        } else if (requestCode == 100) {
            // Null data means the chooser was cancelled, and the pending callback gets null so the
            // page can ask again.
            if (data != null) {
                // 小于5.0
                if (Build.VERSION.SDK_INT < 21)
                {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(data.getData());
                        fileCallback = null;
                    }
                }
                else
                {
                    if(filePathCallback==null){
                        return;
                    }
                    // parseResult gives null when resultCode is not RESULT_OK, so a cancelled pick
                    // still answers the callback.
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    filePathCallback = null;
                }

            } else {
                if (Build.VERSION.SDK_INT < 21)
                {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                }
                else
                {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            }
        }
    }

    // Simulates a tap near the top of the page to start video playback
    @JavascriptInterface
    public void videoAutoClick() {
        // Acts only in modes 4 and 6, the modes whose injected polling script calls this. The tap
        // lands at the horizontal centre, status bar height plus 150 dp down; on a 1080-pixel-wide
        // screen x is 540.
        if(videoAutoClickMode==4||videoAutoClickMode==6) {
            int x= DeviceHelper.getScreenWidth(activity)/2;
            int  y= DeviceHelper.getStatusBarHeight(activity)+DeviceHelper.dpToPx(activity,150.0F);
            AppLogger.warning("click",x+"----"+y);
            // A DOWN and an UP at the same time and position make the WebView treat it as a single
            // tap.
            mWebView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),SystemClock.uptimeMillis(),MotionEvent.ACTION_DOWN ,x,y, 0));
            mWebView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),SystemClock.uptimeMillis(),MotionEvent.ACTION_UP ,x,y, 0));
        }

    }
}
