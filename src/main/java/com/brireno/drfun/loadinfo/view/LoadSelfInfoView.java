/*
 * Builds a player panel in code: a wallpaper, a rounded avatar with an optional badge on top,
 * level and title texts, a city line and a progress wheel. The constructor creates and styles each
 * child and reads fixed pixel sizes from dimension resources. bindData fills the children from a
 * UserInfo and a rate flag, and it shows or hides the badge and the wheel. onMeasure sizes every
 * child, and onLayout then places them from those measured sizes. The avatar ends up near the
 * right edge, and the text block is right-aligned against the avatar's left side.
 */
package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.brireno.drfun.LoadPlayInfoActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.ProgressWheel;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.ui2.ResourcePicker;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;

public class LoadSelfInfoView extends ViewGroup {

	private final QuizUpImageView wallpaperView;//壁纸
	private final RoundedImageView avatarView;
	private final ImageView badgeView;
	private final TextView levelView;
	private final TextView levelTitleView;
	private final TextView cityView;
	private final ProgressWheel progressWheel;
	
	/**
	 * These are pixel sizes read once in the constructor. onMeasure uses avatarSize and
	 * progressSize as exact child sizes, and onLayout uses margin and gap as spacing.
	 */
	private final int avatarSize;//头像
	private final int margin;
	private final int progressSize;
	private final int gap;
	/**
	 * Kept so that bindData can pass image loading to the hosting activity; no image is loaded
	 * when the context is of any other type.
	 */
	private final Context context;
	public LoadSelfInfoView(Context context) {
		super(context);
		this.context = context;
		wallpaperView = new QuizUpImageView(context);
		wallpaperView.setScaleType(ScaleType.FIT_XY);
		
		avatarView = new RoundedImageView(context);
		
		int corner = context.getResources().getDimensionPixelSize(R.dimen.rounded_corner);
		avatarView.setCornerRadius(corner);
		avatarView.setScaleType(ScaleType.CENTER_CROP);
		avatarView.setImageResource(R.drawable.bg_default_avatar);
		badgeView = new ImageView(context);
		badgeView.setBackgroundResource(R.drawable.load_vs_badge);
		
		levelView = new TextView(context);
		levelView.setTextColor(getResources().getColor(R.color.white_1));
		
		// COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
		// dimension to pixels, and the default sp unit would scale it a second time.
		levelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				getResources().getDimensionPixelSize(R.dimen.text_level));
		levelTitleView = new TextView(context);
		levelTitleView.setTextColor(getResources().getColor(R.color.white_1));
		levelTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				getResources().getDimensionPixelSize(R.dimen.text_levelTitle));
		
		cityView = new TextView(context);
		cityView.setTextColor(getResources().getColor(R.color.white_1));
		cityView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.text_city));
		progressWheel = new ProgressWheel(context);
		progressWheel.setBarColor(getResources().getColor(R.color.white_1));
		progressWheel.setBarWidth(getResources().getDimensionPixelSize(R.dimen.progress_wheel_width));
		progressWheel.setContourColor(getResources().getColor(R.color.transparent));
		progressWheel.setRimColor(getResources().getColor(R.color.white_1));
		progressWheel.setRimWidth(getResources().getDimensionPixelSize(R.dimen.progress_wheel_width_rim));
		progressWheel.setTextColor(getResources().getColor(R.color.white_1));
		progressWheel.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_progress_wheel));
		
		progressWheel.setPaddingBottom(0);
		progressWheel.setPaddingLeft(0);
		progressWheel.setPaddingRight(0);
		progressWheel.setPaddingTop(0);
		
		avatarSize = getResources().getDimensionPixelSize(R.dimen.load_info_avatar_size);
		margin = getResources().getDimensionPixelSize(R.dimen.load_info_margin);
		progressSize = getResources().getDimensionPixelSize(R.dimen.progress_wheel_size);
		gap = getResources().getDimensionPixelSize(R.dimen.progress_wheel_gap);
		
		progressWheel.setLayoutParams(new LayoutParams(progressSize, progressSize));
		
		// These backgrounds are set here, before bindData runs, so the panel shows them before any
		// user data arrives.
		setBackgroundResource(ResourcePicker.nextColorAfterLast());
		wallpaperView.setBackgroundResource(ResourcePicker.nextDrawableAfterLast());
		// Children are added in drawing order. The wallpaper goes first so it lies under
		// everything, and the badge comes right after the avatar so it is drawn over it at the
		// same bounds.
		addView(wallpaperView);
		addView(levelView);
		addView(levelTitleView);
		addView(cityView);
		addView(avatarView);
		addView(badgeView);
		addView(progressWheel);
	}
	/**
	 * A null userInfo leaves the texts, images and badge as they were, but rate still controls the
	 * wheel. Rate 3 shows the badge and any other rate hides it, while -1 hides the wheel. When
	 * topic is null, a shown wheel is reset to progress 0 with the text "1"; a non-null topic
	 * leaves its progress and text untouched.
	 */
	public void bindData(UserInfo userInfo, Topic topic, int rate){
		if(userInfo!=null) {
			levelTitleView.setText(userInfo.levelTitle);
			// A null or empty city clears the text, so a city from an earlier bind never stays on
			// screen.
			if(userInfo.city!=null && !userInfo.city.equals("")){
				cityView.setText(getResources().getString(R.string.txt_city)+" " +userInfo.city);
			} else {
				cityView.setText("");
			}
			// The avatar URL is built only when pickey is non-empty; otherwise the default avatar
			// from the constructor stays. The avatar is requested at width 120, the wallpaper at
			// 320.
			if (userInfo.getAvatar().pickey!=null && !userInfo.getAvatar().pickey.equals("")){
				if(context instanceof LoadPlayInfoActivity){
					((LoadPlayInfoActivity)context).loadImage(avatarView, BitmapUtils.buildResizeUrl(userInfo.getAvatar().pickey,
							"x-oss-process=image/resize,w_", 120));
				}
			}
			if(context instanceof LoadPlayInfoActivity){
				((QuizUpBaseActivity)context).loadImage(wallpaperView, BitmapUtils.buildResizeUrl(userInfo.getWallpaper().pickey, 
						"x-oss-process=image/resize,w_", 320));
			}
			if(rate==3){
				badgeView.setVisibility(VISIBLE);
			} else {
				badgeView.setVisibility(GONE);
			}
		}
		if(rate==-1){
			progressWheel.setVisibility(View.GONE);
		} else {
			progressWheel.setVisibility(View.VISIBLE);
			if(topic==null){
				progressWheel.setProgress(0);
				progressWheel.setText("1");
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed by their measured sizes, so onMeasure must have run first. Example:
		// a 400 px tall panel with a 100 px avatar gives avatarTop = 300 * 5 / 8 = 187 after
		// integer division, just below centre.
		int width = r - l, height = b - t;
		
		wallpaperView.layout(0, 0, width, height);
		
		int avatarWith = avatarView.getMeasuredWidth();
		int avatarLeft = width - margin - avatarWith;
		int avatarTop = (height - avatarWith) * 5/ 8;
		avatarView.layout(avatarLeft, avatarTop, avatarLeft + avatarWith, avatarTop + avatarWith);
		badgeView.layout(avatarLeft, avatarTop, avatarLeft + avatarWith, avatarTop + avatarWith);
		
		int levelTextWidth = levelView.getMeasuredWidth();
		int levelTextHeight = levelView.getMeasuredHeight();
		int levelTitleTextWidth = levelTitleView.getMeasuredWidth();
		int levelTitleTextHeight = levelTitleView.getMeasuredHeight();
		
		int cityTextWidth = cityView.getMeasuredWidth();
		int cityTextHeight = cityView.getMeasuredHeight();
		int progressWheelWidth = progressWheel.getMeasuredWidth();
		int infoBlockHeight = 0;
		// The info block is level plus title plus one more row. That row is the wheel when it is
		// shown and the city otherwise, because the city moves beside a visible wheel.
		if(progressWheel.getVisibility()!=View.GONE){
		    infoBlockHeight = levelTextHeight + levelTitleTextHeight + progressWheelWidth;
		} else {
		    infoBlockHeight = levelTextHeight + levelTitleTextHeight + cityTextHeight;
		}
		int levelViewTop = 0;
		// Centres the block vertically on the avatar. A 140 px block beside a 100 px avatar at top
		// 187 starts at 187 - 20 = 167, and a 60 px block starts at 187 + 20 = 207.
		if (infoBlockHeight>avatarWith) {
			levelViewTop = avatarTop - (infoBlockHeight-avatarWith)/2;
		} else {
			levelViewTop = avatarTop + (avatarWith-infoBlockHeight)/2;
		}
		
		// All texts and the wheel are right-aligned to this edge, one margin to the left of the
		// avatar.
		int right = avatarLeft - margin;
		levelView.layout(right - levelTextWidth, levelViewTop, 
				right, levelViewTop + levelTextHeight);
		levelViewTop += levelTextHeight;
		levelTitleView.layout(right - levelTitleTextWidth, levelViewTop, 
				right, levelViewTop + levelTitleTextHeight);
		levelViewTop += levelTitleTextHeight;
		// The wheel is laid out under the title even when GONE; a GONE child is not drawn, so its
		// bounds then have no effect.
		progressWheel.layout(right - progressWheelWidth, levelViewTop, right, levelViewTop + progressWheelWidth);
		// With the wheel shown, the city moves to its left, a further gap away, and is centred on
		// the wheel's height; a 60 px wheel and a 20 px city add 20 to the top. Otherwise the city
		// takes the wheel's row directly under the title.
		if (progressWheel.getVisibility()!=View.GONE) {
			right = right - progressWheelWidth;
			levelViewTop+=(progressWheelWidth - cityTextHeight)/2;
			right-=gap;
		}
		cityView.layout(right - cityTextWidth, levelViewTop, right, levelViewTop + cityTextHeight);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure sets only this view's own size from the parent's specs. ViewGroup does
		// not measure children on its own, so each child is measured explicitly below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int resultWidth = MeasureSpec.getSize(widthMeasureSpec);
		int resultHeight = MeasureSpec.getSize(heightMeasureSpec);
		wallpaperView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.EXACTLY));
		// Texts may grow up to the full panel size but report their natural size, which onLayout
		// needs for right alignment.
		levelView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.AT_MOST), 
				MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.AT_MOST));
		levelTitleView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.AT_MOST), 
				MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.AT_MOST));
		
		cityView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.AT_MOST), 
				MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.AT_MOST));
		// Avatar and badge get the same exact square, which lets the badge cover the avatar
		// precisely.
		avatarView.measure(MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY));
		
		badgeView.measure(MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY));
		
		progressWheel.measure(MeasureSpec.makeMeasureSpec(progressSize, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(progressSize, MeasureSpec.EXACTLY));
	}
}
