package com.brireno.drfun.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.DiscussQuestion;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

/**
 * Question row. It always shows the photo slot instead of the avatar, and never shows the top
 * icon.
 */
public class DiscussQuestionViewHolder extends QuizUpBaseViewHolder<DiscussQuestion> {

    private final Logger logger = Logger.getLogger(DiscussQuestionViewHolder.class);
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private TextView unreadView;
    private RoundedImageView avatarView;
    private ImageView topIcon;
    private ViewGroup background;
    private QuizUpImageView photoView;

    public DiscussQuestionViewHolder(DiscussQuestionAdapter actions) {
        super(actions);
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
    protected void bindData(int position, DiscussQuestion question) {
        nameView.setText(question.name);
        unreadView.setVisibility(View.GONE);
        topIcon.setVisibility(View.GONE);

        avatarView.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        // Checked rows get the check image and checked background; unchecked rows get the default
        // background.
        if (question.isChecked) {
            photoView.setImageResource(R.drawable.ic_list_item_check);
            background.setBackgroundResource(R.drawable.bg_item_selected);
        } else {
            background.setBackgroundResource(R.drawable.bg_btn_white);
        }

        if (question.latestMessage != null) {
            contentView.setText(question.latestMessage.content);
            // The sender's nickname prefixes the time, so latestMessage.user must be non-null.
            timeView.setText(question.latestMessage.user.nickName + " " + DateTimeHelper.formatRelativeTime(getActivity(), question.latestMessage.time));
        }

        // A zero or negative count hides the badge but keeps its space.
        if (question.unreadCount > 0) {
            unreadView.setText(question.unreadCount + "");
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * initViews sets no listeners, so no clicks reach this holder.
     */
    @Override
    public void onClick(View v) {
    }

}
