/*
 * Lets the user pick a question category or, when the "isTopic" extra is true, a topic inside the
 * category named by the "cid" extra, using TopicCategory objects passed in the "topics" extra.
 * onCreate reads the extras, adds a search bar above the ListLayout, attaches a
 * SimpleTopicAdapter, and starts a background task that gathers every category's topics into
 * allTopics. onResume then fills the adapter with SimpleTopic rows built from either the
 * categories or the chosen category's topics. The search listener filters allTopics by name, and
 * clearing the keyword brings back the category rows; a search leaves the list unchanged until
 * allTopics has been set.
 */
package com.brireno.drfun;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.adapter.SimpleTopicAdapter;
import com.brireno.drfun.data.SimpleTopic;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.ui.SearchBar;
import com.brireno.net.Response;
import com.brireno.ui.views.ListLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateQuestionTopicActivity extends QuizUpBaseActivity<Void> {

    private ListLayout topicList;
    private SearchBar searchBar;
    private SimpleTopicAdapter adapter;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Reused by the search listener, which clears it on each keyword change before refilling it.
     */
    private List<SimpleTopic> searchResults = new ArrayList<>();
    /**
     * Stays null until the background task runs, and stays null if no categories were passed in.
     */
    private List<Topic> allTopics;
    private LinearLayout container;
    /**
     * Category id from the intent, 0 when absent; in topic mode it picks both the category and the
     * topics inside it.
     */
    private int cid;
    /**
     * Null when the "topics" extra is missing.
     */
    private TopicCategory[] categories;
    /**
     * Chooses between category rows and topic rows in onResume; a search match sets it true and
     * clearing the keyword sets it false.
     */
    private boolean isTopic = false;
    private TextView emptyView;

    /**
     * Collects the topics of every category into a new list on a background thread. For example,
     * two categories holding 3 and 2 topics give allTopics 5 entries, and a category whose
     * topicArray is null adds none.
     */
    private void loadTopicsAsync() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (categories != null) {
                    allTopics = new ArrayList<Topic>();
                    for (TopicCategory category : categories) {
                        if (category.topicArray != null)
                            allTopics.addAll(Arrays.asList(category.topicArray));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_question_topic);
        cid = getIntent().getIntExtra("cid", 0);
        isTopic = getIntent().getBooleanExtra("isTopic", false);
        try {
            // The extra is read as an Object[] and each element is cast to TopicCategory, so the
            // original order is kept; any exception is printed and not rethrown, so the screen
            // still opens.
            Object[] tempTopics = (Object[]) getIntent().getSerializableExtra("topics");
            if (tempTopics != null) {
                categories = new TopicCategory[tempTopics.length];
                for (int i = 0; i < tempTopics.length; i++) {
                    TopicCategory topicCategory = (TopicCategory) tempTopics[i];
                    categories[i] = topicCategory;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isTopic) {
            setTitle(getString(R.string.choose_category));
        } else {
            setTitle(getString(R.string.choose_topic));
        }
        topicList = (ListLayout) findViewById(R.id.create_topic_list_root);
        container = (LinearLayout) this.findViewById(R.id.container);
        searchBar = new SearchBar(this);
        searchBar.setSearchHint(R.string.activity_search_topic_hint);
        searchBar.setRootMargins(
                0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.page_content_margin)
        );
        searchBar.setOnSearchKeywordChangeListener(searchListener);
        // Index 0 puts the search bar ahead of the views the layout already placed in the
        // container.
        container.addView(searchBar, 0);
        // One set of params that topicList applies to every item view: full width, content height,
        // a small top margin and side margins.
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        itemLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.page_content_margin_1dp);
        itemLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.page_content_margin_2dp);
        itemLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.page_content_margin_2dp);
        adapter = new SimpleTopicAdapter(this);
        adapter.setKeyword("CreateQuestionActivity");
        adapter.setCategories(categories);
        topicList.setItemLayoutParams(itemLayoutParams);
        topicList.setAdapter(adapter);
        // Started after the adapter is set up; the rows shown in onResume do not use allTopics,
        // only searching does.
        loadTopicsAsync();
        emptyView = (TextView) findViewById(R.id.topic_empty_view);
    }

    /**
     * Rebuilds the rows on each resume, replacing whatever the adapter held before, search results
     * included.
     */
    @Override
    public void onResume() {
        List<SimpleTopic> topics = new ArrayList<>();

        if (!isTopic) {
            // choose category
            List<TopicCategory> categoryList = null;
            if (categories != null && categories.length > 0) {
                categoryList = Arrays.asList(categories);
            }
            if (categoryList != null && categoryList.size() > 0) {
                for (TopicCategory category : categoryList) {
                    SimpleTopic item = new SimpleTopic();
                    item.cid = category.cid;
                    item.name = category.name;
                    item.iconUrl = category.iconUrl;
                    item.type = category.type;
                    topics.add(item);
                }
            }
            // The empty-view text changes with the mode, so an empty list explains whether
            // categories or topics are missing.
            emptyView.setText(R.string.category_meta_page_empty_topic);
        } else {
            // Takes the first category whose cid equals the requested one; if none matches,
            // topicCategory stays null and no rows are added.
            TopicCategory topicCategory = null;
            if (categories != null && categories.length > 0) {
                for (TopicCategory curTopicCategory : categories) {
                    if (cid == curTopicCategory.cid) {
                        topicCategory = curTopicCategory;
                        break;
                    }
                }
            }
            List<Topic> topicList = null;
            if (topicCategory != null && topicCategory.topicArray != null && topicCategory.topicArray.length > 0) {
                topicList = Arrays.asList(topicCategory.topicArray);
            }
            int size = topicList != null ? topicList.size() : 0;
            if (topicList != null && topicList.size() > 0) {
                for (Topic topic : topicList) {
                    // A topic is kept only when its own cid equals the requested cid, so with cid
                    // 7 only topics of category 7 that also carry cid 7 appear.
                    if (cid == topic.cid) {
                        SimpleTopic item = new SimpleTopic();
                        item.cid = topic.cid;
                        item.tid = topic.tid;
                        item.name = topic.name;
                        // Topic rows take the category's icon, not an icon of their own.
                        item.iconUrl = topicCategory.iconUrl;
                        item.type = topic.type;
                        topics.add(item);
                    }
                }
            }
            emptyView.setText(R.string.topic_meta_page_empty_topic);
        }
        adapter.setItems(topics);
        super.onResume();
    }


    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    private SearchBar.OnSearchKeywordChangeListener searchListener = new SearchBar.OnSearchKeywordChangeListener() {
        @Override
        public void onKeywordChanged(String keyword) {
            searchResults.clear();
            if (allTopics != null) {
                for (Topic topic : allTopics) {
                    // Matching is a case-insensitive substring test: the keyword "Math" matches a
                    // topic named "Applied mathematics". Topics with empty or null names are
                    // skipped, and an empty keyword matches every named topic.
                    if (!TextUtils.isEmpty(topic.name) && topic.name.toLowerCase()
                            .contains(keyword.toLowerCase())) {
                        SimpleTopic item = new SimpleTopic();
                        item.cid = topic.cid;
                        item.tid = topic.tid;
                        item.name = topic.name;
                        searchResults.add(item);
                        // A single match is enough to switch the screen into topic mode.
                        isTopic = true;
                    }
                }
                adapter.setItems(searchResults);
                adapter.notifyDataSetChanged();
                searchBar.requestFocus();
            }
        }

        @Override
        public void onKeywordCleared() {
            searchResults.clear();
            isTopic = false;
            adapter.setCategories(categories);

            List<SimpleTopic> topics = new ArrayList<>();
            List<TopicCategory> categoryList = null;
            if (categories != null && categories.length > 0) {
                categoryList = Arrays.asList(categories);
            }
            if (categoryList != null && categoryList.size() > 0) {
                for (TopicCategory category : categoryList) {
                    SimpleTopic item = new SimpleTopic();
                    item.cid = category.cid;
                    item.name = category.name;
                    item.iconUrl = category.iconUrl;
                    topics.add(item);
                }
            }
            adapter.setItems(topics);
            adapter.notifyDataSetChanged();
        }
    };
}
