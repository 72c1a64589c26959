/*
 * Base for objects exposed to page JavaScript. Each instance is tied to one WebView and its
 * context, owns an HTTP client aimed at the configured API host and port, and gives subclasses
 * runJsOnUiThread for running script back in the page.
 */
package com.brireno.drfun.bridge;

import android.content.Context;
import android.webkit.WebView;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.net.RequestExecutor;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

/**
 * WebView 与 JS 交互的基类
 */
public class WebBridge {

    protected final Context context;

    // 每个WebBridge 对应一个 WebView
    protected final WebView webView;

    // 网络请求客户端，使用配置的域名、端口
    protected RequestExecutor httpClient;

    public WebBridge(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;

        // Each bridge builds its own client from the ApiEndpoints host and port at construction
        // time, and release later cancels it.
        ServerConfig serviceConfig = new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort());
        httpClient = new RequestExecutor<>(context, serviceConfig);
    }

    private void runJavascript(String code) {
        AppLogger.info("drfun_", "runJS:" + code);

        webView.evaluateJavascript(code, null);
    }

    /**
     * 释放网络资源
     */
    public void release() {
        // The null check makes repeated release calls harmless. After release httpClient stays
        // null, so subclasses must not use it again.
        if (httpClient != null) {
            httpClient.cancel();
            httpClient = null;
        }
    }

    protected void runJsOnUiThread(String code) {
        if (webView != null) {
            // WebView calls must be made on its UI thread, so the script is posted there.
            // evaluateJavascript gets no callback, so any result of the script is discarded.
            webView.post(() -> runJavascript(code));
        } else {
            ToastUtils.showToast(context, context.getString(R.string.get_image_capture_timeout));
        }
    }
}
