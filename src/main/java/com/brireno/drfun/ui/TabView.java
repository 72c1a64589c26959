/*
 * Horizontal strip of tabs built from a BaseAdapter: each adapter view becomes a TabItem added as
 * a child, optionally with equal weight. Clicking a tab's view calls setSelection, which records
 * the new index and reports the old and new indexes to the listener. A data-set observer rebuilds
 * every tab when the adapter changes and reattaches the click listeners.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabView extends LinearLayout {
	
	private BaseAdapter adapter;
	
	private ArrayList<TabItem> tabItems = new ArrayList<>();

	/**
	 * When true, each added tab gets weight 1 so that tabs share the row width equally.
	 */
	private boolean averageWidth = false;
	
	/**
	 * -1 means no tab has been selected.
	 */
	private int currentTabIndex = -1;

	private DataSetObserver adapterObserver = null;
	
	private OnTabChangeListener onTabChangeListener;
	
	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TabView(Context context) {
		super(context);
	}
	
	/**
	 * Listeners go only to the items present at this call; tabs rebuilt later get none until
	 * setOnTabChangeListener runs again or the adapter data changes.
	 */
	private void attachClickListeners () {
		for(TabItem item : tabItems) {
			final int index = item.getIndex();
			View view = item.getView();
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TabView.this.setSelection(index);
					
				}
			});
		}
	}
	
	public void addTab (TabItem item) {
		// Inserts at the item's own index, which must lie between 0 and the current count or
		// ArrayList throws IndexOutOfBoundsException.
		tabItems.add(item.getIndex(), item);
		
		View view = item.getView();
		
		if(this.averageWidth) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			
			WeightedLayoutParams newParams;
			
			// Views without params get wrap-content params with weight 1; existing margin params
			// are copied with their margins and given weight 1.
			if(params == null) {
				newParams = new WeightedLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT,
						1.0f);
			} else {
				newParams = new WeightedLayoutParams(params);				
				newParams.weight = 1.0f;
			}
			view.setLayoutParams(newParams);
		}
		
		this.addView(view);
	}
	
	public int getCurrentTabIndex() {
		return currentTabIndex;
	}
	
	public ArrayList<TabItem> getTabItems () {
		return tabItems;
	}
	
	public void setAdapter (BaseAdapter adapter) {
		this.removeAllViews();
		BaseAdapter oldAdapter = this.adapter;
		this.adapter = adapter;
		this.tabItems.clear();
	
		// Each view is requested with no view to recycle, so the adapter builds new views on every
		// rebuild.
		for(int i = 0; i < adapter.getCount(); i++) {
			TabItem item = new TabItem();
			item.setIndex(i);
			item.setView(adapter.getView(i, null, this));
			this.addTab(item);
		}
		
		// A non-null observer implies a previous adapter, which is unregistered before the new
		// observer is attached.
		if(this.adapterObserver != null) {
			oldAdapter.unregisterDataSetObserver(this.adapterObserver);
		}
		this.adapterObserver = new AdapterDataObserver();
		adapter.registerDataSetObserver(this.adapterObserver);
		
		// 恢复选中状态
		if(this.currentTabIndex != -1) {
			this.setSelection(this.currentTabIndex);
		}
	}
	
	public void setAverageWidth (boolean averageWidth) {
		this.averageWidth = averageWidth;
		
		// 重新规划子视图
		if(this.adapter != null)	{
			this.setAdapter(this.adapter);
		}
	}

	
	public void setOnTabChangeListener (OnTabChangeListener listener) {
		this.onTabChangeListener = listener;
		this.attachClickListeners();
	}
	
	public void setSelection (int index) {
		// Negative or unchanged indexes are ignored; the index is stored only when a listener is
		// set, so without one getCurrentTabIndex keeps its old value.
		if(index < 0) {
			return;
		}
		if(this.currentTabIndex == index) {
			return;
		}
		if(this.onTabChangeListener != null) {
			int lastIndex = this.currentTabIndex;
			this.currentTabIndex = index;
			this.onTabChangeListener.onTabChanged(this, lastIndex, index);
		}
	}
	
	private class AdapterDataObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			// Rebuilding creates new views, so the click listeners have to be attached again.
			setAdapter(adapter);
			if(onTabChangeListener != null) {
				attachClickListeners();
			}
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
		}

	}
	
	public static class TabItem {
		
		private View view;
		
		private int index;

		public View getView() {
			return view;
		}

		public int getIndex() {
			return index;
		}

		public void setView(View view) {
			this.view = view;
		}

		public void setIndex(int index) {
			this.index = index;
		}
		
	}

	public static class WeightedLayoutParams extends LinearLayout.LayoutParams {

	    public WeightedLayoutParams(int w, int h, float weight) {
	        super(w, h, weight);
	    }

	    public WeightedLayoutParams(MarginLayoutParams params) {
	        super(params);
	    }

	}
	
	public static interface OnTabChangeListener {
		
		public void onTabChanged (TabView tabView, int lastIndex, int currentIndex);
		
	}
}
