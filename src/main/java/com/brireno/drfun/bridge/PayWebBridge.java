/*
 * Connects a store or pay page in a WebView to native code: status bar height, version, closing,
 * sharing, deep-link routing, WeChat or Alipay payment and mini-program sharing. payOrder stores
 * the page's callback, asks the server for an order, then hands it to the WeChat API or runs
 * Alipay's payV2 on a new thread. The Alipay result comes back through handler on the main looper,
 * which maps the status to a code and posts a NamedId on the event bus instead of calling the
 * page. notifyPayResult calls the stored callback with a code and message, so it depends on
 * payOrder having run first.
 */
package com.brireno.drfun.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CurrentActivityHolder;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.event2.NamedId;
import com.brireno.drfun.data.AlipayOrderInfo;
import com.brireno.drfun.data.PayResult;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicData;
import com.brireno.drfun.data.WebShareBean;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppInfo;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayWebBridge extends WebBridge {
    /**
     * Overwritten by each payOrder call, so a result is always reported to the callback of the
     * latest order.
     */
    private String payCallback;
    private final IWXAPI wxApi;
    private Topic topic;
    /**
     * Bound to the main looper so handleMessage runs on the UI thread even though payThread sends
     * the message; messages other than what 1 are ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult result = new PayResult((Map<String, String>) (msg.obj));
                String resultInfo = result.getResult();
                String resultStatus = result.getResultStatus();
                AppLogger.info("drfun_pay", "resultInfo：" + resultInfo + "  resultStatus：" + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                int resultCode;
                String message;
                if (TextUtils.equals(resultStatus, "9000")) {
                    resultCode = 0;
                    message = "支付成功";
                } else {
                    // For example a status of 6001 gives -1, while an unlisted status gives -3
                    // with the raw status and result text in the message.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        resultCode = -1;
                        message = "支付取消";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        resultCode = -2;
                        message = "支付失败";
                    } else {
                        resultCode = -3;
                        message = "错误码：" + resultStatus + "  错误信息：" + resultInfo;
                    }
                }
                // The result leaves as a bus event rather than a JS call, so reaching the page
                // depends on a subscriber calling notifyPayResult.
                QuizUpApplication.getEventBus().post(new NamedId(resultCode, message));
            }
        }
    };

    public PayWebBridge(Context context, WebView webView) {
        super(context, webView);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void notifyPayResult(int resultCode, String message) {
        // 结果信息按 JSON 字符串转义后再传给页面
        String to_js = "javascript:" + payCallback + "(" + resultCode + "," + new Gson().toJson(String.valueOf(message)) + ")";
        runJsOnUiThread(to_js);
    }


    @JavascriptInterface
    public void getStatusBarHeight(String callback){
        // The height is wrapped in single quotes, so the page receives a string, for example
        // callback('72').
        int statusBarHeight = DeviceHelper.getStatusBarHeight(context);
        String to_js = "javascript:" + callback + "('" + statusBarHeight + "')";
        runJsOnUiThread(to_js);
    }

    @JavascriptInterface
    public void getVersion(String callback){
        // Quoted the same way as the status bar height, so the page receives the version as a
        // string.
        String versionName = AppInfo.version;
        String to_js = "javascript:" + callback + "('" + versionName + "')";
        runJsOnUiThread(to_js);
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    @JavascriptInterface
    public void onRequestClose() {
        // When NewMainActivity.isActive is false the main activity is opened instead of finishing,
        // and this activity is left running.
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        } else {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public void onRequestShare(final String title, final String logoUrl, final String link) {
        String fullUrl = BitmapUtils.getFullUrl(logoUrl);
        Uri imageUri = Uri.parse(fullUrl);
        ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder().build();
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(imageUri);
        builder.setImageDecodeOptions(decodeOptions).setAutoRotateEnabled(true).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).setProgressiveRenderingEnabled(false).setResizeOptions(new ResizeOptions(160, 160));
        ImageRequest imageRequest = builder.build();
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> image =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        image.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(final Bitmap bitmap) {
                AppLogger.info("drfun_", "获取到 bitmap 了：" + (bitmap != null));
                final Bitmap copy = (bitmap == null) ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                webView.post(() -> {
                    shareWebPage(title, logoUrl, link, copy);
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
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @JavascriptInterface
    public void onRouteTo(final String targetUrl) {
        if (!TextUtils.isEmpty(targetUrl)) {
            AppLogger.info("drfun_play_game", "targetUrl:" + targetUrl);
            // Routes one of three ways: a drfun questionCreate link with a stored topic opens with
            // that topic, a link with a tidStr query parameter fetches TOPIC_INFO first and opens
            // with the fetched topic, and any other link opens with no extras. An empty URL shows
            // a toast.
            if (topic != null && targetUrl.startsWith("drfun") && targetUrl.contains("questionCreate")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("topic", topic);
                DeepLinkRouter.getInstance().open(CurrentActivityHolder.getInstance().getActivity(), targetUrl, bundle, false);
            } else {
                Uri uri = Uri.parse(targetUrl);
                String mode = "tidStr";
                if (uri.getQueryParameterNames().contains(mode)) {
                    String code = uri.getQueryParameter(mode);
                    Request req = new AuthorizedRequest(context, ApiPaths.TOPIC_INFO);
                    req.addString(mode, code);

                    // A new executor is built for this request from the current server host and
                    // path instead of using httpClient.
                    RequestExecutor executor = new RequestExecutor<>(
                            context,
                            new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPath()));
                    Bundle bundle = new Bundle();
                    executor.post(req, TopicData.class, new BaseRequestCallback<TopicData>(context) {
                        @Override
                        public void onResponseSucceed(Response<TopicData> result) {
                            // When the server returns no body, nothing opens and no message is
                            // shown.
                            if (result.parsedData != null) {
                                AppLogger.info("drfun_", "topic info is " + new Gson().toJson(result.parsedData));
                                bundle.putSerializable("topic", result.parsedData.getTopicInfo());
                                DeepLinkRouter.getInstance().open(CurrentActivityHolder.getInstance().getActivity(), targetUrl, bundle, false);
                            }
                        }
                    });
                } else {
                    DeepLinkRouter.getInstance().open(CurrentActivityHolder.getInstance().getActivity(), targetUrl, null, false);
                }
            }
        } else {
            ToastUtils.showToast(webView.getContext(), webView.getContext().getString(R.string.msg_advise));
        }
    }


    @JavascriptInterface
    public void payOrder(final int payType, final int shopId, final String payCallback) {
        this.payCallback = payCallback;
        AppLogger.info("drfun_pay", "this is start pay");
        Request req = new AuthorizedRequest(context, ApiPaths.PAY_ORDER);
        req.addInt("payType", payType);
        req.addInt("shopId", shopId);

        ServerConfig e = new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPath());
        RequestExecutor<Request, AlipayOrderInfo> executor = new RequestExecutor<>(context, e);
        executor.post(req, AlipayOrderInfo.class, new BaseRequestCallback<AlipayOrderInfo>(context) {
            @Override
            public void onResponseSucceed(Response<AlipayOrderInfo> result) {
                String info = (result.parsedData == null) ? "pay order no!" : "pay order yes!";
                AppLogger.info("drfun_pay", info);
                if (result.parsedData != null) {
                    if (payType == 1) { // 微信支付
                        AppLogger.info("drfun_pay", "this is pay wechat request success");
                        Gson gson = new Gson();
                        try {
                            // The order string is parsed as JSON into a WeChat PayReq; a parse or
                            // send exception is only logged, and the page gets no callback.
                            PayReq req = gson.fromJson(result.parsedData.order, PayReq.class);
                            wxApi.sendReq(req);
                            AppLogger.info("drfun_pay", "api.sendReq yes!");
                        } catch (Exception ex) {
                            AppLogger.info("drfun_pay", "api.sendReq error!");
                        }
                    } else if(payType == 2){ // 支付宝支付
                        AppLogger.info("drfun_pay", "this is pay ali request success");
                        // payV2 returns only after the payment flow ends, so it runs on a new
                        // thread and passes its result map back through handler with what set to
                        // 1.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask((Activity) context);
                                String orderInfo = result.parsedData.order;
                                AppLogger.info("drfun_pay", "orderInfo：" + orderInfo);

                                /**
                                 调用支付接口，获取支付结果
                                 **/
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                handler.sendMessage(msg);
                                AppLogger.info("drfun_pay", "mHandler.sendMessage ok!");
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else {
                    // A missing order body shows the server's message as a toast and never reaches
                    // the payment code.
                    ToastUtils.showToast(context, result.message);
                    AppLogger.info("drfun_pay", "this is pay request other");
                }
            }
        });
    }

    @JavascriptInterface
    public void shareToMiniProgram(String userName, String path, String title, String description, String imageUrl,
                                   String webPageUrl, Boolean miniProgramType, int shareType) {
       // All arguments go to ShareHelper.shareMiniProgram unchanged, with no check here.
       ShareHelper.shareMiniProgram(context, userName, path, title, description, imageUrl, webPageUrl, miniProgramType, shareType);
    }
}
