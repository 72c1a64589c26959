/*
 * Binds 24 fields of FeedLinkWebViewHolder to views found by id under the source view, and clears
 * the same 24 on unbind. The first four lookups take the layouts for a text link, a music link, a
 * movie link and a local voice entry; the rest are the pictures, buttons, progress bars and texts
 * named by the ids. Every lookup also casts, so the layout must supply the exact type given here
 * for each id. unbind may be called once; after it, the holder's fields stay null until a new
 * binding is made.
 */
package com.brireno.drfun.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;

public class FeedLinkWebViewHolder_ViewBinding implements Unbinder {
  private FeedLinkWebViewHolder target;

  @UiThread
  public FeedLinkWebViewHolder_ViewBinding(FeedLinkWebViewHolder target, View source) {
    this.target = target;

    target.mLinkTextLL = Utils.findRequiredViewAsType(source, R.id.ll_link_text, "field 'mLinkTextLL'", LinearLayout.class);
    target.mLinkMusic = Utils.findRequiredViewAsType(source, R.id.rl_link_music, "field 'mLinkMusic'", RelativeLayout.class);
    target.mLinkMovie = Utils.findRequiredViewAsType(source, R.id.ll_link_movie, "field 'mLinkMovie'", LinearLayout.class);
    // The field name does not fix the type: mLocalVoiceLL is looked up as a RelativeLayout, so
    // changing that view's class in the layout needs a change here too.
    target.mLocalVoiceLL = Utils.findRequiredViewAsType(source, R.id.ll_local_voice, "field 'mLocalVoiceLL'", RelativeLayout.class);
    target.mLocalVoiceBg = Utils.findRequiredViewAsType(source, R.id.iv_local_voice_bg, "field 'mLocalVoiceBg'", ImageView.class);
    // tv_local_voice_action is cast to ImageView despite its id prefix, so the layout must declare
    // an image view under that id.
    target.mLocalVoiceAction = Utils.findRequiredViewAsType(source, R.id.tv_local_voice_action, "field 'mLocalVoiceAction'", ImageView.class);
    target.mLocalVoiceImage = Utils.findRequiredViewAsType(source, R.id.iv_local_voice_image, "field 'mLocalVoiceImage'", ImageView.class);
    // The avatar and the music and movie pictures use QuizUpImageView, while the text-link picture
    // uses RoundedImageView. Each must match the layout's class, or the constructor fails.
    target.mLocalVoiceAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_local_voice_author_avatar, "field 'mLocalVoiceAuthorAvatar'", QuizUpImageView.class);
    target.mWebImageIV = Utils.findRequiredViewAsType(source, R.id.riv_link_text, "field 'mWebImageIV'", RoundedImageView.class);
    target.mLinkTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_link_text, "field 'mLinkTitleTV'", TextView.class);
    target.mPicM = Utils.findRequiredViewAsType(source, R.id.riv_link_music, "field 'mPicM'", QuizUpImageView.class);
    target.mProgressBarM = Utils.findRequiredViewAsType(source, R.id.pb_music_audio, "field 'mProgressBarM'", ProgressBar.class);
    target.mPlayM = Utils.findRequiredViewAsType(source, R.id.btn_music_play, "field 'mPlayM'", ImageView.class);
    target.mLinkTitleMTV = Utils.findRequiredViewAsType(source, R.id.tv_link_music, "field 'mLinkTitleMTV'", TextView.class);
    target.mPicV = Utils.findRequiredViewAsType(source, R.id.qiv_link_movie, "field 'mPicV'", QuizUpImageView.class);
    // mPlayV takes the view whose id is iv_brow_default.
    target.mPlayV = Utils.findRequiredViewAsType(source, R.id.iv_brow_default, "field 'mPlayV'", ImageView.class);
    target.mPlayDuration = Utils.findRequiredViewAsType(source, R.id.tv_movie_play_duration, "field 'mPlayDuration'", TextView.class);
    target.mProgressBarV = Utils.findRequiredViewAsType(source, R.id.pb_movie_video, "field 'mProgressBarV'", ProgressBar.class);
    // The movie section also binds a FrameLayout found by the id fl_video_container.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'mVideoContainer'", FrameLayout.class);
    target.mSourceLinkLL = Utils.findRequiredViewAsType(source, R.id.ll_fragment_brow_bottom_tip, "field 'mSourceLinkLL'", LinearLayout.class);
    target.mIconSv = Utils.findRequiredViewAsType(source, R.id.icon_sv, "field 'mIconSv'", SimpleDraweeView.class);
    target.mLinkTitleVTV = Utils.findRequiredViewAsType(source, R.id.tv_link_movie, "field 'mLinkTitleVTV'", TextView.class);
    // Lookups are independent of each other, so the order here has no effect on which view each
    // field gets.
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_voice_tv, "field 'mDurationTv'", TextView.class);
    target.mLogViewTv = Utils.findRequiredViewAsType(source, R.id.tv_local_voice_log, "field 'mLogViewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedLinkWebViewHolder target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the order they were bound. A field added to the constructor must
    // also be nulled here, or unbind will leave its view referenced.
    target.mLinkTextLL = null;
    target.mLinkMusic = null;
    target.mLinkMovie = null;
    target.mLocalVoiceLL = null;
    target.mLocalVoiceBg = null;
    target.mLocalVoiceAction = null;
    target.mLocalVoiceImage = null;
    target.mLocalVoiceAuthorAvatar = null;
    target.mWebImageIV = null;
    target.mLinkTitleTV = null;
    target.mPicM = null;
    target.mProgressBarM = null;
    target.mPlayM = null;
    target.mLinkTitleMTV = null;
    target.mPicV = null;
    target.mPlayV = null;
    target.mPlayDuration = null;
    target.mProgressBarV = null;
    target.mVideoContainer = null;
    target.mSourceLinkLL = null;
    target.mIconSv = null;
    target.mLinkTitleVTV = null;
    target.mDurationTv = null;
    target.mLogViewTv = null;
  }
}
