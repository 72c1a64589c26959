/*
 * Shows a web page built from the current user's uidStr in a WebView with JavaScript on, a marked
 * user agent and a Java object exposed to the page as dada. Any navigation the page starts opens
 * in WebViewActivity rather than in this view. A progress strip grows as the page loads. Calls
 * from the page come in through JsBridge and are posted to the handler. When audio playback ends,
 * the page is told by a call to its playComplete function.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;
import com.brireno.drfun.R;

public class SquareMatchFragment extends QuizUpBaseFragment<Void> {
    private final Logger logger = Logger.getLogger(SquareMatchFragment.class);
    /**
     * Created with this fragment, on the thread that builds it; it moves bridge calls off the
     * WebView's JavaScript thread.
     */
    private final Handler handler = new Handler();

    private WebView webView;
    View progressBar;
    private String url = null;

    AudioPlayerRecorder audioPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd3_activity_squrematch, null);
        //此view是进度条
        progressBar = view.findViewById(R.id.progress);
        url = ApiEndpoints.getSquareMatchUrl(AppPrefs.getMyUser(getActivity()).uidStr);
        webView = ((WebView) view.findViewById(R.id.webviewMatch));
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 标记UA，以便区分
        String recordedUserAgent = webSettings.getUserAgentString();
        // Appends the suffix to the WebView's default user agent rather than replacing it.
        webSettings.setUserAgentString(recordedUserAgent + ApiEndpoints.USER_AGENT_SUFFIX);

        //增加可以调用Java方法的接口,用于js调用java方法
        webView.addJavascriptInterface(new JsBridge(), "dada");
        webView.loadUrl(url);
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AppLogger.info("WebViewActivity", url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);

                getActivity().startActivityFromFragment(SquareMatchFragment.this, intent, 1118);
                return true;
            }
        });

        //进度条显示和消失
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The strip width is the screen width split into 100 integer steps, times the
                // percent. On a 1080-pixel screen each step is 10 pixels, so 45 percent gives 450
                // pixels. At 100 the strip is hidden.
                int progressWidth = dm.widthPixels / 100;
                ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
                lp.width = progressWidth * newProgress;
                progressBar.setLayoutParams(lp);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Registers a callback with no overrides on the shared router; onDestroy clears it again.
        DeepLinkRouter.getInstance().setCallback(userSessionListener);
        audioPlayer = AudioPlayerRecorder.getInstance(getActivity());
        // The player comes from AudioPlayerRecorder.getInstance, and its events go to
        // playerListener.
        audioPlayer.setListener(playerListener);
        return view;
    }

    DeepLinkRouter.RouteCallback userSessionListener = new DeepLinkRouter.RouteCallback() {};

    /*--------------------------------------Layout生命周期--------------------------------------*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        DeepLinkRouter.getInstance().setCallback(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, the page is told that playback is complete and the player is halted.
        webView.loadUrl("javascript:playComplete()");
        audioPlayer.stopPlaying();
    }


    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    /**
     * js将调java事件的方法注册为 dada
     */
    public class JsBridge {

        @JavascriptInterface
        public void jumpTo(final String url) {
            logger.debug("jumpTo:" + url);
            if (!TextUtils.isEmpty(url)) { //判断传回的参数是否为空
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        getActivity().startActivity(intent);
                    }
                });
            }
        }

        @JavascriptInterface
        public void clickOnAndroid() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:wave()");
                }
            });
        }
    }

    AudioPlayerRecorder.AudioListener playerListener = new AudioPlayerRecorder.AudioListener() {
        @Override
        public void onRecordFailed() {
        }

        @Override
        public void onPlayFailed() {
        }

        @Override
        public void onPlayCompleted() {
            // When playback finishes, the page's playComplete runs and SoundManager resumes the
            // background music.
            webView.loadUrl("javascript:playComplete()");
            SoundManager.getInstance(getActivity()).resumeMusic();
        }

        @Override
        public void onStopFailed() {
        }
    };
}
