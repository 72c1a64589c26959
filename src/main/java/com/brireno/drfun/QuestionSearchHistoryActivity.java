/*
 * Shows search results for a keyword within a topic by hosting a FriendFeedContentFragment in
 * R.id.container. onCreate reads topic_id and search_key, builds the fragment's arguments, hands
 * it the keyword and commits it. The activity sends no requests of its own, so its response
 * handler is empty.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.fragment.FriendFeedContentFragment;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class QuestionSearchHistoryActivity extends QuizUpBaseActivity<QuestionInfo[]> {
    private static final Logger logger = Logger.getLogger(QuestionSearchHistoryActivity.class);
    @BindView(R.id.tip_view)
    TextView mTipTv;
    private int topicId;
    private String searchKey = "";
    private FriendFeedContentFragment feedFragment;

    private void initFragment() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("LazyLoading", false);
        arguments.putBoolean("listview_is_pull", true);
        arguments.putInt("topic_id", topicId);
        arguments.putInt("from_page", 110);
        feedFragment = new FriendFeedContentFragment();
        feedFragment.setArguments(arguments);
        // The keyword is given to the fragment before the transaction commits.
        feedFragment.searchKeyword(searchKey);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, feedFragment).commit();
    }

    @Override
    public void onResponseSucceed(Response<QuestionInfo[]> response) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the fragment; this relies on initFragment having run in
        // onCreate.
        feedFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_search_history);
        topicId = getIntent().getIntExtra("topic_id", 0);
        searchKey = getIntent().getStringExtra("search_key");
        setTitle(getString(R.string.search_layout_keyword));
        initFragment();
    }
}
