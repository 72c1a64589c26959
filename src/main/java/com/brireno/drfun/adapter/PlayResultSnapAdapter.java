/*
 * Turns a recorded match between the current user and a rival into swipeable pages, one per
 * question step, each holding a result snapshot and a card built from the same inflated layout. A
 * PlayScriptModel supplies the questions and the user and rival replay lists, and private helpers
 * scan those lists by stepSeq to get step counts, chosen options, answer times and running score
 * sums. instantiateItem looks up a page's views into fields and then calls bindFirstPage and
 * bindSecondPage, which read those fields, so the lookups must run first. The view fields are
 * shared by all pages and are overwritten on each instantiation, so they point at the most
 * recently built page.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.CountDownScoreBar;
import com.brireno.drfun.ui.MusicPlayView;
import com.brireno.drfun.ui.ResultCountDownProgressBar;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;

/**
 * Pager adapter whose page count follows the longer of the two replays; tapping a page passes its
 * position to the listener when one is set.
 */
public class PlayResultSnapAdapter extends PagerAdapter {

    /**
     * Extra line shown under the card's question name, only when it is non-empty and the question
     * has a name.
     */
    private String tipText;
    private Context context;
    private PlayScriptModel playScript;
    /**
     * Page object the pager last passed to setPrimaryItem.
     */
    private View currentPageView;
    private LayoutInflater inflater;
    /**
     * Picks the rival placeholder on the snapshot when the script has no rival user: 3 and 4 each
     * set a name and avatar, and any other value leaves them as the layout has them.
     */
    private int friendType;


    /**
     * Snapshot views; this field and every view field after it are reassigned each time
     * instantiateItem runs.
     */
    RelativeLayout snapLayout;

    RoundedImageView userAvatar;
    TextView userName;
    TextView userLevel;
    TextView userScoreText;

    RoundedImageView rivalAvatar;
    TextView rivalName;
    TextView rivalLevel;
    TextView rivalScoreText;

    TextView questionName;

    QuizUpImageView questionImage;
    MusicPlayView questionMusic;
    RelativeLayout imageQuestionLayout;

    TextView imageOption1;
    TextView imageOption2;
    TextView imageOption3;
    TextView imageOption4;

    LinearLayout textOptionsLayout;
    TextView textOption1;
    TextView textOption2;
    TextView textOption3;
    TextView textOption4;

    LinearLayout userScoreBarContainer;
    CountDownScoreBar userScoreBar;
    LinearLayout rivalScoreBarContainer;
    CountDownScoreBar rivalScoreBar;

    /**
     * Option views in option order, so a chooseSeq or answerSeq from 0 to 3 indexes them directly.
     */
    TextView[] imageOptionViews;
    TextView[] textOptionViews;

    TextView nickTipText;

    /**
     * Created in code by bindFirstPage and added to userProgressContainer, not looked up from the
     * layout.
     */
    ResultCountDownProgressBar userProgressBar;
    LinearLayout userProgressContainer;
    /**
     * Marker drawables set beside options; reloaded for each page with bounds set so
     * setCompoundDrawables can draw them.
     */
    Drawable firstOptionIcon;
    Drawable secondOptionIcon;
    Drawable thirdOptionIcon;


    /**************
     * 卡片页
     **************/
    RelativeLayout pageTwoLayout;
    /**
     * Card views, looked up from the ids with the _2 suffix and bound by bindSecondPage.
     */
    RoundedImageView userAvatar2;
    TextView userName2;
    TextView userLevel2;
    TextView userScoreText2;

    RoundedImageView rivalAvatar2;
    TextView rivalName2;
    TextView rivalLevel2;
    TextView rivalScoreText2;

    TextView questionName2;
    TextView questionTip2;

    QuizUpImageView questionImage2;
    MusicPlayView questionMusic2;
    RelativeLayout imageQuestionLayout2;

    TextView imageOption2_1;
    TextView imageOption2_2;
    TextView imageOption2_3;
    TextView imageOption2_4;

    LinearLayout textOptionsLayout2;
    TextView textOption2_1;
    TextView textOption2_2;
    TextView textOption2_3;
    TextView textOption2_4;

    /**
     * Receives the invite line built from the user's nickname in bindSecondPage.
     */
    TextView shareText;

    TextView[] imageOptionViews2;
    TextView[] textOptionViews2;

    LinearLayout userScoreBarContainer2;
    CountDownScoreBar userScoreBar2;
    LinearLayout rivalScoreBarContainer2;
    CountDownScoreBar rivalScoreBar2;


