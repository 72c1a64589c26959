/*
 * Receives Tencent IM messages and routes them by element type. Non-group text, image, sound and
 * video messages are saved through MessageDataManager. If ChatActivity is in front, they are then
 * posted on the event bus as a V2TimMessageEvent; otherwise they go to PushMessageHandler. Custom
 * messages carry JSON that is parsed into an XmppMessage, cached in ReplayMessageCache according
 * to its challenge state, and posted as an XmppMessageEvent. The shared instance registers itself
 * with ImMessageSender when it is constructed.
 */
package com.brireno.drfun.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.drfun.ChatActivity;
import com.brireno.drfun.app.CurrentActivityHolder;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.db.MessageDataManager;
import com.brireno.drfun.event.V2TimMessageEvent;
import com.brireno.drfun.event.XmppMessageEvent;
import com.brireno.drfun.push.PushMessageHandler;
import com.brireno.drfun.realplay.ReplayMessageCache;
import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.util.AppLogger;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.List;

public class ChatMessageListener extends V2TIMAdvancedMsgListener {
    /**
     * getInstance passes the application context here.
     */
    private Context context;

    /**
     * Created lazily by getInstance and shared afterwards.
     */
    static ChatMessageListener instance;


    public ChatMessageListener(Context context) {
        this.context = context;
        // Each construction adds one more registration with ImMessageSender; getInstance builds
        // only one instance.
        ImMessageSender.getInstance().addMessageListener(this);
    }

    private void handleNormalMessage(V2TIMMessage v2TIMMessage) {
        // Messages with a group ID take the empty branch, so they are neither saved nor shown.
        if (v2TIMMessage.getGroupID() != null || !TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
            // 群消息
        }else {
            // The message is saved before routing, so the stored history holds it whichever route
            // is taken.
            MessageDataManager.getInstance(context).saveMessage(v2TIMMessage);
            // The message goes to the bus only when ChatActivity is the current activity;
            // otherwise PushMessageHandler handles it.
            if(CurrentActivityHolder.getInstance().getActivity() instanceof ChatActivity){
                QuizUpApplication.getEventBus().post(new V2TimMessageEvent(v2TIMMessage));
            }else {

                PushMessageHandler.handleImMessage(context, v2TIMMessage);
            }

        }
    }

    public static ChatMessageListener getInstance(Context context){
        if(instance ==null){
            // Checked again inside the class lock, so two threads that both pass the first check
            // create only one listener.
            synchronized (ChatMessageListener.class){
                if(instance ==null){
                    instance = new com.brireno.drfun.chat.ChatMessageListener(context.getApplicationContext());
                }else{
                    instance.context = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    private void handleCustomMessage(V2TIMMessage v2TIMMessage) {

        V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
        // The bytes are decoded with the platform default charset. A null or empty payload is
        // ignored.
        byte[] customData = elem.getData();
        if(customData!=null && customData.length>0){
            String customString = new String(customData);
            AppLogger.info("drfun_im_chat","customData:"+customString );
            XmppMessage xmppMessage = XmppMessage.jsonToXmppMessage(customString);
            // Payloads that fail to parse, or that lack challengeIdStr, are dropped. The IM
            // message's timestamp is copied into msgTime before caching.
            if(xmppMessage!=null && xmppMessage.challengeIdStr !=null){
                xmppMessage.msgTime = v2TIMMessage.getTimestamp();
                handleChallengeState(xmppMessage);

            }
        }
    }

    private void handleChallengeState(XmppMessage xmppMessage) {
        // States other than the five listed are not cached, but they are still posted below.
        if(xmppMessage.state.equals("ready")) {
            ReplayMessageCache.putReady(context, xmppMessage.challengeIdStr,  xmppMessage);
            AppLogger.info("drfun_im_chat","朋友准备" );
        }else if(xmppMessage.state.equals("cancelReady")) {
            AppLogger.info("drfun_im_chat","收到取消" );
            ReplayMessageCache.putCancelReady(context, xmppMessage.challengeIdStr, xmppMessage);
        }else if(xmppMessage.state.equals("getReady")) {
            ReplayMessageCache.putGetReady(context, xmppMessage.challengeIdStr, xmppMessage);
            AppLogger.info("drfun_im_chat","朋友收到准备" );
        }else if(xmppMessage.state.equals("replay")){
            ReplayMessageCache.putReplay(context,xmppMessage.challengeIdStr,  xmppMessage);
            AppLogger.info("drfun_im_chat","对战消息" );
        }else if(xmppMessage.state.equals("cancelMatch")){
            AppLogger.info("drfun_im_chat","收到CancelMatch" );
            ReplayMessageCache.putCancelMatch(context, xmppMessage.challengeIdStr,  xmppMessage);
        }

        // Posted for every parsed challenge message, whether or not its state was cached.
        QuizUpApplication.getEventBus().post(new XmppMessageEvent(xmppMessage));
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
        AppLogger.info("drfun_im_chat","onReceiveNewMessage:"+ new Gson().toJson(v2TIMMessage) );
        // Element types not listed here get no handling.
        switch (v2TIMMessage.getElemType()){
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:{
                handleNormalMessage(v2TIMMessage);
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:{
                handleCustomMessage(v2TIMMessage);
                break;
            }
        }
    }

    @Override
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> list) {

    }

    @Override
    public void onRecvMessageRevoked(String msgId) {

    }

}
