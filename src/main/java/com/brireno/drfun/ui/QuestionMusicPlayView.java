/*
 * Draws a voice-post tile: a centred background, a play/pause icon, a circular avatar that spins
 * while playing, a voice wave image and a duration label. onMeasure derives every child size from
 * the view's height, which is itself 10/21 of the offered width. onLayout then places the children
 * using the background's measured size and the ratio fields. startVoiceAnimation and
 * stopVoiceAnimation switch between the playing and idle looks, and the idle flag keeps start from
 * running twice in a row. setFeedInfo loads the avatar and sets the spin period and duration text
 * from the feed's question info.
 */
package com.brireno.drfun.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.facebook.drawee.generic.RoundingParams;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DeviceHelper;

import java.util.Random;

public class QuestionMusicPlayView extends ViewGroup {

    private AnimationDrawable voiceDrawable;

    private NewFriendFeedInfo feedInfo;

    private final ImageView backgroundImage;

    private final ImageView iconImage;

    private final QuizUpImageView avatarImage;

    private final ImageView voiceImage;

    private final TextView durationText;

    private final Animation rotateAnimation;

    /**
     * Ratio of height to width for the whole view; a width of 1050 gives a height of 500.
     */
    double widthRatio = 10.0 / 21;
    /**
     * iconRatio and iconOffsetRatio give the icon's height and width as fractions of the view
     * height; the size ratios below are fractions of that height too, while the top and left
     * ratios are applied by onLayout to the background's measured height.
     */
    double iconRatio =  0.3;
    double iconOffsetRatio = 0.2;
    double iconTopRatio = 0.29333333333333333;
    double iconLeftRatio = 0.3333333333333333;
    double voiceTopRatio = 0.8;
    double voiceLeftRatio = 0.13333333333333333;
    double voiceSizeRatio = 0.14;
    double voiceWidthRatio = 0.9;
    double durationHeightRatio = 0.14;
    double durationWidthRatio = 0.18;
    double avatarSizeRatio = 0.5866666666666667;
    double avatarOffsetRatio = 0.1;

    @SuppressLint("NewApi") public QuestionMusicPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundImage = new ImageView(context);
        backgroundImage.setImageResource(R.drawable.img_bg_feed_content_voice);

        iconImage = new ImageView(context);
        iconImage.setImageResource(R.drawable.icon_item_video_play);

        avatarImage = new QuizUpImageView(context);
        // Round-as-circle takes over from the corner radius, so the avatar is drawn as a circle.
        RoundingParams params = RoundingParams.fromCornersRadius(100);
        params.setRoundAsCircle(true);
        avatarImage.getHierarchy().setRoundingParams(params);

        voiceImage = new ImageView(context);
        voiceImage.setImageResource(R.drawable.icon_post_message_voice);

        durationText = new TextView(context);
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        durationText.setTextColor(getResources().getColor(R.color.play_props_text, null));

        addView(backgroundImage);
        addView(iconImage);
        addView(avatarImage);
        addView(voiceImage);
        addView(durationText);

