/*
 * Pull-to-refresh list that reports vertical positions to an optional ListScrollListener. While
 * pulling from the start it passes the header scroll value with position 0. On list scrolling it
 * passes the top of the first visible row with that row's position. Every mode uses a
 * QuizUpLoadingLayout that starts invisible.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.brireno.ui.pull2refresh.PullToRefreshListView;
import com.brireno.ui.pull2refresh.internal.LoadingLayout;

public class QuizUpPullToRefreshListView extends PullToRefreshListView {

	// -------------------------------------------- Constructors
	// --------------------------------------------

	public QuizUpPullToRefreshListView(Context context) {
		super(context);
	}

	public QuizUpPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ListScrollListener scrollListener;

	public interface ListScrollListener {
		void onListScroll(int y, int position);
	}

	@Override
	protected void onRefreshableViewScrollChanged(int l, int t, int oldl, int oldt) {
		super.onRefreshableViewScrollChanged(l, t, oldl, oldt);
		try {
			// The first child is the first visible row; with no rows there is nothing to report.
			View c = mRefreshableView.getChildAt(0);
			if (c == null) {
				return;
			}

			// 去除掉刷新中的headerView的顶部坐标；这个坐标始终为0
			if (0 < mRefreshableView.getFirstVisiblePosition()
					|| this.getState() != State.REFRESHING
					&& !this.getHeaderLayout().isShown()) {
				// Reports when the first visible position is past 0, or when not refreshing and
				// the header is hidden; && binds before ||, so a refresh or a shown header blocks
				// reports only at position 0.
				if (null != scrollListener)
					scrollListener.onListScroll(c.getTop(),
							mRefreshableView.getFirstVisiblePosition());
			}
		} catch (Exception e) {
			// Any exception is printed and dropped, so the scroll callback does not throw from
			// here.
			e.printStackTrace();
		}
	}

	/**
	 * 下拉头和底部加载更多的实现View，所有Mode都使用QuizUpLoadingLayout，初始不可见
	 */
	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode,
			TypedArray attrs) {
		LoadingLayout layout = new QuizUpLoadingLayout(context, mode,
				Orientation.VERTICAL, attrs);
		layout.setVisibility(View.INVISIBLE);
		return layout;
	}

	public void setPullListViewScrollListener(ListScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void setHeaderScroll(int l) {
		super.setHeaderScroll(l);
		// Header scrolls in any other mode are not reported.
		if (null != scrollListener
				&& getCurrentMode() == Mode.PULL_FROM_START)
			scrollListener.onListScroll(l, 0);
	}
}
