package com.brireno.drfun.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.utils.ShareLinkUtils;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Share buttons that invite friends through WeChat chat, WeChat Moments, QQ and Qzone.
 */
public class FriendsAtOtherFragment extends QuizUpBaseFragment<Void> implements
        View.OnClickListener {
    private View rootView;
    private LinearLayout wechatFriendLayout;
    private LinearLayout wechatMomentsLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private Logger log = Logger.getLogger(FriendsAtOtherFragment.class);

    @Override
    public void onResponseSucceed(Response<Void> response) {
        // This screen sends no requests whose data it uses, so the response is ignored.
        if (!isVisible()) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity, so these fields must hold the same views registered
        // in onCreateView.
        if (v == wechatFriendLayout) {
            WXMediaMessage msg = new WXMediaMessage();
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = ShareLinkUtils.buildShareUrl(getActivity(),
                    "wx_c16");
            msg.description = getActivity().getResources().getString(
                    R.string.share_friend_to_play_summary);
            msg.mediaObject = webpage;
            // default_share_image must be a bitmap resource. Any other drawable type makes the
            // cast throw before the null check.
            BitmapDrawable bmpDrawable = (BitmapDrawable) getResources()
                    .getDrawable(R.drawable.default_share_image);
            if (bmpDrawable != null && bmpDrawable.getBitmap() != null) {
                Bitmap thumb = bmpDrawable.getBitmap();
                msg.setThumbImage(thumb);
            }
            ShareHelper.shareToWeixinSession(getActivity(),
                    2, msg);
        } else if (v == wechatMomentsLayout) {
            // Same as the chat branch except for the link tag and the timeline call.
            WXMediaMessage msg = new WXMediaMessage();
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = ShareLinkUtils.buildShareUrl(getActivity(),
                    "wx_c17");
            msg.description = getActivity().getResources().getString(
                    R.string.share_friend_to_play_summary);
            msg.mediaObject = webpage;
            BitmapDrawable bmpDrawable = (BitmapDrawable) getResources()
                    .getDrawable(R.drawable.default_share_image);
            if (bmpDrawable != null && bmpDrawable.getBitmap() != null) {
                Bitmap thumb = bmpDrawable.getBitmap();
                msg.setThumbImage(thumb);
            }
            ShareHelper.shareToWeixinTimeline(getActivity(),
                    3, msg);
        } else if (v == qqLayout
                || v == qzoneLayout) {
            // QQ and Qzone share one bundle. They differ only in the flag and number passed to
            // shareToQQ: true for qqLayout, false for qzoneLayout.
            String summaryString = getActivity().getResources().getString(
                    R.string.share_friend_to_play_summary);
            String appName = getResources().getString(R.string.app_name);
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", appName);
            params.putString("targetUrl", ApiEndpoints.getShareUrl());
            String imageUrl = "resource/icon/logo.png"; // logo图片的相对路径
            params.putString("imageUrl", imageUrl);
            params.putString("summary", summaryString);

            if (v == qqLayout) {
                ShareHelper.shareToQQ(getActivity(), true, 24, params);
            } else if (v == qzoneLayout) {
                ShareHelper.shareToQQ(getActivity(), false, 25, params);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so layout_* attributes on the root element are ignored.
        rootView = inflater.inflate(R.layout.fragment_friends_to_other, null);

        wechatFriendLayout = (LinearLayout) rootView
                .findViewById(R.id.wechatFriendLayout);
        wechatMomentsLayout = (LinearLayout) rootView
                .findViewById(R.id.wechatMomentsLayout);
        qqLayout = (LinearLayout) rootView
                .findViewById(R.id.qqLayout);
        qzoneLayout = (LinearLayout) rootView
                .findViewById(R.id.qzoneLayout);
        wechatFriendLayout.setOnClickListener(this);
        wechatMomentsLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume.
        rootView.setBackgroundColor(getResources().getColor(
                R.color.white));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.friends_to_other);
    }

    @Override
    public boolean isTitleHidden() {
        return false;
    }
}
