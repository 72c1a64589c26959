/*
 * Static helpers send content to WeChat, QQ and Weibo. WeChat shares build a WXMediaMessage and
 * send it through an IWXAPI created on each call. The mini-program path may first fetch a cover
 * image with Fresco, and falls back to a bundled drawable thumbnail when there is none or the
 * fetch fails. QQ shares go either through a direct ACTION_SEND intent to the QQ app or through
 * the Tencent SDK, whose listener posts a ShareResultEvent after a successful response for certain
 * share types. Weibo shares go through WeiboShareActivity or the activity's WeiboLoginHelper.
 */
package com.brireno.drfun.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.WeiboShareActivity;
import com.brireno.drfun.analytics.WeChatConstants;
import com.brireno.drfun.analytics.WeiboLoginHelper;
import com.brireno.drfun.event.ShareResultEvent;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.log.Logger;
import com.brireno.util.AppLogger;
import com.brireno.drfun.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

    private static final Logger logger = Logger
            .getLogger(ShareHelper.class);

    /**
     * Decodes the bundled drawable, scales it to 100x100 and returns PNG bytes. The decoded source
     * is recycled once the scaled copy exists.
     */
    private static byte[] loadThumb(Context context) {
        Bitmap wxThumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mini_program_use_index_share_shadow);
        byte[] thumbData = BitmapUtils.toPngBytes(Bitmap.createScaledBitmap(wxThumbBitmap, 100, 100, true), true);
        wxThumbBitmap.recycle();
        return thumbData;
    }

    /**
     * Same 100x100 PNG conversion for a given bitmap, which is recycled afterwards, so it must not
     * be used again. context is not read.
     */
    private static byte[] compressThumb(Context context, Bitmap wxThumbBitmap) {
        byte[] thumbData = BitmapUtils.toPngBytes(Bitmap.createScaledBitmap(wxThumbBitmap, 100, 100, true), true);
        wxThumbBitmap.recycle();
        return thumbData;
    }

    /**
     * Appends the current epoch milliseconds, giving "miniProgram" followed by the millisecond
     * count. A null prefix yields the digits alone.
     */
    private static String withTimestamp(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * The page URL travels as the "text" extra and the image URL as shareUrl. The thumbnail is
     * added as full-quality PNG bytes only when present. Always returns an empty string.
     */
    public static String shareWeibo(QuizUpBaseActivity<?> activity, String title, String webpageUrl, Bitmap thumbBitmap, String thumbImageUrl, int shareType) {
        Intent intent = new Intent(activity, WeiboShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", webpageUrl);
        if (thumbBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            intent.putExtra("thumbBitmap", baos.toByteArray());
        }
        intent.putExtra("shareUrl", thumbImageUrl);
        intent.putExtra("shareType", shareType);
        activity.startActivity(intent);
        return "";
    }

    public static void shareMiniProgram(Context context, String webpageUrl, String username, String path, String title
            , String description, String thumbUrl, Boolean shareToLirary, int miniprogramType) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // TextUtils.isEmpty already covers null, so null and "" both take the fallback link.
        if (webpageUrl == null || TextUtils.isEmpty(webpageUrl)) {
            miniProgramObject.webpageUrl = "https://share.example"; // 兼容低版本的网页链接
        } else {
            miniProgramObject.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        }
        miniProgramObject.miniprogramType = miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = username;     // 小程序原始id
        miniProgramObject.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;                    // 小程序消息title
        msg.description = description; // 小程序消息desc
        // Without thumbUrl the request is sent at once with the bundled thumbnail. Otherwise
        // sending waits for the image fetch, and this method returns before anything is sent.
        if (TextUtils.isEmpty(thumbUrl)) {
            msg.thumbData = loadThumb(context);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = withTimestamp("miniProgram");
            req.message = msg;
            req.scene = 0;
            IWXAPI api;
            String wxAppId = "YOUR_WECHAT_APP_ID";
            api = WXAPIFactory.createWXAPI(context, wxAppId);
            api.registerApp(wxAppId);
            api.sendReq(req);
        } else {
            Uri uri = Uri.parse(BitmapUtils.getFullUrl(thumbUrl));
            com.facebook.imagepipeline.common.ImageDecodeOptions decodeOptions = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder().build();
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            builder.setImageDecodeOptions(decodeOptions);
            builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
            builder.setProgressiveRenderingEnabled(false);
            // Decoding is capped near 320x320, and compressThumb later scales the result to
            // 100x100.
            builder.setResizeOptions(new ResizeOptions(320, 320));  // 封面图最大 320x320
            ImageRequest request = builder.build();

            // The executor passed to subscribe delivers both callbacks on the UI thread.
            DataSource<CloseableReference<CloseableImage>> dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, context);
            dataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    AppLogger.info("drfun_", "获取到 bitmap 了：" + (bitmap != null));
                    // A copy of the fetched bitmap is recycled by compressThumb after scaling.
                    msg.thumbData = bitmap == null ? loadThumb(context) : compressThumb(context, bitmap.copy(Bitmap.Config.ARGB_8888, false));
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = withTimestamp("miniProgram");
                    req.message = msg;
                    req.scene = 0;
                    IWXAPI api;
                    String wxAppId = "YOUR_WECHAT_APP_ID";
                    api = WXAPIFactory.createWXAPI(context, wxAppId);
                    api.registerApp(wxAppId);
                    api.sendReq(req);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    msg.thumbData = loadThumb(context);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = withTimestamp("miniProgram");
                    req.message = msg;
                    req.scene = 0;
                    IWXAPI api;
                    String wxAppId = "YOUR_WECHAT_APP_ID";
                    api = WXAPIFactory.createWXAPI(context, wxAppId);
                    api.registerApp(wxAppId);
                    api.sendReq(req);
                }
            }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
        }
    }

    /**
     * The output Uri wins. Otherwise localPathUri is wrapped as a file Uri, and if both are null
     * the stream extra is null. NEW_TASK is required when starting an activity from a context that
     * is not an Activity.
     */
    public static void shareToQq(Context context, Uri output, String localPathUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setType("image/*");
        if (output != null) {
            intent.putExtra(Intent.EXTRA_STREAM, output);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, localPathUri == null ? null : Uri.fromFile(new File(localPathUri)));
        }
        intent.setPackage("com.tencent.mobileqq");
        intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        // Throws ActivityNotFoundException when the QQ component cannot be resolved.
        context.startActivity(intent);
    }

    /**
     * flag true shares to a chat session and false to the timeline. The caller's image is recycled
     * once the 200x200 thumbnail exists, so it must not be reused afterwards.
     */
    public static void shareToWeixin(Activity activity, String type, boolean flag, Bitmap image) {
        String wxAppId = "YOUR_WECHAT_APP_ID";
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(activity, wxAppId);

        WXImageObject imageObject = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap thumbBitmap = Bitmap.createScaledBitmap(image, 200, 200, true);
        image.recycle();
        msg.thumbData = BitmapUtils.toSmallJpegBytes(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: type "img" gives "img" followed by the millisecond count.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * The app id is appended to the app name under appName. Non-feedback shares also set req_type
     * 0, while feedback shares send params unchanged. params must not be null, and the caller's
     * Bundle is modified.
     */
    public static void shareToQQ(Activity activity, boolean isFeedback, int shareType, Bundle params) {
        String mAppid = "YOUR_QQ_APP_ID";
        Tencent mTencent = Tencent.createInstance(mAppid, activity.getApplicationContext());
        params.putString("appName", activity.getResources().getString(R.string.app_name) + mAppid);
        if (isFeedback) {
            mTencent.shareToQQ(activity, params, new QqShareListener(activity, shareType));
        } else {
            params.putInt("req_type", 0);
            mTencent.shareToQQ(activity, params, new QqShareListener(activity, shareType));
        }
    }

    public static void shareToWeixinSession(Activity activity, int shareType, WXMediaMessage msg) {
        sendWeixin(activity, true, shareType, msg);
    }

    /**
     * Shows a toast and returns without sending when WeChat is not installed.
     * WeChatConstants.shareType is recorded only when a request was actually sent.
     */
    private static void sendWeixin(Activity activity, boolean type, int shareType, WXMediaMessage msg) {
        String wxAppId = "YOUR_WECHAT_APP_ID";
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(activity, wxAppId);
        api.registerApp(wxAppId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "微信未安装", Toast.LENGTH_SHORT).show();
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (type) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
        WeChatConstants.shareType = shareType;
    }

    public static void shareToWeixinTimeline(Activity activity, int shareType, WXMediaMessage msg) {
        sendWeixin(activity, false, shareType, msg);
    }

    /**
     * Returns "" without sharing when the activity has no WeiboLoginHelper, and otherwise returns
     * helper.share's result. Every outcome finishes the activity. Only success with share types 17
     * or 75 also posts a ShareResultEvent.
     */
    public static String shareWithCallback(QuizUpBaseActivity<?> activity, String title, String webpageUrl, Bitmap thumbBitmap, String thumbImageUrl, int shareType) {
        WeiboLoginHelper helper = activity.getWeiboManager();
        if (helper == null) {
            return "";
        }
        helper.setCallback(new com.brireno.drfun.analytics.WeiboLoginHelper.LoginCallback() {

            @Override
            public void onSuccess(String token) {
                if (shareType == 17 || shareType == 75) {
                    // A zero delay still queues the post behind the current main-thread work
                    // instead of running it inline.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> QuizUpApplication.getEventBus().post(new ShareResultEvent(shareType)), 0);
                }
                activity.finish();
            }

            @Override
            public void onError(int errorCode, String description) {
                activity.finish();
            }

            @Override
            public void onCancel() {
                activity.finish();
            }
        });
        return helper.share(activity, title, webpageUrl, thumbBitmap, thumbImageUrl);
    }

    /**
     * Handles Tencent SDK callbacks for one share. Only onComplete and onWarning do anything.
     */
    private static class QqShareListener implements IUiListener {

        Activity activity;

        int shareType;

        public QqShareListener(Activity activity, int shareType) {
            this.activity = activity;
            this.shareType = shareType;
            logger.debug("QQ shareType " + shareType);
        }

        @Override
        public void onComplete(Object arg0) {
            logger.debug("QQ onComplete");

            // A non-JSONObject result would throw ClassCastException here.
            JSONObject resp = (JSONObject) arg0;
            handleResponse(resp);
        }

        private void notifyShared() {
            QuizUpApplication.getEventBus().post(new ShareResultEvent(shareType));
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError arg0) {

        }

        @Override
        public void onWarning(int code) {
            logger.warn("QQ warning: " + code);
        }

        protected void handleResponse(JSONObject response) {
            if (response != null) {
                // Starting at -1 makes a missing or non-integer "ret" count as failure.
                int ret = -1;
                try {
                    ret = response.getInt("ret");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (ret == 0) {
                    logger.debug("分享成功 shareType:" + shareType);

                    // Only ret 0 with share type 15, 16, 73 or 74 posts the event, and it is
                    // queued on the main thread.
                    if (shareType == 15 || shareType == 16 || shareType == 73 || shareType == 74) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> notifyShared(), 0);
                    }
                }
            }
        }
    }

}
