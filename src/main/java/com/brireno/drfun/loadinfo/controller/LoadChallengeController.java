/*
 * Runs the challenge screen's animation sequence in response to bus events, which reach it only
 * between attach and detach. The constructor sets the tip text by type and starts the phone shrink
 * and the tips zoom-in. On ZoomInEndEvent the cancel control appears. Type 3 then posts
 * ChallengeReadyEvent; other types instead zoom the phone out, and ZoomOutEndEvent hides the phone
 * and starts the clock hold animation. ChallengeReadyEvent reveals the start control and bottom
 * tips after 200 ms, and WobbleEndEvent hides the whole view.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.ui2.AnimationFactory;
import com.brireno.drfun.event2.WobbleEndEvent;
import com.brireno.drfun.event2.ZoomInEndEvent;
import com.brireno.drfun.load.event.ChallengeOperateEvent;
import com.brireno.drfun.event2.ChallengeReadyEvent;
import com.brireno.drfun.event2.ZoomOutEndEvent;
import com.brireno.drfun.loadinfo.view.LoadChallengeView;
import com.brireno.drfun.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class LoadChallengeController implements LoadComponent {

	private final LoadChallengeView challengeView; 
	private AnimationFactory challengeInfo;
	private Bus bus;
	private final Context context;
	/**
	 * 1 and 2 choose the invite or wait tip, and 3 switches the view to its alternate state. Any
	 * other value keeps the view's default text.
	 */
	private final int challengeType;

	public LoadChallengeController(Context context,
			AnimationFactory challengeinfo, int type) {
		super();
		this.bus = QuizUpApplication.getEventBus();
		this.context = context;
		this.challengeView = new LoadChallengeView(context);
		this.challengeInfo = challengeinfo;
		this.challengeType = type;
		
		// These animations start at construction, before attach. Events they may cause before
		// registration are not received here.
		if (challengeType == 1) {
			this.challengeView.setChallengeTips(
					context.getResources().getString(R.string.loading_play_info_challenge_your_friends));
		} else if (challengeType == 2) {
			this.challengeView.setChallengeTips(
					context.getResources().getString(R.string.loading_play_info_challenge_wait_friends));
		} else if (challengeType == 3) {
			this.challengeView.switchToAlternateState();
		}
		
		challengeView.animateChallengePhone(challengeinfo.createShrinkAnimation());
		challengeView.animateChallengeTips(challengeinfo.createZoomInAnimation());
	}
	
	@Subscribe
	public void ChallengeCancelIn(ZoomInEndEvent event) {
		challengeView.setChallengeCancelVisibility(View.VISIBLE);
		if (challengeType == 3) {
			// This controller is registered, since it received this event, so it also receives its
			// own ChallengeReadyEvent and runs ChallengeResReady.
			bus.post(new ChallengeReadyEvent());
		} else {
			challengeView.animateChallengePhone(challengeInfo.createZoomOutAnimation());
		}
	}
	
	@Subscribe
	public void ChallengeOperateViewAnimIn(ChallengeOperateEvent event) {
		challengeView.animateChallengeCancel(
				challengeInfo.createPulseAnimation());
	}
	
	@Subscribe
	public void ChallengeResReady(ChallengeReadyEvent event) {
		// Type 3 keeps its alternate state and gets no wait tip.
		if (challengeType != 3)
			challengeView.setChallengeTips(
					context.getResources().getString(R.string.loading_play_info_challenge_wait_friends));
		
		// new Handler() binds to the current thread's Looper, so the runnable runs on this thread
		// 200 ms later. Calling detach does not cancel it.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The shrink animation is created inside the runnable, so each run gets a fresh
				// one.
				Animation anim = challengeInfo.createShrinkAnimation();
				challengeView.setChallengeStartVisibility(View.VISIBLE);
				challengeView.animateChallengeStart(anim);
				
				challengeView.setBottomTipsVisibility(View.VISIBLE);
				challengeView.animateBottomTips(challengeInfo.createFadeOutAnimation());
			}
		}, 200);
		
	}
	
	@Subscribe
	public void ZoomOutAnim(ZoomOutEndEvent event) {
		// Type 3 never reaches a zoom-out through this controller, so this guard only filters a
		// ZoomOutEndEvent posted by other code.
		if (challengeType != 3) {
			challengeView.setChallengePhoneVisibility(View.GONE);
			challengeView.animateChallengeClock(challengeInfo.createHoldAnimation());
		}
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
	public void bottomAlphaOut(WobbleEndEvent e) {
		// clearAnimation stops any running animation first, so it cannot keep drawing after the
		// view is hidden.
		this.challengeView.clearAnimation();
		this.challengeView.setVisibility(View.GONE);
	}

	public void setTips(String string) {
		this.challengeView.setChallengeTips(string);
	}
	@Override
	public View getView() {
		return this.challengeView;
	}

}
