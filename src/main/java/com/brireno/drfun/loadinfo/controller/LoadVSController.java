/*
 * Wraps a LoadVSView and exposes direct pass-through calls for its center, progress and loading
 * parts. attach and detach register and unregister on the bus, but this class declares no
 * @Subscribe methods, so every change comes from callers.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.loadinfo.view.LoadVSView;
import com.squareup.otto.Bus;

public class LoadVSController implements LoadComponent { 

	private Bus bus;
	private final Context context;
	private final LoadVSView vsView;

	public LoadVSController(Context context) { 
		super();
		this.context = context;
		this.bus = QuizUpApplication.getEventBus();  
		this.vsView = new LoadVSView(context);
		
	}

	@Override
	public void attach(ViewGroup container) {
		bus.register(this);
	}

	@Override
	public void detach(ViewGroup container) {
		bus.unregister(this);
	}

	/**
	 * The visibility is passed as given, for example View.VISIBLE or View.GONE.
	 */
	public void setCenterProgressVisibility(int visibility) { 
		vsView.setCenterAndProgressbarVisibility(visibility);
	}
	
	public void setLoadingVisibility(int visibility) { 
		vsView.setCenterLoadingVisibility(visibility);
	}
	  

	@Override
	public View getView() {
		return this.vsView;
	}

	/**
	 * The caller supplies the animation; the view is asked to start it on its center part.
	 */
	public void setCenterAnimation(Animation wellcomeCat) {
		vsView.startCenterAnimation(wellcomeCat);
	} 

	public void showVs() {
		// showVs maps to the view's startLoading.
		vsView.startLoading();
	}
	
	public void hideVs() {
		// hideVs does not hide anything here; it only asks the view to start its delayed progress.
		vsView.startDelayedProgress();
	}
}
