/*
 * Shows recommended magazines in a grid where each cell toggles that magazine's isSelected flag,
 * and getSelectedMagazines collects the ones currently on. The inner adapter reads the outer
 * magazines list directly, so setMagazines replaces that list and then notifies the adapter. The
 * adapter is created in onCreate and attached in onCreateView, so setMagazines may only be called
 * after onCreate. Selection lives on the MagazineInfo objects themselves, not in the fragment.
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
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.Response;
import com.brireno.ui.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendMagazineFragment extends QuizUpBaseFragment<Void> {

	/**
	 * Starts empty, so the grid shows no cells until setMagazines is called.
	 */
	private List<MagazineInfo> magazines = new ArrayList<MagazineInfo>();
	private GridView gridView;
	private MagazineAdapter adapter;

	@Override
	public String getEmptyMessage(Context context) {
		return null;
	}

	/**
	 * Returns a new list of the flagged magazines in grid order, or an empty list when none are
	 * selected.
	 */
	public java.util.List<MagazineInfo> getSelectedMagazines() {
		List<MagazineInfo> list = new ArrayList<MagazineInfo>();
		for (int i = 0; i < magazines.size(); i++) {
			if (magazines.get(i).isSelected) {
				list.add(magazines.get(i));
			}
		}
		return list;
	};

	/**
	 * Keeps the caller's list itself, so taps flip isSelected on the caller's objects. Throws if
	 * called before onCreate has created the adapter.
	 */
	public void setMagazines(List<MagazineInfo> magazines) {
		this.magazines = magazines;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new MagazineAdapter(getActivity());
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
	 * Binds each MagazineInfo to a reused cell layout; every item id is 0.
	 */
	class MagazineAdapter extends BaseAdapter {

		private Context context;

		public MagazineAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return magazines.size();
		}

		@Override
		public Object getItem(int position) {
			return magazines.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			View container;
			RoundedImageView coverImage;
			TextView titleText;
			TextView typeText;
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
				holder.coverImage = (RoundedImageView) convertView.findViewById(R.id.cover_image);
				holder.selectedMark = (LinearLayout) convertView.findViewById(R.id.selected_mark);
				holder.titleText = (TextView) convertView.findViewById(R.id.school_title);
				holder.typeText = (TextView) convertView.findViewById(R.id.text_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final MagazineInfo magazine = magazines.get(position);
			if (magazine != null) {
				// The cover is loaded only when the magazine has one; it is requested at width 320
				// through a URL built by BitmapUtils.
				if (magazine.cover != null) {
					String url = BitmapUtils.buildResizeUrl(magazine.cover.name, "x-oss-process=image/resize,w_",
							320);
					((QuizUpApplication) ((Activity) context).getApplication()).loadImage(holder.coverImage, url);
				}
				holder.titleText.setText(magazine.title);
				holder.typeText.setText("杂志");
				holder.typeText.setBackgroundResource(R.drawable.shape_bg_usual_message_mark);
				holder.typeText.setTextColor(getResources().getColor(R.color.message_type_background));

				// The selection mark follows isSelected, so a redraw after a tap shows or hides
				// it.
				if (magazine.isSelected) {
					holder.selectedMark.setVisibility(View.VISIBLE);
				} else {
					holder.selectedMark.setVisibility(View.GONE);
				}
			}
			// The listener is replaced on every bind, so a recycled cell always toggles the item
			// it currently shows; notifyDataSetChanged then rebinds the grid so the mark updates.
			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (magazine.isSelected) {
						magazine.isSelected = false;
					} else {
						magazine.isSelected = true;
					}
					MagazineAdapter.this.notifyDataSetChanged();
				}
			});

			return convertView;
		}

	}

}
