/*
 * Binds one feed entry's quiz question into a card: the question text with tappable links, an
 * optional image or music view, four answer buttons with vote percentages, the best reply, the
 * topic, an author or status line, and the play count. The constructor stores the callback and
 * flags, then calls bindData directly. bindData reads and also writes state kept on the
 * QuestionInfo (correctSeq, musicStatus, hasExecuteAnimation), so rebinding the same item keeps
 * the answer order and plays the result animation only once. Taps on the answers, the music view
 * and the two buttons go to listeners or start CreateReplyActivity.
 */
package com.brireno.drfun.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.CreateReplyActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.actions.FeedItemClickListener;
import com.brireno.drfun.actions.MusicClickListener;
import com.brireno.drfun.actions.OptionClickListener;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.AnswerInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.ComponentLinkView;
import com.brireno.drfun.ui.ProgressTextView;
import com.brireno.drfun.ui.QuestionCardImageView;
import com.brireno.drfun.ui.QuestionMusicPlayView;
import com.brireno.drfun.ui.showalltextview.ShowAllTextView;
import com.brireno.drfun.viewholder.base.ItemBinder;
import com.brireno.ui.LinkUtils;
import com.brireno.util.AppLogger;

import java.util.Random;

public class FeedQuestionViewHolder extends ItemBinder<NewFriendFeedInfo> {

    /**
     * Created lazily in bindData the first time a best comment is shown, then refreshed in place
     * on later binds instead of being rebuilt.
     */
    public FeedHeadViewHolder feedHeadHolder;

    @BindView(R2.id.view_feed_question_content_layout)
    View mQuestionView;

    @BindView(R2.id.view_feed_question_name)
    ShowAllTextView mQuestionName;

    @BindView(R2.id.view_feed_question_item_image)
    QuestionCardImageView mQuestionImageView;

    @BindView(R2.id.view_feed_question_item_music)
    QuestionMusicPlayView mQuestionMusicView;

    @BindView(R2.id.view_feed_question_answer1)
    ProgressTextView mQuestionAnswer1;

    @BindView(R2.id.view_feed_question_answer2)
    ProgressTextView mQuestionAnswer2;

    @BindView(R2.id.view_feed_question_answer3)
    ProgressTextView mQuestionAnswer3;

    @BindView(R2.id.view_feed_question_answer4)
    ProgressTextView mQuestionAnswer4;

    @BindView(R2.id.view_feed_question_topic)
    TextView mQuestionTopicName;

    @BindView(R2.id.view_feed_qeustion_status_content)
    TextView mQuestionStatus;

    @BindView(R2.id.view_feed_question_status_layout)
    LinearLayout mQuestionStatusLayout;

    @BindView(R2.id.view_feed_question_play_count)
    TextView mQuestionPlayCount;

    @BindView(R2.id.view_question_layout)
    View mQuestionBestDesLayout;

    @BindView(R2.id.view_feed_head)
    public View headView;

    @BindView(R2.id.view_feed_content_text_view)
    TextView mDescriptionTv;

    @BindView(R2.id.view_feed_content_component_link_view)
    ComponentLinkView mLinkItemClv;

    @BindView(R2.id.view_feed_question_answer_none_layout)
    View mQuestionEmptyDesLayout;

    @BindView(R2.id.btn_write_answer)
    TextView mWriteDes;

    @BindView(R2.id.btn_feed_question_dao_baidu)
    TextView mBaidu;

    /**
     * Logged-in user, loaded in onInitViews; bindData compares its uidStr with the feed author's,
     * so it must be set before binding.
     */
    private UserInfo currentUser;
    /**
     * When false, the best-reply section stays hidden even after the question has been answered.
     */
    private boolean needShow = true;
    private final Random random = new Random();
    private final DataChangeListener answerCallback;
    /**
     * Copy of the constructor's position, sent with the write-analysis intent as
     * question_reply_position.
     */
    private final int position3;
    private final Drawable iconLeft;
    private final Drawable iconRight;

    /**
     * Passes null and false to the base constructor and binds straight away, so every field
     * assigned here must be set before the bindData call at the end.
     */
    public FeedQuestionViewHolder(Activity activity, View itemView, final int position, final NewFriendFeedInfo feedInfo, final DataChangeListener mClickCallBack, final boolean isNeedShow) {
        super(activity, itemView, feedInfo, null, position, false);
        this.answerCallback = mClickCallBack;
        this.needShow = isNeedShow;
        this.position3 = position;
        // setBounds gives each drawable its minimum size, because a Drawable whose bounds were
        // never set draws as empty.
        iconLeft = activity.getResources().getDrawable(R.drawable.score_gold_minus);
        iconLeft.setBounds(0, 0, iconLeft.getMinimumWidth(), iconLeft.getMinimumHeight());
        iconRight = activity.getResources().getDrawable(R.drawable.score_gold_plus);
        iconRight.setBounds(0, 0, iconRight.getMinimumWidth(), iconRight.getMinimumHeight());
        bindData(feedInfo);
    }

