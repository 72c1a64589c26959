/*
 * A ViewGroup that hosts one swappable LoadComponent and stretches it over its whole area. attach
 * and detach register this host on the app event bus and pass the container on to the content. The
 * attached flag mirrors the host's own lifecycle, so setContent attaches or detaches content only
 * while the host is attached, keeping content state in step with the host.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.squareup.otto.Bus;

@SuppressWarnings("unused")
public class LoadBottomViewController extends ViewGroup implements LoadComponent {

	private Bus bus;
	private LoadComponent content;
	/**
	 * True from attach until detach. It is set before the content is forwarded, so a setContent
	 * call made in between sees the new state.
	 */
	private boolean attached;
	
	 
	public LoadBottomViewController(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBus();
	}

	public LoadBottomViewController(Context context) {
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
		attached = true;
		if (content != null) {
			content.attach(container);
		}
	}

	@Override
	public void detach(ViewGroup container) { 
		bus.unregister(this);
		attached = false;
		if (content != null) {
			content.detach(container);
		}
	}

	/**
	 * content must not be null. While this host is attached, the old content is detached first and the new one attached last.
	 * If the new view is already a child, no view is added or removed; otherwise addView throws if
	 * it has another parent.
	 */
	public void setContent(LoadComponent content) { 
		if (attached && this.content != null) {
			this.content.detach(null);
		}
		
		if (content.getView().getParent() == this) {
			this.content = content;
		} else {
			// The old view is removed only if it is still this host's child. If it was reparented,
			// it is left where it is.
			if ((this.content != null) && (this.content.getView().getParent() == this))
				removeView(this.content.getView());
			
			addView(content.getView());
			this.content = content;
		}
		if (attached) {
			this.content.attach(null);
		}
	}

	public void initBus() {
		bus = QuizUpApplication.getEventBus();
	}
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child bounds are relative to the host. For l=0, r=720, t=100, b=1280 the child gets
		// 0,0,720,1180.
		final int width = r - l;
		final int height = b - t;

		if (content != null) {
			content.getView().layout(0, 0, width, height);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure sets this host's own measured size from the specs. The child is then
		// measured separately below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (content != null) {
			// AT_MOST lets the child choose any size up to the host's spec size, for example up to
			// 720 wide when the width spec is 720.
			content.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
									  MeasureSpec.makeMeasureSpec(height, View.
									  MeasureSpec.AT_MOST));
		}
	}
}
