// Stand-in written for this project for the Umeng Meizu push channel (not served here): a receiver
// for Meizu push broadcasts; with no Meizu push service here it does nothing with them.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
