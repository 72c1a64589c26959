/*
 * Fills the header row of a feed card in one of three forms, picked in bindData: a user header
 * (avatar, nickname, level, praise count, status or challenge button), a topic header, or a
 * favorite-collection header. The holder keeps the reply being shown, a bizType and the signed-in
 * user. Together these decide what the user header shows and which endpoint a praise goes to.
 * Tapping praise sends a request and, on success, flips the local praise state and count.
 * feedType, set separately through setFeedType, only selects which analytics events taps report.
 */
package com.brireno.drfun.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.actions.FavoriteDetailClickListener;
import com.brireno.drfun.actions.PlayClickListener;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.avatar.SmallAvatarAndCrownView;
import com.brireno.drfun.viewholder.base.ItemBinder;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DateTimeHelper;

public class FeedHeadViewHolder extends ItemBinder<NewFriendFeedInfo> {

    @BindView(R.id.owner_view)
    View mOwnerView;
    @BindView(R.id.small_avatar_and_crown_view)
    SmallAvatarAndCrownView mSmallAvatarAndCrownView;
    @BindView(R.id.topic_favor_bg_view)
    View mTopicFavorBgView;
    @BindView(R.id.topic_favor_iv)
    QuizUpImageView mTopicFavorIv;
    @BindView(R.id.owner_nickname)
    TextView mOwnerNickname;
    @BindView(R.id.question_create_time)
    TextView mQuestionCreateTime;
    @BindView(R.id.user_level_view)
    UserLevelView mUserLevelView;
    @BindView(R.id.explain_good_iv)
    ImageView mExplainGoodIv;
    @BindView(R.id.praise_tv)
    TextView mPraiseTv;
    @BindView(R.id.status_tv)
    TextView mStatusTv;
    @BindView(R.id.user_vs)
    View userVs;
    /**
     * Author shown in the user header, re-derived on each bindData: the reply's user when a reply
     * is set, otherwise the item's user.
     */
    private UserInfo owner;
    /**
     * Optional reply whose time, praise counts, type and best flag take precedence over the
     * item's. It is null when the three-argument constructor is used.
     */
    private QuestionReply reply;
    /**
     * Chooses the praise endpoint (1 selects the explain one) and shapes the header. 1 can show
     * the best-answer badge, 2 and 3 hide the challenge button, and 4 forces the user header and
     * the original-post time text.
     */
    private int bizType = 0;

    /**
     * Read once at construction and compared with owner, so that no challenge button is offered
     * against oneself.
     */
    private final UserInfo currentUser;
    /**
     * Left at 0 unless setFeedType is called; with 0, no branch in the click handlers reports an
     * event.
     */
    private int feedType;


    public FeedHeadViewHolder(Activity host, View itemView, NewFriendFeedInfo item) {
        this(host, itemView, item, null, 0);
    }

    public FeedHeadViewHolder(Activity host,
                              View itemView,
                              NewFriendFeedInfo item,
                              QuestionReply reply,
                              int bizType) {
        this.reply = reply;
        this.bizType = bizType;
        // Assigned before bind because bindData reads reply, bizType and currentUser.
        this.currentUser = AppPrefs.getMyUser(host);
        bind(host, itemView, item);
    }

    /**
     * Navigates to the topic before reporting the tap; the name handler below does the same two
     * steps in the opposite order.
     */
    private void onTopicIconClick(NewFriendFeedInfo item, View v) {
        new TopicDetailClickListener(activity, item.getTopic()).onClick(null);
        reportHobbyClick(item.getTopic());
    }

    private void onTopicNameClick(NewFriendFeedInfo item, View v) {
        reportHobbyClick(item.getTopic());
        new TopicDetailClickListener(activity, item.getTopic()).onClick(null);
    }

    private void onPraiseClick(View v) {
        sendPraise();
    }

    /**
     * Reports a challenge tap under the event matching feedType, then starts play against the
     * owner. feedType 102 reports two events.
     */
    private void onUserVsClick(NewFriendFeedInfo item, View v) {
        if (112 == feedType) {
            UmengHelper.onEventWithParams(activity, "FPRECOM_PK_CLICK", "EVENT_ARGUMENTS", item.getTopic().name);
        }
        if (100 == feedType) {
            UmengHelper.onEvent(activity, "HOBP_USER_PK_CLICK");
        }

        if (102 == feedType) {
            UmengHelper.onEvent(activity, "FPQY_PK_CLICK");
        }

        if (102 == feedType) {
            UmengHelper.onEventWithParams(activity, "FPHOBBY_PK_CLICK", "EVENT_ARGUMENTS", item.getTopic().name);

        }

        new PlayClickListener(activity, item.getTopic(), owner).onClick(null);
    }

