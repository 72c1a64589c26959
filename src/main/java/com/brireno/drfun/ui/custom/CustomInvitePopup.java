/*
 * Centered invite popup that shows a user's avatar and nickname and offers an action button and a
 * close button. onCreate looks up the views by id, fills them from mUserInfo or from fixed
 * fallbacks, and wires the two buttons. The action reuses PlayClickListener for the user, or shows
 * a not-found toast when no user was given, and both buttons close the popup.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.PlayClickListener;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;

public class CustomInvitePopup extends CenterPopupView {
    private TextView mInviteNick, mInviteContent, mInviteAction;
    private QuizUpImageView mInviteAvatar;
    private ImageView mInviteClose;

    private final UserInfo mUserInfo;

    public CustomInvitePopup(@NonNull Context context, UserInfo userInfo) {
        super(context);
        this.mUserInfo = userInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_invite_dialog;
    }

    private void onCloseClick(View view){
        dismiss();
    }

    private void onActionClick(View view){
        if(mUserInfo != null) {
            PlayClickListener clickListener = new PlayClickListener(getContext(), mUserInfo);
            // The listener's onClick is invoked directly, passing null for the view.
            clickListener.onClick(null);
        }else{
            ToastUtils.showToast(getContext(), getContext().getString(R.string.weapon_cant_find));
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mInviteAvatar = findViewById(R.id.invite_avatar);
        mInviteNick = findViewById(R.id.invite_nick);
        mInviteContent = findViewById(R.id.invite_content);
        mInviteAction = findViewById(R.id.invite_action);
        mInviteClose = findViewById(R.id.invite_close);
        // The real nickname is shown only when both the user and its avatar are non-null;
        // otherwise the nickname falls back to a fixed string and the avatar to the bundled
        // drawable.
        if(mUserInfo != null && mUserInfo.avatar != null){
            mInviteNick.setText(mUserInfo.nickName);
            // BitmapUtils.getFullUrl turns the avatar's pickey into the URL to load, with the
            // bundled drawable as placeholder.
            FrescoImageLoader.loadImageWithPlaceholder(BitmapUtils.getFullUrl(mUserInfo.avatar.pickey), mInviteAvatar, R.drawable.huo_bi_nan);
        }else{
            mInviteNick.setText("小趣");
            FrescoImageLoader.loadResourceImage(R.drawable.huo_bi_nan, mInviteAvatar);
        }

        mInviteClose.setOnClickListener(view -> onCloseClick(view));
        mInviteAction.setOnClickListener(view -> onActionClick(view));
    }
}
