/*
 * Lays out a magazine card: a rounded cover image over the upper eight tenths, an overlay band
 * across the bottom, a question-count badge just above that band, and a centered single-line title
 * with a follow button inside it. The constructor builds and styles all five children once.
 * bindMagazine fills them from a MagazineInfo and can be called again to rebind a reused view.
 * onMeasure sizes each child from fractions of the height it is given, and onLayout places the
 * children using those measured sizes.
 */
package com.brireno.drfun.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.play.view.DrawableCenterTextView;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.ui.views.RoundedImageView;

public class ProfileMagazineView extends ViewGroup {
	private final RoundedImageView coverImage;
	private final TextView questionCountView;
	private final ImageView overlayView;
	private final TextView titleView;
	private final DrawableCenterTextView followButton;
	private final Drawable questionIcon;
	private final Drawable accentDrawable;
	private final Drawable followIcon;
	/**
	 * Used three ways: as the top and bottom padding inside the follow button, as the gap between
	 * the title and the button, and as the inset on each side of the button's width.
	 */
	private final int verticalPadding = getResources().getDimensionPixelSize(R.dimen.d3);
	/**
	 * Inset on each side of the title's maximum width.
	 */
	private final int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.d5);

	public ProfileMagazineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		coverImage = new RoundedImageView(context);
		coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		coverImage.setCornerRadius(8.0f);
		// Placeholder shown until bindMagazine loads a cover; it stays if the bound magazine has
		// no cover.
		coverImage.setImageResource(R.drawable.profile_magazine_overlay);
		questionIcon = getResources().getDrawable(
				R.drawable.ic_profile_magazine_quiz_selector);
		// setCompoundDrawables draws a drawable only within bounds already set, so each icon is
		// first given its own minimum size.
		questionIcon.setBounds(0, 0, questionIcon.getMinimumWidth(), questionIcon.getMinimumHeight());
		accentDrawable = getResources().getDrawable(
				R.drawable.icon_card_recommend);
		accentDrawable.setBounds(0, 0, accentDrawable.getMinimumWidth(), accentDrawable.getMinimumHeight());
		questionCountView = new TextView(context);
		questionCountView.setTextColor(getResources().getColor(
				R.color.profile_magazine_secondary_text));
		questionCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.s5));
		questionCountView.setGravity(Gravity.LEFT);
		questionCountView.setCompoundDrawables(questionIcon, null, null, null);
		questionCountView
				.setBackgroundResource(R.drawable.magazine_reorder_button);
		questionCountView.setPadding(
				getResources().getDimensionPixelSize(R.dimen.d6), 5,
				getResources().getDimensionPixelSize(R.dimen.d6), 5);
		questionCountView.setCompoundDrawablePadding(5);
		questionCountView.setText("0");

		overlayView = new ImageView(context);
		overlayView
				.setBackgroundResource(R.drawable.drawable_profile_magazine_overlay);

		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.s7));
		titleView.setTextColor(getResources().getColor(
				R.color.profile_text_primary));
		titleView.setSingleLine(true);

		followIcon = getResources().getDrawable(R.drawable.ic_quiz_add_normal);
		followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
		followButton = new DrawableCenterTextView(context);
		followButton.setTextColor(getResources().getColor(R.color.d34));
		followButton
				.setBackgroundResource(R.drawable.white_corner_hollow_button);
		followButton.setText("\u5173\u6ce8");
		followButton.setPadding(0, verticalPadding, 0, verticalPadding);

		// Children draw in the order they are added, so the overlay is painted over the cover, and
		// the title and button are painted over the overlay.
		addView(coverImage);
		addView(questionCountView);
		addView(overlayView);
		addView(titleView);
		addView(followButton);
	}

	/**
	 * Does nothing when magazineInfo is null. Otherwise magazineInfo.user must be non-null, and
	 * whenever a cover is present the context must be an Activity because of the cast below.
	 */
	public void bindMagazine(MagazineInfo magazineInfo, OnClickListener button) {
		if(magazineInfo != null) {
			if (magazineInfo.cover != null) {
				final QuizUpApplication app = (QuizUpApplication) ((Activity) getContext()).getApplication();
				// Requests the cover resized to a width of 320 through the image-processing query
				// parameter.
				String url = BitmapUtils.buildResizeUrl(magazineInfo.cover.name, "x-oss-process=image/resize,w_",
						320);
				app.loadImage(coverImage, url);
			}
			questionCountView.setText(magazineInfo.questionCount + "");
			titleView.setText(magazineInfo.title);
			// followFlag 0 gives the first label with the add icon and the hollow style; any other
			// value gives the other label with no icon and the primary style. Both branches set
			// every property, so a reused view keeps nothing from its previous binding.
			if (magazineInfo.followFlag == 0) {
				followButton.setText("\u5173\u6ce8");
				followButton.setCompoundDrawables(followIcon, null, null, null);
				followButton
						.setBackgroundResource(R.drawable.white_corner_hollow_button);
				followButton.setCompoundDrawablePadding(5);
				followButton.setTextColor(getResources().getColor(R.color.d34));
			} else {
				followButton.setText("\u53d6\u6d88\u5173\u6ce8");
				followButton.setCompoundDrawables(null, null, null, null);
				followButton
						.setBackgroundResource(R.drawable.white_corner_hollow_button_primary);
				followButton.setCompoundDrawablePadding(5);
				followButton.setTextColor(getResources().getColor(R.color.d35));
			}
			// The button is hidden when the magazine's owner is the signed-in user. onLayout then
			// centers the title in the overlay instead of leaving room for the button.
			if (magazineInfo.user.uidStr.equals(AppPrefs.getMyUser(getContext()).uidStr)) {
				followButton.setVisibility(View.GONE);
			} else {
				followButton.setVisibility(View.VISIBLE);
			}
			followButton.setOnClickListener(button);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// With mh = 1000, onMeasure makes the cover 800 tall. The overlay top is then 800 - 150 =
		// 650, and at 350 tall the overlay ends exactly at 1000, covering the cover's lower 1.5/8.
		int mw = r - l;
		int width = coverImage.getMeasuredWidth();
		int height = coverImage.getMeasuredHeight();
		coverImage.layout(0, 0, width, height);
		int left = 0;
		width = overlayView.getMeasuredWidth();
		height = overlayView.getMeasuredHeight();
		int top = coverImage.getMeasuredHeight()
				- (int) (coverImage.getMeasuredHeight() * 1.5 / 8);
		overlayView.layout(left, top, left + width, top + height);
		width = questionCountView.getMeasuredWidth();
		height = questionCountView.getMeasuredHeight();
		// The count badge sits 10 px above the overlay's top edge and 10 px from the left.
		top = overlayView.getTop() - questionCountView.getMeasuredHeight() - 10;
		left = 10;
		questionCountView.layout(left, top, left + width, top + height);
		width = titleView.getMeasuredWidth();
		height = titleView.getMeasuredHeight();
		int buttonWidth = followButton.getMeasuredWidth();
		int buttonHeight = followButton.getMeasuredHeight();
		left = (mw - width) / 2;
		// With the button visible, the title and button are stacked so the button ends
		// verticalPadding above the overlay bottom: title top = overlay bottom - title height -
		// button height - 2 * verticalPadding.
		if(followButton.getVisibility() == View.VISIBLE) {
			top = overlayView.getTop()
					+ overlayView.getMeasuredHeight()
					- height - buttonHeight - verticalPadding * 2;
		} else {
			top = overlayView.getTop()
					+ (overlayView.getMeasuredHeight() - height) / 2;
		}
		titleView.layout(left, top, left + width, top + height);

		// Derived from the title's top in both branches; a GONE button is still laid out here but
		// is not drawn.
		top = top + height + verticalPadding;
		left = (mw - buttonWidth) / 2;
		followButton.layout(left, top, left + buttonWidth, top + buttonHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Records this view's own measured size from the specs; the children below are sized from
		// the same spec sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mw = MeasureSpec.getSize(widthMeasureSpec);
		int mh = MeasureSpec.getSize(heightMeasureSpec);
		// The overlay takes 35% of the height and the cover 80%, so mh = 1000 gives 350 and 800.
		// The title and button are each capped at the overlay height.
		int h = (int) (mh * 3.5f / 10);
		coverImage.measure(
				MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec((int) (mh * 8f / 10),
						MeasureSpec.EXACTLY));
		questionCountView.measure(
				MeasureSpec.makeMeasureSpec(mw, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(mh, MeasureSpec.AT_MOST));
		overlayView.measure(
				MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		titleView.measure(
				MeasureSpec.makeMeasureSpec(mw - horizontalPadding * 2,
						MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
		// The button is exactly the full width minus verticalPadding on each side.
		followButton.measure(
				MeasureSpec.makeMeasureSpec(mw - verticalPadding * 2,
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
	}

}
