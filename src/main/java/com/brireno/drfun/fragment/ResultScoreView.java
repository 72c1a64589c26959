/*
 * Shows a result's score breakdown from an inflated layout. bindResult writes the user's score
 * parts, each with a plus sign, then the total and the rival score. updateState hides the rival
 * row for level -1. playAnimations starts an animation on the game score row that keeps its end
 * state, and clearAnimations stops it.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.PlayUploadResultInfo;

/**
 * Score rows of a result: game score, win and completion awards, the reward multiple, the total,
 * and the rival's score.
 */
public class ResultScoreView extends LinearLayout {

    private Context context;
    private View gameScoreLayout;
    private TextView gameScoreText;
    private TextView winAwardText;
    private TextView completeAwardText;
    private View powerUpLayout;
    private TextView powerUpText;
    private TextView totalScoreText;
    private View opponentScoreLayout;
    private TextView opponentScoreText;
    private Animation animation;

    public ResultScoreView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.play_result_score_view, this);
        initViews();
    }

    private void initViews() {
        gameScoreLayout = this.findViewById(R.id.play_result_lyt_mine_game_score);
        gameScoreText = (TextView) this.findViewById(R.id.play_result_tv_game_score_value);
        winAwardText = (TextView) this.findViewById(R.id.play_result_tv_win_award_value);
        completeAwardText = (TextView) this.findViewById(R.id.play_result_tv_complete_award_value);
        powerUpLayout = this.findViewById(R.id.play_result_lyt_power_up);
        powerUpText = (TextView) this.findViewById(R.id.play_result_tv_power_up_value);
        totalScoreText = (TextView) this.findViewById(R.id.play_result_tv_total_score_value);
        opponentScoreLayout = this.findViewById(R.id.play_result_lyt_opponent_total_score);
        opponentScoreText = (TextView) this.findViewById(R.id.play_result_tv_opponent_total_score_value);
        animation = AnimationUtils.loadAnimation(context, R.anim.bg_left_right);
        // setFillAfter keeps the game score row where the animation ends instead of letting it
        // snap back.
        animation.setFillAfter(true);
    }

    /**
     * The multiple row shows only when the rate is above 1 (after an ad reward).
     */
    public void bindResult(PlayUploadResultInfo playResult) {
        // A score is required: a null ScoreModel throws NullPointerException on the next line.
        PlayUploadResultInfo.ScoreModel score = playResult.getUserCurrentScore();
        gameScoreText.setText("+" + score.questionScore);
        winAwardText.setText("+" + score.winScore);
        completeAwardText.setText("+" + score.completeScore);
        // A rate of exactly 1 hides the row, while any higher rate shows it with an "x" prefix.
        if (score.rate > 1) {
            powerUpText.setText("x" + score.rate);
            powerUpLayout.setVisibility(View.VISIBLE);
        } else {
            powerUpLayout.setVisibility(View.GONE);
        }
        totalScoreText.setText(String.valueOf(score.score));
        // The rival score is always written. Only updateState decides whether its row is visible,
        // so bindResult and updateState can be called in either order.
        opponentScoreText.setText(String.valueOf(playResult.rivalScore));
    }

    /**
     * Level -1 (a competition) has no rival score.
     */
    public void updateState(int resultLevel) {
        opponentScoreLayout.setVisibility(resultLevel == -1 ? View.GONE : View.VISIBLE);
    }

    public void playAnimations() {
        // The same Animation object is reused, so each call restarts it on the game score row.
        gameScoreLayout.startAnimation(animation);
    }

    public void clearAnimations() {
        gameScoreLayout.clearAnimation();
    }
}
