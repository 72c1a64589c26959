/*
 * Shows topic categories as RecyclerView rows inflated from item_profile_others. Each row gets a
 * fixed rounded background colour, the topic icon and name, a question medal, an optional level
 * badge, and a progress bar toward the next title. Images load through the context cast to
 * QuizUpBaseActivity or through FrescoImageLoader, sized to the arc_label_width dimension. Tapping
 * the row layout opens the topic detail.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.utils.DrawableUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.RoundedImageView;

import java.util.List;

public class ProfileOthersAdapter extends RecyclerView.Adapter<ProfileOthersAdapter.ProfileOthersHolder> {
    private List<TopicCategory> categories;
    private final Context context;


    public ProfileOthersAdapter(Context context, List<TopicCategory> categories) {
        this.context = context;
        this.categories = categories;
    }



    @Override
    public void onBindViewHolder(@NonNull final ProfileOthersHolder holder, int position) {
        // A null entry returns here, and a null topic skips every update below. In both cases a
        // reused row keeps the previous category's views and listener.
        final TopicCategory category  = categories.get(position);
        if (category == null)
            return;

        if (category.topic != null) {
            //背景及名称
            holder.mItemLL.setBackground(DrawableUtils.createRoundedDrawable(context.getResources().getColor(R.color.profile_profession_bkg)
                    , context.getResources().getDimension(R.dimen.categorys_item_background_corers), 0xff));
            //用户头像
            String url = category.topic.iconUrl;
            ((QuizUpBaseActivity) context).loadImageResized(holder.mUserAvatar, url, 220);

            //标题
            holder.mNickName.setText(category.topic.name);
            //称号图标
            String awardurl = category.questionMedalUrl;
            // The medal is loaded whether or not its URL is empty, and the target width is
            // arc_label_width in pixels.
            FrescoImageLoader.loadImageAndFitSize(awardurl, holder.mQuestionIcon, context.getResources().getDimensionPixelOffset(R.dimen.arc_label_width), 0);

            //问答标志
            Photo levelSmallImage = category.levelSmallImage;
            // The badge is shown only for a Photo with a non-empty pickey. Otherwise it is set to
            // GONE, so a reused row does not keep an old badge.
            if (levelSmallImage != null && !TextUtils.isEmpty(levelSmallImage.pickey)) {
                holder.mQAwardIcon.setVisibility(View.VISIBLE);
                String pickey = category.levelSmallImage.pickey;
                FrescoImageLoader.loadImageAndFitSize(pickey, holder.mQAwardIcon, context.getResources().getDimensionPixelOffset(R.dimen.arc_label_width), 0);
            }else {
                holder.mQAwardIcon.setVisibility(View.GONE);
            }

            // 进度条
            holder.mProgressBar.setMax(100);
            // nextTitleRate is a fraction scaled to a percentage and truncated: 0.457 gives 45.7,
            // which becomes 45. ProgressBar clamps any result outside 0..100.
            holder.mProgressBar.setProgress((int)(category.nextTitleRate * 100.0));

            // The listener is set on mItemLL, not on itemView, so only that layout reacts to taps.
            holder.mItemLL.setOnClickListener(new TopicDetailClickListener(context, category.topic));
        }

    }

    @NonNull
    @Override
    public ProfileOthersHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProfileOthersHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_others,viewGroup,false));
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return categories == null ? 0 : categories.size();
    }

    public class ProfileOthersHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.item_ll)
        LinearLayout mItemLL;//背景及名称
        @BindView(R2.id.user_avatar)
        RoundedImageView mUserAvatar;
        @BindView(R2.id.text_nickname)
        TextView mNickName;

        @BindView(R2.id.level_icon)
        SimpleDraweeView mQAwardIcon;
        @BindView(R2.id.question_icon)
        SimpleDraweeView mQuestionIcon;
        @BindView(R2.id.progressbar)
        ProgressBar mProgressBar;


        public ProfileOthersHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
