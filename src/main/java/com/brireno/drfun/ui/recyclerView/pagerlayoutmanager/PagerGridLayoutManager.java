/*
 * Places adapter items into pages, each a grid of rows x columns equal cells, and each page
 * exactly one usable viewport wide (horizontal) or tall (vertical). Scrolling is a single content
 * offset along the paging axis. onLayoutChildren works out the cell size, page count and scroll
 * limit, clamps the offset, and then fill() lays out only the cells that meet the viewport. The
 * scroll methods move the offset and call fill() again. Changes to page count and page index go to
 * both listener kinds, and index reports are held back while the list moves. PagerGridSnapHelper
 * calls getSnapOffset, findSnapView and findTargetSnapPosition to come to rest on page starts.
 */
package com.brireno.drfun.ui.recyclerView.pagerlayoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out page by page: each page is a grid of rows x columns cells filling the list, and
 * pages follow each other in the given orientation. Reports the page count and the selected page
 * to its listeners.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    /**
     * Number of items on one page, rows * columns, always at least 1.
     */
    private final int mOnePageSize;
    private final int mOrientation;

    /**
     * Scroll position in content coordinates; kept within 0..mMaxScrollX and 0..mMaxScrollY by
     * layout and by the scroll methods.
     */
    private int mOffsetX;
    private int mOffsetY;
    private int mMaxScrollX;
    private int mMaxScrollY;
    /**
     * Cell size, set in onLayoutChildren from the usable size; it stays 0 until the first real
     * layout.
     */
    private int mItemWidth;
    private int mItemHeight;
    /**
     * Starting at -1 lets the first setPageCount report even a count of 0, and lets the first
     * setPageIndex report even while the list is scrolling.
     */
    private int mPageCount = -1;
    private int mPageIndex = -1;
    /**
     * Updated by onScrollStateChanged and read by setPageIndex to hold back reports during a drag
     * or fling.
     */
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private RecyclerView mRecyclerView;

    private PageListener mPageListener;
    private OnPageChangeListener mOnPageChangeListener;

    public interface PageListener {
        void onPageSelected(int pageIndex);

        void onPageCountChanged(int pageCount);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int pageIndex);

        void onPageChanged(int pageCount);
    }

    /**
     * Rows and columns below 1 become 1, so the page size and the cell divisions never divide by
     * zero.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(rows, 1);
        mColumns = Math.max(columns, 1);
        mOrientation = orientation;
        mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children are always measured to an exact cell size in fill(), so these wrap_content
        // defaults only fill the LayoutParams slot.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getPageSize() {
        // One page is exactly one viewport length along the paging axis.
        return mOrientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
    }

    private int getOffset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    private int computePageCount() {
        int itemCount = getItemCount();
        // Ceiling division: 10 items on 2 x 3 pages gives (10 + 5) / 6 = 2 pages.
        return itemCount == 0 ? 0 : (itemCount + mOnePageSize - 1) / mOnePageSize;
    }

    /**
     * Page nearest to the current scroll offset.
     */
    int getPageIndexByOffset() {
        int pageSize = getPageSize();
        // Before the first layout the size is 0, which would divide by zero, so page 0 is
        // returned.
        if (pageSize <= 0) {
            return 0;
        }
        // Rounds to the nearest page: with a width of 1000, offset 1400 gives page 1 and offset
        // 1600 gives page 2.
        return Math.round(getOffset() / (float) pageSize);
    }

    /**
     * A wrapped height (or width, for vertical paging) is taken from the first item: the cell
     * size times the number of rows (columns).
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // With both sizes exact, an empty list or a pre-layout pass, nothing depends on item size,
        // so the default measuring is used.
        if ((widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY)
                || state.getItemCount() == 0 || state.isPreLayout()) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // Only the first item is measured, on the assumption that every cell matches it.
        View first = recycler.getViewForPosition(0);
        Rect insets = new Rect();
        calculateItemDecorationsForChild(first, insets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        int extraWidth = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int extraHeight = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        if (heightMode != View.MeasureSpec.EXACTLY) {
            // To wrap the height, the item is measured at the exact cell width and its height is
            // multiplied by the row count. For example, an 80 px item, no margins, 2 rows and 10
            // px of vertical padding give 170; AT_MOST caps this at the spec size.
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
            first.measure(View.MeasureSpec.makeMeasureSpec(Math.max(cellWidth - extraWidth, 0), View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.height, true));
            int wanted = (first.getMeasuredHeight() + extraHeight) * mRows + getPaddingTop() + getPaddingBottom();
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        if (widthMode != View.MeasureSpec.EXACTLY) {
            // Width uses the height settled just above, so when both dimensions wrap, the height
            // must be worked out first.
            int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / mRows;
            first.measure(getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.width, true),
                    View.MeasureSpec.makeMeasureSpec(Math.max(cellHeight - extraHeight, 0), View.MeasureSpec.EXACTLY));
            int wanted = (first.getMeasuredWidth() + extraWidth) * mColumns + getPaddingLeft() + getPaddingRight();
            width = widthMode == View.MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
        }
        // Hands the measured view back so that layout can reuse it.
        recycler.recycleView(first);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // No pre-layout pass is run, so predictive item animations get no early positions.
        if (state.isPreLayout()) {
            return;
        }
        int itemCount = getItemCount();
        // With no items or no usable space, every view is removed. The page count is still
        // reported (a zero-size view with items still has pages) and the index goes back to 0.
        if (itemCount == 0 || getUsableWidth() <= 0 || getUsableHeight() <= 0) {
            removeAndRecycleAllViews(recycler);
            setPageCount(itemCount == 0 ? 0 : computePageCount());
            setPageIndex(0);
            return;
        }
        // Integer division leaves the remainder unused: a width of 1000 over 3 columns gives 333
        // px cells and 1 spare pixel.
        mItemWidth = getUsableWidth() / mColumns;
        mItemHeight = getUsableHeight() / mRows;
        int pages = computePageCount();
        if (mOrientation == HORIZONTAL) {
            // The largest offset puts the last page at the viewport's origin: 3 pages at a width
            // of 1000 give 2000.
            mMaxScrollX = (pages - 1) * getUsableWidth();
            mMaxScrollY = 0;
        } else {
            mMaxScrollX = 0;
            mMaxScrollY = (pages - 1) * getUsableHeight();
        }
        // Clamping keeps the offset valid after the data shrinks; an offset of 2000 becomes 1000
        // when only 2 pages remain.
        mOffsetX = Math.max(0, Math.min(mOffsetX, mMaxScrollX));
        mOffsetY = Math.max(0, Math.min(mOffsetY, mMaxScrollY));
        setPageCount(pages);
        // This may be held back by setPageIndex if a scroll is in progress.
        setPageIndex(getPageIndexByOffset());
        fill(recycler);
    }

    /**
     * Cell of position in scroll coordinates (page offset included), without padding.
     */
    private Rect getItemRect(int position) {
        // Example: 2 rows x 3 columns, position 8 gives page 1, index 2, row 0, column 2.
        // Horizontally, with a width of 1000 and cells of 333, left = 666 + 1000 = 1666.
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int row = index / mColumns;
        int column = index % mColumns;
        int left = column * mItemWidth;
        int top = row * mItemHeight;
        if (mOrientation == HORIZONTAL) {
            left += page * getUsableWidth();
        } else {
            top += page * getUsableHeight();
        }
        return new Rect(left, top, left + mItemWidth, top + mItemHeight);
    }

    /**
     * Lays out every cell that meets the visible area, recycling the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to scrap first; views re-added below are taken back from scrap,
        // and the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(mOffsetX, mOffsetY, mOffsetX + getUsableWidth(), mOffsetY + getUsableHeight());
        int itemCount = getItemCount();
        int pageSize = getPageSize();
        // The viewport can only overlap the page at floor(offset / pageSize) and the one after it,
        // so only those two pages' positions are checked.
        int firstPage = pageSize > 0 ? Math.max(getOffset() / pageSize, 0) : 0;
        int start = firstPage * mOnePageSize;
        int end = Math.min(itemCount, (firstPage + 2) * mOnePageSize);
        for (int position = start; position < end; position++) {
            Rect rect = getItemRect(position);
            // Cells outside the viewport are skipped, so no view is created for them.
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            Rect insets = new Rect();
            calculateItemDecorationsForChild(child, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Decorations and margins are subtracted so that layoutDecoratedWithMargins fits the
            // child, insets and margins included, into exactly one cell.
            int width = mItemWidth - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            int height = mItemHeight - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(height, 0), View.MeasureSpec.EXACTLY));
            // Content coordinates become view coordinates: subtract the scroll offset, then add
            // padding.
            int left = rect.left - mOffsetX + getPaddingLeft();
            int top = rect.top - mOffsetY + getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + mItemWidth, top + mItemHeight);
        }
        // The scrap list is copied because recycleView removes entries from it during the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The returned amount tells RecyclerView how much was really scrolled; at an edge it is
        // less than dx. For example, offset 1900, max 2000 and dx 300 give 100.
        int newX = Math.max(0, Math.min(mOffsetX + dx, mMaxScrollX));
        int consumed = newX - mOffsetX;
        mOffsetX = newX;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamped in the same way as the horizontal case, with mMaxScrollY as the limit.
        int newY = Math.max(0, Math.min(mOffsetY + dy, mMaxScrollY));
        int consumed = newY - mOffsetY;
        mOffsetY = newY;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Stored before the idle check, so setPageIndex sees IDLE and does not hold the report
        // back.
        mScrollState = state;
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(getPageIndexByOffset());
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The whole content length, that is all pages, for scrollbar sizing.
        return mMaxScrollX + getUsableWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getUsableWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mMaxScrollY + getUsableHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getUsableHeight();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        // Only the direction is returned, -1, 0 or 1 on each axis, not the distance.
        return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
    }

    /**
     * Distance from the current offset to the start of the page holding position.
     */
    int[] getSnapOffset(int position) {
        // Example: horizontal, position on page 2, a width of 1000 and an offset of 1400 give
        // {600, 0}.
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            return new int[]{page * getUsableWidth() - mOffsetX, 0};
        }
        return new int[]{0, page * getUsableHeight() - mOffsetY};
    }

    /**
     * A laid-out item of the page nearest to the current offset, or null when none is shown.
     */
    View findSnapView() {
        // Any child on the nearest page will do, because getSnapOffset depends only on the page;
        // returns null when that page has no laid-out child.
        int page = getPageIndexByOffset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) / mOnePageSize == page) {
                return child;
            }
        }
        return null;
    }

    /**
     * First position of the page a fling should end on: the next page in the fling's direction.
     */
    int findTargetSnapPosition(int velocityX, int velocityY) {
        int pageSize = getPageSize();
        int pageCount = computePageCount();
        if (pageSize <= 0 || pageCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = mOrientation == HORIZONTAL ? velocityX : velocityY;
        // Integer division gives the page that starts at or before the viewport. A forward fling
        // goes one page further, while a backward fling or zero velocity stays on it. With a width
        // of 1000 and an offset of 1400, a forward fling gives page 2 and a backward one gives
        // page 1.
        int page = getOffset() / pageSize;
        if (velocity > 0) {
            page++;
        }
        // Clamped so a forward fling on the last page stays there.
        page = Math.max(0, Math.min(page, pageCount - 1));
        return page * mOnePageSize;
    }

    public int getOnePageSize() {
        return mOnePageSize;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps the offset to the start of the page holding position; the next layout clamps it
        // and lays out the views.
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            mOffsetX = page * Math.max(getUsableWidth(), 0);
        } else {
            mOffsetY = page * Math.max(getUsableHeight(), 0);
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Scrolls by the distance to the start of the target page, not to the item itself.
        int[] offset = getSnapOffset(position);
        recyclerView.smoothScrollBy(offset[0], offset[1]);
    }

    private void setPageCount(int pageCount) {
        // Negative counts are ignored and repeats are suppressed, so listeners hear only real
        // changes.
        if (pageCount < 0 || pageCount == mPageCount) {
            return;
        }
        mPageCount = pageCount;
        if (mPageListener != null) {
            mPageListener.onPageCountChanged(pageCount);
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChanged(pageCount);
        }
    }

    private void setPageIndex(int pageIndex) {
        if (pageIndex == mPageIndex) {
            return;
        }
        // While the list is moving the page is reported once it comes to rest.
        if (mScrollState != RecyclerView.SCROLL_STATE_IDLE && mPageIndex != -1) {
            return;
        }
        // The first report, with mPageIndex still -1, always goes through even during a scroll.
        mPageIndex = pageIndex;
        if (mPageListener != null) {
            mPageListener.onPageSelected(pageIndex);
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(pageIndex);
        }
    }
}
