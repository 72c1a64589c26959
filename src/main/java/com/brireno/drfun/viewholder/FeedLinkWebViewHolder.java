/*
 * Binds one friend-feed item that carries a shared link or a voice clip, and shows it as a web
 * card, a music card, an inline video or a voice bubble. bindData picks the layout:
 * resolveLinkType chooses link type 1, 2 or 3, and a voice bubble is used when there is no link.
 * Music goes through the shared MediaPlayerManager, voice through AudioPlayerRecorder and
 * VoiceDownloader, and video through a VideoView that startVideoPlay attaches to the container.
 * Scroll code calls checkAndPlay or playIfVisible to start video, which plays only when the
 * container is fully on screen. When a stream fails or its URL has expired, refreshMediaUrl
 * fetches a fresh URL and resumes playback, using isRequesting so only one such request runs at a
 * time.
 */
package com.brireno.drfun.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.MediaPlayerManager;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.VideoBackgroundManager;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.Media;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.ParseThirdLinkInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.ui.setting.display.DisplayPreferenceActivity;
import com.brireno.drfun.ui.video.CustomRenderViewFactory;
import com.brireno.drfun.ui.video.DrFunController;
import com.brireno.drfun.ui.video.PagerVideoActivity;
import com.brireno.drfun.ui.video.component.CompleteView;
import com.brireno.drfun.ui.video.component.ListPlayView;
import com.brireno.drfun.ui.video.component.VideoErrorView;
import com.brireno.drfun.ui.video.manager.PIPManager;
import com.brireno.drfun.ui.video.preload.VideoThumbnailManager;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.drfun.utils.NetWorkUtils;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.drfun.viewholder.base.ItemBinder;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

/**
 * Holder for link and voice feed items. It keeps the flags, the player listeners and the current
 * data that the click handlers and refreshMediaUrl read and change after binding.
 */
public class FeedLinkWebViewHolder extends ItemBinder<NewFriendFeedInfo> {

  /**
   * Player owned by this holder. It exists only when showSourceLink is true (see initVideoPlayer);
   * otherwise the shared player registered in VideoViewManager under "drfun_play_video" is used.
   */
  public VideoView videoView;
  @BindView(R.id.media_web_iv) RoundedImageView mWebImageIV;
  @BindView(R.id.media_link_twv) LinearLayout mLinkTextLL;
  @BindView(R.id.media_title_tv) TextView mLinkTitleTV;
  @BindView(R.id.media_pic_iv) QuizUpImageView mPicM;
  @BindView(R.id.play_iv) ImageView mPlayM;
  @BindView(R.id.play_pb) ProgressBar mProgressBarM;
  @BindView(R.id.media_title_music_tv) TextView mLinkTitleMTV;
  @BindView(R.id.ll_media_music) RelativeLayout mLinkMusic;
  @BindView(R.id.media_title_vedio_tv) TextView mLinkTitleVTV;
  @BindView(R.id.video_duration_tv) TextView mPlayDuration;
  @BindView(R.id.ll_media_link_vedio) LinearLayout mLinkMovie;
  @BindView(R.id.media_pic_vedio_iv) QuizUpImageView mPicV;
  @BindView(R.id.play_pb_vedio) public ProgressBar mProgressBarV;
  @BindView(R.id.media_vedio_iv) ImageView mPlayV;
  @BindView(R.id.video_log_tv) TextView mLogViewTv;
  @BindView(R.id.rl_video_player_container) public FrameLayout mVideoContainer;
  @BindView(R.id.ll_source_link) LinearLayout mSourceLinkLL;
  @BindView(R.id.source_image_iv) SimpleDraweeView mIconSv;
  @BindView(R.id.newfriend_feed_voice_ll) RelativeLayout mLocalVoiceLL;
  @BindView(R.id.newfriend_feed_voice_author_avatar_iv) QuizUpImageView mLocalVoiceAuthorAvatar;
  @BindView(R.id.newfriend_feed_voice_bg_iv) ImageView mLocalVoiceBg;
  @BindView(R.id.newfriend_feed_voice_iv) ImageView mLocalVoiceImage;
  @BindView(R.id.newfriend_feed_voice_action_iv) ImageView mLocalVoiceAction;
  @BindView(R.id.newfriend_feed_voice_duration_tv) TextView mDurationTv;

  /**
   * Frame animation of the voice icon, kept so onPlayCompleted and a second click can stop it.
   */
  private AnimationDrawable voiceAnimation;
  /**
   * Also decides who owns video playback: when true this holder builds its own player and handles
   * the play button; when false it uses the shared tagged player and shows no source row.
   */
  private boolean showSourceLink = true;
  private boolean fromDetail = false;
  /**
   * Set while a parse request is in flight, so error callbacks and expiry checks do not send a
   * second refresh.
   */
  private boolean isRequesting = false;
  /**
   * Set by resolveLinkType: 2 for music, 3 for video, 1 for a plain web link; checkAndPlay acts
   * only on 3.
   */
  private int linkType = 1;
  /**
   * Limits the mobile-data warning dialog to one showing per holder, even while the preference
   * flag is still unset.
   */
  private boolean hasShownDialog = false;
  /**
   * True only during onVideoPlayClick, so a tap plays even when VideoUtils.shouldAutoPlayVideo
   * would return false.
   */
  private boolean manualPlay = false;
  private final AuthorizedRequest pagerRequest;

