/*
 * Builds a pull-to-refresh header view in code and drives its height and state from the owning
 * list's touch handling. The list calls onMove with each drag step and releaseAction on lift.
 * These grow or shrink the container's layout height, and they switch between the normal and
 * release states by comparing that height with mMeasuredHeight. Once refreshing, the header is
 * animated to full height and held there until refreshComplete shows the done state. Then two
 * delayed tasks on the main-thread handler close it after 200 ms and return it to normal 500 ms
 * later.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireno.drfun.ui.custom.refreshrecyclerview.interfaces.BaseRefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of XRecyclerView. Its visible height follows the finger; past its full
 * height a release starts a refresh. Shows an arrow, the state text and the last refresh time.
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    /**
     * Duration in milliseconds of the arrow's 180-degree flip between the normal and release
     * states.
     */
    private static final int ROTATE_ANIM_DURATION = 180;

    private LinearLayout mContainer;
    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;
    private TextView mStatusTextView;
    private TextView mHeaderTimeView;
    private ValueAnimator mHeightAnimator;
    /**
     * Current header state; setState ignores a request for the state already held, so arrow
     * animations only start on a real change.
     */
    private int mState = STATE_NORMAL;
    private int mProgressStyle;
    /**
     * Millisecond timestamp of the last completed refresh; it stays 0 until one finishes, which
     * friendlyTime shows as the no-time text.
     */
    private long mLastRefreshTime;
    // Not View.post: a header scrolled out of the list is detached and would hold its tasks.
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Full height of the header content, measured once in initView and never below 60 dp; it is
     * both the release threshold and the height held while refreshing.
     */
    public int mMeasuredHeight;

    /**
     * Posted by refreshComplete 200 ms after the done state is shown, so that state stays visible
     * briefly before the header starts closing.
     */
    private final Runnable mResetTask = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    /**
     * Posted by reset 500 ms after the close animation starts, so the text and arrow only switch
     * back to normal once the 300 ms close has finished.
     */
    private final Runnable mNormalTask = new Runnable() {
        @Override
        public void run() {
            setState(STATE_NORMAL);
        }
    };

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Converts density-independent pixels to whole pixels, truncating; for example 24 dp on a
     * screen with density 2.75 gives 66.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView() {
        setOrientation(VERTICAL);
        // RecyclerView layout params, because this view is used directly as the item view of the
        // list's first row.
        setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // The container's height is the visible part; the content keeps its full height at the
        // bottom of it.
        mContainer = new LinearLayout(getContext());
        mContainer.setGravity(Gravity.BOTTOM);
        // Starts at height 0, so the header takes no space until it is pulled.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumHeight(dp(60));
        mContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout iconFrame = new FrameLayout(getContext());
        mArrowImageView = new ImageView(getContext());
        mArrowImageView.setImageResource(android.R.drawable.arrow_down_float);
        iconFrame.addView(mArrowImageView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminate(true);
        // The arrow and the progress bar share one frame; setState keeps only one of them visible
        // at a time.
        mProgressBar.setVisibility(View.GONE);
        iconFrame.addView(mProgressBar, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
        iconParams.rightMargin = dp(10);
        content.addView(iconFrame, iconParams);

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mStatusTextView = new TextView(getContext());
        mStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStatusTextView.setTextColor(0xFF999999);
        mStatusTextView.setText("下拉刷新");
        texts.addView(mStatusTextView);
        mHeaderTimeView = new TextView(getContext());
        mHeaderTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderTimeView.setTextColor(0xFF999999);
        // The time line stays hidden until setRefreshTimeVisible(true), but its text is still
        // updated on every state change.
        mHeaderTimeView.setVisibility(View.GONE);
        texts.addView(mHeaderTimeView);
        content.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Measured with no bounds before the view is attached, so mMeasuredHeight is the content's
        // natural height; the 60 dp floor covers content that measures smaller.
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMeasuredHeight = Math.max(content.getMeasuredHeight(), dp(60));
        updateTimeText();
    }

    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public void setArrowImageView(int resid) {
        mArrowImageView.setImageResource(resid);
    }

    public void setRefreshTimeVisible(boolean show) {
        mHeaderTimeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public int getState() {
        return mState;
    }

    /**
     * The first block picks which icon shows, and refreshing also animates the header open to
     * mMeasuredHeight; the switch then sets the arrow rotation and the status text.
     */
    public void setState(int state) {
        if (state == mState) {
            return;
        }
        if (state == STATE_REFRESHING) {
            // Cancels a running flip and resets the rotation, so the arrow points down the next
            // time it shows.
            mArrowImageView.animate().cancel();
            mArrowImageView.setRotation(0);
            mArrowImageView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            smoothScrollTo(mMeasuredHeight);
        } else if (state == STATE_DONE) {
            mArrowImageView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mArrowImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case STATE_NORMAL:
                // The flip back is animated only when coming from the release state; from any
                // other state the arrow snaps straight to 0 degrees.
                if (mState == STATE_RELEASE_TO_REFRESH) {
                    mArrowImageView.animate().rotation(0).setDuration(ROTATE_ANIM_DURATION).start();
                } else {
                    mArrowImageView.animate().cancel();
                    mArrowImageView.setRotation(0);
                }
                mStatusTextView.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                mArrowImageView.animate().rotation(180).setDuration(ROTATE_ANIM_DURATION).start();
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
            default:
                break;
        }
        // mState is written after the switch because the NORMAL case reads the previous state.
        mState = state;
        updateTimeText();
    }

    /**
     * Shows the refreshing state with the header fully open, as when the user released it.
     */
    public void setRefreshing() {
        // Pending close tasks from an earlier refreshComplete are dropped, so they cannot collapse
        // the header or reset its state after this refresh starts.
        mHandler.removeCallbacks(mResetTask);
        mHandler.removeCallbacks(mNormalTask);
        setState(STATE_REFRESHING);
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        // Negative heights clamp to 0, so dragging upward past closed leaves the header closed.
        lp.height = Math.max(height, 0);
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // A drag acts only when the header is already partly open or the finger moves down; an
        // upward move on a closed header is left to the list's own scrolling.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only the pulling states are switched here; once refreshing or done, a drag changes
            // the height but not the state. Example: with mMeasuredHeight 165, height 170 gives
            // release-to-refresh and 160 gives normal.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                if (getVisibleHeight() > mMeasuredHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // A refresh starts only when the header was pulled past its full height from a pulling
        // state; only then is true returned, so the caller notifies its listener once per release.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // A header still refreshing stays open at its full height, otherwise it closes.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        // The time is recorded only when a refresh was showing or the header was open, so a call
        // on a closed, idle header stamps no refresh time.
        if (mState == STATE_REFRESHING || getVisibleHeight() > 0) {
            mLastRefreshTime = System.currentTimeMillis();
        }
        setState(STATE_DONE);
        // Removing before posting keeps a single pending close even when refreshComplete is called
        // several times in a row.
        mHandler.removeCallbacks(mResetTask);
        mHandler.postDelayed(mResetTask, 200);
    }

    public void reset() {
        // Closes the header over 300 ms; the state stays done until mNormalTask runs.
        smoothScrollTo(0);
        mHandler.removeCallbacks(mNormalTask);
        mHandler.postDelayed(mNormalTask, 500);
    }

    /**
     * Cancels pending tasks and running animations, so nothing changes this view after the owning
     * list has been torn down.
     */
    public void destroy() {
        mHandler.removeCallbacks(mResetTask);
        mHandler.removeCallbacks(mNormalTask);
        if (mHeightAnimator != null) {
            mHeightAnimator.cancel();
        }
        mArrowImageView.animate().cancel();
    }

    private void smoothScrollTo(int destHeight) {
        // Cancelling the old animator stops two animations from writing the height at once; the
        // new one starts from wherever the old one stopped.
        if (mHeightAnimator != null) {
            mHeightAnimator.cancel();
        }
        mHeightAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mHeightAnimator.setDuration(300);
        mHeightAnimator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        mHeightAnimator.start();
    }

    private void updateTimeText() {
        mHeaderTimeView.setText("上次更新时间：" + friendlyTime(mLastRefreshTime));
    }

    /**
     * Turns a millisecond timestamp into relative text: under 60 seconds, whole minutes under an
     * hour, whole hours under a day, otherwise a date with minutes. Example: 7,500 seconds ago
     * gives 7500 / 3600 = 2 hours.
     */
    private static String friendlyTime(long time) {
        // Zero means no refresh has completed yet.
        if (time <= 0) {
            return "无";
        }
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
