/*
 * Builds and positions the loading screen's challenge panel. It shows a centered phone image with
 * a clock image over it, a tips line, a row with start and cancel buttons, and bottom tips, all
 * placed by fractions of the view height. The constructor creates and styles the six children and
 * leaves only the phone and tips visible. It also wires both buttons to post events on the shared
 * Otto bus. Callers drive the panel through the animate…, set…Visibility and
 * switchToAlternateState methods. onLayout branches on whether the start button is gone, so
 * visibility changes rearrange the button row on the next layout pass, and it reads the sizes that
 * onMeasure stored.
 */
package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event2.ChallengeCancelEvent;
import com.brireno.drfun.event2.ChallengeStartClickEvent;
import com.brireno.drfun.R;
import com.squareup.otto.Bus;

public class LoadChallengeView extends ViewGroup
{
	/**
	 * Fetched once per view from the application; both button listeners post through this
	 * instance.
	 */
	private Bus bus = QuizUpApplication.getEventBus();
	private final ImageView phoneImage;
	private final ImageView clockImage;
	private final TextView challengeTips;
	private final TextView challengeStart;
	private final TextView challengeCancel;
	private final TextView bottomTips;
	/**
	 * Pixel gap read from a dimension resource; it separates the two buttons and, doubled, sets
	 * the gaps above and below the button row.
	 */
	private final int spacing;

	public void animateBottomTips(final Animation paramAnimation)
	{
		this.bottomTips.startAnimation(paramAnimation);
	}

	public void animateChallengeCancel(final Animation paramAnimation)
	{
		this.challengeCancel.startAnimation(paramAnimation);
	}

	public void animateChallengeClock(final Animation paramAnimation)
	{
		this.clockImage.startAnimation(paramAnimation);
	}

	public void animateChallengePhone(final Animation paramAnimation)
	{
		this.phoneImage.startAnimation(paramAnimation);
	}

	public void animateChallengeStart(final Animation paramAnimation)
	{
		this.challengeStart.startAnimation(paramAnimation);
	}

	public void animateChallengeTips(final Animation paramAnimation)
	{
		this.challengeTips.startAnimation(paramAnimation);
	}

	/**
	 * Changes only the phone drawable and the two tip texts; every visibility set earlier stays as
	 * it was.
	 */
	public void switchToAlternateState()
	{
		this.phoneImage.setImageResource(R.drawable.ic_phone_love_game);
		this.challengeTips.setText(R.string.loading_play_info_match_wait_fate);
		this.bottomTips.setText(R.string.loading_play_info_challenge_bottom_tips_2);
	}

