/*
 * Shows the top bar of a match: both players' avatars, crowns, gender icons, nicknames, levels and
 * scores, with a countdown bar. The layout is inflated once into a single child that is stretched
 * to this view's full measured size. Callers fill it through setPlayers and the score setters. The
 * start, pause, reset and time methods pass the countdown straight through to the
 * CountDownProgressBar.
 */
package com.brireno.drfun.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.PlayerActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.CountDownProgressBar;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;

public class PlayTopTitleView extends ViewGroup {

    private LinearLayout contentLayout;
    private View opponentHeader;
    private View selfContainer;
    private RoundedImageView selfAvatar;
    private QuizUpImageView selfCrown;
    private ImageView selfGenderIcon;
    private TextView selfNickname;
    private TextView selfScore;
    private UserLevelView selfLevelView;
    private CountDownProgressBar countDownBar;
    private View selfHeader;
    private View opponentContainer;
    private RoundedImageView opponentAvatar;
    private QuizUpImageView opponentCrown;
    private ImageView opponentGenderIcon;
    private TextView opponentNickname;
    private TextView opponentScore;
    private UserLevelView opponentLevelView;
    /**
     * Kept from construction so setPlayers can check whether images can be loaded through
     * PlayerActivity.
     */
    private Context context;

    public void resetCountDown() {
        countDownBar.reset();
    }

    /**
     * Chooses the placeholder opponent in setPlayers; stays 0 when the view is built from XML
     * attributes.
     */
    private int mode;

    public PlayTopTitleView(Context context, int mode) {
        super(context);
        // Set before initViews, though only setPlayers reads it.
        this.mode = mode;
        initViews(context);
    }

    public PlayTopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent for its layout params but not attached; the addView at
        // the end makes it the only child.
        contentLayout = (LinearLayout) inflater.inflate(
                R.layout.play_layout_top_title, this, false);
        opponentHeader = contentLayout.findViewById(R.id.opponent_header);

        selfContainer = contentLayout.findViewById(R.id.layout_self_container);
        selfAvatar = (RoundedImageView) contentLayout.findViewById(R.id.image_self_avatar);
        selfCrown = (QuizUpImageView) contentLayout.findViewById(R.id.image_self_crown);
        selfGenderIcon = (ImageView) contentLayout.findViewById(R.id.image_self_gender);
        selfNickname = (TextView) contentLayout.findViewById(R.id.text_self_nickname);
        selfScore = (TextView) contentLayout.findViewById(R.id.text_self_score);
        selfLevelView = (UserLevelView) contentLayout.findViewById(R.id.user_level_view_self);
        countDownBar = (CountDownProgressBar) contentLayout.findViewById(R.id.bar_reverse);
        selfHeader = contentLayout.findViewById(R.id.self_header);

        opponentContainer = contentLayout.findViewById(R.id.layout_opponent_container);
        opponentAvatar = (RoundedImageView) contentLayout.findViewById(R.id.image_opponent_avatar);
        opponentCrown = (QuizUpImageView) contentLayout.findViewById(R.id.image_opponent_crown);
        opponentGenderIcon = (ImageView) contentLayout.findViewById(R.id.image_opponent_gender);
        opponentNickname = (TextView) contentLayout.findViewById(R.id.text_opponent_nickname);
        opponentScore = (TextView) contentLayout.findViewById(R.id.text_opponent_score);
        opponentLevelView = (UserLevelView) contentLayout.findViewById(R.id.user_level_view_opponent);

        addView(contentLayout);
    }

    public void setPlayers(UserInfo self, UserInfo opponent) {
        String nickname = "";
        if (self != null) {
            // Avatar, crown and level are bound only when the context is a PlayerActivity; the
            // gender icon and nickname are set for any context.
            if (context instanceof PlayerActivity) {
                ((PlayerActivity) context).loadImageResized(selfAvatar, self.getAvatar().pickey, 320);
                ((PlayerActivity) context).loadImage(selfCrown, self.getAvatar().crownUrl);
                selfLevelView.bindUserInfo(self, 1);
            }
            // Any positive male value shows the male icon; zero or a negative value shows the
            // female icon.
            if (self.male > 0) {
                selfGenderIcon.setImageResource(R.drawable.icon_male_small);
            } else {
                selfGenderIcon.setImageResource(R.drawable.icon_female_small);
            }
            nickname = self.nickName;
            selfNickname.setText(nickname);
        }
        if (opponent != null) {
            if (context instanceof PlayerActivity) {
                ((PlayerActivity) context).loadImageResized(opponentAvatar, opponent.getAvatar().pickey, 320);
                ((PlayerActivity) context).loadImage(opponentCrown, opponent.getAvatar().crownUrl);
                opponentLevelView.bindUserInfo(opponent, 1);
            }
            if (opponent.male > 0) {
                opponentGenderIcon.setImageResource(R.drawable.icon_male_small);
            } else {
                opponentGenderIcon.setImageResource(R.drawable.icon_female_small);
            }
            nickname = opponent.nickName;
            opponentNickname.setText(nickname);
        } else {
            if (mode == 3) {
                opponentAvatar.setImageResource(R.drawable.profile_icon_random_bot);
                opponentNickname.setText(R.string.bot_player_name_random);
            } else if (mode == 4) {
                opponentAvatar.setImageResource(R.drawable.profile_icon_group_bot_bg);
                opponentNickname.setText(R.string.bot_player_name_group);
            } else if (mode == 0) {
                opponentNickname.setText(R.string.player_name_loading_replai);
            }
        }
    }

    /**
     * One Animation instance is started on all three views so they move together; the headers are
     * animated separately by animateHeaders.
     */
    public void animateSelfPanel(Animation animation) {
        selfContainer.startAnimation(animation);
        opponentContainer.startAnimation(animation);
        countDownBar.startAnimation(animation);
    }

    public void startCountDown() {
        countDownBar.start();
    }

    public void animateHeaders(Animation animation) {
        selfHeader.startAnimation(animation);
        opponentHeader.startAnimation(animation);
    }

    public void pauseCountDown() {
        countDownBar.pause();
    }

    public long getCurrentTime() {
        return countDownBar.getCurrentTime();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child fills the width and keeps its measured height, which onMeasure forced to the
        // full offered height.
        contentLayout.layout(0, 0, r - l, contentLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size; the content is then forced to exactly the
        // offered width and height, whatever the spec modes are.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidthSpec = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeightSpec = MeasureSpec.getSize(heightMeasureSpec);
        contentLayout.measure(
                MeasureSpec.makeMeasureSpec(maxWidthSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeightSpec, MeasureSpec.EXACTLY));
    }

    public void setOpponentScore(String score) {
        opponentScore.setText(score);
    }

    public void setOpponentScoreColor(int color) {
        opponentScore.setTextColor(color);
    }

    public void setSelfScore(String score) {
        selfScore.setText(score);
    }

    public void setSelfScoreColor(int color) {
        selfScore.setTextColor(color);
    }
}
