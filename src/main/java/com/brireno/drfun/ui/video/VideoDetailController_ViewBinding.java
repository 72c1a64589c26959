/*
 * Copies each view from an inflated layout into a matching field of VideoDetailController, and
 * clears them all again on unbind. The constructor does every lookup up front, so the controller
 * can use any field right after binding. unbind releases the references exactly once, after which
 * this binder holds no target. Both methods walk the same field list and must change together.
 */
package com.brireno.drfun.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.brireno.ui.views.QuizUpImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import com.brireno.drfun.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the controller's views from its inflated item_video_player layout; each id must be present
 * with the right type, or construction fails.
 */
public class VideoDetailController_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to detect a second call.
   */
  private VideoDetailController target;

  /**
   * Must run on the main thread, like any view lookup. source is the root that each id is searched
   * under.
   */
  @UiThread
  public VideoDetailController_ViewBinding(VideoDetailController target, View source) {
    this.target = target;

    // Each call looks up one id under source and casts it to the given class. The quoted field
    // name only labels the exception raised when the id is missing or the type differs. The avatar
    // is bound as a Fresco SimpleDraweeView, so the layout must declare that class for this id.
    target.mItemVideoAvatar = Utils.findRequiredViewAsType(source, R.id.item_video_avatar, "field 'mItemVideoAvatar'", SimpleDraweeView.class);
    target.mItemVideoContent = Utils.findRequiredViewAsType(source, R.id.item_video_content, "field 'mItemVideoContent'", TextView.class);
    // The controls group binds TextViews and a SeekBar. Changing a widget type in the layout means
    // changing the class argument here too.
    target.mItemVideoControllerPlay = Utils.findRequiredViewAsType(source, R.id.item_video_controller_play, "field 'mItemVideoControllerPlay'", ImageView.class);
    target.mItemVideoControllerDuration = Utils.findRequiredViewAsType(source, R.id.item_video_controller_duration, "field 'mItemVideoControllerDuration'", TextView.class);
    target.mItemVideoControllerPlayed = Utils.findRequiredViewAsType(source, R.id.item_video_controller_played, "field 'mItemVideoControllerPlayed'", TextView.class);
    target.mItemVideoControllerProgress = Utils.findRequiredViewAsType(source, R.id.item_video_controller_progress, "field 'mItemVideoControllerProgress'", SeekBar.class);
    // Grade, level and cover use the QuizUpImageView type rather than a plain ImageView, so the
    // layout must declare that class for these ids.
    target.mItemVideoHeaderGrade = Utils.findRequiredViewAsType(source, R.id.item_video_header_grade, "field 'mItemVideoHeaderGrade'", QuizUpImageView.class);
    target.mItemVideoHeaderName = Utils.findRequiredViewAsType(source, R.id.item_video_header_name, "field 'mItemVideoHeaderName'", TextView.class);
    target.mItemVideoHeaderTime = Utils.findRequiredViewAsType(source, R.id.item_video_header_time, "field 'mItemVideoHeaderTime'", TextView.class);
    target.mItemVideoHeaderTagTopic = Utils.findRequiredViewAsType(source, R.id.item_video_header_tag_topic, "field 'mItemVideoHeaderTagTopic'", TextView.class);
    target.mItemVideoHeaderTagCollection = Utils.findRequiredViewAsType(source, R.id.item_video_header_tag_collection, "field 'mItemVideoHeaderTagCollection'", TextView.class);
    // The topic and collection tags exist twice, once in the header and once below it, with
    // separate ids and fields.
    target.mItemVideoTagTopic = Utils.findRequiredViewAsType(source, R.id.item_video_tag_topic, "field 'mItemVideoTagTopic'", TextView.class);
    target.mItemVideoTagCollection = Utils.findRequiredViewAsType(source, R.id.item_video_tag_collection, "field 'mItemVideoTagCollection'", TextView.class);
    target.mItemVideoCommentCount = Utils.findRequiredViewAsType(source, R.id.item_video_comment_count, "field 'mItemVideoCommentCount'", TextView.class);
    target.mItemVideoShareCount = Utils.findRequiredViewAsType(source, R.id.item_video_share_count, "field 'mItemVideoShareCount'", TextView.class);
    // Back, orientation and volume are plain ImageViews; any ImageView subclass in the layout also
    // satisfies the cast.
    target.mItemVideoBack = Utils.findRequiredViewAsType(source, R.id.item_video_back, "field 'mItemVideoBack'", ImageView.class);
    target.mItemVideoControllerOrientation = Utils.findRequiredViewAsType(source, R.id.item_video_controller_orientation, "field 'mItemVideoControllerOrientation'", ImageView.class);
    // Header and footer must be RelativeLayouts in the layout, since the cast here fixes their
    // type.
    target.mItemVideoHeader = Utils.findRequiredViewAsType(source, R.id.item_video_header, "field 'mItemVideoHeader'", RelativeLayout.class);
    target.mItemVideoFooter = Utils.findRequiredViewAsType(source, R.id.item_video_footer, "field 'mItemVideoFooter'", RelativeLayout.class);
    target.mItemVideoHeaderLevel = Utils.findRequiredViewAsType(source, R.id.item_video_header_level, "field 'mItemVideoHeaderLevel'", QuizUpImageView.class);
    target.mItemVideoControllerVolume = Utils.findRequiredViewAsType(source, R.id.item_video_controller_volume, "field 'mItemVideoControllerVolume'", ImageView.class);
    target.mItemVideoCover = Utils.findRequiredViewAsType(source, R.id.item_video_cover, "field 'mItemVideoCover'", QuizUpImageView.class);
    target.mItemVideoComment = Utils.findRequiredViewAsType(source, R.id.item_video_comment, "field 'mItemVideoComment'", ImageView.class);
    target.mItemVideoShare = Utils.findRequiredViewAsType(source, R.id.item_video_share, "field 'mItemVideoShare'", ImageView.class);
    target.mItemVideoLoading = Utils.findRequiredViewAsType(source, R.id.item_video_loading, "field 'mItemVideoLoading'", ProgressBar.class);
    target.mItemVideoController = Utils.findRequiredViewAsType(source, R.id.item_video_controller, "field 'mItemVideoController'", RelativeLayout.class);
    // Like, unlike, share, comment and favorite each come as a LinearLayout container, an
    // ImageView icon and a TextView count. Their order here has no effect, since each lookup is
    // independent.
    target.mItemVideoUnlikeContainer = Utils.findRequiredViewAsType(source, R.id.item_video_unlike_container, "field 'mItemVideoUnlikeContainer'", LinearLayout.class);
    target.mItemVideoUnlike = Utils.findRequiredViewAsType(source, R.id.item_video_unlike, "field 'mItemVideoUnlike'", ImageView.class);
    target.mItemVideoUnlikeCount = Utils.findRequiredViewAsType(source, R.id.item_video_unlike_count, "field 'mItemVideoUnlikeCount'", TextView.class);
    target.mItemVideoShareContainer = Utils.findRequiredViewAsType(source, R.id.item_video_share_container, "field 'mItemVideoShareContainer'", LinearLayout.class);
    target.mItemVideoLikeCount = Utils.findRequiredViewAsType(source, R.id.item_video_like_count, "field 'mItemVideoLikeCount'", TextView.class);
    target.mItemVideoLikeContainer = Utils.findRequiredViewAsType(source, R.id.item_video_like_container, "field 'mItemVideoLikeContainer'", LinearLayout.class);
    target.mItemVideoLike = Utils.findRequiredViewAsType(source, R.id.item_video_like, "field 'mItemVideoLike'", ImageView.class);
    target.mItemVideoQuestion = Utils.findRequiredViewAsType(source, R.id.item_video_question, "field 'mItemVideoQuestion'", LinearLayout.class);
    // This is a second SeekBar, separate from the one bound as mItemVideoControllerProgress; both
    // ids must exist in the layout.
    target.mItemVideoControllerBottomProgress = Utils.findRequiredViewAsType(source, R.id.item_video_controller_bottom_progress, "field 'mItemVideoControllerBottomProgress'", SeekBar.class);
    // Containers are looked up like any leaf view, so a section that is only sometimes shown must
    // still be present in the layout, even while hidden.
    target.mItemVideoScreenshotQuestion = Utils.findRequiredViewAsType(source, R.id.item_video_screenshot_question, "field 'mItemVideoScreenshotQuestion'", LinearLayout.class);
    target.mItemVideoExpiredContainer = Utils.findRequiredViewAsType(source, R.id.item_video_expired_container, "field 'mItemVideoExpiredContainer'", LinearLayout.class);
    target.mItemVideoHeaderTagContainer = Utils.findRequiredViewAsType(source, R.id.item_video_header_tag_container, "field 'mItemVideoHeaderTagContainer'", LinearLayout.class);
    target.mItemVideoFooterTagContainer = Utils.findRequiredViewAsType(source, R.id.item_video_footer_tag_container, "field 'mItemVideoFooterTagContainer'", LinearLayout.class);
    target.mItemVideoFavorite = Utils.findRequiredViewAsType(source, R.id.item_video_favorite, "field 'mItemVideoFavorite'", ImageView.class);
    target.mItemVideoFavoriteContainer = Utils.findRequiredViewAsType(source, R.id.item_video_favorite_container, "field 'mItemVideoFavoriteContainer'", LinearLayout.class);
    target.mItemVideoCommentContainer = Utils.findRequiredViewAsType(source, R.id.item_video_comment_container, "field 'mItemVideoCommentContainer'", LinearLayout.class);
    target.mItemVideoExpiredTitle = Utils.findRequiredViewAsType(source, R.id.item_video_expired_title, "field 'mItemVideoExpiredTitle'", TextView.class);
    target.mItemVideoFloatWindow = Utils.findRequiredViewAsType(source, R.id.item_video_float_window, "field 'mItemVideoFloatWindow'", ImageView.class);
    target.mItemVideoControllerContainer = Utils.findRequiredViewAsType(source, R.id.item_video_controller_container, "field 'mItemVideoControllerContainer'", LinearLayout.class);
    // This is the last lookup. If an earlier one throws, the fields already assigned stay set on
    // the target.
    target.mItemVideoFavoriteCount = Utils.findRequiredViewAsType(source, R.id.item_video_favorite_count, "field 'mItemVideoFavoriteCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailController target = this.target;
    // A second call throws here, so each binder unbinds exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder drops its own reference to the controller while the
    // controller itself lives on.
    this.target = null;

    // Nulling every field lets the views be collected once nothing else holds them. Any controller
    // code that runs after unbind must expect these fields to be null.
    target.mItemVideoAvatar = null;
    target.mItemVideoContent = null;
    target.mItemVideoControllerPlay = null;
    target.mItemVideoControllerDuration = null;
    target.mItemVideoControllerPlayed = null;
    target.mItemVideoControllerProgress = null;
    target.mItemVideoHeaderGrade = null;
    target.mItemVideoHeaderName = null;
    target.mItemVideoHeaderTime = null;
    target.mItemVideoHeaderTagTopic = null;
    target.mItemVideoHeaderTagCollection = null;
    target.mItemVideoTagTopic = null;
    target.mItemVideoTagCollection = null;
    target.mItemVideoCommentCount = null;
    target.mItemVideoShareCount = null;
    target.mItemVideoBack = null;
    target.mItemVideoControllerOrientation = null;
    // The clearing order mirrors binding but has no effect. A field added to the constructor needs
    // a matching line in this list.
    target.mItemVideoHeader = null;
    target.mItemVideoFooter = null;
    target.mItemVideoHeaderLevel = null;
    target.mItemVideoControllerVolume = null;
    target.mItemVideoCover = null;
    target.mItemVideoComment = null;
    target.mItemVideoShare = null;
    target.mItemVideoLoading = null;
    target.mItemVideoController = null;
    target.mItemVideoUnlikeContainer = null;
    target.mItemVideoUnlike = null;
    target.mItemVideoUnlikeCount = null;
    target.mItemVideoShareContainer = null;
    target.mItemVideoLikeCount = null;
    target.mItemVideoLikeContainer = null;
    target.mItemVideoLike = null;
    target.mItemVideoQuestion = null;
    target.mItemVideoControllerBottomProgress = null;
    target.mItemVideoScreenshotQuestion = null;
    target.mItemVideoExpiredContainer = null;
    target.mItemVideoHeaderTagContainer = null;
    target.mItemVideoFooterTagContainer = null;
    target.mItemVideoFavorite = null;
    target.mItemVideoFavoriteContainer = null;
    target.mItemVideoCommentContainer = null;
    target.mItemVideoExpiredTitle = null;
    target.mItemVideoFloatWindow = null;
    target.mItemVideoControllerContainer = null;
    target.mItemVideoFavoriteCount = null;
  }
}
