/*
 * Shows a pair of side-by-side text buttons, each with a left icon, and posts a StringFlagEvent on
 * the app event bus when either is tapped. The event carries the current props id, with true for
 * the first button and false for the second. Callers bind an id with bindProps, which also resets
 * both buttons to their plain icons, then show the choice with selectFirst or selectSecond.
 * onMeasure gives both buttons one width and onLayout centres the pair around a margin-wide gap;
 * the view starts invisible until setPropsViewVisibility changes it.
 */
package com.brireno.drfun.play.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event.StringFlagEvent;
import com.brireno.drfun.R;
import com.squareup.otto.Bus;

public class PlayPropsView extends ViewGroup {

	/**
	 * Event bus shared with the rest of the app; both click listeners post to it.
	 */
	private final Bus bus = QuizUpApplication.getEventBus();

	private final TextView firstButton;

	private final TextView secondButton;

	private final Drawable secondIcon;
	private final Drawable firstIcon;
	private final Drawable firstSelectedIcon;
	private final Drawable secondSelectedIcon;
	/**
	 * Null until bindProps is first called, so a tap before that posts an event with a null id.
	 */
	private String propsId;

	private final int margin;

	public PlayPropsView(Context context) {
		super(context);
		firstIcon = getResources().getDrawable(R.drawable.icon_battle_up);
		// Bounds are set by hand because setCompoundDrawables draws a drawable with whatever
		// bounds it already has, so a drawable with unset bounds would draw at zero size.
		firstIcon.setBounds(0, 0, firstIcon.getMinimumWidth(), firstIcon.getMinimumHeight());
		firstSelectedIcon = getResources().getDrawable(R.drawable.icon_battle_up_pressed);
		firstSelectedIcon.setBounds(0, 0, firstSelectedIcon.getMinimumWidth(),
				firstSelectedIcon.getMinimumHeight());

		secondIcon = getResources().getDrawable(R.drawable.icon_battle_down);
		secondIcon.setBounds(0, 0, secondIcon.getMinimumWidth(), secondIcon.getMinimumHeight());

		secondSelectedIcon = getResources().getDrawable(R.drawable.icon_battle_down_pressed);
		secondSelectedIcon.setBounds(0, 0, secondSelectedIcon.getMinimumWidth(),
				secondSelectedIcon.getMinimumHeight());

		// Pixel size used as the gap between the two buttons in onLayout and subtracted four times
		// from the width in onMeasure.
		margin = getResources().getDimensionPixelSize(R.dimen.play_props_view_margin);

		final ViewGroup.MarginLayoutParams params = new MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = margin;
		params.rightMargin = margin;

		firstButton = new DrawableCenterTextView(context);
		firstButton.setBackgroundResource(R.drawable.selecotr_bg_play_props_like);
		firstButton.setCompoundDrawables(firstIcon, null, null, null);
		firstButton.setGravity(Gravity.CENTER_VERTICAL);
		firstButton.setText(getResources().getText(R.string.play_like));
		firstButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Gap between icon and text, given in raw pixels.
		firstButton.setCompoundDrawablePadding(10);
		// The dimension is already converted to pixels, so it is applied in px to avoid scaling it
		// a second time.
		firstButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.play_props_view_first_button_text_size));
		firstButton.setTextColor(getResources().getColor(R.color.play_props_text));

		secondButton = new DrawableCenterTextView(context);
		secondButton.setBackgroundResource(R.drawable.selecotr_bg_play_props_not_like);
		secondButton.setCompoundDrawables(secondIcon, null, null, null);
		secondButton.setGravity(Gravity.CENTER_VERTICAL);
		secondButton.setText(getResources().getString(R.string.play_not_like));
		secondButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		secondButton.setCompoundDrawablePadding(10);
		secondButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.play_props_view_first_button_text_size));
		secondButton.setTextColor(getResources().getColor(R.color.play_props_text));


		firstButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bus.post(new StringFlagEvent(propsId, true));
			}
		});

		secondButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bus.post(new StringFlagEvent(propsId, false));
			}
		});

		// INVISIBLE children still take part in measure and layout, so the buttons keep their
		// positions when the view is shown later.
		setVisibility(View.INVISIBLE);
		addView(firstButton, params);
		addView(secondButton, params);
	}

	/**
	 * With used true, the first button gets its pressed icon and selected state and the second is
	 * put back to its plain state; with used false only the first button is reset and the second
	 * is left as it was.
	 */
	public void selectFirst(boolean used) {
		if (used) {
			firstButton.setCompoundDrawables(firstSelectedIcon, null, null, null);
			firstButton.setCompoundDrawablePadding(10);
			firstButton.setSelected(true);
			secondButton.setCompoundDrawables(secondIcon, null, null, null);
			secondButton.setCompoundDrawablePadding(10);
			secondButton.setSelected(false);
		} else {
			firstButton.setCompoundDrawables(firstIcon, null, null, null);
			firstButton.setCompoundDrawablePadding(10);
			firstButton.setSelected(false);
		}

	}

	/**
	 * Mirror of selectFirst: true highlights the second button and clears the first, false only
	 * clears the second.
	 */
	public void selectSecond(boolean used) {
		if (used) {
			secondButton.setCompoundDrawables(secondSelectedIcon, null, null, null);
			secondButton.setCompoundDrawablePadding(10);
			secondButton.setSelected(true);
			firstButton.setCompoundDrawables(firstIcon, null, null, null);
			firstButton.setCompoundDrawablePadding(10);
			firstButton.setSelected(false);
		} else {
			secondButton.setCompoundDrawables(secondIcon, null, null, null);
			secondButton.setCompoundDrawablePadding(10);
			secondButton.setSelected(false);

		}


	}

	/**
	 * Stores the id that later clicks will post and returns both buttons to the unselected look,
	 * so a view reused for new props shows no earlier choice.
	 */
	public void bindProps (String propsId)
	{
		this.propsId = propsId;
		firstButton.setCompoundDrawables(firstIcon, null, null, null);
		firstButton.setCompoundDrawablePadding(10);
		firstButton.setTextColor(getResources().getColor(R.color.play_props_text));
		firstButton.setSelected(false);
		secondButton.setCompoundDrawables(secondIcon, null, null, null);
		secondButton.setCompoundDrawablePadding(10);
		secondButton.setTextColor(getResources().getColor(R.color.play_props_text));
		secondButton.setSelected(false);
	}

	/**
	 * Runs the animation on the whole group, so both buttons move together.
	 */
	public void playAnimation (Animation enterAnimation) {
		this.startAnimation(enterAnimation);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int height = b - t;
		// Taking one margin off before halving centres the gap rather than the first button: with
		// width 700, margin 20 and button width 177, left is 340 - 177 = 163. The first button
		// then spans 163 to 340 and the second 360 to 537, so the gap from 340 to 360 is centred
		// on 350.
		int allWidth = r - l - margin;

		int width = firstButton.getMeasuredWidth();
		int left = allWidth / 2 - width;
		// Centres each button vertically within the group's height.
		int top = (height - firstButton.getMeasuredHeight()) / 2;
		firstButton.layout(left, top, left + width, top + firstButton.getMeasuredHeight());

		left += width + margin;
		top = (height - secondButton.getMeasuredHeight()) / 2;
		// both buttons share the first button's measured width
		secondButton.layout(left, top, left + width, top + secondButton.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure sets this group's own measured size from the specs; the buttons are
		// measured separately below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// each button takes 2/7 of the width left after four margins
		int buttonWidth = (width - margin * 4) * 2 / 7;
		// Width is forced and height may wrap the text up to the group's height. For example,
		// width 700 with margin 20 gives (700 - 80) * 2 / 7 = 177 after integer division.
		firstButton.measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		secondButton.measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
	}


	public void setClickAble(boolean clickable) {
	}

	public void setPropsPrice(String price) { }

	public void clearState() { }

	public void setPropsViewVisibility(int visibility) {
		setVisibility(visibility);
	}

	public void resetSelection() {

	}
}
