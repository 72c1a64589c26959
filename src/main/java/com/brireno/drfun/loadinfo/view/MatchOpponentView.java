/*
 * Builds, in code, the full-screen matchmaking overlay: a row of loading indicators on the left
 * edge, a round avatar area in the upper part of the screen with two swappable inner avatars, a
 * rim progress wheel and a love frame, and a tip line above a cancel button. The constructor
 * creates and adds every child. onMeasure sizes them as fractions of the available width. onLayout
 * places them from those measured sizes, so it depends on onMeasure having run first. Callers
 * drive the avatar and loading animations, swap the avatar images and toggle the two rim overlays.
 * A cancel tap posts a MatchCancelEvent on the app's event bus.
 */
package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event2.MatchCancelEvent;
import com.brireno.drfun.ui.ProgressWheel;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.RoundedImageView;
import com.squareup.otto.Bus;

/**
 * 匹配对手view
 */
public class MatchOpponentView extends ViewGroup implements View.OnClickListener {
    /**
     * Full-size circle. The rim wheel and the love frame are laid out with exactly these bounds,
     * so they overlay it.
     */
    private final RoundedImageView centerAvatarView;
    /**
     * The bottom and top avatars share one box, inset by rimWidth inside the center circle, so a
     * ring of the center avatar stays visible around them.
     */
    private final RoundedImageView bottomAvatarView;
    private final RoundedImageView topAvatarView;
    /**
     * The rim is drawn only through the rim settings: its bar width is zero and its contour is
     * transparent.
     */
    private final ProgressWheel avatarRimWheel;
    private final ImageView loveRimView;
    /**
     * Measured at 8/7 of the view width, so it runs past the right edge, and vertically centered
     * on the inner avatars.
     */
    private final MatchLeftLoadingView leftLoadingView;
    private final TextView cancelTv;
    private final TextView tipsTv;

    /**
     * The same value is the rim thickness, the inset of the inner avatars in onLayout and twice
     * the size shrink in onMeasure; changing it moves all three together.
     */
    private final int rimWidth = getResources().getDimensionPixelSize(R.dimen.avatar_rim_width);

    /**
     * Fetched once per instance; onClick posts the cancel event here.
     */
    private Bus bus = QuizUpApplication.getEventBus();

