/*
 * Binds one SinaUserInfo row, which may be matched to an app user, and routes taps on the row's
 * badge and avatar. bindData chooses between an unmatched look (the entry's screen name and large
 * avatar) and a matched look (a prompt with the screen name and the app user's thumbnail). onClick
 * makes the same split on data.matchedUser to pick an action. Images load through the owning
 * adapter, and screens are started from the holder's activity.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.SelectTopicActivity;
import com.brireno.drfun.data.SinaUserInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.DialogInputFragment;
import com.brireno.drfun.utils.ShareLinkUtils;
import com.brireno.log.Logger;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.RoundedImageView;

public class SinaUserItemViewHolder extends QuizUpBaseViewHolder<SinaUserInfo> {

    private final Logger logger = Logger.getLogger(SinaUserItemViewHolder.class);
    private Handler handler = new Handler();
    private RoundedImageView avatarView;
    private TextView screenNameView;
    private TextView matchedTitleView;
    private ImageView matchBadgeView;
    private View dividerView;

    public SinaUserItemViewHolder(SinaUserAdapter sinaUserAdapter) {
        super(sinaUserAdapter);
    }

    /**
     * Each bind branch fills only one of the two text views, so both are cleared first to keep a
     * recycled row from showing its previous item's text.
     */
    private void clearTexts() {
        screenNameView.setText("");
        matchedTitleView.setText("");
    }

    @Override
    protected void initViews(View item) {
        avatarView = item.findViewById(R.id.avatar_image_view);
        screenNameView = item.findViewById(R.id.screen_name_view);
        matchedTitleView = item.findViewById(R.id.friend_mobile);
        matchBadgeView = item.findViewById(R.id.apply_btn);
        dividerView = item.findViewById(R.id.divider_view);

        // Only the avatar and the badge take taps. The holder is their shared listener, and
        // onClick tells them apart by identity.
        avatarView.setOnClickListener(this);
        matchBadgeView.setOnClickListener(this);
    }

    /**
     * Passes the matched app user under "user_info". onClick calls this only when that user is
     * present and its type is 2.
     */
    public void openSelectTopic() {
        Intent intent = new Intent(getActivity(), SelectTopicActivity.class);
        intent.putExtra("user_info", data.matchedUser);
        getActivity().startActivity(intent);
    }

    @Override
    protected void bindData(int position, SinaUserInfo info) {
        clearTexts();

        UserInfo matchedUser = info.matchedUser;
        // A row looks unmatched when there is no matched user, or when that user lacks an avatar
        // key or a nickname. In the last two cases matchedUser is still non-null, so onClick
        // treats the row as matched even though it is drawn as unmatched.
        if (matchedUser == null || TextUtils.isEmpty(matchedUser.getAvatar().pickey) || TextUtils.isEmpty(info.matchedUser.nickName)) {
            screenNameView.setText(info.screen_name);
            matchBadgeView.setImageResource(R.drawable.tip_no);
            adapter.loadImageDirect(avatarView, info.avatar_large);
        } else {
            String title = getActivity().getString(R.string.issue_make_quiz);
            matchedTitleView.setText(title + "：" + info.screen_name);
            adapter.loadThumbnail(avatarView, info.matchedUser.getAvatar().pickey);
            // The badge type is read from the holder's data field, not from the info argument.
            if (data.matchedUserType == 2) {
                matchBadgeView.setImageResource(R.drawable.tip_made);
            } else {
                matchBadgeView.setImageResource(R.drawable.tip_make);
            }
        }

        // Hides the divider only under the last row. INVISIBLE keeps the divider's space, so the
        // last row keeps the same height as the others.
        if (position == adapter.getCount() - 1) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void showInputDialog() {
        final DialogInputFragment inputDialog = new DialogInputFragment(R.string.dialog_title_recommend);
        // The share URL string serves as the format pattern, and "@" plus the screen name is its
        // single argument.
        inputDialog.setText(String.format(ShareLinkUtils.buildShareUrl(getActivity(), "wx_c15"),
                "@" + data.screen_name));
        inputDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, empty text raises an error toast.
                if (TextUtils.isEmpty(inputDialog.getText())) {
                    ToastUtils.showResToast(getActivity(), R.string.dialog_input_error_empty);
                }
            }
        });
        // getActivity() must be a QuizUpBaseActivity, since the dialog is shown through its
        // support fragment manager.
        inputDialog.show(((QuizUpBaseActivity) getActivity()).getSupportFragmentManager(), "dialog_input");
    }

    @Override
    public void onClick(View v) {
        // For a matched row, the badge opens topic selection only when the type is 2, and does
        // nothing for any other type. A row without a matched user gets the recommend dialog
        // instead.
        if (v == matchBadgeView) {
            if (data.matchedUser != null) {
                if (data.matchedUserType == 2) {
                    openSelectTopic();
                }
            } else {
                showInputDialog();
            }
        } else if (v == avatarView) {
            // Opens the matched user's profile for a result, with request code 1101. Rows without
            // a matched user ignore avatar taps.
            if (data.matchedUser != null) {
                Intent intent = new Intent();
                intent.putExtra("uidStr", data.matchedUser.uidStr);
                intent.setClass(getActivity(), ProfileCenterActivity.class);
                getActivity().startActivityForResult(intent, 1101);
            }
        }
    }
}
