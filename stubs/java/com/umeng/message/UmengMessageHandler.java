// Stand-in written for this project for the Umeng push SDK (native, not used here): there is no
// push channel or device token here, so registering fails through its callback; handlers are kept
// and run only when a message is delivered to them.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * Handles a delivered message. A notification message is shown with the notification that
 * getNotification returns, or a plain one carrying the message text when it returns null.
 */
public class UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";
    private static int nextNotificationId = 1;

    String channelName = "push";

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, channelName,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            int icon = context.getApplicationInfo().icon;
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
            notification = builder
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .build();
        }
        manager.notify(nextNotificationId++, notification);
    }

    /** Custom messages have no default handling. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Null means the plain notification built by dealWithNotificationMessage. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
