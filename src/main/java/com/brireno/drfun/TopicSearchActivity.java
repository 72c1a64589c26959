/*
 * Wires a search bar to a TopicSearchFragment. Every keyword change and every submit go through
 * search, which queries only for a non-empty keyword that the fragment agrees to query. The
 * caller's extras are copied into the fragment's arguments, with lazy loading turned off and list
 * scrolling turned on.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.text.TextUtils;

import com.brireno.drfun.fragment.TopicSearchFragment;
import com.brireno.drfun.ui.SearchBar;
import com.brireno.net.Response;

/**
 * Picks a topic ("search_type" 2, the default) or a user to mention (3) for the caller's result:
 * a search bar over a TopicSearchFragment, which sets the result and finishes.
 */
public class TopicSearchActivity extends QuizUpBaseActivity<Void> {

    private TopicSearchFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_search);
        fragment = new TopicSearchFragment();
        Bundle args = new Bundle();
        if (getIntent().getExtras() != null) {
            // Copies the caller's extras, such as search_type, before the fixed flags below, which
            // override any keys of the same name.
            args.putAll(getIntent().getExtras());
        }
        // Unlike the pages of the all-category screen, which pass true.
        args.putBoolean("LazyLoading", false);
        args.putBoolean("listview_is_can_scroll", true);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        SearchBar searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setOnSearchKeywordChangeListener(new SearchBar.OnSearchKeywordChangeListener() {
            @Override
            public void onKeywordChanged(String keyword) {
                search(keyword);
            }

            @Override
            public void onKeywordCleared() {
            }
        });
        searchBar.setOnSubmitListener(keyword -> search(keyword));
    }

    private void search(String keyword) {
        // The keyword is not trimmed here, unlike on the all-category screen, so a keyword of only
        // spaces still reaches the fragment's check.
        if (!TextUtils.isEmpty(keyword) && fragment.shouldQuery(keyword)) {
            fragment.onSearch(keyword);
        }
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
