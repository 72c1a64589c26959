/*
 * Lists LevelInfo entries as RecyclerView rows inflated from item_profile_level. Each entry is an
 * icon URL and a count. Binding loads the icon through the context cast to QuizUpBaseActivity and
 * shows the count as decimal text.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.ui.views.QuizUpImageView;

import java.util.List;

public class ProfileLevelInfoAdapter extends RecyclerView.Adapter<ProfileLevelInfoAdapter.ProfileLevelHolder> {
    /**
     * One row's data. count is shown as plain decimal text, so 12 appears as "12".
     */
    public static class LevelInfo{
        public String iconUrl;   //icon url
        public int count;       // 数量
    }
    private List<LevelInfo> levels;
    private Context context;


    @Override
    public void onBindViewHolder(@NonNull   ProfileLevelHolder holder, int position) {
        // A null entry returns early, so a reused holder keeps the icon and count of the row it
        // last showed.
        LevelInfo levelInfo  = levels.get(position);
        if (levelInfo == null)
            return;

        if (levelInfo != null) {
            //level icon
            String url = levelInfo.iconUrl;
            ((QuizUpBaseActivity) context).loadImage(holder.mLevelIconIv, url);

            //level count
            holder.mLevelCountTv.setText(levelInfo.count + "");
        }
    }

    @NonNull
    @Override
    public ProfileLevelHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {
        return new ProfileLevelHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_level, viewGroup, false));
    }


    /**
     * Built in onCreateViewHolder, and ButterKnife.bind fills both fields before any bind.
     */
    public class ProfileLevelHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.level_icon)
        QuizUpImageView mLevelIconIv;
        @BindView(R2.id.level_text_tv)
        TextView mLevelCountTv;

        public ProfileLevelHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached for it.
        return levels == null ? 0 : levels.size();
    }

}
