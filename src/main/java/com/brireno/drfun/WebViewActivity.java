package com.brireno.drfun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.bridge.PayWebBridge;
import com.brireno.drfun.data.BannerShare;
import com.brireno.drfun.fragment.DialogShareFragment;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends QuizUpBaseActivity<Void> {

    private final Logger logger8 = Logger.getLogger(WebViewActivity.class);
    private WebView webView;
    View progressBar3;
    AudioPlayerRecorder audioPlayer;
    /**
     * Built while the activity is constructed on the main thread, so posts run on the main looper;
     * JsBridge uses it to leave the JavaScript callback thread before touching the WebView or
     * starting activities.
     */
    private final Handler mainHandler = new Handler();

    /**
     * Does not download anything in the app; every download link the page offers is handed to the
     * system as an ACTION_VIEW intent for that URL.
     */
    class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            WebViewActivity.this.startActivity(intent);
        }
    }

    /**
     * Set once in onCreate from the launching intent and reused by shareToPlatform as the shared
     * link.
     */
    private String url = null;
    private String pageTitle = "";
    /**
     * True only when the launching intent carried shareFlag 1; the share button and dialog also
     * need mBannerShare to be non-null.
     */
    private boolean shareEnabled = false;
    /**
     * Filled only when shareFlag is 1; if reading the "share" extra throws, it stays null and
     * sharing stays off.
     */
    private BannerShare mBannerShare = null;

    /**
     * Builds one share from mBannerShare and url for the dialog position: 0 and 1 are Weixin
     * session and timeline, 2 and 3 are QQ and QZone, 4 is Weibo; other positions do nothing. An
     * empty title or content falls back to the app name.
     */
    private void shareToPlatform(int position) {
        if (mBannerShare == null)
            return;

        String shareTitle = getResources().getString(
                R.string.app_name);
        Bitmap shareBitmap = null;

        switch (position) {
            // Case 0 has no break, so it falls into case 1; both build the same message, and the
            // position check below picks the target.
            case 0:
                // WeiXin Session
            case 1:
                // WeiXin Timeline
                WXWebpageObject localWXWebpageObject = new WXWebpageObject();
                localWXWebpageObject.webpageUrl = url;
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
                if (TextUtils.isEmpty(mBannerShare.title))
                    localWXMediaMessage.title = shareTitle;
                else
                    localWXMediaMessage.title = mBannerShare.title;
                if (TextUtils.isEmpty(mBannerShare.content))
                    localWXMediaMessage.description = shareTitle;
                else
                    localWXMediaMessage.description = mBannerShare.content;

                // The picture is looked up by picName; onCreate prefetched that same name when it
                // showed the share button, so a null result here means it is not available yet.
                if (!TextUtils.isEmpty(mBannerShare.picName)) {
                    ThumbnailResult thumbnailResult = BitmapUtils.loadCachedImageForAnySize(this, mBannerShare.picName);
                    if (thumbnailResult != null) {
                        shareBitmap = thumbnailResult.getBitmap();
                        localWXMediaMessage.thumbData = BitmapUtils.toSmallJpegBytes(shareBitmap);
                    }
                }
                // With no picture, or none loaded, the launcher icon becomes the thumbnail, so the
                // message always has an image.
                if (shareBitmap == null) {
                    localWXMediaMessage.setThumbImage(((BitmapDrawable) this
                            .getResources().getDrawable(
                                    R.drawable.ic_launcher))
                            .getBitmap());
                }

                // The integer passed with each call is specific to each target and is handed
                // straight to ShareHelper.
                if (position == 0)
                    ShareHelper.shareToWeixinSession(
                            WebViewActivity.this,
                            32, localWXMediaMessage);
                else if (position == 1)
                    ShareHelper.shareToWeixinTimeline(
                            WebViewActivity.this,
                            33, localWXMediaMessage);
                break;
            // Case 2 falls into case 3; the boolean passed to shareToQQ is true for QQ (position
            // 2) and false for QZone (position 3).
            case 2:
                // QQ Share
            case 3:
                // QZone Share
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                if (!TextUtils.isEmpty(mBannerShare.title))
                    params.putString("title", mBannerShare.title);
                else
                    params.putString("title", shareTitle);
                params.putString("targetUrl", url);
                // This sends a full URL built from picName rather than bitmap bytes; with no
                // picName a fixed relative icon path is sent.
                if (!TextUtils.isEmpty(mBannerShare.picName))
                    params.putString("imageUrl", BitmapUtils.getFullUrl(mBannerShare.picName));
                else
                    params.putString("imageUrl", "resource/icon/logo.png");
                if (!TextUtils.isEmpty(mBannerShare.content))
                    params.putString("summary", mBannerShare.content);
                else
                    params.putString("summary", shareTitle);
                if (position == 2)
                    ShareHelper.shareToQQ(WebViewActivity.this, true, 34, params);
                else if (position == 3)
                    ShareHelper.shareToQQ(WebViewActivity.this, false, 35, params);
                break;
            case 4:
                //WeiBo Share
                if (!TextUtils.isEmpty(mBannerShare.picName)) {
                    ThumbnailResult thumbnailResult = BitmapUtils.loadCachedImageForAnySize(this, mBannerShare.picName);
                    if (thumbnailResult != null) {
                        shareBitmap = thumbnailResult.getBitmap();
                    }
                }
                if (shareBitmap == null) {
                    shareBitmap = ((BitmapDrawable) this
                            .getResources().getDrawable(
                                    R.drawable.ic_launcher))
                            .getBitmap();
                }
                // The text takes the form #appname# #title# : content, and an empty title or
                // content leaves its part blank.
                String textObject = "#"+shareTitle+"# #"+(TextUtils.isEmpty(mBannerShare.title)?"":mBannerShare.title)+
                        "# : " + (TextUtils.isEmpty(mBannerShare.content)? "" : mBannerShare.content);
                // Half the URL length is set aside for the link, and the text is cut to fit 140 in
                // total. Example: a 60-character url reserves 30, so a 130-character text (160 >
                // 140) is cut to 110 characters before " " and the full url are added.
                int urlLength = url.length()/2;
                if (textObject.length()+urlLength > 140){
                    int cut = 140-urlLength;
                    if (cut > 0)
                        textObject = textObject.substring(0, cut);
                }

                ShareHelper.shareWeibo(this, shareTitle, textObject + " " + url , shareBitmap,
                        "", 36);
                break;
        }
    }

    /**
     * Back steps through the WebView's history first; only when none is left does the activity
     * finish, returning RESULT_OK with its launching intent.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Registered as "dada". The page calls these methods on a WebView background thread, so each
     * one posts its work to mainHandler.
     */
    public class JsBridge {

        @JavascriptInterface
        public void clickOnAndroid() {
            // Sends a call from the page back into the page: it runs the page's own wave()
            // function.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:wave()");
                }
            });
        }

        @JavascriptInterface
        public void jumpTo(String url) {
            logger8.debug("jumpTo:" + url);
            if (!TextUtils.isEmpty(url)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkRouter.getInstance().open(WebViewActivity.this, url, null, true);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        url = this.getIntent().getStringExtra("url");
        pageTitle = this.getIntent().getStringExtra("title");
        // Only 0 and 1 are handled; any other value leaves shareEnabled false and mBannerShare
        // null.
        int shareFlag = this.getIntent().getIntExtra("shareFlag", 0); // shareEnabled
        progressBar3 = findViewById(R.id.middle);
        logger8.debug("shareFlag="+shareFlag);

        if (shareFlag == 0) {
            shareEnabled = false;
        }
        else if (shareFlag == 1) {
            shareEnabled = true;
            // Any failure reading or casting the serialized extra is swallowed, which leaves
            // mBannerShare null and hides the share button below.
            try {
                mBannerShare = (BannerShare) this
                        .getIntent().getSerializableExtra("share");
            }catch (Exception e){

            }
        }

        if(mBannerShare == null) {
            logger8.debug("mBannerShare==null");
        }

        if (TextUtils.isEmpty(url))
            finish();

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Two bridges are added before the first load so the page can reach both "drfunCommon"
        // (PayWebBridge) and "dada" (JsBridge) from its first script.
        PayWebBridge payWebBridge = new PayWebBridge(activityContext, webView);
        webView.addJavascriptInterface(payWebBridge, "drfunCommon");
        // The app suffix is appended to the WebView's default user agent, not substituted for it,
        // so the server can tell in-app requests apart.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ApiEndpoints.userAgentSuffix);
        webView.addJavascriptInterface(new JsBridge(), "dada");

        webView.loadUrl(url);
        webView.requestFocus();
        webView.setDownloadListener(new ExternalDownloadListener());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AppLogger.info("WebViewActivity", url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("drfun://")) {
                    DeepLinkRouter.getInstance().open(WebViewActivity.this, url, null, false);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Width is one percent of the screen, in whole pixels, times the progress.
                // Example: on a 1080-pixel screen 1080/100 = 10, so 45% gives a 450-pixel strip.
                // Integer division means 100% would be 1000, but the strip is hidden at 100.
                int width = dm.widthPixels / 100;
                ViewGroup.LayoutParams layoutParams = progressBar3
                        .getLayoutParams();
                layoutParams.width = width * newProgress;
                progressBar3.setLayoutParams(layoutParams);
                if (newProgress == 100) {
                    progressBar3.setVisibility(View.GONE);
                } else {
                    progressBar3.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The callback is registered here and cleared in onDestroy, so the router keeps no
        // reference to a finished activity.
        DeepLinkRouter.getInstance().setCallback(jumpListener);
        // AudioPlayerRecorder is shared through getInstance; setting this activity's listener
        // replaces any listener set before.
        audioPlayer = AudioPlayerRecorder.getInstance(WebViewActivity.this);
        audioPlayer.setListener(audioListener);


        setTitle(pageTitle);
        setLeftButtonText(getResources().getString(R.string.back));
        setLeftButtonIcon(R.drawable.action_back);

        // The share button is shown only when sharing is enabled and the banner data arrived.
        // Prefetching the picture here lets shareToPlatform find it later through
        // loadCachedImageForAnySize.
        if (shareEnabled && mBannerShare != null) {
            setRightButtonIcon(R.drawable.btn_share);
            logger8.debug("mBannerShare.title"+mBannerShare.title);
            logger8.debug("mBannerShare.content"+mBannerShare.content);
            logger8.debug("mBannerShare.picName"+mBannerShare.picName);
            List<String> pictureUrls = new ArrayList<String>();
            pictureUrls.add(BitmapUtils.getFullUrl(mBannerShare.picName));
            BitmapUtils.prefetchImages(pictureUrls, null, this);
        } else {
            setRightButtonIcon(-1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeepLinkRouter.getInstance().setCallback(null);
    }

    @Override
    public boolean onHeaderBarRightButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_right){
            if (shareEnabled && mBannerShare != null) {
                FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                DialogShareFragment shareFragment = new DialogShareFragment();
                shareFragment.setTitle(getResources().getString(R.string.share_title));
                shareFragment.setListener(new DialogShareFragment.ShareListener() {
                    @Override
                    public void onShareSelected(int position) {
                        shareToPlatform(position);
                    }
                });
                shareFragment.show(ft, "dialog");
            }
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.loadUrl("javascript:playComplete()");
        audioPlayer.stopPlaying();
    }

    @Override
    public void onResponseSucceed(final Response<Void> response) {

    }

    DeepLinkRouter.RouteCallback jumpListener = new DeepLinkRouter.RouteCallback() {
    };

    /**
     * On completion it notifies the page through playComplete() and resumes SoundManager's music;
     * the three failure callbacks do nothing.
     */
    AudioPlayerRecorder.AudioListener audioListener = new AudioPlayerRecorder.AudioListener() {
        @Override
        public void onPlayCompleted() {
            webView.loadUrl("javascript:playComplete()");
            SoundManager.getInstance(WebViewActivity.this).resumeMusic();
        }

        @Override
        public void onPlayFailed() {

        }

        @Override
        public void onRecordFailed() {

        }

        @Override
        public void onStopFailed() {

        }
    };
}
