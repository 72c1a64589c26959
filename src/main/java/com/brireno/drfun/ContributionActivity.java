/*
 * Hosts four feed fragments in a tabbed ViewPager and labels the tabs with counts fetched from the
 * question count endpoint. Each fragment gets a different type argument; only the first loads at
 * once, and the others load when their page is first selected. The count response fills in the tab
 * titles. A delete-refresh event from the event bus lowers the rejected count and refreshes the
 * visible page. initPages must run before loadCounts so the four tabs exist when their titles are
 * set.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.adapter.ProfileCenterFragmentAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.QuestionCountInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.event.DelRefreshEvent;
import com.brireno.drfun.fragment.FriendFeedContentFragment;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.net.Response;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Objects;

public class ContributionActivity extends QuizUpBaseActivity<QuestionCountInfo> {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_switch)
    TabLayout mTabSwitchTl;
    /**
     * Kept in tab order, index 0 for the first tab through index 3 for the last; the page listener
     * and the delete handler index into it by page position.
     */
    private ArrayList<Fragment> fragments;
    /**
     * The last count response, kept so the delete handler can adjust the counts locally without
     * another request.
     */
    private QuestionCountInfo countInfo;

    private void initPages() {
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("type", -1);
        bundle.putInt("from_page", 108);
        // Only the first page, shown at start, passes false; pages 1 to 3 pass true and wait for
        // lazyLoadIfNeeded from the page listener.
        bundle.putBoolean("LazyLoading", false);
        FriendFeedContentFragment fragment1 = new FriendFeedContentFragment();
        fragment1.setArguments(bundle);
        fragments.add(fragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putInt("from_page", 108);
        bundle2.putBoolean("LazyLoading", true);
        FriendFeedContentFragment fragment2 = new FriendFeedContentFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 0);
        bundle3.putInt("from_page", 108);
        bundle3.putBoolean("LazyLoading", true);
        FriendFeedContentFragment fragment3 = new FriendFeedContentFragment();
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 2);
        bundle4.putInt("from_page", 108);
        bundle4.putBoolean("LazyLoading", true);
        FriendFeedContentFragment fragment4 = new FriendFeedContentFragment();
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);

        ProfileCenterFragmentAdapter pagerAdapter = new ProfileCenterFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        bundle4.putBoolean("LazyLoading", true);
        mViewPager.setCurrentItem(0);
        // A limit equal to the page count, here 4, keeps every page's fragment alive while it is
        // off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        mTabSwitchTl.setTabMode(TabLayout.MODE_FIXED);
        mTabSwitchTl.setTabGravity(TabLayout.GRAVITY_FILL);
        // Creates one tab per adapter page, so tabs 0 to 3 exist for the title updates in
        // onResponseSucceed.
        mTabSwitchTl.setupWithViewPager(mViewPager);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Runs for each newly selected page; the fragment itself decides whether it still needs to
         * load.
         */
        @Override
        public void onPageSelected(int position) {
            ((FriendFeedContentFragment) fragments.get(position)).lazyLoadIfNeeded();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    private void loadCounts() {
        AuthorizedRequest request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.QUESTION_COUNT);
        sendRequest(request, QuestionCountInfo.class);
    }

    private void initHeader() {
        setRightButtonText(getResources().getString(R.string.create_question));
        styleRightButton();
    }

    @Override
    public void onResponseSucceed(Response<QuestionCountInfo> response) {
        if (response.parsedData != null) {
            countInfo = response.parsedData;
            // Tab 0 shows the sum of the three counts: waiting 3, accepted 5 and rejected 2 give
            // 10. Tabs 1 to 3 show accepted, waiting and rejected, in that order.
            int total = response.parsedData.waiting + response.parsedData.accepted + response.parsedData.rejected;

            TabLayout.Tab tab = mTabSwitchTl.getTabAt(0);
            // requireNonNull throws if a tab is missing, so this needs the four tabs built by
            // setupWithViewPager.
            Objects.requireNonNull(tab).setText(String.format(getResources().getString(R.string.my_creat_count), VideoUtils.formatCount(total)));
            tab = mTabSwitchTl.getTabAt(1);
            Objects.requireNonNull(tab).setText(String.format(getResources().getString(R.string.my_create_accept_accept), VideoUtils.formatCount(response.parsedData.accepted)));
            tab = mTabSwitchTl.getTabAt(2);
            Objects.requireNonNull(tab).setText(String.format(getResources().getString(R.string.my_create_accept_waiting), VideoUtils.formatCount(response.parsedData.waiting)));
            tab = mTabSwitchTl.getTabAt(3);
            Objects.requireNonNull(tab).setText(String.format(getResources().getString(R.string.my_create_accept_rejected), VideoUtils.formatCount(response.parsedData.rejected)));

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to all four feed fragments whatever its request code, so each
        // fragment also receives codes it did not start.
        for (Fragment fragment : fragments) {
            if (fragment instanceof FriendFeedContentFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onDelRefresh only fires while the
        // activity exists.
        QuizUpApplication.getEventBus().register(this);
        setContentView(R.layout.activity_profile_center);
        setTitle(R.string.contribution);
        initHeader();
        initPages();
        loadCounts();
    }

    @Override
    protected void onDestroy() {
        QuizUpApplication.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDelRefresh(DelRefreshEvent event) {
        if (countInfo != null) {
            // Each event lowers the local rejected count by one: waiting 3, accepted 5 and
            // rejected 2 become rejected 1 with a total of 9, and only tabs 0 and 3 change. Before
            // any count response arrives, only the page refresh below runs.
            countInfo.rejected -= 1;
            int total = countInfo.waiting + countInfo.accepted + countInfo.rejected;

            TabLayout.Tab tab = mTabSwitchTl.getTabAt(0);
            Objects.requireNonNull(tab).setText(String.format(getResources().getString(R.string.my_creat_count), VideoUtils.formatCount(total)));
            tab = mTabSwitchTl.getTabAt(3);
            Objects.requireNonNull(tab).setText(String.format(getResources().getString(R.string.my_create_accept_rejected), VideoUtils.formatCount(countInfo.rejected)));
        }
        (((FriendFeedContentFragment) fragments.get(mViewPager.getCurrentItem()))).refreshFeed();

    }

    @Override
    public boolean onHeaderBarRightButtonClick(View v) {
        // Opens question creation with a Topic whose cid and tid are 0 and whose name is the
        // back_1 string, then logs the click as an analytics event.
        Intent intent = new Intent(this, CreateQuestionActivity.class);
        Bundle b = new Bundle();
        Topic topic = new Topic();
        topic.cid = 0;
        topic.tid = 0;
        topic.name = getString(R.string.back_1);
        b.putSerializable("topic", topic);
        intent.putExtras(b);
        startActivity(intent);
        UmengHelper.onClassEvent(this, ContributionActivity.class, "EVENT_CREATE_QUESTION");
        return false;
    }
}
