/*
 * Exposes a page-init handler and a purchase-success handler to WebView JavaScript; both bodies
 * are empty, so calls from the page do nothing.
 */
package com.brireno.drfun.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class PurchaseBridge extends WebBridge {

    public PurchaseBridge(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * Js初始化WebView完成回调
     */
    @JavascriptInterface
    public void onInit(String value) {

    }

    /**
     * js页面支付成功回调
     */
    @JavascriptInterface
    public void onBuySuccess(String value) {

    }
}
