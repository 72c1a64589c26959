/*
 * Lays a header, the refreshable content and a footer out in one vertical column, and turns a
 * vertical drag at either end of the content into a scroll of the whole layout so the hidden
 * header or footer slides into view. Touches go first to onInterceptTouchEvent, which decides when
 * a drag starts and which end it pulls (currentMode). They then go to onTouchEvent and pullEvent,
 * which turn finger travel into a scroll and step the state between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH. Every state change passes through setState, which updates the loading
 * layouts, animates the scroll and notifies the pull-event listener. On REFRESHING it calls the
 * refresh listener once the layout is fully shown, and the owner must call onRefreshComplete to
 * scroll back to RESET.
 */
package com.brireno.ui.pull2refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brireno.ui.pull2refresh.internal.LoadingLayout;

/**
 * A vertical layout that holds a refreshable view (created by createRefreshableView) between a
 * header and a footer LoadingLayout (created by createLoadingLayout). Pulling down at the top
 * (isReadyForPullStart) or up at the bottom (isReadyForPullEnd) shows the header or footer;
 * releasing it past its height starts a refresh and tells the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this to get the scroll, so a 100 px drag moves the layout 50 px;
     * setHeaderScroll also caps the scroll at height / FRICTION.
     */
    static final float FRICTION = 2.0f;
    /**
     * Length in milliseconds of every smoothScrollTo animation, both the snap back on RESET and
     * the move to the refreshing position.
     */
    static final int SCROLL_DURATION = 200;

    /**
     * Which ends may be pulled; with BOTH either end may be pulled, and the end actually in use is
     * kept separately in currentMode.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * pullEvent sets PULL_TO_REFRESH while the pull is within the loading layout's height and
     * RELEASE_TO_REFRESH beyond it; REFRESHING and MANUAL_REFRESHING both count as refreshing in
     * isRefreshing.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Every method has a default, chained so one override is enough: onPullDownToRefresh and
     * onPullUpToRefresh fall back to onRefresh, which falls back to onPullToRefresh, where the
     * default chain ends.
     */
    public interface OnRefreshListener<V extends View> {
        default void onRefresh(PullToRefreshBase<V> refreshView) {
            onPullToRefresh(refreshView);
        }

        default void onPullToRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onLoadMore() {
        }
    }

    /**
     * Makes both direction callbacks abstract, so an implementation must handle pulls from the top
     * and from the bottom itself instead of through onRefresh.
     */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
        @Override
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        @Override
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * setState calls onPullEvent on every state change; by default it only forwards to
     * onPullStateChanged.
     */
    public interface OnPullEventListener<V extends View> {
        default void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction) {
            onPullStateChanged(refreshView, state, direction);
        }

        default void onPullStateChanged(PullToRefreshBase<V> refreshView, State state, Mode direction) {
        }

        default void onEmptyState() {
        }
    }

    /**
     * Subclasses read this in isReadyForPullStart and isReadyForPullEnd; it is null until
     * createRefreshableView returns in init.
     */
    protected T mRefreshableView;
    /**
     * Holds the refreshable view; onSizeChanged gives it this layout's full height so the content
     * fills the visible area while header and footer sit outside it.
     */
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    /**
     * mode is the configured set of pullable ends; currentMode is the end of the pull in progress
     * and is never BOTH, since updateUIForMode maps BOTH to PULL_FROM_START and a drag sets START
     * or END.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;

    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;

    /**
     * Distance a finger must move before a drag starts, so taps and small jitters still reach the
     * content.
     */
    private final int touchSlop;
    private boolean isBeingDragged;
    /**
     * initialMotionY is set on ACTION_DOWN and kept for the whole drag, so pullEvent measures the
     * pull from the touch-down point, slop included; the lastMotion values follow the latest move.
     */
    private float lastMotionX, lastMotionY, initialMotionX, initialMotionY;
    /**
     * The running scroll animation, cancelled before a new one starts so two animations never
     * fight over the scroll.
     */
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, attrs);
    }

    /**
     * Builds the views in a fixed order: the refreshable view and its wrapper first, then header
     * and footer, then updateUIForMode puts the header at index 0 and the footer last.
     * createRefreshableView and createLoadingLayout run inside the base constructor, before any
     * subclass field initializers, so overrides must not rely on subclass fields.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // With an empty attribute list the TypedArray holds no values; it is only handed to both
        // loading layouts and recycled once they exist.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[0]);
        mRefreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // super.addView skips the override below, which would otherwise push the wrapper into the
        // refreshable view itself.
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
        a.recycle();
        updateUIForMode();
    }

    /** Creates the view that is pulled. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is at its end, so a pull up may load more. */
    protected abstract boolean isReadyForPullEnd();

    /** Whether the refreshable view is at its start, so a pull down may refresh. */
    protected abstract boolean isReadyForPullStart();

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Creates the header (PULL_FROM_START) or footer (PULL_FROM_END) loading layout. */
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        // The default layout has no-op state hooks and no drawable, so only its hint text changes.
        return new DefaultLoadingLayout(context, mode, attrs);
    }

    /** Children given in a layout go into the refreshable view; the header, footer and wrapper use super.addView. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /**
     * Setting the same mode again does nothing; a new mode re-adds header and footer, recomputes
     * the hiding padding and resets currentMode.
     */
    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public final void onRefreshComplete() {
        // Only acts while refreshing, so calling it at rest does nothing; setState(RESET) restores
        // the hint texts and animates the scroll back to 0.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /** Scrolls this layout so the header (negative value) or footer (positive) shows. */
    protected void setHeaderScroll(int value) {
        // The cap uses a height of at least 1, so an unmeasured layout still allows 1 px. Example:
        // height 800 gives a cap of 400, so a value of -600 becomes -400.
        int max = Math.round(Math.max(getHeight(), 1) / FRICTION);
        value = Math.min(max, Math.max(-max, value));
        // A negative scrollY moves the content down and reveals the header above the top edge; a
        // positive one reveals the footer below.
        scrollTo(0, value);
    }

    private void updateUIForMode() {
        // The header is removed before being added again so it is never attached twice and always
        // ends at index 0, above the wrapper.
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            super.addView(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        if (mode.showFooterLoadingLayout()) {
            // Index -1 appends, so the footer follows the wrapper.
            super.addView(footerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        // A configured BOTH starts as a pull from the start; onInterceptTouchEvent picks the real
        // end once a drag begins.
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    private void refreshLoadingViewsSize() {
        // Negative padding equal to each shown layout's measured height pushes it outside the
        // visible area; a 120 px header gives top padding -120. Before the first measure the
        // heights are 0, so onSizeChanged calls this again.
        int top = mode.showHeaderLoadingLayout() ? -headerLayout.getMeasuredHeight() : 0;
        int bottom = mode.showFooterLoadingLayout() ? -footerLayout.getMeasuredHeight() : 0;
        setPadding(0, top, 0, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        final int height = h;
        // Posted so the layout params change after the current layout pass instead of during it;
        // the wrapper takes this layout's full height so the content fills the view while header
        // and footer stay hidden.
        post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
                if (lp.height != height) {
                    lp.height = height;
                    refreshableViewWrapper.requestLayout();
                }
            }
        });
    }

    private boolean isReadyForPull() {
        // With BOTH either end qualifies, and the direction check in onInterceptTouchEvent then
        // decides which end is pulled; DISABLED is never ready.
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    /**
     * Decides whether to take the gesture away from the content; returning true sends the rest of
     * the gesture to onTouchEvent.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        final int action = event.getAction();
        // A release or cancel always ends the drag and leaves the event to the content.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has started, every further event is taken without rechecking.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing, moves are taken so the content does not scroll under the shown
                // loading layout.
                if (isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff = y - lastMotionY;
                    final float oppositeDiff = x - lastMotionX;
                    // A drag needs more vertical travel than the slop and more vertical than
                    // horizontal travel. Example: down at y=100, move to y=130 with slop 16 and an
                    // x change of 5; the diff of 30 passes and, being positive, starts a pull from
                    // the start if the content is at its top.
                    if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            // Only lastMotion moves here; initialMotion keeps the down position
                            // for pullEvent.
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            // currentMode is only rewritten for BOTH; in a single-end mode it
                            // already names that end.
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_START;
                            }
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Records where a possible drag starts; the drag itself starts only once a move
                // passes the checks above.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
        }
        // A false result lets the content keep the gesture.
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        // During a refresh every touch is consumed here, so a new pull cannot start.
        if (isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the following moves coming to this view when no child took
                // the down event.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A refresh starts only when released beyond the loading layout's height with
                    // a refresh listener set; otherwise the layout snaps back through RESET.
                    if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setState(State.REFRESHING);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // A pull from the end uses only upward travel and gives a positive scroll; a pull from
            // the start uses only downward travel and gives a negative one. Example: down at
            // y=100, now at y=340 gives (100 - 340) / 2 = -120.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = footerLayout.getContentSize();
        } else {
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = headerLayout.getContentSize();
        }
        setHeaderScroll(newScrollValue);
        // When the scroll is back at 0 the state is left unchanged until release.
        if (newScrollValue != 0 && !isRefreshing()) {
            // Pull amount as a share of the loading layout's height, with a floor of 1 against a
            // zero height; -120 with a 100 px header gives 1.2.
            float scale = Math.abs(newScrollValue) / (float) Math.max(itemDimension, 1);
            (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).onPull(scale);
            // Within the layout's height the state becomes PULL_TO_REFRESH; beyond it, and only
            // coming from PULL_TO_REFRESH, it becomes RELEASE_TO_REFRESH. With 120 past a 100 px
            // header it moves to RELEASE_TO_REFRESH, and pulling back to 100 or less returns it to
            // PULL_TO_REFRESH; a first move that jumps straight beyond the height leaves the state
            // as it is.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    /**
     * The pull-event listener hears every call, even when the state is set to its current value.
     */
    private void setState(State state) {
        this.state = state;
        switch (state) {
            case RESET:
                // Clearing the drag flag here also covers resets that do not come from a release,
                // such as onRefreshComplete.
                isBeingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                smoothScrollTo(0, null);
                break;
            case PULL_TO_REFRESH:
                (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing();
                break;
        }
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, state, currentMode);
        }
    }

    private void onRefreshing() {
        // Every shown layout switches to its refreshing text, not just the pulled one.
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.refreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.refreshing();
        }
        // Scrolls so the pulled layout is fully shown: positive content height for the footer,
        // negative for the header.
        int target = currentMode == Mode.PULL_FROM_END ? footerLayout.getContentSize() : -headerLayout.getContentSize();
        // The listener is called when the scroll animation finishes, or at once if the scroll is
        // already there; a cancelled animation skips it, so a reset during the scroll does not
        // report a refresh.
        smoothScrollTo(target, new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            // Only the pulled end is reported; with the default listener methods both end up in
            // onRefresh.
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener.onPullUpToRefresh(this);
            } else {
                onRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int newScrollValue, final Runnable onEnd) {
        if (scrollAnimator != null) {
            // Cancelling fires the old animation's cancel callback, so its end action is skipped.
            scrollAnimator.cancel();
        }
        final int oldScrollValue = getScrollY();
        // No animation is needed when already at the target, and the end action runs
        // synchronously.
        if (oldScrollValue == newScrollValue) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(oldScrollValue, newScrollValue);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setHeaderScroll, so the animated value is also clamped.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            // Per-animation flag: cancel() on an Animator also delivers onAnimationEnd, and this
            // flag keeps the end action from running then.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        scrollAnimator.start();
    }

    /**
     * Loading layout with no visuals of its own; its zero drawable id makes LoadingLayout load no
     * drawable.
     */
    private static class DefaultLoadingLayout extends LoadingLayout {

        DefaultLoadingLayout(Context context, Mode mode, TypedArray attrs) {
            super(context, mode, Orientation.VERTICAL, attrs);
        }

        @Override
        protected void pullToRefreshImpl() {
        }

        @Override
        protected void refreshingImpl() {
        }

        @Override
        protected void releaseToRefreshImpl() {
        }

        @Override
        protected void resetImpl() {
        }

        @Override
        protected int getDefaultDrawableResId() {
            return 0;
        }

        @Override
        protected void onLoadingDrawableSet(Drawable drawable) {
        }

        @Override
        protected void onPullImpl(float percentage) {
        }
    }
}
