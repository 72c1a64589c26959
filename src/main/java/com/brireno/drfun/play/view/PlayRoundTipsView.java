/*
 * Shows round intro text as three horizontally centred lines stacked from the top (topic, tv and
 * ready text), with a margin above and between them. Four animations are loaded, but only
 * endAnimation has a listener. When that animation ends, the listener clears the children's
 * animations, sets the whole view to GONE and posts a QuestionShownEvent on the bus. The setters
 * only change text, and all three lines start GONE.
 */
package com.brireno.drfun.play.view;

import com.brireno.drfun.R;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.squareup.otto.Bus;

public class PlayRoundTipsView extends ViewGroup {

	private Bus bus = QuizUpApplication.getEventBus();

	private final int margin;

	Animation showAnimation;

	Animation endAnimation;

	Animation enterAnimation;

	Animation hideAnimation;

	Animation.AnimationListener animationListener;

	private final TextView tvView;

	private final TextView topicView;

	// 准备
	private final TextView readyView;

	public PlayRoundTipsView(Context context) {
		super(context);

		topicView = new TextView(context);
		topicView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		topicView.setTextColor(getResources().getColor(android.R.color.white));
		topicView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.play_round_tips_view_topic_view_text_size));
		topicView.setGravity(Gravity.CENTER);
		topicView.setVisibility(View.GONE);

		tvView = new TextView(context);
		tvView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		tvView.setTextColor(getResources().getColor(android.R.color.white));
		tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.play_round_tips_view_tv_view_text_size));
		tvView.setGravity(Gravity.CENTER);
		tvView.setVisibility(View.GONE);

		readyView = new TextView(getContext());
		readyView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		readyView.setTextColor(getResources().getColor(android.R.color.white));
		readyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources()
				.getDimensionPixelSize(R.dimen.play_round_tips_view_topic_view_text_size));
		readyView.setGravity(Gravity.CENTER);
		readyView.setVisibility(View.GONE);

		// Fill-after keeps an animation's last frame in place after it ends, which is why the end
		// listener clears the children's animations.
		enterAnimation = AnimationUtils.loadAnimation(context, R.anim.round_tips_enter);
		enterAnimation.setFillAfter(true);

		showAnimation = AnimationUtils.loadAnimation(context, R.anim.round_tips_show);
		showAnimation.setFillAfter(true);

		// Loaded from the same resource as showAnimation but given a duration of 700 ms.
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.round_tips_show);
		hideAnimation.setFillAfter(true);
		hideAnimation.setDuration(700);

		// No fill-after here; its listener hides the view once it finishes.
		endAnimation = AnimationUtils.loadAnimation(context, R.anim.round_tips_fade_out);
		animationListener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				tvView.clearAnimation();
				topicView.clearAnimation();
				readyView.clearAnimation();
				// GONE takes the whole view out of layout, not just its children.
				setVisibility(View.GONE);
				bus.post(new QuestionShownEvent());
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		};
		endAnimation.setAnimationListener(animationListener);

		margin = getResources().getDimensionPixelSize(R.dimen.load_challenge_view_spacing);

		addView(topicView);
		addView(tvView);
		addView(readyView);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = r - l;

		// onMeasure measures the children directly whatever their visibility, so each line is
		// placed by its measured size even while GONE.
		int topicviewwidth = topicView.getMeasuredWidth();
		int topicviewheight = topicView.getMeasuredHeight();
		// Each line is centred horizontally as (width - measured width) / 2.
		l = (width - topicviewwidth) / 2;
		// The lines stack downward. With margin 16, topic height 40 and tv height 30, the tops
		// come out as 16, then 16 + 40 + 16 = 72, then 72 + 30 + 16 = 118.
		t = margin;
		topicView.layout(l, t, l + topicviewwidth, t + topicviewheight);

		int tvviewwidth = tvView.getMeasuredWidth();
		int tvviewheight = tvView.getMeasuredHeight();
		l = (width - tvviewwidth) / 2;
		t += topicviewheight + margin;
		tvView.layout(l, t, l + tvviewwidth, t + tvviewheight);


		int readyviewwidth = readyView.getMeasuredWidth();
		int readyviewheight = readyView.getMeasuredHeight();
		l = (width - readyviewwidth) / 2;
		t += tvviewheight + margin;
		readyView.layout(l, t, l + readyviewwidth, t + readyviewheight);


	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Each text wraps its content up to the group's full size. The heights are not shared out
		// among the three lines, so their sum can exceed the group's height.
		topicView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

		tvView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

		readyView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));


	}

	public void setRoundReady(String readyText) {
		readyView.setText(readyText);

	}

	public void setRoundTopic(String topic) {
		topicView.setText(topic);
	}


	public void setRoundTv(String tv) {
		tvView.setText(tv);

	}
}