  View.OnClickListener videoClickListener = v -> onLinkClick(v);
  private final AudioPlayerRecorder voicePlayer;

  /**
   * fromDetail, showSourceLink, the voice player and the pager request are assigned before bind,
   * so any binding it performs already sees them.
   */
  public FeedLinkWebViewHolder(Activity activity, View itemView, NewFriendFeedInfo data, AuthorizedRequest pagerRequest,
      boolean fromDetail, boolean showRealSourceLink) {
    super();
    this.fromDetail = fromDetail;
    this.showSourceLink = showRealSourceLink;
    voicePlayer = AudioPlayerRecorder.getInstance(activity);
    this.pagerRequest = pagerRequest;
    bind(activity, itemView, data);
  }

  private void logPlay(String log) {
    AppLogger.info("drfun_play_video", log);
  }

  /**
   * Hands the video to PagerVideoActivity. Music is stopped first, and the current position is
   * read before the player is released, so the next screen can resume from the same point. The
   * player used is this holder's own VideoView when showSourceLink is true, otherwise the shared
   * one tagged "drfun_play_video". Nothing is launched when linkInfo is null.
   */
  private void openPagerVideo(LinkInfo linkInfo) {
    MediaPlayerManager.getInstance(activity).stop();
    if (data != null) {
      data.setPlaying(false);
    }
    if (null != linkInfo) {
      Intent intent = new Intent(activity, PagerVideoActivity.class);
      if (showSourceLink) {
        if (videoView != null) {
          long pausePosition = videoView.getCurrentPosition();
          intent.putExtra("video_pause_position", pausePosition);
          videoView.release();
        }
      } else {
        if (VideoViewManager.instance().get("drfun_play_video") != null) {
          long pausePosition = VideoViewManager.instance().get("drfun_play_video").getCurrentPosition();
          intent.putExtra("video_pause_position", pausePosition);
          VideoViewManager.instance().releaseByTag("drfun_play_video");
        }
      }
      intent.putExtra("new_feed_info", data);
      intent.putExtra("pager_video_req", pagerRequest);
      activity.startActivityForResult(intent, 1120);
    }
  }

  /**
   * Works out the on-screen size of the video box. The aspect ratio comes from a cached thumbnail
   * when one exists, then from the width and height sent with the link, and last from orientation.
   * Example: no thumbnail, no size, orientation not "vertical" gives 16x9.
   */
  private Size computeVideoSize(LinkInfo info) {
    int videoW;
    int videoH;
    Bitmap b = VideoThumbnailManager.getInstance(activity).getThumbnail(info.getVideo().videoUrl);
    if (TextUtils.isEmpty(info.getVideo().videoUrl) || b == null) {
      if (info.getVideo().width > 0 && info.getVideo().height > 0) {
        videoW = info.getVideo().width;
        videoH = info.getVideo().height;
        logPlay("web orientation:"+info.getVideo().orientation);
        logPlay("web H:"+videoH+"  W:"+videoW);
      } else {
        // Orientation is compared directly, so this branch expects orientation to be non-null
        // whenever both sizes are missing.
        if (info.getVideo().orientation.equals("vertical")) {
          videoW = 9;
          videoH = 12;
        } else {
          videoW = 16;
          videoH = 9;
        }
      }
      logPlay("finally H:"+videoH+"  W:"+videoW);
    } else {
      videoH = b.getHeight();
      videoW = b.getWidth();
      logPlay("bitmap H:"+videoH+"  W:"+videoW);
    }
    // Example for a 16x9 source on a 1080 px screen with a 60 px inset: rate 1.777, width 1020,
    // height 1020/1.777 = 573.
    float rate = videoW/(float)videoH;
    if (videoW > videoH) {
      videoW = DeviceHelper.getScreenWidth(activity) - activity.getResources()
          .getDimensionPixelOffset(R.dimen.feed_link_web_view_holder_video_w);
      videoH = (int) (videoW / rate);
    } else {
      // Square and portrait sources ignore their own ratio and always get a 3:4 box. For example a
      // 1080 px screen gives width 648 and height 864.
      videoW = (int) (DeviceHelper.getScreenWidth(activity) * 0.6f);
      videoH = (int) (videoW / 0.75f);
    }

    logPlay("finally new H:"+videoH+"  W:"+videoW);
    return new Size(videoW, videoH);
  }

