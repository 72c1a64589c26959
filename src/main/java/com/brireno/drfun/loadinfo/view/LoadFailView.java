package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event2.FailViewCancelEvent;
import com.squareup.otto.Bus;

/**
 * Failure screen with an image, a title, tips and a cancel button. Each is centred horizontally
 * and placed vertically in sevenths of the height.
 */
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
		if (paramView == this.cancelButton)
		{
			// Disabled on tap so a repeat tap cannot post a second FailViewCancelEvent;
			// setFailCancelEnable(true) enables it again.
			LoadFailView.this.cancelButton.setEnabled(false);
			LoadFailView.this.bus.post(new FailViewCancelEvent());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int width = right - left;
		int height = bottom - top;

		int l = height / 7;
		int imageWidth = this.failImage.getMeasuredWidth();
		int imageHeight = this.failImage.getMeasuredHeight();
		int imageLeft = (width - imageWidth) / 2;
		int imageTop = l * 1;
		this.failImage.layout(imageLeft, imageTop, imageLeft + imageWidth, imageTop + imageHeight);

		int titleWidth = this.failTitle.getMeasuredWidth();
		int titleHeight = this.failTitle.getMeasuredHeight();
		left = (width - titleWidth) / 2;
		// The image starts one seventh down, so this puts the title half a seventh below the
		// image's bottom edge. Example: height 700 and image 200 give an image at 100..300 and a
		// title at 350.
		top = imageHeight + l * 3 / 2;
		this.failTitle.layout(left, top, left + titleWidth, top + titleHeight);

		int tipsWidth = this.failTips.getMeasuredWidth();
		int tipsHeight = this.failTips.getMeasuredHeight();
		left = (width - tipsWidth) / 2;
		// The tips sit 2/5 of a seventh below the title, which is 40 px at height 700.
		top = top + titleHeight + l * 2 / 5;
		this.failTips.layout(left, top, left + tipsWidth, top + tipsHeight);

		int buttonWidth = this.cancelButton.getMeasuredWidth();
		int buttonHeight = this.cancelButton.getMeasuredHeight();
		left = (width - buttonWidth) / 2;
		// The button is anchored to the bottom edge with a fixed dimension gap, not computed from
		// the elements above it.
		top = height - buttonHeight - getResources().getDimensionPixelSize(2131165518);
		this.cancelButton.layout(left, top, left + buttonWidth, top + buttonHeight);
	}

	@Override
	protected void onMeasure(final int paramInt1, final int paramInt2)
	{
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
		this.failImage.setImageResource(2131231883);
		this.failTitle = new TextView(paramContext);
		this.failTitle.setText(getResources().getString(2131886749));
		this.failTitle.setTextColor(getResources().getColor(2131100235));
		this.failTitle.setTextSize(0, getResources().getDimensionPixelSize(2131165537));
		this.failTips = new TextView(paramContext);
		this.failTips.setText(getResources().getString(2131886750));
		this.failTips.setTextColor(getResources().getColor(2131100235));
		// 17 is Gravity.CENTER, so wrapped tip lines are centred inside the padded text box.
		this.failTips.setGravity(17);
		this.failTips.setTextSize(0, getResources().getDimensionPixelSize(2131165533));
		this.failTips.setPadding(getResources().getDimensionPixelSize(2131165536), 0, getResources().getDimensionPixelSize(2131165536), 0);
		this.cancelButton = new TextView(paramContext);
		this.cancelButton.setBackgroundResource(2131231095);
		this.cancelButton.setPadding(getResources().getDimensionPixelSize(2131165543), getResources().getDimensionPixelSize(2131165544), getResources().getDimensionPixelSize(2131165543), getResources().getDimensionPixelSize(2131165544));
		this.cancelButton.setText(getResources().getText(2131886758));
		this.cancelButton.setTextColor(getResources().getColor(2131100223));
		this.cancelButton.setTextSize(0, getResources().getDimensionPixelSize(2131165547));
		this.cancelButton.setOnClickListener(this);
		setBackgroundColor(getResources().getColor(2131099737));
		addView(this.failImage);
		addView(this.failTitle);
		addView(this.failTips);
		addView(this.cancelButton);
	}
}
