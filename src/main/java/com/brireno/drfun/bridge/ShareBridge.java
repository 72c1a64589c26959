/*
 * Exposes share and navigation actions to page JavaScript running in a WebView. onRequestShare
 * picks a path from the platform string. For QQ it fills a Bundle and hands it straight to
 * ShareHelper. For WeChat chat or moments it first loads the share image through the Fresco
 * pipeline, and only builds and sends the WeChat message once the decoded bitmap, or a failure,
 * arrives on the UI thread. Both paths log an analytics event before sharing and cast the bridge's
 * context to Activity, so the bridge must be created with an Activity.
 */
package com.brireno.drfun.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.CurrentActivityHolder;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareBridge extends WebBridge {

    public ShareBridge(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * Called from page script. Platform matching ignores case: "qq", "wx" and "pyq" are handled,
     * and any other value does nothing. platform must not be null, since equalsIgnoreCase is
     * called on it.
     */
    @JavascriptInterface
    public void onRequestShare(String title, String pickey, String jumpUrl, String platform) {
        if (platform.equalsIgnoreCase("qq")) {
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, jumpUrl);
            // A non-empty pickey is expanded with BitmapUtils.getFullUrl, while an empty or null
            // one falls back to a fixed logo path, so the QQ bundle always carries an image URL.
            if (!TextUtils.isEmpty(pickey)) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, BitmapUtils.getFullUrl(pickey));
            } else {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "resource/icon/logo.png");
            }

            // The summary is always the invite text from resources, whatever the page passed.
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, context.getString(R.string.invite_text));

            // The event is logged before ShareHelper runs, so it counts share requests rather than
            // confirmed shares.
            UmengHelper.onEventWithParams(((Activity) context), "TASK_INVITE_SHARE", "分享方式", "QQ");
            ShareHelper.shareToQQ((Activity) context, true, 18, params);
        } else if (platform.equalsIgnoreCase("wx") || platform.equalsIgnoreCase("pyq")) {
            // WeChat takes thumbnail bytes rather than an image URL, so the image is fetched and
            // decoded locally before the message is built.
            Uri uri = Uri.parse(BitmapUtils.getFullUrl(pickey));
            ImageDecodeOptions bDecodeOptions = ImageDecodeOptions.newBuilder().build();
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            builder.setImageDecodeOptions(bDecodeOptions);
            builder.setAutoRotateEnabled(true);
            // FULL_FETCH lets the request go to the network when the image is in no cache, and
            // progressive rendering is off so only the final image is decoded.
            builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
            builder.setProgressiveRenderingEnabled(false);
            // Decoding is downsampled toward 160 by 160, which keeps the bitmap small before
            // toSmallJpegBytes compresses it further.
            builder.setResizeOptions(new ResizeOptions(160, 160));
            ImageRequest request = builder.build();

            // The bridge itself is passed as the caller context of the image request.
            com.facebook.datasource.DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(request, this);
            // The callbacks run on the UI thread through UiThreadImmediateExecutorService. The
            // toast and the share calls therefore happen there, even though this method is entered
            // on the JavaScript bridge thread.
            dataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
                // Fresco releases the bitmap once this callback returns, so it is turned into JPEG
                // bytes here instead of being kept.
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    AppLogger.info("drfun_", "获取到 bitmap 了：" + (bitmap != null));
                    WXMediaMessage wxMessage = new WXMediaMessage();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = jumpUrl;
                    wxMessage.mediaObject = webpage;
                    // An empty or null title falls back to the app name, while the description is
                    // the invite text in both cases.
                    if (TextUtils.isEmpty(title)) {
                        wxMessage.title = context.getString(R.string.app_name);
                    } else {
                        wxMessage.title = title;
                    }
                    wxMessage.description = context.getString(R.string.invite_text);
                    // The fallback drawable is cast to BitmapDrawable, so that resource must
                    // decode to a plain bitmap drawable.
                    if (bitmap == null) {
                        // 没有拿到图片时使用默认图片
                        wxMessage.setThumbImage(((BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_ggl_normal)).getBitmap());
                    } else {
                        byte[] bytes = BitmapUtils.toSmallJpegBytes(bitmap);
                        wxMessage.thumbData = bytes;
                    }
                    // The outer branch admits only "wx" and "pyq", so this else path is always
                    // "pyq", which goes to the timeline instead of a chat session.
                    if (platform.equalsIgnoreCase("wx")) {
                        UmengHelper.onEventWithParams(((Activity) context), "TASK_INVITE_SHARE", "分享方式", "微信");
                        ShareHelper.shareToWeixinSession((Activity) context, 32, wxMessage);
                    } else {
                        UmengHelper.onEventWithParams(((Activity) context), "TASK_INVITE_SHARE", "分享方式", "朋友圈");
                        ShareHelper.shareToWeixinTimeline((Activity) context, 33, wxMessage);
                    }

                }

                // On failure no WeChat message is built or sent, and the user sees only a toast
                // built from the WebView's context.
                @Override
                protected void onFailureImpl(com.facebook.datasource.DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                    ToastUtils.showToast(webView.getContext(), webView.getContext().getString(R.string.get_image_capture_timeout));
                }
            }, UiThreadImmediateExecutorService.getInstance());
        }
    }

    /**
     * Opens url through DeepLinkRouter from whatever activity CurrentActivityHolder reports, not
     * from this bridge's own context.
     */
    @JavascriptInterface
    public void onRouteTo(String url) {
        DeepLinkRouter.getInstance().open(CurrentActivityHolder.getInstance().getActivity(), url, null, false);
    }

    /**
     * Shows the received URL to the user as a toast.
     */
    @JavascriptInterface
    public void onSharePic(String qrCodeUrl) {
        ToastUtils.showToast(webView.getContext(), "qrCodeUrl is " + qrCodeUrl);
    }
}
