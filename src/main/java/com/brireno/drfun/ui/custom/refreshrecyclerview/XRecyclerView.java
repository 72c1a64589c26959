/*
 * Wraps a RecyclerView adapter so the list gains a pull-to-refresh header row, optional header
 * views and a load-more footer row. Touch moves, divided by DRAG_RATE, drive ArrowRefreshHeader
 * while its row is attached; a release past the threshold calls startRefresh, which clears the
 * no-more flag and calls onRefresh. When scrolling stops near the footer, onScrollStateChanged
 * sets isLoadingData, shows the loading footer and calls onLoadMore; loadMoreComplete or setNoMore
 * must follow before another load can start. DataObserver forwards the user adapter's changes to
 * the wrapper and toggles the empty view.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brireno.drfun.ui.custom.refreshrecyclerview.base.LoadMoreFooter;
import com.brireno.drfun.ui.custom.refreshrecyclerview.interfaces.BaseRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header and a load-more footer. The adapter set on it is
 * wrapped: position 0 is the refresh header, then the added header views, then the items, then
 * the footer. Range notifications of the wrapped adapter are passed on unchanged, so adapters
 * that insert or remove by range add the header count themselves.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * View types of the wrapper's own rows; getItemViewType refuses a user adapter type equal to
     * these or to any assigned header type.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Header view types are handed out upward from here, one per addHeaderView call, and are never
     * reused, so a removed header's type does not come back.
     */
    private static final int HEADER_INIT_INDEX = 10002;
    /**
     * Finger movement is divided by this, so a 90-pixel drag opens the header by 30 pixels.
     */
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    /**
     * Parallel to mHeaderViews: the view type at each index belongs to the view at the same index.
     */
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private int mNextHeaderType = HEADER_INIT_INDEX;

    private WrapAdapter mWrapAdapter;
    /**
     * mSpanLookup is the lookup installed on the grid manager, and mOriginalSpanLookup is the one
     * it replaced; keeping both lets applySpanLookup run again without wrapping its own lookup.
     */
    private GridLayoutManager.SpanSizeLookup mSpanLookup;
    private GridLayoutManager.SpanSizeLookup mOriginalSpanLookup;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private ArrowRefreshHeader mRefreshHeader;
    private LoadMoreFooter mFootView;
    private LoadingListener mLoadingListener;
    private View mEmptyView;

    /**
     * True from an onLoadMore call until loadMoreComplete, setNoMore or disabling load-more; while
     * true, no further load-more call is made.
     */
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * How many rows before the footer the last visible row must reach for load-more to start.
     */
    private int limitNumberToCallLoadMore = 1;
    /**
     * -1 marks no gesture in progress; onTouchEvent then takes the current raw Y as the starting
     * point.
     */
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Header and footer are created once and reused as the views of their rows in every
        // adapter set later.
        mRefreshHeader = new ArrowRefreshHeader(getContext());
        mFootView = new LoadMoreFooter(getContext());
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * Turning load-more off keeps a no-more hint that is already showing.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            mFootView.setState(isNoMore ? LoadMoreFooter.STATE_NOMORE : LoadMoreFooter.STATE_COMPLETE);
        }
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshHeader.setProgressStyle(style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        mFootView.setProgressStyle(style);
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public LoadMoreFooter getDefaultFootView() {
        return mFootView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Re-runs the changed callback, so the empty view's visibility matches the current item
        // count at once.
        mDataObserver.onChanged();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Each header gets a fresh type from the counter, and the whole list is rebound because
        // every data row shifts down by one.
        mHeaderTypes.add(mNextHeaderType++);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        // Unknown views are ignored; the type at the same index is removed too, so the two lists
        // stay aligned.
        int index = mHeaderViews.indexOf(view);
        if (index < 0) {
            return;
        }
        mHeaderViews.remove(index);
        mHeaderTypes.remove(index);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The refresh header plus the added header views.
     */
    private int getHeadersCount() {
        // The +1 is the refresh header row, which is counted even when pull refresh is disabled.
        return mHeaderViews.size() + 1;
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        // The footer shows no-more instead of complete when setNoMore(true) was called earlier.
        mFootView.setState(isNoMore ? LoadMoreFooter.STATE_NOMORE : LoadMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadMoreFooter.STATE_NOMORE : LoadMoreFooter.STATE_COMPLETE);
    }

    /**
     * Starts a refresh as if the header had been pulled; the header is shown only when pulling is
     * enabled, the listener is told in either case.
     */
    public void refresh() {
        // A refresh already running is not started again, so the listener is not called twice.
        if (mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        if (pullRefreshEnabled) {
            mRefreshHeader.setRefreshing();
        }
        startRefresh();
    }

    private void startRefresh() {
        if (mLoadingListener != null) {
            // A refresh restarts paging: the no-more flag is cleared and the footer returns to
            // complete before onRefresh runs.
            setNoMore(false);
            mLoadingListener.onRefresh();
        }
    }

    /**
     * position counts data items; the header rows ahead of them are added here, so the item
     * count itself names the footer row.
     */
    public void notifyItemChanged(int position) {
        if (mWrapAdapter == null) {
            return;
        }
        // Example: with one added header, data item 3 is wrapper row 3 + 2 = 5, and a position
        // equal to the item count lands on the footer.
        int adjPosition = position + getHeadersCount();
        if (mWrapAdapter.isFooter(adjPosition)) {
            // The footer shows its state directly, so a rebind is not needed.
            mFootView.setState(mFootView.getState());
        } else if (adjPosition < mWrapAdapter.getItemCount()) {
            // Rows past the end of the wrapper are ignored rather than notified.
            mWrapAdapter.notifyItemChanged(adjPosition);
        }
    }

    public void destroy() {
        // Stops any fling, drops the listener so no more callbacks fire, and cancels the header's
        // pending tasks and animations.
        stopScroll();
        mLoadingListener = null;
        isLoadingData = false;
        mRefreshHeader.destroy();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // The observer moves from the old user adapter to the new one, so only one adapter
            // feeds the wrapper.
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        // Forces a full rebind and updates the empty view for the new adapter, including a null
        // one.
        mDataObserver.onChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (mWrapAdapter != null) {
            // A grid manager set after the adapter needs the span lookup that gives special rows
            // the full width.
            mWrapAdapter.applySpanLookup(layout);
        }
    }

    private boolean isOnTop() {
        // The refresh header view has a parent only while its row at position 0 is attached, which
        // serves as the at-top test.
        return mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move that arrives with no starting point recorded gets one here, giving it a delta of
        // 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so the delta is not affected by the list
                // scrolling under the finger.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled
                        && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                    // While the header is open and still in a pulling state, the event is not
                    // passed on to RecyclerView, so the list does not scroll while the header is
                    // pulled.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture: the start point is cleared,
                // and the header either starts a refresh or animates closed or back to full
                // height.
                mLastY = -1;
                if (isOnTop() && pullRefreshEnabled) {
                    if (mRefreshHeader.releaseAction()) {
                        startRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more runs only once scrolling is idle and nothing blocks it: a listener exists, no
        // load is pending, load-more is enabled, more data is possible, an adapter is set and no
        // refresh is running.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || mWrapAdapter == null
                || mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int lastVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span; the largest of them is used.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = into[0];
            for (int value : into) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else {
            // Other layout managers fall back to the adapter position of the last child view.
            lastVisibleItemPosition = getChildAdapterPosition(layoutManager.getChildAt(layoutManager.getChildCount() - 1));
        }
        // The footer is the last row, so with a limit of 1 the call comes once the last item shows.
        int footerPosition = mWrapAdapter.getItemCount() - 1;
        // Example: 20 items and one header view give 23 rows with the footer at 22; with a limit
        // of 1, loading starts once row 21 is visible.
        if (lastVisibleItemPosition >= footerPosition - limitNumberToCallLoadMore) {
            isLoadingData = true;
            mFootView.setState(LoadMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // A full change rebinds every wrapper row, including the headers and the footer.
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            if (mWrapAdapter != null && mEmptyView != null) {
                // Emptiness counts only user items and ignores header and footer rows; the list
                // hides itself while the empty view shows.
                boolean empty = mWrapAdapter.adapter.getItemCount() == 0;
                mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                XRecyclerView.this.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The user's adapter; data rows are delegated to it with positions shifted back by
         * getHeadersCount().
         */
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        boolean isRefreshHeader(int position) {
            return position == 0;
        }

        boolean isHeader(int position) {
            // Rows 1 up to the number of added headers are header views; with two headers these
            // are rows 1 and 2.
            return position >= 1 && position < mHeaderViews.size() + 1;
        }

        boolean isFooter(int position) {
            // The footer is always the last row, so with no data items it directly follows the
            // headers.
            return position == getItemCount() - 1;
        }

        boolean isSpecial(int position) {
            return isRefreshHeader(position) || isHeader(position) || isFooter(position);
        }

        boolean isReservedType(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER || mHeaderTypes.contains(viewType);
        }

        void applySpanLookup(LayoutManager manager) {
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup current = gridManager.getSpanSizeLookup();
                // If the current lookup is the one installed earlier, the stored original is
                // reused, so running this again never nests the wrapper lookup inside another.
                final GridLayoutManager.SpanSizeLookup original = current == mSpanLookup ? mOriginalSpanLookup : current;
                mOriginalSpanLookup = original;
                mSpanLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header and footer rows take the full span count; data rows ask the
                        // original lookup with the shifted position, or take one span when there
                        // was none.
                        if (isSpecial(position)) {
                            return gridManager.getSpanCount();
                        }
                        return original == null ? 1 : original.getSpanSize(position - getHeadersCount());
                    }
                };
                gridManager.setSpanSizeLookup(mSpanLookup);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Special rows reuse their single existing view, and the holder just wraps it.
                return new SimpleViewHolder(mRefreshHeader);
            } else if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            } else if (mHeaderTypes.contains(viewType)) {
                return new SimpleViewHolder(mHeaderViews.get(mHeaderTypes.indexOf(viewType)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Special rows have nothing to bind, since their views update their own state.
            if (isSpecial(position)) {
                return;
            }
            int adjPosition = position - getHeadersCount();
            // Skips a row beyond the user adapter's current count.
            if (adjPosition < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, adjPosition);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isSpecial(position)) {
                return;
            }
            int adjPosition = position - getHeadersCount();
            if (adjPosition < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, adjPosition, payloads);
            }
        }

        @Override
        public int getItemCount() {
            // Refresh header, added headers, user items and one footer; with 2 headers and 5 items
            // that is 3 + 5 + 1 = 9.
            return getHeadersCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                // Header rows start at 1, so row 1 uses the first assigned header type.
                return mHeaderTypes.get(position - 1);
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            int viewType = adapter.getItemViewType(position - getHeadersCount());
            // A user type equal to a reserved one would make onCreateViewHolder build a header or
            // footer for a data row, so it is refused.
            if (isReservedType(viewType)) {
                throw new IllegalStateException("XRecyclerView require itemViewType in adapter should be less than 10000 ");
            }
            return viewType;
        }

        @Override
        public long getItemId(int position) {
            // Special rows have no id; data rows pass on the user adapter's ids only when it
            // declares them stable.
            if (!isSpecial(position) && adapter.hasStableIds()) {
                return adapter.getItemId(position - getHeadersCount());
            }
            return NO_ID;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Installs the grid span lookup once the wrapper is attached, which covers a layout
            // manager set before the adapter.
            applySpanLookup(recyclerView.getLayoutManager());
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Special rows are made full width in staggered grids and are not reported to the user
            // adapter, which never created them.
            if (holder instanceof SimpleViewHolder) {
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            // Only holders created by the user adapter are passed back to it.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                return adapter.onFailedToRecycleView(holder);
            }
            // Special holders return false, so a header or footer that fails to recycle is not
            // reused.
            return false;
        }
    }

    /**
     * Holder for the refresh header, added headers and footer; its type marks rows the user
     * adapter must not see.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Draws the drawable between data items (not above the first one, nor around the header and
     * footer rows), across the list's orientation.
     */
    public class DividerItemDecoration extends ItemDecoration {

        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        /**
         * Any manager that is not a LinearLayoutManager is treated as vertical; a
         * GridLayoutManager is one, so its orientation is read.
         */
        private boolean isVertical(RecyclerView parent) {
            LayoutManager manager = parent.getLayoutManager();
            return !(manager instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }

        private boolean hasDivider(RecyclerView parent, View view) {
            if (mWrapAdapter == null || mDivider == null) {
                return false;
            }
            int position = parent.getChildAdapterPosition(view);
            // Requiring position > getHeadersCount() skips every header row and the first data
            // item, which has nothing above it; -1 for a view without an adapter position also
            // fails.
            return position > getHeadersCount() && !mWrapAdapter.isFooter(position);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (!hasDivider(parent, view)) {
                return;
            }
            if (isVertical(parent)) {
                // The divider sits above or before each eligible item, so its space is taken at
                // the item's top or left edge.
                outRect.top = mDivider.getIntrinsicHeight();
            } else {
                outRect.left = mDivider.getIntrinsicWidth();
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            boolean vertical = isVertical(parent);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (!hasDivider(parent, child)) {
                    continue;
                }
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                if (vertical) {
                    int left = parent.getPaddingLeft();
                    int right = parent.getWidth() - parent.getPaddingRight();
                    // The divider ends just above the child's top margin and follows its
                    // translation, so it moves with animating rows.
                    int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                    int top = bottom - mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                } else {
                    int top = parent.getPaddingTop();
                    int bottom = parent.getHeight() - parent.getPaddingBottom();
                    int right = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
                    int left = right - mDivider.getIntrinsicWidth();
                    mDivider.setBounds(left, top, right, bottom);
                }
                mDivider.draw(c);
            }
        }
    }
}
