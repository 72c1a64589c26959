/*
 * Turns conversations and messages from the Tencent IM SDK into the app's ChatListInfo and
 * MessageInfo records, and stores them in the local FinalDb database "drfun_messages.db". Static
 * converters build the records: toMessageInfos and saveMessage both go through toMessageInfo, and
 * toChatListInfos maps each conversation through toChatListInfo. Image and sound files go into the
 * chat cache directory under a name made of the current user's id plus the element's UUID, so a
 * file already on disk is reused. The singleton keeps the application context that
 * getConversations, saveConversation and saveMessage use to reach the database.
 */
package com.brireno.drfun.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.ChatListInfo;
import com.brireno.drfun.data.Media;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.UnReadMsgCountInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.RequestExecutor;
import com.brireno.net.ServerConfig;
import com.brireno.util.AppLogger;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class MessageDataManager implements FinalDb.DbUpdateListener {

    private final Logger logger = Logger.getLogger(MessageDataManager.class);
    /**
     * Shared singleton, created lazily by getInstance.
     */
    static MessageDataManager instance;
    /**
     * Application context that the database methods pass to getDb.
     */
    private Context context;

    /**
     * Builds a list row from one conversation. The last message's timestamp is multiplied by 1000
     * for updateTime, so 5 becomes 5000; with no last message, updateTime keeps its default. The
     * switch picks contentType: 1 for text, 2 for image, 3 for sound, 4 for video. Custom data
     * gets 1, unless it parses as an XmppMessage that carries a challenge id, in which case it
     * gets 5 with empty content.
     */
    private static ChatListInfo toChatListInfo(Context context, V2TIMConversation conversation) {
        ChatListInfo item = new ChatListInfo();
        V2TIMMessage lastMessage = conversation.getLastMessage();
        UserInfo info = new UserInfo();
        info.nickName = conversation.getShowName();
        info.uidStr = conversation.getUserID();
        // getAvatar() must return a non-null object, since pickey is written on it directly.
        info.getAvatar().pickey = conversation.getFaceUrl();
        item.setFromUser(info);
        if (lastMessage != null) {
            item.updateTime = lastMessage.getTimestamp() * 1000;
        }
        item.conversationID = conversation.getConversationID();
        // A null last message is routed to the NONE case, which no branch handles, so content and
        // contentType keep their defaults; any other unlisted element type does the same.
        switch (lastMessage != null ? lastMessage.getElemType() : V2TIMElem.V2TIM_ELEM_TYPE_NONE) {
            case V2TIMElem.V2TIM_ELEM_TYPE_TEXT: {
                item.content = lastMessage.getTextElem().getText();
                item.contentType = 1;
                break;
            }
            case V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM: {
                // The custom bytes are decoded with the platform default charset before they are
                // tried as XmppMessage JSON.
                item.content = new String(lastMessage.getCustomElem().getData());
                //自定义消息若带有挑战ID，则作为答题消息处理
                item.contentType = 1;
                XmppMessage msg = XmppMessage.jsonToXmppMessage(item.content);
                if (msg != null && msg.challengeIdStr != null) {
                    item.contentType = 5;
                    item.content = "";
                }
                break;
            }
            case V2TIMElem.V2TIM_ELEM_TYPE_IMAGE: {
                item.content = QuizUpApplication.getInstance().getString(R.string.im_message_picture);
                item.contentType = 2;
                break;
            }
            case V2TIMElem.V2TIM_ELEM_TYPE_SOUND: {
                item.content = QuizUpApplication.getInstance().getString(R.string.im_message_voice);
                item.contentType = 3;
                break;
            }
            case V2TIMElem.V2TIM_ELEM_TYPE_VIDEO: {
                item.content = QuizUpApplication.getInstance().getString(R.string.im_message_video);
                item.contentType = 4;
                break;
            }
        }
        AppLogger.info("drfun_im_chat", "this is conversation: " + conversation.getConversationID() + " & unread count is " + conversation.getUnreadCount());
        // fidStr joins the current user's id and the peer's user id with no separator, so "100"
        // and "200" give "100200"; saveConversation uses it as the row key.
        item.fidStr = AppPrefs.getMyUser(context).uidStr + conversation.getUserID();
        item.unreadCount = conversation.getUnreadCount();
        return item;
    }
    /**
     * Returns null for a null list and an empty array for an empty one; otherwise it returns one
     * row per conversation, in the same order.
     */
    public static ChatListInfo[] toChatListInfos(Context context,List<V2TIMConversation> list) {
        if(list != null) {
            int count = list.size();
            ChatListInfo[] infos = new ChatListInfo[count];
            if(count > 0) {
                for(int i = 0; i < count; i++) {
                    infos[i] = toChatListInfo(context, list.get(i));
                }
            }
            return infos;
        }

        return null;
    }

    /**
     * Drops custom-element messages and writes the rest out in reverse order: the input [A, custom
     * B, C] gives infos [A, C] and results [C, A]. A null or empty input returns null, but a list
     * that holds only custom messages yields an empty array.
     */
    public static MessageInfo[] toMessageInfos(List<V2TIMMessage> list) {
        if(list != null && list.size() > 0) {
            List<MessageInfo> infos = new ArrayList<MessageInfo>();
            //跳过自定义消息，其余转换为消息，并倒序输出
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getElemType() != V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM){
                    infos.add(toMessageInfo(list.get(i)));
                }
            }
            MessageInfo[] results = new MessageInfo[infos.size()];
            for (int i = 0; i < infos.size(); i++) {
                results[infos.size() - 1 - i] = infos.get(i);
            }
            return results;
        }

        return null;
    }


    /**
     * Fills a MessageInfo from one SDK message. type is 0 for text or custom content, 1 for image
     * and 4 for sound; other element types keep the default type and content. A missing sender
     * becomes "", so fidStr is then the current user's id alone.
     */
    private static MessageInfo toMessageInfo(V2TIMMessage v2message) {
        MessageInfo message = new MessageInfo();
        String uidStr = v2message.getSender() != null ? v2message.getSender() : "";

        switch (v2message.getElemType()) {

            case V2TIMElem.V2TIM_ELEM_TYPE_TEXT:
            case V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM: {
                message.type = 0;
                // The custom element is checked first, so a message that carries one reads its
                // bytes; otherwise the text element supplies the content.
                if (v2message.getCustomElem() != null) {
                    message.content = new String(v2message.getCustomElem().getData());
                } else {
                    message.content = v2message.getTextElem().getText();
                }
                break;
            }
            case V2TIMElem.V2TIM_ELEM_TYPE_IMAGE: {
                message.type = 1;
                V2TIMImageElem imgElem = v2message.getImageElem();
                //取列表中的第一张图片
                List<V2TIMImageElem.V2TIMImage> list = imgElem.getImageList();
                // An image is recorded only when the list holds at least three entries, and only
                // the first entry is used.
                if (list.size() > 0 && list.size() >= 3) {
                    V2TIMImageElem.V2TIMImage image = list.get(0);
                    String uuid = image.getUUID();
                    int type = image.getType();
                    int size = image.getSize();
                    final int width = image.getWidth();
                    final int height = image.getHeight();
                    //下载图片
                    UserInfo info1 = AppPrefs.getMyUser(QuizUpApplication.getInstance());
                    // The cache file name is the current user's id followed by the image UUID, so
                    // the same image is cached once per signed-in user.
                    final String path = FileUtils.getChatCacheDir() + info1.uidStr + uuid;
                    if (!new File(path).exists()) {
                        // The download reports back through the SDK callback, so message.photo is
                        // set only when onSuccess fires, which can be after this method has
                        // returned; on error the message has no photo.
                        image.downloadImage(path, new V2TIMDownloadCallback() {
                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                            }

                            @Override
                            public void onSuccess() {
                                //下载完成，记录图片信息
                                Photo photo = new Photo();
                                message.photo = photo;
                                photo.url = path;
                                photo.width = width;
                                photo.height = height;
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    } else {
                        //本地已有图片，直接使用
                        Photo photo = new Photo();
                        message.photo = photo;
                        photo.url = path;
                        photo.width = width;
                        photo.height = height;
                    }
                }
                message.content = "";
                break;
            }
            case V2TIMElem.V2TIM_ELEM_TYPE_SOUND: {
                message.type = 4;
                V2TIMSoundElem soundElem = v2message.getSoundElem();
                //下载语音
                String uuid = soundElem.getUUID();
                int dataSize = soundElem.getDataSize();
                final int duration = soundElem.getDuration();
                UserInfo info1 = AppPrefs.getMyUser(QuizUpApplication.getInstance());
                // Uses the same per-user cache naming as images, with the sound UUID.
                final String path = FileUtils.getChatCacheDir() + info1.uidStr + uuid;
                if (!new File(path).exists()) {
                    // As with images, message.sound is attached only when the download succeeds,
                    // possibly after this method returns; the audio path is kept in
                    // Media.videoUrl.
                    soundElem.downloadSound(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                        }

                        @Override
                        public void onSuccess() {
                            //下载完成，记录语音信息
                            Media media = new Media();
                            message.sound = media;
                            media.videoUrl = path;
                            media.duration = duration;
                        }

                        @Override
                        public void onError(int code, String s) {

                        }
                    });
                } else {
                    Media media = new Media();
                    message.sound = media;
                    media.videoUrl = path;
                    media.duration = duration;
                }
                message.content = "";
                break;
            }
        }
        UserInfo info = AppPrefs.getMyUser(QuizUpApplication.getInstance());
        message.fidStr = info.uidStr + uidStr;
        message.mid = v2message.getMsgID();
        // The timestamp is multiplied by 1000, as in toChatListInfo.
        message.time = v2message.getTimestamp() * 1000;
        UserInfo user = new UserInfo();
        user.nickName = v2message.getNickName();
        user.uidStr = uidStr;
        // A null face URL is stored as "" on the avatar.
        user.getAvatar().pickey = v2message.getFaceUrl() != null ? v2message.getFaceUrl() : "";
        message.user = user;
        return message;
    }

    /**
     * Creates the instance with a double check under the class lock. The application context is
     * stored only on calls that find no instance at the outer check, so later calls keep the
     * context from the call that created it.
     */
    public static MessageDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageDataManager.class) {
                if (instance == null) {
                    instance = new MessageDataManager();
                }
                instance.context = context.getApplicationContext();
            }
        }
        return instance;
    }

    /**
     * Posts an authorized unread-count request to the host and path from ApiEndpoints; the result
     * arrives through the callback.
     */
    public static void fetchUnreadCount(Context context,
            BaseRequestCallback<UnReadMsgCountInfo> callback) {
        AuthorizedRequest request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.UNREAD_MSG_COUNT);
        RequestExecutor<AuthorizedRequest, UnReadMsgCountInfo> executor = new RequestExecutor<AuthorizedRequest, UnReadMsgCountInfo>(
                context, new ServerConfig(ApiEndpoints.getServerHost(),
                ApiEndpoints.getServerPath()));
        executor.post(request, UnReadMsgCountInfo.class, callback);
    }

    /**
     * Reads every stored conversation, newest updateTime first.
     */
    public List<ChatListInfo> getConversations() {
        return getDb(context).findAll(ChatListInfo.class, "updateTime desc");
    }

    // Escapes single quotes for use inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Doubling each quote turns O'Neil into O''Neil. A null value stays null, and string
        // concatenation then writes the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Upserts by fidStr: if any row already has this fidStr it is updated in place, otherwise info
     * is inserted as a new row. Both paths log the same fields.
     */
    public void saveConversation(final ChatListInfo info) {
        FinalDb db = getDb(context);
        AppLogger.info("drfun_im_chat", "save conversation info is " + new Gson().toJson(info));
        String fId = info.fidStr;
        List<ChatListInfo> list = db.findAllByWhere(ChatListInfo.class, "fidStr='" + escapeSql(fId) + "'");
        if ( list != null && list.size() > 0) {
            db.update(info, "fidStr='" + escapeSql(info.fidStr) + "'");
            AppLogger.info("drfun_im_chat", "drfun_messages.db is saved to db: "
                    + "conversationId=" + info.conversationID + ", fidStr=" + info.fidStr
                    + ", type=" + info.contentType + ", content=" + info.content
                    + ", updateTime=" + info.updateTime);
        } else {
            db.save(info);
            AppLogger.info("drfun_im_chat", "drfun_messages.db is saved to db: "
                    + "conversationId=" + info.conversationID + ", fidStr=" + info.fidStr
                    + ", type=" + info.contentType + ", content=" + info.content
                    + ", updateTime=" + info.updateTime);
        }
    }
    /**
     * Converts and inserts one message; each call adds a row, with no lookup by mid.
     */
    public void saveMessage(V2TIMMessage v2TIMMessage) {
        FinalDb db = getDb(context);
        MessageInfo message = toMessageInfo(v2TIMMessage);
        db.save(message);
        AppLogger.info("drfun_im_chat", "drfun_messages.db is saved to db: "
                + "chatId=" + message.fidStr + ", type=" + (int) message.type
                + ", content=" + message.content + ", time=" + message.time
                + ", mid=" + message.mid);
    }

    /**
     * Opens drfun_messages.db at version 1, with debug off and this object as the upgrade
     * listener; a new FinalDb is requested on every call.
     */
    public FinalDb getDb(Context context) {
        return FinalDb.create(context, "drfun_messages.db", false, 1, this);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        logger.debug("Sqlit database upgrading....");
    }
}
