/*
 * Shows an opponent card on the loading screen. A full-bleed wallpaper sits behind a rounded
 * avatar on the left, with a nickname and level title to its right. Below those comes either a
 * level progress wheel with the city beside it, or the city alone. bindUserInfo fills these from a
 * UserInfo and an optional PlayUploadResultModel, or from placeholder resources chosen by a state
 * code when no user is given. Images are loaded only through the hosting LoadPlayInfoActivity,
 * when the context is one. onLayout centers the info block on the avatar and places the city by
 * the wheel's visibility, so the visibilities set in bindUserInfo decide the arrangement.
 */
package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.LoadPlayInfoActivity;
import com.brireno.drfun.ui2.ResourcePicker;
import com.brireno.drfun.data.PlayUploadResultModel;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.ProgressWheel;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.drfun.R;

public class LoadOpponentInfoView extends ViewGroup
{
	/**
	 * Kept so bindUserInfo can reach loadImage when the host is a LoadPlayInfoActivity.
	 */
	private final Context context;
	private final QuizUpImageView wallpaper;
	private final RoundedImageView avatar;
	private final TextView nickname;
	private final TextView levelTitle;
	private final TextView cityText;
	private final ProgressWheel progressWheel;
	/**
	 * This and the next three sizes are pixel values read once from dimension resources in the
	 * constructor.
	 */
	private final int avatarSize;
	private final int margin;
	private final int wheelSize;
	private final int infoSpacing;

