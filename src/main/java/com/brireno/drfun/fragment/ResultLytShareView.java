/*
 * Shares a finished challenge to WeChat, QQ, Qzone and Weibo, and opens WebViewActivity from the
 * underlined link. bindData must run before taps, because every share path reads playResult and
 * rivalName. updateState decides from resultType and isChallenge whether the tip is visible. Each
 * share builds its link from the challenge id and the stored user's uid, takes its text and
 * picture from the first question that has a picture, and passes the result to ShareHelper with a
 * fixed request code.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.List;

public class ResultLytShareView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Read from AppPrefs once at construction; WeChat sharing stops when it is null.
     */
    private UserInfo currentUser;
    private int resultType;
    private PlayUploadResultInfo playResult;
    private Button wechatFriendButton;
    private Button wechatTimelineButton;
    private Button qzoneButton;
    private Button qqButton;
    private Button shareLinkButton;
    private TextView tipView;
    private TextView linkText;
    private String rivalName;
    /**
     * Set by bindData; together with resultType it decides whether the tip is shown.
     */
    private boolean isChallenge;

    public ResultLytShareView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_share_btn, this);
        currentUser = AppPrefs.getMyUser(context);
        initViews();
    }

    private void initViews() {
        Button shareLayout = (Button) findViewById(R.id.btn_watch_challenge_play);
        linkText = (TextView) findViewById(R.id.tv_share_to_link);
        wechatFriendButton = (Button) findViewById(R.id.ib_share_to_wechat);
        wechatTimelineButton = (Button) findViewById(R.id.ib_share_to_friends);
        qzoneButton = (Button) findViewById(R.id.ib_share_to_qzone);
        qqButton = (Button) findViewById(R.id.ib_share_to_qq);
        shareLinkButton = (Button) findViewById(R.id.ib_share_to_weibo);
        tipView = (TextView) findViewById(R.id.tv_share_tips);

        // setFlags replaces all paint flags with the underline flag alone, so the link text draws
        // underlined.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipView.setVisibility(View.GONE);

        linkText.setOnClickListener(this);
        wechatFriendButton.setOnClickListener(this);
        wechatTimelineButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        shareLinkButton.setOnClickListener(this);
        tipView.setOnClickListener(this);
    }

    /**
     * Returns the first question with a non-empty picName, falling back to the first question when
     * none has one, and null when the list is missing or empty. For example, [no picture, picture,
     * picture] gives index 1, and [no picture, no picture] gives index 0.
     */
    private QuestionInfo findFirstPicQuestion() {
        if (playResult == null || playResult.getQuestionArray() == null || playResult.getQuestionArray().size() <= 0) {
            return null;
        }
        List<NewFriendFeedInfo> questionInfos = playResult.getQuestionArray();
        NewFriendFeedInfo target = questionInfos.get(0);
        for (int i = 0; i < playResult.getQuestionArray().size(); i++) {
            NewFriendFeedInfo info = playResult.getQuestionArray().get(i);
            if (!TextUtils.isEmpty(info.getQuestionInfo().picName)) {
                target = info;
                break;
            }
        }
        return target != null ? target.getQuestionInfo() : null;
    }

    /**
     * Needs currentUser, playResult and a question; if any is missing, the share ends without
     * feedback.
     */
    private void shareToWechat(boolean isFriend) {
        WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webpage = new WXWebpageObject();
        if (currentUser == null || playResult == null) {
            return;
        }
        webpage.webpageUrl = ApiEndpoints.buildChallengeShareUrl(playResult.challengeIdStr, currentUser.uidStr);
        QuestionInfo questionInfo = findFirstPicQuestion();
        if (questionInfo == null) {
            return;
        }

        // A session share puts rivalName in the title and the question in the description. A
        // timeline share puts both into the title with the rival name quoted, or uses the session
        // string with the question alone when there is no rival name.
        if (isFriend) {
            msg.title = context.getString(R.string.share_weixin_session_content, rivalName);
            msg.description = questionInfo.getQuestionName();
        } else {
            if (!TextUtils.isEmpty(rivalName)) {
                msg.title = context.getString(R.string.share_weixin_timeline_content, "\"" + rivalName + "\"", questionInfo.getQuestionName());
            } else {
                msg.title = context.getString(R.string.share_weixin_session_content, questionInfo.getQuestionName());
            }
        }
        msg.mediaObject = webpage;
        // A cached question picture is used only inside NewMainActivity, and a cache miss passes
        // null to toSmallJpegBytes. Elsewhere, or when the question has no picture, the app icon
        // bitmap becomes the thumbnail.
        if (!TextUtils.isEmpty(questionInfo.picName) && context instanceof NewMainActivity) {
            final ThumbnailResult res = BitmapUtils.loadCachedImageForAnySize(this.getContext(), BitmapUtils.buildThumbnailUrl(context, questionInfo.picName));
            msg.thumbData = BitmapUtils.toSmallJpegBytes(res != null ? res.getBitmap() : null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_256_trim);
            msg.setThumbImage(((BitmapDrawable) drawable).getBitmap());
        }
        // Session and timeline shares use request codes 7 and 8.
        if (isFriend) {
            ShareHelper.shareToWeixinSession((Activity) context, 7, msg);
        } else {
            ShareHelper.shareToWeixinTimeline((Activity) context, 8, msg);
        }
    }

    /**
     * The tip is hidden first, then shown for resultType 4, or for 3 when the result is not a
     * challenge. For example, 3 with isChallenge true stays hidden. bindData must already have set
     * isChallenge for this to count.
     */
    public void updateState(int resultType) {
        this.resultType = resultType;
        tipView.setVisibility(View.GONE);
        if (this.resultType == 4) {
            tipView.setVisibility(View.VISIBLE);
        }
        if (this.resultType == 3 && !isChallenge) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void bindData(PlayUploadResultInfo playResult, String rivalName, Boolean isChallenge) {
        this.playResult = playResult;
        this.rivalName = rivalName;
        // isChallenge is unboxed into the primitive field, so passing null throws
        // NullPointerException.
        this.isChallenge = isChallenge;
    }

    @Override
    public void onClick(View v) {
        if (v == linkText) {
            context.startActivity(new Intent().setClass(context, WebViewActivity.class)
                    .putExtra("url", "")
                    .putExtra("title", this.getResources().getString(R.string.usage_tangle_msg2)));
        } else if (v == wechatFriendButton) {
            shareToWechat(true);
        } else if (v == wechatTimelineButton) {
            shareToWechat(false);
        } else if (v == qzoneButton || v == qqButton) {
            // QQ and Qzone share one bundle: req_type 1, the session title with rivalName, the
            // question name as summary, the challenge link, and a thumbnail URL, or a bundled logo
            // path when the question has no picture.
            QuestionInfo questionInfo = findFirstPicQuestion();
            if (questionInfo == null) {
                return;
            }

            String title = context.getString(R.string.share_weixin_session_content, rivalName);
            String content = questionInfo.getQuestionName();
            String url = ApiEndpoints.buildChallengeShareUrl(playResult.challengeIdStr, currentUser.uidStr);

            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", url);
            if (!TextUtils.isEmpty(questionInfo.picName)) {
                params.putString("imageUrl", BitmapUtils.buildThumbnailUrl(context, questionInfo.picName));
            } else {
                params.putString("imageUrl", "resource/icon/logo.png");
            }
            params.putString("summary", content);
            // The boolean and request code separate the targets: QQ gets true and 18, Qzone gets
            // false and 19.
            if (v == qqButton) {
                ShareHelper.shareToQQ((Activity) context, true, 18, params);
            } else if (v == qzoneButton) {
                ShareHelper.shareToQQ((Activity) context, false, 19, params);
            }
        } else if (v == shareLinkButton) {
            QuestionInfo questionInfo = findFirstPicQuestion();
            if (questionInfo == null) {
                return;
            }

            // The link is appended straight after the message text. bitmap stays null unless a
            // cached picture is found while inside NewMainActivity.
            String url = ApiEndpoints.buildChallengeShareUrl(playResult.challengeIdStr, currentUser.uidStr);
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(questionInfo.picName) && context instanceof NewMainActivity) {
                ThumbnailResult res = BitmapUtils.loadCachedImageForAnySize(this.getContext(), BitmapUtils.buildThumbnailUrl(context, questionInfo.picName));
                bitmap = res != null ? res.getBitmap() : null;
            }
            String content = questionInfo.getQuestionName();
            String msg = context.getString(R.string.challenge_with_me_weibo, rivalName, content);
            // Here the context must be a QuizUpBaseActivity, a narrower cast than the Activity the
            // other targets need.
            ShareHelper.shareWeibo((QuizUpBaseActivity)context, "", msg + url, bitmap, "", 17);
        }
    }
}
