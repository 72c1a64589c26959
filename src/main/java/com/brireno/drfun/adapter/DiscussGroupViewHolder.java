package com.brireno.drfun.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

/**
 * Group row whose layout depends on whether the adapter has a topic. The unread badge and sender
 * time appear only when the adapter has no topic.
 */
public class DiscussGroupViewHolder extends QuizUpBaseViewHolder<DiscussGroup> {

    private final Logger logger = Logger.getLogger(DiscussGroupViewHolder.class);
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private TextView unreadView;
    private RoundedImageView avatarView;
    private ImageView topIcon;
    private ViewGroup background;
    private QuizUpImageView photoView;

    private DiscussGroupAdapter actions;

    public DiscussGroupViewHolder(DiscussGroupAdapter actions) {
        super(actions);
        this.actions = actions;
    }

    @Override
    protected void initViews(View view) {
        nameView = (TextView) view.findViewById(R.id.name);
        contentView = (TextView) view.findViewById(R.id.content);
        timeView = (TextView) view.findViewById(R.id.time);
        avatarView = (RoundedImageView) view.findViewById(R.id.avatar);
        unreadView = (TextView) view.findViewById(R.id.unread_count);
        photoView = (QuizUpImageView) view.findViewById(R.id.image);
        topIcon = (ImageView) view.findViewById(R.id.top_icon);
        background = (ViewGroup) view.findViewById(R.id.layout_background);
    }

    @Override
    protected void bindData(int position, DiscussGroup group) {
        nameView.setText(group.name);
        // The badge starts hidden. Only the no-topic branch shows it again, so with a topic it
        // stays GONE.
        unreadView.setVisibility(View.GONE);

        // The combined icon is checked first, so it wins over either single flag. INVISIBLE keeps
        // the icon's space in the layout.
        if (group.top == 1 && group.highlighted == 1) {
            topIcon.setImageResource(R.drawable.flag_top_and_highlighted);
            topIcon.setVisibility(View.VISIBLE);
        } else if (group.top == 1) {
            topIcon.setImageResource(R.drawable.flag_top);
            topIcon.setVisibility(View.VISIBLE);
        } else if (group.highlighted == 1) {
            topIcon.setImageResource(R.drawable.flag_highlighted);
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.INVISIBLE);
        }

        // Without a topic, the row shows the photo slot instead of the sender's avatar and leaves
        // the message text unset.
        if (actions.topic == null) {
            avatarView.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
            // In this branch, only checked groups change the image and background.
            if (group.isChecked) {
                photoView.setImageResource(R.drawable.ic_list_item_check);
                background.setBackgroundResource(R.drawable.bg_item_selected);
            }

            if (group.latestMessage != null) {
                // The time line is prefixed with the sender's nickname, so latestMessage.user must
                // be non-null.
                timeView.setText(group.latestMessage.user.nickName + " " + DateTimeHelper.formatRelativeTime(getActivity(), group.latestMessage.time));
            }

            // A zero or negative count hides the badge but keeps its space.
            if (group.unreadCount > 0) {
                unreadView.setText(group.unreadCount + "");
                unreadView.setVisibility(View.VISIBLE);
            } else {
                unreadView.setVisibility(View.INVISIBLE);
            }
        } else if (group.latestMessage != null) {
            contentView.setText(group.latestMessage.content);
            if (group.isChecked) {
                avatarView.setImageResource(R.drawable.ic_list_item_check);
                photoView.setVisibility(View.INVISIBLE);
                background.setBackgroundResource(R.drawable.bg_item_selected);
            } else {
                actions.loadThumbnail(avatarView, group.latestMessage.user.getAvatar().pickey);
                photoView.setVisibility(View.INVISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                background.setBackgroundResource(R.drawable.bg_btn_white);
            }

        }
    }

    /**
     * initViews sets no listeners, so no clicks reach this holder.
     */
    @Override
    public void onClick(View v) {
    }

}