	/**
	 * Each call first makes the level title, city and wheel visible, so every bind starts from the
	 * same state before a branch hides some. For example, state 4 keeps the level title shown with
	 * its own text.
	 */
	public void bindUserInfo(final UserInfo userInfo, final PlayUploadResultModel playInfo, final int opentInfoState)
	{
		this.levelTitle.setVisibility(View.VISIBLE);
		this.cityText.setVisibility(View.VISIBLE);
		this.progressWheel.setVisibility(View.VISIBLE);
		if (userInfo != null)
		{
			this.nickname.setText(userInfo.getNickName());
			this.levelTitle.setText(userInfo.levelTitle);
			// A null or empty city gives empty text, but the city view stays visible and keeps its
			// slot in the layout.
			if ((userInfo.city == null) || (userInfo.city.equals("")))
			{
				this.cityText.setText("");
			}
			else
			{

				this.cityText.setText(getResources().getString(R.string.loading_came_from) + " " + userInfo.city);
			}
			// The avatar is requested only with a non-empty key and an activity host, using width
			// value 120. Otherwise it keeps its previous image: the constructor's placeholder or
			// one from an earlier bind.
			if ((userInfo.avatar != null) && (userInfo.getAvatar().pickey != null) && (!userInfo.getAvatar().pickey.equals("")) &&
					(this.context instanceof LoadPlayInfoActivity))
			{
				((LoadPlayInfoActivity) this.context).loadImage(this.avatar, BitmapUtils.buildResizeUrl(userInfo.getAvatar().pickey, "x-oss-process=image/resize,w_", 120));
			}

			// The wallpaper is requested with width value 320 whenever the host is the activity.
			if ((this.context instanceof LoadPlayInfoActivity))
			{
				((LoadPlayInfoActivity) this.context).loadImage(this.wallpaper, BitmapUtils.buildResizeUrl(userInfo.getWallpaper().pickey, "x-oss-process=image/resize,w_", 320));
			}
			if (playInfo != null)
			{
				this.progressWheel.setVisibility(View.VISIBLE);
				this.progressWheel.setProgress((int) ((float) playInfo.currentLevelScore / playInfo.currentLevelTotalScore));
				// The float cast comes before the division, so the fraction is not truncated
				// first. For example, 30 of 120 gives 0.25*360 = 90 degrees. A total of 0 yields
				// Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
				int progressWheelAngle = (int) ((float) playInfo.currentLevelScore / playInfo.currentLevelTotalScore * 360.0F);
				this.progressWheel.setProgress(progressWheelAngle);
				// The wheel's center text shows the current level number.
				this.progressWheel.setText("" + playInfo.currentLevel);
			}
			else
			{
				// Without play info the wheel is hidden, so onLayout puts the city directly under
				// the level title.
				this.progressWheel.setVisibility(View.GONE);
			}
		}
		else
		{
			// States 3 and 4 have their own placeholder avatar and names; every other state uses
			// the default head placeholder and random-name string.
			if (opentInfoState == 3)
			{
				this.avatar.setImageResource(R.drawable.ic_avatar_love_game);
				this.nickname.setText(R.string.loading_play_info_match_default_name);
				this.levelTitle.setVisibility(View.GONE);
				this.cityText.setVisibility(View.GONE);
				this.progressWheel.setVisibility(View.GONE);
			}
			else if (opentInfoState == 4)
			{
				this.avatar.setImageResource(R.drawable.avatar_outer_friend);
				this.nickname.setText(R.string.loading_play_info_match_outter_name);
				this.levelTitle.setText(R.string.loading_play_info_match_outter_info);
				this.cityText.setVisibility(View.GONE);
				this.progressWheel.setVisibility(View.GONE);
			}
			else
			{
				this.avatar.setImageResource(R.drawable.ic_head_holder);
				this.nickname.setText(R.string.loading_play_info_random_name);
				this.levelTitle.setVisibility(View.GONE);
				this.cityText.setVisibility(View.GONE);
				this.progressWheel.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int leftPostion,
							final int topPostion, final int rightPostion,
							final int bottomPostion)
	{
		int width = rightPostion - leftPostion;
		int height = bottomPostion - topPostion;

		// The wallpaper fills the whole view and, as the first child added, draws behind
		// everything else.
		this.wallpaper.layout(0, 0, width, height);

		int avtarSize = this.avatar.getMeasuredWidth();
		int avtarLeft = this.margin;
		// The avatar top is 3/8 of the free vertical space, a little above center; height 400 and
		// avatar 100 give y=112.
		int avtarTop = (height - avtarSize) * 3 / 8;
		this.avatar.layout(avtarLeft, avtarTop, avtarLeft + avtarSize, avtarTop + avtarSize);

		int nicknameWidth = this.nickname.getMeasuredWidth();
		int nicknameHeight = this.nickname.getMeasuredHeight();

		int levelTitleHeight = this.levelTitle.getMeasuredHeight();
		int levelTitleWidth = this.levelTitle.getMeasuredWidth();

		int cityTextWidth = this.cityText.getMeasuredWidth();
		int cityTextHeight = this.cityText.getMeasuredHeight();

		int progressWheelWidth = this.progressWheel.getMeasuredWidth();

		int infoHeight;
		// A visible wheel is square, so its width counts toward the block height in place of the
		// city, which then sits beside it.
		if (this.progressWheel.getVisibility() != 8)
		{
			infoHeight = nicknameHeight + levelTitleHeight + progressWheelWidth;
		}
		else
		{
			infoHeight = nicknameHeight + levelTitleHeight + cityTextHeight;
		}

		int infoTop;
		// Both branches center the info block on the avatar. With avatar 100 and info 140, infoTop
		// is avtarTop - 20; with info 60 it is avtarTop + 20.
		if (infoHeight > avtarSize)
		{
			infoTop = avtarTop - (infoHeight - avtarSize) / 2;
		}
		else
		{
			infoTop = avtarTop + (avtarSize - infoHeight) / 2;
		}

		int infoLeft = avtarLeft + avtarSize + this.margin;
		this.nickname.layout(infoLeft, infoTop, infoLeft + nicknameWidth, infoTop + nicknameHeight);

		infoTop += nicknameHeight;
		this.levelTitle.layout(infoLeft, infoTop, infoLeft + levelTitleWidth, infoTop + levelTitleHeight);

		infoTop += levelTitleHeight;
		// The wheel is positioned even when gone; gone children are not drawn.
		this.progressWheel.layout(infoLeft, infoTop, infoLeft + progressWheelWidth, infoTop + progressWheelWidth);
		// A visible wheel pushes the city right by the wheel width plus infoSpacing and centers it
		// on the wheel vertically. A 60 px wheel and 20 px city put the city 20 px down.
		if (this.progressWheel.getVisibility() != 8)
		{
			infoLeft += progressWheelWidth + this.infoSpacing;
			infoTop += (progressWheelWidth - cityTextHeight) / 2;
		}
		this.cityText.layout(infoLeft, infoTop, infoLeft + cityTextWidth, infoTop + cityTextHeight);
	}

	@Override
	protected void onMeasure(final int paramInt1, final int paramInt2)
	{
		super.onMeasure(paramInt1, paramInt2);
		int width = MeasureSpec.getSize(paramInt1);
		int height = MeasureSpec.getSize(paramInt2);

		// The wallpaper gets exactly the full size and the texts wrap up to it. The avatar and
		// wheel are forced to their fixed sizes, so the measured avatar width read by onLayout
		// equals avatarSize.
		this.wallpaper.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		this.nickname.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		this.levelTitle.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		this.cityText.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		this.avatar.measure(MeasureSpec.makeMeasureSpec(this.avatarSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(this.avatarSize, MeasureSpec.EXACTLY));
		this.progressWheel.measure(MeasureSpec.makeMeasureSpec(this.wheelSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(this.wheelSize, MeasureSpec.EXACTLY));
	}

	public LoadOpponentInfoView(final Context context)
	{
		super(context);

		this.context = context;
		this.wallpaper = new QuizUpImageView(context);
		this.wallpaper.setScaleType(ImageView.ScaleType.FIT_XY);
		this.avatar = new RoundedImageView(context);
		this.avatar.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_avatar_corner_radius));
		this.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.avatar.setImageResource(R.drawable.ic_head_holder);

		this.nickname = new TextView(context);
		this.nickname.setTextColor(getResources().getColor(R.color.checked_text));
		// The nickname and level title take their text sizes from the fail view's dimension
		// resources.
		this.nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_fail_view_cancel_button_text_size));
		this.levelTitle = new TextView(context);
		this.levelTitle.setTextColor(getResources().getColor(R.color.checked_text));
		this.levelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_fail_view_fail_tips_text_size));

		this.cityText = new TextView(context);
		this.cityText.setTextColor(getResources().getColor(R.color.checked_text));
		this.cityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_city_text_text_size));

		this.progressWheel = new ProgressWheel(context);
		this.progressWheel.setBarColor(getResources().getColor(R.color.checked_text));
		this.progressWheel.setBarWidth(getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_progress_wheel_bar_width));
		this.progressWheel.setContourColor(getResources().getColor(R.color.progress_wheel_contour));
		this.progressWheel.setRimColor(getResources().getColor(R.color.checked_text));
		this.progressWheel.setRimWidth(getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_progress_wheel_rim_width));
		this.progressWheel.setTextColor(getResources().getColor(R.color.checked_text));
		this.progressWheel.setTextSize(getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_progress_wheel_text_size));
		this.progressWheel.setPaddingBottom(0);
		this.progressWheel.setPaddingLeft(0);
		this.progressWheel.setPaddingRight(0);
		this.progressWheel.setPaddingTop(0);
		this.avatarSize = getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_avatar_size);
		this.margin = getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_margin);
		this.wheelSize = getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_wheel_size);
		this.infoSpacing = getResources().getDimensionPixelSize(R.dimen.load_opponent_info_view_info_spacing);
		this.progressWheel.setLayoutParams(new ViewGroup.LayoutParams(this.wheelSize, this.wheelSize));
		// The view's background color and the wallpaper's background drawable come from
		// ResourcePicker, set once at construction.
		setBackgroundResource(ResourcePicker.nextColor());
		this.wallpaper.setBackgroundResource(ResourcePicker.nextDrawable());
		// The wheel stays hidden until bindUserInfo receives play info.
		this.progressWheel.setVisibility(View.GONE);

		// Add order is drawing order: the wallpaper first, so it sits behind the texts, avatar and
		// wheel.
		addView(this.wallpaper);
		addView(this.nickname);
		addView(this.levelTitle);
		addView(this.cityText);
		addView(this.avatar);
		addView(this.progressWheel);
	}
}
