/*
 * Shows recommended experts in a grid where each cell toggles that expert's isSelected flag, and
 * getSelectedUsers collects the ones currently on. The inner adapter reads the outer experts list
 * directly, so setUsers replaces that list and then notifies the adapter. The adapter is created
 * in onCreate and attached in onCreateView, so setUsers may only be called after onCreate.
 * Selection lives on the ExpertRecommentModel objects themselves.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.ExpertRecommentModel;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.Response;
import com.brireno.ui.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserFragment extends QuizUpBaseFragment<Void> {

	/**
	 * Starts empty, so the grid shows no cells until setUsers is called.
	 */
	private List<ExpertRecommentModel> experts = new ArrayList<ExpertRecommentModel>();
	private GridView gridView;
	private UserAdapter adapter;

	@Override
	public String getEmptyMessage(Context context) {
		return null;
	}

	/**
	 * Returns a new list of the flagged experts in grid order, or an empty list when none are
	 * selected.
	 */
	public java.util.List<ExpertRecommentModel> getSelectedUsers() {

		List<ExpertRecommentModel> list = new ArrayList<ExpertRecommentModel>();
		for (int i = 0; i < experts.size(); i++) {
			if (experts.get(i).isSelected) {
				list.add(experts.get(i));
			}
		}
		return list;
	};

	/**
	 * Keeps the caller's list itself, so taps flip isSelected on the caller's objects. Throws if
	 * called before onCreate has created the adapter.
	 */
	public void setUsers(List<ExpertRecommentModel> experts) {
		this.experts = experts;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new UserAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.fragment_follow_the_experts, null);
		gridView = (GridView) rootview.findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);
		return rootview;
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}

	/**
	 * Binds each expert to the same cell layout the magazine grid uses, filling the title field
	 * with the nickname and the type field with the topic name; every item id is 0.
	 */
	class UserAdapter extends BaseAdapter {

		private Context context;

		public UserAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return experts.size();
		}

		@Override
		public Object getItem(int position) {
			return experts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			View container;
			RoundedImageView avatarImage;
			TextView nameText;
			TextView topicText;
			LinearLayout selectedMark;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a cell only when there is no recycled view, and caches its child views in a
			// ViewHolder stored as the view's tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_about_school, null);
				holder = new ViewHolder();
				holder.container = convertView.findViewById(R.id.container);
				holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.cover_image);
				holder.selectedMark = (LinearLayout) convertView.findViewById(R.id.selected_mark);
				holder.nameText = (TextView) convertView.findViewById(R.id.school_title);
				holder.topicText = (TextView) convertView.findViewById(R.id.text_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ExpertRecommentModel expert = experts.get(position);
			if (expert != null) {
				// expert.user, its avatar and expert.topic must be non-null here; the avatar is
				// requested at width 320 through a URL built by BitmapUtils.
				String url = BitmapUtils.buildResizeUrl(expert.user.getAvatar().pickey, "x-oss-process=image/resize,w_",
						320);
				((QuizUpApplication) ((Activity) context).getApplication()).loadImage(holder.avatarImage, url);
				holder.nameText.setText(expert.user.nickName);
				holder.topicText.setText(expert.topic.name);

				// The selection mark follows isSelected, so a redraw after a tap shows or hides
				// it.
				if (expert.isSelected) {
					holder.selectedMark.setVisibility(View.VISIBLE);
				} else {
					holder.selectedMark.setVisibility(View.GONE);
				}
			}
			// The listener is replaced on every bind, so a recycled cell always toggles the expert
			// it currently shows; notifyDataSetChanged then rebinds the grid so the mark updates.
			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (expert.isSelected) {
						expert.isSelected = false;
					} else {
						expert.isSelected = true;
					}
					UserAdapter.this.notifyDataSetChanged();
				}
			});

			return convertView;
		}

	}

}
