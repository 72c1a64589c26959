/*
 * Feeds a pinned-header list with three ranking groups from one TopicDarenModel: day ranks as
 * group 0, all-time ranks as group 1 and question contribution ranks as group 2. getGroupCount,
 * getChildrenCount and getChild map a group index to the matching array, and getChildView reads
 * the same arrays to fill a recycled row. Each header's more button opens a fuller ranking screen
 * for the same topic. Two adapter-wide flags, toggled by tapping a score, decide whether the day
 * and all-time groups show score or level, and setRankModel swaps the model and redraws.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.ExpertRankingActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicDarenModel;
import com.brireno.drfun.data.TopicDarenModel.BattleUserRank;
import com.brireno.drfun.data.TopicDarenModel.ContributionUserRank;
import com.brireno.drfun.ui.pinned_header_listview.PinnedHeaderAdapter;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.ui.views.RoundedImageView;

public class DarenRankAdapter extends PinnedHeaderAdapter {

    /**
     * Used to inflate layouts and to start activities; getChildView also casts it to Activity, so
     * it must be an Activity whose application is a QuizUpApplication.
     */
    private Context context;
    private TopicDarenModel rankModel;
    private Topic topic;
    /**
     * Shared by every row of group 0, as allShowScore is by group 1: true shows each user's score,
     * false their level, so a tap on any one row's score switches the whole group.
     */
    boolean dayShowScore = true;
    boolean allShowScore = true;

    public DarenRankAdapter(Context context, TopicDarenModel rankModel, Topic topic) {
        this.context = context;
        this.rankModel = rankModel;
        this.topic = topic;
    }

    /**
     * Any non-null model yields all three groups, even when some of its arrays are null; those
     * groups then report zero children.
     */
    @Override
    public int getGroupCount() {
        if (rankModel == null)
            return 0;
        else
            return 3;
    }

    /**
     * Dereferences rankModel without a null check, so it must only be called while a model is set.
     * A null array counts as 0 children, and so does an index outside 0 to 2.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int childrenCount = 0;
        switch (groupPosition) {
            case 0:
                if (rankModel.dayRankArray != null)
                    childrenCount = rankModel.dayRankArray.length;
                break;
            case 1:
                if (rankModel.allRankArray != null)
                    childrenCount = rankModel.allRankArray.length;
                break;
            case 2:
                if (rankModel.questionRankArray != null)
                    childrenCount = rankModel.questionRankArray.length;
                break;
        }
        return childrenCount;
    }

    /**
     * Returns the raw array element, or null for a null array or unknown group; childPosition is
     * not bounds-checked, so it must be below getChildrenCount for that group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        switch (groupPosition) {
            case 0:
                if (rankModel.dayRankArray != null)
                    child = rankModel.dayRankArray[childPosition];
                break;
            case 1:
                if (rankModel.allRankArray != null)
                    child = rankModel.allRankArray[childPosition];
                break;
            case 2:
                if (rankModel.questionRankArray != null)
                    child = rankModel.questionRankArray[childPosition];
                break;
        }
        return child;
    }

    /**
     * Every child reports id 0, so ids do not tell rows apart.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        // A fresh header view gets a holder stored as its tag; a recycled view reuses that holder,
        // so the title and the click listener are both reset on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_darenrank_header, null);
            DarenHeaderViewHolder viewHolder = new DarenHeaderViewHolder();
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_header_title);
            viewHolder.moreText = (TextView) convertView.findViewById(R.id.btn_more);
            convertView.setTag(viewHolder);
        }

        DarenHeaderViewHolder viewHolder = (DarenHeaderViewHolder) convertView.getTag();
        switch (groupPosition) {
            case 0:
                viewHolder.titleText.setText(context.getString(R.string.rank_title_daily));
                viewHolder.moreText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Groups 0 and 1 open the same ranking screen on bottom tab 1 and differ
                        // only in time_tab: 0 for the day list here, 1 for the all-time list
                        // below.
                        Intent intent = new Intent(context, ExpertRankingActivity.class);
                        intent.putExtra("topic", topic);
                        intent.putExtra("bottom_tab", 1);
                        intent.putExtra("time_tab", 0);
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                viewHolder.titleText.setText(context.getString(R.string.rank_title_all));
                viewHolder.moreText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ExpertRankingActivity.class);
                        intent.putExtra("topic", topic);
                        intent.putExtra("bottom_tab", 1);
                        intent.putExtra("time_tab", 1);
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:

                viewHolder.titleText.setText(context.getString(R.string.rank_title_teacher));
                viewHolder.moreText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The contribution ranking is shown as a web page whose URL is built from
                        // the topic's tid and cid, turned into strings, plus the current user's
                        // uidStr read from AppPrefs.
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", ApiEndpoints.buildContributionRankUrl(topic.tid + "", topic.cid + "",
                                AppPrefs.getMyUser(context).uidStr));
                        context.startActivity(intent);
                    }
                });
                break;
        }

        return convertView;
    }

    class DarenHeaderViewHolder {
        TextView titleText;
        TextView moreText;
    }

    /**
     * Fills one ranking row with avatar, nickname, a score or count with its label, and a medal or
     * a plain number. Every view state is set on each call because convertView may come from
     * another group or position.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_darenrank, null);
            DarenRankViewHolder viewHolder = new DarenRankViewHolder();
            viewHolder.rankBadge = (ImageView) convertView.findViewById(R.id.img_rank_badge);
            viewHolder.rankNumber = (TextView) convertView.findViewById(R.id.txt_rank);
            viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.img_avatar);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.txt_nick_name);
            viewHolder.scoreText = (TextView) convertView.findViewById(R.id.txt_score);
            viewHolder.scoreLabel = (TextView) convertView.findViewById(R.id.txt_score_title);
            convertView.setTag(viewHolder);
        }

        DarenRankViewHolder viewHolder = (DarenRankViewHolder) convertView.getTag();
        // Final so that the avatar click listener below can capture this row's user.
        final BattleUserRank rank;

        switch (groupPosition) {
            case 0:
                rank = rankModel.dayRankArray[childPosition];
                break;
            case 1:
                rank = rankModel.allRankArray[childPosition];
                break;
            case 2:
                rank = rankModel.questionRankArray[childPosition];
                break;
            default:
                rank = null;
                break;
        }
        ((QuizUpApplication) ((Activity) context).getApplication()).loadImage(viewHolder.avatar,
                BitmapUtils.buildResizeUrl(rank.avatarName, "x-oss-process=image/resize,w_", 320));
        viewHolder.nickname.setText(rank.nickName);
        // Group 2 shows how many questions the user contributed; the cast relies on
        // questionRankArray holding ContributionUserRank entries. The score listener is cleared so
        // that a row recycled from group 0 or 1 does not keep its toggle.
        if (groupPosition == 2) {

            ContributionUserRank tmp = (ContributionUserRank) rank;
            viewHolder.scoreText.setText("" + tmp.questionCount);
            viewHolder.scoreLabel.setText(context.getString(R.string.rank_score_guru));
            viewHolder.scoreText.setOnClickListener(null);
        } else {
            // For groups 0 and 1 the group's flag picks the value: with dayShowScore true a group
            // 0 row shows rank.score, and after one tap it shows rank.level with the level label.
            int score = 0;
            String label = "";
            if (groupPosition == 0) {
                if (dayShowScore) {
                    score = rank.score;
                    label = context.getString(R.string.rank_score_daily);
                } else {
                    score = rank.level;
                    label = context.getString(R.string.rank_score_level);
                }
            } else if (groupPosition == 1) {
                if (allShowScore) {
                    score = rank.score;
                    label = context.getString(R.string.rank_score_daily);
                } else {
                    score = rank.level;
                    label = context.getString(R.string.rank_score_level);
                }
            }
            viewHolder.scoreText.setText("" + score);
            viewHolder.scoreLabel.setText(label);
            // Flips only the flag of this row's group; notifyDataSetChanged then redraws all rows,
            // so the whole group switches together.
            viewHolder.scoreText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (groupPosition == 0) {
                        dayShowScore = !dayShowScore;
                    } else if (groupPosition == 1) {
                        allShowScore = !allShowScore;
                    }
                    notifyDataSetChanged();
                }
            });
        }
        // Opens the tapped user's profile, passing both the numeric uid and the string uidStr.
        viewHolder.avatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileCenterActivity.class);
                intent.putExtra("uid", rank.uid);
                intent.putExtra("uidStr", rank.uidStr);
                context.startActivity(intent);
            }
        });

        // Positions 0, 1 and 2 show the blue, silver and bronze medal images and hide the number.
        // From position 3 on, the number is the position plus one, so position 3 shows 4. Both
        // views' visibility is set in every branch because rows are recycled.
        switch (childPosition) {
            case 0: {//1st
                viewHolder.rankBadge.setImageResource(R.drawable.quizup_bluemedal);
                viewHolder.rankBadge.setVisibility(View.VISIBLE);
                viewHolder.rankNumber.setVisibility(View.GONE);
            }
            break;
            case 1: {
                viewHolder.rankBadge.setImageResource(R.drawable.quizup_silvermedal);
                viewHolder.rankBadge.setVisibility(View.VISIBLE);
                viewHolder.rankNumber.setVisibility(View.GONE);
            }
            break;
            case 2: {
                viewHolder.rankBadge.setImageResource(R.drawable.quizup_bronzemedal);
                viewHolder.rankBadge.setVisibility(View.VISIBLE);
                viewHolder.rankNumber.setVisibility(View.GONE);
            }
            break;
            default: {
                viewHolder.rankNumber.setText("" + (childPosition + 1));
                viewHolder.rankNumber.setVisibility(View.VISIBLE);
                viewHolder.rankBadge.setVisibility(View.GONE);
            }
            break;
        }

        return convertView;
    }

    class DarenRankViewHolder {
        ImageView rankBadge;
        TextView rankNumber;
        RoundedImageView avatar;
        TextView nickname;
        TextView scoreText;
        TextView scoreLabel;
    }

    /**
     * Replaces the whole model and redraws; passing null makes getGroupCount return 0, so the list
     * empties.
     */
    public void setRankModel(TopicDarenModel rankModel) {
        this.rankModel = rankModel;
        this.notifyDataSetChanged();
    }

}
