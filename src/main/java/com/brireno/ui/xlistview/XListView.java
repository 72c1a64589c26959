/*
 * Turns vertical drags at either end of a ListView into pull-to-refresh and pull-to-load gestures.
 * As the finger moves, onTouchEvent grows the header's visible height or the footer's bottom
 * margin. On release it decides whether to start a refresh or a load, then animates the view back
 * through the Scroller, which computeScroll drives frame by frame. The view is its own scroll
 * listener, so it can track totalItemCount, and it forwards scroll events to the caller's
 * listener. pullRefreshing and pullLoading stay true until the caller calls stopRefresh or
 * stopLoadMore, and while they are set they block a second request.
 */
package com.brireno.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.brireno.R;

/**
 * ListView with a pull-down refresh header (XListViewHeader) and a pull-up / click load-more
 * footer (XListViewFooter). The listener gets onRefresh and onLoadMore; the caller ends them
 * with stopRefresh and stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface IXListViewListener extends XListViewListener {
    }

    /**
     * These values are stored in scrollBack, which tells computeScroll whether the current
     * Scroller run drives the header height or the footer margin; only one animation is tracked at
     * a time.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * This is the footer bottom margin, in pixels, that a pull up must exceed for a release to
     * start loading. For example, a 90 px drag gives 90 / 1.8 = 50, which is not yet enough.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Finger movement is divided by this value, so the header and footer stretch more slowly than
     * the finger moves: a 36 px drag adds 20 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no gesture position is held; onTouchEvent sets it back to -1 on release and reseeds
     * it from the next event.
     */
    private float lastY = -1;
    private Scroller scroller;
    private int scrollBack;
    private AbsListView.OnScrollListener scrollListener;
    private XListViewListener listViewListener;

    private XListViewHeader headerView;
    /**
     * This is the full height of the header content, learned once after the first layout. It stays
     * 0 until then, so before that layout any positive header height counts as past the full
     * height.
     */
    private int headerViewHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;

    private XListViewFooter footerView;
    private boolean enablePullLoad;
    private boolean pullLoading;
    /**
     * Makes setAdapter add the footer only once, however many adapters are set.
     */
    private boolean footerAdded = false;

    /**
     * This is the last count reported by onScroll, with header and footer rows included; comparing
     * it with getLastVisiblePosition detects the bottom of the list.
     */
    private int totalItemCount;
    private boolean canScroll = true;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Calls the superclass setter because this class overrides setOnScrollListener to store
        // the caller's listener; without super the list would never report scrolls to itself.
        super.setOnScrollListener(this);

        headerView = new XListViewHeader(context);
        // The header is added as a non-selectable row before any adapter, so it is always row 0;
        // every getFirstVisiblePosition() == 0 check relies on that.
        addHeaderView(headerView, null, false);

        // The footer is only created here; setAdapter adds it to the list when the first adapter
        // is set.
        footerView = new XListViewFooter(context);

        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View content = headerView.findViewById(R.id.xlistview_header_content);
                // Layout can first run with a height of zero. The listener stays registered until
                // a positive height appears, then removes itself, so later layouts of a collapsed
                // header cannot overwrite the measured value.
                if (content != null && content.getHeight() > 0) {
                    headerViewHeight = content.getHeight();
                    headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
            // A footer added while loading is off is collapsed to zero height at once and takes no
            // space until setPullLoadEnable(true).
            if (!enablePullLoad) {
                footerView.hide();
            }
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enablePullRefresh) {
            headerView.setVisiableHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enablePullLoad) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            // Enabling clears pullLoading, so a load still in progress no longer blocks
            // startLoadMore, and a click can then request another load.
            pullLoading = false;
            footerView.show();
            footerView.setState(XListViewFooter.STATE_NORMAL);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the footer starts the same load as pulling up past
                    // PULL_LOAD_MORE_DELTA.
                    startLoadMore();
                }
            });
        }
    }

    /** Whether the list scrolls itself; a list that cannot is measured to its full height. */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!canScroll) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because the top
            // two bits hold the mode. Measuring AT_MOST that size lets the list measure every row
            // and take its full content height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            // pullRefreshing is cleared first, so resetHeaderHeight animates the header down to 0
            // instead of keeping it at full height.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /** Shows the refreshing header and calls onRefresh, as a pull down would. */
    public void autoRefresh(boolean animate) {
        if (!enablePullRefresh || pullRefreshing) {
            return;
        }
        pullRefreshing = true;
        // This is the same state number that onTouchEvent sets when a release starts a refresh.
        headerView.setState(2);
        // With no measured header height there is nothing to animate towards, so the header height
        // is set directly; before the first layout it stays at 0.
        if (animate && headerViewHeight > 0) {
            scrollBack = SCROLLBACK_HEADER;
            // Animates the header height from 0 to its full height over 400 ms, and computeScroll
            // applies each step.
            scroller.startScroll(0, 0, 0, headerViewHeight, SCROLL_DURATION);
            invalidate();
        } else {
            headerView.setVisiableHeight(headerViewHeight);
        }
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    public void setXListViewListener(XListViewListener listener) {
        listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The caller's listener is stored rather than installed, so this view stays the real
        // scroll listener; onScroll keeps totalItemCount current and then forwards both callbacks.
        scrollListener = l;
    }

    private void updateHeaderHeight(float delta) {
        // Adds the already scaled movement to the current height, so pushing up (a negative delta)
        // shrinks the header again.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        // While a refresh is running the state is left alone, so dragging then changes only the
        // height.
        if (enablePullRefresh && !pullRefreshing) {
            // The header shows state 1 past its full content height, which is the same threshold
            // onTouchEvent uses to start a refresh on release.
            if (headerView.getVisiableHeight() > headerViewHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        // Keeps the list at its top row while the header grows, so the drag resizes the header
        // instead of scrolling the rows.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // A refreshing header at full height or below stays where it is; it is not shrunk further.
        if (pullRefreshing && height <= headerViewHeight) {
            return;
        }
        // Example: when refreshing at height 150 with a 100 px header, the header animates from
        // 150 to 100; when not refreshing, it animates from 150 to 0.
        int finalHeight = 0;
        if (pullRefreshing && height > headerViewHeight) {
            finalHeight = headerViewHeight;
        }
        scrollBack = SCROLLBACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // delta is positive when pulling up, because onTouchEvent passes -deltaY, so a pull up
        // grows the margin below the footer content.
        int height = footerView.getBottomMargin() + (int) delta;
        if (enablePullLoad && !pullLoading) {
            if (height > PULL_LOAD_MORE_DELTA) {
                footerView.setState(XListViewFooter.STATE_READY);
            } else {
                footerView.setState(XListViewFooter.STATE_NORMAL);
            }
        }
        // setBottomMargin ignores negative values. For example, a margin of 5 with a delta of -10
        // gives -5, which is dropped, and the margin stays 5.
        footerView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        // Only a stretched footer is animated back; a margin of 0 means nothing was pulled.
        if (bottomMargin > 0) {
            scrollBack = SCROLLBACK_FOOTER;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Repeated pulls or clicks while loading do nothing until stopLoadMore or
        // setPullLoadEnable(true) clears pullLoading.
        if (pullLoading) {
            return;
        }
        pullLoading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a move that arrives with no down seen by this view, so the first delta is 0
        // rather than a jump measured from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header takes precedence when both ends are visible, as in a short list. A
                // downward drag or an already open header goes to the header; otherwise the drag
                // goes to the footer.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (enablePullLoad && getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // The sign is flipped so that pulling up grows the footer margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up, cancel and every other action end the gesture. Both ends are checked
                // separately, so a short list can reset its header and its footer on the same
                // release.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release past the full height starts exactly one refresh; pullRefreshing
                    // blocks another until stopRefresh is called.
                    if (enablePullRefresh && headerView.getVisiableHeight() > headerViewHeight && !pullRefreshing) {
                        pullRefreshing = true;
                        headerView.setState(2);
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    }
                    // Runs after the state change, so a new refresh animates to the full height
                    // instead of to 0.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    // Compares the raw margin: for example, 51 px starts a load and 50 px does
                    // not.
                    if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    // The margin always animates back to 0, even when a load starts, so the
                    // loading state shows on a footer of normal size.
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Returns true while an animation runs. Each frame writes the current value to the header
        // or the footer, as chosen by scrollBack, and posts another invalidate to get the next
        // frame.
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLLBACK_HEADER) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before forwarding, so onTouchEvent always compares against the current row count.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