        // The same Animation object is reused for every spin; setFeedInfo changes its duration.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.spin_loop);
        idle = true;

    }


    public void showIdle() {
        iconImage.setImageResource(R.drawable.icon_item_video_play);
        avatarImage.clearAnimation();
        voiceImage.setImageResource(R.drawable.icon_post_message_voice);

        if (!idle) {
            avatarImage.clearAnimation();
            idle = true;
        }

    }
    /**
     * True while the idle look is shown; only startVoiceAnimation sets it to false.
     */
    private boolean idle = true;

    public void startVoiceAnimation() {
        // Does nothing while already playing, so repeated calls do not restart the spin or the
        // wave animation.
        if (idle) {
            iconImage.setImageResource(R.drawable.icon_item_video_pause);
            avatarImage.startAnimation(rotateAnimation);

            voiceImage.setImageResource(R.drawable.anim_list_music);
            // The wave resource is read back as an AnimationDrawable and is started unless it is
            // already running.
            voiceDrawable = (AnimationDrawable) voiceImage.getDrawable();

            if (voiceDrawable != null) {
                if (!voiceDrawable.isRunning()) {
                    voiceDrawable.start();
                }
            }

            idle = false;
        }

    }

    public void stopVoiceAnimation() {
        iconImage.setImageResource(R.drawable.icon_item_video_play);
        // voiceDrawable is set only by a start call, so before the first start the voice image is
        // left alone; after that it stays set, and every stop restores the still voice image.
        if (voiceDrawable != null) {
            voiceDrawable.stop();
            voiceImage.setImageResource(R.drawable.icon_post_message_voice);
        }
        avatarImage.clearAnimation();
        idle = true;
    }

    public NewFriendFeedInfo getFeedInfo()
    {
        return feedInfo;
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b)
    {

        int w = r - l;
        int h = b - t;

        // When the view is laid out at its measured size, the background matches w and h, so the
        // centring offsets below are 0.
        int borderWidth = backgroundImage.getMeasuredWidth();
        int borderHeight = backgroundImage.getMeasuredHeight();

        backgroundImage.layout((w - borderWidth) / 2, (h - borderHeight) / 2, (w - borderWidth) / 2 + borderWidth,
                (h - borderHeight) / 2 + borderHeight);

        int iconWidth = iconImage.getMeasuredWidth();
        int iconHeight = iconImage.getMeasuredHeight();

        // Top and left offsets are fractions of the background height, not its width, plus the
        // background's offset. Example with a 1050x500 background: icon top is 500 * 0.2933 = 146
        // and left is 500 * 0.3333 = 166.
        int iconTop = (int) (borderHeight * iconTopRatio);
        iconTop += (h - borderHeight) / 2;

        int iconLeft = (int) (borderHeight * iconLeftRatio);
        iconLeft += (w - borderWidth) / 2;
        iconImage.layout(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight);

        int avatarSize = avatarImage.getMeasuredHeight();

        // Example at 1050x500: the avatar size is 293, left is 1050 + 0 - 293 + 50 = 807, and top
        // is (500 - 293) / 2 = 103.
        int avatarLeft = w + (w - borderWidth) / 2 - avatarSize + (int) (h * avatarOffsetRatio);
        int avatarTop = (h - avatarSize) / 2 + (h - borderHeight) / 2;

        avatarImage.layout(avatarLeft, avatarTop, avatarLeft + avatarSize, avatarTop + avatarSize);

        int voiceWidth = voiceImage.getMeasuredWidth();
        int voiceHeight = voiceImage.getMeasuredHeight();

        // Example at a background height of 500: the voice image sits at top 400 and left 66, and
        // the duration label starts 5 dp to its right with the same top.
        int voiceTop = (int) (borderHeight * voiceTopRatio);
        voiceTop +=(h - borderHeight) / 2;

        int voiceLeft = (int) (borderHeight * voiceLeftRatio);
        voiceLeft += (w - borderWidth) / 2;

        voiceImage.layout(voiceLeft, voiceTop, voiceLeft + voiceWidth, voiceTop + voiceHeight);

        int durationWidth = durationText.getMeasuredWidth();
        int durationHeight = durationText.getMeasuredHeight();
        int durationLeft = voiceLeft + voiceWidth + DeviceHelper.dpToPx(getContext(), 5.0F);

        durationText.layout(durationLeft, voiceTop, durationLeft + durationWidth, voiceTop + durationHeight);
    }

    @Override protected void onMeasure(int w, int h)
    {
        // This first call sets a provisional size; the second call below replaces it with the
        // exact derived height.
        super.onMeasure(w, h);

        int width = MeasureSpec.getSize(w);
        int height = (int) (width * widthRatio);
        int measureHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        int measureWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        backgroundImage.measure(measureWidthSpec, measureHeightSpec);
        super.onMeasure(w, measureHeightSpec);

        // Every remaining size is a fraction of that height; at 500 the icon is 100 wide and 150
        // high, the avatar 293 square, the voice image 450x70 and the duration label 90x70.
        int iconHeight = (int) (height * iconRatio);
        int iconWidth = (int) (height * iconOffsetRatio);
        int iconWidthSpec = MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY);
        int iconHeightSpec = MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY);
        iconImage.measure(iconWidthSpec, iconHeightSpec);

        int avatarSize = (int) (height * avatarSizeRatio);
        int avatarWidthSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        int avatarHeightSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        avatarImage.measure(avatarWidthSpec, avatarHeightSpec);

        int voiceWidth = (int) (height * voiceWidthRatio);
        int voiceHeight = (int) (height * voiceSizeRatio);
        int voiceWidthSpec = MeasureSpec.makeMeasureSpec(voiceWidth, MeasureSpec.EXACTLY);
        int voiceHeightSpec = MeasureSpec.makeMeasureSpec(voiceHeight, MeasureSpec.EXACTLY);

        voiceImage.measure(voiceWidthSpec, voiceHeightSpec);

        int durationWidth = (int) (height * durationWidthRatio);
        int durationHeight = (int) (height * durationHeightRatio);
        int durationWidthSpec = MeasureSpec.makeMeasureSpec(durationWidth, MeasureSpec.EXACTLY);
        int durationHeightSpec = MeasureSpec.makeMeasureSpec(durationHeight, MeasureSpec.EXACTLY);

        durationText.measure(durationWidthSpec, durationHeightSpec);
    }

    public void setFeedInfo(NewFriendFeedInfo feedInfo)
    {
        this.feedInfo = feedInfo;
        if (feedInfo != null) {
            // Expects the user and its avatar to be present whenever feedInfo is not null.
            FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(feedInfo.getUser().avatar.pickey), avatarImage);

            if (this.feedInfo.getQuestionInfo() != null) {
                if (this.feedInfo.getQuestionInfo().duration != 0) {
                    // duration is in seconds and becomes the spin period in milliseconds.
                    rotateAnimation.setDuration(this.feedInfo.getQuestionInfo().duration * 1000L);
                } else {
                    // 没有时长时随机取5到10秒
                    int duration = new Random().nextInt(10);
                    // nextInt(10) gives 0..9, and % 6 folds 6..9 onto 0..3, so the period is 5 to
                    // 10 seconds, with 5 to 8 twice as likely as 9 or 10. Example: 7 gives 1, so 6
                    // seconds.
                    duration = (duration % 6) + 5;
                    rotateAnimation.setDuration(duration * 1000L);
                }
                // The label shows the stored duration even when it is 0, not the random period.
                durationText.setText(this.feedInfo.getQuestionInfo().duration + "″");
            }

        } else {
            // With no feed info a bundled avatar image is shown, and the period and label stay
            // unchanged.
            FrescoImageLoader.loadResourceImage(R.mipmap.ic_music_avatar, avatarImage);
        }
    }

}