	@Override
	protected void onLayout(final boolean changed, final int leftPostion,
							final int topPostion, final int rightPostion,
							final int bottomPostion)
	{
		int width = rightPostion - leftPostion;
		int height = bottomPostion - topPostion;

		// With height 900, startPhone is 90 and the phone is 360 tall by 180 wide with its top at
		// 90, so it covers 10% to 50% of the height, centered horizontally.
		int startPhone = height / 10;
		int imageHeight = startPhone * 4;
		int imageWidth = imageHeight / 2;
		int leftPhone = (width - imageWidth) / 2;
		int topPhone = startPhone;
		this.phoneImage.layout(leftPhone, topPhone, leftPhone + imageWidth, topPhone + imageHeight);

		// The clock is a square of about 2/9 of the height with its top at about 17/90 of the
		// height; for height 900 that is roughly 200 px starting near y=170, inside the phone's
		// band.
		int clockHeight = (int)(height * 0.22222222F);
		int clockWidth = clockHeight;
		int leftClock = (width - clockWidth) / 2;
		int topClock = (int)(height * 0.18888889F);
		this.clockImage.layout(leftClock, topClock, leftClock + clockHeight, topClock + clockWidth);

		int tipHeight = this.challengeTips.getMeasuredHeight();
		// bottom holds the top edge of each child it is used for. The tips end 2*spacing above a
		// row centered at 3/4 height, using the cancel button's height. With height 900, cancel
		// 60, spacing 10 and tips 40, this gives 675-30-20-40 = 585.
		int bottom = height * 3 / 4 - this.challengeCancel.getMeasuredHeight() / 2 - 2 * this.spacing - tipHeight;

		int tipWidth = this.challengeTips.getMeasuredWidth();
		int left = (width - tipWidth) / 2;
		this.challengeTips.layout(left, bottom, left + tipWidth, bottom + tipHeight);

		// cancelHeight outlives the branch because the bottom tips are placed from it; stratWidth
		// is only set in the two-button case.
		int cancelWidth;
		int cancelHeight;
		int stratWidth;
		// 8 is View.GONE. With no start button, cancel is centered alone at 3/4 height. Otherwise
		// start and cancel sit side by side, spacing apart, and the pair is centered as one block
		// at start's height.
		if (this.challengeStart.getVisibility() == 8)
		{
			cancelWidth = this.challengeCancel.getMeasuredWidth();
			cancelHeight = this.challengeCancel.getMeasuredHeight();
			int cancelDirtance = height * 3 / 4;
			bottom = cancelDirtance - cancelHeight / 2;
			left = (width - cancelWidth) / 2;
			this.challengeCancel.layout(left, bottom, left + cancelWidth, bottom + cancelHeight);
		}
		else
		{
			// Example: start 200, cancel 150, spacing 10 and view width 1080 give a 360-wide row
			// with left at 360. Start covers 360–560 and cancel 570–720.
			cancelWidth = this.challengeStart.getMeasuredWidth() + this.spacing + this.challengeCancel.getMeasuredWidth();
			cancelHeight = this.challengeStart.getMeasuredHeight();
			stratWidth = this.challengeStart.getMeasuredWidth();
			int widtd1 = this.challengeCancel.getMeasuredWidth();
			int cancelDirtance = height * 3 / 4;
			bottom = cancelDirtance - cancelHeight / 2;
			left = (width - cancelWidth) / 2;
			this.challengeStart.layout(left, bottom, left + stratWidth, bottom + cancelHeight);
			left = left + stratWidth + this.spacing;
			this.challengeCancel.layout(left, bottom, left + widtd1, bottom + cancelHeight);
		}

		// bottom tips sit below the button row, offset by the button height
		int tipsWidth = this.bottomTips.getMeasuredWidth();
		int tipsHeight = this.bottomTips.getMeasuredHeight();
		left = (width - tipsWidth) / 2;
		// Mirrors the gap above the row: with height 900, row height 60 and spacing 10, the bottom
		// tips start at 675+30+20 = 725.
		bottom = height * 3 / 4 + cancelHeight / 2 + 2 * this.spacing;
		this.bottomTips.layout(left, bottom, left + tipsWidth, bottom + tipsHeight);
	}

