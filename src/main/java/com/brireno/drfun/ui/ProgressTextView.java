/*
 * Shows a horizontal progress bar with a centered message drawn over it and a right-aligned
 * percentage, all in the same rectangle. updateLabel sets the message, text styles and bar
 * drawable for an upload or a download, then hides the bar and the percentage. setScaleText stores
 * a percentage and displays it. The bar moves only when applyProgress or animateProgress is called
 * afterwards to push the stored value to it.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.ui2.ReflectionUtil;

public class ProgressTextView extends ViewGroup {
	private final ProgressBar progressBar;
	private final TextView messageView;
	private final TextView scaleView;
	private final int scaleMargin;
	/**
	 * Last value given to setScaleText, held until applyProgress or animateProgress copies it to
	 * the bar.
	 */
	private int progress = 0;

	public ProgressTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context);
		// A ProgressBar built this way uses the default indeterminate-only style, which ignores
		// setIndeterminate(false). Clearing the private flag by reflection lets the next line
		// switch it to determinate mode.
		ReflectionUtil.setFieldValue(progressBar, "mOnlyIndeterminate", false);
		progressBar.setIndeterminate(false);
		progressBar.setProgressDrawable(getResources().getDrawable(
				android.R.drawable.progress_horizontal));
		progressBar.setIndeterminateDrawable(getResources().getDrawable(
				android.R.drawable.progress_indeterminate_horizontal));
		// A maximum of 100 makes the stored progress a percentage, matching the text set by
		// setScaleText.
		progressBar.setMax(100);

		messageView = new TextView(context);
		messageView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		messageView.setTextColor(getResources().getColor(
				R.color.friend_item_text_color));
		messageView
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_text1));
		messageView.setGravity(Gravity.CENTER);
		messageView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		scaleView = new TextView(context);
		scaleView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		scaleView.setTextColor(getResources().getColor(
				R.color.item_text_color_3));
		scaleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_text4));
		scaleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// Inset on each side of the percentage label.
		scaleMargin = getResources().getDimensionPixelSize(
				R.dimen.activity_horizontal_margin);

		setBackgroundResource(R.drawable.ic_notification_background);
		addView(progressBar);
		addView(messageView);
		addView(scaleView);
	}

	/**
	 * Bold text takes a color that depends on upload versus download. Non-bold text always
	 * restores the default color and normal weight.
	 */
	public void updateLabel(String message, boolean isUpload, boolean isBold) {
		messageView.setText(message);
		if(isBold) {
			messageView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			if(isUpload) {
				messageView.setTextColor(getResources().getColor(
						R.color.item_text_color_5));
			} else {
				messageView.setTextColor(getResources().getColor(
						R.color.item_text_color_8));
			}
		} else {
			messageView.setTextColor(getResources().getColor(
					R.color.friend_item_text_color));
			messageView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		if (isUpload) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.ic_publish_progress);
			// The new drawable copies the current drawable's bounds, so it fits the bar at once
			// instead of waiting for the next layout.
			drawable.setBounds(progressBar.getProgressDrawable().getBounds());
			progressBar.setProgressDrawable(drawable);
			if(isBold) {
				scaleView.setTextColor(getResources().getColor(
						R.color.item_text_color_6));
				scaleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				scaleView.setTextColor(getResources().getColor(
						R.color.item_text_color_1));
				scaleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
		} else {
			Drawable drawable = getResources().getDrawable(
					R.drawable.ic_download_progress);
			drawable.setBounds(progressBar.getProgressDrawable().getBounds());
			progressBar.setProgressDrawable(drawable);
			if(isBold) {
				scaleView.setTextColor(getResources().getColor(
						R.color.item_text_color_7));
				scaleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				scaleView.setTextColor(getResources().getColor(
						R.color.item_text_color_3));
				scaleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
		}
		// Every call ends with the bar and the percentage hidden; callers show them again with
		// setScaleVisibility(View.VISIBLE).
		setScaleVisibility(View.GONE);
	}

	public void applyProgress() {
		progressBar.setProgress(progress);
	}
	
	public void animateProgress() {
		progressBar.setProgress(progress);
		// Scales horizontally from 0 to full width about the default left-edge pivot, with the
		// vertical scale fixed at 1, over 300 ms, so the bar appears to grow from the left.
		ScaleAnimation animation = new ScaleAnimation(0, 1, 1f, 1f);
		animation.setDuration(300);
		progressBar.setAnimation(animation);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int mw = r - l;
		int mh = b - t;
		int width, height;
		// The bar and the message both fill the whole view; the message is added later, so its
		// text draws over the bar.
		progressBar.layout(0, 0, mw, mh);
		messageView.layout(0, 0, mw, mh);
		
		width = scaleView.getMeasuredWidth();
		height = scaleView.getMeasuredHeight();
		// The measured width is mw - 2 * scaleMargin, so left equals scaleMargin. For example, mw
		// = 720 and scaleMargin = 32 place the label from 32 to 688, and its right gravity keeps
		// the percentage 32 px from the right edge.
		int left = (mw - width) / 2;
		int top = 0;
		scaleView.layout(left, top, left + width, top + height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mw = MeasureSpec.getSize(widthMeasureSpec);
		int mh = MeasureSpec.getSize(heightMeasureSpec);
		progressBar
				.measure(MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY));
		messageView
				.measure(MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY));
		scaleView.measure(
				MeasureSpec.makeMeasureSpec(mw - scaleMargin * 2, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY));
	}

	public void setScaleText(int value) {
		// Example: 45 shows "45%" and stores 45; the bar itself is not updated here.
		scaleView.setText(value + "%");
		this.progress = value;
	}
	
	public void setScaleVisibility(int visibility) {
		progressBar.setVisibility(visibility);
		scaleView.setVisibility(visibility);
	}
}
