/*
 * Builds a six-page search screen. onCreate creates one fragment per page and hands the same list
 * to the pager adapter. It then links tabs and pager in both directions, so either one moves the
 * other. A submit from the search bar and every page change both lead to searchCurrentPage, which
 * reads the bar's keyword and hands it to the fragment on screen after that fragment's own check.
 * The user id extra reaches only the two feed fragments, through feedArgs.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brireno.drfun.adapter.pager.BaseFragmentPagerAdapter;
import com.brireno.drfun.fragment.FriendFeedContentFragment;
import com.brireno.drfun.fragment.MyFavoriteFragment;
import com.brireno.drfun.fragment.SearchAllFragment;
import com.brireno.drfun.fragment.TopicSearchFragment;
import com.brireno.drfun.ui.SearchBar;
import com.brireno.net.Response;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search: a search bar over six pages, 0 all (SearchAllFragment), 1 topics, 2 favorites, 3 posts,
 * 4 questions, 5 users. Submitting searches the page on screen; switching pages searches the new
 * page with the same keyword. The optional "search_user_id_str" extra limits posts and questions
 * to that user.
 */
public class StartAllCategoryActivity extends QuizUpBaseActivity<Void> {

    private SearchBar searchBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Order matters: index i must hold the fragment for tab i and for case i in searchCurrentPage.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private SearchAllFragment searchAllFragment;
    private TopicSearchFragment topicSearchFragment;
    private MyFavoriteFragment favoriteFragment;
    private FriendFeedContentFragment postFeedFragment;
    private FriendFeedContentFragment questionFeedFragment;
    private TopicSearchFragment userSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_all_category);
        setTitle(getString(R.string.search_layout_keyword));
        // Null when the extra is absent; it is passed on to the feed pages as is.
        String userIdStr = getIntent().getStringExtra("search_user_id_str");

        searchBar = (SearchBar) findViewById(R.id.search_bar);
        // The submitted keyword is ignored here; searchCurrentPage rereads and trims the bar's
        // text itself.
        searchBar.setOnSubmitListener(keyword -> searchCurrentPage());

        searchAllFragment = new SearchAllFragment();

        topicSearchFragment = new TopicSearchFragment();
        Bundle topicArgs = new Bundle();
        // Search type 0 selects topics; page 5 reuses the same fragment class with type 1.
        topicArgs.putInt("search_type", 0);
        topicArgs.putBoolean("LazyLoading", true);
        topicArgs.putBoolean("listview_is_can_scroll", true);
        topicSearchFragment.setArguments(topicArgs);

        favoriteFragment = new MyFavoriteFragment();
        favoriteFragment.setLazyLoading(true);
        favoriteFragment.setPageType(3);

        postFeedFragment = new FriendFeedContentFragment();
        postFeedFragment.setArguments(feedArgs(109, userIdStr));

        questionFeedFragment = new FriendFeedContentFragment();
        questionFeedFragment.setArguments(feedArgs(110, userIdStr));

        userSearchFragment = new TopicSearchFragment();
        Bundle userArgs = new Bundle();
        userArgs.putInt("search_type", 1);
        userArgs.putBoolean("LazyLoading", true);
        userArgs.putBoolean("listview_is_can_scroll", true);
        userSearchFragment.setArguments(userArgs);

        // Added in page order 0 to 5, matching the titles below and the cases of the switch.
        fragments.add(searchAllFragment);
        fragments.add(topicSearchFragment);
        fragments.add(favoriteFragment);
        fragments.add(postFeedFragment);
        fragments.add(questionFeedFragment);
        fragments.add(userSearchFragment);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab titles in the same order as fragments, so tab i labels page i.
        int[] titles = {R.string.sub_topic_all, R.string.topic, R.string.flmag_magazine,
                R.string.search_tab_post, R.string.quiz_topic, R.string.search_tab_user};
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(this, fragments));
        // Keeps all six pages alive, so each fragment keeps the last results it loaded while the
        // user moves between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching pages reruns the current keyword on the new page. For example,
                // searching "cat" on page 0 and then tapping page 5 searches users for "cat".
                searchCurrentPage();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Shared arguments of the two feed pages; onCreate passes fromPage 109 for the post page and
     * 110 for the question page.
     */
    private Bundle feedArgs(int fromPage, String userIdStr) {
        Bundle args = new Bundle();
        args.putBoolean("LazyLoading", true);
        args.putBoolean("listview_is_can_scroll", true);
        args.putInt("from_page", fromPage);
        args.putString("search_user_id_str", userIdStr);
        return args;
    }

    /**
     * Shows page 0 to 5; the "more" rows of the all page open the matching page.
     */
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    /**
     * Searches the page on screen for the bar's keyword, unless that page already shows its
     * results.
     */
    private void searchCurrentPage() {
        // Trimmed, so a keyword made only of spaces counts as empty: nothing is searched and the
        // keyboard stays up.
        String keyword = searchBar.getSearchKeyword().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The keyboard is hidden only once there is a keyword to search.
        hideSoftInput();
        // Each case asks its fragment's check method first and starts that fragment's search only
        // when the check returns true.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (searchAllFragment.shouldSearch(keyword)) {
                    searchAllFragment.search(keyword);
                }
                break;
            case 1:
                if (topicSearchFragment.shouldQuery(keyword)) {
                    topicSearchFragment.onSearch(keyword);
                }
                break;
            case 2:
                if (favoriteFragment.shouldReload(keyword)) {
                    favoriteFragment.search(keyword);
                }
                break;
            case 3:
                if (postFeedFragment.isKeywordLoaded(keyword)) {
                    postFeedFragment.searchKeyword(keyword);
                }
                break;
            case 4:
                if (questionFeedFragment.isKeywordLoaded(keyword)) {
                    questionFeedFragment.searchKeyword(keyword);
                }
                break;
            case 5:
                if (userSearchFragment.shouldQuery(keyword)) {
                    userSearchFragment.onSearch(keyword);
                }
                break;
        }
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
