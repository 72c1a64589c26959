/*
 * Turns a MessageInfo into a posted Android notification. A single instance, built from the
 * application context, creates the app's notification channels once. buildNotification picks icon,
 * priority and title from the channel name and wraps the Intent from buildIntent in a
 * PendingIntent. It may load the sender's avatar from cache or through the Fresco pipeline, then
 * hands off to postNotification. postNotification keeps a process-wide map from sender id to
 * notification id, so a new message from the same sender replaces that sender's earlier
 * notification instead of stacking.
 */
package com.brireno.drfun.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.app.NotificationCompat;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.brireno.drfun.ChatActivity;
import com.brireno.drfun.HistoryActivity;
import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.MessageDetailListActivity;
import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.PlayResultActivity;
import com.brireno.drfun.ProfileTopicListActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.SplashActivity;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.util.AppLogger;

import java.util.Objects;

public class NotificationHelper {
    /**
     * Shared by all callers; created once in getInstance, which also triggers channel creation.
     */
    private static NotificationHelper instance;

    /**
     * Always an application context, because getInstance passes getApplicationContext, so the
     * long-lived singleton holds no Activity. Used for resources and as the package for Intent
     * targets.
     */
    private final Context appContext;

    /**
     * Next id to hand out; starts at 1 and only grows. Per-sender ids and the one-off ids for
     * messages without a user both draw from it, so the two never collide within a process.
     */
    private static int notificationId = 1;

    /**
     * Maps a sender uidStr to the id first given to that sender. Entries are never removed, so the
     * map grows for the whole process. Reusing an id makes NotificationManager replace that
     * sender's previous notification.
     */
    private final static ArrayMap<String, Integer> notificationIds = new ArrayMap<>();

    /**
     * Cached on first use by getNotificationManager. Only channel creation reads it;
     * postNotification fetches the service itself.
     */
    private NotificationManager notificationManager;

    /**
     * Channels are created here, so they exist before any buildNotification call made through
     * getInstance.
     */
    private NotificationHelper(Context context) {
        appContext = context;
        createNotificationChannels(context);
    }

