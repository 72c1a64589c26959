/*
 * Draws a voice-message card: a background image, a play/pause button, a circular avatar that
 * spins while playing, an animated sound icon and a time label. onMeasure fixes the card's height
 * from its width, sizes every child as a fraction of that height, and onLayout places the children
 * relative to the centred background. showIdle and startPlaying switch every child between its
 * idle and playing look, and a tap on the button moves the card to playing and posts a
 * MusicReplayEvent on the application event bus. setUser picks the avatar image from the user's
 * picture key, or a bundled image when there is none.
 */
package com.brireno.drfun.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.facebook.drawee.generic.RoundingParams;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.event.MusicReplayEvent;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DeviceHelper;

public class MusicPlayView extends ViewGroup implements View.OnClickListener {
    /**
     * Card height is width times 240/504; a 1080 px wide card gets (int) 514.28 = 514 px, the
     * height used in the examples below.
     */
    double heightRatio = 240.0 / 504.0;

    /**
     * Replay size and offsets are fractions of the card height, the left offset included, so the
     * button keeps its place as the card scales.
     */
    double replayHeightRatio = 0.3;
    double replayWidthRatio = 0.2;
    double replayTopRatio = 88.0 / 300.0;
    double replayLeftRatio = 168.0 / 504.0;

    /**
     * The sound icon's top sits at 240/300 of the background height; 0.8 * 514 gives 411 px.
     */
    double voiceTopRatio = 240.0 / 300.0;
    double voiceLeftRatio = 0.13333333333333333;

    double voiceHeightRatio = 42 / 300.0;
    double voiceWidthRatio = 0.9;

    /**
     * The time label is measured 0.14 * 514 = 71 px high and 0.18 * 514 = 92 px wide, so long text
     * has only that box.
     */
    double timeHeightRatio = 42 / 300.0;
    double timeWidthRatio = 0.18;

    /**
     * With a 514 px height the avatar is (int) 301.55 = 301 px square and is pushed right by (int)
     * 51.4 = 51 px.
     */
    double avatarSizeRatio = 176 / 300.0;
    double avatarOffsetRatio = 0.1;

    QuizUpImageView avatarImage;
    ImageView backgroundImage;
    ImageView replayImage;
    ImageView voiceImage;
    TextView timeText;

    private UserInfo user;
    /**
     * Stays null until startPlaying first runs, so showIdle before any play leaves the sound icon
     * as it is.
     */
    private AnimationDrawable voiceAnimation;

    private Animation spinAnimation;

    public MusicPlayView(Context context) {
        super(context);
        initViews(context);
    }

