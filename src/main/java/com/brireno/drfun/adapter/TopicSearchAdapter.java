/*
 * Shows search results that are either topics or followed users in one list, reading each row
 * through a TopicSearchItem that flattens both kinds into the same fields. The adapter holds a
 * topic list and a user list: setData keeps only one of them, addData appends to the one that
 * matches the first new element, and getCount and getItem read whichever is set. getView recycles
 * rows through ViewHolder, whose bindItem styles each row from the constructor's type value. On
 * user rows a follow button sends a FOCUS_USER request whose reply updates that row in place.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;

import java.util.List;

public class TopicSearchAdapter extends BaseActivityAdapter {

    private final Context context;
    /**
     * Held by reference; addData appends into it, so a list passed in by the caller is changed.
     */
    private List<Topic> topicList;
    private List<UserFocusInfo> focusList;
    /**
     * Fixed for the adapter's life; bindItem compares it with values 0 to 7 to choose the icon
     * styling, the description field and the button text.
     */
    private final int type;
    /**
     * When set, it is applied to the option button of every row at bind time; rows whose user has
     * focusType 0 or 3 replace it with the follow action.
     */
    private View.OnClickListener optionClickListener;


    /**
     * Starts in topic mode, with focusList null until setData switches lists; context must be an
     * Activity because it is cast for the superclass.
     */
    public TopicSearchAdapter(Context context, List<Topic> topicList, int type) {
        super((Activity) context);
        this.context = context;
        this.topicList = topicList;
        this.type = type;
    }

    /**
     * Assumes the row holds a UserFocusInfo; getView attaches this only to such rows.
     */
    private void onOptionClick(int position, View view) {
        UserFocusInfo info = (UserFocusInfo) getItem(position);
        followUser(info);
    }

    /**
     * Sends the follow request for the user's uidStr. On success it shows a toast, copies the
     * returned focusType into the same info object the list holds, and redraws so bindItem
     * restyles the button from the new value.
     */
    private void followUser(final UserFocusInfo info) {

        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.FOCUS_USER);
        request.addString("uidStr", info.getUser().uidStr);
        sendRequest(request, UserFocusInfo.class, new BaseRequestCallback<UserFocusInfo>(getActivity()) {

            @Override
            public void onResponseSucceed(Response<UserFocusInfo> response) {
                com.brireno.ui.ToastUtils.showToast(getActivity(), context.getString(R.string.btn_follow_success));
                info.focusType = response.parsedData.focusType;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Counts topicList when it is set, otherwise focusList, otherwise 0.
     */
    @Override
    public int getCount() {

        return topicList != null ? topicList.size() : (focusList != null ? focusList.size() : 0);
    }

    /**
     * Checks focusList before topicList, the reverse of getCount; the constructor and setData
     * leave at most one list non-null, so both agree. There is no bounds check, so position must
     * be below getCount.
     */
    @Override
    public Object getItem(int position) {
        return focusList != null ? focusList.get(position) : (topicList != null ? topicList.get(position) : null);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position,
                        View convertView,
                        ViewGroup parent) {

        // When the list holds null at this position, convertView is returned without binding.
        if (getItem(position) == null) return convertView;

        // A new flattened item is built on every call; it is not cached.
        TopicSearchItem item = new TopicSearchItem(getItem(position));

        ViewHolder vh;

        // The holder is created once per inflated view and kept in its tag, so recycled views skip
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_search, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.bindItem(item, position);

        // Runs after bindItem, so for users with focusType 0 or 3 the follow action replaces any
        // optionClickListener set there. For other values the listener is cleared only when no
        // external listener exists, so a recycled row does not keep a follow action from an
        // earlier user.
        if (getItem(position) instanceof UserFocusInfo) {
            UserFocusInfo info = (UserFocusInfo) getItem(position);
            if (info.focusType == 0 || info.focusType == 3) {
                vh.mOptionTv.setOnClickListener(view -> onOptionClick(position, view));
            } else if (optionClickListener == null) {
                vh.mOptionTv.setOnClickListener(null);
            }
        }

        return convertView;
    }

    /**
     * Picks the list by the first element's type alone and appends the whole batch to it; null or
     * empty input changes nothing but still redraws. The target list must be non-null and
     * modifiable.
     */
    public void addData(List<?> data) {

        if (data != null && data.size() > 0) {

            if (data.get(0) instanceof Topic) {
                topicList.addAll((List<Topic>) data);
            } else {
                focusList.addAll((List<UserFocusInfo>) data);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A non-empty list replaces the matching field and clears the other one, so the rows shown are
     * those of the last list. The list is held by reference, not copied. Null or empty input clears
     * both lists.
     */
    public void setData(List<?> data) {

        if (data != null && data.size() > 0) {

            if (data.get(0) instanceof Topic) {
                topicList = (List<Topic>) data;
                focusList = null;
            } else {
                focusList = (List<UserFocusInfo>) data;
                topicList = null;
            }
        } else {
            topicList = null;
            focusList = null;
        }

        notifyDataSetChanged();
    }


    /**
     * Takes effect as rows are next bound and does not redraw by itself; the clicked view's tag
     * holds that row's item.
     */
    public void setOptionClickListener(View.OnClickListener listener) {
        this.optionClickListener = listener;
    }

    public class ViewHolder {

        @BindView(R2.id.tv_index)
        TextView mEmptyView;
        @BindView(R2.id.iv_icon)
        QuizUpImageView mIconIv;
        @BindView(R2.id.iv_king)
        QuizUpImageView mKingIv;
        @BindView(R2.id.tv_name)
        TextView mNameTV;
        @BindView(R2.id.user_level_view)
        UserLevelView mUserLevelView;
        @BindView(R2.id.tv_description)
        TextView mDescriptionTv;
        @BindView(R2.id.tv_option)
        TextView mOptionTv;

        /**
         * Fills the annotated fields from contentView through ButterKnife.
         */
        public ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }

        /**
         * Sets every view from item, with type choosing the styling. The option text can be set
         * twice: first from the follow state for types 0 and 2, then overwritten by the type 7 or
         * focusType branch below.
         */
        public void bindItem(TopicSearchItem item, int position) {

            // Types 1 and 3 to 7 treat the icon as a user avatar: drawn round, with the king icon
            // and the level view. Rounding takes effect only when the hierarchy already has
            // rounding params. Other types hide the level view.
            if (3 == type || 1 == type
                    || 4 == type || 5 == type || 6 == type || 7 == type) {
                QuizUpImageView iv = mIconIv;
                GenericDraweeHierarchy hierarchy = iv.getHierarchy();
                RoundingParams roundingParams = hierarchy.getRoundingParams();
                if (roundingParams != null) {
                    roundingParams.setRoundAsCircle(true);
                    hierarchy.setRoundingParams(roundingParams);
                }
                iv.setHierarchy(hierarchy);


                // The king icon and mEmptyView are shown together, only for a non-empty
                // kingIconKey; topics never set that key, so topic rows hide both.
                if (item.kingIconKey != null && !TextUtils.isEmpty(item.kingIconKey)) {

                    mKingIv.setVisibility(View.VISIBLE);
                    displayImage(mKingIv, item.kingIconKey);
                    mEmptyView.setVisibility(View.VISIBLE);

                } else {
                    mKingIv.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                }

                mUserLevelView.setVisibility(View.VISIBLE);
                // UserLevelView takes a UserInfo, so a throwaway one is filled with just the level
                // image key and the two medal URLs.
                UserInfo user = new UserInfo();
                user.levelSmallImage = new Photo();
                user.levelSmallImage.pickey = item.levelImageKey;
                user.questionMedalUrl = item.questionMedalUrl;
                user.fightMedalUrl = item.fightMedalUrl;
                mUserLevelView.bindUserInfo(user, 0);

            } else {

                mUserLevelView.setVisibility(View.GONE);
            }

            loadImageSized(mIconIv, item.iconKey, 160);


            // Icon taps open the detail screen for a topic and the profile for a followed user.
            Object itemObj = getItem(position);
            if (itemObj instanceof Topic) {
                mIconIv.setOnClickListener(new TopicDetailClickListener(context, (Topic) itemObj));
            } else if (itemObj instanceof UserFocusInfo) {
                mIconIv.setOnClickListener(new ProfileClickListener(context, ((UserFocusInfo) itemObj).getUser()));
            }

            mNameTV.setText(item.name);
            // Type 2 shows the item's description, which only topics set; every other type shows
            // the introduction.
            if (2 == type) {
                mDescriptionTv.setText(item.description);
            } else {
                mDescriptionTv.setText(item.introduction);
            }


            // For type 0 with focusType 1, this sets topic_followed, then the switch below
            // replaces it with btn_following; only focusType values outside 0 to 3 keep this text.
            if (type == 0 || 2 == type) {
                if (item.focusType > 0) {
                    mOptionTv.setText(activity.getString(type == 0 ? R.string.topic_followed : R.string.txt_followed));
                } else {
                    mOptionTv.setText(activity.getString(R.string.txt_unfollowed));
                }
            }

            // Type 7 always gets the filled button with btn_complete_teach, whatever the follow
            // state. Otherwise focusType 0 and 3 get the filled button with opaque white text, and
            // 1 and 2 the outlined one in red. Any other value keeps the previous style, which may
            // come from a recycled row.
            if (7 == type) {

                mOptionTv.setBackgroundResource(R.drawable.bg_round_btn);
                mOptionTv.setTextColor(0xffffffff);
                mOptionTv.setText(activity.getString(R.string.btn_complete_teach));
            } else {
                switch (item.focusType) {
                    case 0:
                        mOptionTv.setBackgroundResource(R.drawable.bg_round_btn);
                        mOptionTv.setTextColor(0xffffffff);
                        mOptionTv.setText(activity.getString(R.string.btn_mutual_follow));
                        break;
                    case 1:
                        mOptionTv.setBackgroundResource(R.drawable.bg_round_stroke);
                        mOptionTv.setTextColor(activity.getResources().getColor(R.color.red));
                        mOptionTv.setText(activity.getString(R.string.btn_following));
                        break;
                    case 2:
                        mOptionTv.setBackgroundResource(R.drawable.bg_round_stroke);
                        mOptionTv.setTextColor(activity.getResources().getColor(R.color.red));
                        mOptionTv.setText(activity.getString(R.string.btn_fans));
                        break;
                    case 3:
                        mOptionTv.setBackgroundResource(R.drawable.bg_round_btn);
                        mOptionTv.setTextColor(0xffffffff);
                        mOptionTv.setText(activity.getString(R.string.btn_follow_each_other));
                        break;
                }

            }

            // The tag lets a shared optionClickListener find which item was tapped.
            mOptionTv.setTag(getItem(position));
            if (optionClickListener != null) {
                mOptionTv.setOnClickListener(optionClickListener);
            }

        }
    }

    /**
     * Flattens a Topic or a UserFocusInfo into the fields bindItem reads; any other object leaves
     * every field null and focusType 0.
     */
    public static class TopicSearchItem {

        public String iconKey;
        public String kingIconKey;
        public String name;
        public String description;
        public String levelImageKey;
        public String questionMedalUrl;
        public String fightMedalUrl;
        public String introduction;

        public int focusType;

        public TopicSearchItem(Object object) {

            if (object instanceof Topic) {
                bindTopic((Topic) object);
            } else if (object instanceof UserFocusInfo) {
                bindUserFocus((UserFocusInfo) object);
            }
        }

        public void bindTopic(Topic topic) {

            this.iconKey = topic.iconUrl;
            this.name = topic.name;
            String id = "" + topic.tid;
            this.description = topic.des;
            this.introduction = topic.introduce;
            // For topics, isFocus stands in as focusType, so the same button logic applies to both
            // kinds.
            this.focusType = topic.isFocus;

        }

        /**
         * Takes the avatar's pickey as the icon and its doctorHatUrl, expanded by
         * BitmapUtils.getFullUrl, as the king icon. The user and the avatar must be non-null, but
         * a missing level image only gives a null levelImageKey.
         */
        public void bindUserFocus(UserFocusInfo userFocus) {

            UserInfo user = userFocus.getUser();
            this.iconKey = user.getAvatar().pickey;
            this.kingIconKey = BitmapUtils.getFullUrl(user.getAvatar().doctorHatUrl);
            this.name = user.nickName;
            String id = "" + user.uidStr;
            this.levelImageKey = (user.levelSmallImage != null ? user.levelSmallImage.pickey : null);
            this.questionMedalUrl = user.questionMedalUrl;
            this.fightMedalUrl = user.fightMedalUrl;
            this.introduction = userFocus.introduce;
            this.focusType = userFocus.focusType;
        }
    }


}
