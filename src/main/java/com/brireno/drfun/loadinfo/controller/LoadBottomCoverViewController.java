/*
 * A ViewGroup that hosts one swappable LoadComponent and stretches it over its whole area. attach
 * and detach register this host on the app event bus and pass the container on to the current
 * content. contentAttached records whether that content has been attached, so that swapping
 * content detaches the old one only when needed.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.squareup.otto.Bus;

public class LoadBottomCoverViewController extends ViewGroup implements LoadComponent {

	private Bus bus;

	private LoadComponent content;

	/**
	 * Set to true whenever content is attached, through attach or setContent, and to false by
	 * detach. It starts false.
	 */
	private boolean contentAttached;
	public LoadBottomCoverViewController(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBus();
	}

	public LoadBottomCoverViewController(Context context) {
		super(context);
		initBus();
	}

	@Override
	public View getView() { 
		return this;
	}

	@Override
	public void attach(ViewGroup container) {
		bus.register(this);
		if (content != null) {
			content.attach(container);
			contentAttached = true;
		}
	}

	@Override
	public void detach(ViewGroup container) { 
		bus.unregister(this);
		if (content != null) {
			content.detach(container);
			contentAttached = false;
		}
	}

	/**
	 * content must not be null, because its getView() is read right away. The new content is
	 * always attached with a null container, even if this host has not been attached itself. The
	 * old content is detached, also with null, only if it was attached.
	 */
	public void setContent(LoadComponent content) { 
		if (this.content != null && contentAttached) {
			this.content.detach(null);
		}

		// If the view is already this host's child, only the reference changes and no view is
		// added or removed.
		if (content.getView().getParent() == this) {
			this.content = content;
		} else {
			// The old view is removed only while it is still this host's child, so a view that
			// moved elsewhere is left alone.
			if ((this.content != null) && (this.content.getView().getParent() == this))
				removeView(this.content.getView());

			addView(content.getView());
			this.content = content;
		}
		this.content.attach(null);
		contentAttached = true;
	}

	public void initBus() {
		bus = QuizUpApplication.getEventBus();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = r - l;
		final int height = b - t;

		if (content != null) {
			// The child fills the host exactly. For example, bounds l=0, t=100, r=720, b=1280 lay
			// it out at 0,0 with size 720x1180.
			content.getView().layout(0, 0, width, height);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (content != null) {
			// The child may take up to the host's spec size in each direction, but no more.
			content.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(height, View.
							MeasureSpec.AT_MOST));
		}
	}
}
