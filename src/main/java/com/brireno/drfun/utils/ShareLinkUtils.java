/*
 * Builds share text for an activity id: a share URL carrying the id as the ref query parameter,
 * prefixed by a localized message for some ids, bare for others and empty for the rest.
 */
package com.brireno.drfun.utils;

import android.content.Context;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;

public class ShareLinkUtils {

    /**
     * For "wx_c14" the result is the c14_content string directly followed by base + "?ref=wx_c14",
     * with no separator added. Ids outside wx_c14 to wx_c19, including null, yield "".
     */
    public static String buildShareUrl(Context context, String activityId) {
        String query = "?ref=" + activityId;
        String shareUrl = ApiEndpoints.getShareBaseUrl() + query;
        String content = "";

        if ("wx_c14".equals(activityId)) {
            content = context.getString(R.string.c14_content);
            content +=   shareUrl;
        } else if ("wx_c15".equals(activityId)) {
            content = context.getString(R.string.c15_content);
            content +=   shareUrl;
        } else if ("wx_c16".equals(activityId) || "wx_c17".equals(activityId) || "wx_c18".equals(activityId) || "wx_c19".equals(activityId)) {
            // share the plain link
            content = shareUrl;
        }
        return content;
    }
}
