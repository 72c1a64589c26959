/*
 * Shows one RecentPlayerList entry as a row with an avatar and an audit badge. initViews looks up
 * both views once, and bindData loads the user's avatar thumbnail through the hosting activity and
 * picks the badge from the audit level.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.RecentPlayerList;
import com.brireno.ui.views.RoundedImageView;

public class PlayerListHolder extends QuizUpBaseViewHolder<RecentPlayerList>{

    private RoundedImageView avatarView;
    // 审核等级标志
    private ImageView auditIcon;

    public PlayerListHolder(HolderListAdapter<RecentPlayerList, ? extends QuizUpBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected void initViews(View rootView) {
        avatarView = (RoundedImageView) rootView.findViewById(R.id.avatar);
        auditIcon = (ImageView) rootView.findViewById(R.id.icon_audit);
    }

    /**
     * getActivity() is cast to QuizUpBaseActivity, so this holder must sit in that activity. The
     * entry's user and avatar are dereferenced, so neither may be null.
     */
    @Override
    protected void bindData(int position, RecentPlayerList data) {
        ((QuizUpBaseActivity)getActivity()).loadThumbnail(avatarView, data.getUser().getAvatar().pickey);
        // Levels 3 and 2 each get their own badge drawable. Any other level hides auditIcon.
        if (data.getAuditLevel() == 3) {
            auditIcon.setVisibility(View.VISIBLE);
            auditIcon.setImageResource(R.drawable.picon24);
        } else if (data.getAuditLevel() == 2) {
            auditIcon.setVisibility(View.VISIBLE);
            auditIcon.setImageResource(R.drawable.smicon24);
        } else {
            auditIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
