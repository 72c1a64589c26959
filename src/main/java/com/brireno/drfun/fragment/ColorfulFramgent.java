/*
 * Base for list fragments that show a short preview of a longer list. setItems keeps the full list
 * and hands at most pageSize items to the adapter, and a "more" button appears only when items
 * were cut off. onCreateView inflates the layout, asks the subclass for its adapter and toolbar
 * setup, and wraps the adapter in a SlideExpandListAdapter with the subclass's item and footer
 * view ids. It also pushes any items set before the view existed. Subclasses extend onMoreClick to
 * move to the full list.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.HolderListAdapter;
import com.brireno.drfun.adapter.SlideExpandListAdapter;
import com.brireno.ui.views.ListLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ColorfulFramgent<T> extends QuizUpBaseFragment<T[]> implements View.OnClickListener {

	private View rootView;
	private TextView titleView;
	protected ListLayout listLayout;
	private Button moreButton;
	private View footerView; 
	
	protected int pageSize = 3;
	protected List<T> visibleItems = new ArrayList<T>();
	protected List<T> allItems = new ArrayList<T>();
	/**
	 * Set in onCreateView from createAdapter and null before then, which is why setItems only
	 * stores items until the view exists.
	 */
	protected HolderListAdapter<T, ?> adapter;
	protected boolean footerVisible = true;
	
	protected abstract HolderListAdapter<T, ?> createAdapter();
	protected abstract int getItemViewId();
	protected abstract int getFooterViewId();
	protected abstract void setupToolbar();
	
	@Override
	public boolean isLoadMoreEnabled() {
		return false;
	}
	
	private void updateMoreButton() {
		if (moreButton != null) {
			// Shown only when items were cut off: 5 items with pageSize 3 show it, exactly 3 items
			// hide it.
			if (allItems.size() > pageSize) {
				moreButton.setVisibility(View.VISIBLE);
			} else {
				moreButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void setTitleRes(int resId) {
		// useBaseTitleBar is cleared in onCreateView before setupToolbar, so subclass titles go to
		// this layout's own title view; listLayout must already be inflated.
		if (useBaseTitleBar) {
			super.setTitleRes(resId);
		} else {
			String label = this.getString(resId);
			listLayout.setTag(label);
			setTitleText(label);
		}
	}
	
	@Override
	public void setTitleText(String title) {
		if (useBaseTitleBar) {
			super.setTitleText(title);
		} else {
			titleView.setText(title);
		}
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public void onMoreClick(View v) {
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}
	
	public void setThemeColor(int colorId) {
		int color = getResources().getColor(colorId);
		rootView.setBackgroundColor(color);
		listLayout.setBackgroundColor(color);
	}
	
	public void setRootBackground(int colorVal) {
		rootView.setBackgroundColor(colorVal);
	}
	
	/**
	 * Shows at most pageSize of the given items as a preview.
	 * 
	 * @param items all items
	 */
	public void setItems(List<T> items) {
		visibleItems = new ArrayList<T>();
		// With pageSize 3 and 5 items, visibleItems is the first 3 as a subList view backed by
		// items, and allItems is the whole list; with 2 items, both fields point to one new copy.
		if (items.size() > pageSize) {
			visibleItems = items.subList(0, pageSize);
			allItems = items;
		}
		else {
			visibleItems.addAll(items);
			allItems = visibleItems;
		}
		
		if (adapter != null) {
			adapter.setItems(visibleItems);
			updateMoreButton();
		}
	}
	
	/**
	 * Only affects the next setItems call; items that are already sliced are not recomputed.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	@Override
	public void onClick(View v) {
		// Only the more button is registered with this listener.
		if (v == moreButton) {
			onMoreClick(v);
		}
	}
	
	@Override
	public String getEmptyMessage(Context context) {
		return "";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.framgent_list, null);
		titleView = (TextView) rootView.findViewById(R.id.title);
		listLayout = (ListLayout) rootView.findViewById(R.id.list);
		moreButton = (Button) rootView.findViewById(R.id.more);
		footerView = rootView.findViewById(R.id.footer);
		
		moreButton.setOnClickListener(this);
		if (footerVisible) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}

		useBaseTitleBar = false;
		// Order matters: setupToolbar in subclasses uses the adapter created here.
		adapter = createAdapter();
		setupToolbar();
		
		if (adapter != null) {
			final SlideExpandListAdapter wrapper = new SlideExpandListAdapter(
					adapter, 
					getFooterViewId(), 
					getItemViewId());
			listLayout.setAdapter(wrapper);
			if (visibleItems.size() > 0) {
				adapter.setItems(visibleItems);
			}
			updateMoreButton();
		}

		// When the list holds exactly pageSize items, for example 3 of 3, the layout is wrapped in
		// a ScrollView that fills the viewport.
		if (allItems != null && allItems.size() == pageSize) {
			ScrollView root = new ScrollView(getActivity());
			root.setFillViewport(true);
			root.addView(rootView);
			return root;
		} else {
			return rootView;
		}
	}
}
