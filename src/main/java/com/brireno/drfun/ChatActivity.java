/*
 * Runs a one-to-one chat screen with the user passed in the intent extras. It loads history from
 * the V2TIM message manager in pages of 20, sends text, photo and voice messages, and receives
 * incoming messages from the Otto event bus. Each sent message appears in MessageAdapter at once
 * with a pending id, and the send callback later swaps in the server id. Incoming events from
 * other senders go to PushMessageHandler. For this chat, images and sounds are first saved to a
 * chat cache file. The fields lastMessage, lastMessageList, loadDirection and isRequesting are
 * shared by the refresh callbacks, onResume and the history loader, so loadDirection must be set
 * before requestMessages runs.
 */
package com.brireno.drfun;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.brireno.drfun.adapter.MessageAdapter;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.chat.ImMessageSender;
import com.brireno.drfun.data.Media;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.db.MessageDataManager;
import com.brireno.drfun.dialog.RecorderRelativeLayout;
import com.brireno.drfun.event.V2TimMessageEvent;
import com.brireno.drfun.push.PushMessageHandler;
import com.brireno.drfun.ui.FaceRelativeLayout;
import com.brireno.drfun.ui.GetPictureDialog;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.EmojiManager;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.net.Response;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.pull2refresh.PullToRefreshBase;
import com.brireno.ui.pull2refresh.PullToRefreshListView;
import com.brireno.ui.waterfall.MultiColumnListView;
import com.brireno.ui.waterfall.MultiColumnPullToRefreshListView;
import com.brireno.util.AppLogger;
import com.squareup.otto.Subscribe;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The MessageInfo[] type argument is the base activity's response type; onResponseSucceed ignores
 * it, and all chat data here arrives through V2TIM callbacks instead.
 */
public class ChatActivity extends QuizUpBaseActivity<MessageInfo[]> implements MultiColumnListView.OnLoadMoreListener, MultiColumnPullToRefreshListView.OnRefreshListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> , RecorderRelativeLayout.RecorderDialogListener{

    /**
     * Paging anchor for history: the last element of the previous page, passed to
     * getC2CHistoryMessageList. A null value asks for the newest page, which loadDirection 1
     * forces.
     */
    private V2TIMMessage lastMessage = null;
    /**
     * The most recent page as returned, kept even when empty; loadHistoryMessages reads its last
     * element again before each request.
     */
    private List<V2TIMMessage> lastMessageList;
    private PullToRefreshListView messageListView;
    private LinearLayout moreLayout;
    private ImageButton moreButton;
    private ImageButton cameraButton;
    private ImageButton galleryButton;
    private EditText inputEditText;
    private Button sendButton;
    /**
     * Target file for the camera on versions before Android R; onActivityResult reads it only on
     * those versions.
     */
    private File cameraFile;
    /**
     * Camera output location: a MediaStore row on Android R and later, otherwise a FileProvider
     * uri for cameraFile.
     */
    private Uri cameraUri;
    /**
     * Local path of the image to send. sendPhotoPath sets it, sendPhotoMessage reads it, and the
     * gallery click and both send successes set it back to null.
     */
    private String pendingImagePath;
    private MessageAdapter messageAdapter;

    @BindView(R.id.send_layout)
    FaceRelativeLayout mSendLayout;

    @BindView(R.id.rl_record)
    RecorderRelativeLayout mRecorderRL;

    @BindView(R.id.btn_voice)
    ImageButton mOpenVoiceBtn;

    private String chatUid;
    /**
     * When true, onResume skips the history reload. The gallery click sets it; send successes,
     * history success, sendPhotoPath and request code 3 clear it.
     */
    private boolean isRequesting = false;
    private boolean isAdmin = false;
    /**
     * 0 means pull-down or onRefresh: page older messages from lastMessage and scroll to top. 1
     * means pull-up or resume: fetch the newest page and clear existing rows first.
     */
    private int loadDirection = 0;

    /**
     * Non-null only while selection mode is active. onCreateActionMode sets it and
     * onDestroyActionMode clears it, so the list listeners use it to tell whether selection is on.
     */
    private ActionMode actionMode;

    private UserInfo chatUser;

