/*
 * Row model for a message-group list. It holds a MessageStatus both as an object and as Gson JSON
 * in messageContent; only the JSON form is among the @Property columns. setMessageStatus writes
 * both forms, setMessageContent parses JSON-looking text back, and getMessageStatus parses lazily
 * when only the string is present. convertFromMessageStatus builds a model from a status, and
 * setUnReadCount mirrors the count into the held object.
 */
package com.brireno.drfun.data;

import android.text.TextUtils;

import com.google.gson.Gson;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Transient;

public class MessageModel {
    @Id
    private int _id;

    @Property
    private String messageId;

    @Property
    private int messageType;

    /**
     * -1 stays when no time was set, for example for a status with neither a latest message nor a
     * notification.
     */
    @Property
    private long messageRecieveTime = -1;

    @Property
    private int unReadCount = 0;

    @Property
    private String messageContent = "";

    /**
     * 消息组的标识id
     */
    @Transient
    public static final int MESSAGE_ID_COMMENT = -2;

    @Transient
    public static final int MESSAGE_ID_NOTIFICATION = -1;

    @Transient
    public static final int MESSAGE_ID_FAVOUR = -3;

    /**
     * 消息组的排序类型
     */
    @Transient
    public static final int MESSAGE_TYPE_FAVOUR = 3;
    @Transient
    public static final int MESSAGE_TYPE_COMMENT = 2;
    @Transient
    public static final int MESSAGE_TYPE_NOTIFICATION = 1;
    @Transient
    public static final int MESSAGE_TYPE_MESSAGE = 4;
    @Transient
    private MessageStatus messageStatus;

    public MessageModel() {
        messageType = MessageModel.MESSAGE_TYPE_MESSAGE;
    }

    /**
     * 将MessageStatus转化为MessageModel
     */
    public static MessageModel convertFromMessageStatus(MessageStatus status) {
        MessageModel model = new MessageModel();
        // Also serializes the status into messageContent.
        model.setMessageStatus(status);
        MessageInfo info = status.latestMessage;
        if (info != null) {
            model.setMessageRecieveTime(info.time);
        }
        // Runs after the message time, so when both exist the notification time is the one kept.
        NotificationInfo ninfo = status.latestNotification;
        if (ninfo != null) {
            model.setMessageRecieveTime(ninfo.time);
        }
        model.setUnReadCount(status.unreadCount);
        return model;
    }

    /**
     * @return the messageContent
     */
    public String getMessageContent() {
        return messageContent;
    }

    /**
     * @return the messageId
     */
    public String getMessageId() {
        // While a status object is held, the id comes from its latest message and the stored
        // messageId is not consulted.
        if (null != messageStatus) {
            return messageStatus.latestMessage.mid;
        } else {
            return messageId;
        }
    }

    /**
     * @return the messageRecieveTime
     */
    public long getMessageRecieveTime() {
        return messageRecieveTime;
    }

    /**
     * @return the message
     */
    public MessageStatus getMessageStatus() {
        // messageContent defaults to "", for which Gson yields null, so this can still return
        // null.
        if (null == messageStatus) {
            // 未设置时从messageContent的json转化
            messageStatus = new Gson().fromJson(messageContent, MessageStatus.class);
        }
        return messageStatus;
    }

    /**
     * @return the messageType
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * @return the unReadCount
     */
    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * @return the _id
     */
    public int get_id() {
        return _id;
    }

    /**
     * @param messageContent the messageContent to set
     */
    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
        // Only text holding both braces is parsed; any other text is kept as plain content and
        // leaves an earlier messageStatus untouched.
        if (!TextUtils.isEmpty(messageContent) && messageContent.contains("{") && messageContent.contains("}")) {
            messageStatus = new Gson().fromJson(messageContent, MessageStatus.class);
        }
    }

    /**
     * @param messageId the messageId to set
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * @param messageRecieveTime the messageRecieveTime to set
     */
    public void setMessageRecieveTime(long messageRecieveTime) {
        this.messageRecieveTime = messageRecieveTime;
    }

    /**
     * @param messageStatus the message to set
     */
    public void setMessageStatus(MessageStatus messageStatus) {
        // Serializing first keeps messageContent in step with the object; a null status becomes
        // the JSON text null.
        this.messageContent = new Gson().toJson(messageStatus);
        this.messageStatus = messageStatus;
    }

    /**
     * @param messageType the messageType to set
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * @param unReadCount the unReadCount to set
     */
    public void setUnReadCount(int unReadCount) {
        // The held object gets the new count, but messageContent is not rewritten here, so its
        // JSON keeps the earlier count until setMessageStatus runs again.
        this.unReadCount = unReadCount;
        if (null != messageStatus) {
            messageStatus.unreadCount = unReadCount;
        }

    }

    /**
     * @param _id the _id to set
     */
    public void set_id(int _id) {
        this._id = _id;
    }


}