    /**
     * May be null, in which case taps on a page do nothing.
     */
    private OnItemClickListener listener;


    /********************
     * helper methods
     *******************/

    private int getRivalChooseSeq(int stepSeq) {
        // Returns the option the rival picked at stepSeq, or -1 when there is no replay or the
        // step lies past the rival's last recorded step. The first entry with a matching stepSeq
        // wins, and a step in range with no entry returns 0, so it marks option 0. With stepSeqs
        // {0, 2} the count is 3, so step 1 gives 0 and step 3 gives -1.
        if (playScript == null || playScript.rivalReplay == null) {
            return -1;
        }

        if (stepSeq + 1 > getRivalStepCount()) {
            return -1;
        }

        for (int i = 0; i < playScript.rivalReplay.size(); ++i) {
            if (stepSeq == playScript.rivalReplay.get(i).stepSeq) {
                return playScript.rivalReplay.get(i).chooseSeq;
            }
        }

        return 0;
    }

    private long getRivalAnswerTime(int stepSeq) {
        // Same lookup as getRivalChooseSeq but for answer time; every miss, including a missing
        // script, returns 0 instead of -1.
        if (playScript == null || playScript.rivalReplay == null) {
            return 0;
        }

        if (stepSeq + 1 > getRivalStepCount()) {
            return 0;
        }

        for (int i = 0; i < playScript.rivalReplay.size(); ++i) {
            if (stepSeq == playScript.rivalReplay.get(i).stepSeq) {
                return playScript.rivalReplay.get(i).answerTime;
            }
        }

        return 0;
    }

    private int getRivalScoreSum(int stepSeq) {
        // Cumulative rival score from step 0 through stepSeq, counting only the first entry found
        // for each step number.
        if (playScript == null || playScript.rivalReplay == null) {
            return 0;
        }

        // At or past the last step the sum covers all steps, so pages beyond the rival's replay
        // show the final total. Scores 10, 20, 30 for steps 0 to 2 give 30 at stepSeq 1 and 60 at
        // stepSeq 2 or 5.
        if (stepSeq + 1 >= getRivalStepCount()) {
            int scoreSum = 0;
            for (int i = 0; i < getRivalStepCount(); ++i) {
                for (int j = 0; j < playScript.rivalReplay.size(); ++j) {
                    if (i == playScript.rivalReplay.get(j).stepSeq) {
                        scoreSum += playScript.rivalReplay.get(j).score;
                        break;
                    }
                }
            }
            return scoreSum;
        } else {
            int scoreSum = 0;
            // Each step number is searched for separately, so a step with no entry adds nothing
            // and duplicate entries add only once.
            for (int i = 0; i < stepSeq + 1; ++i) {
                for (int j = 0; j < playScript.rivalReplay.size(); ++j) {
                    if (i == playScript.rivalReplay.get(j).stepSeq) {
                        scoreSum += playScript.rivalReplay.get(j).score;
                        break;
                    }
                }
            }

            return scoreSum;
        }
    }

    private int getUserChooseSeq(int stepSeq) {
        // User counterpart of getRivalChooseSeq: -1 for no replay or a step past the user's last,
        // 0 for an in-range step with no entry.
        if (playScript == null || playScript.userReplay == null) {
            return -1;
        }

        if (stepSeq + 1 > getUserStepCount()) {
            return -1;
        }

        for (int i = 0; i < playScript.userReplay.size(); ++i) {
            if (stepSeq == playScript.userReplay.get(i).stepSeq) {
                return playScript.userReplay.get(i).chooseSeq;
            }
        }

        return 0;
    }

    private int getUserStepCount() {
        // The count is the highest stepSeq plus one, not the list size, so gaps and duplicates do
        // not shrink or grow it: stepSeqs {0, 1, 1, 4} give 5. A null or empty replay gives 0.
        if (playScript == null || playScript.userReplay == null || playScript.userReplay.size() <= 0) {
            return 0;
        }

        int stepCount = 0;
        for (int i = 0; i < playScript.userReplay.size(); ++i) {
            if (playScript.userReplay.get(i).stepSeq > stepCount) {
                stepCount = playScript.userReplay.get(i).stepSeq;
            }
        }
        return stepCount + 1;
    }

    private long getUserAnswerTime(int stepSeq) {
        // Answer time of the user's entry for stepSeq, 0 whenever no entry is found or the step is
        // out of range.
        if (playScript == null || playScript.userReplay == null) {
            return 0;
        }

        if (stepSeq + 1 > getUserStepCount()) {
            return 0;
        }

        for (int i = 0; i < playScript.userReplay.size(); ++i) {
            if (stepSeq == playScript.userReplay.get(i).stepSeq) {
                return playScript.userReplay.get(i).answerTime;
            }
        }

        return 0;
    }