    /**
     * Losing focus hides the keyboard. Gaining focus while the more panel is shown calls
     * onMoreButtonClick, which collapses that panel, the recorder and the face panel in that case.
     */
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focused) {
            if (!focused) {
                KeyboardUtils.hideSoftInput(messageListView, ChatActivity.this);
            } else if (moreLayout.getVisibility() == View.VISIBLE) {
                onMoreButtonClick(moreButton);
            }
        }
    };

    /**
     * Completes a MessageInfo from the event's V2TIM message and shows it only if the sender id
     * equals chatUser.uidStr. Callers' own time and mid values are overwritten here. Nothing is
     * added while chatUser is null.
     */
    private void handleNewMessage(MessageInfo messageInfo, V2TimMessageEvent event) {



        messageInfo.fidStr = event.getMessage().getUserID();
        // The SDK timestamp is in seconds; for example, 12 becomes 12000 milliseconds, the unit
        // used for locally created messages.
        messageInfo.time = event.getMessage().getTimestamp() * 1000L;
        messageInfo.mid = event.getMessage().getMsgID();

        AppLogger.info("drfun_", "this is new Message " + new Gson().toJson(messageInfo));

        if (chatUser != null) {
            if (!TextUtils.isEmpty(messageInfo.getFidStr()) && messageInfo.getFidStr().equals(chatUser.uidStr)) {
                messageInfo.user = chatUser;
                messageAdapter.addMessage(messageInfo);
                // Marks this conversation read as soon as the message is shown; either outcome is
                // only logged.
                V2TIMManager.getMessageManager().markC2CMessageAsRead(event.getMessage().getUserID(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        AppLogger.warning("drfun_", "消息标记已读失败");
                    }

                    @Override
                    public void onSuccess() {
                        AppLogger.warning("drfun_", "消息标记已读成功");
                    }
                });
            }
        }
    }

    /**
     * Turns a V2TIM page into MessageInfo rows. An empty input or conversion returns before
     * anything is cleared, so a pull-up that brings nothing keeps the current rows.
     */
    private void appendMessages(List<V2TIMMessage> messageList){
        if(messageList == null || messageList.size() <= 0){
            return;
        }
        MessageInfo[] message = MessageDataManager.toMessageInfos(messageList);
        if(message == null || message.length <= 0){
            return;
        }
        // For the newest-page load, the old rows are dropped so the fresh page replaces them
        // rather than duplicating them.
        if (1 == loadDirection) {
            messageAdapter.clearMessages();
        }

        messageAdapter.addMessages(message);
    }

    /**
     * Decides whether Remove is shown. Admins can always remove. A non-admin can remove only if
     * the newly checked message and every message in checkedMessages belong to getCurrentUser,
     * compared with equals. For example, checking one own message and one from another user
     * returns false.
     */
    private boolean canSelectMessage(MessageInfo newCheckedMessage, List<MessageInfo> checkedMessages) {
        boolean canSelect = true;
        if (!isAdmin) {
            // Applies only when the row is now checked; unchecking a row skips this test, but the
            // loop below still checks the rest.
            if (newCheckedMessage.isChecked && !getCurrentUser().equals(newCheckedMessage.user)) {
                canSelect = false;
            }
        }

        if (!isAdmin && canSelect && checkedMessages != null) {
            for (MessageInfo message : checkedMessages) {
                if (!getCurrentUser().equals(message.user)) {
                    canSelect = false;
                    break;
                }
            }
        }
        return canSelect;
    }

    /**
     * Builds one history request from the shared paging fields. Each success updates the anchor,
     * so repeated pull-downs walk further back 20 messages at a time.
     */
    private void loadHistoryMessages(){
        // Runs only once a previous anchor exists, so the first load always starts from the newest
        // message.
        if (lastMessage != null && lastMessageList != null && lastMessageList.size() > 0) {
            lastMessage = lastMessageList.get(lastMessageList.size() - 1);

        }
        // A pull-up or resume always starts again from the newest page, whatever anchor was
        // stored.
        if (1 == loadDirection) {
            lastMessage = null;
        }
        // Asks for at most 20 messages of the conversation with chatUid before lastMessage; the
        // result arrives on the callback, not on return.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatUid, 20, lastMessage, new V2TIMValueCallback<List<V2TIMMessage>>(){
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // An empty page leaves lastMessage as it was, so the next pull-down repeats the
                // same anchor.
                lastMessageList = v2TIMMessages;
                if(lastMessageList != null && lastMessageList.size() > 0){
                    //记录末尾消息，用于下次继续拉取
                    lastMessage = lastMessageList.get(lastMessageList.size() - 1);
                    appendMessages(lastMessageList);
                }
                // After loading older messages, the view's scroll offset is reset to the origin.
                if (0 == loadDirection) {
                    messageListView.scrollTo(0, 0);
                }

                // isRequesting is reset only on success; onError leaves it as it is.
                messageListView.onRefreshComplete();
                isRequesting = false;
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.debug("drfun_im_chat", "getC2CHistoryMessageList code:" + code + "  desc:" + desc);
                messageListView.onRefreshComplete();
                // On failure the user signature is fetched again through ImManager before a
                // network error toast is shown.
                ImManager.getInstance(activityContext).fetchUserSig();
                ToastUtils.showResToast(ChatActivity.this, R.string.network_error);
            }
        });


    }

    /**
     * Applies the tapped action-mode item to the checked messages and does nothing when none are
     * checked. Remove only takes rows out of the adapter; no V2TIM call is made here.
     */
    private void handleActionItem(MenuItem item) {

        List<MessageInfo> checkedPosts = messageAdapter.getCheckedMessages();
        if (checkedPosts.size() > 0) {
            MessageInfo messageInfo = checkedPosts.get(0);
            switch (item.getItemId()) {

                case R.id.menu_item_remove:
                    for (MessageInfo messageInfo1 : checkedPosts) {
                        messageAdapter.removeMessage(messageInfo1);
                    }
                    messageAdapter.notifyDataSetChanged();
                    ToastUtils.showResToast(ChatActivity.this, R.string.chat_remove_message_success);
                    break;
                case R.id.menu_item_copy:
                    StringBuilder builder = new StringBuilder();
                    // With several messages, each becomes "nickname:content" plus a newline. For
                    // example, nicknames x and y with texts hi and yo copy as "x:hi\ny:yo\n". A
                    // lone message copies its raw content. A null user gives an empty nickname.
                    if (checkedPosts.size() > 1) {
                        for (MessageInfo message : checkedPosts) {
                            UserInfo user = message.user;
                            builder.append((user != null ? user.nickName : "")).append(":").append(message.content).append("\n");
                        }
                    } else {
                        builder.append(messageInfo.content);
                    }
                    String content = builder.toString();
                    // API 11 and later use the ClipData clipboard; older versions fall back to the
                    // text-only clipboard service.
                    if (Build.VERSION.SDK_INT >= 11) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("drfun_clipboard", content);
                        clipboard.setPrimaryClip(clip);
                    } else {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(content);
                    }
                    ToastUtils.showToastFor(this, "已复制!", 0);
                    break;
            }
        }
    }

    /**
     * Reads the admin flag and chat partner from the launch extras. When extras exist, chat_user
     * must be present, because its uidStr is read without a check. onCreate and onResume then
     * dereference chatUser and chatUid.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isAdmin = extras.getBoolean("is_admin", false);
            chatUser = (UserInfo) extras.getSerializable("chat_user");
            chatUid = chatUser.uidStr;
            AppLogger.info("drfun_im_chat", "ChatUid: " + chatUid);
        }
    }

    /**
     * The single entry point used by onResume and the refresh callbacks; the caller sets
     * loadDirection first.
     */
    private void requestMessages() {
        loadHistoryMessages();

    }

    /**
     * Sends the image at pendingImagePath. A local row of type 1 with that path as its url is
     * shown first with the pending mid. On success the server id is stored and
     * replacePendingMessage swaps the row. On error only a log is written and the pending row
     * remains.
     */
    private void sendPhotoMessage() {
        final MessageInfo messageInfo = new MessageInfo();
        messageInfo.content = "";
        messageInfo.time = System.currentTimeMillis();
        messageInfo.mid = "msg_status_pending";
        Photo photo = new Photo();
        messageInfo.photo = photo;
        messageInfo.type = 1;
        photo.url = pendingImagePath;
        messageAdapter.addMessage(messageInfo);

        // The message is built from the same local path that the pending row displays, so
        // pendingImagePath must be set before this call.
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(pendingImagePath);

        ImMessageSender.getInstance().sendMessage(message, chatUid, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                AppLogger.info("drfun_im_chat", "sendMessagePhoto succeed mid:" + message.getMsgID());
                pendingImagePath = null;
                messageInfo.mid = message.getMsgID();
                messageAdapter.replacePendingMessage(messageInfo);
                // Clearing the flag lets the next onResume reload history.
                isRequesting = false;
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.info("drfun_im_chat", "sendMessagePhoto error:code:" + i + "   desc:" + s);
            }
        });


    }

    /**
     * Sends the current recording as a type 4 message. The path comes from FileUtils.getRecordPath
     * and the duration from the recorder callback. It follows the same pending-then-replace flow
     * as photos.
     */
    private void sendSoundMessage(int duration){
        final MessageInfo messageInfo = new MessageInfo();
        messageInfo.content = "";
        messageInfo.time = System.currentTimeMillis();
        messageInfo.mid = "msg_status_pending";
        messageInfo.type = 4;
        Media sound = new Media();
        sound.videoUrl = FileUtils.getRecordPath(this);
        sound.duration = duration;
        messageInfo.sound = sound;
        messageAdapter.addMessage(messageInfo);

        V2TIMMessage message = V2TIMManager.getMessageManager().createSoundMessage(sound.videoUrl, sound.duration);

        ImMessageSender.getInstance().sendMessage(message, chatUid, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                AppLogger.info("drfun_im_chat", "sendMessageSound succeed mid:" + message.getMsgID());
                pendingImagePath = null;
                messageInfo.mid = message.getMsgID();
                messageAdapter.replacePendingMessage(messageInfo);
                isRequesting = false;
                //发送完成，停止播放
                AudioPlayerRecorder.getInstance(activityContext).stopPlaying();
                // The view is never attached; it exists only so its btn_recorder id drives
                // RecorderRelativeLayout.onClick as if that button had been pressed.
                View v = new View(activityContext);
                v.setId(R.id.btn_recorder);
                mRecorderRL.onClick(v);
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.info("drfun_im_chat", "sendMessageSound error:code:" + i + "   desc:" + s);
            }
        });

    }

    /**
     * Sends the input box text after EmojiManager turns emoji into codes, so the row and the sent
     * text both hold the coded form. Unlike photo and sound rows, this row carries the local user.
     */
    private void sendTextMessage() {
        final MessageInfo messageInfo = new MessageInfo();
        messageInfo.content = EmojiManager.getInstance(activityContext).replaceEmojiTextWithCodes(inputEditText.getText().toString());
        AppLogger.info("drfun_", "sendMessage content:"+messageInfo.content);
        messageInfo.time = System.currentTimeMillis();
        messageInfo.mid = "msg_status_pending";
        messageInfo.user = AppPrefs.getMyUser(this);
        messageAdapter.addMessage(messageInfo);
        ImMessageSender imMessageSender = ImMessageSender.getInstance();
        imMessageSender.sendTextMessage(messageInfo.content, "" + chatUid, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                AppLogger.info("drfun_im_chat", "sendMessageText succeed mid:" + message.getMsgID());
                messageInfo.mid = message.getMsgID();
                isRequesting = false;
                messageAdapter.replacePendingMessage(messageInfo);
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.info("drfun_im_chat", "sendMessageText error i:" + i + "  s:" + s);
                ToastUtils.showResToast(ChatActivity.this, R.string.chat_send_text_failed);
            }
        });
        // The input is cleared right after the send is queued, before the callback, so the typed
        // text is gone even if sending later fails; only a toast reports the failure.
        inputEditText.setText("");
        messageListView.onRefreshComplete();
    }

    /**
     * Long press enters selection mode and checks the pressed row, and a plain click toggles rows
     * while the mode is active. Both paths recompute Remove visibility and show the checked count
     * as the subtitle.
     */
    private void setupListListeners() {
        messageListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // During selection a long press is not consumed here and starts no second mode.
                if (actionMode != null) {
                    return false;
                }
                // actionMode is assigned in ActionModeCallback.onCreateActionMode
                startActionMode(new ActionModeCallback());
                // The code below dereferences actionMode, so it relies on startActionMode having
                // run onCreateActionMode before returning.
                ListView listView = messageListView.getRefreshableView();
                Object item = listView.getAdapter().getItem(position);
                MessageInfo messageInfo;
                if (item != null) {
                    messageInfo = (MessageInfo)item;
                    messageInfo.isChecked = true;
                    List<MessageInfo> checkedMessages = messageAdapter.getCheckedMessages();
                    boolean canSelect = canSelectMessage(messageInfo, checkedMessages);
                    actionMode.getMenu().findItem(R.id.menu_item_remove).setVisible(canSelect);
                    int count = messageAdapter.getCheckedMessages().size();
                    actionMode.setSubtitle("" + count);
                    messageAdapter.notifyDataSetChanged();
                    // Finishing runs onDestroyActionMode, which unchecks every row and sets
                    // actionMode to null; the null check below depends on this.
                    if (count == 0) {
                        actionMode.finish();
                    }
                    AppLogger.info("drfun_im_chat", "onItemCheckedStateChanged, position:" + position);
                }
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return true;
            }
        });

        messageListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (actionMode != null) {
                    ListView listView = messageListView.getRefreshableView();
                    Object v = listView.getAdapter().getItem(position);
                    MessageInfo messageInfo;
                    if (v != null) {
                        messageInfo = (MessageInfo)v;
                        // Toggles the row; checking and unchecking both go through the same
                        // visibility and count update.
                        messageInfo.isChecked = !messageInfo.isChecked;
                        List<MessageInfo> checkedMessages = messageAdapter.getCheckedMessages();
                        boolean canSelect = canSelectMessage(messageInfo, checkedMessages);
                        actionMode.getMenu().findItem(R.id.menu_item_remove).setVisible(canSelect);
                        int count = messageAdapter.getCheckedMessages().size();
                        actionMode.setSubtitle("" + count);
                        messageAdapter.notifyDataSetChanged();
                        if (count == 0) {
                            actionMode.finish();
                        }
                        AppLogger.info("drfun_im_chat", "onItemCheckedStateChanged, position:" + position);
                    }
                    if (actionMode != null) {
                        actionMode.invalidate();
                    }
                }
            }
        });

    }

    /**
     * Selection-mode callback. It stores the mode, inflates the selection menu, routes item taps
     * to handleActionItem and, on exit, unchecks all rows and clears actionMode.
     */
    private final class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            handleActionItem(item);
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            mode.getMenuInflater().inflate(R.menu.chat_message_select, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Without this, rows would stay checked in the adapter after the mode closes.
            messageAdapter.uncheckAll();
            actionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports no menu change; Remove visibility is set directly on the
            // menu item by the list listeners.
            return false;
        }
    }

    private void updateTitle() {
        if (chatUser != null) {
            setTitle(chatUser.getNickName());
        } else {
            setTitle(R.string.take_drfun);
        }
    }

    /**
     * Because onActivityResult runs before onResume, clearing the flag here means the following
     * onResume reloads history.
     */
    private void sendPhotoPath(String path) {
        pendingImagePath = path;
        isRequesting = false;
        sendPhotoMessage();
    }

    /**
     * Launches the camera with request code 151 when external storage is mounted, otherwise shows
     * a toast. The file name carries the current millisecond time, for example
     * df_camera_1234.jpeg.
     */
    private void onOpenCameraClick(View view) {
        if (FileUtils2.isExternalStorageMounted()) {
            String publicPath = FileUtils.getPublicPicturesDir();
            String fileName = "df_camera_"+System.currentTimeMillis()+".jpeg";
            // Built on every version through buildFilePath, which creates the directory, but read
            // only on the pre-R path.
            cameraFile = new File(buildFilePath(publicPath, fileName));
            // On Android R and later, a pending MediaStore image row is inserted, opened, closed
            // empty, and then marked not pending, so the camera gets a published uri to write
            // into. An IOException deletes the row.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.RELATIVE_PATH, FileUtils.getPublicPicturesDir());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                ContentResolver resolver = activityContext.getContentResolver();

                cameraUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = resolver.openOutputStream(cameraUri)) {
                    out.close();
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(cameraUri, values, null, null);
                    AppLogger.info("drfun_", "this is pic saved");
                }catch (IOException e){
                    resolver.delete(cameraUri, null);
                    AppLogger.info("drfun_", "Exception is "+e.toString());
                }
            }else {
                // The authority is the package name plus ".fileprovider", which must match the
                // provider the app declares.
                cameraUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".fileprovider", cameraFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, 151);
        } else {
            Toast.makeText(getApplicationContext(), R.string.sdcard_not_exist_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a voice message only if a file exists at the recording path; otherwise the confirm
     * does nothing.
     */
    @Override
    public void onConfirmRecord(View v, int duration) {
        //开始发送语音信息
        String path = FileUtils.getRecordPath(this);
        if(FileUtils.fileExists(path)){
            sendSoundMessage(duration);
        }



    }

    /**
     * Discards a recording: the FileUtils cache and file-name helpers run, then any playback
     * stops.
     */
    @Override
    public void onLeftDeleteClick(View v) {
        FileUtils.clearCache();
        FileUtils.resetFileName();
        AudioPlayerRecorder.getInstance(this).stopPlaying();
    }

    /*
     * PullToRefreshListView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Direction 0 pages backward from the stored anchor; no request is made while chatUser is
        // null.
        loadDirection = 0;

        if (chatUser != null) {
            AppLogger.info("drfun_im_chat", "onPullDownToRefresh->requestUserMessageList");
            requestMessages();
        }
    }

    /**
     * Creates dir if missing, ignoring the mkdirs result, and joins by plain concatenation, so dir
     * must end with a separator. For example, "/p/" and "a.jpeg" give "/p/a.jpeg", while "/p"
     * gives "/pa.jpeg".
     */
    public String buildFilePath(String dir, String fileName){
        File file = new File(dir);
        if(!file.exists()){
            file.mkdirs();
        }
        return dir + fileName;
    }

    @Override
    public void afterResponseEnd() {
        super.afterResponseEnd();
    }

    /*
     * PullToRefreshListView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Direction 1 fetches the newest page, which replaces all rows in appendMessages.
        loadDirection = 1;

        if (chatUser != null) {
            AppLogger.info("drfun_im_chat", "onPullUpToRefresh->requestUserMessageList");
            requestMessages();
        }
    }


    /**
     * Only RESULT_OK is handled. Code 151 is the camera, 6 the gallery picker, and 3 sends the
     * image already held in pendingImagePath. A cancelled result leaves isRequesting as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 151) {
                // The public pictures directory is passed to the media scanner so the new photo
                // can be indexed.
                MediaScannerConnection.scanFile(this, new String[]{FileUtils.getPublicPicturesDir()},null, null);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    // On R and later the file path is resolved from the MediaStore uri; before R
                    // the saved file is used only if it exists.
                    sendPhotoPath(FileUtils.getPathFromUri(activityContext, cameraUri));
                }else if(cameraFile != null && cameraFile.exists()){
                    sendPhotoPath(cameraFile.getAbsolutePath());
                }
            } else if (requestCode == 6) {
                String name = GetPictureDialog.getPathFromIntent(data, this);
                sendPhotoPath(name);
            } else if (requestCode == 3) {
                isRequesting = false;
                sendPhotoMessage();
            }
        }

    }

    /**
     * Otto subscriber, live from registration in onCreate until onDestroy, so events also arrive
     * while paused. Text and custom messages are shown directly. Images and sounds are taken from
     * a cache file at chat cache dir plus current user id plus uuid, for example "/c/" + "42" +
     * "abc" gives "/c/42abc". The file is downloaded only if it is missing. Other element types
     * are ignored.
     */
    @Subscribe
    public void onChatMessageEvent(V2TimMessageEvent event) {
        V2TIMMessage message = event.getMessage();
        if(message == null){
            return;
        }
        // The sender id is compared ignoring case, and chatUser must be non-null here. Messages
        // from anyone else are handed to PushMessageHandler and not shown.
        if(!message.getUserID().equalsIgnoreCase(chatUser.uidStr)){
            PushMessageHandler.handleImMessage(activityContext, message);
            return;
        }
        int mMessageType = message.getElemType();

        if(mMessageType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || mMessageType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ){
            //文字消息和通用消息
            MessageInfo messageInfo = new MessageInfo();
            if (mMessageType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                // Custom element bytes are decoded with the platform default charset.
                String data = new String(message.getCustomElem().getData());
                messageInfo.content = data;
            }else{
                messageInfo.content = message.getTextElem().getText();
            }
            handleNewMessage(messageInfo, event);
        }else if(mMessageType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE){
            List<V2TIMImageElem.V2TIMImage>  mImages = message.getImageElem().getImageList();
            // The whole condition reduces to fewer than three images, which drops the message.
            if(mImages.size() <= 0 || mImages.size() < 3){
                return;
            }
            V2TIMImageElem.V2TIMImage image = mImages.get(0);
            String uuid = image.getUUID();
            int type = image.getType();
            int size = image.getSize();
            int width = image.getWidth();
            int height = image.getHeight();
            String path = FileUtils.getChatCacheDir() + getCurrentUser().uidStr + uuid;
            File file = new File(path);
            if(!file.exists()){
                String finalPath = path;
                // The row is built only after a successful download, and a download error shows
                // nothing. The time and mid set inside are replaced by handleNewMessage with the
                // event's values.
                image.downloadImage(path, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                    }

                    @Override
                    public void onSuccess() {
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.content = "";
                        messageInfo.time = System.currentTimeMillis();
                        messageInfo.mid = message.getMsgID();
                        Photo photo = new Photo();
                        messageInfo.photo = photo;
                        photo.width = width;
                        photo.height = height;
                        messageInfo.type = 1;
                        if(!TextUtils.isEmpty(finalPath)) {
                            photo.url = finalPath;
                        }

                        handleNewMessage(messageInfo, event);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }else{
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.content = "";
                messageInfo.time = System.currentTimeMillis();
                messageInfo.mid = message.getMsgID();
                Photo photo = new Photo();
                messageInfo.photo = photo;
                photo.width = width;
                photo.height = height;
                messageInfo.type = 1;
                if(!TextUtils.isEmpty(path)) {
                    photo.url = path;
                }
                handleNewMessage(messageInfo, event);
            }
        }else if(mMessageType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND){
            V2TIMSoundElem sound = event.getMessage().getSoundElem();
            String uuid = sound.getUUID();
            int dataSize = sound.getDataSize();
            int duration = sound.getDuration();
            String path = FileUtils.getChatCacheDir() +  getCurrentUser().uidStr + uuid;
            File file = new File(path);
            if(!file.exists()){
                String finalPath = path;
                // Same flow as images: the row appears only after a successful download, with the
                // element's duration; a download error shows nothing.
                sound.downloadSound(path, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                    }

                    @Override
                    public void onSuccess() {
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.content = "";
                        messageInfo.time = System.currentTimeMillis();
                        messageInfo.mid = message.getMsgID();
                        Media mVoice = new Media();
                        messageInfo.sound = mVoice;
                        mVoice.duration = duration;
                        messageInfo.type = 4;
                        if(!TextUtils.isEmpty(finalPath)) {
                            mVoice.videoUrl = finalPath;
                        }
                        handleNewMessage(messageInfo, event);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }else{
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.content = "";
                messageInfo.time = System.currentTimeMillis();
                messageInfo.mid = message.getMsgID();
                Media mVoice = new Media();
                messageInfo.sound = mVoice;
                mVoice.duration = duration;
                messageInfo.type = 4;
                if(!TextUtils.isEmpty(path)) {
                    mVoice.videoUrl = path;
                }
                handleNewMessage(messageInfo, event);

            }

        }

    }

    /**
     * Routes clicks by view identity. The voice button toggles the recorder panel: showing it
     * clears input focus, which hides the keyboard through focusChangeListener, and hiding it
     * requests focus again.
     */
    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            onSendButtonClick(v);
        } else if (v == moreButton) {
            onMoreButtonClick(v);
        } else if (v == cameraButton) {
            onOpenCameraClick(v);
        } else if (v == galleryButton) {
            onOpenGalleryClick(v);
        }else if(v == mOpenVoiceBtn){
            mRecorderRL.setVisibility(mRecorderRL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if(mRecorderRL.getVisibility() == View.VISIBLE){
                inputEditText.clearFocus();
            }else {
                inputEditText.requestFocus();
            }
        }
    }

    /**
     * Order matters here: readIntentExtras must run before chatUser.uidStr is used below.
     * mSendLayout and mRecorderRL are used after setContentView and rely on their bound views
     * being set by then. Camera and microphone permissions are requested through the base
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuizUpApplication.getEventBus().register(this);
        setContentView(R.layout.fragment_chat);
        readIntentExtras();
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        });
        inputEditText = (EditText) findViewById(R.id.edit_message);
        mSendLayout.setEditText(inputEditText);
        messageListView = (PullToRefreshListView) findViewById(R.id.list_chat_message);
        // Mode BOTH enables both pull directions, which map to loadDirection 0 and 1.
        messageListView.setMode(PullToRefreshBase.Mode.BOTH);
        moreLayout = (LinearLayout) findViewById(R.id.layout_more);
        sendButton = (Button) findViewById(R.id.btn_send);
        moreButton = (ImageButton) findViewById(R.id.btn_more);
        galleryButton = (ImageButton) findViewById(R.id.btn_gallery);
        cameraButton = (ImageButton) findViewById(R.id.btn_camera);

        messageAdapter = new MessageAdapter(this, AppPrefs.getMyUser(this), messageListView);
        messageListView.setAdapter(messageAdapter);

        // Marks the whole conversation read on opening; the result is ignored.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatUser.uidStr, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });

        messageListView.setFocusable(true);

        inputEditText.setOnFocusChangeListener(focusChangeListener);
        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        messageListView.setOnRefreshListener(ChatActivity.this);
        mOpenVoiceBtn.setOnClickListener(this);
        mRecorderRL.setDialogListener(this);
        mRecorderRL.setSecond(60);
        setupListListeners();

    }

    /**
     * Unregistering here pairs with onCreate; after this no chat events reach the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        QuizUpApplication.getEventBus().unregister(this);
    }

    /**
     * Toggles the more panel; collapsing it also hides the recorder and face panel so no input
     * panel stays open.
     */
    public void onMoreButtonClick(View view) {
        if (moreLayout.getVisibility() == View.GONE) {
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
            mRecorderRL.setVisibility(View.GONE);
            mSendLayout.hidePanel();
        }

    }


    public void onOpenGalleryClick(View view) {
        Intent intent = GetPictureDialog.createPickIntent();
        intent.setType("image/*");
        // Set before the picker opens, so a cancelled pick skips the reload in onResume. A
        // successful pick clears it through sendPhotoPath before onResume runs.
        isRequesting = true;
        pendingImagePath = null;
        startActivityForResult(intent, 6);
        moreLayout.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Refreshes the rows and stops audio so playback does not continue off screen.
        messageAdapter.notifyDataSetChanged();
        AudioPlayerRecorder.getInstance(activityContext).stopPlaying();
    }

    /**
     * Same as a pull-down: pages older history when chatUser is set.
     */
    @Override
    public void onRefresh() {
        loadDirection = 0;
        if (chatUser != null) {
            AppLogger.info("drfun_im_chat", "onRefresh->requestUserMessageList");
            requestMessages();
        }
    }


    @Override
    public void onResponseSucceed(Response<MessageInfo[]> response) {
    }

    /**
     * Every return to the screen, including from the camera, reloads history unless a request is
     * marked in progress. It loads as a pull-up does, so the newest page replaces the rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        moreLayout.setVisibility(View.GONE);
        updateTitle();
        // chatUid must be non-null here; it comes from the chat_user extra read in
        // readIntentExtras.
        if (!isRequesting && !chatUid.isEmpty()) {
            AppLogger.info("drfun_im_chat", "onResume->requestUserMessageList");
            loadDirection = 1;
            requestMessages();
        }
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Only a zero-length input is refused with a toast; text made only of spaces is still sent.
     */
    public void onSendButtonClick(View view) {
        if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
            sendTextMessage();
        } else {
            ToastUtils.showResToast(view.getContext(), R.string.post_no_text);
        }
    }

    /**
     * Stops playback again on stop, covering paths where onPause's stop came before playback
     * restarted.
     */
    @Override
    public void onStop() {
        super.onStop();
        AudioPlayerRecorder.getInstance(activityContext).stopPlaying();
    }



}
