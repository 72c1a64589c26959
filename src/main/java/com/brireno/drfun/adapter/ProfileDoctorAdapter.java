/*
 * Lists doctor topic categories as RecyclerView rows inflated from item_profile_doctor. Each row
 * gets the topic's colour as a rounded background, plus its icon, name, medal, a shared award
 * image and the doctor level. The constructor's context is cast to QuizUpBaseActivity for image
 * loading, so it must be that activity. Tapping either the avatar or the whole row opens the topic
 * detail through TopicDetailClickListener.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.utils.DrawableUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.RoundedImageView;

import java.util.List;

public class ProfileDoctorAdapter extends RecyclerView.Adapter<ProfileDoctorAdapter.ProfileDoctorHolder> {

    private final Context context;
    private List<TopicCategory> categories;
    /**
     * One award image URL is shared by every row. When it is null, loadImage is skipped and the
     * award view keeps whatever it held.
     */
    private final String docAwardUrl;


    public ProfileDoctorAdapter(Context context, List<TopicCategory> categories, String docAwardUrl) {
        this.context = context;
        this.categories = categories;
        this.docAwardUrl = docAwardUrl;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProfileDoctorHolder holder, int position) {
        // A null entry returns at once, so a reused holder keeps the previous row's views and
        // listeners.
        final TopicCategory category  = categories.get(position);
        if (category == null)
            return;

        // When topic is null, none of the views are updated, but the row click listener below is
        // still set.
        if (category.topic != null) {
            //背景及名称
            holder.mItemLL.setBackground(DrawableUtils.createRoundedDrawableFromColor(category.topic.iconColor
                    , context.getResources().getDimension(R.dimen.categorys_item_background_corers), 0xff));
            //用户头像
            String url = category.topic.iconUrl;
            ((QuizUpBaseActivity) context).loadImageResized(holder.mUserAvatar, url, 160);
            // The avatar gets its own listener, so a tap on it goes to the topic directly and not
            // through the row listener.
            holder.mUserAvatar.setOnClickListener(new TopicDetailClickListener(context, category.topic));
            //标题
            holder.mNickName.setText(category.topic.name);
            //称号图标
            if (!TextUtils.isEmpty(category.questionMedalUrl)) {
                // The medal is cleared when its URL is null or empty, and otherwise fitted to the
                // icon view's layout height.
                String awardurl = category.questionMedalUrl;
                FrescoImageLoader.loadImageAndFitSize(awardurl,holder.mLevelIcon,holder.mLevelIcon.getLayoutParams().height,0);
            } else {
                holder.mLevelIcon.setImageURI((String) null);
            }
            //奖牌
            if (docAwardUrl != null) {
                ((QuizUpBaseActivity) context).loadImage(holder.mDocAwardPic, docAwardUrl);
            }
            // 称号等级
            holder.mLevelNum.setText("" + category.doctorLevel);
        }

        // openTopic builds a fresh TopicDetailClickListener for each tap, which matches what the
        // avatar listener does.
        holder.itemView.setOnClickListener( v -> openTopic(category, v) );

    }

    @NonNull
    @Override
    public ProfileDoctorHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProfileDoctorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_doctor,viewGroup,false));
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is called only for indexes below
        // the list size.
        return categories == null ? 0 : categories.size();
    }



    /**
     * Builds a listener for the category's topic and forwards the tapped view to it.
     */
    private void openTopic(TopicCategory category, View v) {
        new TopicDetailClickListener(context, category.topic).onClick(v);
    }

    /**
     * ButterKnife.bind fills these annotated fields from itemView when the holder is built, so
     * they are ready before the first onBindViewHolder.
     */
    public class ProfileDoctorHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.item_ll)
        LinearLayout mItemLL;//背景及名称
        @BindView(R2.id.user_avatar)
        RoundedImageView mUserAvatar;
        @BindView(R2.id.text_nickname)
        TextView mNickName;
        @BindView(R2.id.level_icon)
        SimpleDraweeView mLevelIcon;//称号图标
        @BindView(R2.id.award_pic)
        SimpleDraweeView mDocAwardPic;//奖牌
        @BindView(R2.id.level_num)
        TextView mLevelNum;//等级数

        public ProfileDoctorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