    private int getUserScoreSum(int stepSeq) {
        // User counterpart of getRivalScoreSum; both branches sum the first entry of each step
        // from 0 up to the smaller of stepSeq and the last step.
        if (playScript == null || playScript.userReplay == null) {
            return 0;
        }

        if (stepSeq + 1 >= getUserStepCount()) {
            int scoreSum = 0;
            for (int i = 0; i < getUserStepCount(); ++i) {
                for (int j = 0; j < playScript.userReplay.size(); ++j) {
                    if (i == playScript.userReplay.get(j).stepSeq) {
                        scoreSum += playScript.userReplay.get(j).score;
                        break;
                    }
                }
            }

            return scoreSum;
        } else {
            int scoreSum = 0;

            for (int i = 0; i < stepSeq + 1; ++i) {
                for (int j = 0; j < playScript.userReplay.size(); ++j) {
                    if (i == playScript.userReplay.get(j).stepSeq) {
                        scoreSum += playScript.userReplay.get(j).score;
                        break;
                    }
                }
            }

            return scoreSum;
        }
    }


    private int getRivalStepCount() {
        // Same rule as getUserStepCount applied to the rival replay.
        if (playScript == null || playScript.rivalReplay == null || playScript.rivalReplay.size() <= 0) {
            return 0;
        }

        int stepCount = 0;
        for (int i = 0; i < playScript.rivalReplay.size(); ++i) {
            if (playScript.rivalReplay.get(i).stepSeq > stepCount) {
                stepCount = playScript.rivalReplay.get(i).stepSeq;
            }
        }
        return stepCount + 1;
    }

