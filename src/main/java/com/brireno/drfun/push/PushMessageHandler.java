/*
 * Entry points for incoming pushes. IM messages become a type-7 MessageInfo, are always shown on
 * the group message channel, then announced as one unread IM message. Server JSON pushes are
 * parsed and routed by type in handleMessage, which stores unread counters and, in the background,
 * applies per-type push flags and quiet hours. It either posts a notification through
 * NotificationHelper or, for some foreground challenge types, an event bus event. updatePushToken
 * sends the device token to the server once per process after login.
 */
package com.brireno.drfun.push;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CurrentActivityHolder;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.data.UnReadMsgCountInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.db.MessageDataManager;
import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.util.AppLogger;
import com.brireno.util.DateTimeHelper;
import com.tencent.imsdk.v2.V2TIMMessage;

public class PushMessageHandler {
    private static final Logger logger = Logger.getLogger(PushMessageHandler.class);

    /**
     * Set only after the server accepts a token, so later updatePushToken calls in the same
     * process return early. If the request does not succeed it stays false, and the next call
     * tries again.
     */
    public static Boolean pushTokenUpdated = false;

    /**
     * Quiet hours apply only when the flag is at least 1 and both start and end times are
     * non-empty. The time comparison itself is left to DateTimeHelper.isNowBetween.
     */
    private static boolean isInPushOffPeriod(SettingDetailBean settings) {
        if (settings.getPushOffFlag() < 1) {
            return false;
        }
        if (settings.getPushOffStartTime().isEmpty() || settings.getPushOffEndTime().isEmpty()) {
            return false;
        }
        return DateTimeHelper.isNowBetween(settings.getPushOffStartTime(), settings.getPushOffEndTime());
    }

