/*
 * Keeps the opponent-matching view animating in loops driven by bus events, which arrive only
 * between attach and detach. The top avatar alternates shake and bounce, getting a new default
 * avatar each time a shake ends. The bottom avatar alternates slide-out and flip, getting a new
 * avatar each time a flip ends. The left loading animation restarts with every RevealEndEvent.
 * GrowEndEvent shows the view and enables cancel, and WobbleEndEvent hides it. All loops stop
 * advancing once detach unregisters the controller.
 */
package com.brireno.drfun.loadinfo.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.ui2.AnimationFactory;
import com.brireno.drfun.event2.WobbleEndEvent;
import com.brireno.drfun.event2.FlipEndEvent;
import com.brireno.drfun.event2.SlideOutEndEvent;
import com.brireno.drfun.event2.ShakeEndEvent;
import com.brireno.drfun.event2.BounceEndEvent;
import com.brireno.drfun.event2.RevealEndEvent;
import com.brireno.drfun.event2.GrowEndEvent;
import com.brireno.drfun.loadinfo.view.MatchOpponentView;
import com.brireno.drfun.R;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class LoadMatchOpponentController implements LoadComponent { 

	private Bus bus;
	private final Context context;
	private final MatchOpponentView opponentView;
	/**
	 * The index is static, so every instance shares it and a new controller continues the sequence
	 * where the last one stopped. Nothing resets it.
	 */
	private static int avatarIndex;
	private final AnimationFactory info;

	public LoadMatchOpponentController(Context context, 
			AnimationFactory challengeinfo, int type) {
		super();
		this.context = context;
		this.bus = QuizUpApplication.getEventBus(); 
		this.opponentView = new MatchOpponentView(context);
		this.info = challengeinfo;
		// All four loops are started here, before attach. End events from the first runs are only
		// received if attach has happened by then.
		opponentView.startAnimation(challengeinfo.createGrowAnimation());
		opponentView.startLeftLoadingAnimation(challengeinfo.createRevealAnimation());
		opponentView.startTopAvatarAnimation(challengeinfo.createShakeAnimation());
		opponentView.startBottomAvatarAnimation(challengeinfo.createSlideOutAnimation());
		
		// Type 3 shows the love-style rim, tip and loading drawable. Every other type gets the
		// plain rim.
		if (type == 3) {
			

			opponentView.setLoadingAvatarRimLoveVisibility(View.VISIBLE);
			opponentView.setLoadingAvatarRimVisibility(View.INVISIBLE);
			opponentView.setTips(context.getResources().getString(R.string.loading_play_info_match_opposite_sex_friends));
			opponentView.setLoadingViews(R.drawable.ic_load_play_love_loading);
		} else {
			opponentView.setLoadingAvatarRimLoveVisibility(View.INVISIBLE);
			opponentView.setLoadingAvatarRimVisibility(View.VISIBLE);

			opponentView.setTips(context.getResources().getString(R.string.loading_play_info_match_friends));
			opponentView.setLoadingViews(R.drawable.ic_head_loading);
		}
	}
	
	// Cycles through the nine bundled default avatar assets.
	private String nextDefaultAvatar() {
		// avatarIndex 0 gives default_avatar1.png, 8 gives default_avatar9.png, and 9 wraps back
		// to default_avatar1.png.
		String file = "default_avatar" + ( ((avatarIndex) % 9) + 1 )+ ".png"; 
		avatarIndex ++;
		return file;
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
		this.opponentView.clearAnimation();
		this.opponentView.setVisibility(View.GONE);
	}

	public void setTips(String string) {
		this.opponentView.setTips(string);
	}
	@Override
	public View getView() {
		return this.opponentView;
	}
	
	@Subscribe
	public void matchLayoutAnimInFromTran(GrowEndEvent e) {
		// Clearing the grow animation first leaves the view in its normal layout state once it is
		// shown.
		this.opponentView.clearAnimation();
		this.opponentView.setVisibility(View.VISIBLE);
        this.opponentView.setMatchCancelEnable(true);
	}

	 
	@Subscribe
	public void startLoadingAvaBottomIn(FlipEndEvent e) {
        // Top and bottom avatars draw from the same counter, so they take alternate files rather
        // than each running through all nine.
        this.opponentView.setLoadingAvaBottomImageAssets(nextDefaultAvatar());
        opponentView.startBottomAvatarAnimation(info.createSlideOutAnimation());
	}
	
	@Subscribe
	public void startLoadingAvaBottomOut(SlideOutEndEvent e) {
		// This flip's end event feeds startLoadingAvaBottomIn, which closes the bottom loop.
		opponentView.startBottomAvatarAnimation(info.createFlipAnimation());
	}
	
	@Subscribe
	public void startLoadingAvaTopIn(ShakeEndEvent e) {
        this.opponentView.setLoadingAvaTopImageAssets(nextDefaultAvatar());
        opponentView.startTopAvatarAnimation(info.createBounceAnimation());
	}
	
	@Subscribe
	public void startLoadingAvaTopOut(BounceEndEvent e) {
		// This shake's end event feeds startLoadingAvaTopIn, which closes the top loop.
		opponentView.startTopAvatarAnimation(info.createShakeAnimation());
	}
	
	@Subscribe
	public void startLoadingViewLeftRepeatAnim(RevealEndEvent e) {
		opponentView.startLeftLoadingAnimation(info.createRevealAnimation());
	}

}
