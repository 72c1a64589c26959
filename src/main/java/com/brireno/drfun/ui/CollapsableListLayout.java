/*
 * Stacks one child view per adapter item inside a FrameLayout, placing them by top margin one
 * stride apart so each item lies over the collapsible region of the item above, with a footer
 * cover view over the last one. Clicking an item's visible region slides a range of items, and
 * sometimes the footer, by the collapsible height to open or close regions; the animation-end
 * logic keeps at most one item flagged open. Any adapter change resets and rebinds; the first
 * layout pass measures the first item once, positions the children and then makes onMeasure shrink
 * the height.
 */
package com.brireno.drfun.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.brireno.log.Logger;
import com.brireno.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class CollapsableListLayout extends FrameLayout implements View.OnClickListener,
        Animator.AnimatorListener {

    public interface OnLayoutReadyListener {
        void onLayoutReady();
    }

    private final Logger logger = Logger.getLogger(CollapsableListLayout.class);
    /**
     * Prefix for every debug line; set through setTag(String).
     */
    private String logTag = "";
    /**
     * One holder per added item view, in the order they were added.
     */
    private final List<ChartViewHolder> items = new ArrayList<>();
    private BaseAdapter adapter;
    private int visibleRegionId;
    private int dividerId;
    private int collapsableRegionId;
    /**
     * -1 means not yet measured; handleGlobalLayout does its work only while it is -1, and reset
     * puts it back.
     */
    private int collapseDistance = -1;
    /**
     * Distance between the tops of consecutive items: visible height plus divider height plus
     * itemMoveDelta.
     */
    private int itemStride = -1;
    private int collapsibleRegionHeight = -1;
    private int dividerHeight = -1;
    /**
     * Cover view created in handleGlobalLayout; it hides the last item's collapsible region until
     * it is slid down.
     */
    private View footerView = null;
    /**
     * Index of the item flagged open, -1 for none; clickedIndex holds the click being animated
     * until onAnimationEnd consumes it.
     */
    private int expandedIndex = -1;
    private int clickedIndex = -1;
    private OnClickListener toggleListener;
    /**
     * True from the animator set's start until its end or cancel; onClick ignores clicks in that
     * window.
     */
    private boolean animating = false;
    private boolean layoutReady = false;
    private OnLayoutReadyListener layoutReadyListener;
    /**
     * Extra offset added to the footer's top margin when it is placed.
     */
    private int footerMarginTopDelta = 0;
    /**
     * Added both to the stride and to the size of every item move.
     */
    private int itemMoveDelta = 0;
    private int targetHeight = -1;

    /**
     * Wraps a view so an ObjectAnimator can drive an int "moveDistance" property through
     * setMoveDistance. The top margin is captured when the mover is built, so each animation
     * offsets from wherever the view stood at that moment and successive moves add up.
     */
    private class ItemMover {
        private final View itemView;
        private final ViewGroup.MarginLayoutParams layoutParams;

        public ItemMover(View view) {
            itemView = view;
            layoutParams = (MarginLayoutParams) view.getLayoutParams();
            top = layoutParams.topMargin;
        }

        /**
         * Top margin at construction; animated values are offsets from this, never absolute
         * margins.
         */
        private final int top;

        public void setMoveDistance(int distance) {
            layoutParams.topMargin = top + distance;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both callbacks rebuild the whole layout, so any data change drops the open item and all
     * positions.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            logger.debug(logTag + " DataSetObserver.onChanged");
            bindViews();
        }

        @Override
        public void onInvalidated() {
            logger.debug(logTag + " DataSetObserver.onInvalidated");
            bindViews();
        }
    };

    public CollapsableListLayout(Context context) {
        super(context);
    }

    public CollapsableListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds one child per adapter item and then lays them out at once through
     * handleGlobalLayout.
     */
    private void bindViews() {
        // Everything is reset first, so with no adapter or an empty one no old children or state
        // remain.
        reset();
        if (adapter != null && adapter.getCount() > 0) {
            logger.debug(logTag + " bindViews....");
            logger.debug(logTag + " data count = " + adapter.getCount());

            for (int i=0,count=adapter.getCount(); i<count; ++i) {
                // convertView is passed as null, so each rebind asks the adapter for a new view; a
                // null result is skipped.
                final View itemView = adapter.getView(i, null, this);

                if (itemView != null) {
                    final ChartViewHolder item = new ChartViewHolder();
                    item.count = i;
                    item.firstView = itemView;
                    // The three region ids must already be set here; since setAdapter triggers a
                    // rebind at once, their setters have to be called before it.
                    item.secondView = item.firstView.findViewById(visibleRegionId);
                    item.thirdView = item.firstView.findViewById(collapsableRegionId);
                    item.fourthView = item.firstView.findViewById(dividerId);
                    // The tag lets onClick get back from the clicked visible region to its holder
                    // and index.
                    item.secondView.setOnClickListener(this);
                    item.secondView.setTag(item);
                    // Each item gets the container's background, so an item lying over the
                    // previous item's collapsible region paints over it.
                    if (getBackground() != null) {
                        item.firstView.setBackgroundDrawable(getBackground());
                    }
                    items.add(item);
                    addView(itemView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            // reset has put collapseDistance back to -1, so this call measures and positions the
            // new children.
            handleGlobalLayout();
        }
    }

    /**
     * Slides the footer by distance over 400 ms, down when expanding and up when collapsing,
     * starting from its current margin.
     */
    private ObjectAnimator createMoveAnimator(boolean expand, int distance) {
        final ObjectAnimator moveAnimator = new ObjectAnimator().setDuration(400);
        ItemMover moveObject = new ItemMover(footerView);
        if (!expand) {
            moveAnimator.setIntValues(0, -distance);
        } else {
            moveAnimator.setIntValues(0, distance);
        }
        moveAnimator.setTarget(moveObject);
        moveAnimator.setPropertyName("moveDistance");
        return moveAnimator;
    }

    /**
     * Measures only the first item and takes its sizes for every item: its divider gives
     * dividerHeight, its visible region the stride and its collapsible region the distance every
     * open or close moves.
     */
    private void measureFirstItem() {
        final ChartViewHolder item = items.get(0);
        final View itemView = item.firstView;
        itemView.measure(getWidth(), getHeight());
        item.thirdView.measure(itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
        item.secondView.measure(itemView.getMeasuredWidth(), itemView.getMeasuredHeight());

        dividerHeight = item.fourthView.getMeasuredHeight();
        /**
         * 每个Layout的高度+其下方的分割线的高度
         */
        itemStride = item.secondView.getMeasuredHeight() + dividerHeight + itemMoveDelta;
        // Example: visible region 120, divider 2, itemMoveDelta 0 give itemStride 122; a 300 px
        // collapsible region then makes collapseDistance 300.
        collapsibleRegionHeight = item.thirdView.getMeasuredHeight();

        /**
         * 需要向下移动的距离
         */
        collapseDistance = collapsibleRegionHeight;

        logger.debug(logTag + " mDividerHeight=" + dividerHeight + ", "
                + "mItemLayoutDeta" + itemStride
                + " mItemCollapseableRegionHeight="
                + collapsibleRegionHeight);
    }

    /**
     * Moves items movingStartIndex through movingEndIndex inclusive, plus the footer when asked,
     * all together; -1 for either index moves no items.
     */
    private void animateItems(int moveDistance, int movingStartIndex, int movingEndIndex,
                              boolean includeFooterView) {
        final AnimatorSet animatorSet = new AnimatorSet();
        final List<Animator> animators = new ArrayList<Animator>();

        // This layout listens to the whole set, so the animating flag and expansion state change
        // once per click, not once per item.
        animatorSet.addListener(this);

        int index = movingStartIndex;
        if (index != -1 && movingEndIndex != -1) {
            while (index <= movingEndIndex) {
                final ChartViewHolder holder = items.get(index);
                final ObjectAnimator wrappedObject = new ObjectAnimator().setDuration(400);
                ItemMover moveObject = new ItemMover(holder.firstView);
                // The sign picks the direction; itemMoveDelta is added to the magnitude, so with
                // delta 4 a move of 300 becomes 304 and -300 becomes -304. Zero takes the collapse
                // branch and becomes -itemMoveDelta.
                if (moveDistance > 0) {
                    //expand
                    wrappedObject.setIntValues(0, moveDistance + itemMoveDelta);
                } else {
                    //collapse
                    wrappedObject.setIntValues(0, moveDistance - itemMoveDelta);
                }

                wrappedObject.setTarget(moveObject);
                wrappedObject.setPropertyName("moveDistance");
                animators.add(wrappedObject);
                ++index;
            }
        }

        // The footer moves by the plain magnitude, without itemMoveDelta.
        if (footerView != null && includeFooterView) {
            animators.add(createMoveAnimator(moveDistance > 0, Math.abs(moveDistance)));
        }

        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * Positions the children and adds the footer once per bind; later calls do nothing until reset
     * clears collapseDistance.
     */
    public void handleGlobalLayout() {
        logger.debug(logTag + " onGlobalLayout....");
        if (collapseDistance == -1) {
            if (items.size() > 0) {
                measureFirstItem();
                for (int i = 0; i < items.size(); i++) {
                    final View itemView = items.get(i).firstView;
                    final MarginLayoutParams layoutParams
                            = (MarginLayoutParams) itemView.getLayoutParams();
                    // With stride 122 the tops are 0, 122, 244 and so on, so each item covers the
                    // collapsible region of the one above.
                    layoutParams.topMargin = itemStride * i;
                    itemView.setLayoutParams(layoutParams);
                }

                final int coverSize = collapsibleRegionHeight;
                logger.debug(logTag + " divder+visibaleRegion = " + itemStride);
                logger.debug(logTag + " mItemCollapseableRegionHeight = "
                        + collapsibleRegionHeight);
                logger.debug(logTag + " coverSize = " + coverSize);
                if (items.size() > 0 && coverSize > 0) {
                    footerView = new View(getContext());
                    FrameLayout.LayoutParams params
                            = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            coverSize);

                    // One stride below the last item, where another item would go; with 3 items
                    // and stride 122 the footer top is 366 plus footerMarginTopDelta, and it is as
                    // tall as one collapsible region.
                    params.topMargin = items.size() * itemStride + footerMarginTopDelta;
                    logger.debug(logTag + " mFooterMarginTopDelta = " + footerMarginTopDelta);
                    if (getBackground() != null) {
                        footerView.setBackgroundDrawable(getBackground());
                    }
                    addView(footerView, params);
                }
                invalidate();
            }
            // Set even when there were no items, so onMeasure starts adjusting the height from
            // here on.
            layoutReady = true;
            if (layoutReadyListener != null) {
                layoutReadyListener.onLayoutReady();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        animating = false;
    }

    /**
     * Updates the flags after the movement: with nothing open the clicked item becomes open;
     * clicking the open item closes it and leaves none open; clicking another closes the old one
     * and opens the clicked one.
     */
    @Override
    public void onAnimationEnd(Animator arg0) {
        animating = false;
        if (expandedIndex != -1) {
            setItemExpanded(expandedIndex, false);
            if (expandedIndex == clickedIndex) {
                expandedIndex = -1;
            } else {
                expandedIndex = clickedIndex;
                setItemExpanded(clickedIndex, true);
                clickedIndex = -1;
            }
        } else {
            expandedIndex = clickedIndex;
            setItemExpanded(expandedIndex, true);
            clickedIndex = -1;
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        animating = true;
    }

    /**
     * Works out which items move and which way from the clicked index, its flag and expandedIndex;
     * the toggle listener is told before any of this, and the flags change only in onAnimationEnd.
     */
    @Override
    public void onClick(View itemView) {
        if (animating) {
            return;
        }

        if (toggleListener != null) {
            toggleListener.onClick(itemView);
        }
        final ChartViewHolder holder = (ChartViewHolder) itemView.getTag();

        clickedIndex = holder.count;

        // The last item's region is covered by the footer alone, so it gets its own rules; the
        // other branch also moves later items.
        if (items.size() > 1) {
            /**
             * 如果点击的是最后一个item
             */
            if (clickedIndex == items.size() - 1) {
                int animationDistance = 0;
                int movingStartIndex = -1;
                int movingEndIndex = -1;
                boolean includeFooterView = true;

                // Last item open: only the footer slides up, covering its region again.
                if (holder.flag) { //展开状态
                    animationDistance = -collapseDistance;
                } else {
                    // Another item is open: items after it up to the last move up to close its
                    // gap, while the footer stays low, which uncovers the last item's region.
                    if (expandedIndex != -1) {
                        animationDistance = -collapseDistance;
                        movingStartIndex = expandedIndex+1;
                        movingEndIndex = clickedIndex;
                        includeFooterView = false;
                    } else {
                        animationDistance = collapseDistance;
                    }
                }

                animateItems(animationDistance, movingStartIndex, movingEndIndex, includeFooterView);
            } else {
                int animationDistance = 0;
                int movingStartIndex = -1;
                int movingEndIndex = -1;
                boolean includeFooterView = true;

                // Open item: everything after it and the footer move up by the collapsible height.
                if (holder.flag) { //展开状态
                    animationDistance = -collapseDistance;
                    movingStartIndex = clickedIndex + 1;
                    movingEndIndex = items.size() - 1;
                } else {
                    if (expandedIndex != -1) {
                        if (clickedIndex == expandedIndex) {
                            // Index says open but flag says closed: animationDistance stays 0, so
                            // item 0 gets a move of -itemMoveDelta, and onAnimationEnd then clears
                            // the index.
                            AppLogger.debug("CollapsableListLayout",
                                    "mClickedItemIndex == mExpandedItemIndex, but state is " +
                                            "not expanded.");
                            movingStartIndex = 0;
                            movingEndIndex = 0;
                            includeFooterView = false;
                        } else if (clickedIndex > expandedIndex) {
                            // Clicked below the open item: items between move up, closing the old
                            // gap while leaving items below the clicked one in place. Example with
                            // open 1 and clicked 3: items 2 and 3 move up and item 4 stays, so
                            // item 3's region shows.
                            animationDistance = -collapseDistance;
                            movingStartIndex = expandedIndex + 1;
                            movingEndIndex = clickedIndex;
                            includeFooterView = false;
                        } else {
                            // Clicked above the open item: items after the clicked one down to the
                            // open one move down, opening the clicked region and closing the old
                            // one.
                            animationDistance = collapseDistance;
                            movingStartIndex = clickedIndex + 1;
                            movingEndIndex = expandedIndex;
                            includeFooterView = false;
                        }
                    } else {
                        // Nothing open: all later items and the footer move down.
                        animationDistance = collapseDistance;
                        movingStartIndex = clickedIndex + 1;
                        movingEndIndex = items.size() - 1;
                    }
                }

                animateItems(animationDistance, movingStartIndex, movingEndIndex, includeFooterView);
            }
        } else {
            // A single item has only the footer over its region, so only the footer moves: down to
            // open, up to close.
            int animationDistance = collapseDistance;
            if (holder.flag) { //展开状态
                animationDistance = -animationDistance;
            }

            animateItems(animationDistance, -1, -1, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         * 这儿保证触发重新的测量当图表的布局已经ready了
         */
        if (layoutReady) {
            logger.debug(logTag + " before: MeasuredHeight= " + getMeasuredHeight());
            if (items.size() > 2) {
                // Example: a measured height of 1000 with collapseDistance 300 becomes 700 with
                // three or more items and 850 otherwise; the half uses integer division, so 301
                // gives 150.
                targetHeight = getMeasuredHeight() - collapseDistance;
            } else {
                targetHeight = getMeasuredHeight() - collapseDistance / 2;
            }

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(targetHeight,
                    MeasureSpec.EXACTLY));

            logger.debug(logTag + " after: MeasuredHeight= " + getMeasuredHeight());
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public int getCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * Footer height minus one divider; 0 when there is no footer.
     */
    public int getFooterCoverHeight() {
        return footerView != null ? footerView.getHeight() - dividerHeight : 0;
    }

    /**
     * Keeps the adapter, ids, deltas and listeners but drops all children, measurements and
     * expansion state, so the next handleGlobalLayout measures again.
     */
    public void reset() {
        dividerHeight = -1;
        targetHeight = -1;
        collapseDistance = -1;
        layoutReady = false;
        expandedIndex = -1;
        clickedIndex = -1;
        collapsibleRegionHeight = -1;
        animating = false;
        footerView = null;

        items.clear();
        removeAllViews();
    }

    /**
     * Moves the observer from the old adapter to the new one; the notify call makes the observer
     * rebuild the layout straight away.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        this.adapter.notifyDataSetChanged();
    }

    public void setCollaspableRegionId(int collaspableRegionId) {
        this.collapsableRegionId = collaspableRegionId;
    }

    public void setDividerId(int dividerId) {
        this.dividerId = dividerId;
    }

    public void setFooterMarginTopDelta(int footerMarginTopDelta) {
        this.footerMarginTopDelta = footerMarginTopDelta;
    }

    /**
     * Index -1 and anything out of range are ignored.
     */
    public void setItemExpanded(int index, boolean expanded) {
        if (index != -1 && index >= 0 && index < items.size()) {
            items.get(index).flag = expanded;
        }
    }

    public void setItemMoveDelta(int itemMoveDelta) {
        this.itemMoveDelta = itemMoveDelta;
    }

    public void setOnLayoutReadyListener(OnLayoutReadyListener layoutReadyListener) {
        this.layoutReadyListener = layoutReadyListener;
    }

    public void setOnToggleListener(OnClickListener listener) {
        this.toggleListener = listener;
    }

    /**
     * Overloads View.setTag(Object): a call with a String binds here and sets only the log prefix,
     * not the view's tag.
     */
    public void setTag(String tag) {
        this.logTag = tag;
    }

    public void setVisibleRegionId(int visibleRegionId) {
        this.visibleRegionId = visibleRegionId;
    }
}