    /**
     * Called with the position of the tapped page.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }


    /**
     * Pages cover the longer replay, so a page can exist for a step only one side answered; 5 user
     * steps and 3 rival steps give 5 pages.
     */
    @Override
    public int getCount() {
        int userCount = getUserStepCount();
        int rivalCount = getRivalStepCount();
        return (userCount >= rivalCount) ? userCount : rivalCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so the key and its view
        // are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // One inflated item holds both the snapshot and the card; it is not attached here because
        // it is added to the container at the end.
        View itemView = inflater.inflate(R.layout.list_item_play_result_snap, container, false);

        // Loaded per page; setCompoundDrawables uses the drawable's bounds, so each gets bounds
        // from its minimum size before use.
        firstOptionIcon = context.getResources().getDrawable(R.drawable.result_user_icon);
        firstOptionIcon.setBounds(0, 0, firstOptionIcon.getMinimumWidth(), firstOptionIcon.getMinimumHeight());
        secondOptionIcon = context.getResources().getDrawable(R.drawable.result_rival_icon);
        secondOptionIcon.setBounds(0, 0, secondOptionIcon.getMinimumWidth(), secondOptionIcon.getMinimumHeight());
        thirdOptionIcon = context.getResources().getDrawable(R.drawable.result_shared_icon);
        thirdOptionIcon.setBounds(0, 0, thirdOptionIcon.getMinimumWidth(), thirdOptionIcon.getMinimumHeight());

        /**
         * find view for first page
         */

        snapLayout = (RelativeLayout) itemView.findViewById(R.id.play_result_snap_layout);

        userAvatar = (RoundedImageView) itemView.findViewById(R.id.result_from_user_avata);
        userName = (TextView) itemView.findViewById(R.id.from_user_name);
        userLevel = (TextView) itemView.findViewById(R.id.from_user_level);
        userScoreText = (TextView) itemView.findViewById(R.id.from_user_score_text);

        rivalAvatar = (RoundedImageView) itemView.findViewById(R.id.result_to_user_avata);
        rivalName = (TextView) itemView.findViewById(R.id.to_user_name);
        rivalLevel = (TextView) itemView.findViewById(R.id.to_user_level);
        rivalScoreText = (TextView) itemView.findViewById(R.id.to_user_score_text);

        questionName = (TextView) itemView.findViewById(R.id.question_name);
        questionImage = (QuizUpImageView) itemView.findViewById(R.id.question_image);
        questionMusic = (MusicPlayView) itemView.findViewById(R.id.question_audio);
        imageQuestionLayout = (RelativeLayout) itemView.findViewById(R.id.image_question_option_layout);

        imageOption1 = (TextView) itemView.findViewById(R.id.option_1);
        imageOption2 = (TextView) itemView.findViewById(R.id.option_2);
        imageOption3 = (TextView) itemView.findViewById(R.id.option_3);
        imageOption4 = (TextView) itemView.findViewById(R.id.option_4);

        textOptionsLayout = (LinearLayout) itemView.findViewById(R.id.text_option_layout);
        textOption1 = (TextView) itemView.findViewById(R.id.text_option_1);
        textOption2 = (TextView) itemView.findViewById(R.id.text_option_2);
        textOption3 = (TextView) itemView.findViewById(R.id.text_option_3);
        textOption4 = (TextView) itemView.findViewById(R.id.text_option_4);

        imageOptionViews = new TextView[]{imageOption1, imageOption2, imageOption3,
                imageOption4};
        textOptionViews = new TextView[]{textOption1, textOption2, textOption3,
                textOption4};

        userProgressContainer = (LinearLayout) itemView.findViewById(R.id.snap_user_progressbar_container);
        userScoreBarContainer = (LinearLayout) itemView.findViewById(R.id.snap_user_score_progressbar_container);
        rivalScoreBarContainer = (LinearLayout) itemView.findViewById(R.id.snap_rival_score_progressbar_container);

        nickTipText = (TextView) itemView.findViewById(R.id.nick_tip_text);

        // Runs only after the snapshot lookups above, since bindFirstPage reads every one of those
        // fields.
        bindFirstPage(position);

        /**
         * find view for second page
         */

        pageTwoLayout = (RelativeLayout) itemView.findViewById(R.id.play_result_snap_layout_2);
        userAvatar2 = (RoundedImageView) itemView.findViewById(R.id.result_from_user_avata_2);
        userName2 = (TextView) itemView.findViewById(R.id.from_user_name_2);
        userLevel2 = (TextView) itemView.findViewById(R.id.from_user_level_2);
        userScoreText2 = (TextView) itemView.findViewById(R.id.from_user_score_text_2);

        rivalAvatar2 = (RoundedImageView) itemView.findViewById(R.id.result_to_user_avata_2);
        rivalName2 = (TextView) itemView.findViewById(R.id.to_user_name_2);
        rivalLevel2 = (TextView) itemView.findViewById(R.id.to_user_level_2);
        rivalScoreText2 = (TextView) itemView.findViewById(R.id.to_user_score_text_2);

        questionName2 = (TextView) itemView.findViewById(R.id.question_name_2);
        questionTip2 = (TextView) itemView.findViewById(R.id.question_name_2_tip);

        questionImage2 = (QuizUpImageView) itemView.findViewById(R.id.question_image_2);
        questionMusic2 = (MusicPlayView) itemView.findViewById(R.id.question_audio_2);
        // Only the card's audio view has auto play turned off; the snapshot's audio view is left
        // as created.
        questionMusic2.disableAutoPlay();
        imageQuestionLayout2 = (RelativeLayout) itemView.findViewById(R.id.image_question_option_layout_2);

        imageOption2_1 = (TextView) itemView.findViewById(R.id.option_1_2);
        imageOption2_2 = (TextView) itemView.findViewById(R.id.option_2_2);
        imageOption2_3 = (TextView) itemView.findViewById(R.id.option_3_2);
        imageOption2_4 = (TextView) itemView.findViewById(R.id.option_4_2);

        imageOptionViews2 = new TextView[]{imageOption2_1, imageOption2_2, imageOption2_3,
                imageOption2_4};

        textOptionsLayout2 = (LinearLayout) itemView.findViewById(R.id.text_option_layout_2);

        textOption2_1 = (TextView) itemView.findViewById(R.id.text_option_1_2);
        textOption2_2 = (TextView) itemView.findViewById(R.id.text_option_2_2);
        textOption2_3 = (TextView) itemView.findViewById(R.id.text_option_3_2);
        textOption2_4 = (TextView) itemView.findViewById(R.id.text_option_4_2);

        shareText = (TextView) itemView.findViewById(R.id.snap_card_share_text);

        userScoreBarContainer2 = (LinearLayout) itemView.findViewById(R.id.snap_user_score_progressbar_container_2);
        rivalScoreBarContainer2 = (LinearLayout) itemView.findViewById(R.id.snap_rival_score_progressbar_container_2);

        textOptionViews2 = new TextView[]{textOption2_1, textOption2_2, textOption2_3,
                textOption2_4};

        // Also sets nickTipText, which is looked up in the snapshot block, so that block must run
        // before this call.
        bindSecondPage(position);


        // position is captured per page, so each page reports its own step.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // Index 0 places the new page first among the container's children; the same view is
        // returned as the page's key.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentPageView = (View) object;
    }