	@Override
	protected void onMeasure(final int paramInt1, final int paramInt2)
	{
		// super.onMeasure sets this view's own size from the specs. The children below are then
		// measured with the full width (iconsize) and height (textSize) as upper bounds.
		super.onMeasure(paramInt1, paramInt2);

		int iconsize = MeasureSpec.getSize(paramInt1);
		int textSize = MeasureSpec.getSize(paramInt2);
		// The phone and clock measurements are not read by onLayout, which sizes both images from
		// the view height.
		this.phoneImage.measure(MeasureSpec.makeMeasureSpec(iconsize, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(textSize, MeasureSpec.AT_MOST));
		this.clockImage.measure(MeasureSpec.makeMeasureSpec(iconsize, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(textSize, MeasureSpec.AT_MOST));
		this.challengeTips.measure(MeasureSpec.makeMeasureSpec(iconsize, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(textSize, MeasureSpec.AT_MOST));
		this.challengeStart.measure(MeasureSpec.makeMeasureSpec(iconsize, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(textSize, MeasureSpec.AT_MOST));
		this.challengeCancel.measure(MeasureSpec.makeMeasureSpec(iconsize, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(textSize, MeasureSpec.AT_MOST));
		this.bottomTips.measure(MeasureSpec.makeMeasureSpec(iconsize, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(textSize, MeasureSpec.AT_MOST));
	}

	public void setBottomTipsVisibility(final int paramInt)
	{
		this.bottomTips.setVisibility(paramInt);
	}

	public void setChallengeCancelVisibility(final int paramInt)
	{
		this.challengeCancel.setVisibility(paramInt);
	}

	public void setChallengeClockVisibility(final int paramInt)
	{
		this.clockImage.setVisibility(paramInt);
	}

	public void setChallengePhoneVisibility(final int paramInt)
	{
		this.phoneImage.setVisibility(paramInt);
	}

	/**
	 * Besides showing or hiding the button, this switches onLayout between the single-cancel and
	 * two-button row.
	 */
	public void setChallengeStartVisibility(final int paramInt)
	{
		this.challengeStart.setVisibility(paramInt);
	}

	/**
	 * The new text's width takes effect only after the next measure pass, since onLayout centers
	 * using measured widths.
	 */
	public void setChallengeTips(final String paramString)
	{
		this.challengeTips.setText(paramString);
	}

	public LoadChallengeView(final Context context)
	{
		super(context);
		this.phoneImage = new ImageView(context);
		this.phoneImage.setImageResource(R.drawable.ic_phone);
		this.clockImage = new ImageView(context);
		this.clockImage.setImageResource(R.drawable.ic_clock);
		this.challengeTips = new TextView(context);
		this.challengeTips.setText(R.string.loading_play_info_challenge_your_friends);
		this.challengeTips.setTextColor(getResources().getColor(android.R.color.white));
		// getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
		// being scaled again as sp.
		this.challengeTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_tips_text_size));

		this.challengeStart = new TextView(context);
		this.challengeStart.setBackgroundResource(R.drawable.bg_btn_battle_select);
		this.challengeStart.setText(R.string.loading_play_info_start_now);
		this.challengeStart.setTextColor(getResources().getColor(R.color.load_challenge_start_text));
		this.challengeStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_tips_text_size));
		// Horizontal padding comes from one dimension and vertical padding from another; the
		// cancel button uses the same pair so both buttons match.
		this.challengeStart.setPadding(getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding), getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding_0151), getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding), getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding_0151));

		this.challengeCancel = new TextView(context);
		this.challengeCancel.setBackgroundResource(R.drawable.bg_btn_battle_select);
		this.challengeCancel.setText(getResources().getString(R.string.cancel));
		this.challengeCancel.setTextColor(getResources().getColor(R.color.load_challenge_cancel_text));
		this.challengeCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_tips_text_size));
		this.challengeCancel.setPadding(getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding), getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding_0151), getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding), getResources().getDimensionPixelSize(R.dimen.load_challenge_view_challenge_start_padding_0151));
		this.bottomTips = new TextView(context);
		this.bottomTips.setText(R.string.loading_play_info_challenge_bottom_tips);
		this.bottomTips.setTextColor(getResources().getColor(R.color.load_bottom_tips_text));
		this.bottomTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_challenge_view_bottom_tips_text_size));
		this.spacing = getResources().getDimensionPixelSize(R.dimen.load_challenge_view_spacing);

		setBackgroundColor(getResources().getColor(R.color.load_view_background));

		// Only the phone and challenge tips start visible; the clock, both buttons and the bottom
		// tips wait for the visibility setters.
		this.clockImage.setVisibility(View.GONE);
		this.challengeStart.setVisibility(View.GONE);
		this.challengeCancel.setVisibility(View.GONE);
		this.bottomTips.setVisibility(View.GONE);

		this.challengeStart.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(final View paramView)
			{
				// Disabling before posting stops repeat taps from posting more than one event;
				// nothing in this view enables the button again.
				LoadChallengeView.this.challengeStart.setEnabled(false);
				LoadChallengeView.this.bus.post(new ChallengeStartClickEvent());
			}
		});
		this.challengeCancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(final View paramView)
			{
				LoadChallengeView.this.challengeCancel.setEnabled(false);
				LoadChallengeView.this.bus.post(new ChallengeCancelEvent());
			}
		});
		// Add order is drawing order, so the clock, added after the phone, draws over the part of
		// the phone it overlaps.
		addView(this.phoneImage);
		addView(this.clockImage);
		addView(this.challengeTips);
		addView(this.challengeStart);
		addView(this.challengeCancel);
		addView(this.bottomTips);
	}
}
