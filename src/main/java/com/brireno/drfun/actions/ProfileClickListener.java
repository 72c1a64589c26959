/*
 * Opens the profile screen for a user, passing only its uidStr.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.ui.base.ContextDataClickListener;
import com.brireno.drfun.data.UserInfo;

public class ProfileClickListener extends ContextDataClickListener<UserInfo> {

    public ProfileClickListener(Context context, UserInfo user) {
        this(context,user,false);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // data must be non-null here. FeedItemClickListener builds a UserInfo with only uidStr
        // set, which is enough for this screen.
        intent.putExtra("uidStr", data.uidStr);
        intent.setClass(context, ProfileCenterActivity.class);
        context.startActivity(intent);
    }

    public ProfileClickListener(Context context, UserInfo data, boolean toShowChild) {
        super(context, data);
    }
}
