/*
 * Shows one discussion group: a header filled from the group's fields, a list of its messages and
 * an input box for posting. onCreate reads the group, topic, admin flag and an optional new-group
 * name from the launching intent. With a name, it builds a local group and waits for a first post
 * that creates it. Without one, it fetches messages, which arrive in onResponseSucceed. Posts,
 * creation and deletes each use their own callback to change the shared messages list, then notify
 * the adapter, and leaving the screen sets a result code through finishWithResult.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.core.Arrays;

/**
 * Typed on MessageInfo[] so that the base class's onResponseSucceed receives the message-list
 * response from loadMessages; the other requests pass their own callbacks.
 */
public class DiscussDetailActivity extends QuizUpBaseActivity<MessageInfo[]> implements View.OnClickListener {

    private static final Logger LOG = Logger.getLogger(DiscussDetailActivity.class);
    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView timeView;
    private ImageView topIcon;
    private ImageView highlightIcon;
    private TextView titleView2;
    private TextView latestContentView;
    private QuizUpImageView photoView;
    private ListView messageList;
    private EditText inputField;
    private Button sendButton;
    /**
     * Group shown on screen: it comes from the intent, is built locally in creation mode, and is
     * replaced by the server's group after a successful create.
     */
    DiscussGroup discussGroup;
    private Topic topic;
    /**
     * A non-empty value from the intent switches the screen into creation mode, and createGroup
     * uses it as the group title.
     */
    String createName;
    /**
     * True from onCreate until a create response carries a latest message; while it is true, the
     * send button creates the group instead of posting to it.
     */
    private boolean creatingGroup = false;
    /**
     * Set after a successful post or create so that finishWithResult reports a result.
     */
    private boolean messageSent = false;
    MessageAdapter adapter;
    /**
     * Backing list read directly by MessageAdapter; list, post and create responses append to it
     * and delete removes from it, each followed by notifyDataSetChanged.
     */
    List<MessageInfo> messages = new ArrayList<MessageInfo>();
    private boolean isAdmin = false;
    /**
     * Set at the end of onCreate; canDelete compares its dadaId with the group creator's and the
     * message author's.
     */
    private UserInfo currentUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discuss_detail);


        avatarView = (RoundedImageView) findViewById(R.id.avatar);
        nicknameView = (TextView) findViewById(R.id.creator_name);
        timeView = (TextView) findViewById(R.id.discuss_time);
        ImageView titleView = (ImageView) findViewById(R.id.user_opinion);
        topIcon = (ImageView) findViewById(R.id.top_icon);
        highlightIcon = (ImageView) findViewById(R.id.highlight_icon);
        titleView2 = (TextView) findViewById(R.id.discuss_title);
        latestContentView = (TextView) findViewById(R.id.latest_content);
        photoView = (QuizUpImageView) findViewById(R.id.photo);
        messageList = (ListView) findViewById(R.id.post_list);
        inputField = (EditText) findViewById(R.id.bottom_text_ev);
        sendButton = (Button) findViewById(R.id.send_btn);

        titleView.requestFocus();
        avatarView.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // The adapter is attached before any data arrives; because it reads messages directly,
        // later changes only need notifyDataSetChanged.
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);

        discussGroup = (DiscussGroup) this.getIntent().getSerializableExtra("discussgroup");
        topic = (Topic) this.getIntent().getSerializableExtra("discuss_topic");
        isAdmin = this.getIntent().getBooleanExtra("is_admin", false);
        createName = this.getIntent().getStringExtra("create_discuss_name");

        // Creation mode: a placeholder group owned by the stored user, stamped with the current
        // time, gives refreshHeader a creator and a latestMessage to render; no request is made
        // until the first send.
        if (createName != null && createName.length() > 0){
            creatingGroup = true;

            discussGroup = new DiscussGroup();
            discussGroup.name = createName;
            discussGroup.creator = AppPrefs.getMyUser(this);
            discussGroup.latestMessage = new MessageInfo();
            discussGroup.latestMessage.time = System.currentTimeMillis();
            discussGroup.time = System.currentTimeMillis();
            ToastUtils.showToast(this, "发布话题内容，才能创建该兴趣!");

        }else {
            // This path needs the "discussgroup" extra, because loadMessages reads its gid.
            loadMessages();
        }

        this.setTitle(discussGroup.name);

        refreshHeader();

        currentUser = AppPrefs.getMyUser(this);

    }

    @Override
    public boolean onHeaderBarLeftButtonClick(View view) {
        // Routes the header back button through finishWithResult, so it reports the same result as
        // the system back key.
        finishWithResult();
        return true;
    }

    /**
     * The top and highlight icons show only when their field equals 1. Creator avatar, name, time
     * and photo are set only when both latestMessage and creator are non-null. Empty latest
     * content leaves the view's existing text in place.
     */
    private void refreshHeader() {
        titleView2.setText(discussGroup.name);
        if (discussGroup.top == 1){
            topIcon.setVisibility(View.VISIBLE);
        }
        else {
            topIcon.setVisibility(View.GONE);
        }

        if (discussGroup.highlighted == 1){
            highlightIcon.setVisibility(View.VISIBLE);
        }
        else {
            highlightIcon.setVisibility(View.GONE);
        }

        if (discussGroup.latestMessage != null){
            if (!TextUtils.isEmpty(discussGroup.latestMessage.content)){
                latestContentView.setText(discussGroup.latestMessage.content);
            }
            if (discussGroup.creator != null) {
                loadThumbnail(avatarView, discussGroup.creator.getAvatar().pickey);
                nicknameView.setText(discussGroup.creator.getNickName());
                // The time shown is the group's time, not the latest message's.
                timeView.setText(DateTimeHelper.formatRelativeTime(this, discussGroup.time));
                if (discussGroup.latestMessage.photo != null) {
                    photoView.setVisibility(View.VISIBLE);
                    loadThumbnail(photoView, discussGroup.latestMessage.photo.name);
                } else {
                    photoView.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Code 1112 while still in creation mode, else 1114, returned with the launching intent; e.g.
     * a successful create sets messageSent and clears creatingGroup, giving 1114. With neither
     * flag set, no result is set.
     */
    private void finishWithResult(){
        if (messageSent || creatingGroup){
            setResult(creatingGroup ? 1112 : 1114, this.getIntent());
        }
        finish();
    }

    /**
     * 创建群
     */
    private void createGroup(String title, String content){

        // With no stored user it returns without a request; the send button, disabled by onClick
        // before this call, is then not re-enabled here.
        UserInfo myUser = AppPrefs.getMyUser(this);
        if (null == myUser) {
            return;
        }

        Request request = new AuthorizedRequest(this, "/dada/group/create");
        if (discussGroup != null) {
            // Sends the topic id from the "discuss_topic" extra, the title, and the typed text as
            // the opening content.
            request.addInt("tid", topic.tid);
            request.addString("name", title);
            request.addString("content", content);
            sendRequestWithCallback(request, DiscussGroup.class, new BaseRequestCallback<DiscussGroup>(this) {

                @Override
                public void onResponseSucceed(Response<DiscussGroup> response) {
                    // The returned group replaces the placeholder. Only when it carries a
                    // latestMessage is creation finished: that message gets the local user and the
                    // current time, is appended, and creation mode ends so that later sends post
                    // normally.
                    if (response.parsedData != null) {
                        discussGroup = response.parsedData;
                        if (discussGroup.latestMessage != null) {
                            messageSent = true;
                            inputField.setText("");
                            discussGroup.latestMessage.user = AppPrefs.getMyUser(getApplicationContext());
                            discussGroup.latestMessage.time = System.currentTimeMillis();
                            messages.add(discussGroup.latestMessage);
                            adapter.notifyDataSetChanged();
                            sendButton.setEnabled(true);
                            creatingGroup = false;
                        }
                    }
                }

                @Override
                public void afterResponseEnd() {
                    super.afterResponseEnd();
                    sendButton.setEnabled(true);
                }
            });
        }
    }


    /**
     * Deletes one message by group id, topic id and message id. The row is removed locally only
     * when the response parses to a non-null body, and List.remove matches the MessageInfo by
     * equals.
     */
    final void deleteMessage(final MessageInfo message) {
        Request request = new AuthorizedRequest(this, "/dada/group/message/del");
        request.addInt("gid", discussGroup.gid);
        request.addInt("tid", discussGroup.tid);
        request.addString("mid", message.mid);
        sendRequestWithCallback(request, EmptyResponse.class, new BaseRequestCallback<EmptyResponse>(this){

            @Override
            public void onResponseSucceed(Response<EmptyResponse> response) {

                if (response.parsedData != null) {
                    messages.remove(message);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests a single page of 20 messages, sending forward=1 and mid=-1 as given. The
     * MessageInfo[] type routes the reply to the activity-level onResponseSucceed.
     */
    private void loadMessages() {
        Request request = new AuthorizedRequest(this, "/dada/group/message/list");
        request.addInt("gid", discussGroup.gid);
        request.addInt("forward", 1);
        request.addInt("count", 20);
        request.addInt("mid", -1);
        sendRequest(request, MessageInfo[].class);
    }

    @Override
    public void onResponseSucceed(Response<MessageInfo[]> response) {
        LOG.debug("onResponseSucceed: " + response.rawJson);

        if (response.parsedData != null) {
            messages.addAll(Arrays.asList(response.parsedData));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(sendButton)){
            String content = inputField.getText().toString();

            Request request = new AuthorizedRequest(this, "/dada/group/message/put");
            if (discussGroup != null) {
                request.addInt("gid", discussGroup.gid);
                request.addString("content", content);
            }

            // Disabled until the request ends, whatever its outcome, which blocks double sends while
            // a request is in flight.
            sendButton.setEnabled(false);

            // In creation mode the first send creates the group, with this text as its opening
            // message, instead of posting to it.
            if (creatingGroup){
                createGroup(createName, content);
                return;
            }

            sendRequestWithCallback(request, MessageInfo.class, new BaseRequestCallback<MessageInfo>(this) {

                @Override
                public void onResponseSucceed(Response<MessageInfo> response) {
                    // The new message is given the local user before it is appended, because
                    // getView reads user for the avatar, the nickname and canDelete.
                    if (response != null) {
                        messageSent = true;
                        response.parsedData.user = AppPrefs.getMyUser(getApplicationContext());
                        inputField.setText("");
                        messages.add(response.parsedData);
                        adapter.notifyDataSetChanged();
                        sendButton.setEnabled(true);

                    }
                }

                @Override
                public void afterResponseEnd() {
                    super.afterResponseEnd();
                    sendButton.setEnabled(true);
                }
            });
        }
        else if (v == avatarView) {
            Intent intent = new Intent(this, ProfileCenterActivity.class);
            intent.putExtra("uidStr", discussGroup.creator.uidStr);
            startActivity(intent);
        }
    }

    /**
     * Holds one row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder{
        RoundedImageView avatar;
        TextView nickname;
        TextView content;
        QuizUpImageView photo;
        TextView time;
    }

    /**
     * The item id is the position, so ids shift after a delete.
     */
    class MessageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when it is given; otherwise inflates a row and stores a
            // ViewHolder as its tag. Visibility and the long-click listener are set on every call,
            // because a recycled row keeps whatever its previous message set.
            ViewHolder holder;
            View  view = convertView;
            if (view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(DiscussDetailActivity.this).inflate(R.layout.view_discuss_message, null);
                holder.avatar = (RoundedImageView) view.findViewById(R.id.message_avatar);
                holder.nickname = (TextView) view.findViewById(R.id.nick_name);
                holder.content = (TextView) view.findViewById(R.id.content);
                holder.time = (TextView) view.findViewById(R.id.time);
                holder.photo = (QuizUpImageView) view.findViewById(R.id.message_photo);
                view.setTag(holder);
            }
            else {
                holder = (ViewHolder) view.getTag();
            }

            final MessageInfo messageInfo = messages.get(position);

            // Every message needs a user here. Post and create replies get the local user before
            // they are appended; listed messages rely on the user in the response.
            loadImage(holder.avatar, messageInfo.user.getAvatar().pickey);
            holder.nickname.setText(messageInfo.user.nickName);

            // Epoch milliseconds are formatted in the device's time zone at day precision, so two
            // messages from the same day show the same label.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(messageInfo.time);
            String time = sdf.format(date);

            holder.time.setText(time);

            // A photo message shows the image and hides the text; otherwise the text shows and the
            // photo is hidden, so each branch sets both views.
            if (messageInfo.photo != null){
                holder.photo.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.GONE);
                loadImage(holder.photo, messageInfo.photo.name);
            }
            else {
                holder.photo.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(messageInfo.content);
            }

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row user's "uidStr", like the header avatar does.
                    Intent intent = new Intent();
                    intent.setClass(DiscussDetailActivity.this, ProfileCenterActivity.class);
                    intent.putExtra("uidStr", messageInfo.user.uidStr);
                    startActivity(intent);
                }
            });

            // The listener is set or cleared on every row, because a recycled row may still carry
            // the previous message's listener.
            if (canDelete(messageInfo)) {
                view.setOnLongClickListener(new MessageLongClickListener(messageInfo, view));
            } else {
                view.setOnLongClickListener(null);
            }

            return view;
        }

        /**
         * 长按删除消息
         */
        class MessageLongClickListener implements View.OnLongClickListener {
            /**
             * The message to delete and the row the popup is placed against.
             */
            private final MessageInfo info;
            private final View anchor;

            MessageLongClickListener(MessageInfo info, View anchor) {
                this.info = info;
                this.anchor = anchor;
            }

            @Override
            public boolean onLongClick(View v) {
                PopupWindow pw = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setFocusable(true);
                pw.setOutsideTouchable(true);

                Button buttonDelete = new Button(DiscussDetailActivity.this);
                buttonDelete.setBackgroundResource(R.drawable.black_bg_mini_round_shape);
                buttonDelete.setText(R.string.out_delete_or);
                buttonDelete.setOnClickListener(new DeleteClickListener(pw));
                pw.setContentView(buttonDelete);
                // A background drawable is set alongside outside-touchable so that touches outside
                // can dismiss the popup.
                pw.setBackgroundDrawable(new ColorDrawable(0));
                pw.showAsDropDown(anchor, anchor.getWidth() / 2, (int) (-(anchor.getHeight() * 0.75)));
                return false;
            }

            class DeleteClickListener implements View.OnClickListener {
                private final PopupWindow window;

                DeleteClickListener(PopupWindow window) {
                    this.window = window;
                }

                @Override
                public void onClick(View v) {
                    deleteMessage(info);
                    window.dismiss();
                }
            }
        }

        /**
         * Allows deletion for admins, then for the group creator, then for the message's author,
         * in that order, by dadaId string equality. Outside the admin case, currentUser and the
         * creator are dereferenced.
         */
        private boolean canDelete(MessageInfo info) {
            if (isAdmin) {
                return true;
            }
            if (discussGroup != null && currentUser.dadaId.equals(discussGroup.creator.dadaId)) {
                return true;
            }
            return info != null && currentUser.dadaId.equals(info.user.dadaId);
        }
    }

    /**
     * Body type for the delete request; only whether it parses to non-null is checked.
     */
    @SuppressWarnings("unused")
    public static class EmptyResponse {
    }
}
