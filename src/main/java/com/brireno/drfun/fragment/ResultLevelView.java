/*
 * Shows the player's level progress on the result screen. bindResult turns the current score into
 * a percentage for the progress bar, loads the small level image and fills in the points still
 * needed to level up. The left-right animation is loaded once at construction, and the timer
 * helpers act only when countDownTimer is non-null.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.ui.TextProgressBar;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;

public class ResultLevelView extends RelativeLayout {

    private Context context;
    private TextProgressBar progressBar;
    private QuizUpImageView levelImage;
    private TextView levelText;
    Animation animation;
    CountDownTimer countDownTimer;

    private PlayUploadResultInfo playResult;

    public ResultLevelView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fragment_level, this);
        initViews();
    }

    private void initViews() {
        progressBar = (TextProgressBar) this.findViewById(R.id.playscript_level_progress_bar);
        levelImage = (QuizUpImageView) this.findViewById(R.id.playscript_level_image);
        levelText = (TextView) this.findViewById(R.id.playscript_level_text);
        animation = AnimationUtils.loadAnimation(context, R.anim.bg_left_right);
        // Fill-after keeps the animated view in the animation's final state once it ends.
        animation.setFillAfter(true);
    }

    /**
     * Does nothing while countDownTimer is null, so it can be called before any timer exists.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setUpLevel(int upLevel) {
    }

    public void bindResult(PlayUploadResultInfo playResult) {
        this.playResult = playResult;
        // Integer percentage, with 0 for a zero total to avoid division by zero. Multiplying first
        // keeps precision: 30 of 120 gives 3000/120 = 25, and 1 of 3 gives 33.
        int progress = this.playResult.getUserCurrentScore().upLevelTotalScore == 0 ? 0 :
                ((100 * this.playResult.getUserCurrentScore().upLevelScore) / this.playResult.getUserCurrentScore().upLevelTotalScore);
        progressBar.setProgress(progress);
        // The image loads only with a non-empty pickey and is fitted to the view's current layout
        // height; otherwise the view keeps what it already showed.
        if (this.playResult.getUserCurrentScore().getLevelSmallImage() != null
                && !TextUtils.isEmpty(this.playResult.getUserCurrentScore().getLevelSmallImage().pickey)) {
            String url = this.playResult.getUserCurrentScore().getLevelSmallImage().pickey;
            FrescoImageLoader.loadImageAndFitSize(url, levelImage, levelImage.getLayoutParams().height, 0);
        }

        // needScore fills the placeholder in more_needed_score_to_up_level.
        levelText.setText(context.getString(R.string.more_needed_score_to_up_level, this.playResult.getUserCurrentScore().needScore));
    }

    public void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

}
