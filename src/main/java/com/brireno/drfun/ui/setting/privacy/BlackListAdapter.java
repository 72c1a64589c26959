/*
 * RecyclerView adapter for blocked entries. It keeps its own list of BlackListBean and binds each
 * entry to a row with avatar, optional crown, name, level and introduction. Taps on a row's option
 * view go to the registered IntCallback with the item's current index. refreshAdapter replaces or
 * appends data and removeItem drops one entry; both take headNum, which shifts the notified
 * positions past that many leading rows.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.data.BlackListBean;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.BlackListMomentViewHolder> {

	/**
	 * Adapter positions map one to one onto this list, and getItems returns this same list to
	 * callers.
	 */
	protected List<BlackListBean> items;
	protected Activity activity;
	private IntCallback optionListener;

	public BlackListAdapter(Activity context) {
		this.activity = context;
		this.items = new ArrayList<>();
	}

	private void dispatchOption(int index, View v) {
		if (optionListener != null) {
			optionListener.onResult(index);
		}
	}

	public List<BlackListBean> getItems() {
		return items;
	}

	@Override
	public void onBindViewHolder(@NonNull BlackListMomentViewHolder holder, int position) {
		BlackListBean item = items.get(position);

		GenericDraweeHierarchy hierarchy = holder.mIconIv.getHierarchy();
		// Circle rounding is applied only when the hierarchy already has rounding params; without
		// them the avatar keeps its default shape.
		RoundingParams params = hierarchy.getRoundingParams();
		if (params != null) {
			params.setRoundAsCircle(true);
			hierarchy.setRoundingParams(params);
		}

		FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(item.getUser().getAvatar().pickey), holder.mIconIv);
		if (!TextUtils.isEmpty(item.getUser().getAvatar().crownUrl)) {
			FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(item.getUser().getAvatar().crownUrl), holder.mKingIv);
			holder.mKingIv.setVisibility(View.VISIBLE);
		} else {
			// The crown is hidden explicitly, so a recycled row does not keep the previous user's
			// crown.
			holder.mKingIv.setVisibility(View.GONE);
		}
		holder.mNameTv.setText(item.getUser().getNickName());
		holder.mDescriptionTv.setText(item.getIntroduce());
		holder.mUserLevelView.bindUserInfo(item.getUser(), 0);
		// Tapping the row opens that user's profile, passing the user's uidStr as the extra.
		holder.itemView.setOnClickListener(v -> {
			Intent intent = new Intent(holder.itemView.getContext(), ProfileCenterActivity.class);
			intent.putExtra("uidStr", item.getUser().uidStr);
			holder.itemView.getContext().startActivity(intent);
		});
		// The listener gets the row's current index, which moves up as rows above it are removed.
		holder.mOptionTv.setOnClickListener(v -> dispatchOption(items.indexOf(item), v));
	}

	@Override
	public void onBindViewHolder(@NonNull BlackListMomentViewHolder holder, int position, @NonNull List<Object> payloads) {
		// The base version ignores payloads and calls the two-argument bind, so every partial
		// update rebinds the whole row.
		super.onBindViewHolder(holder, position, payloads);
	}

	@NonNull
	@Override
	public BlackListMomentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_black_list, parent, false);
		return new BlackListMomentViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * position indexes items, and headNum shifts it to the list view's position, e.g.
	 * removeItem(2, 1) drops items[2] and notifies position 3.
	 */
	public void removeItem(int position, int headNum) {
		items.remove(position);
		notifyItemRemoved(position + headNum);
	}

	/*
	 * 设置动态选项的监听器
	 * */
	public void setOptionListener(IntCallback listener) {
		// A later call replaces the earlier listener; while the listener is null, option taps do
		// nothing.
		this.optionListener = listener;
	}

	public void refreshAdapter(@NonNull List<BlackListBean> values, boolean isNew, int headNum) {
		if (isNew) {
			items.clear();
			items.addAll(values);
			notifyDataSetChanged();
		} else {
			// Appended rows start after the current items plus headNum, e.g. 15 items, headNum 0
			// and a page of 15 notify inserts at positions 15 through 29.
			int startIndex = items.size() + headNum;
			items.addAll(values);
			notifyItemRangeInserted(startIndex, values.size());
		}
	}

	static class BlackListMomentViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.empty_view)
		TextView mEmptyView;
		@BindView(R2.id.iv_picture)
		QuizUpImageView mIconIv;
		@BindView(R2.id.iv_king)
		QuizUpImageView mKingIv;
		@BindView(R2.id.tv_name)
		TextView mNameTv;
		@BindView(R2.id.view_user_level)
		UserLevelView mUserLevelView;
		@BindView(R2.id.tv_description)
		TextView mDescriptionTv;
		@BindView(R2.id.tv_option)
		TextView mOptionTv;

		public BlackListMomentViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(BlackListMomentViewHolder.this, itemView);
			// The tag lets code that has only the row view get its holder back.
			itemView.setTag(BlackListMomentViewHolder.this);
		}
	}
}