    /**
     * Double-checked creation. Only the first caller's context is used, reduced to its application
     * context; contexts passed later are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * create notification according to notification type:
     */
    public Intent buildIntent(MessageInfo msg) {
        // A null message yields null instead of an Intent.
        if (msg != null) {
            Intent intent = new Intent();

            int type = msg.type;
            // Several cases below overwrite "type" with their own value, a String in case 1,
            // because a later putExtra with the same key replaces the earlier one.
            intent.putExtra("id", msg.id);
            intent.putExtra("type", type);
            // NEW_TASK is required to start an activity from the application context behind a
            // PendingIntent. CLEAR_TOP drops the activities above an existing instance of the
            // target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            switch (type) {
                case 1: {   //new_follower
                    intent.setClass(appContext, ProfileTopicListActivity.class);
                    intent.putExtra("type", "new_friend");
                    break;
                }
                case 2: {   //new_challenge
                    // Challenge push: rebuilds a Topic from the message ids and name and marks the
                    // launch as a vs challenge. It opens SplashActivity with route_to naming
                    // LoadPlayInfoNewActivity as the next screen, rather than opening that screen
                    // directly.
                    Topic topic = new Topic();
                    topic.tid = msg.tid;
                    topic.name = msg.tname;
                    topic.cid = msg.cid;

                    intent.putExtra("topic", topic);            // load the challenged topic.
                    intent.putExtra("challenge_rival_Uid", msg.fidStr);             //load the challenger's userId;

                    intent.putExtra("game_friend_ready", true);
                    intent.putExtra("type", 2);          //1 is new fans; 2 is challenge;
                    intent.putExtra("playType", 2); //2 is vs;
                    intent.putExtra("play_mode", "game_mode_vs");
                    intent.putExtra("challenge_Id_Str", msg.challengeIdStr);
                    intent.putExtra("challenge_requestNotify", true);

                    intent.putExtra("route_to", LoadPlayInfoNewActivity.class); // route to the LoadPlayInfoNewActivity;
                    intent.setClass(appContext, SplashActivity.class);

                    break;
                }
                case 3: {
                    intent.setClass(appContext, MessageDetailListActivity.class);
                    intent.putExtra("type", 0);
                    break;
                }
                case 4:
                case 5: {
                    intent.setClass(appContext, HistoryActivity.class);
                    break;
                }
                case 7: {
                    // The first match wins. An openUrl opens SplashActivity with that URL as the
                    // Intent data. Otherwise a non-empty challengeIdStr opens PlayResultActivity,
                    // then a known sender opens ChatActivity. Failing all three, it uses the same
                    // main-screen target as the default case.
                    if(msg.openUrl != null){
                        intent.setClass(appContext, SplashActivity.class);
                        intent.setData(Uri.parse(msg.openUrl));
                    }else {
                        if (msg.challengeIdStr != null && !TextUtils.isEmpty(msg.challengeIdStr)) {
                            intent.setClass(appContext, PlayResultActivity.class); //直接打开战绩页
                            intent.putExtra("challenge_Id_Str", msg.challengeIdStr);

                        } else if (msg.user != null) {
                            intent.setClass(appContext, ChatActivity.class);
                            intent.putExtra("chat_user", msg.user);

                        } else {
                            intent.setClass(appContext, NewMainActivity.class);
                            intent.putExtra("focus_type", 1);
                            intent.putExtra("view_type", 12);
                        }
                    }
                    break;
                }
                // Empty block with no break, so type 10 falls through to case 12 and gets the same
                // target and type 2.
                case 10: {
                }
                case 12: {  //collect 的message_type
                    intent.setClass(appContext, MessageDetailListActivity.class);
                    intent.putExtra("type", 2);
                    break;
                }
                case 11: {  //comment的message_type
                    intent.setClass(appContext, MessageDetailListActivity.class);
                    intent.putExtra("type", 1);
                    break;
                }
                default: {
                    intent.setClass(appContext, NewMainActivity.class);
                    intent.putExtra("focus_type", 1);
                    intent.putExtra("view_type", 12);
                    break;
                }
            }

            return intent;

        } else {
            return null;
        }
    }

    /**
     * Friend and official channels get default importance. Group, challenge and private message
     * channels get high importance.
     */
    public void createNotificationChannels(Context context) {
            // Android O creates notification channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create friends channel.
            createChannel(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Create group message channel.
            createChannel(context, context.getString(R.string.group_message_channel_id), context.getString(R.string.group_message_channel_id_name),
                    NotificationManager.IMPORTANCE_HIGH);

            // Create challenge channel.
            createChannel(context, context.getString(R.string.challenge_channel_id), context.getString(R.string.challenge_channel_id_name),
                    NotificationManager.IMPORTANCE_HIGH);

            // Create private message channel.
            createChannel(context, context.getString(R.string.private_message_channel_id), context.getString(R.string.private_message_channel_id_name),
                    NotificationManager.IMPORTANCE_HIGH);

            // Create official channel.
            createChannel(context, context.getString(R.string.official_channel_id), context.getString(R.string.official_channel_id_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

        }
    }

    /**
     * An existing channel with this id is left untouched, so repeated calls never change a created
     * channel's name or importance.
     */
    private void createChannel(Context context, String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = getNotificationManager(context).getNotificationChannel(channelId);

            if(channel == null){
                NotificationChannel newChannel = new NotificationChannel(channelId, channelName, importance);

                getNotificationManager(context).createNotificationChannel(newChannel);
            }
        }
    }

    /**
     * Steps run in order: pick a builder per API level, attach the content intent and default
     * title, style by channel, then post now or from the avatar download callback. The returned
     * value can be null when the avatar must be downloaded and the callback has not run yet.
     */
    public Notification buildNotification(Context context, String channelId, String channelName, MessageInfo msg) {

        NotificationCompat.Builder notificationBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O uses the notification channel ID to set the notification's importance
            notificationBuilder = new NotificationCompat.Builder(context, channelId);
        } else {
            // Before API 26, priority, the message small icon and the app icon as large icon are
            // set here. Every branch below overrides the small icon; the large icon changes only
            // when an avatar is loaded.
            notificationBuilder = new NotificationCompat.Builder(context);

            notificationBuilder.setSmallIcon(R.drawable.f_notification_icon_message)
                    .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.app_icon_v4_with_frame))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        Intent intent = buildIntent(msg);

        // The request code is the current time truncated to int, so each notification gets its own
        // PendingIntent. With a fixed code, FLAG_UPDATE_CURRENT would overwrite the extras of an
        // earlier pending notification's Intent.
        PendingIntent pending_intent = PendingIntent
                .getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pending_intent)
                .setContentTitle(context.getText(R.string.app_name));

        // Styling matches channelName against the channel id strings, ignoring case. Callers in
        // this package pass the channel id as both arguments. An unmatched name falls to the last
        // else with the plain message icon.
        if (channelName.equalsIgnoreCase(appContext.getString(R.string.challenge_channel_id))) {
            notificationBuilder.setSmallIcon(R.drawable.f_push_battle_v3)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setColor(appContext.getResources().getColor(R.color.white));
        } else if (channelName.equalsIgnoreCase(appContext.getString(R.string.private_message_channel_id))) {
            notificationBuilder.setSmallIcon(R.drawable.f_notification_icon_message)
                    .setColor(appContext.getResources().getColor(R.color.white));
        } else if (channelName.equalsIgnoreCase(appContext.getString(R.string.official_channel_id))) {
            notificationBuilder.setSmallIcon(R.drawable.f_notification_icon_message)
                    .setColor(appContext.getResources().getColor(R.color.white));
        } else if (channelName.equalsIgnoreCase(appContext.getString(R.string.group_message_channel_id))) {
            // Group messages log the whole message as JSON and get max priority. When the sender
            // is known, the app-name title is replaced by an HTML-formatted title carrying the
            // sender's nickname.
            AppLogger.info("drfun_", "msg is " + new Gson().toJson(msg));
            notificationBuilder.setSmallIcon(R.drawable.f_notification_icon_group_message)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setColor(appContext.getResources().getColor(R.color.white));
            if (msg.user != null) {
                notificationBuilder.setContentTitle(Html.fromHtml(appContext.getString(R.string.im_notification_title, msg.user.nickName)));
            }
        } else {
            notificationBuilder.setSmallIcon(R.drawable.f_notification_icon_message)
                    .setColor(appContext.getResources().getColor(R.color.white));
        }

        final NotificationCompat.Builder final_builder = notificationBuilder;

        // Single-element holder so the anonymous Fresco subscriber can assign the result, which a
        // captured local variable could not receive.
        final Notification[] notifications = new Notification[1];

        if (msg.user != null) {
            // With a known sender the body is a formatted string of nickname and content. Without
            // one it is the raw content (see the outer else branch).
            final String text = appContext.getString(R.string.notification_content_challenge_text_new,
                    msg.user.nickName,
                    msg.content);

            if(!TextUtils.isEmpty(msg.faceUrl)) {
                //Request the notification's cached bitmap, if not match, need request the faceUrl to dl the true bitmap;
                ThumbnailResult thumbnailBitmap = BitmapUtils.loadCachedImageForAnySize(context, msg.faceUrl);
                // A cached thumbnail of any size is enough; only a cache miss starts a network
                // fetch.
                boolean needDownload = (thumbnailBitmap == null);

                if (needDownload) {

                    //dl bitmap:
                    Uri uri = Uri.parse(BitmapUtils.getFullUrl(msg.faceUrl));
                    ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder()
                            .build();

                    ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                    imageRequestBuilder.setImageDecodeOptions(decodeOptions);
                    imageRequestBuilder.setAutoRotateEnabled(true);
                    // FULL_FETCH lets the pipeline go to the network when the image is in no
                    // cache.
                    imageRequestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
                    imageRequestBuilder.setProgressiveRenderingEnabled(true);
                    imageRequestBuilder.setResizeOptions(new ResizeOptions(120, 120)); //预先处理尺寸

                    ImageRequest imgReq = imageRequestBuilder.build();

                    // "this" is passed as the request's caller context. Results are delivered
                    // through UiThreadImmediateExecutorService, so both callbacks below run on the
                    // main thread.
                    Fresco.getImagePipeline()
                            .fetchDecodedImage(imgReq, this)
                            .subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
                                @Override
                                protected void onNewResultImpl(Bitmap bitmap) {
                                    final_builder.setLargeIcon(bitmap);
                                    notifications[0] = postNotification(context, final_builder, msg, text, channelName);
                                }

                                @Override
                                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                    // A failed download still posts the notification, just without
                                    // the avatar.
                                    notifications[0] = postNotification(context, final_builder, msg, text, channelName);
                                }
                            }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
                } else {

                    //no dl needs:
                    thumbnailBitmap = BitmapUtils.loadCachedImageForAnySize(context, msg.faceUrl);
                    // The cache is queried a second time, and requireNonNull throws if the entry
                    // vanished between the two lookups.
                    Objects.requireNonNull(thumbnailBitmap);
                    final_builder.setLargeIcon(thumbnailBitmap.getBitmap());

                    notifications[0] = postNotification(context, final_builder, msg, text, channelName);
                }

            } else {
                notifications[0] = postNotification(context, final_builder, msg, text, channelName);
            }
        } else {
            // Without a sender the notification shows only the raw content, and postNotification
            // gives it a fresh id.
            String text = msg.content;
            notifications[0] = postNotification(context, final_builder, msg, text, channelName);
        }

        return notifications[0];
    }

    /**
     * The ticker is always the raw content, while the visible text is the caller's text. setGroup
     * uses the channel name so one channel's notifications bundle together, and auto-cancel
     * dismisses a notification on tap.
     */
    private Notification postNotification(Context context, NotificationCompat.Builder notificationBuilder, MessageInfo msg, String text, String channelName) {
        notificationBuilder.setTicker(msg.content)
                .setContentText(text)
                .setGroup(channelName)
                .setAutoCancel(true);

        final Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = notificationBuilder.build();
        } else {
            notification = notificationBuilder.getNotification();
        }

        if (msg.user != null) {
            // Example with notificationId at 1: a message from uid "a" gets id 1 and one from "b"
            // gets 2. A later message from "a" is posted again under id 1 and replaces the first.
            // Messages without a user always take a fresh id and replace nothing.
            if (notificationIds.containsKey(msg.user.uidStr)) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(notificationIds.get(msg.user.uidStr), notification);
            } else {
                int id = notificationId++;
                notificationIds.put(msg.user.uidStr, id);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
            }
        } else {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId++, notification);
        }

        return notification;
    }
}
