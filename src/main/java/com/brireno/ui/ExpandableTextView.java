package com.brireno.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brireno.R;

/**
 * A TextView which adds an expand button to its bottom if the text is too long to show.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Child 1 of this layout; it is only shown when the text needs more than maxCollapsedLines
     * lines.
     */
    protected View expandView; // The bottom expand button.
    protected TextView contentView; // The TextView which shows the content.

    private int collapsedHeight; // The max height when contentView is colllapsed.
    private int extraHeight; // The full text height of contentView in expanded state.
    private int heightOffset; // The height offset of contentView.
    private float animAlphaStart; // The initial alpha value for content view.
    private boolean collapsed = true; // The collapsed state of the contentView.

    private int maxCollapsedLines; // The max number of lines to show when collapsed.
    private boolean pendingMeasure; // Whether the view should re-measure itself on the next layout pass.

    private boolean animating; // The animating state of the contentView.
    private int animDuration; // The duration of the expand/collapse animations.

    private int position; // The position in the visible list of the contentView
    private SparseBooleanArray expandStates; // The expand/collapse states, where the index is the item position in the list.
    private OnExpandStateChangeListener expandStateListener; // The listener to be notified when the contentView's expanded state is changed.
    private LinkUtils.OnLinkClickListener contentLinkClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Below Honeycomb View.setAlpha is not available. A zero-length AlphaAnimation with fillAfter
     * holds the alpha instead.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View view, float value) {
        if (supportsAlpha()) {
            view.setAlpha(value);
        }
        else {
            AlphaAnimation alphaAnim = new AlphaAnimation(value, value);
            alphaAnim.setDuration(0);
            alphaAnim.setFillAfter(true);
            view.startAnimation(alphaAnim);
        }
    }

    /**
     * Needs a laid-out TextView, because getLayout() is null before then. The top of line
     * getLineCount() is the bottom of the last line. Example: 12 lines of 20px plus 4px padding at
     * top and bottom gives 240 + 8 = 248.
     */
    private static int measureTextHeight(@NonNull TextView tv) {
        return tv.getLayout().getLineTop(tv.getLineCount()) + (tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom());
    }

    private static boolean supportsAlpha() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /************************************************
     *                   PRIVATE
     ************************************************/

    private void bindViews() {
        // The layout must hold the content TextView first and the expand button second.
        if (getChildCount() >= 2) {
            contentView = (TextView) getChildAt(0);
            expandView = getChildAt(1);
        }
        expandView.setOnClickListener(this);
    }

    /**
     * Defaults are 8 lines, 300 ms and a start alpha of 0.7. The view starts GONE, and setText
     * only makes it visible for non-empty text.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7f);
        a.recycle();

        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.GONE);
    }

    public View getExpandView() {
        return expandView;
    }

    public LinkUtils.OnLinkClickListener getOnContentLinkClickListener() {
        return contentLinkClickListener;
    }

    @Nullable
    public CharSequence getText() {
        // Returns "" rather than null before the children are bound.
        return contentView == null ? "" : contentView.getText();
    }

    public TextView getTextView() {
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // onMeasure hides the button when the text fits in maxCollapsedLines, so such clicks are
        // ignored.
        if (expandView.getVisibility() != View.VISIBLE)
            return;

        collapsed = !collapsed;
        if (expandStates != null) {
            // The stored flag is true for collapsed, keyed by list position.
            expandStates.put(position, collapsed);
        }

        animating = true;
        Animation animation;
        if (collapsed) {
            // Collapses back to the height saved by the last pending measure in onMeasure.
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        }
        else {
            // Grows by the part of the full text not currently shown. Example: layout 200, content
            // 160, full text 400 gives 200 + 400 - 160 = 440.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + extraHeight - contentView.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Drops the fill-after transform. The final height stays in the layout params set
                // by applyTransformation.
                clearAnimation();
                animating = false;

                if (expandStateListener != null) {
                    // Reports the new state as expanded, the inverse of collapsed.
                    expandStateListener.onExpandStateChanged(contentView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                setViewAlpha(contentView, animAlphaStart);
            }
        });

        // Any running animation is dropped, so a new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children get no touches while animating, so the button cannot retrigger mid-animation.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        // After the text changed, we need to measure its real height in its
        // full-expanded state, so we can animate it between both heights:
        if (pendingMeasure && getVisibility() != GONE) {
            // Runs once per setText. Later passes keep the line limit and button state it set.
            pendingMeasure = false;
            // Hides the button and lifts the line limit, so the first measure yields the full text
            // height.
            expandView.setVisibility(View.GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            // Re-measure with new setup
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The text is shown in full with the button hidden. extraHeight and collapsedHeight
            // keep their earlier values.
            if (contentView.getLineCount() <= maxCollapsedLines) {
                // Short TextView, no need to expand/collapse it at all
                return;
            }

            // Taken from the unlimited measure, so this is the full text height.
            extraHeight = measureTextHeight(contentView);

            if (collapsed) {
                contentView.setMaxLines(maxCollapsedLines);
            }

            expandView.setVisibility(View.VISIBLE);

            // Re-measure it again to fit our collapsed or expanded contentView.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (collapsed) {
                // Posted because getHeight() still reflects the previous layout here. heightOffset
                // is the space used by everything but the text, such as the button and padding.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        heightOffset = getHeight() - contentView.getHeight();
                    }
                });
                // Measured with the button visible and the text cut to maxCollapsedLines.
                collapsedHeight = getMeasuredHeight(); // Save the collapsed height for the expand animation.
            }
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /************************************************
     *                    Public
     ************************************************/

    public void setMaxCollapsedLines(int lines) {
        // Takes effect at the next setText, because the limit is only applied during a pending
        // measure.
        maxCollapsedLines = lines;
    }

    public void setOnContentLinkClickListener(LinkUtils.OnLinkClickListener listener) {
        contentLinkClickListener = listener;
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    /**
     * Orientation change is disabled for this view.
     */
    @Override
    public void setOrientation(int orientation) {
        // initAttributes calls this with VERTICAL. Any HORIZONTAL call throws.
        if (orientation == LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Sets the text of the contentView and resize itself depend on whether the text length exceeds maxCollapsedLines or not.
     *
     * @param text The text to be shown in the contentView
     */
    public void setText(@Nullable CharSequence text) {
        // Set before the text changes, so the next onMeasure recomputes both heights.
        pendingMeasure = true;
        // Spans capture the listener set at this moment. A listener set later only affects later
        // setText calls.
        contentView.setText(LinkUtils.linkify(getContext(), text, contentLinkClickListener));
        // Null or empty text hides the whole view, and the pending measure waits until it is
        // visible.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        contentView.setMaxHeight(Integer.MAX_VALUE);
        if (getLayoutParams() != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        requestLayout();

        // Needed for the ClickableSpans from linkify to receive clicks.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Changes the target's height linearly over animDuration. The text's max height is capped to
     * the same height less heightOffset, so the text is clipped rather than overflowing.
     */
    class ExpandAnimation extends Animation {

        private final int startHeight;
        private final int endHeight;
        private final View targetView;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Example: start 200, end 440, interpolated time 0.5 gives 320, and the text is capped
            // at 320 - heightOffset.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentView.setMaxHeight(newHeight - heightOffset);
            // Alpha goes from animAlphaStart up to 1. It is skipped when the start is exactly 1.
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                setViewAlpha(contentView, animAlphaStart + (interpolatedTime * (1.0f - animAlphaStart)));
            }
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // True because the layout size changes on every frame.
            return true;
        }
    }

    /**
     * The listener interface for receiving onExpandStateChanged events.
     * The class that is interested in processing a onExpandStateChanged
     * event implements this interface, and the object created
     * with that class is registered with a component using the
     * component's {@link ExpandableTextView#setOnExpandStateChangeListener
     * setOnExpandStateChangeListener} method. When
     * the onExpandStateChanged event occurs, that object's appropriate
     * method is invoked.
     */
    public interface OnExpandStateChangeListener {

        /**
         * Called when the contentView's expanded state changed.
         *
         * @param textView   The TextView whose state has changed.
         * @param isExpanded The new expanded state of the TextView.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
