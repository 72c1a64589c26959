/*
 * Lists topic categories with a search bar as header and a create-question button as footer, and
 * switches to filtered topics while a keyword is entered. Each keyword change filters the topics
 * list by case-insensitive substring match on the name, swaps the list to the search result
 * adapter and removes the footer. Clearing the keyword restores the category adapter and the
 * footer. An empty result posts a delayed check that reports the keyword to UmengHelper only after
 * it has stayed unchanged for 500 ms and has at least two characters. onStop drops any pending
 * check.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.SlideExpandListAdapter;
import com.brireno.drfun.adapter.TopicCategoryAdapter;
import com.brireno.drfun.adapter.TopicCategoryAdapter2;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.ui.SearchBar;
import com.brireno.log.Logger;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicCategoryFragment extends QuizUpBaseFragment<TopicCategory[]> implements View.OnClickListener {

    private ListView topicListView;
    private TopicCategoryAdapter2 categoryAdapter;
    private TopicCategoryAdapter topicAdapter;
    private SlideExpandListAdapter searchResultAdapter;
    private SearchBar searchBar;
    private List<TopicCategory> categories;
    private List<Topic> topics;
    /**
     * Cleared and refilled on each keyword change rather than replaced, so the same list instance
     * is handed to topicAdapter each time.
     */
    private List<Topic> searchResults = new ArrayList<>();
    private View footerView;
    private Button createQuestionButton;
    /**
     * Starts empty so reportEmptySearch can call length without a null check; it is reset to empty
     * when the search is cleared.
     */
    private String keyword = "";
    /**
     * Time of the last keyword change that reached filtering. searchDelayedTask reads it to tell
     * whether typing has stopped.
     */
    private long lastKeywordChangeTime;
    /**
     * Created in onCreateView only when categories and topics were both set before the view was
     * built; onStop checks it for null.
     */
    private Handler handler;

    private final Logger logger = Logger.getLogger(TopicCategoryFragment.class);

    public static TopicCategoryFragment newInstance() {
        return new TopicCategoryFragment();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onResponseSucceed(Response<TopicCategory[]> response) {
        if (!isVisible()) {
            return;
        }
    }

    private SearchBar.OnSearchKeywordChangeListener keywordChangeListener =
            new SearchBar.OnSearchKeywordChangeListener() {

                @Override
                public void onKeywordChanged(String words) {
                    // Filtering runs only when topics is set. Otherwise the results stay cleared
                    // and only the footer is removed.
                    searchResults.clear();
                    keyword = words;
                    if (topics != null) {
                        for (Topic topic : topics) {
                            if (!TextUtils.isEmpty(topic.name)
                                    && topic.name.toLowerCase().contains(words.toLowerCase())) {
                                searchResults.add(topic);
                            }
                        }
                        // Each empty result posts another check, so several may be pending at
                        // once. Each one compares against this latest time, so only a check that
                        // fires 500 ms after the final change reports.
                        lastKeywordChangeTime = System.currentTimeMillis();
                        if (searchResults.isEmpty()) {
                            handler.postDelayed(searchDelayedTask, 500);
                        }
                        topicAdapter.setItems(searchResults);
                        searchResultAdapter.notifyDataSetChanged();
                        topicListView.setAdapter(searchResultAdapter);
                        searchBar.requestFocus();
                    }
                    if (topicListView != null && footerView != null) {
                        topicListView.removeFooterView(footerView);
                    }
                }

                @Override
                public void onKeywordCleared() {
                    searchResults.clear();
                    topicListView.setAdapter(categoryAdapter);
                    keyword = "";
                    if (topicListView != null && footerView != null) {
                        topicListView.addFooterView(footerView);
                    }
                }
            };

    /**
     * Example: empty results at 0 ms and 300 ms post checks for 500 ms and 800 ms. The first sees
     * 200 ms since the last change and skips; the second sees 500 ms and reports.
     */
    private Runnable searchDelayedTask = new Runnable() {

        @Override
        public void run() {
            if (System.currentTimeMillis() - lastKeywordChangeTime >= 500) {
                reportEmptySearch();
            } else {
                // 关键字还在变化，忽略当前task
                logger.debug("Waiting for keyword to stable...");
            }
        }
    };

    /**
     * Re-checks that the results are still empty, since a later keyword may have matched topics,
     * and reports only keywords of two or more characters under a fixed map key.
     */
    public void reportEmptySearch() {
        if (searchResults.isEmpty() && keyword.length() >= 2) {
            // 两个字以上无结果，上传记录
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("\u5173\u952e\u5b57", keyword);
            logger.info("NO search result for keyword: " + keyword);
            UmengHelper.onQuizEventWithMap(getActivity(), "EVENT_SEARCH", hashMap);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click this listener receives opens the create-question screen; only the footer
        // button registers it.
        getActivity().startActivity(new Intent(getActivity(), CreateQuestionActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshAllowed = false;
        topicListView = new ListView(getActivity());
        // 搜索框
        searchBar = new SearchBar(getActivity());
        searchBar.setSearchHint(R.string.search_topic_hint);
        searchBar.setBackgroundResource(R.color.layer_1_background);
        searchBar.setRootMargins(
                0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_listview_divider));
        searchBar.setOnSearchKeywordChangeListener(keywordChangeListener);
        topicListView.addHeaderView(searchBar);

        footerView = inflater.inflate(R.layout.footer_topic_category, null);
        createQuestionButton = (Button) footerView.findViewById(R.id.create_question_button);
        createQuestionButton.setOnClickListener(this);
        topicListView.addFooterView(footerView);

        categoryAdapter = new TopicCategoryAdapter2(getActivity());

        topicListView.setAdapter(categoryAdapter);


        // topicAdapter starts without items and is wrapped by searchResultAdapter, which the list
        // switches to once a keyword produces results or not.
        topicAdapter = new TopicCategoryAdapter(getActivity(), null);
        searchResultAdapter = new SlideExpandListAdapter(
                topicAdapter, R.id.search_result_container, R.id.search_result_slide_content);
        // Categories are shown only when both lists were set before the view was created.
        // Otherwise initEmptyState runs and handler stays null.
        if (categories == null || topics == null) {
            initEmptyState();
        } else {
            categoryAdapter.setItems(categories);
            handler = new Handler();
        }
        return topicListView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending check keeps a stopped fragment from reporting an empty search
        // later.
        if (handler != null) {
            handler.removeCallbacks(searchDelayedTask);
        }
    }

    private void initEmptyState() {
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_quiz);
    }
}
