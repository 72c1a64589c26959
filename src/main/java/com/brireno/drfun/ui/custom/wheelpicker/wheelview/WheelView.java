/*
 * Turns a list of items into a scrollable vertical wheel and reports its position. A single pixel
 * offset, mScrollOffsetY, drives everything: onDraw places each item on a cylinder by its distance
 * from that offset, touch handling and the OverScroller change it, and settle() snaps it to a
 * whole row and records the selection. Scroller animations set mSettlePending so that
 * computeScroll() calls settle() once they end, and only then do listeners hear onWheelSelected.
 * Appearance setters either re-measure (text size, spacing, format, data) or only redraw.
 */
package com.brireno.drfun.ui.custom.wheelpicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Vertical wheel of text items drawn on a curved surface. The item in the middle band is the
 * selected one; dragging or flinging scrolls the wheel, which always comes to rest on an item.
 * Items show IWheelEntity.getWheelText(), integers through the optional format, anything else
 * through toString().
 */
public class WheelView<T> extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public static final int CURVED_ARC_DIRECTION_LEFT = 0;
    public static final int CURVED_ARC_DIRECTION_CENTER = 1;
    public static final int CURVED_ARC_DIRECTION_RIGHT = 2;

    public static final int DIVIDER_TYPE_FILL = 0;
    public static final int DIVIDER_TYPE_WRAP = 1;

    /**
     * Duration in milliseconds of every settle animation, including the final leg of a fling.
     */
    private static final int DEFAULT_SCROLL_DURATION = 250;

    /**
     * One paint is shared by the dividers and the text; onDraw changes its colour, stroke width
     * and alpha for each use.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> mDataList = new ArrayList<>();
    /**
     * A String.format pattern for Integer items, such as "%02d", which turns 5 into "05". When it
     * is null, String.valueOf is used.
     */
    private String mIntegerFormat;

    private float mTextSize;
    private float mLineSpacing;
    private int mNormalItemTextColor = 0xFF999999;
    private int mSelectedItemTextColor = 0xFF333333;
    private int mVisibleItems = 5;
    private float mTextBoundaryMargin;
    private boolean mShowDivider;
    private int mDividerType = DIVIDER_TYPE_FILL;
    private int mDividerColor = 0xFF000000;
    private float mDividerSize;
    private float mDividerPaddingForWrap;
    private int mCurvedArcDirection = CURVED_ARC_DIRECTION_CENTER;
    /**
     * Kept in 0..1 by its setter. It scales how far items slide sideways near the edges for left
     * or right arcs.
     */
    private float mCurvedArcDirectionFactor = 0.75f;

    /**
     * Row height in pixels. It is at least 1, so the many offset / mItemHeight divisions never
     * divide by zero.
     */
    private int mItemHeight;
    private int mMaxTextWidth;

    /**
     * Scroll position in pixels. Item i is in the middle when this equals i * mItemHeight, and
     * touch and fling keep it within 0..getMaxScrollY().
     */
    private int mScrollOffsetY;
    /**
     * Position the wheel last came to rest on. Only setData, the non-smooth setter and settle()
     * change it.
     */
    private int mSelectedItemPosition;
    /**
     * Item nearest the middle while scrolling, tracked so that onWheelItemChanged fires once for
     * each item crossed.
     */
    private int mCurrentScrollPosition;
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * Marks a scroller animation that must end in settle(). settle(), a new touch, setData and a
     * non-smooth selection clear it.
     */
    private boolean mSettlePending;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mLastTouchY;
    private float mDownY;
    /**
     * Becomes true once a gesture passes the touch slop or catches a running animation; a tap
     * leaves it false.
     */
    private boolean mIsDragging;

    private OnWheelChangedListener mOnWheelChangedListener;

    /**
     * onWheelScroll gets the raw offset on every change, onWheelItemChanged the item entering the
     * middle, onWheelSelected each rest position, and onWheelScrollStateChanged each new
     * SCROLL_STATE_ value.
     */
    public interface OnWheelChangedListener {

        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = sp(15);
        mLineSpacing = dp(10);
        mDividerSize = dp(1);
        mDividerPaddingForWrap = dp(2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Sizes are first computed here with an empty list; subclasses that call setData compute
        // them again.
        calculateSizes();
    }

    /**
     * Converts dp to pixels for the current display density.
     */
    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private void calculateSizes() {
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // A row is the font's full top-to-bottom height plus the line spacing above and below it.
        mItemHeight = Math.max(1, (int) (metrics.bottom - metrics.top + mLineSpacing * 2));
        mMaxTextWidth = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            mMaxTextWidth = Math.max(mMaxTextWidth, (int) mPaint.measureText(getItemText(i)));
        }
        // Deriving the offset again keeps the same item in the middle when the row height changes.
        mScrollOffsetY = mSelectedItemPosition * mItemHeight;
    }

    private void refreshSizes() {
        calculateSizes();
        requestLayout();
        invalidate();
    }

    // ---- data ----

    /**
     * Replaces the items; the selected position is kept when it still exists, else it moves to
     * the last item.
     */
    public void setData(List<T> dataList) {
        // Stopping the scroller and clearing mSettlePending keeps a running animation from
        // settling on an index of the old list.
        mScroller.forceFinished(true);
        mSettlePending = false;
        // The list is stored as given, not copied. No listener is told even if the selected
        // position moves.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        // For example, position 30 with a new 28-item list becomes 27, and with an empty list it
        // becomes 0.
        if (mSelectedItemPosition >= mDataList.size()) {
            mSelectedItemPosition = Math.max(mDataList.size() - 1, 0);
        }
        mCurrentScrollPosition = mSelectedItemPosition;
        refreshSizes();
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getItemData(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public T getSelectedItemData() {
        return getItemData(mSelectedItemPosition);
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false, 0);
    }

    /**
     * Moves to position, animated over duration milliseconds when smooth (a non-positive
     * duration uses the default). The listener hears about a change either way.
     */
    public void setSelectedItemPosition(int position, boolean smooth, int duration) {
        if (mDataList.isEmpty()) {
            return;
        }
        // Clamped into range, so 50 on a 12-item wheel selects 11 and -1 selects 0.
        position = Math.max(0, Math.min(position, mDataList.size() - 1));
        mScroller.forceFinished(true);
        if (smooth) {
            // This path only starts the animation. Item changes and the final selection arrive
            // later, through onOffsetChanged() and settle().
            int target = position * mItemHeight;
            mScroller.startScroll(0, mScrollOffsetY, 0, target - mScrollOffsetY,
                    duration > 0 ? duration : DEFAULT_SCROLL_DURATION);
            mSettlePending = true;
            setScrollState(SCROLL_STATE_SCROLLING);
            postInvalidateOnAnimation();
            return;
        }
        mSettlePending = false;
        mScrollOffsetY = position * mItemHeight;
        int oldPosition = mSelectedItemPosition;
        mSelectedItemPosition = position;
        mCurrentScrollPosition = position;
        // The jump path notifies only when the position really changes, whereas settle() reports
        // every rest.
        if (oldPosition != position) {
            if (mOnWheelChangedListener != null) {
                mOnWheelChangedListener.onWheelItemChanged(oldPosition, position);
            }
            onItemSelected(position);
        }
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mOnWheelChangedListener = listener;
    }

    /**
     * Called whenever the wheel settles on a position; subclasses may react before the listener.
     */
    protected void onItemSelected(int position) {
        if (mOnWheelChangedListener != null) {
            mOnWheelChangedListener.onWheelSelected(position);
        }
    }

    protected String getItemText(int position) {
        // Throws for a position outside the list, so callers pass only indexes they have already
        // range-checked.
        T item = mDataList.get(position);
        if (item instanceof IWheelEntity) {
            return ((IWheelEntity) item).getWheelText();
        }
        if (item instanceof Integer && mIntegerFormat != null) {
            return String.format(Locale.getDefault(), mIntegerFormat, item);
        }
        return String.valueOf(item);
    }

    // ---- appearance ----

    public void setIntegerNeedFormat(String integerFormat) {
        mIntegerFormat = integerFormat;
        // A format can change text widths, so the sizes are computed again.
        refreshSizes();
    }

    public void setTextSize(float textSize, boolean isSp) {
        mTextSize = isSp ? sp(textSize) : textSize;
        refreshSizes();
    }

    public void setLineSpacing(float lineSpacing, boolean isDp) {
        mLineSpacing = isDp ? dp(lineSpacing) : lineSpacing;
        refreshSizes();
    }

    public void setVisibleItems(int visibleItems) {
        // An odd count keeps the selected item in the middle.
        mVisibleItems = Math.abs(visibleItems / 2 * 2 + 1);
        requestLayout();
        invalidate();
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        mTextBoundaryMargin = isDp ? dp(margin) : margin;
        requestLayout();
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        mNormalItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        invalidate();
    }

    public void setDividerType(int dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        mDividerPaddingForWrap = isDp ? dp(padding) : padding;
        invalidate();
    }

    public void setCurvedArcDirection(int direction) {
        mCurvedArcDirection = direction;
        invalidate();
    }

    public void setCurvedArcDirectionFactor(float factor) {
        mCurvedArcDirectionFactor = Math.max(0f, Math.min(factor, 1f));
        invalidate();
    }

    // ---- measure and draw ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits the widest item plus the boundary margin on both sides, and height fits
        // mVisibleItems rows. resolveSize lets an exact or at-most size from the parent win.
        int wantedWidth = (int) (mMaxTextWidth + mTextBoundaryMargin * 2) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentTop = getPaddingTop();
        int contentBottom = getHeight() - getPaddingBottom();
        float centerY = (contentTop + contentBottom) / 2f;
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        // The visible items lie on a half circle whose arc length is their total height.
        float radius = (float) (mItemHeight * mVisibleItems / Math.PI);

        if (mShowDivider) {
            mPaint.setColor(mDividerColor);
            mPaint.setStrokeWidth(mDividerSize);
            float left = getPaddingLeft();
            float right = getWidth() - getPaddingRight();
            // Wrap dividers span only the widest text plus padding on each side, clamped to the
            // content area.
            if (mDividerType == DIVIDER_TYPE_WRAP) {
                float half = mMaxTextWidth / 2f + mDividerPaddingForWrap;
                left = Math.max(left, centerX - half);
                right = Math.min(right, centerX + half);
            }
            float top = centerY - mItemHeight / 2f;
            float bottom = centerY + mItemHeight / 2f;
            canvas.drawLine(left, top, right, top, mPaint);
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }

        if (mDataList.isEmpty()) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Shifts the baseline so each item's glyphs are centred vertically on its y.
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
        int centerIndex = Math.round(mScrollOffsetY / (float) mItemHeight);
        // One extra item is visited beyond each half of the visible rows, so rows only partly in
        // view while scrolling are still drawn.
        int half = mVisibleItems / 2 + 1;

        canvas.save();
        // Clipping keeps the curved, scaled text out of the padding.
        canvas.clipRect(getPaddingLeft(), contentTop, getWidth() - getPaddingRight(), contentBottom);
        for (int i = centerIndex - half; i <= centerIndex + half; i++) {
            if (i < 0 || i >= mDataList.size()) {
                continue;
            }
            // With the radius above, one row away (40 px) gives an angle of π/5, cos 0.81, y ≈
            // centerY + 37.4 and alpha 206.
            float distance = i * mItemHeight - mScrollOffsetY;
            double angle = distance / radius;
            // Items a quarter turn or more away are skipped; with 5 rows of 40 px, an item three
            // rows away (120 / 63.7 ≈ 1.88 rad) is cut.
            if (Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float cos = (float) Math.cos(angle);
            float y = centerY + (float) (radius * Math.sin(angle));
            float x = centerX;
            String text = getItemText(i);
            // Left and right arcs slide text sideways by a share of its own width that grows
            // towards the edges; the centre arc leaves x unchanged.
            float shift = (1 - cos) * mCurvedArcDirectionFactor * mPaint.measureText(text);
            if (mCurvedArcDirection == CURVED_ARC_DIRECTION_LEFT) {
                x -= shift;
            } else if (mCurvedArcDirection == CURVED_ARC_DIRECTION_RIGHT) {
                x += shift;
            }
            boolean selected = Math.abs(distance) < mItemHeight / 2f;
            mPaint.setColor(selected ? mSelectedItemTextColor : mNormalItemTextColor);
            // The fade follows the tilt but never goes below 20% opacity.
            mPaint.setAlpha((int) (Math.max(0.2f, cos) * 255));
            canvas.save();
            // Squashes the text vertically around its own position by the tilt, to imitate the
            // curve.
            canvas.scale(1f, cos, x, y);
            canvas.drawText(text, x, y + baselineOffset, mPaint);
            canvas.restore();
        }
        canvas.restore();
        mPaint.setAlpha(255);
    }

    // ---- touch and scrolling ----

    private int getMaxScrollY() {
        // Offset at which the last item sits in the middle, or 0 for an empty list.
        return Math.max(mDataList.size() - 1, 0) * mItemHeight;
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            if (mOnWheelChangedListener != null) {
                mOnWheelChangedListener.onWheelScrollStateChanged(state);
            }
        }
    }

    private void onOffsetChanged() {
        if (mOnWheelChangedListener != null) {
            mOnWheelChangedListener.onWheelScroll(mScrollOffsetY);
        }
        // Nearest item to the middle, clamped to the list; with 40 px rows an offset of 61 rounds
        // 1.525 up to item 2.
        int position = Math.max(0, Math.min(Math.round(mScrollOffsetY / (float) mItemHeight), mDataList.size() - 1));
        if (position != mCurrentScrollPosition) {
            int old = mCurrentScrollPosition;
            mCurrentScrollPosition = position;
            if (mOnWheelChangedListener != null) {
                mOnWheelChangedListener.onWheelItemChanged(old, position);
            }
        }
        invalidate();
    }

    private int snapOffset(int offset) {
        // For example, with 40 px rows an offset of 59 gives round(1.475) = 1, so the result is
        // 40. Results beyond the list clamp to the first or last item.
        int position = Math.round(offset / (float) mItemHeight);
        position = Math.max(0, Math.min(position, mDataList.size() - 1));
        return position * mItemHeight;
    }

    private void startSettle(int targetOffset) {
        mScroller.startScroll(0, mScrollOffsetY, 0, targetOffset - mScrollOffsetY, DEFAULT_SCROLL_DURATION);
        mSettlePending = true;
        setScrollState(SCROLL_STATE_SCROLLING);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel falls back to View's handling and never scrolls.
        if (!isEnabled() || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over vertical drags on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Touching a moving wheel stops it and counts as a drag at once, without waiting
                // for the slop, so the lift is not read as a tap.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                    mIsDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else {
                    mIsDragging = false;
                }
                // The stopped animation must not settle by itself; the lift decides the final
                // item.
                mSettlePending = false;
                mLastTouchY = event.getY();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastTouchY;
                if (!mIsDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mIsDragging) {
                    // Moving the finger down (positive dy) lowers the offset and brings earlier
                    // items to the middle.
                    mScrollOffsetY = Math.max(0, Math.min(mScrollOffsetY - (int) dy, getMaxScrollY()));
                    // Only the whole-pixel part is used up, so the fraction carries into the next
                    // dy.
                    mLastTouchY += (int) dy;
                    onOffsetChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // The fling only works out where it would stop. The velocity is negated
                        // because an upward finger speed is negative yet must raise the offset.
                        mScroller.fling(0, mScrollOffsetY, 0, -velocity, 0, 0, 0, getMaxScrollY());
                        // That end point is snapped to an item and reached with a fixed-length
                        // scroll, so every fling lasts DEFAULT_SCROLL_DURATION.
                        int finalY = snapOffset(mScroller.getFinalY());
                        mScroller.forceFinished(true);
                        mScroller.startScroll(0, mScrollOffsetY, 0, finalY - mScrollOffsetY, DEFAULT_SCROLL_DURATION);
                        mSettlePending = true;
                        setScrollState(SCROLL_STATE_SCROLLING);
                        postInvalidateOnAnimation();
                    } else {
                        startSettle(snapOffset(mScrollOffsetY));
                    }
                } else {
                    // A tap moves the tapped item to the middle.
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    // For example, with 40 px rows a tap 45 px below the middle gives round(1.125)
                    // = 1, the next item; a tap near the middle gives 0 and settles in place.
                    int steps = Math.round((event.getY() - centerY) / mItemHeight);
                    startSettle(snapOffset(mScrollOffsetY + steps * mItemHeight));
                    performClick();
                }
                // Recycling also clears mIsDragging before the next gesture.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                startSettle(snapOffset(mScrollOffsetY));
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Every event is consumed so the wheel keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mIsDragging = false;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while invalidated. It copies the scroller's position while it moves,
        // then runs settle() a single time if one is pending.
        if (mScroller.computeScrollOffset()) {
            mScrollOffsetY = mScroller.getCurrY();
            onOffsetChanged();
            postInvalidateOnAnimation();
        } else if (mSettlePending) {
            settle();
        }
    }

    private void settle() {
        mSettlePending = false;
        // Snapping corrects a stop between rows and clamps to the list, and the selection is then
        // taken from the snapped offset.
        mScrollOffsetY = snapOffset(mScrollOffsetY);
        onOffsetChanged();
        mSelectedItemPosition = Math.round(mScrollOffsetY / (float) mItemHeight);
        mCurrentScrollPosition = mSelectedItemPosition;
        // The state turns idle before onItemSelected, so selection listeners already see the wheel
        // at rest.
        setScrollState(SCROLL_STATE_IDLE);
        onItemSelected(mSelectedItemPosition);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!mScroller.isFinished()) {
            // abortAnimation moves the scroller to its end point, so the offset read next is the
            // target rather than a mid-animation position.
            mScroller.abortAnimation();
            mScrollOffsetY = mScroller.getCurrY();
        }
        // A scroll cut short by detaching still ends on an item.
        if (mSettlePending) {
            settle();
        }
        recycleVelocityTracker();
    }
}
