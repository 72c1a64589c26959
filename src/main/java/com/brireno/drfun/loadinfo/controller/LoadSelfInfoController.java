/*
 * Wraps a LoadSelfInfoView for the local player. The view's rise animation starts as soon as the
 * controller is constructed. setSelfInfo passes the user, topic and type to the view for binding.
 * attach and detach register and unregister on the bus, but this class declares no @Subscribe
 * methods, so no events are delivered to it.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui2.AnimationFactory;
import com.brireno.drfun.loadinfo.view.LoadSelfInfoView;
import com.squareup.otto.Bus;

public class LoadSelfInfoController implements LoadComponent { 

	private Bus bus;
	private final Context context;
	private final LoadSelfInfoView selfInfoView;

	public LoadSelfInfoController(Context context, 
			AnimationFactory challengeinfo) {
		super();
		this.context = context;
		this.bus = QuizUpApplication.getEventBus(); 
		this.selfInfoView = new LoadSelfInfoView(context);
		// The animation starts at construction, independent of attach.
		selfInfoView.startAnimation(challengeinfo.createRiseAnimation());
	}
	public void setSelfInfo(UserInfo userInfo, Topic topic, int type) {
		this.selfInfoView.bindData(userInfo, topic, type);
	}

	@Override
	public void attach(ViewGroup container) {
		bus.register(this);
	}

	@Override
	public void detach(ViewGroup container) {
		bus.unregister(this);
	}

	 

	@Override
	public View getView() {
		return this.selfInfoView;
	}

}
