/*
 * Shows a topic's header with its name, a tab strip and the top three ranked players, and opens
 * sharing or a ranking web page on click. Construction only stores the context, which must be a
 * QuizUpBaseActivity because it is cast for image loading. bindTopic then inflates the layout and
 * binds the view fields, so it has to run before bindTopRanks or any click. A tab listener
 * registered through setOnTabSelectedListener is attached only if it is set before bindTopic.
 * bindTopRanks keeps the rank model that shareRank later reads, and the iconType chosen in
 * bindTopic decides which badge each podium entry shows and which ranking URL a click opens.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.GameRankShareModel;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.RankModel;
import com.brireno.drfun.data.SquareRankInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.ui.custom.refreshrecyclerview.interfaces.BaseRefreshHeader;
import com.brireno.drfun.ui.profile.ScreenShareActivity;
import com.brireno.ui.views.QuizUpImageView;

public class TopicExpertHeaderView extends LinearLayout implements BaseRefreshHeader {
  @BindView(6765) View mPlaceView;
  @BindView(7767) TextView mTopicNameTv;
  @BindView(6403) TabLayout mTabLayout;

  @BindView(6672) LinearLayout mNo1LL;
  @BindView(6669) QuizUpImageView mNo1AvatarIv;
  @BindView(6670) QuizUpImageView mNo1AvatarKingIv;
  @BindView(6671) QuizUpImageView mNo1LevelIcon;
  @BindView(6673) TextView mNo1NickNameTv;
  @BindView(6674) TextView mNo1ScoreTv;

  @BindView(6677) LinearLayout mNo2LL;
  @BindView(6675) QuizUpImageView mNo2AvatarIv;
  @BindView(6676) QuizUpImageView mNo2LevelIcon;
  @BindView(6678) TextView mNo2NickNameTv;
  @BindView(6679) TextView mNo2ScoreTv;

  @BindView(6682) LinearLayout mNo3LL;
  @BindView(6680) QuizUpImageView mNo3AvatarIv;
  @BindView(6681) QuizUpImageView mNo3LevelIcon;
  @BindView(6683) TextView mNo3NickNameTv;
  @BindView(6684) TextView mNo3ScoreTv;

  /**
   * Null until bindTopRanks runs; shareRank does nothing while it is null.
   */
  private GameRankShareModel rankShare;
  private final Context context;
  private final QuizUpBaseActivity activity;
  private TabLayout.OnTabSelectedListener tabSelectedListener;
  private Topic topic;
  /**
   * Defaults to 1. The values 1, 2 and 3 pick the level image, question medal or fight medal in
   * bindTopRanks, and any other value leaves the badge icons unloaded.
   */
  private int iconType = 1;

  public TopicExpertHeaderView(Context context) {
    this(context, (AttributeSet) null);
  }

  public void bindTopic(Topic topic, int iconType, int tabIndex) {
    this.topic = topic;
    this.iconType = iconType;

    // Inflating with this view as root adds the layout's children to it. ButterKnife.bind must
    // follow because the annotated views only exist after inflation.
    LayoutInflater.from(context).inflate(R.layout.topic_top_view4, this);
    ButterKnife.bind(this);

    if (this.topic != null) {
      // The typeface is loaded from assets on each call. It is applied even when the name is null,
      // in which case the text is left unchanged.
      Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/TrueType.ttf");
      this.mTopicNameTv.setTypeface(typeFace);
      if (this.topic.name != null) {
        this.mTopicNameTv.setText(this.topic.name);
      }
    }

    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    if(tabSelectedListener!=null) {
      mTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }
    // tabIndex maps to tabs in reverse order: 0 selects the third tab, 1 the second and 2 the
    // first, and any other value keeps the default selection. The layout needs at least three tabs
    // for getTabAt to return a tab here. Because the listener was added first, this selection is
    // reported to it.
    switch (tabIndex) {
      case 0:
        mTabLayout.getTabAt(2).select();
        break;
      case 1:
        mTabLayout.getTabAt(1).select();
        break;
      case 2:
        mTabLayout.getTabAt(0).select();
        break;
    }
  }

  protected void shareRank() {
    // Opens ScreenShareActivity with the stored rank model and share type 2, but only when a model
    // exists and reports that it can be shared.
    if(rankShare!=null && rankShare.isCanShare()) {
      Intent intent = new Intent(context, ScreenShareActivity.class);
      intent.putExtra("share_game_rank", rankShare);
      intent.putExtra("screen_share_type", 2);
      context.startActivity(intent);
    }
  }

  public void bindTopRanks(GameRankShareModel rankModels) {
    this.rankShare = rankModels;
    // squareRankInfo must be non-null. A null top-rank array returns without touching visibility,
    // so whatever the podium showed before stays on screen.
    SquareRankInfo squareRankInfo = rankModels.squareRankInfo;
    if (squareRankInfo.getTopRankArray() == null) {
      return;
    }
    if (squareRankInfo.getTopRankArray().length > 0) {
      RankModel[] RankModels = squareRankInfo.getTopRankArray();
      // Slots are filled from third to first, and each is shown only if the array is long enough.
      // For example, a two-entry array hides slot 3 and fills slots 2 and 1 from indices 1 and 0.
      if (RankModels.length >= 3) {
        mNo3LL.setVisibility(View.VISIBLE);
        // The avatar is requested at size 320 and the badge at the icon's layout height. Tapping
        // the avatar opens that user's profile.
        activity.loadImageResized(mNo3AvatarIv, RankModels[2].getUser().getAvatar().pickey, 320);
        mNo3AvatarIv.setOnClickListener(new ProfileClickListener(getContext(), RankModels[2].getUser()));
        mNo3NickNameTv.setText(RankModels[2].getUser().nickName);
        if (iconType == 1) {
          activity.loadImageSized(mNo3LevelIcon, RankModels[2].getUser().levelSmallImage.pickey, mNo3LevelIcon.getLayoutParams().height, 0);
        } else if (iconType == 2) {
          activity.loadImageSized(mNo3LevelIcon, RankModels[2].getUser().questionMedalUrl, mNo3LevelIcon.getLayoutParams().height, 0);
        } else if (iconType == 3) {
          activity.loadImageSized(mNo3LevelIcon, RankModels[2].getUser().fightMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
        }
        // Appending an empty string turns the numeric score into its decimal text.
        mNo3ScoreTv.setText(RankModels[2].score + "");
      } else {
        mNo3LL.setVisibility(View.GONE);
      }
      if (RankModels.length >= 2) {
        mNo2LL.setVisibility(View.VISIBLE);
        activity.loadImageResized(mNo2AvatarIv, RankModels[1].getUser().getAvatar().pickey, 320);
        mNo2AvatarIv.setOnClickListener(new ProfileClickListener(getContext(), RankModels[1].getUser()));
        mNo2NickNameTv.setText(RankModels[1].getUser().nickName);
        if (iconType == 1) {
          activity.loadImageSized(mNo2LevelIcon, RankModels[1].getUser().levelSmallImage.pickey, mNo2LevelIcon.getLayoutParams().height, 0);
        } else if (iconType == 2) {
          activity.loadImageSized(mNo2LevelIcon, RankModels[1].getUser().questionMedalUrl, mNo2LevelIcon.getLayoutParams().height, 0);
        } else if (iconType == 3) {
          activity.loadImageSized(mNo2LevelIcon, RankModels[1].getUser().fightMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
        }
        mNo2ScoreTv.setText(RankModels[1].score + "");
      } else {
        mNo2LL.setVisibility(View.GONE);
      }
      // This is always true inside this branch because the length is already positive, so slot 1
      // is shown whenever any entry exists.
      if (RankModels.length >= 1) {
        mNo1LL.setVisibility(View.VISIBLE);
        activity.loadImageResized(mNo1AvatarIv, RankModels[0].getUser().getAvatar().pickey, 320);
        mNo1AvatarIv.setOnClickListener(new ProfileClickListener(getContext(), RankModels[0].getUser()));
        // The crown overlay appears only for the first-place user and only when the avatar carries
        // a non-empty crown URL. Otherwise it is hidden, so an earlier crown does not linger.
        if (RankModels[0].getUser().getAvatar().crownUrl != null && !RankModels[0].getUser().getAvatar().crownUrl.isEmpty()) {
          activity.loadImage(mNo1AvatarKingIv, RankModels[0].getUser().getAvatar().crownUrl);
          mNo1AvatarKingIv.setVisibility(View.VISIBLE);
        } else {
          mNo1AvatarKingIv.setVisibility(View.GONE);
        }
        mNo1NickNameTv.setText(RankModels[0].getUser().nickName);
        if (iconType == 1) {
          activity.loadImageSized(mNo1LevelIcon, RankModels[0].getUser().levelSmallImage.pickey, mNo1LevelIcon.getLayoutParams().height, 0);
        } else if (iconType == 2) {
          activity.loadImageSized(mNo1LevelIcon, RankModels[0].getUser().questionMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
        } else if (iconType == 3) {
          activity.loadImageSized(mNo1LevelIcon, RankModels[0].getUser().fightMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
        }
        mNo1ScoreTv.setText(RankModels[0].score + "");
      } else {
        mNo1LL.setVisibility(View.GONE);
      }
    } else {
      // An empty array hides all three slots.
      mNo1LL.setVisibility(View.GONE);
      mNo2LL.setVisibility(View.GONE);
      mNo3LL.setVisibility(View.GONE);
    }
  }

  public TabLayout.OnTabSelectedListener getOnTabSelectedListener() {
    return this.tabSelectedListener;
  }

  @OnClick({7455, 7263})
  public void onClick(View view) {
    // Both click targets share this handler and are told apart by view id.
    switch (view.getId()) {
      case R.id.share_btn:
        shareRank();
        break;

      case R.id.relativeLayout_rank_mb_layout:
        // The ranking page URL is built from the signed-in user's id and the stored access token.
        // iconType 1 gets the level ranking and every other value gets the general one.
        // LinkClickListener is called directly with a null view rather than attached to one.
        LinkInfo linkInfo = new LinkInfo();
        if (iconType == 1) {
          linkInfo.url = ApiEndpoints.getLevelRankUrl(AppPrefs.getMyUser(getContext()).uidStr, AppPrefs.getString(getContext(), "access_token"),"");

        }else {
          linkInfo.url = ApiEndpoints.getRankUrl(AppPrefs.getMyUser(getContext()).uidStr, AppPrefs.getString(getContext(), "access_token"),"");
        }

        new LinkClickListener(getContext(),null,linkInfo).onClick(null);
        break;
    }
  }

  public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener){
    this.tabSelectedListener = listener;
  }

  /**
   * The refresh-header callbacks do nothing: offsets are ignored and releaseAction always reports
   * false.
   */
  @Override
  public void onMove(float offset) {
  }

  @Override
  public boolean releaseAction() {
    return false;
  }

  @Override
  public void refreshComplete() {

  }

  public TopicExpertHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TopicExpertHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * All shorter constructors end here. The cast throws ClassCastException unless the view is
   * created with a QuizUpBaseActivity context.
   */
  public TopicExpertHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    this.activity = (QuizUpBaseActivity) context;
  }
}
