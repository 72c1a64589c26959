/*
 * Opens the chat screen with the given user on click, but only when the locally stored current
 * user exists and is not gagged; otherwise it shows the gag toast.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.ChatActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.ui.base.ContextDataClickListener;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.UserInfo;
import com.brireno.ui.ToastUtils;

public class ChatClickListener extends ContextDataClickListener<UserInfo> {

    private final Context context2;
    private final UserInfo user;

    public ChatClickListener(final Context context, final UserInfo userInfo) {
        super(context, userInfo);
        this.context2 = context;
        this.user = userInfo;
    }

    @Override
    public void onClick(View v) {
        UserInfo myUser = AppPrefs.getMyUser(context2);

        // A gagFlag below 1 allows chat. A null stored user also falls to the toast branch, so
        // having no saved user shows the same gag message.
        if (myUser != null && myUser.gagFlag < 1) {
            //启动聊天界面
            if (user != null){
                // If the target user is null, the click does nothing and shows no toast.
                Intent chat = new Intent();
                chat.setClass(context2, ChatActivity.class);
                chat.putExtra("chat_user", user);
                context2.startActivity(chat);
            }
        }else{
            ToastUtils.showToast(context2, context2.getString(R.string.text_gag_chat_trigger));
        }

    }
}