    /**
     * Toggles the praise on the shown reply: the request asks to withdraw (type 2) when isUp is
     * already positive, otherwise to add. qidStr falls back to the feed id when absent. reply and
     * its counts must be non-null, which holds whenever bindUser wired the praise click.
     */
    private void sendPraise() {
        Request request = new AuthorizedRequest(activity, 1 == bizType
                ? ApiEndpoints.ApiPaths.EXPLAIN_PRAISE
                : ApiEndpoints.ApiPaths.COMMENT_PRAISE);
        request.addInt("commentId", reply.id);
        request.addString("fid", data.getFid());
        request.addString("qidStr", data.getQidStr() == null ? data.getFid() : data.getQidStr());
        // type 2 withdraws an existing praise, type 1 adds one
        request.addInt("type", reply.getCounts().isUp > 0 ? 2 : 1);

        activity.sendRequest(request, Void.class, new BaseRequestCallback<Void>(activity) {

            // The local state is flipped from isUp as it stands at response time. Example: upCount
            // 5 with isUp 1 becomes 4 with isUp 0, and the view is deselected.
            @Override
            public void onResponseSucceed(Response<Void> response) {
                if (reply.getCounts().isUp > 0) {
                    reply.getCounts().upCount -= 1;
                    reply.getCounts().isUp = 0;
                    mPraiseTv.setSelected(false);
                } else {
                    reply.getCounts().upCount += 1;
                    reply.getCounts().isUp = 1;
                    mPraiseTv.setSelected(true);
                }
                mPraiseTv.setText("" + reply.getCounts().upCount);
            }
        });
    }

