/*
 * Hosts a PullScrollView inside the pull-to-refresh base and decides when a pull may begin. A pull
 * from the start is allowed once scrollY is at or below zero. A pull from the end is allowed once
 * the scrolled-to bottom edge reaches the content's measured height. Pulls are vertical only. The
 * header and footer loading layouts clear the base layout's inner frame and put an XListViewHeader
 * or XListViewFooter there, passing each refresh phase on as a numbered state.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brireno.log.Logger;
import com.brireno.ui.pull2refresh.PullToRefreshBase;
import com.brireno.ui.pull2refresh.internal.LoadingLayout;
import com.brireno.ui.xlistview.XListViewFooter;
import com.brireno.ui.xlistview.XListViewHeader;
import com.brireno.drfun.R;

/**
 * 可下拉刷新的的scrollView
 *
 */
public class Pull2RefreshScrollView extends PullToRefreshBase<ScrollView> {
	/**
	 * Set only in createRefreshableView, which also attaches whatever listener was stored before it.
	 */
	private PullScrollView scrollView;
	/**
	 * Kept so that a listener set before createRefreshableView runs is still attached to the
	 * scroll view that it creates.
	 */
	private PullScrollView.ViewScrollListener viewScrollListener;
	private Logger logger = Logger.getLogger(Pull2RefreshScrollView.class);
	
	public Pull2RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		// Built from the same AttributeSet as this container, so attributes given to the pull view
		// in XML also reach the scroll view.
		scrollView = new PullScrollView(context, attrs);
		scrollView.setViewScrollListener(viewScrollListener);
		return scrollView;
	}

	/**
	 * 返回可拉伸引发加载更多的方向,本例重点是上下拉动，所以返回VERTICAL
	 */
	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	/**
	 * 下拉头和底部加载更多的实现View，这里只实现了PULL
	 * FROM_START和PULL_FROM_END这两种Mode的View，其余Mode使用底部View
	 */
	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		LoadingLayout layout;
		switch (mode) {
		case PULL_FROM_START:
			layout = new HeaderLoadingLayout(context, mode, attrs);
			break;
		case PULL_FROM_END:
			layout = new FooterLoadingLayout(context, mode, attrs);
			break;
		default:
			
			layout = new FooterLoadingLayout(context, mode, attrs);
		}
		
		return layout;
	}
	
	/**
	 * 是否已滚动到底部，可以上拉加载更多
	 */
	@Override
	protected boolean isReadyForPullEnd() {
		// Uses the first child's measured height as the content height, so the scroll view must
		// already hold a child when this runs.
		int scrollViewContentHeight = scrollView.getChildAt(0).getMeasuredHeight();
		int scrollViewHeight = scrollView.getHeight();
		int sy = scrollView.getScrollY();
		// Example: content 1500, view height 800 and scrollY 700 give 1500 <= 1500, so a pull from
		// the end is allowed; at scrollY 699 it is not.
		return scrollViewContentHeight <= (scrollViewHeight+sy);
	}
	
	/**
	 * 设置滚动监听
	 * @param listener
	 */
	public void setViewScrollListener(PullScrollView.ViewScrollListener listener){
		viewScrollListener = listener;
		// If the scroll view already exists, the listener is attached now; otherwise
		// createRefreshableView attaches it on creation.
		if(null != scrollView)
			scrollView.setViewScrollListener(viewScrollListener);
	}

	/**
	 * 是否已滚动到顶部，可以下拉刷新
	 */
	@Override
	protected boolean isReadyForPullStart() {
		logger.debug("ScrollY: " + scrollView.getScrollY());
		// Any scrollY of zero or less counts as being at the top.
		return scrollView.getScrollY() <= 0;
	}

	
	/**
	 * 头部Loading布局，使用XListViewHeader
	 *
	 */
	private class HeaderLoadingLayout extends LoadingLayout {
		private XListViewHeader headerView;

		/**
		 * Replaces whatever the base layout put in its fl_inner frame with a single
		 * XListViewHeader, centred horizontally and as wide as the frame.
		 */
		public HeaderLoadingLayout(Context context, Mode mode, TypedArray attrs) {
			super(context, mode, Orientation.VERTICAL, attrs);

			FrameLayout flRoot = (FrameLayout) findViewById(R.id.fl_inner);
			flRoot.removeAllViews();

			headerView = new XListViewHeader(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The header's first child gets match-parent width and wrap-content height before the
			// header is added to the frame.
			headerView.getChildAt(0).setLayoutParams(lp);
			
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			flRoot.addView(headerView, layoutParams);
		}

		@Override
		protected void pullToRefreshImpl() {
			if (headerView != null) {
				// Pulling, release-to-refresh and refreshing pass states 0, 1 and 2 to the header
				// view in turn.
				headerView.setState(0);
			}

		}

		@Override
		protected void resetImpl() {
			// Sets the same state as releaseToRefreshImpl.
			if (headerView != null) {
				headerView.setState(1);
			}
		}

		@Override
		protected void refreshingImpl() {
			if (headerView != null) {
				headerView.setState(2);
			}

		}

		@Override
		protected void releaseToRefreshImpl() {
			if (headerView != null) {
				headerView.setState(1);
			}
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
	
	
	/**
	 * 底部Loading布局，使用XListViewFooter
	 *
	 */
	private class FooterLoadingLayout extends LoadingLayout {
		
		private XListViewFooter footerView;

		/**
		 * Builds the footer the same way as the header, except that the footer's own children keep
		 * their layout params.
		 */
		public FooterLoadingLayout(Context context, Mode mode, TypedArray attrs) {
			super(context, mode, Orientation.VERTICAL, attrs);

			FrameLayout flRoot = (FrameLayout) findViewById(R.id.fl_inner);
			flRoot.removeAllViews();

			footerView = new XListViewFooter(context);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			flRoot.addView(footerView, layoutParams);
		}

		@Override
		protected void pullToRefreshImpl() {
			if (footerView != null) {
				footerView.setState(0);
			}

		}

		@Override
		protected void resetImpl() {
			if (footerView != null) {
				// Reset passes state 1, the same state as releaseToRefreshImpl, not the pull state
				// 0.
				footerView.setState(1);
			}
		}

		@Override
		protected void refreshingImpl() {
			if (footerView != null) {
				footerView.setState(2);
			}

		}

		@Override
		protected void releaseToRefreshImpl() {
			if (footerView != null) {
				footerView.setState(1);
			}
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