    /**
     * Unlike handleMessage, no push flags, quiet hours or foreground state are checked here, so
     * every IM message produces a notification.
     */
    public static void handleImMessage(Context context, V2TIMMessage msg) {
        NotificationHelper helper = NotificationHelper.getInstance(context);
        AppLogger.info("drfun_im_chat", "handleMessage: " + new Gson().toJson(msg));

        MessageInfo messageInfo = null;

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {

            Gson gson = new Gson();
            // A payload not starting with "{" is taken as plain text. A JSON-looking payload is
            // parsed into MessageInfo and falls back to the raw text when parsing throws.
            String text = new String(msg.getCustomElem().getData());

            if (!text.startsWith("{")) {
                messageInfo = new MessageInfo();
                messageInfo.content = text;
            } else {
                try {
                    messageInfo = gson.fromJson(new String(msg.getCustomElem().getData()), MessageInfo.class);
                } catch (Exception e) {
                    messageInfo = new MessageInfo();
                    messageInfo.content = text;
                }
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            // Image, sound and video messages get fixed placeholder labels. Any other type uses
            // its text element, or an empty string when there is none.
            messageInfo = new MessageInfo();
            messageInfo.content = "[图片]";
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            messageInfo = new MessageInfo();
            messageInfo.content = "[语音]";
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            messageInfo = new MessageInfo();
            messageInfo.content = "[视频]";
        } else {
            messageInfo = new MessageInfo();
            messageInfo.content = msg.getTextElem() != null ? msg.getTextElem().getText() : "";
        }

        // Type 7 makes buildIntent choose the openUrl, challenge result, chat or main-screen
        // target for a tap.
        messageInfo.type = 7;
        UserInfo user = null;
        // The friend remark wins over the nickname. With neither there is no user, so the sender
        // id goes to fidStr and the raw content is shown under a fresh notification id each time.
        if (msg.getFriendRemark() != null) {
            user = new UserInfo();
            user.nickName = msg.getFriendRemark();
        } else if (msg.getNickName() != null) {
            user = new UserInfo();
            user.nickName = msg.getNickName();
        }
        if (user != null) {
            user.uidStr = msg.getUserID();
            messageInfo.user = user;
        } else {
            messageInfo.fidStr = msg.getUserID();
        }

        messageInfo.faceUrl = msg.getFaceUrl();

        // The channel id string is passed as both id and name, because buildNotification styles by
        // comparing the name with channel ids. This selects max priority and the nickname title.
        helper.buildNotification(context, context.getString(R.string.group_message_channel_id), context.getString(R.string.group_message_channel_id), messageInfo);

        // If it's a game invite message, it's not necessary to update unread message notification
        XmppMessage invite = XmppMessage.jsonToXmppMessage(messageInfo.content);
        // Content that parses as an XmppMessage with a challengeIdStr counts as a game invite and
        // does not raise the unread count. Anything else posts one unread IM message with type 0.
        if (invite == null || TextUtils.isEmpty(invite.challengeIdStr)) {
            UnReadMsgCountInfo info = new UnReadMsgCountInfo();
            info.setType(0);
            info.setImMessageCount(1);
            QuizUpApplication.getEventBus().post(info);
        }
    }

    /**
     * Saves the unread counts and shows a notification according to the message type and the user's push settings.
     *
     * @param context
     * @param msg
     */
    public static Notification handleMessage(Context context, MessageInfo msg) {
        NotificationHelper helper = NotificationHelper.getInstance(context);

        if (msg == null || context == null) {
            return null;
        }

        // Stays null when settings suppress the message or an event handles it instead. It is also
        // null when the notification waits on an avatar download. This value is what the method
        // returns.
        Notification notification = null;

        // Counters are stored before any type check, so every push, shown or not, overwrites all
        // four stored values.
        AppPrefs.saveUserInt(context, SharedPrefsUtil.unreadChatCountKey, msg.mCount);
        AppPrefs.saveUserInt(context, SharedPrefsUtil.unreadChallengeCountKey, msg.cCount);
        AppPrefs.saveUserInt(context, SharedPrefsUtil.unreadDiscussionCountKey, msg.dCount);
        AppPrefs.saveUserInt(context, SharedPrefsUtil.unreadMissionFinishedCountKey, msg.aCount);

        SettingDetailBean settings = AppPrefs.getUserSetting(context);
        boolean isPushOffPeriod = isInPushOffPeriod(settings);
        // Each type follows one pattern. In the background a notification needs that type's push
        // flag above 0 and no quiet hours; in the foreground it is always shown. The challenge
        // cases 2, 5 and 4 below are the exceptions.
        switch (msg.type) {
            case 1:
                /*关注我*/
                if (!QuizUpApplication.getInstance().inForeground) {
                    if (settings.getPushNewFansFlag() > 0 && !isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                    }
                } else {
                    notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                }

                /*更新未读消息数*/
                MessageDataManager.fetchUnreadCount(context, new BaseRequestCallback<UnReadMsgCountInfo>(context) {
                    @Override
                    public void onResponseSucceed(Response<UnReadMsgCountInfo> response) {
                        // Fresh counts from the server are handed to the event bus on the main
                        // looper. Types 10, 11 and 12 refresh counts the same way.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            /*Send EventBus message*/
                            QuizUpApplication.getEventBus().post(response.parsedData);

                        }, 0);
                    }
                });
                break;

            case 2:
            case 5:

                logger.debug("onMessage challenge msg");

                // In the foreground a challenge is not shown as a notification. Instead a
                // MessageEvent carrying the message is posted on the main thread after 50 ms, and
                // the method returns null.
                if (!QuizUpApplication.getInstance().inForeground) {
                    if (settings.getPushChallengeFlag() > 0 && !isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.challenge_channel_id), context.getString(R.string.challenge_channel_id), msg);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                com.brireno.drfun.event.MessageEvent event = new com.brireno.drfun.event.MessageEvent();
                                event.setMessage(msg);
                                QuizUpApplication.getEventBus().post(event);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 50);
                }
                break;

            case 4:
                if (!QuizUpApplication.getInstance().inForeground) {
                    if (settings.getPushChallengeFlag() > 0 && !isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.challenge_channel_id), context.getString(R.string.challenge_channel_id), msg);
                    }
                } else {
                    // A refusal arriving while LoadPlayInfoNewActivity is on screen becomes a
                    // ChallengeRefuseEvent. On any other screen it is shown as a notification.
                    if (CurrentActivityHolder.getInstance().getActivity() instanceof LoadPlayInfoNewActivity) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    com.brireno.drfun.event.ChallengeRefuseEvent event = new com.brireno.drfun.event.ChallengeRefuseEvent();
                                    QuizUpApplication.getEventBus().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 50);
                    } else {
                        notification = helper.buildNotification(context, context.getString(R.string.challenge_channel_id), context.getString(R.string.challenge_channel_id), msg);
                    }
                }
                break;

            case 10:
                if (!QuizUpApplication.getInstance().inForeground) {
                    // Type 10 is gated by the up flag, 11 by the comment flag and 12 by the
                    // collect flag; all three use the friend channel.
                    if (settings.getPushUpFlag() > 0 && !isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                    }
                } else {
                    notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                }

                MessageDataManager.fetchUnreadCount(context, new BaseRequestCallback<UnReadMsgCountInfo>(context) {
                    @Override
                    public void onResponseSucceed(Response<UnReadMsgCountInfo> response) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            /*Send EventBus message*/
                            QuizUpApplication.getEventBus().post(response.parsedData);

                        }, 0);
                    }
                });
                break;

            case 11:
                if (!QuizUpApplication.getInstance().inForeground) {
                    if (settings.getPushCommentFlag() > 0 && !isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                    }
                } else {
                    notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                }
                MessageDataManager.fetchUnreadCount(context, new BaseRequestCallback<UnReadMsgCountInfo>(context) {
                    @Override
                    public void onResponseSucceed(Response<UnReadMsgCountInfo> response) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            /*Send EventBus message*/
                            QuizUpApplication.getEventBus().post(response.parsedData);

                        }, 0);
                    }
                });
                break;

            case 12:
                if (!QuizUpApplication.getInstance().inForeground) {
                    if (settings.getPushCollectFlag() > 0 && !isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                    }
                } else {
                    notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                }
                MessageDataManager.fetchUnreadCount(context, new BaseRequestCallback<UnReadMsgCountInfo>(context) {
                    @Override
                    public void onResponseSucceed(Response<UnReadMsgCountInfo> response) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            /*Send EventBus message*/
                            QuizUpApplication.getEventBus().post(response.parsedData);

                        }, 0);
                    }
                });
                break;

            case 14:
                /*OfficialMessagePush*/
                logger.info("onMessage official msg");

                // Official pushes use the official channel and their own flag.
                if (!QuizUpApplication.getInstance().inForeground) {
                    if (settings.getPushOfficialFlag() > 0 && !isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.official_channel_id), context.getString(R.string.official_channel_id), msg);
                    }
                } else {
                    notification = helper.buildNotification(context, context.getString(R.string.official_channel_id), context.getString(R.string.official_channel_id), msg);
                }
                break;

            default:
                logger.info("onMessage normal msg");

                // Unknown types have no flag of their own, so in the background only quiet hours
                // can suppress them.
                if (!QuizUpApplication.getInstance().inForeground) {
                    if (!isPushOffPeriod) {
                        notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                    }
                } else {
                    notification = helper.buildNotification(context, context.getString(R.string.friend_channel_id), context.getString(R.string.friend_channel_id), msg);
                }
                break;
        }

        return notification;
    }

    public static void handleJsonMessage(Context context, String text) {
        logger.info("handleMessage: " + text);

        Gson gson = new Gson();
        // A parse failure leaves msg null, which handleMessage turns into a null result with
        // nothing stored or shown.
        MessageInfo msg = null;
        try {
            msg = gson.fromJson(text, MessageInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("gson.fromJson failed: " + e.getMessage());
        }

        handleMessage(context, msg);
    }

    public static void initPush(Context context) {
    }

    /**
     * Skipped when a token was already accepted in this process or no user is logged in. The token
     * goes out as the jpushUserId field of an authorized POST. On success push_bind_status is
     * saved as true and pushTokenUpdated is set.
     */
    public static void updatePushToken(Context context, String deviceToken) {
        if (pushTokenUpdated) {
            AppLogger.debug("drfun_", "isUpdatePushDeviceToken is true!");
            return;
        }
        if (AppPrefs.getMyUser(context) == null) {
            AppLogger.debug("drfun_", "User has not login, should login first!");
            return;
        }
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.UPDATE_PUSH_TOKEN);
        request.addString("jpushUserId", deviceToken);
        RequestExecutor executor = new RequestExecutor<Request, Void>(context, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPath()));
        executor.post(request, Void.class, new BaseRequestCallback<Void>(context) {
            @Override
            public void onResponseSucceed(Response<Void> response) {

                AppPrefs.putBoolean(context, "push_bind_status", true);

                AppLogger.info("drfun_", "updatePushToken success.");

                pushTokenUpdated = true;
            }
        });
    }
}