    /**
     * Switches the header to the favorite-collection form. Without a favorite, the method returns
     * after setting only the icon visibility and background, so the nickname, text and listeners
     * stay as previously set.
     */
    private void bindFavoriteTopic(NewFriendFeedInfo item) {
        mSmallAvatarAndCrownView.setVisibility(View.GONE);
        mTopicFavorIv.setVisibility(View.VISIBLE);
        mTopicFavorBgView.setBackgroundResource(R.drawable.bg_rounded_avatar);
        mTopicFavorBgView.setClipToOutline(true);

        if (item.getFavorite() == null) {
            return;
        }

        // With no cover name, the icon shown just above is hidden again.
        if (item.getFavorite().getCover() != null && item.getFavorite().getCover().name != null) {
            activity.loadImage(mTopicFavorIv, item.getFavorite().getCover().name);
            mTopicFavorIv.setVisibility(View.VISIBLE);
        } else {
            mTopicFavorIv.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = mTopicFavorIv.getLayoutParams();
        // Unlike the topic form, the icon takes a separate width dimension, so it need not be
        // square.
        layoutParams.width = (int) activity.getResources().getDimension(R.dimen.feed_favorite_topic_icon_width);
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.feed_topic_icon_side);
        mTopicFavorIv.setLayoutParams(layoutParams);

        mOwnerNickname.setText(item.getFavorite().title);
        mOwnerNickname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_topic_favorite_topic, 0, 0, 0);
        mOwnerNickname.setCompoundDrawablePadding((int) activity.getResources().getDimension(R.dimen.question_nickname_padding));
        mQuestionCreateTime.setText(item.getFavorite().introduce);
        // This form has no challenge button; taps on the icon or title open the collection by its
        // fid.
        userVs.setVisibility(View.GONE);
        mTopicFavorIv.setOnClickListener(new FavoriteDetailClickListener(activity, item.getFavorite().fid));
        mOwnerNickname.setOnClickListener(new FavoriteDetailClickListener(activity, item.getFavorite().fid));
    }

    /**
     * Switches the header to the topic form with a square icon. Here the challenge button starts
     * play on the topic with no opponent.
     */
    private void bindTopic(NewFriendFeedInfo item) {
        mSmallAvatarAndCrownView.setVisibility(View.GONE);
        mTopicFavorIv.setVisibility(View.VISIBLE);
        mTopicFavorBgView.setBackgroundResource(R.drawable.bg_rounded_avatar);
        mTopicFavorBgView.setClipToOutline(true);

        if (item.getTopic() == null) {
            return;
        }

        activity.loadImage(mTopicFavorIv, item.getTopic().iconUrl);
        ViewGroup.LayoutParams layoutParams = mTopicFavorIv.getLayoutParams();
        layoutParams.width = (int) activity.getResources().getDimension(R.dimen.feed_topic_icon_side);
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.feed_topic_icon_side);
        mTopicFavorIv.setLayoutParams(layoutParams);

        mOwnerNickname.setText(item.getTopic().name);
        mOwnerNickname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_icon, 0, 0, 0);
        mOwnerNickname.setCompoundDrawablePadding((int) activity.getResources().getDimension(R.dimen.question_nickname_padding));
        // Overwrites the time and operation text that bindData has just set.
        mQuestionCreateTime.setText(item.getTopic().introduce);
        userVs.setVisibility(View.VISIBLE);
        userVs.setOnClickListener(new PlayClickListener(activity, item.getTopic(), null));
        mTopicFavorIv.setOnClickListener(v -> {
            onTopicIconClick(item, v);
        });
        mOwnerNickname.setOnClickListener(v -> {
            onTopicNameClick(item, v);
        });


    }

    /**
     * Switches the header to the user form and decides praise, status, challenge button and badge
     * visibility.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindUser(NewFriendFeedInfo item) {
        mSmallAvatarAndCrownView.setVisibility(View.VISIBLE);
        mTopicFavorIv.setVisibility(View.GONE);
        if (owner != null) {
            mSmallAvatarAndCrownView.bindUser(owner);
            mOwnerNickname.setText(owner.nickName);
            mOwnerNickname.setOnClickListener(new ProfileClickListener(activity, owner));
            // Drawables and padding are cleared because the topic and favorite forms set them on
            // this same view.
            mOwnerNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mOwnerNickname.setCompoundDrawablePadding(0);
            mUserLevelView.bindUserInfo(owner, 0);
        }

        // The praise count is shown only when a reply with counts exists.
        if (reply == null || reply.getCounts() == null) {
            mPraiseTv.setVisibility(View.GONE);
        } else {
            mPraiseTv.setVisibility(View.VISIBLE);
            mPraiseTv.setSelected(reply.getCounts().isUp > 0);
            mPraiseTv.setText("" + reply.getCounts().upCount);
            mPraiseTv.setOnClickListener(v -> onPraiseClick(v));
        }


        mStatusTv.setVisibility(View.GONE);

        // The challenge button is offered only for another user's post. Otherwise a
        // question-status label may appear, and only while the praise count is hidden. Example:
        // your own question with status 1 and no reply shows the floating label.
        if (owner != null && owner.uidStr != null && !owner.uidStr.equals(currentUser.uidStr)) {
            userVs.setVisibility(View.VISIBLE);
            mStatusTv.setVisibility(View.GONE);
            userVs.setOnClickListener(v -> {
                onUserVsClick(item, v);
            });
        } else {
            userVs.setVisibility(View.GONE);
            if (item.getQuestionInfo() != null && mPraiseTv.getVisibility() != View.VISIBLE) {
                Drawable drawable;
                // Status 0 and 1 map to their own icons; every other value shows the fast label.
                if (item.getQuestionInfo().status == 0) {
                    drawable = activity.getResources().getDrawable(R.drawable.askcard_icon_slow);
                    // setCompoundDrawables needs explicit bounds, so they are taken from the
                    // drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mStatusTv.setCompoundDrawables(drawable, null, null, null);
                    mStatusTv.setCompoundDrawablePadding(activity.getResources().getDimensionPixelOffset(R.dimen.question_nickname_padding));
                    mStatusTv.setText(activity.getString(R.string.question_status_slow));
                } else if (item.getQuestionInfo().status == 1) {
                    drawable = activity.getResources().getDrawable(R.drawable.askcard_icon_drift);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mStatusTv.setCompoundDrawables(drawable, null, null, null);
                    mStatusTv.setCompoundDrawablePadding(activity.getResources().getDimensionPixelOffset(R.dimen.question_nickname_padding));
                    mStatusTv.setText(activity.getString(R.string.question_status_floating));
                } else {
                    drawable = activity.getResources().getDrawable(R.drawable.askcard_icon_accurate);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mStatusTv.setCompoundDrawables(drawable, null, null, null);
                    mStatusTv.setCompoundDrawablePadding(activity.getResources().getDimensionPixelOffset(R.dimen.question_nickname_padding));
                    mStatusTv.setText(activity.getString(R.string.question_status_fast));
                }
                mStatusTv.setVisibility(View.VISIBLE);
            }
        }

        // These rules can only hide the button: owners with pkFlag 0 never get it, bizType 2 and 3
        // never do, and bizType 1 does not for replies of type 5.
        if (owner != null && owner.pkFlag != 0) {

            if (3 == bizType || 2 == bizType) {
                userVs.setVisibility(View.GONE);
            } else if (1 == bizType) {
                if (reply != null && 5 == reply.type) {
                    userVs.setVisibility(View.GONE);
                }
            }

        } else {
            userVs.setVisibility(View.GONE);
        }
        // The best-answer badge appears only under bizType 1, for a reply whose bestFlag is
        // positive.
        if (1 == bizType) {
            if (reply != null && reply.bestFlag > 0) {
                mExplainGoodIv.setVisibility(View.VISIBLE);
            } else {
                mExplainGoodIv.setVisibility(View.GONE);
            }
        } else {
            mExplainGoodIv.setVisibility(View.GONE);
        }
    }

    /**
     * Only feedType 112 reports. When the item belongs to a collection, a fixed label plus the
     * first entry's title and fid are added, which expects displayArray to have an entry whenever
     * fidArray does.
     */
    private void reportHobbyClick(Topic topic) {
        if (feedType == 112) {
            if (data.getCollect() != null && data.getCollect().fidArray.length > 0) {
                UmengHelper.onEventWithParams(activity, "FPRECOM_HOBBY_CLICK", "EVENT_ARGUMENTS",
                        topic.name, "合集", data.getCollect().displayArray[0].title + "-" + data.getCollect().fidArray[0]);
            } else {
                UmengHelper.onEventWithParams(activity, "FPRECOM_HOBBY_CLICK", "EVENT_ARGUMENTS",
                        topic.name);
            }
        }
    }

    @Override
    protected void onInitViews() {
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindData(NewFriendFeedInfo item) {
        this.data = item;
        StringBuffer timeStringBuffer = new StringBuffer();
        // Precedence: a reply's time alone comes first. Next, for bizType 4 with an original
        // creation time that differs from createdAt, that time plus the original operation or a
        // default label. Otherwise createdAt plus operation. Two spaces separate time and
        // operation, and none lead when createdAt is 0, so createdAt 0 with operation "liked"
        // yields just "liked".
        if (reply != null && reply.time != 0) {
            timeStringBuffer.append(DateTimeHelper.formatRelativeTime(activity, reply.time));
        } else if (bizType == 4 && item.getOriCreatedAt() != 0 && item.getOriCreatedAt() != item.getCreatedAt()) {
            timeStringBuffer.append(DateTimeHelper.formatRelativeTime(activity, item.getOriCreatedAt()));
            timeStringBuffer.append("  ");
            timeStringBuffer.append(item.getOriOperation() == null ? activity.getString(R.string.feed_post_question) : item.getOriOperation());
        } else {
            if (item.getCreatedAt() != 0) {
                timeStringBuffer.append(DateTimeHelper.formatRelativeTime(activity, item.getCreatedAt()));
            }
            if (item.getOperation() != null) {
                if (timeStringBuffer.length() > 0) {
                    timeStringBuffer.append("  ");
                    timeStringBuffer.append(item.getOperation());
                } else {
                    timeStringBuffer.append(item.getOperation());
                }
            }
        }

        mQuestionCreateTime.setText(timeStringBuffer);
        // The reply's author overrides the item's whenever a reply is set, even if that author is
        // null.
        owner = item.getUser();
        if (reply != null) {
            owner = reply.getUser();
        }
        // bizType 4 always uses the user header, regardless of showType.
        if (bizType == 4) {
            bindUser(item);
        } else {
            // other show types leave the header untouched
            switch (item.showType) {
                case 0:
                    bindUser(item);
                    break;
                case 1:
                    bindTopic(item);
                    break;
                case 2:
                    bindFavoriteTopic(item);
                    break;
            }
        }

    }


    /**
     * Replaces the reply before rebinding, so time, owner and praise come from the new one.
     * Passing null falls back to the item's own values.
     */
    public void refresh(NewFriendFeedInfo item, QuestionReply reply) {
        this.reply = reply;
        this.data = item;
        bindData(item);
    }

    /**
     * Only changes which analytics events the click handlers report.
     */
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }
}