  /**
   * Builds this holder's player with the list overlay, completion view and error view as
   * controller parts. The VideoView is created with the application context rather than the
   * activity. ExoPlayer is set as the engine.
   */
  private void initVideoPlayer(NewFriendFeedInfo data) {
    videoView = new VideoView(QuizUpApplication.getInstance());
    listPlayView = new ListPlayView(activity);
    listPlayView.setInfo(data);
    videoView.setRenderViewFactory(CustomRenderViewFactory.create());
    DrFunController p = new DrFunController(activity);
    VideoUtils.removeFromParent(listPlayView);
    p.addControlComponent(listPlayView);
    p.addControlComponent(new CompleteView(activity));
    p.addControlComponent(new VideoErrorView(activity));
    videoView.setVideoController(p);
    videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
  }

  public ListPlayView listPlayView;

  /**
   * Music callbacks. A playback error is handled like an expired URL and triggers
   * refreshMediaUrl(0), and the music spinner is hidden once the stream is prepared.
   */
  MediaPlayerManager.PlayerListener musicPlayListener = new MediaPlayerManager.PlayerListener() {

    @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      logPlay("music play error var2:"+what+" var3:"+extra);
      if (!isRequesting) {
        refreshMediaUrl(0);
      }
      return false;
    }

    @Override public void onPrepared(MediaPlayer mediaPlayer) {
      mProgressBarM.setVisibility(View.GONE);
    }
  };

  /**
   * Plays a downloaded voice file only if it belongs to the item this holder currently shows and
   * the path is non-empty. Downloads for another item are ignored.
   */
  VoiceDownloader.DownloadCallback questionListener = new VoiceDownloader.DownloadCallback() {
    @Override public void onDownloadSuccess(QuestionModel question, String path) {
      if (question.qidStr.equals(data.getQidStr()) && !TextUtils.isEmpty(path)) {
        voicePlayer.play(path);
      }
    }

    @Override public void onDownloadProgress(QuestionModel question, int progress) {

    }

    @Override public void onDownloadFail(QuestionModel question) {

    }
  };

  AudioPlayerRecorder.AudioListener voicePlayListener = new AudioPlayerRecorder.AudioListener() {
    @Override
    public void onPlayCompleted() {
      // Marks the shared voice player as stopped (position 2), so the next click on any voice
      // bubble starts playback again.
      voicePlayer.setPosition(2);
      if (voiceAnimation != null) {
        voiceAnimation.stop();
        mLocalVoiceImage.setImageResource(R.drawable.icon_post_message_voice);
        mLocalVoiceAction.setImageResource(R.drawable.icon_item_video_play);
        mLocalVoiceAuthorAvatar.clearAnimation();
      }
    }

    @Override
    public void onStopFailed() {

    }

    @Override
    public void onRecordFailed() {

    }

    @Override
    public void onPlayFailed() {

    }
  };

  /**
   * Toggles the music card. An expireTime of 0 means the URL never expires; a past expireTime
   * triggers a refresh that restarts playback when it returns. Clicking the card whose URL is
   * already playing pauses it. Any other case switches the shared player to this URL.
   */
  private void onMusicClick(LinkInfo data, View v) {
    // Background video is stopped before the music listener is set, so video and music do not play
    // together.
    VideoBackgroundManager.getInstance(activity).stopVideo();
    MediaPlayerManager.getInstance(activity).setListener(musicPlayListener);
    if (0 != data.getMusic().expireTime
        && data.getMusic().expireTime < System.currentTimeMillis()) {
      logPlay("music Url has been time out!");
      logPlay("expireTime:"+data.getMusic().expireTime);
      logPlay("currentTimeMillis:"+System.currentTimeMillis());
      logPlay("c - e:"+(System.currentTimeMillis() - data.getMusic().expireTime));
      if (!isRequesting) {
        refreshMediaUrl(0);
      }
    } else if (data.getMusic().videoUrl.equals(MediaPlayerManager.getInstance(activity).getUrl())
        && MediaPlayerManager.getInstance(activity).isPlaying()) {
      MediaPlayerManager.getInstance(activity).pause();
      mProgressBarM.setVisibility(View.GONE);
      mPlayM.setImageResource(R.drawable.icon_video_play_min);
    } else {
      mProgressBarM.setVisibility(View.VISIBLE);
      MediaPlayerManager.getInstance(activity).setUrl(data.getMusic().videoUrl);
      // The player is stopped before play, so a track from another card does not carry on and the
      // new URL starts from the beginning.
      MediaPlayerManager.getInstance(activity).stop();
      MediaPlayerManager.getInstance(activity).play();
      mPlayM.setImageResource(R.drawable.icon_video_pause_min);
    }
  }

  /**
   * Runs the normal visibility check with manualPlay set, so a tap skips the auto-play setting.
   * The flag is cleared right after, so later scroll-triggered checks use the setting again.
   */
  private void onVideoPlayClick(View v) {
    manualPlay = true;
    playIfVisible();
    manualPlay = false;
  }

  private void onVoiceClick(Media mediaData, NewFriendFeedInfo pgc, View v) {
    // The avatar spins once over the clip length. For example a 15 second clip gives a 15000 ms
    // rotation; with a duration of 0 the animation keeps its resource default.
    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.spin_loop);
    if (0 != mediaData.duration) {
      long duration = mediaData.duration * 1000L;
      anim.setDuration(duration);
    }
    // the player position is 1 while a voice plays and 2 once it has stopped
    if (voicePlayer.getPosition() == 0
        || voicePlayer.getPosition() == 2) {
      voicePlayer.setPosition(1);
      // The voice is fetched by the item's qid and the media URL. Playback then starts from
      // questionListener once the download succeeds, not here.
      QuestionModel question = new QuestionModel();
      question.qidStr = pgc.getQidStr();
      question.voiceName = mediaData.videoUrl;
      VoiceDownloader.getInstance().downloadVoice(question, questionListener);
      voicePlayer.setListener(voicePlayListener);
      mLocalVoiceImage.setImageResource(R.drawable.anim_list_music);
      // The cast assumes anim_list_music is an animation-list drawable.
      voiceAnimation = (AnimationDrawable) mLocalVoiceImage.getDrawable();
      if (voiceAnimation != null && !voiceAnimation.isRunning()) {
        voiceAnimation.start();
      }
      mLocalVoiceAction.setImageResource(R.drawable.icon_item_video_pause);
      mLocalVoiceAuthorAvatar.startAnimation(anim);
    } else if (voicePlayer.getPosition() == 1) {
      voicePlayer.setPosition(2);
      voicePlayer.stopPlaying();
      if (voiceAnimation != null) {
        voiceAnimation.stop();
        mLocalVoiceImage.setImageResource(R.drawable.icon_post_message_voice);
      }
      mLocalVoiceAction.setImageResource(R.drawable.icon_item_video_play);
      mLocalVoiceAuthorAvatar.clearAnimation();
    }
  }

  private void onLinkClick(View v) {
    openPagerVideo(data.getPostContentInfo().getLink());
  }

  /**
   * Asks the server for a fresh embed URL for this item; type 0 updates the music link, any other
   * value updates the video link. Nothing is sent once the item has a non-empty status. A
   * non-empty status in a response is stored, so a non-empty status stops later refreshes. A
   * repost asks with the original post's qid.
   */
  private void refreshMediaUrl(final int type) {
    if (data.getStatus() == null || TextUtils.isEmpty(data.getStatus())) {
      isRequesting = true;
      Request req = new AuthorizedRequest(activity, ApiPaths.PARSE_THIRD_LINK);
      if (data.getRePost() != null) {
        req.addString("qidStr", data.getRePost().getQidStr());
      } else {
        req.addString("qidStr", data.getQidStr());
      }
      mProgressBarV.setVisibility(View.VISIBLE);
      this.activity.sendRequest(req, ParseThirdLinkInfo.class,
          new BaseRequestCallback<ParseThirdLinkInfo>(this.activity){
            @Override
            public void onResponseFailure(Response<ParseThirdLinkInfo> response) {
              super.onResponseFailure(response);
              resetLoadingState();
            }

            @Override
            public void onRequestCancelled() {
              resetLoadingState();
            }

            @Override
            public void onResponseSucceed(Response<ParseThirdLinkInfo> response) {
              // The in-flight flag is cleared before the response is checked, so a response
              // without usable data still allows a later retry.
              isRequesting = false;
              ParseThirdLinkInfo parseThirdLinkInfo = response.parsedData;
              if (parseThirdLinkInfo != null
                  && FeedLinkWebViewHolder.this.data != null
                  && FeedLinkWebViewHolder.this.data.getPostContentInfo() != null
                  && FeedLinkWebViewHolder.this.data.getPostContentInfo().getLink() != null) {
                LinkInfo link = FeedLinkWebViewHolder.this.data.getPostContentInfo().getLink();
                if (parseThirdLinkInfo.getStatus() != null && !TextUtils.isEmpty(parseThirdLinkInfo.getStatus()))
                  FeedLinkWebViewHolder.this.data.setStatus(parseThirdLinkInfo.getStatus());
                if (type == 0) {
                  link.getMusic().duration = parseThirdLinkInfo.getDuration();
                  link.getMusic().expireTime = parseThirdLinkInfo.getExpireTime();
                  link.getMusic().videoUrl = parseThirdLinkInfo.getEmbedUrl();
                  logPlay("update succeed, musicUrl:"+parseThirdLinkInfo.getEmbedUrl());
                  logPlay("expireTime:"+parseThirdLinkInfo.getExpireTime());
                  logPlay("duration:"+parseThirdLinkInfo.getDuration());
                  mProgressBarM.setVisibility(View.VISIBLE);
                  MediaPlayerManager.getInstance(FeedLinkWebViewHolder.this.activity).setUrl(link.getMusic().videoUrl);
                  MediaPlayerManager.getInstance(FeedLinkWebViewHolder.this.activity).stop();
                  MediaPlayerManager.getInstance(FeedLinkWebViewHolder.this.activity).play();
                  mPlayM.setImageResource(R.drawable.icon_video_pause_min);
                } else {
                  link.getVideo().duration = parseThirdLinkInfo.getDuration();
                  link.getVideo().expireTime = parseThirdLinkInfo.getExpireTime();
                  link.getVideo().videoUrl = parseThirdLinkInfo.getEmbedUrl();
                  logPlay("update succeed, videoUrl:"+parseThirdLinkInfo.getEmbedUrl());
                  logPlay("expireTime:"+parseThirdLinkInfo.getExpireTime());
                  logPlay("duration:"+parseThirdLinkInfo.getDuration());
                  // A refreshed video auto-replays only when no floating picture-in-picture window
                  // is open.
                  if (!PIPManager.getInstance().isStartFloatWindow()) {
                    playIfVisible();
                  }
                }
              } else {
                // A null parse result, or an item that no longer has a link, is only logged; the
                // progress views keep their current state.
                logPlay("Source was deleted!");
              }
            }

            // Shared by failure, cancellation and error. It clears the in-flight flag and puts the
            // card back to its idle cover-with-play-button look, so the user can tap again.
            private void resetLoadingState() {
              logPlay("update error");
              isRequesting = false;
              if (type == 0) {
                mProgressBarM.setVisibility(View.GONE);
                mPlayM.setImageResource(R.drawable.icon_video_play_min);
              } else {
                mProgressBarV.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.INVISIBLE);
                mPicV.setVisibility(View.VISIBLE);
                mPlayV.setVisibility(View.VISIBLE);
              }
            }

            @Override
            public void onRequestError(int errotCode, String msgInfo) {
              super.onRequestError(errotCode, msgInfo);
              resetLoadingState();
            }
          });
    }
  }

  /**
   * Starts inline playback in this holder's player. Any previous session is released first, and
   * the VideoView is inserted at index 0, so the container's other children draw above it. The
   * state listener drives the cover, spinner and play button. When oldtonewWidthDiff is not -1 it
   * is passed to skipPositionWhenPlay before start. The item is marked playing at once, so
   * repeated checks do not start it again.
   */
  private void startVideoPlay(LinkInfo link, int oldtonewWidthDiff) {
    videoView.release();
    mPicV.setVisibility(View.VISIBLE);
    mProgressBarV.setVisibility(View.VISIBLE);
    hidePlayDuration();
    mVideoContainer.addView(videoView, 0);
    videoView.setOnClickListener(videoClickListener);
    videoView.setUrl(link.getVideo().videoUrl);
    videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
      @Override public void onPlayStateChanged(int playState) {
        switch (playState) {
          // State 0: the cover is shown and the player is taken out of the container.
          case 0:
            mPicV.setVisibility(View.VISIBLE);
            VideoUtils.removeFromParent(FeedLinkWebViewHolder.this.videoView);
            break;
          case 3:
            AppLogger.debug("drfun_play_video", "STATE_PLAYING");
            // Clips the container to a rounded rectangle the size of its visible area while the
            // video plays.
            mVideoContainer.setOutlineProvider(new ViewOutlineProvider() {
              @Override
              public void getOutline(View view, Outline outline) {
                Rect mRect = new Rect();
                view.getGlobalVisibleRect(mRect);
                outline.setRoundRect(new Rect(0, 0, mRect.right - mRect.left - 0, mRect.bottom - mRect.top - 0),
                    activity.getResources().getDimension(R.dimen.my_favorite_fragment_rnd_params_corners_radius));
              }
            });
            mVideoContainer.setClipToOutline(true);
            mProgressBarV.setVisibility(View.GONE);
            mPicV.setVisibility(View.GONE);
            mPlayV.setVisibility(View.GONE);
            // hasPlayed is set only once frames are actually playing, not when playback is
            // requested.
            data.setHasPlayed(true);
            break;
          // A playback error is treated as a stale URL and triggers refreshMediaUrl(1), which
          // replays on success. The cover and play button stay hidden meanwhile.
          case -1:
            AppLogger.debug("drfun_play_video", "STATE_ERROR");
            if (!isRequesting) {
              refreshMediaUrl(1);
            }
            FeedLinkWebViewHolder.this.data.setPlaying(false);
            mPicV.setVisibility(View.GONE);
            mPlayV.setVisibility(View.GONE);
            break;
          case 1:
            AppLogger.debug("drfun_play_video", "STATE_PREPARING");
            mPicV.setVisibility(View.VISIBLE);
            break;
          case 2:
            AppLogger.debug("drfun_play_video", "STATE_PREPARED");
            mProgressBarV.setVisibility(View.VISIBLE);
            mPicV.setVisibility(View.VISIBLE);
            mPlayV.setVisibility(View.GONE);
            // Video info is reported when the stream reaches the prepared state.
            if (null != activity) {
              VideoUtils.reportVideoInfo(activity, videoView, data);
            }
            break;
          case 4:
            AppLogger.debug("drfun_play_video", "STATE_PAUSED");
            mPicV.setVisibility(View.GONE);
            mPlayV.setVisibility(View.VISIBLE);
            break;
        }
      }
    });
    if (oldtonewWidthDiff != -1) {
      videoView.skipPositionWhenPlay(oldtonewWidthDiff);
    }
    videoView.start();
    data.setPlaying(true);
  }

  /**
   * Fills the row for one item. A repost without its own content borrows the original's content,
   * and the row is hidden when no content remains. All four panels are hidden first, so a reused
   * view never shows a panel left from an earlier item. Then the link panel, the voice panel or
   * neither is shown.
   */
  @Override protected void bindData(NewFriendFeedInfo data) {
    FeedLinkWebViewHolder.this.data = data;

    if (data.getRePost() != null
        && data.getRePost().getPostContentInfo() != null
        && data.getPostContentInfo() == null) {
      // The repost's content is written into the item itself, so later calls such as checkAndPlay
      // and onLinkClick see it too.
      FeedLinkWebViewHolder.this.data.setPostContentInfo(data.getRePost().getPostContentInfo());
    }

    if (data.getPostContentInfo() == null) {
      itemView.setVisibility(View.GONE);
      return;
    } else {
      itemView.setVisibility(View.VISIBLE);
    }

    mLinkTextLL.setVisibility(View.GONE);
    mLinkMusic.setVisibility(View.GONE);
    mLinkMovie.setVisibility(View.GONE);
    mLocalVoiceLL.setVisibility(View.GONE);

    if (data.getPostContentInfo().getLink() != null) {
      LinkInfo link = data.getPostContentInfo().getLink();

      resolveLinkType(link);

      if (1 == linkType) {
        mLinkTextLL.setVisibility(View.VISIBLE);
        mWebImageIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(link.title)) {
          mLinkTitleTV.setText(link.title);
        }
        // The cover image falls back to the link icon, and then to a bundled placeholder when both
        // are null.
        String qiniuUrl = link.getCover().name;
        if (qiniuUrl == null) {
          qiniuUrl = link.icon;
        }
        if (qiniuUrl == null) {
          mWebImageIV.setActualImageResource(R.drawable.icon_plus_link_default);
        } else {
          this.activity.loadImage(mWebImageIV, qiniuUrl);
        }
        mLinkTextLL.setOnClickListener(new LinkClickListener(activity, data, link, fromDetail));
      } else if (2 == linkType) {
        mLinkMusic.setVisibility(View.VISIBLE);
        String cover = link.getCover().name;
        if (cover == null) {
          cover = link.icon;
        }
        if (cover == null) {
          mPicM.setActualImageResource(R.drawable.music_link_default);
        } else {
          this.activity.loadImage(mPicM, cover);
        }
        if (!TextUtils.isEmpty(link.title)) {
          mLinkTitleMTV.setText(link.title);
        }
        // For type 2 the music URL is always non-null (resolveLinkType checks it). The icon shows
        // pause only when the shared player is playing this exact URL.
        if (link.getMusic().videoUrl != null) {
          if (link.getMusic().videoUrl.equals(
              MediaPlayerManager.getInstance(activity).getUrl())
              && MediaPlayerManager.getInstance(activity).isPlaying()) {
            mPlayM.setImageResource(R.drawable.icon_video_pause_min);
          } else {
            mPlayM.setImageResource(R.drawable.icon_video_play_min);
          }
          mProgressBarM.setVisibility(View.GONE);
          mPicM.setOnClickListener(v -> onMusicClick(link, v));
        }
        mLinkTitleMTV.setOnClickListener(new LinkClickListener(activity, data, link, fromDetail));
      } else if (3 == linkType) {
        mLinkMovie.setVisibility(View.VISIBLE);
        mVideoContainer.setVisibility(View.VISIBLE);
        mPicV.setVisibility(View.VISIBLE);
        mPlayV.setVisibility(View.VISIBLE);
        mPlayDuration.setVisibility(View.VISIBLE);
        logPlay("isPlaying data:"+data.isPlaying()+"  player:"+VideoBackgroundManager.getInstance(activity).isVideoPlaying());
        // If the shared tagged player is still playing this item, the cover, duration and play
        // button are hidden, so the row keeps looking like it is playing.
        if(data.isPlaying()
            && VideoViewManager.instance().get("drfun_play_video") != null
            && VideoViewManager.instance().get("drfun_play_video").isPlaying()) {
          mPicV.setVisibility(View.GONE);
          mVideoContainer.setVisibility(View.VISIBLE);
          mPlayDuration.setVisibility(View.GONE);
          mPlayV.setVisibility(View.GONE);
        }
        mPlayDuration.setText(VideoUtils.formatDuration(link.getVideo().duration));
        // The cover and the player container get the same computed size, so the video replaces the
        // cover without a jump in layout.
        Size size = computeVideoSize(link);
        mPicV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams lp2 = mPicV.getLayoutParams();
        lp2.width = size.getWidth();
        lp2.height = size.getHeight();
        mPicV.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp3 = mVideoContainer.getLayoutParams();
        lp3.width = size.getWidth();
        lp3.height = size.getHeight();
        mVideoContainer.setLayoutParams(lp3);
        mVideoContainer.setClipToOutline(true);
        logPlay("Container height is " + size.getHeight()+" and width is " + size.getWidth());
        String qiniuUrl = link.getCover().name;
        if (qiniuUrl == null) {
          qiniuUrl = link.icon;
        }
        if (qiniuUrl == null) {
          mPicV.setActualImageResource(R.drawable.feed_video_cover_default);
        } else {
          // A cached thumbnail is shown in place of the remote cover, with rounded corners of 8.
          // The thumbnail is used only when a cover or icon URL also exists.
          Bitmap b = VideoThumbnailManager.getInstance(activity).getThumbnail(link.getVideo().videoUrl);
          if (TextUtils.isEmpty(link.getVideo().videoUrl) || b == null) {
            AppLogger.info("drfun_play_video", "cover url is " + qiniuUrl);
            this.activity.loadImage(mPicV, qiniuUrl);
          } else {
            AppLogger.info("drfun_play_video", "bitmap is " + b);
            mPicV.setImageDrawable(
                BitmapUtils.createRoundedDrawable(this.activity, b, 8));
          }
        }

        // The source row with icon and title is shown only in holders that own their player.
        if (showSourceLink) {
          mSourceLinkLL.setVisibility(View.VISIBLE);
          String icon = link.icon;
          if (icon == null) {
            mIconSv.setActualImageResource(R.drawable.icon_plus_link_default);
          } else {
            this.activity.loadImage(mIconSv, icon);
          }
          if (!TextUtils.isEmpty(link.title)) {
            mLinkTitleVTV.setText(link.title);
          }
        } else {
          mSourceLinkLL.setVisibility(View.GONE);
        }
        logPlay("duration:"+link.getVideo().duration);
        if (showSourceLink) {
          // The play button works only when showSourceLink is true; taps on the cover or container
          // always open the pager video screen.
          mPlayV.setOnClickListener(v -> onVideoPlayClick(v));
        }
        mVideoContainer.setOnClickListener(videoClickListener);
        mPicV.setOnClickListener(videoClickListener);
        mLinkTitleVTV.setOnClickListener(new LinkClickListener(activity, data, link, fromDetail));
        if (showSourceLink) {
          initVideoPlayer(data);
        }
      }
    } else if (data.getPostContentInfo().getSound() != null) {
      mLocalVoiceLL.setVisibility(View.VISIBLE);
      // Runs after layout so the background has a measured height. The avatar is sized from it;
      // for example a height of 300 gives a 176 px square avatar with a margin end of -30.
      mLocalVoiceBg.post(new Runnable() {
        @Override public void run() {
          ViewGroup.MarginLayoutParams lp =
              (ViewGroup.MarginLayoutParams) mLocalVoiceAuthorAvatar.getLayoutParams();
          lp.width = (mLocalVoiceBg.getHeight() * 88) / 150;
          lp.height = (mLocalVoiceBg.getHeight() * 88) / 150;
          AppLogger.info("drfun_app_path", "this is lp.width: " + lp.width + " & " + "lp.height: " + lp.height);
          lp.setMarginEnd(-(mLocalVoiceBg.getHeight() / 10));
          mLocalVoiceAuthorAvatar.setLayoutParams(lp);
          FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(data.getUser().avatar.pickey), mLocalVoiceAuthorAvatar);
        }
      });
      Media voice = data.getPostContentInfo().getSound();
      // Duration is shown in seconds, followed by two apostrophes.
      mDurationTv.setText(voice.duration + "''");
      mLocalVoiceLL.setOnClickListener(v -> onVoiceClick(voice, data, v));
    } else if (data.getPostContentInfo().getVideo() == null) {
      itemView.setVisibility(View.GONE);
    }
  }

  /**
   * Music takes priority: a link with both a music URL and a video URL is treated as music (2). A
   * link with neither is a plain web card (1).
   */
  private void resolveLinkType(LinkInfo linkInfo) {
    if (linkInfo.getMusic().videoUrl != null) {
      this.linkType = 2;
    } else if (linkInfo.getVideo().videoUrl != null) {
      this.linkType = 3;
    } else {
      this.linkType = 1;
    }
  }

  private boolean isNotEmpty(String string) {
    return string != null && !string.isEmpty();
  }

  /**
   * A zero-length fade sets alpha to 0 and then hides the view at the end. Because alpha stays 0,
   * the view is only fully shown again after resetPlayViews.
   */
  public void hidePicVideo() {
    mPicV.animate()
        .alpha(0f)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mPicV.setVisibility(View.GONE);
          }
        })
        .setDuration(0)
        .start();
  }

  public void hidePlayDuration() {
    mPlayDuration.animate()
        .alpha(0f)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mPlayDuration.setVisibility(View.GONE);
          }
        })
        .setDuration(0)
        .start();
  }

  /**
   * A 100 ms fade before hiding, unlike the instant hides above.
   */
  public void hidePlayButton() {
    mPlayV.animate()
        .alpha(0f)
        .setDuration(100)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mPlayV.setVisibility(View.GONE);
          }
        })
        .start();
  }

  /**
   * Passes -1, so playback starts with no skipPositionWhenPlay call.
   */
  public boolean playIfVisible() {
    return checkAndPlay(-1);
  }

  /**
   * Returns true when this is a video item whose container is fully on screen with a non-empty
   * URL, even if playback is not started. That happens when it is already playing, the URL is
   * being refreshed, showSourceLink is false, or auto-play is off. In each true case the shared
   * music player is stopped.
   */
  public boolean checkAndPlay(int oldtonewWidthDiff) {
    if ((3 == linkType)
        && (data.getPostContentInfo() != null)
        && (data.getPostContentInfo().getLink() != null)) {
      LinkInfo link = data.getPostContentInfo().getLink();
      Rect globalMedia = new Rect();
      // getLocalVisibleRect gives the visible part in the container's own coordinates. Top 0 and
      // bottom equal to the height mean neither edge is cut off; for example a 573 px container is
      // fully visible only with top 0 and bottom 573.
      mVideoContainer.getLocalVisibleRect(globalMedia);
      int videoHeight = mVideoContainer.getHeight();
      // only a fully visible video container starts playback
      if ((globalMedia.top == 0)
          && (globalMedia.bottom == videoHeight)
          && isNotEmpty(link.getVideo().videoUrl)) {
        mVideoContainer.setVisibility(View.VISIBLE);
        mPlayV.setVisibility(View.GONE);
        if (!data.isPlaying()) {
          // An expired video URL is refreshed instead of played. refreshMediaUrl(1) then calls
          // playIfVisible once it succeeds.
          if (0 != link.getVideo().expireTime
              && link.getVideo().expireTime < System.currentTimeMillis()) {
            logPlay("videoUrl has been time out!");
            logPlay("expireTime:"+link.getVideo().expireTime);
            logPlay("currentTimeMillis:"+System.currentTimeMillis());
            logPlay("c - e seconds:"+(System.currentTimeMillis() - link.getVideo().expireTime)/1000);
            if (!isRequesting) {
              refreshMediaUrl(1);
            }
            data.setPlaying(false);
          } else {
            if (showSourceLink) {
              if (manualPlay || VideoUtils.shouldAutoPlayVideo(activity)) {
                // On mobile data, until the user has answered the warning once (a stored
                // preference), a dialog asks first. The left button stores the answer and plays.
                // The right button stores it and opens the display settings without playing.
                // hasShownDialog makes later checks in this holder play directly.
                if (NetWorkUtils.isMobileConnected(activity)) {
                  if (!AppPrefs.getBoolean(activity, "has_change_display_setting", false)
                      && !hasShownDialog) {
                    FollowerTopicDialog mobileWarnDialog = new FollowerTopicDialog(activity);
                    mobileWarnDialog.setContentText(activity.getString(R.string.video_auto_play_tip_content));
                    mobileWarnDialog.setLeftText(activity.getString(R.string.video_auto_play_left));
                    mobileWarnDialog.setRightText(activity.getString(R.string.video_auto_play_right));
                    mobileWarnDialog.setCallback(
                        new FollowerTopicDialog.FollowerTopicCallback() {
                          @Override
                          public void onLeftBtnClick() {
                            AppPrefs.putBoolean(activity, "has_change_display_setting", true);
                            startVideoPlay(link, oldtonewWidthDiff);
                          }

                          @Override
                          public void onRightBtnClick() {
                            AppPrefs.putBoolean(activity, "has_change_display_setting", true);
                            Intent intent = new Intent(activity, DisplayPreferenceActivity.class);
                            activity.startActivity(intent);
                          }
                        });
                    mobileWarnDialog.show();
                    hasShownDialog = true;
                  } else {
                    startVideoPlay(link, oldtonewWidthDiff);
                  }
                } else {
                  startVideoPlay(link, oldtonewWidthDiff);
                }
              }
            }
            logPlay(link.getVideo().videoUrl+"\nstart play");
          }
        } else {
          logPlay(" playing");
        }
        MediaPlayerManager.getInstance(activity).stop();
        return true;
      }
    }
    return false;
  }

  /**
   * Restores visibility and alpha together, because the hide methods leave alpha at 0 and
   * visibility alone would keep the views invisible.
   */
  public void resetPlayViews() {
    mPicV.setVisibility(View.VISIBLE);
    mPicV.setAlpha(1f);
    mPlayV.setVisibility(View.VISIBLE);
    mPlayV.setAlpha(1f);
    mPlayDuration.setVisibility(View.VISIBLE);
    mPlayDuration.setAlpha(1f);
  }

  @Override protected void onInitViews() {
    ButterKnife.bind(this, itemView);
  }
}
