/*
 * Builds a server request that carries an access token. It prefers the "access_token" string in
 * AppPrefs and falls back to the stored user's accessToken.
 */
package com.brireno.drfun.app;

import android.content.Context;
import android.text.TextUtils;

import com.brireno.drfun.data.UserInfo;
import com.brireno.net.Request;

/**
 * A request to an API path of the app's server that carries the signed-in user's token as
 * "accessToken". Without a signed-in user it goes out without one.
 */
public class AuthorizedRequest extends Request {

    public AuthorizedRequest(Context context, String path) {
        super(path);
        // An empty stored token, which is what logout leaves behind, counts as no token and
        // triggers the fallback.
        String accessToken = AppPrefs.getString(context, "access_token");
        if (TextUtils.isEmpty(accessToken)) {
            UserInfo user = AppPrefs.getMyUser(context);
            if (user != null) {
                accessToken = user.accessToken;
            }
        }
        if (!TextUtils.isEmpty(accessToken)) {
            addString("accessToken", accessToken);
        }
    }
}
