/*
 * Wraps a LoadOpponentInfoView that becomes visible on PopEndEvent while registered, that is,
 * between attach and detach. setOpponentInfo passes the opponent's UserInfo, the upload result and
 * the type to the view for binding, whether or not the controller is attached.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.PlayUploadResultModel;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.event2.PopEndEvent;
import com.brireno.drfun.loadinfo.view.LoadOpponentInfoView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * Reacts to the same PopEndEvent as LoadFailController, so both views appear on one
 * event. Nothing in this class hides the view again.
 */
public class LoadOpponentInfoController implements LoadComponent {

	private final LoadOpponentInfoView opponentInfoView;
	private Bus bus;
	private final Context context;

	public LoadOpponentInfoController(Context context) { 
		super();
		this.context = context;
		this.bus = QuizUpApplication.getEventBus(); 
		// No visibility is set here, so the view keeps its own initial state until PopEndEvent
		// arrives.
		this.opponentInfoView = new LoadOpponentInfoView(context);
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
		opponentInfoView.setVisibility(View.VISIBLE);
	}
	 

	@Override
	public View getView() {
		return this.opponentInfoView;
	} 

	public void setOpponentInfo(UserInfo userInfo, PlayUploadResultModel resultModel, int type) {
		this.opponentInfoView.bindUserInfo(userInfo, resultModel, type);
	}
}
