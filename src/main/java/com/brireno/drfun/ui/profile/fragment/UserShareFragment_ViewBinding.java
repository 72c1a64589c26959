/*
 * Connects UserShareFragment's view fields to the views inside a given source view, and later
 * releases them. The constructor lets the base binding bind the inherited fields first. It then
 * looks up each of this class's ids in the source and stores it, cast to the field's declared
 * type. unbind reverses this: it clears the stored target, nulls every field set here, and only
 * then hands off to the base unbind. A binding is meant to be unbound once; a second call throws.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.drfun.R;

public class UserShareFragment_ViewBinding extends ShareBasicFragment_ViewBinding {
  /**
   * Held only between construction and unbind and null afterwards, which is how a repeat unbind is
   * detected.
   */
  private UserShareFragment target;

  @UiThread
  public UserShareFragment_ViewBinding(UserShareFragment target, View source) {
    // super runs first so the base class's bound views are in place before this class's fields are
    // assigned.
    super(target, source);

    this.target = target;

    // Each lookup is required. If the id is absent from source, or the view is not of the given
    // class, it throws an IllegalStateException whose message carries the quoted field
    // description, so a layout that drops one of these ids fails at bind time rather than later at
    // use. For the fragment, source is the base view after the card has been added.
    target.mScreenShareUserNickname = Utils.findRequiredViewAsType(source, R.id.screen_share_user_nickname, "field 'mScreenShareUserNickname'", TextView.class);
    target.mScreenShareUserDada = Utils.findRequiredViewAsType(source, R.id.screen_share_user_dada, "field 'mScreenShareUserDada'", TextView.class);
    target.mScreenShareTopicCount = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_count, "field 'mScreenShareTopicCount'", TextView.class);
    target.mScreenSharePostCount = Utils.findRequiredViewAsType(source, R.id.screen_share_post_count, "field 'mScreenSharePostCount'", TextView.class);
    target.mScreenShareQuestionCount = Utils.findRequiredViewAsType(source, R.id.screen_share_question_count, "field 'mScreenShareQuestionCount'", TextView.class);
    target.mScreenShareFavoriteTopicTitle = Utils.findRequiredViewAsType(source, R.id.screen_share_favorite_topic_title, "field 'mScreenShareFavoriteTopicTitle'", LinearLayout.class);
    target.mScreenShareTopicFirstIcon = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_first_icon, "field 'mScreenShareTopicFirstIcon'", RoundedImageView.class);
    target.mScreenShareTopicFirstTitle = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_first_title, "field 'mScreenShareTopicFirstTitle'", TextView.class);
    target.mScreenShareTopicFirstContainer = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_first_container, "field 'mScreenShareTopicFirstContainer'", LinearLayout.class);
    target.mScreenShareTopicSecondIcon = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_second_icon, "field 'mScreenShareTopicSecondIcon'", RoundedImageView.class);
    target.mScreenShareTopicSecondTitle = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_second_title, "field 'mScreenShareTopicSecondTitle'", TextView.class);
    target.mScreenShareTopicSecondContainer = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_second_container, "field 'mScreenShareTopicSecondContainer'", LinearLayout.class);
    target.mScreenShareTopicThirdIcon = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_third_icon, "field 'mScreenShareTopicThirdIcon'", RoundedImageView.class);
    target.mScreenShareTopicThirdTitle = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_third_title, "field 'mScreenShareTopicThirdTitle'", TextView.class);
    target.mScreenShareTopicThirdContainer = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_third_container, "field 'mScreenShareTopicThirdContainer'", LinearLayout.class);
    target.mScreenShareTopicFourthIcon = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_fourth_icon, "field 'mScreenShareTopicFourthIcon'", RoundedImageView.class);
    target.mScreenShareTopicFourthTitle = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_fourth_title, "field 'mScreenShareTopicFourthTitle'", TextView.class);
    target.mScreenShareTopicFourthContainer = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_fourth_container, "field 'mScreenShareTopicFourthContainer'", LinearLayout.class);
    target.mScreenShareTopicList = Utils.findRequiredViewAsType(source, R.id.screen_share_topic_list, "field 'mScreenShareTopicList'", LinearLayout.class);
    target.mScreenShareQr = Utils.findRequiredViewAsType(source, R.id.screen_share_qr, "field 'mScreenShareQr'", ImageView.class);
    target.mScreenShareUserCard = Utils.findRequiredViewAsType(source, R.id.screen_share_user_card, "field 'mScreenShareUserCard'", LinearLayout.class);
    target.mScreenShareUserLogo = Utils.findRequiredViewAsType(source, R.id.screen_share_user_logo, "field 'mScreenShareUserLogo'", ImageView.class);
    target.mScreenShareUserAvatar = Utils.findRequiredViewAsType(source, R.id.screen_share_user_avatar, "field 'mScreenShareUserAvatar'", RoundedImageView.class);
    target.mScreenShareUserMedal = Utils.findRequiredViewAsType(source, R.id.screen_share_user_medal, "field 'mScreenShareUserMedal'", UserLevelView.class);
  }

  @Override
  public void unbind() {
    UserShareFragment target = this.target;
    // The target is taken and cleared before the fields are nulled, so a second unbind finds null
    // and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views so they are not kept alive
    // past unbind; any later access to these fields in the fragment gets null.
    target.mScreenShareUserNickname = null;
    target.mScreenShareUserDada = null;
    target.mScreenShareTopicCount = null;
    target.mScreenSharePostCount = null;
    target.mScreenShareQuestionCount = null;
    target.mScreenShareFavoriteTopicTitle = null;
    target.mScreenShareTopicFirstIcon = null;
    target.mScreenShareTopicFirstTitle = null;
    target.mScreenShareTopicFirstContainer = null;
    target.mScreenShareTopicSecondIcon = null;
    target.mScreenShareTopicSecondTitle = null;
    target.mScreenShareTopicSecondContainer = null;
    target.mScreenShareTopicThirdIcon = null;
    target.mScreenShareTopicThirdTitle = null;
    target.mScreenShareTopicThirdContainer = null;
    target.mScreenShareTopicFourthIcon = null;
    target.mScreenShareTopicFourthTitle = null;
    target.mScreenShareTopicFourthContainer = null;
    target.mScreenShareTopicList = null;
    target.mScreenShareQr = null;
    target.mScreenShareUserCard = null;
    target.mScreenShareUserLogo = null;
    target.mScreenShareUserAvatar = null;
    target.mScreenShareUserMedal = null;

    // Base fields are cleared last, after this class's own, which mirrors the constructor, where
    // they were bound first.
    super.unbind();
  }
}
