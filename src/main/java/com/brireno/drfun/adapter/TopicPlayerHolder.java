/*
 * Shows one recent player as an avatar, a nickname and an optional audit icon, and opens that
 * player's profile on tap. ButterKnife binds the views in initViews. The adapter's extra value is
 * read once in the constructor and decides whether audit icons are shown at all.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.RecentPlayerList;
import com.brireno.ui.views.RoundedImageView;

public class TopicPlayerHolder  extends QuizUpBaseViewHolder<RecentPlayerList> {
    @BindView(R.id.ivPlayerItemHead)
    RoundedImageView ivPlayerItemHead;

    @BindView(R.id.ivPlayerItemType)
    ImageView ivPlayerItemType;

    @BindView(R.id.tvPlayerName)
    TextView tvPlayerName;
    private boolean hideAuditIcon = false;

    public TopicPlayerHolder(HolderListAdapter<RecentPlayerList, ? extends QuizUpBaseViewHolder> adapter) {
        super(adapter);
        if (adapter.getExtra() != null) {
            // When present, the extra must be a Boolean for this cast to succeed; an absent extra
            // leaves audit icons enabled.
            hideAuditIcon = (boolean) adapter.getExtra();
        }

    }

    @Override
    protected void initViews(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData(int p, RecentPlayerList data) {
        tvPlayerName.setText(data.getUser().getNickName());
        ((QuizUpBaseActivity) getActivity()).loadThumbnail(ivPlayerItemHead, data.getUser().getAvatar().pickey);
        if (!hideAuditIcon) {
            // Only levels 3 and 2 set an icon, each with its own drawable; other levels leave the
            // view as it is.
            if (data.getAuditLevel() == 3) {
                ivPlayerItemType.setVisibility(View.VISIBLE);
                ivPlayerItemType.setImageResource(R.drawable.ic_auditing_small);
            } else if (data.getAuditLevel() == 2) {
                ivPlayerItemType.setVisibility(View.VISIBLE);
                ivPlayerItemType.setImageResource(R.drawable.ic_audited_small);
            }
        }
        // The whole row is the click target, so a tap anywhere on it opens the profile.
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("uidStr", data.getUser().uidStr);
        i.setClass(getActivity(), ProfileCenterActivity.class);
        // The profile screen is started for a result with request code 1101, so the activity's
        // onActivityResult receives that result under this code.
        getActivity().startActivityForResult(i, 1101);
    }
}
