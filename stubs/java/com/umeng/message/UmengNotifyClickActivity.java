// Stand-in written for this project for the Umeng push SDK (native, not used here): there is no
// push channel or device token here, so registering fails through its callback; handlers are kept
// and run only when a message is delivered to them.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a click on an offline (vendor channel) notification. The push payload comes as the
 * "body" extra of the starting intent and is handed to onMessage.
 */
public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("body") != null) {
            onMessage(intent);
        }
    }

    public void onMessage(Intent intent) {
    }
}
