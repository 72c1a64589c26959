/*
 * Shows a list of RankModel entries, each with an avatar, rank label, nickname and score. Entries
 * with a user get filled views and open that user's profile on tap. Entries without a user hide
 * all four views and open the main activity on tap, and null entries are skipped. setRankModels
 * swaps the whole list and redraws everything.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.data.RankModel;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.drfun.R;

import java.util.List;

public class RankTodayAdapter extends RecyclerView.Adapter<RankTodayAdapter.RankTodayViewHolder> {
    private final Context context;

    public RankTodayAdapter(Context context) {
        this.context = context;
    }

    private List<RankModel> rankModels;

    @Override
    public void onBindViewHolder(@NonNull RankTodayViewHolder holder, int position) {
        final RankModel rankModel = rankModels.get(position);
        // Returns with the row untouched, so the view keeps whatever the previous bind put there.
        if (rankModel == null) {
            return;
        }
        if (rankModel.getUser() != null) {

            // This listener is replaced further down the method, so the listener set at the end is
            // the one that runs.
            holder.itemView.setOnClickListener(new ProfileClickListener(context,rankModel.getUser()));

            // Rank backgrounds cycle by position in groups of three. Positions 1, 4, 7 get style 1
            // and an enlarged avatar; 0, 3, 6 get style 2; 2, 5, 8 get style 3. Example: position
            // 4 gives (4 - 1) % 3 == 0, so style 1. Position 0 gives -1 in the first test, so only
            // the second test matches.
            if((position - 1) % 3 == 0){
                holder.avatar.animate().scaleY(1.11f).scaleX(1.11f).setDuration(2000).start();
                holder.rank.setBackgroundResource(R.drawable.round_rank_today_1);
            }
            if (position % 3==0) {
                holder.rank.setBackgroundResource(R.drawable.round_rank_today_2);
            }

            if((position + 1) % 3 == 0){
                holder.rank.setBackgroundResource(R.drawable.round_rank_today_3);
            }

            ((QuizUpBaseActivity)context).loadImageResized(holder.avatar, rankModel.getUser().getAvatar().pickey, 160);

            holder.title.setText(rankModel.getUser().nickName);

            holder.rank.setText(rankModel.rank);
            holder.score.setText("" + rankModel.score);

            holder.avatar.setVisibility(View.VISIBLE);
            holder.rank.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            holder.score.setVisibility(View.VISIBLE);
        }else{
            holder.avatar.setVisibility(View.GONE);
            holder.rank.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
            holder.score.setVisibility(View.GONE);
        }
        if (rankModel.getUser() != null) {
            // A user row builds a fresh ProfileClickListener and calls it with a null view.
            holder.itemView.setOnClickListener((v) -> openProfile(rankModel,v));
        } else {
            holder.itemView.setOnClickListener((v) -> openMainActivity(v));
        }
    }

    private void openProfile(RankModel rankModel, View v) {
        new ProfileClickListener(context,rankModel.getUser()).onClick(null);
    }

    private void openMainActivity(View v) {
        Intent intent = new Intent(context,NewMainActivity.class);
        intent.putExtra("focus_type",2);
        intent.putExtra("view_type",22);
        intent.putExtra("need_square_switch",true);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RankTodayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_today_item, parent, false);

        return new RankTodayViewHolder(rootView);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws all rows. Passing null shows
     * an empty list, because getItemCount returns 0.
     */
    public void setRankModels(List<RankModel> rankModels) {
        this.rankModels = rankModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankModels == null ? 0 : rankModels.size();
    }

    public class RankTodayViewHolder extends RecyclerView.ViewHolder {

        @BindView(5407)
        QuizUpImageView avatar;

        @BindView(7153)
        TextView rank;

        @BindView(7653)
        TextView title;

        @BindView(7275)
        TextView score;

        public RankTodayViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the four annotated fields when the holder is built.
            ButterKnife.bind(this, itemView);
        }
    }
}
