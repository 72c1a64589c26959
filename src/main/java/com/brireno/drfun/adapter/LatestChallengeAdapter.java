/*
 * A RecyclerView adapter that renders LatestChallengeInfo records as head-to-head rows. The
 * initiator is on the left and the recipient on the right, with a centre panel coloured by result,
 * a status panel and an optional topic link. The display mode given at construction is passed to
 * every bind and picks the status panel's look; mode 2 also masks the right-hand player as
 * anonymous. The clickable mode decides whether tapping a row opens the play result screen.
 * setItems supplies the list and addItems extends it, each followed by a full refresh.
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

import com.brireno.drfun.PlayResultActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.data.LatestChallengeInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.util.DateTimeHelper;

import java.util.List;

public class LatestChallengeAdapter extends RecyclerView.Adapter<LatestChallengeViewHolder> {
    private List<LatestChallengeInfo> items;
    /**
     * Fixed per adapter and applied to every row. Values 0, 1 and 2 pick status-panel styles in
     * setStatusPanel, and bindItem also treats 2 specially.
     */
    private final int displayMode;
    /**
     * Only the value 1 attaches a row click listener in bindItem.
     */
    private final int clickableMode;
    private final Context context;
    private final QuizUpBaseActivity activity;

    public LatestChallengeAdapter(Context mContext, int mDisplayMode, int mClickableMode) {
        displayMode = mDisplayMode;
        clickableMode = mClickableMode;
        context = mContext;
        // The cast throws ClassCastException unless the context is a QuizUpBaseActivity. The
        // activity supplies loadImage and resources.
        activity = (QuizUpBaseActivity) mContext;
    }

    /**
     * Accepts either the status panel itself or a parent that contains it; the id check skips the
     * lookup when the panel is passed directly, as bindItem does. Mode 0 shows the relative time,
     * mode 1 the timeout background with both children hidden, and mode 2 the low-level image. Any
     * other mode leaves the panel unchanged.
     */
    private void setStatusPanel(Context context, View panel, int mode, long time) {
        if (panel.getId() != R.id.layout_latest_challenge_status_panel) {
            panel = panel.findViewById(R.id.layout_latest_challenge_status_panel);
        }

        View lowLevelImg = panel.findViewById(R.id.layout_latest_challenge_status_low_level_img);
        TextView timeTipTv = (TextView) panel.findViewById(R.id.layout_latest_challenge_status_time_tip_tv);
        if (mode == 0) {
            panel.setBackgroundResource(R.drawable.img_challenge_low_level_bg_user);
            lowLevelImg.setVisibility(View.GONE);
            timeTipTv.setText(DateTimeHelper.formatRelativeTime(context, time));
            timeTipTv.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            panel.setBackgroundResource(R.drawable.img_challenge_timeout_bg);
            lowLevelImg.setVisibility(View.GONE);
            timeTipTv.setVisibility(View.GONE);
        } else if (mode == 2) {
            panel.setBackgroundResource(R.drawable.img_challenge_low_level_bg_user);
            lowLevelImg.setVisibility(View.VISIBLE);
            timeTipTv.setVisibility(View.GONE);
        }
    }

    public void addItems(List<LatestChallengeInfo> infoList) {
        // Appends to the list stored by setItems, so that list must exist first.
        // notifyDataSetChanged rebinds every row, not only the new ones.
        items.addAll(infoList);
        this.notifyDataSetChanged();
    }

    public List<LatestChallengeInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull LatestChallengeViewHolder holder, int position) {
            LatestChallengeInfo info = this.items.get(position);
            // A null entry is skipped without binding, so the holder keeps whatever it showed
            // before.
            if(info == null) {
                return;
            }
            bindItem(holder, info, displayMode);

    }

    @Override
    @NonNull
    public LatestChallengeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            return new LatestChallengeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_latest_challenge_item, viewGroup, false));

    }

    public void setItems(List<LatestChallengeInfo> items) {
        // Stores the caller's list itself, so later addItems calls add to that same list.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void bindItem(@NonNull LatestChallengeViewHolder holder, LatestChallengeInfo info, int mode) {
        UserInfo fromUser = info.getFromUser();
        UserInfo toUser = info.getToUser();
        // fromResult, taken from the initiator's side, picks the centre background: 0 draw, 1 win,
        // 2, 4 and 6 lose, 3 timeout. Any other value, including -1, gives the ready background.
        switch (info.fromResult) {
            case 0:

                holder.mVSPanelLL.setBackgroundResource(R.drawable.bg_latest_challanges_draw);

                break;
            case 1:

                holder.mVSPanelLL.setBackgroundResource(R.drawable.bg_latest_challanges_win);

                break;
            case 2:

                holder.mVSPanelLL.setBackgroundResource(R.drawable.bg_latest_challanges_lose);

                break;
            case 3:

                holder.mVSPanelLL.setBackgroundResource(R.drawable.bg_latest_challanges_timeout);

                break;
            case 4:
            case 6:
                holder.mVSPanelLL.setBackgroundResource(R.drawable.bg_latest_challanges_lose);

                break;
            default:

                holder.mVSPanelLL.setBackgroundResource(R.drawable.bg_latest_challanges_ready);

        }

        // -1 marks a side that has no result yet and is shown as "?" in place of the score.
        if (info.fromResult == -1) {
            holder.mLeftScoreTv.setText("?");
        } else {
            holder.mLeftScoreTv.setText("" + info.fromScore);
        }

        holder.mLeftNameTv.setText(fromUser.nickName);
        this.activity.loadImage(holder.mLeftUserAvatarIv, fromUser.getAvatar().pickey);
        holder.mLeftContainer.setOnClickListener(new ProfileClickListener(this.context, fromUser));
        String levelPickey;
        // The assignment inside the condition sets levelPickey, which is reused for the right side
        // below. The badge is fitted to the recent_opp_avatar_size dimension and hidden when there
        // is no image key.
        if ((levelPickey = fromUser.levelSmallImage.pickey) != null) {

            FrescoImageLoader.loadImageAndFitSize(levelPickey, holder.mLeftLevelIv, this.activity.getResources().getDimensionPixelOffset(R.dimen.recent_opp_avatar_size), 0);
            holder.mLeftLevelIv.setVisibility(View.VISIBLE);
        } else {
            holder.mLeftLevelIv.setVisibility(View.GONE);
        }
        // With no toUser the right-hand views are reset to an empty state.
        if (toUser != null) {
            if (info.toResult == -1) {
                holder.mRightScoreTv.setText("?");
            } else {
                holder.mRightScoreTv.setText("" + info.toScore);
            }
            holder.mRightNameTv.setText(toUser.nickName);
            this.activity.loadImage(holder.mRightUserAvatarIv, toUser.getAvatar().pickey);
            holder.mRightContainer.setOnClickListener(new ProfileClickListener(this.context, toUser));
            if ((levelPickey = toUser.levelSmallImage.pickey) != null) {
                FrescoImageLoader.loadImageAndFitSize(levelPickey, holder.mRightLevelIv, this.activity.getResources().getDimensionPixelOffset(R.dimen.recent_opp_avatar_size), 0);
                holder.mRightLevelIv.setVisibility(View.VISIBLE);
            } else {
                holder.mRightLevelIv.setVisibility(View.GONE);
            }

        } else {
            holder.mRightScoreTv.setText("?");
            holder.mRightNameTv.setText("");
            holder.mRightUserAvatarIv.setActualImageResource(R.drawable.ic_default_anonym_avatar);
            // Clearing the listener stops a recycled row from opening the previous recipient's
            // profile.
            holder.mRightContainer.setOnClickListener(null);
            holder.mRightLevelIv.setVisibility(View.GONE);
        }

        // Mode 2 overrides whatever the right side got above: the anonymous avatar, no badge,
        // score "0" and the anonymous label, even when toUser is present.
        if (mode == 2) {
            holder.mRightUserAvatarIv.setActualImageResource(R.drawable.ic_default_anonym_avatar);
            holder.mRightLevelIv.setVisibility(View.GONE);
            holder.mRightScoreTv.setText("0");
            holder.mRightNameTv.setText(context.getString(R.string.anonymous_ordinal));
        }

        // The status panel uses the same display mode as the row, and the challenge time is
        // visible only in mode 0.
        setStatusPanel(context, holder.mStatusPanelRL, mode, info.time);
        if (info.getTopic() != null) {
            holder.mTopicInfoPanel.setVisibility(View.VISIBLE);
            holder.mTopicNameTv.setText(info.getTopic().name);
            // Tapping the topic name opens that topic through TopicDetailClickListener.
            holder.mTopicNameTv.setOnClickListener(new TopicDetailClickListener(this.context, info.getTopic()));
        } else {
            holder.mTopicInfoPanel.setVisibility(View.GONE);
        }


        if(clickableMode == 1) {
            // The anonymous listener captures this row's info, so each bind installs a new
            // listener for the current challenge. Rows without a challengeIdStr ignore the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(info.challengeIdStr != null) {
                        Intent intent = new Intent(context, PlayResultActivity.class);
                        intent.putExtra("challenge_Id_Str", info.challengeIdStr);

                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
