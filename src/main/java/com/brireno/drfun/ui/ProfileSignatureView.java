/*
 * Shows a user's self-introduction, centered between side margins, above a city line with a
 * location icon, both placed from the bottom edge upward. The margin is one eighth of the screen
 * width, not of this view's width. It is used as the introduction's side inset and as the gap
 * below the city line. setUserInfo fills both texts with fallbacks for missing values, and the
 * city line stays hidden until the first call with a non-null user.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.play.view.DrawableCenterTextView;

public class ProfileSignatureView extends ViewGroup {
	private final TextView introduceView;
	private final DrawableCenterTextView cityView;
	private final int screenWidth;
	private final int margin;

	public ProfileSignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		introduceView = new TextView(context);
		introduceView.setTextColor(getResources().getColor(
				R.color.profile_magazine_secondary_text));

		introduceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.s7));
		introduceView.setGravity(Gravity.CENTER);

		cityView = new DrawableCenterTextView(context);
		Drawable icon = getResources().getDrawable(
				R.drawable.ic_profile_location);
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		cityView.setCompoundDrawables(icon, null, null, null);
		cityView.setCompoundDrawablePadding(10);
		cityView.setTextColor(getResources().getColor(
				R.color.profile_magazine_secondary_text));
		cityView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.s5));
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		// Example: a screen 1080 pixels wide gives a margin of 135.
		margin = (int) (screenWidth / 8f);
		cityView.setVisibility(View.GONE);
		addView(introduceView);
		addView(cityView);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int mw = r - l;
		int mh = b - t;
		// cityView is measured to the full width, so this left resolves to 0.
		int left = (mw - cityView.getMeasuredWidth()) / 2;
		// The city line ends one margin above the bottom; with mh = 600, margin = 135 and a city
		// height of 40, its top is 425.
		int top = mh - margin - cityView.getMeasuredHeight();
		cityView.layout(left, top, left + cityView.getMeasuredWidth(), top
				+ cityView.getMeasuredHeight());

		// The introduction is centered vertically in the space above the city line: with an
		// introduction height of 100, top = (600 - 135 - 40 - 100) / 2 = 162.
		top = (mh - margin - cityView.getMeasuredHeight() - introduceView
				.getMeasuredHeight()) / 2;
		left = margin;
		introduceView.layout(left, top, mw - left,
				top + introduceView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mw = MeasureSpec.getSize(widthMeasureSpec);
		int mh = MeasureSpec.getSize(heightMeasureSpec);
		// The width is exactly the view width less one margin on each side; the height is at most
		// the view height less one margin.
		introduceView.measure(
				MeasureSpec.makeMeasureSpec(mw - margin * 2,
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mh - margin, MeasureSpec.AT_MOST));
		cityView.measure(
				MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mh, MeasureSpec.AT_MOST));
	}

	public void setUserInfo(UserInfo userInfo) {
		if(userInfo == null) {
			return;
		}
		// Null or empty text falls back to a default string, so the introduction is never blank.
		// The city gets its own placeholder the same way below.
		if (userInfo.introduce == null || userInfo.introduce.equals("")) {
			introduceView.setText(getResources().getString(
					R.string.default_profile));
		} else {
			introduceView.setText(userInfo.introduce);
		}
		cityView.setVisibility(View.VISIBLE);
		if (userInfo.city == null || userInfo.city.equals("")) {
			cityView.setText(getResources().getString(R.string.empty_city));
		} else {
			cityView.setText(userInfo.city);
		}
	}
}
