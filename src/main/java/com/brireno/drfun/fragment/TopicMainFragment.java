/*
 * Shows five topic pages in a ViewPager with a matching row of radio-button tabs, and keeps the
 * two in step. A checked tab moves the pager, and a selected page checks the tab at the same child
 * index and sets the title. The starting tab comes from the "selectTap" argument. onStop reads the
 * checked button back into selectedTab and onResume checks it again, so the tab is kept when the
 * fragment is stopped and resumed. Pages 1 to 4 are built from homeData.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brireno.drfun.R;
import com.brireno.drfun.data.HomeData;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class TopicMainFragment extends QuizUpBaseFragment<TopicCategory [] > implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private View contentView;
	private ViewPager viewPager;
	private TopicPagerAdapter pagerAdapter;
	private RadioGroup radioGroup;
	private RadioButton tabButton0 ,tabButton1, tabButton2, tabButton3, tabButton4;
	/**
	 * Index 0 to 4 of the tab to show. It is applied to the pager in onCreateView and to the tab
	 * buttons in onResume, and refreshed from the checked button in onStop.
	 */
	public int selectedTab = 0;
	private final Logger logger = Logger.getLogger(TopicMainFragment.class);

	/**
	 * Source of the topic arrays for pages 1 to 4; while it is null, getItem returns null for
	 * those pages.
	 */
	private HomeData homeData;

	@Override
	public void onResponseSucceed(Response<TopicCategory[]> response) {
		if (!isVisible()) {
		}
	}

    /**
     * Finds the child position in the group of the button whose id was checked and shows that
     * page. If no child has the id, for example -1 when the check is cleared, index stays 0 and
     * the first page is shown.
     */
    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
    	int index = 0;
         for (int i = 0; i < arg0.getChildCount(); i++) {
              if (arg0.getChildAt(i) != null && arg0.getChildAt(i).getId() == arg1) {
            	  index = i;
                   break;
              }
         }
         logger.debug("RadioGroup onCheckedChanged:" + index);
         viewPager.setCurrentItem(index);
    }
	/**
	 * Mirrors pager swipes back onto the tab row and the title bar.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			logger.debug("PageChange onPageSelected:" + arg0);
			// The guard skips pages that have no tab at their index. The child at that index must
			// be a RadioButton or the cast fails.
			if (radioGroup.getChildCount() > arg0) {
				RadioButton rB = (RadioButton) radioGroup.getChildAt(arg0);
				rB.setChecked(true);
			}
			// A page outside 0 to 4 leaves the title unchanged.
			if (arg0 == 0) {
				setTitleText(getString(R.string.all_category));
			}else if(arg0 == 1){
				setTitleText(getString(R.string.popular));
			}else if(arg0 == 2){
				setTitleText(getString(R.string.rising));
			}else if(arg0 == 3){
				setTitleText(getString(R.string.updated));
			}else if(arg0 == 4){
				setTitleText(getString(R.string.voice));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger.debug("onCreate");

		// getInt gives 0 when the key is missing, so a bundle without "selectTap" also starts on
		// the first tab.
		selectedTab = getArguments() != null ? getArguments().getInt("selectTap") : 0;

		logger.debug("selectTap:" + selectedTab);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logger.debug("onCreateView");
		contentView = inflater.inflate(R.layout.fragment_topic_main, null);
		radioGroup = (RadioGroup)contentView.findViewById(R.id.rd_group);
		tabButton0 = (RadioButton)contentView.findViewById(R.id.rbt_tab0);
		tabButton1 = (RadioButton)contentView.findViewById(R.id.rbt_tab1);
		tabButton2 = (RadioButton)contentView.findViewById(R.id.rbt_tab3);
		tabButton3 = (RadioButton)contentView.findViewById(R.id.rbt_tab4);
		tabButton4 = (RadioButton)contentView.findViewById(R.id.rbt_tab2);
		viewPager = (ViewPager)contentView.findViewById(R.id.view_pager);
		radioGroup.setOnCheckedChangeListener(this);
		// The page count is fixed at 5, matching the five titles in onPageSelected and the five
		// cases in getItem.
		pagerAdapter = new TopicPagerAdapter(getChildFragmentManager(), 5);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// This is done after setAdapter, since the pager needs its adapter before it can select a
		// page.
		viewPager.setCurrentItem(selectedTab);
		return contentView;

	}

	@Override
	public void onResume() {
		super.onResume();
		logger.debug("onResume");
		// Checking a button fires onCheckedChanged, which moves the pager to that button's
		// position in the group. A selectedTab outside 0 to 4 checks nothing.
		if(selectedTab == 0){
			tabButton0.setChecked(true);
		}else if(selectedTab == 1){
			tabButton1.setChecked(true);
		}else if(selectedTab == 2){
			tabButton2.setChecked(true);
		}else if(selectedTab == 3){
			tabButton3.setChecked(true);
		}else if(selectedTab == 4){
			tabButton4.setChecked(true);
		}
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(R.string.quiz_topic);
	}

	@Override
	public void refreshData() {
	}

	/**
	 * FragmentPagerAdapter calls getItem only the first time a page position is needed; after
	 * that, the child fragment manager keeps and reuses the fragment.
	 */
	class TopicPagerAdapter extends FragmentPagerAdapter {
		private int pageCount;

		public TopicPagerAdapter(FragmentManager fm, int pageCount) {
			super(fm);
			this.pageCount = pageCount;
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Fragment getItem(int index) {
           logger.debug("PagerAdapter getItem:" + index);
			if (index == 0) {
				return  TopicCategoryFragment.newInstance();
			} else if(index == 1){
				if(homeData == null){
					return null;
				}
				return HotTopicFragment.newInstance(1, homeData.popularTopicArray);
			}else if(index == 2){
				if(homeData == null){
					return null;
				}
				return HotTopicFragment.newInstance(2, homeData.staffPicksTopicArray);
			}else if(index == 3){
				if(homeData == null){
					return null;
				}
				return HotTopicFragment.newInstance(3, homeData.updatedTopicArray);
			}else if(index == 4){
				if(homeData == null){
					return null;
				}
				return HotTopicFragment.newInstance(4, homeData.voiceTopicArray);
			}
			return null;
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onStop() {
		super.onStop();
		// Records whichever button is checked so onResume can restore it. If none is checked,
		// selectedTab keeps its previous value.
		if(tabButton0.isChecked()){
			selectedTab = 0;
		}else if(tabButton1.isChecked()){
			selectedTab = 1;
		}else if(tabButton2.isChecked()){
			selectedTab = 2;
		}else if(tabButton3.isChecked()){
			selectedTab = 3;
		}else if(tabButton4.isChecked()){
			selectedTab = 4;
		}

	}


}