    /**
     * The update hooks do nothing for this adapter.
     */
    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    /**
     * No adapter state is restored; saveState returns null, so the pager keeps nothing for this
     * adapter.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    private void bindFirstPage(int position) {

        // Progress and score bars are new per call and go into the containers of the freshly
        // inflated page, so each page owns its own instances.
        userProgressBar = new ResultCountDownProgressBar(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.icon_user_status), context.getResources().getDimensionPixelSize(R.dimen.icon_user_status));
        userProgressBar.setParams(rlp);
        userProgressContainer.addView(userProgressBar);

        userScoreBar = new CountDownScoreBar(context, 160);
        userScoreBarContainer.addView(userScoreBar);
        rivalScoreBar = new CountDownScoreBar(context, 160);
        rivalScoreBarContainer.addView(rivalScoreBar);

        View view = snapLayout;
        // The snapshot takes three quarters of the screen each way: a 1080 by 1920 pixel display
        // gives 810 by 1440, centered horizontally.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 3 / 4, context.getResources().getDisplayMetrics().heightPixels * 3 / 4);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);

        userProgressBar.reset();

        // Avatar loading casts context to QuizUpBaseActivity, so the adapter's context must be an
        // activity of that type or the cast throws.
        UserInfo userInfo = AppPrefs.getMyUser(context);
        if (userInfo != null) {
            ((QuizUpBaseActivity) context).loadImageResized(userAvatar, BitmapUtils.getFullUrl(userInfo.getAvatar().pickey), 160);
            userName.setText(userInfo.nickName);
            userLevel.setText(userInfo.levelTitle);
        }
        if (playScript != null && playScript.rivalUser != null) {
            ((QuizUpBaseActivity) context).loadImageResized(rivalAvatar, BitmapUtils.getFullUrl(playScript.rivalUser.getAvatar().pickey), 160);
            rivalName.setText(playScript.rivalUser.getNickName());
            rivalLevel.setText(playScript.rivalUser.levelTitle);
        } else {
            // Without a rival user the name and avatar come from friendType; rivalLevel becomes
            // "?" in every case.
            if (friendType == 3) {
                rivalName.setText("缘分好友");
                rivalAvatar.setImageResource(R.drawable.ic_havent_connect);
            } else if (friendType == 4) {
                rivalName.setText("好友");
                rivalAvatar.setImageResource(R.drawable.ic_friend_default);
            }

            rivalLevel.setText("?");
        }


        // The user's score text always shows the running sum, which past the user's last step is
        // the final total.
        userScoreText.setText("" + getUserScoreSum(position));
        // Secondary progress is the total after this step and primary the total before it, so the
        // gap is what this step earned: 30 before and 50 after give progress 30 and secondary 50.
        // On the first page there is no earlier total, so only secondary is set.
        if (position > 0) {
            userScoreBar.setSecondaryProgress(getUserScoreSum(position));
            userScoreBar.setProgress(getUserScoreSum(position - 1));
        } else {
            userScoreBar.setSecondaryProgress(getUserScoreSum(position));
        }


        // A page past the rival's last step shows "?" where getRivalScoreSum would give the
        // rival's final total.
        if (position + 1 > getRivalStepCount()) {
            rivalScoreText.setText("?");
        } else {
            rivalScoreText.setText("" + getRivalScoreSum(position));
        }

        if (position > 0) {
            rivalScoreBar.setSecondaryProgress(getRivalScoreSum(position));
            rivalScoreBar.setProgress(getRivalScoreSum(position - 1));
        } else {
            rivalScoreBar.setSecondaryProgress(getRivalScoreSum(position));
        }


        // Either time is 0 when that side has no entry for the step.
        userProgressBar.updateProgress(getUserAnswerTime(position), getRivalAnswerTime(position));

        // Returns before touching question views when there is no question for this step; avatars
        // and scores stay bound.
        if (playScript.questions == null || playScript.questions.get(position) == null) {
            return;
        }

        QuestionModel question = playScript.questions.get(position);
        if (question.getQuestionNameEncrypt() != null) {
            questionName.setText(question.getQuestionNameEncrypt());
        }
        // Types 1 and 2 use the option grid over an image or audio view; any other type is handled
        // as text only.
        if (question.type == 1 || question.type == 2) {
            //picture or audio
            imageQuestionLayout.setVisibility(View.VISIBLE);
            textOptionsLayout.setVisibility(View.GONE);
            if (question.type == 1) {
                questionImage.setVisibility(View.VISIBLE);
                questionMusic.setVisibility(View.GONE);
                // A cached thumbnail for the built URL is shown at once; otherwise the activity's
                // loadImage fetches the same URL into the view. A null or empty name leaves the
                // image view untouched.
                String path = question.questionPicName;
                if (path != null && !path.equals("")) {
                    ThumbnailResult thumbnailResult = BitmapUtils.loadCachedImageForAnySize(context, BitmapUtils.buildThumbnailUrl(context, question.questionPicName));
                    Bitmap bitmap = null;
                    if (thumbnailResult != null) {
                        bitmap = thumbnailResult.getBitmap();
                    }
                    if (bitmap != null) {
                        questionImage.setImageBitmap(bitmap);
                    } else {
                        ((QuizUpBaseActivity) context).loadImage(questionImage, BitmapUtils.buildThumbnailUrl(context, question.questionPicName));
                    }
                }
            } else {
                questionImage.setVisibility(View.GONE);
                questionMusic.setVisibility(View.VISIBLE);

            }
            // All four options start from black text with no markers before this step's marks are
            // applied.
            for (int i = 0; i < 4; i++) {
                imageOptionViews[i].setTextColor(context.getResources().getColor(android.R.color.black));
                imageOptionViews[i].setCompoundDrawables(null, null, null, null);
            }

            // Both indicators start hidden and are shown below only for a wrong pick.
            userScoreBar.hideIndicator();
            rivalScoreBar.hideIndicator();


            // At most four answers fill the four views; with fewer answers the remaining views
            // keep their layout text.
            int maxOption = question.answerArray.length <= 4 ? question.answerArray.length : 4;
            for (int i = 0; i < maxOption; ++i) {
                imageOptionViews[i].setText(question.answerArray[i]);
            }

            // The correct option is colored when no game rules are stored or when
            // displayCorrectAnswer is 1; answerSeq indexes the views directly, so it must be 0 to
            // 3.
            if (AppPrefs.getGameRules(context) != null) {
                if (AppPrefs.getGameRules(context).displayCorrectAnswer == 1) {
                    imageOptionViews[question.answerSeq].setTextColor(context.getResources().getColor(R.color.snap_right_answer));
                }
            } else {
                imageOptionViews[question.answerSeq].setTextColor(context.getResources().getColor(R.color.snap_right_answer));
            }

            // -1 means no mark; an in-range step without an entry gives 0 and marks the first
            // option.
            int userChoose = getUserChooseSeq(position);
            int rivalChoose = getRivalChooseSeq(position);


            // The user's pick gets firstOptionIcon on the left and thirdOptionIcon on the right; a
            // wrong pick replaces its text color and shows the user's indicator, while a correct
            // pick keeps the correct-answer color.
            if (userChoose != -1) {
                imageOptionViews[userChoose].setCompoundDrawables(firstOptionIcon, null,
                        thirdOptionIcon, null);
                if (userChoose != question.answerSeq) {
                    imageOptionViews[userChoose].setTextColor(context.getResources().getColor(R.color.snap_user_choose));
                    userScoreBar.showIndicator();
                }
            }

            // Handled after the user so a shared option ends with firstOptionIcon left and
            // secondOptionIcon right, while a rival-only pick gets thirdOptionIcon left and
            // secondOptionIcon right; the left slot thus follows the user and the right slot the
            // rival.
            if (rivalChoose != -1) {
                if (userChoose == rivalChoose) {
                    imageOptionViews[rivalChoose].setCompoundDrawables(firstOptionIcon, null,
                            secondOptionIcon, null);
                } else {
                    imageOptionViews[rivalChoose].setCompoundDrawables(thirdOptionIcon, null,
                            secondOptionIcon, null);
                }
                if (rivalChoose != question.answerSeq) {
                    imageOptionViews[rivalChoose].setTextColor(context.getResources().getColor(R.color.snap_user_choose));
                    rivalScoreBar.showIndicator();
                }
            }

        } else {
            //text only
            textOptionsLayout.setVisibility(View.VISIBLE);
            // Text questions hide the option grid and both media views.
            imageQuestionLayout.setVisibility(View.GONE);
            questionImage.setVisibility(View.GONE);
            questionMusic.setVisibility(View.GONE);

            // Same reset as the image options: black text and no markers before marking.
            for (int i = 0; i < 4; i++) {
                textOptionViews[i].setTextColor(context.getResources().getColor(android.R.color.black));
                textOptionViews[i].setCompoundDrawables(null, null, null, null);
            }

            int maxOption = question.answerArray.length <= 4 ? question.answerArray.length : 4;
            for (int i = 0; i < maxOption; ++i) {
                textOptionViews[i].setText(question.answerArray[i]);
            }


            // Same correct-answer rule as the image branch, with answerSeq indexing the text
            // views.
            if (AppPrefs.getGameRules(context) != null) {
                if (AppPrefs.getGameRules(context).displayCorrectAnswer == 1) {
                    textOptionViews[question.answerSeq].setTextColor(context.getResources().getColor(R.color.snap_right_answer));
                }
            } else {
                textOptionViews[question.answerSeq].setTextColor(context.getResources().getColor(R.color.snap_right_answer));
            }


            // Marks follow the image-branch rules: left slot for the user, right slot for the
            // rival, and each wrong pick recolored with its side's indicator shown.
            int userChoose = getUserChooseSeq(position);
            int rivalChoose = getRivalChooseSeq(position);

            if (userChoose != -1) {
                textOptionViews[userChoose].setCompoundDrawables(firstOptionIcon, null,
                        thirdOptionIcon, null);
                if (userChoose != question.answerSeq) {
                    textOptionViews[userChoose].setTextColor(context.getResources().getColor(R.color.snap_user_choose));
                    userScoreBar.showIndicator();
                }
            }

            if (rivalChoose != -1) {
                if (userChoose == rivalChoose) {
                    textOptionViews[rivalChoose].setCompoundDrawables(firstOptionIcon, null,
                            secondOptionIcon, null);
                } else {
                    textOptionViews[rivalChoose].setCompoundDrawables(thirdOptionIcon, null,
                            secondOptionIcon, null);
                }
                if (rivalChoose != question.answerSeq) {
                    textOptionViews[rivalChoose].setTextColor(context.getResources().getColor(R.color.snap_user_choose));
                    rivalScoreBar.showIndicator();
                }
            }
        }
    }

    /**
     * Binds the card with the same players, scores and options as the snapshot; options get no
     * colors or marker icons here, and wrong picks show only through the score bar indicators.
     */
    private void bindSecondPage(int position) {

        // New bars per page, as in bindFirstPage.
        userScoreBar2 = new CountDownScoreBar(context, 160);
        userScoreBarContainer2.addView(userScoreBar2);
        rivalScoreBar2 = new CountDownScoreBar(context, 160);
        rivalScoreBarContainer2.addView(rivalScoreBar2);

        View view = pageTwoLayout;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 3 / 4, context.getResources().getDisplayMetrics().heightPixels * 3 / 4);
        // Same three-quarter sizing as the snapshot, applied to the card layout.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);


