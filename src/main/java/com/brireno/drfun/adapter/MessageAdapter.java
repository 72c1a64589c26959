/*
 * Drives a chat-style message list. Messages are kept sorted by MessageInfoComparator, and each
 * row's layout is picked from the message's direction relative to the current user: left, right,
 * time, or a challenge card. Inside the left and right rows the message type decides what is
 * shown: text with links sent to an in-app web view, a photo sized from its decoded dimensions, or
 * a voice clip played through the AudioPlayerRecorder instance. A relative time header appears
 * only when it differs from the nearest earlier non-challenge message. Avatar and picture clicks
 * come back to this adapter's onClick.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.facebook.drawee.controller.ControllerListener;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.actions.PhotoClickListener;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.MessageInfoComparator;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.push.NoticeTextBuilder;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.log.Logger;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.pull2refresh.PullToRefreshListView;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public class MessageAdapter extends BaseActivityAdapter implements View.OnClickListener {
    private static final Logger logger = Logger.getLogger(MessageAdapter.class);

    /**
     * Every add method re-sorts this list with the comparator, so a message's position can change
     * after any insert.
     */
    private final ArrayList<MessageInfo> messages = new ArrayList<MessageInfo>();
    private final MessageInfoComparator comparator = new MessageInfoComparator();
    private final ArrayList<String> selectedIds = new ArrayList<String>();

    private String lastDateText = "";

    private final Context context;
    private final PullToRefreshListView listView;
    private final UserInfo currentUser;

    private final AudioPlayerRecorder audioPlayer;
    /**
     * playingAnimation is the animation running on the icon of the clip started last.
     * playingPosition is the adapter position of the last row started from a different row, and it
     * is -1 before any playback.
     */
    private AnimationDrawable playingAnimation;
    private int playingPosition = -1;

    /**
     * Created on the first challenge row and then shared by every challenge holder.
     */
    private ChallengeAdapter challengeAdapter;

    public MessageAdapter(Activity context, UserInfo currentUser, PullToRefreshListView listView){
        super(context);
        this.context = context;
        this.listView = listView;
        this.audioPlayer = AudioPlayerRecorder.getInstance(context);
        this.currentUser = currentUser;
    }

    /**
     * Toggles voice playback for a row. Tapping the row already recorded in playingPosition either
     * stops it or replays it, depending on the player's position value. Tapping another row first
     * stops the clip still playing there, resets that row's icon if it is visible, then starts the
     * new clip and records its position. type picks the left (0) or other icon set.
     */
    private void playVoice(final int position, final int type, final MessageViewHolder viewHolder, final MessageInfo msg, View v) {

        if (playingPosition == position) {
            // Positions 0 and 2 lead to a replay; any other value stops the clip. The player's
            // position is set to 2 before stopPlaying, so a later tap on this row takes the replay
            // branch.
            if (audioPlayer.getPosition() != 0 && audioPlayer.getPosition() != 2) {
                audioPlayer.setPosition(2);
                audioPlayer.stopPlaying();
                if (playingAnimation != null) {
                    playingAnimation.stop();
                    playingAnimation = null;
                }
                if (type == 0) {
                    viewHolder.soundIcon.setImageResource(R.drawable.icon_post_message_voice1);
                } else {
                    viewHolder.soundIcon.setImageResource(R.drawable.icon_post_message_voice);
                }
            } else {
                if (type == 0) {
                    viewHolder.soundIcon.setImageResource(R.drawable.user_record_sound_1);
                } else {
                    viewHolder.soundIcon.setImageResource(R.drawable.user_record_sound_0);
                }
                // The icon resource set just above has to be an AnimationDrawable, or this cast
                // throws.
                playingAnimation = (AnimationDrawable) viewHolder.soundIcon.getDrawable();
                if (playingAnimation != null && !playingAnimation.isRunning())
                    playingAnimation.start();

                // Setting 1 before play means the next tap on this row matches the stop condition.
                audioPlayer.setPosition(1);
                // The listener is replaced on each play, so only the latest clip's completion
                // restores the static icon on this holder.
                audioPlayer.setListener(new AudioPlayerRecorder.AudioListener() {
                    @Override
                    public void onRecordFailed() {

                    }

                    @Override
                    public void onPlayCompleted() {
                        if (type == 0) {
                            viewHolder.soundIcon.setImageResource(R.drawable.icon_post_message_voice1);
                        } else {
                            viewHolder.soundIcon.setImageResource(R.drawable.icon_post_message_voice);
                        }
                    }

                    @Override
                    public void onPlayFailed() {
                    }

                    @Override
                    public void onStopFailed() {

                    }
                });

                audioPlayer.play(msg.sound.videoUrl);
            }
        } else {
            // The previous clip is stopped only while the player's position is still 1. A clip
            // that already finished or was stopped is left alone.
            if (playingPosition != -1 && audioPlayer.getPosition() == 1) {
                audioPlayer.setPosition(2);
                audioPlayer.stopPlaying();
                if (playingAnimation != null) {
                    playingAnimation.stop();
                    playingAnimation = null;
                }
                // The old row's view is found among the visible children at index playingPosition
                // - top + 1. For example, with top 5 and playingPosition 8 this is child 4.
                // Nothing is reset when the difference is not positive or that child is not on
                // screen.
                int top = listView.getRefreshableView().getFirstVisiblePosition();
                if ((playingPosition - top) > 0) {
                    View lastView = listView.getRefreshableView().getChildAt(playingPosition - top+1);
                    if (lastView != null) {
                        ImageView iv = (ImageView) lastView.findViewById(R.id.soundIcon);
                        if (iv != null) {
                            // The old row's direction is computed again, against the user stored
                            // in AppPrefs, to pick the matching static icon.
                            int t = messages.get(playingPosition).getDirection(AppPrefs.getMyUser(context));
                            if (t == 0) {
                                iv.setImageResource(R.drawable.icon_post_message_voice1);
                            } else {
                                iv.setImageResource(R.drawable.icon_post_message_voice);
                            }
                        }
                    }
                }
            }
            if (type == 0) {
                viewHolder.soundIcon.setImageResource(R.drawable.user_record_sound_1);
            } else {
                viewHolder.soundIcon.setImageResource(R.drawable.user_record_sound_0);
            }
            playingAnimation = (AnimationDrawable) viewHolder.soundIcon.getDrawable();
            if (playingAnimation != null && !playingAnimation.isRunning())
                playingAnimation.start();

            audioPlayer.setPosition(1);
            audioPlayer.setListener(new AudioPlayerRecorder.AudioListener() {
                @Override
                public void onRecordFailed() {

                }

                @Override
                public void onPlayCompleted() {
                    if (type == 0) {
                        viewHolder.soundIcon.setImageResource(R.drawable.icon_post_message_voice1);
                    } else {
                        viewHolder.soundIcon.setImageResource(R.drawable.icon_post_message_voice);
                    }
                }

                @Override
                public void onPlayFailed() {
                }

                @Override
                public void onStopFailed() {
                }
            });

            audioPlayer.play(msg.sound.videoUrl);

            // Stored only on this branch, so later taps can tell the same row from a different
            // one.
            playingPosition = position;
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Four types match the direction values 0 to 3 that getView's switch handles; ListView
     * requires every item type to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo msg = messages.get(position);
        return msg.getDirection(currentUser);
    }

    @Override
    public MessageInfo getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // vh stays null for challenge rows and challengeViewHolder stays null for the others, so
        // later code checks type before touching either one.
        MessageViewHolder vh = null;
        final MessageInfo msg = messages.get(position);
        final UserInfo user = msg.user;
        int type = getItemViewType(position);
        View v = convertView;
        ChallengeItemViewHolder challengeViewHolder = null;

        switch (type) {
            case 0:
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    v = inflater.inflate(R.layout.message_node_left_item, null);
                    vh = new MessageViewHolder();
                    vh.bindViews(v);
                    v.setTag(vh);
                } else {
                    vh = (MessageViewHolder) convertView.getTag();
                }
                // Only left-side rows show a sender name, written as the nickname followed by a
                // colon. It is skipped when the layout lacks the view or the message has no user.
                if (vh.nameView == null) {
                    logger.debug("viewHolder.nameView == nullviewHolder.nameView == nullviewHolder.nameView == null");
                }else{
                    if(user!=null){
                        vh.nameView.setText(user.getNickName() + ":");
                    }
                }
                break;
            case 1:
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    v = inflater.inflate(R.layout.message_node_right_item, null);
                    vh = new MessageViewHolder();
                    vh.bindViews(v);
                    v.setTag(vh);
                } else {
                    vh = (MessageViewHolder) convertView.getTag();
                }
                break;
            case 2:
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    v = inflater.inflate(R.layout.message_time_item, null);
                    vh = new MessageViewHolder();
                    // The time layout binds only its content and time views, so every other holder
                    // field stays null for type 2.
                    vh.contentView = (TextView) v.findViewById(R.id.content);
                    vh.timeView = (TextView) v.findViewById(R.id.timeView);
                    v.setTag(vh);
                } else {
                    vh = (MessageViewHolder) convertView.getTag();
                }
                break;
            case 3:
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    v = inflater.inflate(R.layout.activity_challenge_item, null);
                    if (challengeAdapter == null) {
                        challengeAdapter = new ChallengeAdapter(getActivity());
                    }
                    challengeViewHolder = new ChallengeItemViewHolder(challengeAdapter);
                    challengeViewHolder.setRootView(v);
                    // A new challenge card starts with its overlay hidden, and toggleClickListener
                    // flips it later.
                    challengeViewHolder.hideOverlay();
                    v.setTag(challengeViewHolder);
                } else {
                    challengeViewHolder = (ChallengeItemViewHolder) convertView.getTag();
                }
                break;
        }

        // After bindData the root view's tag is set back to the holder, so toggleClickListener can
        // find it when the card is tapped.
        if (challengeViewHolder != null) {
            challengeViewHolder.bindData(position, msg.challenge);
            if (challengeViewHolder.getRootView() != null) {
                challengeViewHolder.setOnItemClickListener(toggleClickListener);
                challengeViewHolder.getRootView().setTag(challengeViewHolder);
            }
        }
        // Text messages on a left or right row.
        if (msg.type == 0 && type != 2) {
            vh.container.setVisibility(View.VISIBLE);
            vh.contentView.setVisibility(View.VISIBLE);
            // 聊天内容为文本
            if(!TextUtils.isEmpty(msg.content)){
                String s = msg.content;
                // The content is parsed as HTML only to find URL spans. With none, the raw content
                // string is shown unparsed.
                Spanned spanned = Html.fromHtml(s);
                URLSpan[] spans = spanned.getSpans(0, s.length(), URLSpan.class);
                if(spans == null  || spans.length<=0){
                    vh.contentView.setText(msg.content);
                }else{
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                    ssBuilder.clearSpans();
                    for (URLSpan span : spans) {
                        //重新定义一个自己的span
                        UrlClickSpan urlClickSpan = new UrlClickSpan(span.getURL());
                        //获取span最开始的下标
                        int start = spanned.getSpanStart(span);
                        //获取span的结尾处下标
                        int end = spanned.getSpanEnd(span);
                        ((Spannable) spanned).setSpan(urlClickSpan, start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((Spannable) spanned).removeSpan(span);
                    }
                    //添加到TextView上
                    vh.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    // setMovementMethod switches on focus and click handling for the TextView, so
                    // these calls come after it to switch them off again.
                    vh.contentView.setFocusable(false);
                    vh.contentView.setClickable(false);
                    vh.contentView.setLongClickable(false);
                    vh.contentView.setText(spanned);
                }
            }else{
                // Text messages with empty content fall back to the notice text built from the
                // message type and user.
                String text = NoticeTextBuilder.getNoticeText(parent.getContext(), msg.type, user, null);
                vh.contentView.setText(text);
            }
            // The other parts are hidden on every bind so a recycled row shows only the text.
            vh.pictureView.setVisibility(View.GONE);
            vh.frameView.setVisibility(View.GONE);
            vh.soundLayout.setVisibility(View.GONE);
            vh.contentView.setTag(msg);
        } else if (msg.type == 1 && msg.photo != null) {
            vh.container.setVisibility(View.GONE);
            vh.contentView.setVisibility(View.GONE);
            vh.frameView.setVisibility(View.GONE);
            vh.soundLayout.setVisibility(View.GONE);
            vh.pictureView.setVisibility(View.VISIBLE);
            // The Photo in the tag is what onClick reads to open the viewer.
            vh.pictureView.setOnClickListener(this);
            vh.pictureView.setTag(msg.photo);
            if(!TextUtils.isEmpty(msg.photo.url)){
                // A final copy of the holder so the image callback can reach the picture view.
                final MessageViewHolder tvh = vh;
                FrescoImageLoader.loadImage(msg.photo.url, vh.pictureView, new ControllerListener() {
                    @Override
                    public void onRelease(String s) {

                    }

                    @Override
                    public void onSubmit(String s, Object o) {

                    }

                    @Override
                    public void onFinalImageSet(String s, Object o, Animatable animatable) {
                        // The shorter side is set to 100dp and the longer side keeps the ratio.
                        // For example, a 400x200 image where 100dp is 300px gets a height of 300
                        // and a width of 300*400/200 = 600.
                        if(o!=null){
                            com.facebook.imagepipeline.image.ImageInfo info = (com.facebook.imagepipeline.image.ImageInfo) o;
                            ViewGroup.LayoutParams lp = tvh.pictureView.getLayoutParams();
                            // scale the shorter side to 100dp and keep the aspect ratio
                            if(info.getWidth()>info.getHeight()){
                                lp.height = DeviceHelper.dpToPx(context, 100);
                                lp.width = (int) (((float) lp.height)*info.getWidth()/info.getHeight());
                            }else{
                                lp.width = DeviceHelper.dpToPx(context, 100);
                                lp.height = (int) (((float) lp.width)*info.getHeight()/info.getWidth());
                            }
                            tvh.pictureView.setLayoutParams(lp);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String s, Object o) {

                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String s, Throwable throwable) {

                    }
                });
            }
        } else if (msg.type == 4 && msg.sound != null) {
            vh.container.setVisibility(View.VISIBLE);
            vh.contentView.setVisibility(View.GONE);
            vh.frameView.setVisibility(View.GONE);
            vh.pictureView.setVisibility(View.GONE);
            vh.soundLayout.setVisibility(View.VISIBLE);

            // The icon and duration text are set only when the clip has a URL; the tap listener is
            // attached either way.
            if (!TextUtils.isEmpty(msg.sound.videoUrl)) {
                if (type == 0) {
                    vh.soundIcon.setImageResource(R.drawable.icon_post_message_voice1);
                } else {
                    vh.soundIcon.setImageResource(R.drawable.icon_post_message_voice);
                }
                String text = this.context.getString(R.string.voice_message, msg.sound.duration);
                vh.durationView.setText(text);
            }
            final MessageViewHolder tvh = vh;
            // The lambda captures this bind's position, type and holder, so a tap plays the
            // message now shown in the row.
            vh.soundLayout.setOnClickListener(v1 -> playVoice(position, type, tvh, msg, v1));
        } else if (type != 3) {
            String text = NoticeTextBuilder.getNoticeText(parent.getContext(), msg.type, user, null);
            vh.contentView.setText(text);
        }

        // The time header, avatar, check mark and sending indicator apply to every row except
        // challenge cards.
        if (type != 3) {
            String text = DateTimeHelper.formatRelativeTime(parent.getContext(), msg.time);
            // The header is compared with the nearest earlier non-challenge message, so it does
            // not depend on the order in which getView is called.
            String prevText = "";
            // The search walks back past challenge rows. For example, if row 4 is a challenge and
            // row 3 formats to the same text as this row, the header is hidden. Row 0 always
            // compares with the empty string, so it always shows a header.
            for (int i = position - 1; i >= 0; i--) {
                if (getItemViewType(i) != 3) {
                    prevText = DateTimeHelper.formatRelativeTime(parent.getContext(), messages.get(i).time);
                    break;
                }
            }
            if (!prevText.equals(text)) {
                vh.timeView.setText(text);
                vh.timeView.setVisibility(View.VISIBLE);
                lastDateText = text;
            } else {
                vh.timeView.setVisibility(View.GONE);
            }

            if (type != 2 && msg.user != null) {
                // The avatar tag holds the UserInfo shown. The image is reloaded only when the row
                // is new or shows a different uidStr, and onClick reads the same tag to open the
                // profile.
                if (vh.avatarView.getTag() == null || !((UserInfo) vh.avatarView.getTag()).uidStr.equals(msg.user.uidStr)) {
                    loadThumbnail(vh.avatarView, msg.user.avatar.pickey);
                    vh.avatarView.setTag(msg.user);
                    vh.avatarView.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.message_item_avatar_corner));
                    vh.avatarView.setBorderWidth(0.f);
                    vh.avatarView.setOnClickListener(this);
                }
            }
            // The check mark shows only for checked messages; layouts without one are skipped.
            if (vh.checkBox != null) {
                if (msg.isChecked)
                    vh.checkBox.setVisibility(View.VISIBLE);
                else
                    vh.checkBox.setVisibility(View.GONE);
            }
            // A message whose mid is the pending marker shows the progress bar, and any other mid
            // hides it.
            if (vh.sendingProgress != null) {
                if (!msg.mid.equals("msg_status_pending"))
                    vh.sendingProgress.setVisibility(View.GONE);
                if (msg.mid.equals("msg_status_pending"))
                    vh.sendingProgress.setVisibility(View.VISIBLE);
            }
        }
        return v;
    }

    /**
     * Adds one message, re-sorts the whole list and redraws.
     */
    public void addMessage(MessageInfo msg){
        messages.add(msg);
        Collections.sort(messages, comparator);
        notifyDataSetChanged();
    }

    /**
     * Only the last message is inspected. If its mid is the pending marker it takes the new
     * message's mid and the list is re-sorted; the passed message itself is not stored. The list
     * redraws in every case.
     */
    public void replacePendingMessage(MessageInfo msg){
        if (messages.size() > 0) {
            MessageInfo tmp = messages.get(messages.size() - 1);
            if (tmp.mid.equals("msg_status_pending")) {
                tmp.mid = msg.mid;
                Collections.sort(messages, comparator);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null array is ignored without a redraw.
     */
    public void addMessages(MessageInfo[] msgs){
        if (msgs != null) {
            messages.addAll(Arrays.asList(msgs));
            Collections.sort(messages, comparator);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first equal message without notifying the list, so the row stays until the next
     * notifyDataSetChanged.
     */
    public void removeMessage(MessageInfo msg){
        messages.remove(msg);
    }

    /**
     * Clears the check flag on every message and redraws, so all check marks disappear.
     */
    public void uncheckAll(){
        if(this.messages!=null){
            for (MessageInfo msg: this.messages) {
                msg.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the messages and selected ids without notifying the list; the caller has to trigger
     * a redraw.
     */
    public void clearMessages(){
        messages.clear();
        selectedIds.clear();
    }

    /**
     * Returns a new list with the checked messages in display order, or an empty list when none
     * are checked.
     */
    public List<MessageInfo> getCheckedMessages(){
        ArrayList<MessageInfo> selectedMessages = new ArrayList<MessageInfo>();
        if(messages!=null){
            for (MessageInfo msg: messages) {
                if(msg.isChecked){
                    selectedMessages.add(msg);
                }
            }
        }
        return selectedMessages;
    }

    /**
     * Challenge cards toggle their overlay on tap, using the holder that getView put in the root
     * view's tag.
     */
    private final View.OnClickListener toggleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof ChallengeItemViewHolder) {
                ChallengeItemViewHolder vh = (ChallengeItemViewHolder) v.getTag();
                if (vh.getOverlayView().getVisibility() == View.VISIBLE) {
                    vh.hideOverlay();
                } else {
                    vh.showOverlay();
                }
            }
        }
    };

    /**
     * Handles avatar and picture taps from message rows; the keyboard is hidden first for either
     * kind.
     */
    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(v, getActivity());

        switch (v.getId()){
            case R.id.avatarView:{
                UserInfo userInfo = (UserInfo) v.getTag();
                if (userInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("uidStr", userInfo.uidStr);
                    intent.setClass(getActivity(), ProfileCenterActivity.class);
                    // The profile screen is started with request code 1101 so the activity can
                    // tell its result apart.
                    getActivity().startActivityForResult(intent, 1101);
                }
                break;
            }
            case R.id.pictureView:{
                Photo photo = (Photo) v.getTag();
                ArrayList<Photo> photos = new ArrayList<Photo>();
                // A photo with a url but no name is wrapped in a new Photo marked local, with the
                // url as its name. Any other photo is passed on unchanged.
                if(photo.url!=null && photo.name == null){
                    Photo p = new Photo();
                    p.photoLocal = true;
                    p.name = photo.url;
                    photos.add(p);
                }else{
                    photos.add(photo);
                }
                // The viewer gets a one-element list and opens at index 0.
                new PhotoClickListener(v.getContext(), photos, 0).onClick(v);
                break;
            }
            default: break;
        }
    }

    /**
     * Caches the views of a message row. bindViews looks up every id, and findViewById returns
     * null for views a layout does not have, which is why getView null-checks nameView, checkBox
     * and sendingProgress.
     */
    public static class MessageViewHolder {
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;

        public RoundedImageView avatarView;
        public ProgressBar sendingProgress;
        public QuizUpImageView pictureView;
        public LinearLayout soundLayout;
        public ImageView soundIcon;
        public TextView durationView;
        public ViewGroup frameView;
        public ImageView checkBox;
        public View container;

        public void bindViews(View v){
            contentView = (TextView) v.findViewById(R.id.content);
            timeView = (TextView) v.findViewById(R.id.timeView);
            avatarView = (RoundedImageView) v.findViewById(R.id.avatarView);
            sendingProgress = (ProgressBar) v.findViewById(R.id.progressBar);
            pictureView = (QuizUpImageView) v.findViewById(R.id.pictureView);
            soundLayout = (LinearLayout) v.findViewById(R.id.soundLayout);
            soundIcon = (ImageView) v.findViewById(R.id.soundIcon);
            durationView = (TextView) v.findViewById(R.id.durationView);
            frameView = (ViewGroup) v.findViewById(R.id.frameView);
            TextView frameTextView = (TextView) v.findViewById(R.id.frame_text_view);
            TextView frameSecondTextView = (TextView) v.findViewById(R.id.frame_second_text_view);
            ImageView frameImageView = (ImageView) v.findViewById(R.id.frame_image_view);
            container = v.findViewById(R.id.container);
            FrameLayout messageLayoutContainer = (FrameLayout) v.findViewById(R.id.messageLayoutContainer);
            nameView = (TextView)v.findViewById(R.id.nameView);
            checkBox = (ImageView) v.findViewById(R.id.checkBox);
        }

    }

    /**
     * Replaces the HTML URL spans in text messages, so that tapping a link opens WebViewActivity
     * with the url instead of the default link handling.
     */
    private class UrlClickSpan extends ClickableSpan{
        private final String url;

        public UrlClickSpan(String url){
            this.url = url;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links use the paint's link color with no underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
