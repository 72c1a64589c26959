/*
 * Acts on the option picked in the share menu that ShareClickListener opens, reading the question,
 * user and context through that listener. Positions 1 and 2 build a WeChat web-page message, 3 and
 * 4 a QQ share bundle, 5 a Weibo post, 6 copies the share link, 7 opens the report screen and 9
 * asks for confirmation before taking the question offline; other positions do nothing. Every
 * share uses the link from ApiEndpoints.buildQuestionShareUrl with the question's qidStr and the
 * current user's uidStr.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.QuestionReportActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.dialog.OnOptionSelectedListener;
import com.brireno.drfun.fragment.DialogConfirmFragment;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.drfun.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

class ShareDialogCallback
    implements OnOptionSelectedListener
{

    @Override
    public void onOptionSelected(int position)
    {
        String appName = outer.adapter.context.getResources().getString(R.string.app_name);
        // Positions 1 and 2 skip this block and reach the WeChat code at the end; every other
        // position returns from inside it.
        if(position != 1 && position != 2)
        {
            if(position == 3 || position == 4)
            {
                // The bundle carries title, target link, image and summary for
                // ShareHelper.shareToQQ.
                Bundle shareParams = new Bundle();
                shareParams.putInt("req_type", 1);
                shareParams.putString("title", outer.feed.question.getQuestionName());
                shareParams.putString("targetUrl", ApiEndpoints.buildQuestionShareUrl(outer.feed.question.qidStr, outer.adapter.currentUser.uidStr));
                // The image is a thumbnail built from picName, or the bundled logo path when the
                // question has no picture.
                if(!TextUtils.isEmpty(outer.feed.question.picName))
                    shareParams.putString("imageUrl", BitmapUtils.buildThumbnailUrl(outer.adapter.context, outer.feed.question.picName));
                else
                    shareParams.putString("imageUrl", "resource/icon/logo.png");
                // Options are listed in the fixed order A wrong1, B wrong2, C correct, D wrong3,
                // whatever slot order the row shows.
                shareParams.putString("summary", (new StringBuilder()).append(outer.feed.question.getQuestionName()).append("A、").append(outer.feed.question.wrongAnswer1).append("。B、").append(outer.feed.question.wrongAnswer2).append("。C、").append(outer.feed.question.correctAnswer).append("。D、").append(outer.feed.question.wrongAnswer3).toString());
                // Position 4 calls shareToQQ with true and code 18, position 3 with false and code
                // 19.
                if(position == 4)
                {
                    ShareHelper.shareToQQ((Activity)outer.adapter.context, true, 18, shareParams);
                } else
                {
                    if(position == 3)
                        ShareHelper.shareToQQ((Activity)outer.adapter.context, false, 19, shareParams);
                    return;
                }
            } else
            {
                if(position == 5)
                {
                    String link = ApiEndpoints.buildQuestionShareUrl(outer.feed.question.qidStr, outer.adapter.currentUser.uidStr);
                    // The hashtag line includes the topic name when it is set and non-empty,
                    // otherwise an empty tag.
                    String text = (new StringBuilder()).append("#").append(appName).append("#跟我来挑战#").append(outer.feed.question.topic != null && !TextUtils.isEmpty(outer.feed.question.topic.name) ? outer.feed.question.topic.name : "").append("# : ").toString();
                    text = (new StringBuilder()).append(text).append(outer.feed.question.getQuestionName()).toString();
                    text = (new StringBuilder()).append(text).append((new StringBuilder()).append("A、").append(outer.feed.question.wrongAnswer1).append("。B、").append(outer.feed.question.wrongAnswer2).append("。C、").append(outer.feed.question.correctAnswer).append("。D、").append(outer.feed.question.wrongAnswer3).toString()).toString();
                    // keep the post within 140 characters, counting the link as half its length
                    int count = link.length() / 2 + text.length();
                    // Example: a 60-character link counts 30; a 150-character text gives 180 >
                    // 140, so the text is cut to 140 - 30 = 110 characters. A link of 280 or more
                    // characters gives 0 or less, and the text is kept whole.
                    if(count > 140)
                    {
                        count = 140 - link.length() / 2;
                        if(count > 0)
                            text = text.substring(0, count);
                    }
                    // The Weibo share runs only when the context is NewMainActivity; otherwise
                    // position 5 does nothing.
                    if(outer.adapter.context instanceof NewMainActivity)
                    {
                        // The post is the trimmed text, a space, then the full link.
                        ShareHelper.shareWeibo((NewMainActivity)outer.adapter.context, appName, (new StringBuilder()).append(text).append(" ").append(link).toString(), null, "", 20);
                    }
                } else
                {
                    if(position == 6)
                    {
                        // Uses the android.text.ClipboardManager service; the toast duration 0 is
                        // Toast.LENGTH_SHORT.
                        ClipboardManager cmb = (ClipboardManager)outer.adapter.getActivity().getSystemService("clipboard");
                        String text = ApiEndpoints.buildQuestionShareUrl(outer.feed.question.qidStr, outer.adapter.currentUser.uidStr);
                        cmb.setText(text);
                        Toast.makeText(outer.adapter.context, outer.adapter.context.getResources().getString(com.brireno.drfun.R.string.share_copylink_message), 0).show();
                        return;
                    }
                    if(position == 7)
                    {
                        Intent intent = new Intent();
                        intent.setClass(outer.adapter.context, QuestionReportActivity.class);
                        // The report screen gets the question's qidStr under "qid".
                        intent.putExtra("qid", outer.feed.question.qidStr);
                        outer.adapter.context.startActivity(intent);
                        return;
                    }
                    if(position == 9)
                    {
                        // The positive button runs OfflineConfirmListener, which calls takeOffline
                        // on this feed; the negative button gets CancelClickListener.
                        DialogConfirmFragment confirmDialog = new DialogConfirmFragment();
                        confirmDialog.setMessage("");
                        confirmDialog.setTitle(outer.adapter.context, com.brireno.drfun.R.string.question_offline_message);
                        confirmDialog.setPositiveText(outer.adapter.context, com.brireno.drfun.R.string.sure);
                        confirmDialog.setNegativeText(outer.adapter.context, com.brireno.drfun.R.string.command_cancel);
                        confirmDialog.setNegativeListener(new CancelClickListener(this));
                        confirmDialog.setPositiveListener(new OfflineConfirmListener(this));
                        // Shown through the adapter's activity fragment manager with the tag
                        // "offline_confirm".
                        confirmDialog.show(outer.adapter.activity.getSupportFragmentManager(), "offline_confirm");
                        return;
                    }
                }
            }
            return;
        }
        // Shared by positions 1 and 2; only the target chosen at the end differs.
        WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ApiEndpoints.buildQuestionShareUrl(outer.feed.question.qidStr, outer.adapter.currentUser.uidStr);
        msg.mediaObject = webpage;
        // An empty question name falls back to the app name as title.
        if(TextUtils.isEmpty(outer.feed.question.getQuestionName()))
            msg.title = appName;
        else
            msg.title = outer.feed.question.getQuestionName();
        msg.description = (new StringBuilder()).append("A、").append(outer.feed.question.wrongAnswer1).append("。B、").append(outer.feed.question.wrongAnswer2).append("。C、").append(outer.feed.question.correctAnswer).append("。D、").append(outer.feed.question.wrongAnswer3).toString();
        Bitmap bitmap = null;
        // A thumbnail is tried only when picUrl is non-empty; it is looked up in the image cache
        // by the picName thumbnail URL, and the result may be null.
        if(!TextUtils.isEmpty(outer.feed.question.picUrl))
        {
            ThumbnailResult result = BitmapUtils.loadCachedImageForAnySize(outer.adapter.context, BitmapUtils.buildThumbnailUrl(outer.adapter.context, outer.feed.question.picName));
            if(result != null)
                bitmap = result.getBitmap();
            msg.thumbData = BitmapUtils.toSmallJpegBytes(bitmap);
        }
        // The default icon is used whenever no bitmap was obtained, including when picUrl is empty
        // or the cache had no image.
        if(bitmap == null)
        {
            Drawable pic = outer.adapter.context.getResources().getDrawable(com.brireno.drfun.R.drawable.icon_default);
            Bitmap defaultPic = ((BitmapDrawable)pic).getBitmap();
            msg.setThumbImage(defaultPic);
        }
        // Position 1 shares to a WeChat chat with code 32, position 2 to the WeChat timeline with
        // code 33.
        if(position == 1)
            ShareHelper.shareToWeixinSession((Activity)outer.adapter.context, 32, msg);
        else
        if(position == 2)
            ShareHelper.shareToWeixinTimeline((Activity)outer.adapter.context, 33, msg);
    }

    /**
     * Gives access to the adapter, the feed and the offline flag chosen for this row.
     */
    final ShareClickListener outer;

    ShareDialogCallback(ShareClickListener shareClickListener)
    {
        super();
        outer = shareClickListener;
    }
}