    public MatchOpponentView(Context context) {
        super(context);

        leftLoadingView = new MatchLeftLoadingView(context);
        // Added before every other child, so it is drawn beneath all of them.
        addView(leftLoadingView);

		centerAvatarView = new RoundedImageView(context);
        centerAvatarView.setCircle(true);
        FrescoImageLoader.loadResourceImage(R.drawable.header_7, centerAvatarView);

		topAvatarView = new RoundedImageView(context);
		topAvatarView.setCircle(true);
		FrescoImageLoader.loadAssetImage("default_avatar7.png", topAvatarView);

        bottomAvatarView = new RoundedImageView(context);
        bottomAvatarView.setCircle(true);
        FrescoImageLoader.loadAssetImage("default_avatar5.png", bottomAvatarView);


        avatarRimWheel = new ProgressWheel(context);
        avatarRimWheel.setBarWidth(0);
        avatarRimWheel.setContourColor(getResources().getColor(R.color.Transparent));
        avatarRimWheel.setRimColor(getResources().getColor(R.color.AppTheme));
        avatarRimWheel.setRimWidth(rimWidth);

        avatarRimWheel.setPaddingBottom(0);
        avatarRimWheel.setPaddingLeft(0);
        avatarRimWheel.setPaddingRight(0);
        avatarRimWheel.setPaddingTop(0);

        // These layout params are replaced in practice because onMeasure measures the wheel with
        // EXACTLY specs. Example: a 1080 px wide screen gives 1080 * 3 / 7 = 462 px.
        int roundWidth = getResources().getDisplayMetrics().widthPixels * 3 / 7;
        avatarRimWheel.setLayoutParams(new LayoutParams(roundWidth, roundWidth));
        // Hidden until a caller uses setLoadingAvatarRimVisibility.
        avatarRimWheel.setVisibility(View.INVISIBLE);

		loveRimView = new ImageView(context);
		loveRimView.setBackgroundResource(R.drawable.loading_love_icon);

        cancelTv = new TextView(context);
        cancelTv.setBackgroundResource(R.drawable.common_btn_style6);
        cancelTv.setPadding(getResources().getDimensionPixelSize(R.dimen.ten_little_padding), getResources().getDimensionPixelSize(R.dimen.bottom_top_padding),
                getResources().getDimensionPixelSize(R.dimen.ten_little_padding), getResources().getDimensionPixelSize(R.dimen.bottom_top_padding));
        cancelTv.setText(getResources().getString(R.string.cancel));
        cancelTv.setTextColor(getResources().getColor(R.color.White));
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_big));
        cancelTv.setGravity(Gravity.CENTER);
        // Routes taps to onClick below, which acts only when the tapped view is cancelTv.
        cancelTv.setOnClickListener(this);


        tipsTv = new TextView(context);
        tipsTv.setGravity(Gravity.CENTER);
        tipsTv.setText(getResources().getString(R.string.opponent_randomly));
        tipsTv.setTextColor(getResources().getColor(R.color.AppTheme));
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_middle));

        setBackgroundColor(getResources().getColor(R.color.BlackTransparent));


        // Order of addView is the drawing order. The top avatar is added after the bottom one, so
        // it covers it when both are opaque. The rim wheel and the love frame come after the
        // avatars, so they draw over them.
        addView(centerAvatarView);
        addView(bottomAvatarView);
        addView(topAvatarView);
        addView(avatarRimWheel);
        addView(loveRimView);
        addView(tipsTv);
        addView(cancelTv);

    }

    public void startBottomAvatarAnimation(Animation animation) {
        bottomAvatarView.startAnimation(animation);
    }

    public void startTopAvatarAnimation(Animation animation) {
        topAvatarView.startAnimation(animation);
    }
    public void startLeftLoadingAnimation(Animation animation) {
        leftLoadingView.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelTv) {
            // Disabled before posting so that a second tap cannot post a second MatchCancelEvent.
            // Only setMatchCancelEnable(true) brings the button back.
            setMatchCancelEnable(false);
            bus.post(new MatchCancelEvent());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: a 1080 x 1920 view with a 462 px center avatar gives left = 309 and top = (1920
        // - 462) / 4 = 364, which keeps the avatar in the upper part of the screen.
        int viewWidth = r - l;
        int viewHeight = b - t;

        int roundWidth = centerAvatarView.getMeasuredWidth();
        int left = (viewWidth - roundWidth) / 2;
        int top = (viewHeight - roundWidth) / 4;
        centerAvatarView.layout(left, top, left + roundWidth, top + roundWidth);
        avatarRimWheel.layout(left, top, left + roundWidth, top + roundWidth);
		loveRimView.layout(left, top, left + roundWidth, top + roundWidth);

        int bottomRoundWidth = bottomAvatarView.getMeasuredWidth();
        // The inner size is avatarWidth - 2 * rimWidth, so insetting by rimWidth centers it. With
        // rimWidth 12, the box is 438 px at (321, 376).
        bottomAvatarView.layout(left + rimWidth, top + rimWidth, left + bottomRoundWidth + rimWidth, top + bottomRoundWidth + rimWidth);
        topAvatarView.layout(left + rimWidth, top + rimWidth, left + bottomRoundWidth + rimWidth, top + bottomRoundWidth + rimWidth);

        int leftLoadingW = leftLoadingView.getMeasuredWidth();
        int leftLoadingH = leftLoadingView.getMeasuredHeight();
        left = 0;
        // Aligns the loading row's vertical center with the inner avatars' center. With the
        // numbers above and a 100 px row, top = 376 + (438 - 100) / 2 = 545.
        top = (top + rimWidth + (bottomRoundWidth - leftLoadingH) / 2);

        leftLoadingView.layout(left, top, left + leftLoadingW, top + leftLoadingH);

        int cancelTvW = cancelTv.getMeasuredWidth();
        int cancelTvH = cancelTv.getMeasuredHeight();

        left = (viewWidth - cancelTvW) / 2;
        // Horizontally centered, with its bottom edge one load_fail_view_top gap above the bottom
        // of the view.
        top = viewHeight - cancelTvH - getResources().getDimensionPixelSize(R.dimen.load_fail_view_top);

        cancelTv.layout(left, top, left + cancelTvW, top + cancelTvH);

        int tipsTvW = tipsTv.getMeasuredWidth();
        int tipsTvH = tipsTv.getMeasuredHeight();

        // tips sit above the cancel button
        left = (viewWidth - tipsTvW) / 2;
        // The tips are separated from the button by a second load_fail_view_top gap, giving two
        // gaps plus both heights counted up from the bottom edge.
        top = viewHeight - cancelTvH - 2 * getResources().getDimensionPixelSize(R.dimen.load_fail_view_top) - tipsTvH;

        tipsTv.layout(left, top, left + tipsTvW, top + tipsTvH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records this view's own size from the specs. The children still have to be measured
        // explicitly below, and onLayout reads their measured sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // The width is EXACTLY 8/7 of this view, and the height may be at most the full height.
        leftLoadingView.measure(MeasureSpec.makeMeasureSpec(8 * w / 7, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));

        int avatarWidth = w * 3 / 7;
        // Shrinks the inner avatars by one rim width on each side. For example, 462 - 2 * 12 =
        // 438.
        int bottomAvatarWidth = avatarWidth - rimWidth * 2;
        centerAvatarView.measure(MeasureSpec.makeMeasureSpec(avatarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(avatarWidth, MeasureSpec.EXACTLY));
        bottomAvatarView.measure(MeasureSpec.makeMeasureSpec(bottomAvatarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bottomAvatarWidth, MeasureSpec.EXACTLY));
        topAvatarView.measure(MeasureSpec.makeMeasureSpec(bottomAvatarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bottomAvatarWidth, MeasureSpec.EXACTLY));
        avatarRimWheel.measure(MeasureSpec.makeMeasureSpec(avatarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(avatarWidth, MeasureSpec.EXACTLY));
		loveRimView.measure(MeasureSpec.makeMeasureSpec(avatarWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(avatarWidth, MeasureSpec.EXACTLY));

        // Both text views wrap their content, capped at the full view size; onLayout centers them
        // using these widths.
        tipsTv.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
        cancelTv.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
    }

    /**
     * Replaces the inner bottom image with a named asset loaded through FrescoImageLoader. The
     * drawable setter below bypasses the loader and sets the image directly.
     */
    public void setLoadingAvaBottomImageAssets(String img_url) {
        FrescoImageLoader.loadAssetImage(img_url, bottomAvatarView);
    }

    public void setLoadingAvaBottomImageDrawable(Drawable drawable) {
        bottomAvatarView.setImageDrawable(drawable);
    }

    public void setLoadingAvaTopImageAssets(String img_url) {
        FrescoImageLoader.loadAssetImage(img_url, topAvatarView);
    }

    public void setLoadingAvaTopImageDrawable(Drawable drawable) {
        topAvatarView.setImageDrawable(drawable);
    }

    /**
     * Accepts the standard View visibility constants. The same applies to
     * setLoadingAvatarRimVisibility.
     */
    public void setLoadingAvatarRimLoveVisibility(int visibility){
        loveRimView.setVisibility(visibility);
    }

    public void setLoadingAvatarRimVisibility(int visibility) {
        avatarRimWheel.setVisibility(visibility);
    }

    /**
     * Forwards the count straight to the left loading row, which decides what it shows.
     */
    public void setLoadingViews(int loadings) {
        leftLoadingView.setLoadingViews(loadings);
    }

    /**
     * The only way to re-enable cancel after onClick has disabled it.
     */
    public void setMatchCancelEnable(boolean enable) {
        cancelTv.setEnabled(enable);
    }

    public void setTips(String tips) {
        tipsTv.setText(tips);
    }
}
