/*
 * Exposes one method, onTest, to WebView JavaScript; it shows a fixed toast through the
 * application instance rather than the bridge's context.
 */
package com.brireno.drfun.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.ui.ToastUtils;

public class TestBridge extends WebBridge {

    public TestBridge(Context context, WebView webView) {
        super(context, webView);
    }

    @JavascriptInterface
    public void onTest() {
        ToastUtils.showToast(QuizUpApplication.getInstance(), "hahaha");
    }
}
