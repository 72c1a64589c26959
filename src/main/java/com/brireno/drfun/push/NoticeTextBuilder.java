/*
 * Turns a numeric notice action into display text. Actions 1 and 4 format a string resource with
 * the user's nickname, and actions 2 and 3 share one fixed resource. Any other action gives a
 * hard-coded fallback text. A null context or user returns an empty string.
 */
package com.brireno.drfun.push;

import android.content.Context;

import com.brireno.drfun.R;
import com.brireno.drfun.data.GroupInfo;
import com.brireno.drfun.data.UserInfo;

public class NoticeTextBuilder {

    public static String getNoticeText(Context context, int action, UserInfo user, GroupInfo groupInfo) {
        if (user == null || context == null) {
            return "";
        }
        String str_notice;

        switch (action) {
            case 1:
                str_notice = context.getString(R.string.im_notice_rename, user.getNickName());
                break;
            case 2:
                str_notice = context.getString(R.string.im_notice_member_changed);
                break;
            case 3:
                str_notice = context.getString(R.string.im_notice_member_changed);
                break;
            case 4:
                str_notice = context.getString(R.string.im_notice_invite, user.getNickName());
                break;
            default:
                str_notice = "[不可识别消息](可能该版本不支持,升级再试)";
        }

        // Text is changed only when it ends with a colon, and then every colon becomes a space,
        // e.g. "x:y:" gives "x y ".
        if (str_notice != null && str_notice.endsWith(":")) {
            return str_notice.replace(':', ' ');
        } else {
            return str_notice;
        }
    }
}
