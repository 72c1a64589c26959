/*
 * Holds one question text view with centred white text on a transparent background, inset from
 * both sides by a fixed margin and filling the full height. The text view starts invisible and is
 * filled, shown and animated through the public setters.
 */
package com.brireno.drfun.play.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import com.brireno.drfun.R;

/**
 * 题目的文本内容
 */
public class PlayQuestionContentView extends ViewGroup {

	private final PlayCustomTextView questionView;

	private final int margin;

	
	public PlayQuestionContentView(Context context) {
		super(context);

		questionView = new PlayCustomTextView(context);
		questionView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		questionView.setGravity(Gravity.CENTER);
		questionView.setTextColor(getResources().getColor(android.R.color.white));
		questionView.setVisibility(INVISIBLE);

		// This inset is applied on both the left and the right side.
		margin = getResources().getDimensionPixelSize(R.dimen.load_challenge_view_spacing);

		


		addView(questionView);
	}

	public void startQuestionAnimation (Animation animation)
	{
		// Animates only the text view, not this group.
		questionView.startAnimation(animation);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int height = b - t;
		final int questionHeight = questionView.getMeasuredHeight();
		final int questionWidthRight = margin + questionView.getMeasuredWidth();
		// onMeasure gives the text view exactly the group's height, so this top comes out as 0 in
		// normal layout.
		final int top = (height - questionHeight) / 2;

		questionView.layout(margin, top, questionWidthRight, questionHeight + top);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// For example, width 600 and margin 24 give a 552-pixel text view placed from 24 to 576.
		int questionWidth = width - margin * 2;

		questionView.measure(MeasureSpec.makeMeasureSpec(questionWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}


	public void setQuestionContent(String question) {
		questionView.setText(question);
	}

	public void setQuestionContentVisibility(int visibility) {
		questionView.setVisibility(visibility);
	}
}
