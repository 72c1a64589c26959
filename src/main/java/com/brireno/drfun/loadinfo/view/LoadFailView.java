/*
 * Shows a load-failure panel: an image, a title, tips text and one button. The first three are
 * centered and stacked using steps of a seventh of the view height. The button is anchored a fixed
 * dimension-resource distance above the bottom edge. The view is its own click listener: a button
 * tap disables the button and posts a FailViewCancelEvent on the shared bus. Setters let callers
 * change the tips and button text and re-enable the button. onMeasure gives each child the full
 * size as an upper bound, and onLayout reads those measured sizes.
 */
package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event2.FailViewCancelEvent;
import com.brireno.drfun.R;
import com.squareup.otto.Bus;

public class LoadFailView extends ViewGroup
		implements View.OnClickListener
{
	private Bus bus = QuizUpApplication.getEventBus();
	private final ImageView failImage;
	private final TextView failTitle;
	private final TextView failTips;
	private final TextView cancelButton;

	@Override
	public void onClick(final View paramView)
	{
		// Only the button registers this listener, and the identity check still restricts posting
		// to it.
		if (paramView == this.cancelButton)
		{
			// Disabled so repeat taps post no further events until setFailCancelEnable(true) is
			// called.
			LoadFailView.this.cancelButton.setEnabled(false);
			LoadFailView.this.bus.post(new FailViewCancelEvent());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int width = right - left;
		int height = bottom - top;

		// With height 700, l is 100 and the image's top sits at y=100.
		int l = height / 7;
		int imageWidth = this.failImage.getMeasuredWidth();
		int imageHeight = this.failImage.getMeasuredHeight();
		int imageLeft = (width - imageWidth) / 2;
		int imageTop = l * 1;
		this.failImage.layout(imageLeft, imageTop, imageLeft + imageWidth, imageTop + imageHeight);

		int titleWidth = this.failTitle.getMeasuredWidth();
		int titleHeight = this.failTitle.getMeasuredHeight();
		left = (width - titleWidth) / 2;
		// The title starts at imageHeight + 1.5*l, which is half an l below the image's bottom
		// edge because the image starts at l. With a 200 px image and l=100, the image ends at 300
		// and the title starts at 350.
		top = imageHeight + l * 3 / 2;
		this.failTitle.layout(left, top, left + titleWidth, top + titleHeight);

		int tipsWidth = this.failTips.getMeasuredWidth();
		int tipsHeight = this.failTips.getMeasuredHeight();
		left = (width - tipsWidth) / 2;
		// The tips start 2/5 of l below the title; l=100 gives a 40 px gap.
		top = top + titleHeight + l * 2 / 5;
		this.failTips.layout(left, top, left + tipsWidth, top + tipsHeight);

		int buttonWidth = this.cancelButton.getMeasuredWidth();
		int buttonHeight = this.cancelButton.getMeasuredHeight();
		left = (width - buttonWidth) / 2;
		// The button's bottom edge sits load_fail_view_top pixels above the view's bottom,
		// regardless of where the stacked items above end.
		top = height - buttonHeight - getResources().getDimensionPixelSize(R.dimen.load_fail_view_top);
		this.cancelButton.layout(left, top, left + buttonWidth, top + buttonHeight);
	}

	@Override
	protected void onMeasure(final int paramInt1, final int paramInt2)
	{
		// super.onMeasure sets this view's own size; the children are then measured against the
		// full width and height.
		super.onMeasure(paramInt1, paramInt2);
		int width = MeasureSpec.getSize(paramInt1);
		int height = MeasureSpec.getSize(paramInt2);

		this.failImage.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		this.failTitle.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		this.failTips.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		this.cancelButton.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
	}

	/**
	 * This is how the button is made clickable again after a tap has disabled it.
	 */
	public void setFailCancelEnable(final boolean paramBoolean)
	{
		this.cancelButton.setEnabled(paramBoolean);
	}

	public void setFailCancelText(final String paramString)
	{
		this.cancelButton.setText(paramString);
	}

	public void setFailTips(final String paramString)
	{
		this.failTips.setText(paramString);
	}

	public LoadFailView(final Context paramContext)
	{
		super(paramContext);
		this.failImage = new ImageView(paramContext);
		this.failImage.setImageResource(R.drawable.ic_loading_fail);
		this.failTitle = new TextView(paramContext);
		this.failTitle.setText(getResources().getString(R.string.loading_play_info_fail_title));
		this.failTitle.setTextColor(getResources().getColor(R.color.checked_text));
		this.failTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_fail_view_fail_title_text_size));
		this.failTips = new TextView(paramContext);
		this.failTips.setText(getResources().getString(R.string.loading_play_info_fail_to_download_question));
		this.failTips.setTextColor(getResources().getColor(R.color.checked_text));
		// Center gravity plus equal side padding keeps wrapped lines of a long tip centered within
		// the view.
		this.failTips.setGravity(Gravity.CENTER);
		this.failTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_fail_view_fail_tips_text_size));
		this.failTips.setPadding(getResources().getDimensionPixelSize(R.dimen.load_fail_view_fail_tips_padding), 0, getResources().getDimensionPixelSize(R.dimen.load_fail_view_fail_tips_padding), 0);
		this.cancelButton = new TextView(paramContext);
		this.cancelButton.setBackgroundResource(R.drawable.bg_btn_battle_select);
		this.cancelButton.setPadding(getResources().getDimensionPixelSize(R.dimen.load_fail_view_cancel_button_padding), getResources().getDimensionPixelSize(R.dimen.load_fail_view_cancel_button_padding_0168), getResources().getDimensionPixelSize(R.dimen.load_fail_view_cancel_button_padding), getResources().getDimensionPixelSize(R.dimen.load_fail_view_cancel_button_padding_0168));
		this.cancelButton.setText(getResources().getText(R.string.loading_play_info_re_match_friends));
		this.cancelButton.setTextColor(getResources().getColor(R.color.load_fail_cancel_text));
		this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_fail_view_cancel_button_text_size));
		this.cancelButton.setOnClickListener(this);
		setBackgroundColor(getResources().getColor(R.color.load_view_background));
		addView(this.failImage);
		addView(this.failTitle);
		addView(this.failTips);
		addView(this.cancelButton);
	}
}
