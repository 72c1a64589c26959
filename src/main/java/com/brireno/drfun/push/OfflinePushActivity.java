/*
 * Handles taps on offline push notifications delivered through the Umeng SDK. The JSON in the
 * "body" extra is parsed into an OfflinePushEntity. When extra.openUrl is present it is opened
 * through DeepLinkRouter; otherwise the main activity is opened.
 */
package com.brireno.drfun.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.OfflinePushEntity;
import com.brireno.util.AppLogger;
import com.umeng.message.UmengNotifyClickActivity;

public class OfflinePushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        // The superclass handling runs first. A missing body, missing extra or empty openUrl all
        // fall back to the main activity.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        AppLogger.warning("drfun_", "this is OfflinePush body:" + body);
        OfflinePushEntity em = new Gson().fromJson(body, OfflinePushEntity.class);
        if(em == null || em.extra == null || TextUtils.isEmpty(em.extra.openUrl)){
            QuizUpApplication.openMainActivity();
        } else {
            DeepLinkRouter.getInstance().open(this, em.extra.openUrl, null, true);
        }

    }

}
