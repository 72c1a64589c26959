/*
 * Header for a favorites collection's detail screen. Constructing it inflates its layout into
 * itself and binds the child views. setup then stores the feed id, enlarges the title bar by the
 * status bar height, links the tab row to the host activity's fragment pages, and either binds the
 * given detail or fetches it first. bindDetail fills in the cover, owner, topic, counts and
 * description, and shows a follow button only for collections owned by other users. Tapping that
 * button posts a follow or unfollow request and flips the button when the request succeeds.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.brireno.drfun.FavoriteCommentActivity;
import com.brireno.drfun.FavoriteDetailActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.FavoriteDetailInfo;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.AppLogger;
import com.brireno.util.DateTimeHelper;
import com.brireno.util.DeviceHelper;

public class FavoriteDetailHeaderView extends LinearLayout {

    private final Context context;
    /**
     * The constructor's context cast to QuizUpBaseActivity; the view must be created with such an
     * activity as its context, or the cast throws ClassCastException.
     */
    private final QuizUpBaseActivity activity;

    /**
     * Collection id from setup; the follow request and the detail fetch send it as "fid", and it
     * is passed to the comments screen.
     */
    private String feedId;

    /**
     * Selects the bottom texts: the post count when true, the visitors label plus a count when
     * false.
     */
    private boolean showPostCount = false;

    /**
     * Title bar whose height and top padding setup enlarges by the status bar height.
     */
    @BindView(R2.id.title_view)
    View mHideTabView;

    @BindView(R2.id.feed_img)
    QuizUpImageView mCoverIv;
    @BindView(R2.id.feed_title)
    TextView mTitleTv;


    @BindView(R2.id.user_image)
    QuizUpImageView mUserAvatarIv;
    @BindView(R2.id.user_nickname)
    TextView mUserNickNameTv;


    @BindView(R2.id.fav_nums_textView)
    TextView mFollowCountTv;

    @BindView(R2.id.tag_text)
    TextView mTopicNameTv;

    @BindView(R2.id.publish_date_time)
    TextView mTimeTv;

    @BindView(R2.id.feed_detail)
    TextView mDescriptionTv;


    @BindView(R2.id.tv_favorite_comment)
    TextView mCommentCountTv;

    @BindView(R2.id.follow_favorite_button)
    Button mFollowBtn;

    @BindView(R2.id.tv_post_count)
    TextView mBottomTv1;
    @BindView(R2.id.tv_follow_count)
    TextView mBottomTv2;

    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;

    public FavoriteDetailHeaderView(Context context) {
        this(context, null);
    }

    public FavoriteDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FavoriteDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_favorite_detail_view_top, this));

        this.context = context;

        activity = (QuizUpBaseActivity) context;
    }

    /**
     * Opens the comment screen only when the host is FavoriteDetailActivity. The detail goes in as
     * an Intent extra, so FavoriteDetailInfo must be Serializable or Parcelable.
     */
    private void openComments(FavoriteDetailInfo detail, View view) {
        if (activity instanceof FavoriteDetailActivity) {
            Intent intent = new Intent(context, FavoriteCommentActivity.class);
            intent.putExtra("feed_id", feedId);
            intent.putExtra("favorite_detail", detail);
            getContext().startActivity(intent);
        }
    }

    /**
     * A selected button means the user already follows, so its state is passed on as the follow
     * flag.
     */
    private void onFollowClicked(View view) {
        requestFollow(mFollowBtn.isSelected());
    }

    /**
     * When follow is true the user currently follows, so the request goes to FOLLOW_REMOVE instead
     * of FOLLOW_ADD. The toast and the button change only inside onResponseSucceed, so nothing on
     * screen changes until the server confirms.
     */
    private void requestFollow(final boolean follow) {
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.FOLLOW_ADD);
        if (follow) {
            request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.FOLLOW_REMOVE);
        }
        request.addString("fid", feedId);
        RequestExecutor<Request, Void> requestExecutor = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getApiHost(), ApiEndpoints.getApiConfig()));
        requestExecutor.post(request, Void.class, new BaseRequestCallback<Void>(context) {

            @Override
            public void onResponseSucceed(Response<Void> response) {
                ToastUtils.showToast(FavoriteDetailHeaderView.this.context, follow ? FavoriteDetailHeaderView.this.context.getString(R.string.alert_favorite_unfollow_successful) : FavoriteDetailHeaderView.this.context.getString(R.string.alert_favorite_follow_successful));
                // Flips the current selected state instead of setting it from follow;
                // refreshFollowButton then updates the text and the background.
                mFollowBtn.setSelected(!mFollowBtn.isSelected());
                refreshFollowButton();
            }

        });
    }

    /**
     * Takes both the label and the background from the selected state alone: selected gives the
     * following label on the solid background, and unselected gives the follow label on the other
     * background.
     */
    private void refreshFollowButton() {

        if (mFollowBtn.isSelected()) {
            mFollowBtn.setText(context.getString(R.string.str_favorite_following));
        } else {
            mFollowBtn.setText(context.getString(R.string.str_favorite_follow));
        }

        mFollowBtn.setBackground(context.getDrawable(mFollowBtn.isSelected() ? R.drawable.shape_favorite_blue_button_solid_bg : R.drawable.shape_favorite_blue_button_bg));
    }

    /**
     * Does nothing for a null detail. The cover, avatar, topic and description are each shown or
     * skipped by their own null checks, while the user object is used without one.
     */
    private void bindDetail(FavoriteDetailInfo detail) {
        if (detail != null) {

            if (detail.getCover() != null) {
                activity.loadImage(mCoverIv, detail.getCover().name);
                AppLogger.info("drfun_", "cover is :" + new Gson().toJson(detail.getCover()));
                mCoverIv.setVisibility(View.VISIBLE);
            } else {
                mCoverIv.setVisibility(View.GONE);
            }

            mTitleTv.setText(detail.title);


            if (detail.getUser().getAvatar() != null) {
                activity.loadImageResized(mUserAvatarIv, detail.getUser().getAvatar().pickey, 120);
                mUserAvatarIv.setOnClickListener(new ProfileClickListener(context, detail.getUser()));
            }
            mUserNickNameTv.setText(detail.getUser().nickName);

            if (detail.getTopic() != null) {
                mTopicNameTv.setVisibility(VISIBLE);
                mTopicNameTv.setText(detail.getTopic().name);
            } else {
                // INVISIBLE rather than GONE keeps the topic's space in the layout.
                mTopicNameTv.setVisibility(View.INVISIBLE);
            }
            // The click listener is attached even when the topic is null.
            mTopicNameTv.setOnClickListener(new TopicDetailClickListener(context, detail.getTopic()));

            mFollowCountTv.setText(VideoUtils.formatCount(detail.focusCount));

            String description = detail.description;
            if (description != null) {
                mDescriptionTv.setText(description);
                mDescriptionTv.setVisibility(VISIBLE);
            } else {
                mDescriptionTv.setVisibility(View.INVISIBLE);
            }

            mTimeTv.setText(DateTimeHelper.formatRelativeTime(context, detail.updateTime));

            mCommentCountTv.setText(VideoUtils.formatCount(detail.commentCount));
            mCommentCountTv.setOnClickListener((view) -> openComments(detail, view));


            // The follow button appears only when the collection's owner is not the current user;
            // an isFocus above 0 means the current user already follows it.
            if (!activity.getCurrentUser().uidStr.equals(detail.getUser().uidStr)) { // 不是自己的收藏夹
                mFollowBtn.setSelected(detail.isFocus > 0);
                refreshFollowButton();
                mFollowBtn.setOnClickListener((view) -> onFollowClicked(view));
                mFollowBtn.setVisibility(View.VISIBLE);
            } else {
                mFollowBtn.setVisibility(View.GONE);
            }


            // With showPostCount, postCount goes into the format string and the second text is
            // hidden. Otherwise the first text shows the visitors label and the second shows
            // commentCount as plain text.
            if (showPostCount) {
                mBottomTv1.setText(String.format(activity.getString(R.string.str_favorite_post_count), detail.postCount));
                mBottomTv1.setVisibility(View.VISIBLE);
                mBottomTv2.setVisibility(View.GONE);
            } else {
                mBottomTv1.setText(activity.getString(R.string.title_visitors));
                mBottomTv2.setText(detail.commentCount + "");
                mBottomTv1.setVisibility(View.VISIBLE);
                mBottomTv2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Entry point after construction. feedId and showPostCount are stored before any bindDetail
     * call, because the follow handler, the comment handler and the bottom texts read them.
     */
    public void setup(String feedId, FavoriteDetailInfo detail, boolean showPostCount) {
        this.feedId = feedId;
        this.showPostCount = showPostCount;

        // Adds the status bar height to the title bar height and pads its top by the same amount.
        // For example, a 48 px tab height and a 24 px status bar give a height of 72 px with 24 px
        // top padding.
        if (DeviceHelper.isSupported()) {
            ViewGroup.LayoutParams params = mHideTabView.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.tab_default_height) + DeviceHelper.getStatusBarHeight(context);
            mHideTabView.setLayoutParams(params);
            mHideTabView.setPadding(0, DeviceHelper.getStatusBarHeight(context), 0, 0);
        }

        // The tab row is shown only when the host is FavoriteDetailActivity; for any other host it
        // is hidden.
        if (activity instanceof FavoriteDetailActivity) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    int page;
                    // Tabs map to fragment pages out of order: 0 to 0, 1 to 2, 2 to 1. Any other
                    // position falls to page 0, because default shares case 0.
                    switch (position) {
                        default:
                        case 0:
                            page = 0;
                            break;
                        case 1:
                            page = 2;
                            break;
                        case 2:
                            page = 1;
                            break;
                    }
                    ((FavoriteDetailActivity) activity).setFragmentPage(page);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        } else {
            mTabLayout.setVisibility(View.GONE);
        }

        // With no detail supplied, the detail is fetched by fid and bound when the parsed data
        // arrives; a response without parsed data leaves the header unfilled.
        if (detail == null) {
            Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.FAVORITE_DETAIL);
            request.addString("fid", feedId);
            RequestExecutor<Request, FavoriteDetailInfo> requestExecutor = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getApiHost(), ApiEndpoints.getApiConfig()));
            requestExecutor.post(request, FavoriteDetailInfo.class, new BaseRequestCallback<FavoriteDetailInfo>(context) {

                @Override
                public void onResponseSucceed(Response<FavoriteDetailInfo> response) {
                    if (response.parsedData != null) {
                        bindDetail(response.parsedData);
                    }
                }

            });
        } else {
            bindDetail(detail);
        }

    }

}
