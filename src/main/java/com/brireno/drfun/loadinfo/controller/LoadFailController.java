/*
 * Wraps a LoadFailView and toggles it in response to bus events, which arrive only between attach
 * and detach. PopEndEvent makes the view visible and enables its cancel control, and SpinEndEvent
 * stops its animation and hides it. The two text setters pass strings straight to the view and
 * work whether or not the controller is attached.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event2.PopEndEvent;
import com.brireno.drfun.event2.SpinEndEvent;
import com.brireno.drfun.loadinfo.view.LoadFailView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class LoadFailController implements LoadComponent {  

	private Bus bus;
	private final Context context;
	private final LoadFailView failView;

	public LoadFailController(Context context) {
		super();
		this.context = context;
		this.bus = QuizUpApplication.getEventBus(); 
		// No visibility is set here, so the view starts with whatever its own constructor sets.
		this.failView = new LoadFailView(context);
	}

	@Override
	public void attach(ViewGroup container) {
		bus.register(this); 
	}

	@Override
	public void detach(ViewGroup container) {
		bus.unregister(this);
	}

	@Subscribe 
	public void bottomCoverAnimInFromBottom(PopEndEvent e) {
		failView.setVisibility(View.VISIBLE);
		failView.setFailCancelEnable(true);
	}

	@Subscribe
	public void bottomCoverAnimOut(SpinEndEvent e) {
		// The animation is cleared before hiding, so none keeps running on a GONE view.
		this.failView.clearAnimation();
		this.failView.setVisibility(View.GONE);
	}
	


	@Override
	public View getView() {
		return this.failView;
	}

	public void setFailCancelText(String string) {
		this.failView.setFailCancelText(string);
	}

	public void setFailTips(String string) {
		this.failView.setFailTips(string);
	}

 

}