        UserInfo userInfo = AppPrefs.getMyUser(context);
        if (userInfo != null) {
            ((QuizUpBaseActivity) context).loadImageResized(userAvatar2, BitmapUtils.getFullUrl(userInfo.getAvatar().pickey), 160);
            userName2.setText(userInfo.nickName);
            userLevel2.setText(userInfo.levelTitle);
            // Set only when a user is stored; the invite text embeds the user's nickname.
            shareText.setText("下载“趣博士”加我（" + userInfo.nickName + "）好友，和我PK吧！");
        }
        // No placeholder is set when the rival user is missing, unlike the snapshot.
        if (playScript != null && playScript.rivalUser != null) {
            ((QuizUpBaseActivity) context).loadImageResized(rivalAvatar2, BitmapUtils.getFullUrl(playScript.rivalUser.getAvatar().pickey), 160);
            rivalName2.setText(playScript.rivalUser.getNickName());
            rivalLevel2.setText(playScript.rivalUser.levelTitle);
        }

        userScoreText2.setText("" + getUserScoreSum(position));


        // Same before and after split as the snapshot: primary is the total through the previous
        // step, secondary the total through this one.
        if (position > 0) {
            userScoreBar2.setSecondaryProgress(getUserScoreSum(position));
            userScoreBar2.setProgress(getUserScoreSum(position - 1));
        } else {
            userScoreBar2.setSecondaryProgress(getUserScoreSum(position));
        }


