/*
 * Feeds a RecyclerView with topic tiles in two modes, chosen by constructor. Simple mode shows a
 * name and image and opens play or topic detail. Layout mode sizes each tile and picks its style
 * and tap action from the topic's dataType. fromMagazines and fromFocusUsers turn magazines and
 * followed users into Topic objects tagged dataType 2 and 1, which onBindViewHolder then draws as
 * magazine and user tiles. columnCount and itemWidth are shared by all binds and can be rewritten
 * while binding.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.brireno.drfun.FavoriteActivity;
import com.brireno.drfun.ProfileTopicListActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.FavoriteDetailClickListener;
import com.brireno.drfun.actions.PlayClickListener;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.DrawableUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DeviceHelper;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    private final Context context;
    /**
     * Zero means no fixed column count. The width step in onBindViewHolder then derives a count
     * from the screen width and stores it here.
     */
    private int columnCount = 0;
    /**
     * Tile width in dp. A layout-mode bind replaces zero with 50.
     */
    private int itemWidth = 0;
    private List<Topic> topics;
    private final int layoutRes;
    /**
     * Only the three-argument constructor sets this true. It selects the short bind path, which
     * ignores dataType, columnCount and itemWidth.
     */
    private final boolean isSimpleMode;
    /**
     * When non-null in simple mode, tiles open play against this user instead of topic detail.
     */
    private UserInfo user;

    public TopicAdapter(Context context, List<Topic> topics, UserInfo user) {
        isSimpleMode = true;
        this.topics = topics;
        this.context = context;
        this.layoutRes = R.layout.view_topic_item;
        this.user = user;
    }

    public TopicAdapter(Context context, List<Topic> topics, int columnCount, int layoutRes, int itemWidth) {
        isSimpleMode = false;
        this.topics = topics;
        this.context = context;
        this.columnCount = columnCount;
        this.layoutRes = layoutRes;
        this.itemWidth = itemWidth;
    }

    /**
     * Returns null for null input; otherwise builds one Topic per magazine and keeps the fid in
     * des, which the dataType 2 bind path hands to FavoriteDetailClickListener. A magazine without
     * a cover leaves iconUrl null, so its tile shows the resource image and opens the favorites
     * screen.
     */
    public static Topic[] fromMagazines(MagazineInfo[] magazines) {
        if (magazines == null) return null;

        Topic[] topics = new Topic[magazines.length];
        for (int i = 0; i < magazines.length; i++) {
            topics[i] = new Topic();
            topics[i].name = magazines[i].title;
            topics[i].des = magazines[i].fid;
            if (magazines[i].cover != null)
                topics[i].iconUrl = magazines[i].cover.name;
            topics[i].dataType = 2;
        }
        return topics;
    }

    /**
     * Returns null for null input. Each entry must have a user with an avatar. des keeps the
     * uidStr, which the dataType 1 bind path puts back into a UserInfo.
     */
    public static Topic[] fromFocusUsers(UserFocusInfo[] focusUsers) {
        if (focusUsers == null) return null;

        Topic[] topics = new Topic[focusUsers.length];
        for (int i = 0; i < focusUsers.length; i++) {
            topics[i] = new Topic();
            topics[i].name = focusUsers[i].getUser().nickName;
            topics[i].des = focusUsers[i].getUser().uidStr;
            topics[i].iconUrl = focusUsers[i].getUser().getAvatar().pickey;
            topics[i].dataType = 1;
        }

        return topics;
    }

    /**
     * These three openers are the tap actions for tiles without an icon URL: user tiles open the
     * user list, magazine tiles open favorites at tab 1, and other tiles open the topic list.
     */
    private void openUserList(View view) {
        Intent intent = new Intent(context, ProfileTopicListActivity.class);
        intent.putExtra("type", "user");
        context.startActivity(intent);
    }

    private void openFavorites(View view) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("favorite_tab_index", 1);
        context.startActivity(intent);
    }

    private void openTopicList(View view) {
        Intent intent = new Intent(context, ProfileTopicListActivity.class);
        intent.putExtra("type", "topic");
        context.startActivity(intent);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.image)
        QuizUpImageView image;

        /**
         * These views are found without annotation binding, so a layout lacking them leaves them
         * null. onBindViewHolder checks each one before use.
         */
        TextView playCountView, tagView, subTagView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            playCountView = (TextView) itemView.findViewById(R.id.play_count);
            tagView = (TextView) itemView.findViewById(R.id.tag_view);
            subTagView = (TextView) itemView.findViewById(R.id.sub_tag);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.topics == null) return 0;

        return this.topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so any holder can be rebound to any position.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final TopicViewHolder viewHolder, int position) {
        final Topic topic = topics.get(position);

        // A null entry returns early, leaving the holder showing whatever it last bound.
        if (topic == null) {
            return;
        }

        if (isSimpleMode) {
            viewHolder.title.setText(topic.name);
            ((QuizUpBaseActivity) context).loadImageResized(viewHolder.image, topic.iconUrl, 220);
            if (user != null) {
                viewHolder.itemView.setOnClickListener(new PlayClickListener(context, topic, user));
            } else {
                viewHolder.itemView.setOnClickListener(new TopicDetailClickListener(context, topic));
            }
        } else {
            View.OnClickListener listener;
            if (topic.dataType == 1) {
                // User tiles are square, itemWidth dp on each side, and are made circular only
                // when the hierarchy already has rounding params.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceHelper.dpToPx(context, itemWidth), (DeviceHelper.dpToPx(context, itemWidth)));
                viewHolder.image.setLayoutParams(params);
                GenericDraweeHierarchy hierarchy = viewHolder.image.getHierarchy();
                RoundingParams roundingParams = hierarchy.getRoundingParams();
                if (roundingParams != null) {
                    roundingParams.setRoundAsCircle(true);
                    hierarchy.setRoundingParams(roundingParams);
                }
                viewHolder.image.setHierarchy(hierarchy);

                viewHolder.title.setTextSize(12);
                UserInfo userInfo = new UserInfo();
                // Rebuilds a minimal UserInfo from what fromFocusUsers stored: the name as
                // nickname and des as uidStr.
                userInfo.nickName = topic.name;
                userInfo.uidStr = topic.des;

                if (topic.iconUrl != null && !TextUtils.isEmpty(topic.iconUrl)) {
                    listener = new ProfileClickListener(context, userInfo);
                } else {
                    listener = view -> openUserList(view);
                }
            } else if (topic.dataType == 2) {
                // Magazine tiles keep a 115:82 width-to-height ratio. For example, a width of 230
                // px gives 230 * 82 / 115 = 164 px of height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceHelper.dpToPx(context, itemWidth), (DeviceHelper.dpToPx(context, itemWidth)) * 82 / 115);
                viewHolder.image.setLayoutParams(params);

                GenericDraweeHierarchy hierarchy = viewHolder.image.getHierarchy();
                RoundingParams roundingParams = hierarchy.getRoundingParams();
                if (roundingParams != null) {
                    // Corners are rounded only when the hierarchy already carries rounding params.
                    roundingParams.setCornersRadius(context.getResources().getDimensionPixelSize(R.dimen.common_gap_size_small));
                    hierarchy.setRoundingParams(roundingParams);
                }
                viewHolder.image.setHierarchy(hierarchy);

                if (topic.iconUrl != null && !TextUtils.isEmpty(topic.iconUrl)) {
                    listener = new FavoriteDetailClickListener(context, topic.des);
                } else {
                    listener = view -> openFavorites(view);
                }

                viewHolder.title.setMaxLines(2);
                viewHolder.title.setTextSize(14);
            } else {
                // A plain topic opens its detail, and logs an analytics event when sourceName is
                // set. sourceName is read at tap time, so setting it after binding still takes
                // effect.
                if (topic.iconUrl != null && !TextUtils.isEmpty(topic.iconUrl)) {
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new TopicDetailClickListener(context, topic).onClick(null);
                            if (!TextUtils.isEmpty(sourceName))
                                UmengHelper.onEventWithParams(((Activity) context), "DISCOVER_HOBBY_CLICK", "EVENT_ARGUMENTS", sourceName, "hobby_name", topic.name);
                        }
                    };
                } else {
                    listener = view -> openTopicList(view);
                }

                viewHolder.title.setTextSize(14);
            }

            viewHolder.itemView.setOnClickListener(listener);
            viewHolder.title.setText(topic.name);
            // Tiles with a URL load it resized; the others show the local iconRes drawable.
            if (topic.iconUrl != null && !TextUtils.isEmpty(topic.iconUrl)) {
                ((QuizUpBaseActivity) context).loadImageResized(viewHolder.image, topic.iconUrl, 220);
            } else {
                FrescoImageLoader.loadResourceImage(topic.iconRes, viewHolder.image);
            }

            if (viewHolder.playCountView != null) {
                viewHolder.playCountView.setText("" + topic.playCount);
            }
            if (viewHolder.tagView != null) {
                // Both tag views take the topic's iconColor as their background, parsed through
                // parseColorSafe.
                DrawableUtils.setViewBackgroundColor(context, viewHolder.tagView, DrawableUtils.parseColorSafe(topic.iconColor));
            }
            if (viewHolder.subTagView != null) {
                DrawableUtils.setViewBackgroundColor(context, viewHolder.subTagView, DrawableUtils.parseColorSafe(topic.iconColor));
            }
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // With no column count but a set itemWidth, the tile is itemWidth dp wide. Otherwise
            // the screen width is split evenly into columns.
            if (columnCount == 0 && itemWidth > 0) {
                layoutParams.width = DeviceHelper.dpToPx(context, itemWidth);
            } else {
                // Example: a 360 dp screen with itemWidth 90 gives columnCount 4, so each tile is
                // screenWidth / 4 pixels wide. The screen must be at least itemWidth dp wide, or
                // columnCount becomes 0 and the division throws. The computed count is stored, so
                // later binds keep taking this branch.
                itemWidth = itemWidth == 0 ? 50 : itemWidth;
                columnCount = DeviceHelper.pxToDp(context, screenWidth) / itemWidth;
                layoutParams.width = screenWidth / columnCount;
            }
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // which onBindViewHolder then edits.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new TopicViewHolder(v);
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
        // Keeps the caller's list object and redraws every row.
        notifyDataSetChanged();
    }

    //for umeng anal.
    private String sourceName;

    /**
     * This label is sent with the analytics event for plain topic taps. A null or empty label
     * means no event is logged.
     */
    public void setSourceName(String name) {
        this.sourceName = name;
    }
}
