/*
 * Builds one LoadViewFrame out of the views of four child controllers and acts as a single
 * LoadComponent for them. The children are created elsewhere and passed in already built; the
 * composite only arranges their views and forwards lifecycle calls to them. attach and detach go
 * to each child in the same fixed order (self info, bottom, bottom cover, VS), passing on the same
 * container. The composite itself never registers on the event bus.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.loadinfo.view.LoadViewFrame;

public class CompositeLoadController implements LoadComponent {

	private final LoadViewFrame frame;
	private final LoadSelfInfoController selfInfoController;
	private final LoadBottomViewController bottomController;
	private final LoadVSController vsController;
	
	
	private final Context context;
	private final LoadBottomCoverViewController bottomCoverController;
	
	public CompositeLoadController(Context context,
			LoadSelfInfoController selfInfoController, 
			LoadBottomViewController bottom,
			LoadBottomCoverViewController bottomCover,
			LoadVSController vsController) {
		super();
		this.context = context;
		// The frame is created from the given context, and the four child views are handed to it
		// once, here. Replacing a child controller later does not update the frame.
		this.frame = new LoadViewFrame(context);
		this.selfInfoController = selfInfoController;
		this.bottomController = bottom;
		this.bottomCoverController = bottomCover;
		this.vsController = vsController;

		frame.setViews(
				this.selfInfoController.getView(),
				this.bottomController.getView(),
				this.bottomCoverController.getView(),
				this.vsController.getView());
	}

	@Override
	public void detach(ViewGroup container) {
		// Only the children are detached. The frame and its child views stay in place, so a later
		// attach can reuse them.
		selfInfoController.detach(container);
		bottomController.detach(container);
		bottomCoverController.detach(container);
		vsController.detach(container);
	}

	@Override
	public void attach(ViewGroup container) {
		selfInfoController.attach(container);
		bottomController.attach(container);
		bottomCoverController.attach(container);
		vsController.attach(container);
	}

	@Override
	public View getView() {
		return frame;
	}



}