        // Unlike the snapshot, the rival's sum is shown even past the rival's last step, where it
        // equals the final total.
        rivalScoreText2.setText("" + getRivalScoreSum(position));

        if (position > 0) {
            rivalScoreBar2.setSecondaryProgress(getRivalScoreSum(position));
            rivalScoreBar2.setProgress(getRivalScoreSum(position - 1));
        } else {
            rivalScoreBar2.setSecondaryProgress(getRivalScoreSum(position));
        }

        // nickTipText is shown only when this step's question carries a non-empty nickName, which
        // is formatted into create_question_win_tip.
        if (playScript.questions == null || playScript.questions.get(position) == null || TextUtils.isEmpty(playScript.questions.get(position).nickName)) {
            nickTipText.setVisibility(View.GONE);
        } else {
            nickTipText.setVisibility(View.VISIBLE);
            String tip = context.getString(R.string.create_question_win_tip, playScript.questions.get(position).nickName);
            nickTipText.setText(tip);

        }

        // Without a question the card's question views keep their inflated content.
        if (playScript.questions == null || playScript.questions.get(position) == null) {
            return;
        }

        QuestionModel question = playScript.questions.get(position);
        if (question.getQuestionNameEncrypt() != null) {
            questionName2.setText(question.getQuestionNameEncrypt());

            // The tip is only set inside the name check, so a question with a null name leaves
            // questionTip2 in its layout state.
            if (!TextUtils.isEmpty(tipText)) {
                questionTip2.setVisibility(View.VISIBLE);
                questionTip2.setText(tipText);
            } else {
                questionTip2.setVisibility(View.GONE);
            }
        }
        // Same type split as the snapshot: 1 shows the image, 2 the audio view.
        if (question.type == 1 || question.type == 2) {
            //picture or audio
            imageQuestionLayout2.setVisibility(View.VISIBLE);
            textOptionsLayout2.setVisibility(View.GONE);
            if (question.type == 1) {
                questionImage2.setVisibility(View.VISIBLE);
                questionMusic2.setVisibility(View.GONE);
                String path = question.questionPicName;
                // Cached thumbnail first, then the activity's loader, as on the snapshot.
                if (path != null && !path.equals("")) {
                    ThumbnailResult thumbnailResult = BitmapUtils.loadCachedImageForAnySize(context, BitmapUtils.buildThumbnailUrl(context, question.questionPicName));
                    Bitmap bitmap = null;
                    if (thumbnailResult != null) {
                        bitmap = thumbnailResult.getBitmap();
                    }
                    if (bitmap != null) {
                        questionImage2.setImageBitmap(bitmap);
                    } else {
                        ((QuizUpBaseActivity) context).loadImage(questionImage2, BitmapUtils.buildThumbnailUrl(context, question.questionPicName));
                    }
                }
            } else {
                questionImage2.setVisibility(View.GONE);
                questionMusic2.setVisibility(View.VISIBLE);
            }

            // Indicators are hidden first and shown only for a side whose pick differs from
            // answerSeq.
            userScoreBar2.hideIndicator();
            rivalScoreBar2.hideIndicator();

            // Up to four answers fill the card's option views; extra answers are ignored.
            int maxOption = question.answerArray.length <= 4 ? question.answerArray.length : 4;
            for (int i = 0; i < maxOption; ++i) {
                imageOptionViews2[i].setText(question.answerArray[i]);
            }

            int userChoose = getUserChooseSeq(position);
            int rivalChoose = getRivalChooseSeq(position);

            // A pick of -1 leaves the indicator hidden; only a real, wrong pick shows it.
            if (userChoose != -1) {
                if (userChoose != question.answerSeq) {
                    userScoreBar2.showIndicator();
                }
            }

            if (rivalChoose != -1) {
                if (rivalChoose != question.answerSeq) {
                    rivalScoreBar2.showIndicator();
                }
            }
        } else {
            //text only
            textOptionsLayout2.setVisibility(View.VISIBLE);
            imageQuestionLayout2.setVisibility(View.GONE);
            questionImage2.setVisibility(View.GONE);
            questionMusic2.setVisibility(View.GONE);

            // Text questions fill at most four text option views, the rest keeping their layout
            // text.
            int maxOption = question.answerArray.length <= 4 ? question.answerArray.length : 4;
            for (int i = 0; i < maxOption; ++i) {
                textOptionViews2[i].setText(question.answerArray[i]);
            }

            // Indicator rules match the image branch: shown only for a recorded pick that differs
            // from answerSeq.
            int userChoose = getUserChooseSeq(position);
            int rivalChoose = getRivalChooseSeq(position);

            if (userChoose != -1) {
                if (userChoose != question.answerSeq) {
                    userScoreBar2.showIndicator();
                }
            }

            if (rivalChoose != -1) {
                if (rivalChoose != question.answerSeq) {
                    rivalScoreBar2.showIndicator();
                }
            }
        }

    }
}
