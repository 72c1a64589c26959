/*
 * Binds one Mission to a list row. The icon, title and description are set only when non-empty,
 * the claim button's label and style follow the mission's status, and the progress bar shows the
 * progress clamped to 0–100. initViews fills the view fields that bindData reads, so it has to run
 * first. A tap on the claim button passes the mission's aid and the row position to the adapter's
 * claimAward.
 */
package com.brireno.drfun.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.Mission;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;

public class AwardItemViewHolder extends QuizUpBaseViewHolder<Mission>
{
	private final Logger logger = Logger.getLogger(AwardItemViewHolder.class);

	/**
	 * Used by onClick to call claimAward with the tapped row's mission.
	 */
	AwardAdapter awardAdapter;

	private TextView titleView;
	private QuizUpImageView iconView;
	private ProgressBar progressBar;
	private TextView descriptionView;
	private Button claimButton;

	public AwardItemViewHolder(AwardAdapter adapter)
	{
		super(adapter);
		this.awardAdapter = adapter;
	}

	/**
	 * Falls back to "" when no activity is attached, so bindData's label concatenation never
	 * inserts "null".
	 */
	private String getStringRes(int resId)
	{
		String text = "";
		if (getActivity() != null)
		{
			text = getActivity().getResources().getString(resId);
		}
		if (text != null)
		{
			return text;
		}
		return "";
	}

	/**
	 * Used only for status 2. setCompoundDrawables draws with the bounds exactly as set, so the
	 * coin keeps its minimum size but shifts 10 px right; a 40×40 icon gets bounds (10, 0, 50,
	 * 40). Does nothing when the button or the activity is missing.
	 */
	private void applyHighlightStyle()
	{
		if (claimButton != null && getActivity() != null)
		{
			claimButton.setTextColor(getActivity().getResources().getColor(R.color.primary_orange));
			claimButton.setBackgroundResource(R.drawable.bt_orange_border);
			Drawable coinDraw = getActivity().getResources().getDrawable(R.drawable.icon_coin);
			coinDraw.setBounds(10, 0, coinDraw.getMinimumWidth() + 10, coinDraw.getMinimumHeight());
			claimButton.setCompoundDrawables(coinDraw, null, null, null);
		}
	}

	/**
	 * Gray version of applyHighlightStyle, applied for every handled status except 2, with the
	 * same 10 px icon offset.
	 */
	private void applyDefaultStyle()
	{
		if (claimButton != null && getActivity() != null)
		{
			claimButton.setTextColor(getActivity().getResources().getColor(R.color.primary_gray));
			claimButton.setBackgroundResource(R.drawable.bt_gray_border);
			Drawable coinDraw = getActivity().getResources().getDrawable(R.drawable.icon_coin_gray);
			coinDraw.setBounds(10, 0, coinDraw.getMinimumWidth() + 10, coinDraw.getMinimumHeight());
			claimButton.setCompoundDrawables(coinDraw, null, null, null);
		}
	}

	/**
	 * Registers this holder as the claim button's listener, which is why onClick treats every
	 * click as a claim.
	 */
	@Override
	protected void initViews(View container)
	{
		titleView = (TextView) container.findViewById(R.id.title);
		iconView = (QuizUpImageView) container.findViewById(R.id.image);
		progressBar = (ProgressBar) container.findViewById(R.id.progressBar);
		descriptionView = (TextView) container.findViewById(R.id.description);
		claimButton = (Button) container.findViewById(R.id.claim);
		claimButton.setOnClickListener(this);
	}

	public Mission getMission()
	{
		return this.data;
	}

	/**
	 * Empty icon, name or description leaves that view as the previous bind left it. A status
	 * outside -1, 0, 1, 2 and 3 also leaves the button's text and style unchanged. The button text
	 * is the status label, a newline, then the coin count.
	 */
	@Override
	protected void bindData(int position, Mission data)
	{
		if (!TextUtils.isEmpty(data.iconUrl))
		{
			adapter.loadThumbnail(iconView, data.iconUrl);
		}
		if (!TextUtils.isEmpty(data.name))
		{
			titleView.setText(data.name);
		}
		if (!TextUtils.isEmpty(data.des))
		{
			descriptionView.setText(data.des);
		}
		if (data.status == 0)
		{
			claimButton.setText(getStringRes(R.string.claim_finished) + "\n" + data.coins);
			applyDefaultStyle();
		}
		else if (data.status == 1)
		{
			claimButton.setText(getStringRes(R.string.claim_todo) + "\n" + data.coins);
			applyDefaultStyle();
		}
		else if (data.status == 2)
		{
			claimButton.setText(getStringRes(R.string.claim_ready) + "\n" + data.coins);
			applyHighlightStyle();
		}
		else if (data.status == 3)
		{
			claimButton.setText(getStringRes(R.string.claim_timeout) + "\n" + data.coins);
			applyDefaultStyle();
		}
		else if (data.status == -1)
		{
			claimButton.setText(getStringRes(R.string.claim_wrong_device) + "\n" + data.coins);
			applyDefaultStyle();
		}

		// update view
		float progress = data.progress;
		// Clamps before scaling: -0.2 gives 0, 1.3 gives 100, and 0.456 gives (int) 45.6 = 45.
		int zoomProgress = progress < 0 ? 0 : progress > 1 ? 100 : (int) (progress * 100);

		this.progressBar.setMax(100);
		this.progressBar.setProgress(zoomProgress);
	}

	@Override
	public void onClick(View view)
	{
		// Sends nothing while no mission is bound.
		if (getMission() != null)
		{
			awardAdapter.claimAward(getMission().aid, this.getPosition());
		}
	}
}
