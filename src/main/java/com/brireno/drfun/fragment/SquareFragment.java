/*
 * Hosts the square screen as a three-page ViewPager holding a topic list, an expert ranking and a
 * web page, with a row of three tab views kept in step with the pager. onCreateView binds the
 * views, builds the child fragments, installs the adapter and page listener, then opens the tab
 * chosen by the arguments. Swipes and tab clicks both end in setCurrentItem and
 * updateTabSelection, so pager and tabs show the same index. While the web page is in view a timer
 * reports one view event after three seconds. Leaving that page, pausing or destroying the view
 * cancels the timer.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.Topic;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;
import com.brireno.drfun.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广场模块
 */
public class SquareFragment extends QuizUpBaseFragment<Void> {
    //频道标签切换的多个Fragment
    private SquareTopicFragment topicFragment;
    private ExpertRankMainFragment expertRankFragment;
    private CommonWebViewFragment webViewFragment;

    private final Logger logger = Logger.getLogger(SquareFragment.class);
    private Unbinder unbinder;

    @BindView(R.id.radioGroup)
    LinearLayout mRadioGroup;
    @BindView(R.id.vp_frags)
    ViewPager mViewPager;

    /**
     * Holds the pending view-event timer, or null when none is running; each cancel also nulls it,
     * so startViewTimer and the lifecycle methods can test for null.
     */
    private Timer timer;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on each scroll step; with three pages, position 2 means the web page is in
            // view, and every call restarts the three-second countdown.
            if (position == 2) {
                startViewTimer();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab row in step after a swipe; the child-count check skips positions the
            // layout has no tab for.
            if (mRadioGroup != null && mRadioGroup.getChildCount() > position) {
                onTabButtonClick(mRadioGroup.getChildAt(position));
            }

            // Returning to the topic or ranking page stops any pending view event for the web
            // page.
            if (position == 0 && topicFragment != null) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
            if (position == 1 && expertRankFragment != null) {
                expertRankFragment.refreshData();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
            // 互动广场webview
            if (position == 2 && webViewFragment != null) {
                webViewFragment.reloadPage();
                startViewTimer();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd3_activity_square, null);
        unbinder = ButterKnife.bind(this, view);

        // Child fragments must exist before the adapter is set, because getItem returns null for
        // any page whose field is still null.
        initChildFragments();

        // The count of 3 matches the three positions, 0, 1 and 2, that getItem and instantiateItem
        // map to the child fragments.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), 3));
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // 根据传递参数进行导航
        showRequestedTab();
        AppLogger.info("drfun_app_path", "this is square fragment onCreateView");
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewPager != null) {
            int index = mViewPager.getCurrentItem();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Unbinding clears mRadioGroup and mViewPager; a second call throws, so it must run once
        // per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    private void initChildFragments() {
        topicFragment = new SquareTopicFragment();
        expertRankFragment = new ExpertRankMainFragment();
        // The ranking page gets a Topic named after the app, with tid 0, under the key topic.
        Topic topic = new Topic();
        topic.name = getContext().getString(R.string.app_name);
        topic.tid = 0;
        Bundle args = new Bundle();
        args.putSerializable("topic", topic);
        expertRankFragment.setArguments(args);

        webViewFragment = new CommonWebViewFragment();
        Bundle webviewArgs = new Bundle();
        webviewArgs.putSerializable("webview_from_page", 4);
        webViewFragment.setArguments(webviewArgs);

    }


    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.rb_tab_topics, R.id.rb_tab_experts, R.id.rb_tab_match})
    public void onTabButtonClick(View button) {
        // Maps a tab view's id to its page; a view with any other id matches no case and changes
        // nothing.
        switch (button.getId()) {
            case R.id.rb_tab_topics:
                mViewPager.setCurrentItem(0);
                updateTabSelection(0);
                break;
            case R.id.rb_tab_experts:
                mViewPager.setCurrentItem(1);
                updateTabSelection(1);
                break;
            case R.id.rb_tab_match:
                mViewPager.setCurrentItem(2);
                updateTabSelection(2);
                break;
        }
    }

    /**
     * Marks the tab at index as selected and bold and the other two as unselected and normal. It
     * needs at least three children that hold the three tab title ids; an index outside 0 to 2
     * unselects all three and leaves their typefaces as they were.
     */
    private void updateTabSelection(int index) {
        mRadioGroup.getChildAt(0).setSelected(index == 0);
        mRadioGroup.getChildAt(1).setSelected(index == 1);
        mRadioGroup.getChildAt(2).setSelected(index == 2);

        TextView title_1 = (TextView) mRadioGroup.getChildAt(0).findViewById(R.id.tv_tab_topics);
        TextView title_2 = (TextView) mRadioGroup.getChildAt(1).findViewById(R.id.tv_tab_experts);
        TextView title_3 = (TextView) mRadioGroup.getChildAt(2).findViewById(R.id.tv_tab_match);

        if (index == 0) {
            title_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (index == 1) {
            title_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (index == 2) {
            title_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        int pageCount;

        public TabPagerAdapter(FragmentManager fm, int pages) {
            super(fm);
            pageCount = pages;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int index) {
            if (index == 0x0 && topicFragment != null) {
                return topicFragment;
            }
            if (index == 0x1 && expertRankFragment != null) {
                return expertRankFragment;
            }
            if (index == 0x2 && webViewFragment != null) {
                return webViewFragment;
            }
            return null;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After re-creation the fragment manager can return fragments it already holds without
            // calling getItem, so the fields are pointed at the instances the pager really shows;
            // the casts assume positions 0, 1 and 2 keep their types.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0x0) {
                topicFragment = (SquareTopicFragment) fragment;
            } else if (position == 0x1) {
                expertRankFragment = (ExpertRankMainFragment) fragment;
            } else if (position == 0x2) {
                webViewFragment = (CommonWebViewFragment) fragment;
            }
            return fragment;
        }

        /**
         * Left empty, so the base class never detaches a page's fragment when the pager drops it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }


    /**
     * Cancels any running timer, then schedules a task 3000 ms out; the task cancels its own timer
     * after its first run, so the 3000 ms period never repeats and each start reports at most one
     * event.
     */
    private void startViewTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        final Timer viewTimer = new Timer();
        timer = viewTimer;
        viewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the main thread.
                UmengHelper.onFragmentEvent(SquareFragment.this, "BSDT_VIEW");
                viewTimer.cancel();
            }
        }, 3000, 3000);
    }

    // 根据传递值自动跳转页面
    public void showRequestedTab() {
        // Reads view_type: 23 opens the web page and 22 the ranking page. Any other value opens
        // the topic page, including a missing key, which getInt returns as 0. No arguments at all
        // also opens the topic page.
        if (getArguments() != null) {
            if (getArguments().getInt("view_type") == 23) {
                mViewPager.setCurrentItem(2);
                updateTabSelection(2);
            } else if (getArguments().getInt("view_type") == 22) {
                mViewPager.setCurrentItem(1);
                updateTabSelection(1);
            } else {
                mViewPager.setCurrentItem(0);
                updateTabSelection(0);
            }
        } else {
            mViewPager.setCurrentItem(0);
            updateTabSelection(0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the web page fragment's state into this fragment's own outState, so both share
        // one bundle.
        if (webViewFragment != null) {
            webViewFragment.onSaveInstanceState(outState);
        }
    }
}