    public MusicPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @SuppressLint("NewApi")
    private void initViews(Context context) {
        // Children are added in this order, so later ones draw over earlier ones: the avatar,
        // sound icon and time label sit on top of the background.
        backgroundImage = new ImageView(context);
        backgroundImage.setImageResource(R.drawable.img_bg_feed_content_voice);

        replayImage = new ImageView(context);
        replayImage.setImageResource(R.drawable.icon_item_video_play);

        avatarImage = new QuizUpImageView(context);
        // setRoundAsCircle crops the avatar into a circle that fits its square bounds.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(100f);
        roundingParams.setRoundAsCircle(true);
        avatarImage.getHierarchy().setRoundingParams(roundingParams);

        voiceImage = new ImageView(context);
        voiceImage.setImageResource(R.drawable.icon_post_message_voice);

        timeText = new TextView(context);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        timeText.setTextColor(getResources().getColor(R.color.play_props_text, null));

        addView(backgroundImage);
        addView(replayImage);
        addView(avatarImage);
        addView(voiceImage);
        addView(timeText);
        // Loaded once and reused by every startPlaying call; clearAnimation in showIdle stops it.
        spinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.spin_loop);
        replayImage.setOnClickListener(this);
    }

    /**
     * Restores the play icon, stops the sound frames, stops the avatar spin and re-enables the
     * button, undoing each step of startPlaying.
     */
    public void showIdle() {
        replayImage.setImageResource(R.drawable.icon_item_video_play);
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceImage.setImageResource(R.drawable.icon_post_message_voice);
        }
        avatarImage.clearAnimation();
        setReplayImageViewEnable(true);
    }

    /**
     * Shows the pause icon, spins the avatar, runs the sound frames and disables the button so it
     * cannot be tapped again until showIdle runs.
     */
    public void startPlaying() {
        replayImage.setImageResource(R.drawable.icon_item_video_pause);
        avatarImage.startAnimation(spinAnimation);
        voiceImage.setImageResource(R.drawable.anim_list_music);
        // The cast throws ClassCastException if the anim_list_music resource does not inflate to
        // an AnimationDrawable.
        voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
        // The isRunning check keeps a repeat call from restarting the frames from the first one.
        if (voiceAnimation != null && !voiceAnimation.isRunning()) {
            voiceAnimation.start();
        }
        setReplayImageViewEnable(false);
    }

    /** This view never starts playing by itself, so there is no autoplay to turn off. */
    public void disableAutoPlay() {
    }

    public void play() {
        startPlaying();
    }

    public void stop() {
        showIdle();
    }

    public UserInfo getUser() {
        return user;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before the state change, and the event is posted after the card
        // already shows its playing state; this class plays no sound itself.
        if (v == replayImage) {
            replayImage.setEnabled(false);
            play();
            QuizUpApplication.getEventBus().post(new MusicReplayEvent());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The background is measured to the card's exact size, so its centring offsets are 0
        // whenever the card is laid out at its measured size.
        int width = r - l;
        int height = b - t;
        int imageWidth = backgroundImage.getMeasuredWidth();
        int imageHeight = backgroundImage.getMeasuredHeight();
        int imageLeft = (width - imageWidth) / 2;
        int imageTop = (height - imageHeight) / 2;
        backgroundImage.layout(imageLeft, imageTop, imageLeft + imageWidth, imageTop + imageHeight);

        int replayViewWidth = replayImage.getMeasuredWidth();
        int replayViewHeight = replayImage.getMeasuredHeight();
        // The top is a fraction of the background height plus the background's top offset; with
        // 514 px that is (int) 150.77 = 150 px.
        int replayViewTop = (int) (imageHeight * replayTopRatio) + (height - imageHeight) / 2;
        int replayViewLeft = (int) (imageHeight * replayLeftRatio) + (width - imageWidth) / 2;
        replayImage.layout(replayViewLeft, replayViewTop, replayViewLeft + replayViewWidth, replayViewTop
                + replayViewHeight);

        int avatarViewSize = avatarImage.getMeasuredHeight();
        // With width 1080, height 514 and a 301 px avatar: 1080 + 0 - 301 + 51 = 830, so the
        // circle's right edge runs 51 px past the card's right edge.
        int avatarViewLeft = width + (width - imageWidth) / 2 - avatarViewSize + (int) (height * avatarOffsetRatio);
        // (514 - 301) / 2 = 106, which centres the avatar vertically.
        int avatarViewTop = (height - avatarViewSize) / 2 + (height - imageHeight) / 2;
        avatarImage.layout(avatarViewLeft, avatarViewTop, avatarViewLeft + avatarViewSize, avatarViewTop
                + avatarViewSize);

        int voiceViewWidth = voiceImage.getMeasuredWidth();
        int voiceViewHeight = voiceImage.getMeasuredHeight();
        int voiceViewTop = (int) (imageHeight * voiceTopRatio) + (height - imageHeight) / 2;
        int voiceViewLeft = (int) (imageHeight * voiceLeftRatio) + (width - imageWidth) / 2;
        voiceImage.layout(voiceViewLeft, voiceViewTop, voiceViewLeft + voiceViewWidth, voiceViewTop + voiceViewHeight);

        int timeTextWidth = timeText.getMeasuredWidth();
        int timeTextHeight = timeText.getMeasuredHeight();
        // The label starts 5 dp right of the sound icon and shares its top edge.
        int timeTextLeft = voiceViewLeft + voiceViewWidth;
        timeTextLeft += DeviceHelper.dpToPx(getContext(), 5.0f);
        timeText.layout(timeTextLeft, voiceViewTop, timeTextLeft + timeTextWidth, voiceViewTop + timeTextHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first call records the caller's specs; the second, with an EXACTLY height spec,
        // makes the card's measured height the computed one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * heightRatio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        backgroundImage.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Every child gets EXACTLY specs from these products, so its own content never changes its
        // size; a 514 px card gives a 102 x 154 px button.
        int replayViewHeight = (int) (height * replayHeightRatio);
        int replayViewWidth = (int) (height * replayWidthRatio);
        replayImage.measure(MeasureSpec.makeMeasureSpec(replayViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(replayViewHeight, MeasureSpec.EXACTLY));

        int avatarViewSize = (int) (height * avatarSizeRatio);
        avatarImage.measure(MeasureSpec.makeMeasureSpec(avatarViewSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(avatarViewSize, MeasureSpec.EXACTLY));

        // The sound icon is 0.9 of the height wide, 462 px for a 514 px card, not a share of the
        // width.
        int voiceViewWidth = (int) (height * voiceWidthRatio);
        int voiceViewHeight = (int) (height * voiceHeightRatio);
        voiceImage.measure(MeasureSpec.makeMeasureSpec(voiceViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(voiceViewHeight, MeasureSpec.EXACTLY));

        int timeTextWidth = (int) (height * timeWidthRatio);
        int timeTextHeight = (int) (height * timeHeightRatio);
        timeText.measure(MeasureSpec.makeMeasureSpec(timeTextWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(timeTextHeight, MeasureSpec.EXACTLY));
    }

    public void setReplayImageViewEnable(boolean enable) {
        replayImage.setEnabled(enable);
    }

    public void setReplayImageViewVisibility(int visibility) {
        replayImage.clearAnimation();
    }

    /**
     * A null user, null avatar or empty picture key all fall back to the bundled ic_music_avatar
     * image; getUser then returns whatever was passed here, null included.
     */
    public void setUser(UserInfo user) {
        this.user = user;
        if (user != null && user.avatar != null && !TextUtils.isEmpty(user.avatar.pickey)) {
            FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(this.user.avatar.pickey), avatarImage);
        } else {
            FrescoImageLoader.loadResourceImage(R.mipmap.ic_music_avatar, avatarImage);
        }
    }
}
