/*
 * Shows a list of image entries as a horizontally paging banner with one dot per entry. For two or
 * more entries the adapter reports Integer.MAX_VALUE items and maps each position back by modulo,
 * so paging never runs out; mCurrentIndex holds the virtual position and drives both auto-play and
 * the dots. A main-looper Handler posts mPlayTask every three seconds while playing; touches,
 * detaching and new data cancel it, and schedule reposts it.
 */
package com.brireno.drfun.ui.custom.recyclerviewbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.utils.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal banner over a RecyclerView: one image per page, snapping page by page, with a dot
 * indicator. With two or more entries it loops and, while playing, turns the page every few
 * seconds; a touch pauses the turning until the finger lifts.
 */
public class RecyclerViewBanner extends FrameLayout {

    private static final int INTERVAL = 3000;

    private final RecyclerView mRecyclerView;
    private final LinearLayout mIndicatorContainer;
    private final LinearLayoutManager mLayoutManager;
    private final BannerAdapter mAdapter = new BannerAdapter();
    private final List<BannerEntity> mData = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPagerClickListener mOnPagerClickListener;
    /**
     * Virtual position of the current page; modulo the entry count it names the entry and its dot.
     */
    private int mCurrentIndex;
    private boolean mPlaying;
    /**
     * True while mPlayTask is posted; schedule checks it so the task is never posted twice, which
     * would turn pages twice as often. Every removeCallbacks resets it.
     */
    private boolean mTaskPosted;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first so the schedule call at the end can post the next turn.
            mTaskPosted = false;
            if (!mPlaying || mData.size() < 2) {
                return;
            }
            mCurrentIndex++;
            mRecyclerView.smoothScrollToPosition(mCurrentIndex);
            // The dot moves at once; the scroll listener then finds the index unchanged when
            // scrolling settles.
            updateIndicator();
            schedule();
        }
    };

    public interface BannerEntity {
        String getUrl();

        String getTitle();
    }

    public interface OnPagerClickListener {
        void onClick(BannerEntity entity);
    }

    public RecyclerViewBanner(Context context) {
        this(context, null);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Snaps each fling or drag to a single page.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a user swipe settles, the index follows the page left on, so auto-play
                    // and dots continue from there; if no page is fully visible, the first partly
                    // visible one is used.
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        position = mLayoutManager.findFirstVisibleItemPosition();
                    }
                    if (position != RecyclerView.NO_POSITION && position != mCurrentIndex) {
                        mCurrentIndex = position;
                        updateIndicator();
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorContainer, indicatorParams);
    }

    /**
     * Without an exact height the banner keeps the width-to-height ratio the feed uses for it
     * (3.35 to 1), since the images give no size of their own.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Example: width 1080 gives 1080 / 3.35 = 322 px after truncation, cut further by an
            // AT_MOST limit below that. An unspecified width is skipped because its size carries
            // no limit.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / 3.35f);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        // The cast truncates, so fractional pixels are dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnPagerClickListener(OnPagerClickListener listener) {
        mOnPagerClickListener = listener;
    }

    /**
     * Replaces the pages. A loop starts in the middle of a long virtual range at the first entry,
     * so it can be scrolled either way.
     */
    public void setDatas(List<? extends BannerEntity> datas) {
        // Pending turns are cancelled first so none runs against the old list.
        mHandler.removeCallbacks(mPlayTask);
        mTaskPosted = false;
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        if (mData.size() > 1) {
            int middle = Integer.MAX_VALUE / 2;
            // Rounding the midpoint down to a multiple of the size lands on entry 0; with 4
            // entries, 1073741823 becomes 1073741820.
            mCurrentIndex = middle - middle % mData.size();
        } else {
            // Zero or one entry: the adapter counts them plainly, with no loop, dots or auto-play.
            mCurrentIndex = 0;
        }
        mAdapter.notifyDataSetChanged();
        // Jumps without animation to the start position.
        mRecyclerView.scrollToPosition(mCurrentIndex);
        buildIndicator();
        schedule();
    }

    /**
     * Turns auto-play on or off; it only runs with two or more entries.
     */
    public void setPlaying(boolean playing) {
        // The flag is kept even when there are too few entries, so a later setDatas with two or
        // more starts play.
        mPlaying = playing;
        if (playing) {
            schedule();
        } else {
            mHandler.removeCallbacks(mPlayTask);
            mTaskPosted = false;
        }
    }

    private void schedule() {
        if (mPlaying && mData.size() > 1 && !mTaskPosted) {
            mTaskPosted = true;
            mHandler.postDelayed(mPlayTask, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A finger on the banner stops turning; lifting or cancelling reposts, so the next
            // turn is a full interval later. The event is still passed on.
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mPlayTask);
                mTaskPosted = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                schedule();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning when the view comes back to a window, if play is on.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the Handler from turning a banner that is no longer shown.
        mHandler.removeCallbacks(mPlayTask);
        mTaskPosted = false;
        super.onDetachedFromWindow();
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Selected and unselected dots differ only in colour; a new drawable is made for each dot.
        drawable.setColor(selected ? 0xFFFFFFFF : 0x80FFFFFF);
        drawable.setSize(dp(6), dp(6));
        return drawable;
    }

    private void buildIndicator() {
        mIndicatorContainer.removeAllViews();
        // One entry needs no dots, so the row is hidden.
        if (mData.size() < 2) {
            mIndicatorContainer.setVisibility(View.GONE);
            return;
        }
        mIndicatorContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < mData.size(); i++) {
            View dotView = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorContainer.addView(dotView, params);
        }
        // The new dots have no background until coloured here.
        updateIndicator();
    }

    private void updateIndicator() {
        // Guards the modulo below against division by zero.
        if (mData.isEmpty()) {
            return;
        }
        // Example: index 1073741821 with 4 entries selects dot 1.
        int selected = mCurrentIndex % mData.size();
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            mIndicatorContainer.getChildAt(i).setBackground(dot(i == selected));
        }
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Maps the virtual position onto a real entry.
            final BannerEntity entity = mData.get(position % mData.size());
            FrescoImageLoader.loadImage(entity.getUrl(), (SimpleDraweeView) holder.itemView);
            // Set on every bind because holders are reused for other positions; the lambda
            // captures this bind's entity.
            holder.itemView.setOnClickListener(v -> {
                if (mOnPagerClickListener != null) {
                    mOnPagerClickListener.onClick(entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Two or more entries report the largest int so the list loops; otherwise the real
            // count.
            return mData.size() > 1 ? Integer.MAX_VALUE : mData.size();
        }
    }
}
