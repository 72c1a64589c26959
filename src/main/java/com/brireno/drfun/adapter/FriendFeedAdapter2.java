/*
 * Binds FriendFeedInfo entries to recycled list rows: each row gets a header chosen by feed type,
 * a four-slot answer quiz, vote and comment counters, and action buttons. Taps change the shared
 * QuestionInfo objects in place (answer counts, vote flags, voice status) and call
 * notifyDataSetChanged so getView redraws from that state. Server actions go through sendRequest
 * with AuthorizedRequest, and the model changes only when the response says so. Voice playback
 * uses VoiceDownloader and AudioPlayerRecorder, coordinated through the static playingFeed. The
 * more and offline buttons hand off to FeedMoreClickListener and ShareClickListener, which call
 * back into voteQuestion and takeOffline.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.CreateReplyActivity;
import com.brireno.drfun.DiscussDetailActivity;
import com.brireno.drfun.MagazineDetailActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.ReferenceActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.FriendFeedInfo;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.CollectMagazineDialog;
import com.brireno.drfun.ui.ActionPopupWindow;
import com.brireno.drfun.ui.ProfileMagazineView;
import com.brireno.drfun.ui.ProgressTextView;
import com.brireno.drfun.ui.QuestionCardImageView;
import com.brireno.drfun.ui.QuestionMusicPlayView;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.CommonUtils;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FriendFeedAdapter2 extends BaseActivityAdapter{

    /**
     * Must be an Activity, because the constructor and every image-loading call cast it to
     * Activity.
     */
    Context context;
    private LayoutInflater inflater;
    private List<FriendFeedInfo> items;
    /**
     * Used only to place the correct answer in a random slot when a question has no slot assigned
     * yet.
     */
    private Random random = new Random();
    /**
     * Read once at construction; its roleInfo decides in getView whether the offline option is
     * offered for each row.
     */
    UserInfo currentUser;
    /**
     * Thumb icons for the best comment's up count, and up, down and neutral icons for the score
     * text; their bounds are set in the constructor because setCompoundDrawables draws with the
     * drawable's bounds.
     */
    Drawable thumbUpOffIcon;
    Drawable thumbUpOnIcon;
    private VoiceDownloader audioManager;

    Drawable upIcon;
    Drawable downIcon;
    Drawable neutralIcon;

    /**
     * Static, so it is shared by every adapter instance; the download and playback callbacks act
     * on this feed's question, and each MusicPlayClickListener tap replaces it.
     */
    private static FriendFeedInfo playingFeed;
    /**
     * The new-style feed whose voice clip was tapped last, shared by the MusicClickListeners.
     */
    public static NewFriendFeedInfo newFriendFeed;

    /**
     * One popup reused by the more button of every row through FeedMoreClickListener.
     */
    ActionPopupWindow moreOptionsPopup;
    /**
     * Only a successful download has an effect; progress and failure callbacks leave the row's
     * status as it is.
     */
    VoiceDownloader.DownloadCallback downloadListener = new VoiceDownloader.DownloadCallback() {

        @Override
        public void onDownloadProgress(QuestionModel question, int percent) {
        }

        @Override
        public void onDownloadFail(QuestionModel question) {
        }

        @Override
        public void onDownloadSuccess(QuestionModel model, String path) {
            // Plays the clip only if the finished download belongs to the question tapped last, so
            // a late download for an earlier tap stays silent; an empty path is skipped.
            if(model.qid == playingFeed.question.qid){
                if(!TextUtils.isEmpty(path)) {
                    AudioPlayerRecorder.getInstance(context).play(path);
                }
            }
        }
    };

    AudioPlayerRecorder.AudioListener playerListener = new AudioPlayerRecorder.AudioListener() {

        @Override
        public void onRecordFailed() {

        }

        @Override
        public void onPlayFailed() {

        }

        @Override
        public void onStopFailed() {

        }

        @Override
        public void onPlayCompleted() {
            // Status 2 makes the next getView show the stop animation and then reset the status to
            // 0, so the clip can be played again.
            playingFeed.question.musicStatus = 2;
            notifyDataSetChanged();
        }
    };

    public FriendFeedAdapter2(Context context){
        // The cast throws ClassCastException if the adapter is built with a non-Activity context.
        super((Activity) context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<FriendFeedInfo>();
        currentUser = AppPrefs.getMyUser(context);
        audioManager = VoiceDownloader.getInstance();
        Drawable thumbUpOff = context.getResources().getDrawable(R.drawable.icon_thumb_up_off);
        thumbUpOffIcon = thumbUpOff;
        // Bounds are set to the drawable's minimum size; setCompoundDrawables, used in getView,
        // would otherwise draw the icon with empty bounds. The same is done for each icon below.
        thumbUpOff.setBounds(0, 0, thumbUpOffIcon.getMinimumWidth(), thumbUpOffIcon.getMinimumHeight());

        Drawable thumbUpOn = context.getResources().getDrawable(R.drawable.icon_thumb_up_on);
        thumbUpOnIcon = thumbUpOn;
        thumbUpOn.setBounds(0, 0, thumbUpOnIcon.getMinimumWidth(), thumbUpOnIcon.getMinimumHeight());

        Drawable up = context.getResources().getDrawable(R.drawable.question_up);
        upIcon = up;
        up.setBounds(0, 0, upIcon.getMinimumWidth(), upIcon.getMinimumHeight());

        Drawable down = context.getResources().getDrawable(R.drawable.question_down);
        downIcon = down;
        down.setBounds(0, 0, downIcon.getMinimumWidth(), downIcon.getMinimumHeight());

        Drawable neutral = context.getResources().getDrawable(R.drawable.question_back);
        neutralIcon = neutral;
        neutral.setBounds(0, 0, neutralIcon.getMinimumWidth(), neutralIcon.getMinimumHeight());

        moreOptionsPopup = new ActionPopupWindow(context);
    }

    /**
     * Appends to the end and redraws; elements must be FriendFeedInfo, since the raw List is not
     * checked here and a wrong element only fails when getView reads it.
     */
    public void appendItems(List items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and redraws, so any earlier entries and their in-memory quiz state
     * are dropped.
     */
    public void setItems(List items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Puts the updated entry at the index of the first entry with an equal feedId, keeping its
     * position in the feed; a null item is ignored, and when no id matches the list is unchanged
     * but still redrawn. item.feedId must be non-null.
     */
    public void replaceItem(FriendFeedInfo item) {
        if(item != null){
            for(int i = 0; i< items.size(); i++){
                if(item.feedId.equals(items.get(i).feedId)){
                    items.remove(i);
                    items.add(i, item);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Follows or unfollows the feed's magazine on the server; feed.magazine must be non-null, and
     * the local flag and collect count change only when the response code is 0.
     */
    private void toggleFollow(final FriendFeedInfo feed) {
        Request request = new AuthorizedRequest(context, "/dada/magazine/focus");
        request.addString("mid", feed.magazine.mid);
        // followFlag 0 sends type 1; any other flag value sends type 2.
        if (feed.magazine.followFlag == 0) { // currently not followed
            request.addInt("type", 1);
        } else { // currently followed
        	request.addInt("type", 2);
        }
        sendRequest(request, Void.class, new BaseRequestCallback<Void>(context) {
        	
            @Override
            public void onResponseSucceed(Response<Void> response) {
                // Example: followFlag 0 and collectCount 5 become flag 1 and count 6 on success; a
                // nonzero code leaves both unchanged but still redraws.
                if((response.code == 0)){
                    if(feed.magazine.followFlag == 0){
                        feed.magazine.followFlag = 1;
                    	feed.magazine.collectCount++;
                    }else{
                    	feed.magazine.followFlag = 0;
                    	feed.magazine.collectCount--;
                    }
                }
                notifyDataSetChanged();
            }
        });
        
        // Redraws at once, before the response arrives, and again in the callback once the flag
        // may have changed.
        notifyDataSetChanged();
    }
    
    /**
     * Sends a vote on the question's action endpoint and updates its flags and counts from the
     * reply; called by FeedMoreCallback with isThumbUp true for popup position 1.
     */
    final void voteQuestion(QuestionInfo question, boolean isThumbUp) {
    	int mType = 0;
        // Tapping the thumb already set sends type 3 (up) or 4 (down); otherwise 1 (up) or 2
        // (down). Example: isUp 1 with a thumb-up sends "3"; isUp 0 sends "1".
        if (isThumbUp) {
        	if(question.isUp == 1){
        		mType = 3;
        	}else{
        		mType = 1;
        	}
        } else {
        	if(question.isDown == 1){
        		mType = 4;
        	}else{
        		mType = 2;
        	}
        }
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.QUESTION_ACTION);
        request.addString("type", mType + "");
        request.addString("qidStr", question.qidStr);
        sendRequest(request, QuestionListAdapter.VoteResult.class, new BaseRequestCallback<QuestionListAdapter.VoteResult>(context) {

            @Override
            public void onResponseSucceed(Response<QuestionListAdapter.VoteResult> response) {
                // Flags follow the server's status, not the sent type: 1 sets up, 2 sets down, 3
                // or 4 clears both, any other status keeps the flags. Counts are copied whenever
                // parsedData exists.
                if(response != null && response.parsedData != null){
                    QuestionListAdapter.VoteResult result = response.parsedData;
                    if(result.status == 1){
                    	question.isUp = 1;
                    	question.isDown = 0;
                    }else if(result.status == 2){
                    	question.isUp = 0;
                    	question.isDown = 1;
                    }else if(result.status == 3 || result.status == 4){
                    	question.isUp = 0;
                    	question.isDown = 0;
                    }
                    question.upCount = result.upCount;
                    question.downCount = result.downCount;
                }
                notifyDataSetChanged();
            }
        });

        notifyDataSetChanged();
    }

    /**
     * Sends type 6 on the same action endpoint used for votes; reached only through the
     * confirmation dialog opened by ShareDialogCallback.
     */
    final void takeOffline(final FriendFeedInfo feed) {
        int mType = 0;
        mType = 6;
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.QUESTION_ACTION);
        request.addString("type", mType + "");
        request.addString("qidStr", feed.question.qidStr);
        sendRequest(request, QuestionListAdapter.VoteResult.class, new BaseRequestCallback<QuestionListAdapter.VoteResult>(context) {

            @Override
            public void onResponseSucceed(Response<QuestionListAdapter.VoteResult> response) {
                if(response.code == 0){
                    // Status 3 no longer matches the status 1 that getView requires, so the
                    // offline option is not offered for this question on later binds.
                    feed.question.status = 3;
                    ToastUtils.showToast(context, "已下线该问题");
                }
                notifyDataSetChanged();
            }
        });

        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views on the row's tag so a recycled row is rebound without repeating
     * findViewById.
     */
    static class ViewHolder{
        View feedHeader;
        View altHeader;
        View actionBar;
        RoundedImageView avatarImage;
        TextView nameText;
        TextView timeText;
        View topDivider;
        View bottomDivider;

        View typeIcon;
        TextView actionText;
        RoundedImageView actorAvatar;
        ProfileMagazineView magazineCover;
        View magazineActions;

        TextView questionTitle;
        QuestionCardImageView questionImage;
        /**
         * Four answer slots indexed 0 to 3; the correct answer sits at correctSeq and the three
         * wrong answers fill the remaining slots in order.
         */
        ProgressTextView[] optionViews;

        QuestionMusicPlayView musicPlayView;
        TextView topicText;
        TextView answerCountText;

        View bestCommentLayout;
        RoundedImageView bestAvatar;
        TextView bestNickText;
        TextView bestUpText;
        TextView bestContentText;
        View sourceLinkLayout;
        TextView sourceText;

        ImageView bestBadge;
        
        View noBestLayout;
        TextView replyButton;
        TextView explainButton;
        View explainLayout;

        View moreButton;
        View detailButton;
        View shareButton;
        View offlineButton;
        TextView scoreText;
        TextView downCountText;
        TextView collectCountText;
    }

    /**
     * Toggles one question's voice clip through musicStatus: 0 idle, 1 playing, 2 stopped and
     * waiting for getView to show its stop animation.
     */
    class MusicPlayClickListener implements View.OnClickListener{

        private final FriendFeedInfo feed;

        public MusicPlayClickListener(FriendFeedInfo feed){
            this.feed = feed;
        }

        @Override
        public void onClick(View v) {
            // stop the previously playing question when another one is tapped
            if (playingFeed != null && playingFeed.question != null && playingFeed.question.qid != feed.question.qid
                    && playingFeed.question.musicStatus == 1) {
                // Only the other question's status changes here, so its row shows the stop
                // animation on the next redraw.
                playingFeed.question.musicStatus = 2;
            }

            // From idle: marks the question as playing, asks for the clip with downloadListener,
            // which plays it once downloaded, and routes playback completion to playerListener.
            if (feed.question.musicStatus == 0) {
                feed.question.musicStatus = 1;
                // The download gets a QuestionModel holding just the four fields copied below.
                QuestionModel question = new QuestionModel();
                question.qid = feed.question.qid;
                question.qidStr = feed.question.qidStr;
                question.type = feed.question.type;
                question.voiceName = feed.question.voiceName;

                audioManager.downloadVoice(question, downloadListener);
                AudioPlayerRecorder.getInstance(context).setListener(playerListener);
            } else if (feed.question.musicStatus == 1) {
                feed.question.musicStatus = 2;
                AudioPlayerRecorder.getInstance(context).stopPlaying();
            }
            // Recorded for every tap, so the download and completion callbacks always refer to the
            // feed tapped last.
            playingFeed = feed;

            // Redraws so every row picks up its new status, including the previously playing one.
            notifyDataSetChanged();
        }
    }

    /**
     * Records one tap on answer slot index into the question's counters and clickSeq; once
     * hasSelected is true, getView disables all slots, so later taps are not delivered.
     */
    class AnswerClickListener implements View.OnClickListener{
        private final QuestionInfo question;
        private final int index;

        public AnswerClickListener(QuestionInfo question, int index){
            this.question = question;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            if(!question.hasSelected){
                question.hasSelected = true;
            }

            // A tap on the correct slot counts as a correct answer; the loop below then matches
            // none of the wrong answers.
            if(index == question.correctSeq){
                question.correctCount++;
            }
            // wrong answers fill the slots around the correct one
            for(int i=0; i<3; i++){
                // Wrong answer i sits at slot i when i is before the correct slot and at slot i+1
                // otherwise. Example: correctSeq 1, tap slot 3: i=2 gives 2>=1 and 3==2+1, so
                // count3 grows; tap slot 0 raises count1.
                if(i<question.correctSeq && index==i ||
                        i>=question.correctSeq && index==i+1){
                    if(i==0){
                        question.count1++;
                    }else if(i==1){
                        question.count2++;
                    }else if(i==2){
                        question.count3++;
                    }
                }
            }
            question.clickSeq = index;

            notifyDataSetChanged();

        }
    }

    /**
     * Clickable span for names in a row's action text: opens the magazine detail or the discussion
     * detail, depending on which constructor made it.
     */
    class FeedSpan extends ClickableSpan{
        /**
         * Both constructors leave uid at -1, so onClick goes to the magazine or group branch.
         */
        private int uid = -1;
        private MagazineInfo magazine = null;
        private DiscussGroup group = null;

        public FeedSpan(MagazineInfo magazine){
            this.magazine = magazine;
            this.uid = -1;
            this.group = null;
        }

        public FeedSpan(DiscussGroup group){
            this.group = group;
            this.uid = -1;
            this.magazine = null;
        }

        /**
         * Checks uid first, then magazine, then group; exactly one of magazine or group is set by
         * each constructor.
         */
        @Override
        public void onClick(View view) {
            if(uid != -1){
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.setClass(getActivity(), ProfileCenterActivity.class);
                getActivity().startActivityForResult(intent, 1101);
            }else if(magazine != null){
                Intent intent = new Intent(getActivity(), MagazineDetailActivity.class);
                intent.putExtra("data", magazine);
                getActivity().startActivity(intent);
            }else if(group != null){
                Intent intent = new Intent();
                intent.setClass(getActivity(), DiscussDetailActivity.class);
                intent.putExtra("discussgroup", group);
                // The discussion detail is always opened as a non-admin.
                intent.putExtra("is_admin", false);
                getActivity().startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws span text in the black color without underline, overriding ClickableSpan's
            // default link styling.
            ds.setColor(getActivity().getResources().getColor(R.color.black_color));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; the list is created in the constructor.
        if(items != null){
            return items.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(items != null){
            return items.get(position);
        }

        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View view = convertView;
        // Views are built only for new rows; recycled rows reuse the holder stored in their tag.
        if(convertView == null){
            view = inflater.inflate(R.layout.item_friend_feed, null);
            holder = new ViewHolder();
            holder.feedHeader = view.findViewById(R.id.feed_header);
            holder.altHeader = view.findViewById(R.id.alt_header);
	        holder.actionBar = view.findViewById(R.id.feed_action_bar);
	        holder.avatarImage = (RoundedImageView) view.findViewById(R.id.feed_avatar);
	        holder.nameText = (TextView) view.findViewById(R.id.feed_name);
	        holder.timeText = (TextView) view.findViewById(R.id.feed_time);
	        holder.topDivider = view.findViewById(R.id.top_divider);
	        holder.bottomDivider = view.findViewById(R.id.bottom_divider);
            
	        holder.typeIcon = view.findViewById(R.id.type_icon);
	        holder.actionText = (TextView) view.findViewById(R.id.action_text);
	        holder.actorAvatar = (RoundedImageView) view.findViewById(R.id.actor_avatar);
	        holder.magazineCover = (ProfileMagazineView) view.findViewById(R.id.magazine_cover);
	        // Two covers per screen width with three paddings around them. Example: 1080 px wide
	        // and 30 px padding give (1080-90)/2 = 495.
	        int w = (context.getResources().getDisplayMetrics().widthPixels - 3 * context.getResources().getDimensionPixelSize(R.dimen.view_padding)) / 2;
	        // Height is 10/7 of the width: 495 gives (int)707.14 = 707 px.
	        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, (int)(w*10.0f/7));
	        int margin = context.getResources().getDimensionPixelSize(R.dimen.magazine_margin);
	        params.setMargins(margin, margin, margin, margin);
	        holder.magazineCover.setLayoutParams(params);
	        holder.magazineActions = view.findViewById(R.id.magazine_action_bar);
	        
	        holder.questionTitle = (TextView) view.findViewById(R.id.question_title);
	        holder.questionImage = (QuestionCardImageView) view.findViewById(R.id.question_image);
	        holder.musicPlayView = (QuestionMusicPlayView) view.findViewById(R.id.question_music);
	        holder.optionViews = new ProgressTextView[4];
	        holder.optionViews[0] = (ProgressTextView)view.findViewById(R.id.option_one);
	        holder.optionViews[1] = (ProgressTextView)view.findViewById(R.id.option_two);
	        holder.optionViews[2] = (ProgressTextView)view.findViewById(R.id.option_three);
	        holder.optionViews[3] = (ProgressTextView)view.findViewById(R.id.option_four);
	
	        holder.topicText = (TextView) view.findViewById(R.id.topic_name);
	        holder.answerCountText = (TextView) view.findViewById(R.id.answer_count);
	
	        holder.bestCommentLayout = view.findViewById(R.id.best_comment_layout);
	        holder.bestAvatar = (RoundedImageView) view.findViewById(R.id.comment_avatar);
	        holder.bestNickText = (TextView) view.findViewById(R.id.comment_nickname);
	        holder.bestUpText = (TextView) view.findViewById(R.id.up_text);
	        holder.bestContentText = (TextView) view.findViewById(R.id.lg_content_text);
	        holder.sourceLinkLayout = view.findViewById(R.id.source_link_layout);
	        holder.sourceText = (TextView) view.findViewById(R.id.source_text);
	
	        holder.bestBadge = (ImageView) view.findViewById(R.id.best_badge);
	        
	        holder.noBestLayout =  view.findViewById(R.id.no_best_layout);
	        holder.replyButton = (TextView) view.findViewById(R.id.reply_button);
	        holder.explainButton = (TextView) view.findViewById(R.id.explain_button);
	        holder.explainLayout = view.findViewById(R.id.explain_layout);
	
	        // The more button is found by the thumb_up_btn id; it opens the popup that votes on
	        // the question.
	        holder.moreButton = view.findViewById(R.id.thumb_up_btn);
        	holder.detailButton = view.findViewById(R.id.detail_btn);
            holder.shareButton = view.findViewById(R.id.share_btn);
            holder.offlineButton = view.findViewById(R.id.offline_btn);
            holder.scoreText = (TextView)view.findViewById(R.id.thumb_up_text);
            holder.downCountText = (TextView) view.findViewById(R.id.lg_answer_count_text);
            holder.collectCountText = (TextView) view.findViewById(R.id.share_text);
	        
	        view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        
        // The list must still hold this position; feed.time must be non-null because its longValue
        // is read below.
        final FriendFeedInfo feed = items.get(position);
        
        holder.timeText.setText(""+ DateTimeHelper.formatRelativeTime(context, feed.time.longValue()));
        // Reset on every bind because several feed types append to this text, and a recycled row
        // would otherwise keep the previous feed's text.
        holder.actionText.setText("");
        // Listed types show both headers and the action bar; each inner case sets the visibility
        // of every section it uses, so a recycled row's choices do not carry over.
        switch(feed.type){
            case 50:
            case 51:
            case 52:
            case 8:
            case 1:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                holder.actionBar.setVisibility(View.VISIBLE);
                holder.feedHeader.setVisibility(View.VISIBLE);
                holder.altHeader.setVisibility(View.VISIBLE);
                switch(feed.type){
                    case 50:
                        // Type 50 shows no type icon and no cover, only the magazine actions and
                        // the explain area.
                        holder.typeIcon.setVisibility(View.GONE);
			            holder.magazineCover.setVisibility(View.GONE);
			            holder.magazineActions.setVisibility(View.VISIBLE);
			
			            holder.bestCommentLayout.setVisibility(View.GONE);
			            holder.noBestLayout.setVisibility(View.GONE);
			            holder.explainLayout.setVisibility(View.VISIBLE);
                        break;
                    case 51:
                        holder.typeIcon.setVisibility(View.VISIBLE);
                        holder.magazineCover.setVisibility(View.VISIBLE);
                        holder.magazineActions.setVisibility(View.GONE);

                        holder.bestCommentLayout.setVisibility(View.GONE);
                        holder.noBestLayout.setVisibility(View.GONE);
                        holder.explainLayout.setVisibility(View.GONE);

                        // The cover's own button toggles following; without a magazine the cover
                        // is shown but not bound.
                        if(feed.magazine != null){
                            holder.magazineCover.bindMagazine(feed.magazine, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toggleFollow(feed);
                                }
                            });
                        }

                        holder.actorAvatar.setVisibility(View.GONE);
                        // Type 51 always uses this fixed action text and no actor avatar.
                        holder.actionText.setText("更新了杂志资料");
                        break;
                    case 52:
                        holder.typeIcon.setVisibility(View.VISIBLE);
                        holder.magazineCover.setVisibility(View.GONE);
                        holder.magazineActions.setVisibility(View.GONE);

                        holder.bestCommentLayout.setVisibility(View.GONE);
                        holder.noBestLayout.setVisibility(View.GONE);
                        holder.explainLayout.setVisibility(View.GONE);

                        holder.actorAvatar.setVisibility(View.VISIBLE);
                        // Type 52 shows the acting user's avatar next to the text; the nickname is
                        // appended without a FeedSpan, so it is not clickable.
                        if(feed.user != null){
                            ((QuizUpApplication)((Activity)context).getApplication()).loadImage(holder.actorAvatar,
                                    BitmapUtils.buildResizeUrl(feed.user.getAvatar().pickey, "x-oss-process=image/resize,w_", 160));
                            holder.actionText.append("“");
                            SpannableString title = new SpannableString(feed.user.nickName);
                            holder.actionText.append(title);
                            holder.actionText.append("” 收藏了这本杂志");
                            holder.actionText.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        break;
                    case 8:
                        holder.typeIcon.setVisibility(View.VISIBLE);
			            holder.magazineCover.setVisibility(View.GONE);
			            holder.magazineActions.setVisibility(View.GONE);
			
			            holder.bestCommentLayout.setVisibility(View.GONE);
			            holder.noBestLayout.setVisibility(View.GONE);
			            holder.explainLayout.setVisibility(View.GONE);
			
			            holder.actorAvatar.setVisibility(View.GONE);
			            // Only the group name carries a FeedSpan, so tapping the name opens the
			            // discussion; without a group the text stays empty.
			            if(feed.group != null) {
			                holder.actionText.append("发表了讨论话题 “");
			                SpannableString title = new SpannableString(feed.group.name);
			                // The span covers the whole name, from 0 to its length.
			                title.setSpan(new FeedSpan(feed.group), 0, feed.group.name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			                holder.actionText.append(title);
			                holder.actionText.append("”");
			
			                holder.actionText.setMovementMethod(LinkMovementMethod.getInstance());
			            }
                        break;
                    case 1:
                        holder.typeIcon.setVisibility(View.VISIBLE);
			            holder.magazineCover.setVisibility(View.GONE);
			            holder.magazineActions.setVisibility(View.GONE);
			
			            holder.bestCommentLayout.setVisibility(View.GONE);
			            holder.noBestLayout.setVisibility(View.GONE);
			            holder.explainLayout.setVisibility(View.GONE);
			
			            holder.actorAvatar.setVisibility(View.VISIBLE);
			            // The avatar and nickname come from feed.fuser; like type 52, the name is
			            // plain text without a span.
			            if(feed.fuser != null){
			                ((QuizUpApplication)((Activity)context).getApplication()).loadImage(holder.actorAvatar,
			                                        BitmapUtils.buildResizeUrl(feed.fuser.getAvatar().pickey, "x-oss-process=image/resize,w_", 160));
			                holder.actionText.append("关注了 “");
			                SpannableString title = new SpannableString(feed.fuser.nickName);
			                holder.actionText.append(title);
			
			                holder.actionText.append("”");
			                holder.actionText.setMovementMethod(LinkMovementMethod.getInstance());
			            }
                        break;
                    // Types 10, 13, 14 and 15 share one layout and differ only in their fixed
                    // action text.
                    case 10:
                        holder.typeIcon.setVisibility(View.VISIBLE);
		                holder.magazineCover.setVisibility(View.GONE);
		                holder.magazineActions.setVisibility(View.VISIBLE);
		
		                holder.bestCommentLayout.setVisibility(View.GONE);
		                holder.noBestLayout.setVisibility(View.GONE);
		                holder.explainLayout.setVisibility(View.VISIBLE);
		
		                holder.actorAvatar.setVisibility(View.GONE);
		                holder.actionText.setText("贡献了这道题");
                        break;
                    case 11:
                        holder.typeIcon.setVisibility(View.VISIBLE);
                        holder.magazineCover.setVisibility(View.VISIBLE);
                        holder.magazineActions.setVisibility(View.GONE);

                        holder.bestCommentLayout.setVisibility(View.GONE);
                        holder.noBestLayout.setVisibility(View.GONE);
                        holder.explainLayout.setVisibility(View.GONE);

                        holder.actorAvatar.setVisibility(View.GONE);

                        // Both the clickable title and the cover are bound only when the magazine
                        // is present.
                        if(feed.magazine != null){
                            holder.actionText.append("创建了一本杂志 “");
                            SpannableString title = new SpannableString(feed.magazine.title);
                            title.setSpan(new FeedSpan(feed.magazine), 0, feed.magazine.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            holder.actionText.append(title);
                            holder.actionText.append("”");
                            holder.actionText.setMovementMethod(LinkMovementMethod.getInstance());

                            holder.magazineCover.bindMagazine(feed.magazine, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toggleFollow(feed);
                                }
                            });
                        }
                        break;
                    case 12:
		                holder.typeIcon.setVisibility(View.VISIBLE);
		                holder.magazineCover.setVisibility(View.GONE);
		                holder.magazineActions.setVisibility(View.VISIBLE);
		
		                holder.bestCommentLayout.setVisibility(View.GONE);
		                holder.noBestLayout.setVisibility(View.GONE);
		                holder.explainLayout.setVisibility(View.VISIBLE);
		
		                holder.actorAvatar.setVisibility(View.GONE);
		                
		                // Type 12 links the magazine title but shows no cover.
		                if(feed.magazine != null){
		                    holder.actionText.append("收藏此题到杂志 “");
		                    SpannableString title = new SpannableString(feed.magazine.title);
		                    title.setSpan(new FeedSpan(feed.magazine), 0, feed.magazine.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		                    holder.actionText.append(title);
		                    holder.actionText.append("”");
		                    holder.actionText.setMovementMethod(LinkMovementMethod.getInstance());
		                }
                        break;
                        
                    case 13:
                        holder.typeIcon.setVisibility(View.VISIBLE);
			            holder.magazineCover.setVisibility(View.GONE);
			            holder.magazineActions.setVisibility(View.VISIBLE);
			
			            holder.bestCommentLayout.setVisibility(View.GONE);
			            holder.noBestLayout.setVisibility(View.GONE);
			            holder.explainLayout.setVisibility(View.VISIBLE);
			
			            holder.actorAvatar.setVisibility(View.GONE);
			            holder.actionText.setText("踩了这道题");
			                
                        break;
                    case 14:
                        holder.typeIcon.setVisibility(View.VISIBLE);
			            holder.magazineCover.setVisibility(View.GONE);
			            holder.magazineActions.setVisibility(View.VISIBLE);
			
			            holder.bestCommentLayout.setVisibility(View.GONE);
			            holder.noBestLayout.setVisibility(View.GONE);
			            holder.explainLayout.setVisibility(View.VISIBLE);
			
			            holder.actorAvatar.setVisibility(View.GONE);
			            holder.actionText.setText("赞了这道题");
                        break;
                    case 15:
                        holder.typeIcon.setVisibility(View.VISIBLE);
			            holder.magazineCover.setVisibility(View.GONE);
			            holder.magazineActions.setVisibility(View.VISIBLE);
			
			            holder.bestCommentLayout.setVisibility(View.GONE);
			            holder.noBestLayout.setVisibility(View.GONE);
			            holder.explainLayout.setVisibility(View.VISIBLE);
			
			            holder.actorAvatar.setVisibility(View.GONE);
			            holder.actionText.setText("给这道题写了解析");
			                
                        break;
                }
                break;

            // Unlisted types hide both headers but still render the question section below.
            default:
            	holder.feedHeader.setVisibility(View.GONE);
            	holder.altHeader.setVisibility(View.GONE);
                break;
        }

        // Set on every bind for every type; the click does nothing when feed.magazine is null.
        holder.magazineCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(feed.magazine != null){
                    Intent intent = new Intent(getActivity(), MagazineDetailActivity.class);
                    intent.putExtra("data", feed.magazine);
                    getActivity().startActivity(intent);
                }
            }
        });

        // header shows the acting user or the magazine
        switch(feed.type){
            case 13:
            case 14:
            case 15:
            case 1:
            case 8:
            case 10:
            case 11:
            case 12:
                // User-driven types show the acting user's avatar and nickname; the avatar click
                // opens that user's profile by uidStr with request code 1101.
                if(feed.user != null){
                    ((QuizUpApplication)((Activity)context).getApplication()).loadImage(holder.avatarImage,
                            BitmapUtils.buildResizeUrl(feed.user.getAvatar().pickey, "x-oss-process=image/resize,w_", 160));
                    holder.nameText.setText(feed.user.nickName);
                }
                holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(feed.user != null){
                            Intent intent = new Intent();
                            intent.putExtra("uidStr", feed.user.uidStr);
                            intent.setClass(getActivity(), ProfileCenterActivity.class);
                            getActivity().startActivityForResult(intent, 1101);
                        }
                    }
                });
                break;
            case 50:
            case 51:
            case 52:
                // Magazine types show the magazine cover and title in the header instead of a
                // user; the avatar click opens the magazine detail.
                if(feed.magazine != null){
                    if(feed.magazine.cover != null){
                        ((QuizUpApplication)((Activity)context).getApplication()).loadImage(holder.avatarImage,
                                BitmapUtils.buildResizeUrl(feed.magazine.cover.name, "x-oss-process=image/resize,w_", 160));
                    }
                    holder.nameText.setText(feed.magazine.title);
                }
                holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(feed.magazine != null){
                            Intent intent = new Intent(getActivity(), MagazineDetailActivity.class);
                            intent.putExtra("data", feed.magazine);
                            getActivity().startActivity(intent);
                        }
                    }
                });
                break;
        }

        // Feeds without a question stop here, so the quiz, counters and buttons below are not
        // bound for them.
        if(feed.question == null){
            return view;
        }
        holder.questionTitle.setText(feed.question.getQuestionName());

        // Type 1 shows the picture, 0 is text only, 2 shows the voice player.
        if(feed.question.type == 1){
            holder.questionImage.setVisibility(View.VISIBLE);
            holder.questionImage.setImageUrl(feed.question.picName);
            holder.musicPlayView.setVisibility(View.GONE);
        }else if(feed.question.type == 0){
            holder.questionImage.setVisibility(View.GONE);
            holder.musicPlayView.setVisibility(View.GONE);
        }else if(feed.question.type == 2){
            holder.musicPlayView.setVisibility(View.VISIBLE);
            holder.questionImage.setVisibility(View.GONE);
        }

        // Status 2 is consumed here: the stop animation is shown once and the status reset to 0,
        // so the next tap starts a new download.
        if(feed.question.musicStatus == 0) {
            holder.musicPlayView.showIdle();
        }else if(feed.question.musicStatus == 1){
            holder.musicPlayView.startVoiceAnimation();
        }else if(feed.question.musicStatus == 2){
            holder.musicPlayView.stopVoiceAnimation();
            feed.question.musicStatus = 0;
        }

        holder.musicPlayView.setOnClickListener(new MusicPlayClickListener(feed));

        // Index i holds wrongAnswer(i+1) with count(i+1), the same pairing AnswerClickListener
        // uses when it raises count1 to count3.
        AnswerOption options[] = {new AnswerOption(feed.question.wrongAnswer1, feed.question.count1, false),
                new AnswerOption(feed.question.wrongAnswer2, feed.question.count2, false),
                new AnswerOption(feed.question.wrongAnswer3, feed.question.count3, false)};
        // -1 means no slot assigned; the random slot 0 to 3 is stored on the question, so later
        // binds and AnswerClickListener see the same layout.
        if(feed.question.correctSeq == -1){
            feed.question.correctSeq = random.nextInt(4);
        }

        // Total used for every slot's percentage; percentages truncate, e.g. correctCount 1 of
        // total 3 gives (int)33.33 = 33.
        int totalCount = feed.question.count1 + feed.question.count2 + feed.question.count3 + feed.question.correctCount;
        int clickSeq = feed.question.clickSeq;
        int correctSeq = feed.question.correctSeq;

        // The correct slot gets the tapped flag only when it was the slot picked; otherwise the
        // loop below may set it.
        if(clickSeq == correctSeq){
            holder.optionViews[correctSeq].updateLabel(feed.question.correctAnswer, true, true);
        }else{
            holder.optionViews[correctSeq].updateLabel(feed.question.correctAnswer, true, false);
        }
        // A total of 0 shows 0 for this slot instead of dividing by zero.
        if(totalCount == 0){
            holder.optionViews[feed.question.correctSeq].setScaleText(0);
        }else{
            holder.optionViews[feed.question.correctSeq].setScaleText((int)((float)feed.question.correctCount/totalCount*100.0f));
        }

        // wrong answers take the slots before and after the correct one
        for(int i = 0; i< 3; i++){
            // Example: correctSeq 2 puts wrong answers 0 and 1 in slots 0 and 1 and wrong answer 2
            // in slot 3.
            if( i < feed.question.correctSeq) {
                if( i == feed.question.clickSeq){
                    holder.optionViews[i].updateLabel(options[i].text, false, true);
                    // When a wrong slot was tapped, the correct slot is relabelled with both flags
                    // true as well.
                    holder.optionViews[feed.question.correctSeq].updateLabel(feed.question.correctAnswer, true, true);
                }else{
                    holder.optionViews[i].updateLabel(options[i].text, false, false);
                }

                if(totalCount == 0){
                    holder.optionViews[i].setScaleText(0);
                }else{
                    holder.optionViews[i].setScaleText((int)((float)options[i].count/totalCount*100.0f));
                }
            }else{
                // correctIndex is the slot this wrong answer occupies (i+1), not the slot of the
                // correct answer.
                int correctIndex = i+1;
                if(correctIndex == feed.question.clickSeq){
                    holder.optionViews[correctIndex].updateLabel(options[i].text, false, true);
                    holder.optionViews[feed.question.correctSeq].updateLabel(feed.question.correctAnswer, true, true);
                }else{
                    holder.optionViews[correctIndex].updateLabel(options[i].text, false, false);
                }
                if(totalCount == 0){
                    holder.optionViews[correctIndex].setScaleText(0);
                }else{
                    holder.optionViews[correctIndex].setScaleText((int)((float)options[i].count/totalCount*100.0f));
                }
            }
        }

        // Before answering, slots are enabled with percentages hidden; after answering, they are
        // disabled, show percentages, and animate only on the first bind after the answer.
        for(int i=0; i<holder.optionViews.length; i++){
            if(!feed.question.hasSelected){
            	holder.optionViews[i].setEnabled(true);
            	holder.optionViews[i].applyProgress();
            	holder.optionViews[i].setScaleVisibility(View.GONE);
            }else{
        		holder.optionViews[i].setEnabled(false);
                if(feed.question.hasExecuteAnimation) {
                	holder.optionViews[i].applyProgress();
                }else{
                	holder.optionViews[i].animateProgress();
                }
	            holder.optionViews[i].setScaleVisibility(View.VISIBLE);
            }
            // Each slot gets a fresh listener with its own index, since recycled rows keep the
            // previous feed's listeners.
            holder.optionViews[i].setOnClickListener(new AnswerClickListener(feed.question, i));
        }
        // Set after the loop so all four slots of this bind animate; later binds apply progress
        // without animation.
        if(feed.question.hasSelected && !feed.question.hasExecuteAnimation){
            feed.question.hasExecuteAnimation = true;
        }
        // The best comment is shown only after answering; answered with no best comment shows the
        // no-best area, unanswered shows neither.
        if(feed.question.hasSelected) {
            if(feed.question.bestComment != null){
                holder.bestCommentLayout.setVisibility(View.VISIBLE);
	            holder.noBestLayout.setVisibility(View.GONE);
	
	            BitmapDrawable pic = (BitmapDrawable)context.getResources().getDrawable(R.drawable.ic_badge);
	            Bitmap right = pic.getBitmap();
	
                ((QuizUpApplication)((Activity)context).getApplication()).loadImage(holder.bestAvatar,
                                BitmapUtils.buildResizeUrl(feed.question.bestComment.user.getAvatar().pickey, "x-oss-process=image/resize,w_", 160));
	            holder.bestNickText.setText(feed.question.bestComment.user.nickName);
	            holder.bestUpText.setText(""+feed.question.bestComment.upCount);
                // The badge shows only for bestFlag 1.
                if(feed.question.bestComment.bestFlag == 1){
                    holder.bestBadge.setVisibility(View.VISIBLE);
                }else{
                    holder.bestBadge.setVisibility(View.GONE);
                }
	            if(feed.question.bestComment.isUp == 0){
	                holder.bestUpText.setCompoundDrawables(thumbUpOffIcon, null, null, null);
	            }else{
	                holder.bestUpText.setCompoundDrawables(thumbUpOnIcon, null, null, null);
	            }
	            holder.bestContentText.setText(feed.question.bestComment.content);
                // A null or empty link hides the source row and clears its text; otherwise only
                // the link's host is shown.
                if(feed.question.bestComment.sourceLink == null || TextUtils.isEmpty(feed.question.bestComment.sourceLink)){
                    holder.sourceLinkLayout.setVisibility(View.GONE);
                    holder.sourceText.setText("");
                }else{
                    holder.sourceLinkLayout.setVisibility(View.VISIBLE);
                    holder.sourceText.setText("来自 " + CommonUtils.getHostFromUrl(feed.question.bestComment.sourceLink));
                }
            }else {
                holder.bestCommentLayout.setVisibility(View.GONE);
                holder.noBestLayout.setVisibility(View.VISIBLE);
            }
        }else{
            holder.bestCommentLayout.setVisibility(View.GONE);
            holder.noBestLayout.setVisibility(View.GONE);
        }

        // The topic object's name wins over tName; when neither is set the text is left as it was.
        if(feed.question.topic != null){
            holder.topicText.setText(feed.question.topic.name);
        }else if(feed.question.tName != null && !feed.question.tName.isEmpty()){
            holder.topicText.setText(feed.question.tName);
        }
        // Same sum as totalCount above, so the answer count matches the percentages.
        holder.answerCountText.setText(context.getResources().getString(R.string.question_answer_count,
                feed.question.count1+feed.question.count2+feed.question.count3+feed.question.correctCount));
        // Score is up minus down, e.g. 7 up and 2 down show "5"; the next counter shows comments
        // plus explanations.
        holder.scoreText.setText(""+(feed.question.upCount-feed.question.downCount));
        holder.downCountText.setText(""+(feed.question.commentCount+feed.question.explainCount));
        holder.collectCountText.setText(""+feed.question.collectCount);
        // If both flags are 1, the down icon wins because it is set last; the neutral icon appears
        // only when both are 0.
        if(feed.question.isUp == 1){
        	holder.scoreText.setCompoundDrawables(upIcon, null, null, null);
        }
        if(feed.question.isDown == 1){
        	holder.scoreText.setCompoundDrawables(downIcon, null, null, null);
        }
        if(feed.question.isDown == 0 && feed.question.isUp == 0){
        	holder.scoreText.setCompoundDrawables(neutralIcon, null, null, null);
        }

        // Option 1 in the popup votes up and any other option votes down, through
        // FeedMoreCallback.
        holder.moreButton.setOnClickListener(new FeedMoreClickListener(this, feed));
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CollectMagazineDialog is created for each tap.
                new CollectMagazineDialog(context).show();
            }
        });
        // Opens the detail with the qidStr and the whole feed serialized in the bundle, using
        // request code 1119.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("question_id", feed.question.qidStr);
                bundle.putSerializable("friends_feed", feed);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 1119);
            }
        });

        // admins may take online questions offline; chief auditors only within their own topic
        boolean canTakeOffline = false;
        // currentUser must be non-null; level 3 may take offline any question whose status is 1.
        if(currentUser.roleInfo != null && currentUser.roleInfo.userLevel == 3){
            if(feed.question.status == 1){
                canTakeOffline = true;
            }
        }else if(currentUser.roleInfo != null && (currentUser.roleInfo.auditLevel == 2 || currentUser.roleInfo.auditLevel == 3)){
            // An auditor at level 2 or 3 needs the question's topic tid to equal auditTid,
            // "question_offline" in a non-null roleScope, and status 1; any other case leaves the
            // flag false.
            if(feed.question.topic != null && feed.question.topic.tid == currentUser.roleInfo.auditTid){
                if(currentUser.roleInfo.roleScope.contains("question_offline") && feed.question.status == 1){
                    canTakeOffline = true;
                }else{
                    canTakeOffline = false;
                }
            }	
        }else{
            canTakeOffline = false;
        }
        
        // The flag goes to ShareClickListener, which passes it to the menu so it can offer the
        // offline option; this button opens the share menu.
        holder.offlineButton.setOnClickListener(new ShareClickListener(this, feed, canTakeOffline));
        holder.sourceLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened only when a best comment exists, with its source link and a fixed title.
                if (feed.question.bestComment != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, ReferenceActivity.class);
                    intent.putExtra("url", feed.question.bestComment.sourceLink);
                    intent.putExtra("title", "题目参考");
                    context.startActivity(intent);
                }
            }
        });
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CreateReplyActivity.class);
                // Reply and explain open the same activity, told apart by reply_type 2 and 3.
                intent.putExtra("reply_type", 2);
                intent.putExtra("question", feed.question);
                context.startActivity(intent);
            }
        });
        holder.explainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CreateReplyActivity.class);
                intent.putExtra("reply_type", 3);
                intent.putExtra("question", feed.question);
                context.startActivity(intent);
            }
        });
        
        return view;
    }

    /**
     * Pairs one wrong answer's text with its answer count for the slot loop in getView.
     */
    class AnswerOption{
        public AnswerOption(String text, int count, boolean isChecked){
            this.text = text;
            this.count = count;
        }

        int count;
        String text;
    }
}
