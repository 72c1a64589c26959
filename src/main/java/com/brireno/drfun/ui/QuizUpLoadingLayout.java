package com.brireno.drfun.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.brireno.ui.pull2refresh.PullToRefreshBase;
import com.brireno.ui.pull2refresh.internal.LoadingLayout;
import com.brireno.drfun.R;

public class QuizUpLoadingLayout extends LoadingLayout {
	
	private LoadingCircleView loadingCircle;

	public QuizUpLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
		super(context, mode, orientation, attrs);
		
		// Looked up in the layout built by super; it may be null, hence the checks in refreshingImpl
		// and resetImpl.
		loadingCircle = (LoadingCircleView) findViewById(R.id.pull_to_refresh_v_loading_circle);
	}

	/**
	 * pullToRefreshImpl and releaseToRefreshImpl do nothing; only refreshingImpl and resetImpl act
	 * on the loading circle.
	 */
	@Override
	protected void pullToRefreshImpl() {
		
	}

	@Override
	protected void refreshingImpl() {
		if (loadingCircle != null) {
			loadingCircle.startLoading();
		}
	}

	@Override
	protected void resetImpl() {
		if (loadingCircle != null) {
			loadingCircle.stopLoading();
		}
	}

	@Override
	protected void releaseToRefreshImpl() {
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