    @Override
    protected void onInitViews() {
        // Fills the @BindView fields through the matching _ViewBinding class, so a layout lacking
        // any required id fails here.
        ButterKnife.bind(this, itemView);
        currentUser = AppPrefs.getMyUser(activity);
    }

    /**
     * Without a question, the whole item is hidden by the final else. Views that no branch touches
     * keep whatever the previous binding left on them.
     */
    @Override
    protected void bindData(final NewFriendFeedInfo feedInfo) {
        data = feedInfo;
        if (data.getQuestionInfo() != null) {
            this.itemView.setVisibility(View.VISIBLE);
            mQuestionView.setVisibility(View.VISIBLE);
            // Called before any answer text or count below is read.
            data.getQuestionInfo().decodeAnswer();
            // Each link match in the question name opens the detail through showQuestionDetail;
            // the LinkMovementMethod set next is what makes those spans respond to taps.
            mQuestionName.setText(LinkUtils.linkify(activity, data.getQuestionInfo().getQuestionName(), linkMatch -> showQuestionDetail(feedInfo, linkMatch)));
            mQuestionName.setMovementMethod(LinkMovementMethod.getInstance());
            // type 1 shows the image, 0 shows text only, and 2 shows the music player; any other
            // value leaves both views as the last binding set them.
            if (data.getQuestionInfo().type == 1) {
                mQuestionImageView.setVisibility(View.VISIBLE);
                mQuestionImageView.setImageUrl(data.getQuestionInfo().picName);
                mQuestionMusicView.setVisibility(View.GONE);
            } else if (data.getQuestionInfo().type == 0) {
                mQuestionImageView.setVisibility(View.GONE);
                mQuestionMusicView.setVisibility(View.GONE);
            } else if (data.getQuestionInfo().type == 2) {
                mQuestionMusicView.setFeedInfo(feedInfo);
                mQuestionMusicView.setVisibility(View.VISIBLE);
                mQuestionImageView.setVisibility(View.GONE);
            }

            // musicStatus 2 is one-shot: the animation is stopped and the status reset to 0, so
            // the next bind shows the idle state. This block runs even when the music view is
            // hidden.
            if (data.getQuestionInfo().musicStatus == 0) {
                mQuestionMusicView.showIdle();
            } else if (data.getQuestionInfo().musicStatus == 1) {
                mQuestionMusicView.startVoiceAnimation();
            } else if (data.getQuestionInfo().musicStatus == 2) {
                mQuestionMusicView.stopVoiceAnimation();
                data.getQuestionInfo().musicStatus = 0;
            }
            mQuestionMusicView.setOnClickListener(new MusicClickListener(feedInfo, answerCallback, activity));
            // The three wrong answers with their vote counts, in stored order; they fill the three
            // slots not taken by the correct answer.
            final AnswerInfo[] currentAnswers = new AnswerInfo[]{
                    new AnswerInfo(data.getQuestionInfo().wrongAnswer1, data.getQuestionInfo().count1, false),
                    new AnswerInfo(data.getQuestionInfo().wrongAnswer2, data.getQuestionInfo().count2, false),
                    new AnswerInfo(data.getQuestionInfo().wrongAnswer3, data.getQuestionInfo().count3, false)
            };
            // Chosen once and stored on the QuestionInfo, so rebinding after a scroll keeps the
            // correct answer in the same slot.
            if (data.getQuestionInfo().correctSeq == -1) {
                // 正确答案随机放在一个位置
                data.getQuestionInfo().correctSeq = random.nextInt(4);
            }

            // 设置每一条答案
            final int totalCount = data.getQuestionInfo().count1 +
                    data.getQuestionInfo().count2 +
                    data.getQuestionInfo().count3 +
                    data.getQuestionInfo().correctCount;
            // Slots 0 to 3 in screen order; correctSeq and clickSeq both index into this array.
            final ProgressTextView[] viewArr = new ProgressTextView[]{
                    mQuestionAnswer1, mQuestionAnswer2, mQuestionAnswer3, mQuestionAnswer4
            };
            // 这个是正确答案
            viewArr[data.getQuestionInfo().correctSeq].updateLabel(data.getQuestionInfo().correctAnswer, true, data.getQuestionInfo().clickSeq == data.getQuestionInfo().correctSeq);
            // Percentages are truncated to int. For example, counts 3, 1, 0 with correctCount 6
            // give a total of 10, so the correct slot shows 60. The zero check avoids dividing by
            // an empty total.
            if (totalCount == 0) {
                viewArr[data.getQuestionInfo().correctSeq].setScaleText(0);
            } else {
                viewArr[data.getQuestionInfo().correctSeq].setScaleText((int) (((float) data.getQuestionInfo().correctCount / (float) totalCount) * 100f));
            }
            // Wrong answer i goes to slot i while i < correctSeq, otherwise to slot i+1. With
            // correctSeq 1, wrong1 goes to slot 0, wrong2 to slot 2 and wrong3 to slot 3, so each
            // slot is filled once.
            for (int i = 0; i < 3; i++) {
                if (i < data.getQuestionInfo().correctSeq) {
                    // clickSeq is a slot index, so it is compared with i here and with i+1 in the
                    // shifted branch. When a wrong slot was clicked, the correct slot is labelled
                    // again with the third argument true, so both are marked.
                    if (i == data.getQuestionInfo().clickSeq) {
                        // 选中的答案是错误答案!!
                        viewArr[i].updateLabel(currentAnswers[i].getAnswer(), false, true);
                        // 把正确的答案标记上
                        viewArr[data.getQuestionInfo().correctSeq].updateLabel(data.getQuestionInfo().correctAnswer, true, true);
                    } else {
                        viewArr[i].updateLabel(currentAnswers[i].getAnswer(), false, false);
                    }
                    if (totalCount == 0) {
                        viewArr[i].setScaleText(0);
                    } else {
                        viewArr[i].setScaleText((int) (((float) currentAnswers[i].getCount() / (float) totalCount) * 100f));
                    }
                } else {
                    // 正确答案之后的位置，错误答案往后移一位
                    if (i + 1 == data.getQuestionInfo().clickSeq) {
                        viewArr[i + 1].updateLabel(currentAnswers[i].getAnswer(), false, true);
                        // 把正确的答案标记上
                        viewArr[data.getQuestionInfo().correctSeq].updateLabel(data.getQuestionInfo().correctAnswer, true, true);
                    } else {
                        viewArr[i + 1].updateLabel(currentAnswers[i].getAnswer(), false, false);
                    }
                    if (totalCount == 0) {
                        viewArr[i + 1].setScaleText(0);
                    } else {
                        viewArr[i + 1].setScaleText((int) (((float) currentAnswers[i].getCount() / (float) totalCount) * 100f));
                    }
                }
            }

            // Before an answer, slots are clickable and percentages hidden. After an answer, slots
            // are disabled, percentages are shown, and progress animates only on the first bind
            // that sees the answer.
            for (int i = 0; i < 4; i++) {
                if (!data.getQuestionInfo().hasSelected) {
                    viewArr[i].setEnabled(true);
                    viewArr[i].applyProgress();
                    viewArr[i].setScaleVisibility(View.GONE);
                } else {
                    viewArr[i].setEnabled(false);
                    if (data.getQuestionInfo().hasExecuteAnimation) {
                        viewArr[i].applyProgress();
                    } else {
                        viewArr[i].animateProgress();
                    }
                    viewArr[i].setScaleVisibility(View.VISIBLE);
                }
                // Receives the slot index i, on the same numbering as correctSeq, plus the shared
                // callback.
                viewArr[i].setOnClickListener(new OptionClickListener(data.getQuestionInfo(), i, answerCallback));
            }

            // Set only after the loop so that all four slots animate in this pass; later binds
            // take the applyProgress path.
            if (data.getQuestionInfo().hasSelected && !data.getQuestionInfo().hasExecuteAnimation) {
                data.getQuestionInfo().hasExecuteAnimation = true;
            }
            AppLogger.info("drfun_", "question position is " + position);
            // The best reply appears only after answering and only when needShow is true; with no
            // bestComment, the empty-reply layout is shown instead.
            if (data.getQuestionInfo().hasSelected && needShow) {
                if (data.getQuestionInfo().bestComment != null) {
                    mQuestionBestDesLayout.setVisibility(View.VISIBLE);
                    mQuestionEmptyDesLayout.setVisibility(View.GONE);
                    if (feedHeadHolder == null) {
                        feedHeadHolder = new FeedHeadViewHolder(activity, headView, data, data.getQuestionInfo().bestComment, 1);
                    } else {
                        feedHeadHolder.refresh(data, data.getQuestionInfo().bestComment);
                    }
                    // A null content hides only the text view; the link view below is still bound.
                    if (data.getQuestionInfo().bestComment.content != null) {
                        mDescriptionTv.setText(data.getQuestionInfo().bestComment.content);
                        mDescriptionTv.setVisibility(View.VISIBLE);
                    } else {
                        mDescriptionTv.setVisibility(View.GONE);
                    }
                    mLinkItemClv.setFeedInfo(data);
                    mLinkItemClv.bindLink(data.getQuestionInfo().bestComment.getLink());
                } else {
                    mQuestionBestDesLayout.setVisibility(View.GONE);
                    mQuestionEmptyDesLayout.setVisibility(View.VISIBLE);
                }
            } else {
                AppLogger.info("drfun_", "question position is " + position + " & isNeedShow " + needShow);
                mQuestionBestDesLayout.setVisibility(View.GONE);
                if (position != -1) {
                    mQuestionEmptyDesLayout.setVisibility(View.GONE);
                } else {
                    mQuestionEmptyDesLayout.setVisibility(View.GONE);
                }
            }

            // topic.name takes priority over tName; if both are missing, the topic text is left
            // unchanged.
            if (data.getQuestionInfo().topic != null) {
                mQuestionTopicName.setText(data.getQuestionInfo().topic.name);
            } else if (!TextUtils.isEmpty(data.getQuestionInfo().tName)) {
                mQuestionTopicName.setText(data.getQuestionInfo().tName);
            }

            // On the current user's own feed with owner 1, the line shows the question's status
            // name; every other case shows the author's nickname. The layout is made visible in
            // every case.
            if (feedInfo.getUser() != null && feedInfo.getUser().uidStr.equals(currentUser.uidStr)) {
                if (data.getQuestionInfo().owner == 1) {
                    mQuestionStatusLayout.setVisibility(View.VISIBLE);
                    mQuestionStatus.setText("" + QuestionInfo.statusName(activity, data.getQuestionInfo().status));
                } else {
                    mQuestionStatusLayout.setVisibility(View.VISIBLE);
                    if (feedInfo.getUser() != null) {
                        mQuestionStatus.setText("作者: " + feedInfo.getUser().nickName);
                    }
                }
            }else {
                mQuestionStatusLayout.setVisibility(View.VISIBLE);
                if (feedInfo.getUser() != null) {
                    mQuestionStatus.setText("作者: " + feedInfo.getUser().nickName);
                }
            }
            // Play count is the same four-count sum as totalCount.
            mQuestionPlayCount.setText(activity.getResources().getString(R.string.play_times, data.getQuestionInfo().count1 + data.getQuestionInfo().count2 + data.getQuestionInfo().count3 + data.getQuestionInfo().correctCount));
            // Listeners are set again on every bind so they capture this binding's feedInfo.
            mWriteDes.setOnClickListener(v -> openAnalysisWrite(feedInfo, v));
            mBaidu.setOnClickListener(v -> openReply(feedInfo, v));
        } else {
            this.itemView.setVisibility(View.GONE);
            mQuestionView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a click listener for the matched link and fires it at once; the view argument is null
     * because no view was tapped.
     */
    private void showQuestionDetail(NewFriendFeedInfo feedInfo, LinkUtils.LinkMatch linkMatch) {
        new FeedItemClickListener(activity, feedInfo, linkMatch).onClick(null);
    }

    /**
     * Opens CreateReplyActivity with reply_type 2 and the question, expecting a result. The
     * request code is 6 when the base position is -1 and 1129 otherwise, so the receiving activity
     * can tell the two cases apart.
     */
    private void openAnalysisWrite(NewFriendFeedInfo feedInfo, View view) {
        Intent intent = new Intent();
        intent.setClass(activity, CreateReplyActivity.class);
        intent.putExtra("reply_type", 2);
        intent.putExtra("question", feedInfo.getQuestionInfo());
        AppLogger.info("drfun_", "writeDes 跳转写解析");
        intent.putExtra("question_reply_position", position3);
        if (position == -1) {
            activity.startActivityForResult(intent, 6);
        } else {
            activity.startActivityForResult(intent, 1129);
        }
    }

    /**
     * Opens the same screen with reply_type 3, started without a result, so nothing comes back to
     * this holder.
     */
    private void openReply(NewFriendFeedInfo feedInfo, View view) {
        Intent intent = new Intent();
        intent.setClass(activity, CreateReplyActivity.class);
        intent.putExtra("reply_type", 3);
        intent.putExtra("question", feedInfo.getQuestionInfo());
        activity.startActivity(intent);
    }
}
