/*
 * Shows combined search results for one keyword in five panels (topic, favorite, post, question,
 * user), each hosting a child fragment that draws one result list. onCreateView binds the views
 * and calls initChildFragments, which hides every panel and attaches the five children. search
 * stores the keyword and sends a single request, and onResponseSucceed hands each result array to
 * its child, showing a panel only when its array is non-empty. shouldSearch compares against the
 * stored keyword, so a repeated query whose results are still showing is skipped. A panel's more
 * button asks the host activity to switch page, and scrolling or touching the results hides the
 * soft keyboard.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.StartAllCategoryActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.SquareSearchInfo;
import com.brireno.drfun.event.SearchCompletedEvent;
import com.brireno.drfun.ui.ObservableScrollView;
import com.brireno.net.Request;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 搜索全部
 */
public class SearchAllFragment extends QuizUpBaseFragment<SquareSearchInfo> {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; releasing it nulls
     * the panel fields, which is why hidePanels and onResponseSucceed check them for null.
     */
    private Unbinder unbinder;

    @BindView(R.id.scrollview)
    ObservableScrollView mScrollView;

    @BindView(R.id.topic_play)
    View mTopicPanel;
    @BindView(R.id.favorite_play)
    View mFavoritePanel;
    @BindView(R.id.post_play)
    View mPostPanel;
    @BindView(R.id.question_play)
    View mQuestionPanel;
    @BindView(R.id.user_play)
    View mUserPanel;

    /**
     * Recreated on every initChildFragments call; onResponseSucceed and onActivityResult reach the
     * children only through these fields.
     */
    private MyFavoriteFragment favoriteFragment;
    private FriendFeedContentFragment postFeedFragment;
    private FriendFeedContentFragment questionFeedFragment;
    private TopicSearchFragment topicSearchFragment;
    private TopicSearchFragment userSearchFragment;
    /**
     * Last keyword passed to search, starting empty; shouldSearch compares against it and
     * onResponseSucceed sends it as the analytics argument.
     */
    private String keyword = "";

    @Override
    public String getTitle(Context context) {
        return null;
    }

    /**
     * Null checks let clearResults run after onDestroyView has nulled the bound panels without
     * throwing.
     */
    private void hidePanels() {
        if (mTopicPanel != null) {
            mTopicPanel.setVisibility(View.GONE);
        }
        if (mFavoritePanel != null) {
            mFavoritePanel.setVisibility(View.GONE);
        }
        if (mPostPanel != null) {
            mPostPanel.setVisibility(View.GONE);
        }
        if (mQuestionPanel != null) {
            mQuestionPanel.setVisibility(View.GONE);
        }
        if (mUserPanel != null) {
            mUserPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard only when the host is StartAllCategoryActivity; under any other host it
     * does nothing.
     */
    private void notifyActivityChanged() {
        if (getActivity() instanceof StartAllCategoryActivity) {
            ((StartAllCategoryActivity) getActivity()).hideSoftInput();
        }
    }

    private void initChildFragments() {
        // A scroll or a touch-down anywhere in the results dismisses the soft keyboard; touch-up
        // is ignored.
        mScrollView.setCallbacks(new ObservableScrollView.ScrollViewCallbacks() {
            @Override
            public void onScrolled(int scrollY) {
                notifyActivityChanged();
            }

            @Override
            public void onTouchDown() {
                notifyActivityChanged();
            }

            @Override
            public void onTouchUp() {

            }
        });

        // Panels start hidden, so nothing shows until a response brings a non-empty array for that
        // panel.
        hidePanels();

        topicSearchFragment = new TopicSearchFragment();
        Bundle topicArgs = new Bundle();
        // search_type 0 here and 1 for userSearchFragment are what set the two TopicSearchFragment
        // instances apart.
        topicArgs.putInt("search_type", 0);
        topicArgs.putBoolean("LazyLoading", true);
        topicArgs.putBoolean("listview_is_can_scroll", false);
        topicSearchFragment.setArguments(topicArgs);
        // The children go into the child fragment manager, using container ids from this layout.
        // commit() is asynchronous, so the containers are looked up after this view is returned
        // and attached.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.topic_container, topicSearchFragment)
                .commit();

        // The favorite child takes lazy loading and page type through setters, and only its list
        // flags through arguments.
        favoriteFragment = new MyFavoriteFragment();
        favoriteFragment.setLazyLoading(true);
        favoriteFragment.setPageType(3);

        Bundle favArgs = new Bundle();
        favArgs.putBoolean("listview_is_can_scroll", false);
        favArgs.putBoolean("listview_is_pull", false);

        favoriteFragment.setArguments(favArgs);
        getChildFragmentManager().beginTransaction().replace(R.id.favorite_container, favoriteFragment).commit();

        Bundle postArgs = new Bundle();
        postArgs.putBoolean("LazyLoading", true);
        postArgs.putBoolean("listview_is_can_scroll", false);
        postArgs.putBoolean("listview_is_pull", false);
        // from_page 109 here and 110 for the question child are what set the two
        // FriendFeedContentFragment instances apart.
        postArgs.putInt("from_page", 109);

        postFeedFragment = new FriendFeedContentFragment();
        postFeedFragment.setArguments(postArgs);

        getChildFragmentManager().beginTransaction().replace(R.id.post_container, postFeedFragment).commit();

        Bundle questionArgs = new Bundle();
        questionArgs.putBoolean("LazyLoading", true);
        questionArgs.putBoolean("listview_is_can_scroll", false);
        questionArgs.putBoolean("listview_is_pull", false);
        questionArgs.putInt("from_page", 110);

        questionFeedFragment = new FriendFeedContentFragment();
        questionFeedFragment.setArguments(questionArgs);

        getChildFragmentManager().beginTransaction().replace(R.id.question_container, questionFeedFragment).commit();

        userSearchFragment = new TopicSearchFragment();
        Bundle userArgs = new Bundle();
        userArgs.putInt("search_type", 1);
        userArgs.putBoolean("LazyLoading", true);
        userArgs.putBoolean("listview_is_can_scroll", false);
        userSearchFragment.setArguments(userArgs);
        getChildFragmentManager().beginTransaction().replace(R.id.user_container, userSearchFragment).commit();
    }

    /**
     * Reads the panels without null checks, so it expects the view to still be bound.
     */
    private boolean hasVisiblePanel() {
        if (mTopicPanel.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (mFavoritePanel.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (mPostPanel.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (mQuestionPanel.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (mUserPanel.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    // Search again only when the keyword changed or no result panel is shown.
    @Override
    public boolean shouldSearch(String keyword) {
        // Example: searching "cat" twice while results show returns false the second time; if
        // "cat" returned only empty arrays, every panel stays GONE and it returns true.
        return !keyword.equals(this.keyword) || !hasVisiblePanel();
    }

    @Override
    public void search(String keyword) {
        // Stored before the request is sent, so shouldSearch and the success analytics see the new
        // keyword even while the response is pending.
        this.keyword = keyword;
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.SQUARE_SEARCH);
        request.addString("keyword", keyword);
        sendRequest(request, SquareSearchInfo.class);
    }

    @Override
    public void clearResults() {
        hidePanels();
    }

    /**
     * Maps each more button to a page of the host activity: topic 1, favorite 2, post 3, question
     * 4, user 5; under any other host a click does nothing.
     */
    @OnClick({R.id.favorite_more, R.id.post_more, R.id.question_more, R.id.user_more, R.id.topic_more})
    public void onClick(View v) {
        if (getActivity() instanceof StartAllCategoryActivity) {
            StartAllCategoryActivity activity = ((StartAllCategoryActivity) getActivity());
            int id = v.getId();
            if (R.id.topic_more == id) {
                activity.setCurrentPage(1);
            } else if (R.id.favorite_more == id) {
                activity.setCurrentPage(2);
            } else if (R.id.post_more == id) {
                activity.setCurrentPage(3);
            } else if (R.id.question_more == id) {
                activity.setCurrentPage(4);
            } else if (R.id.user_more == id) {
                activity.setCurrentPage(5);
            }
        }
    }

    @Override
    public void onResponseSucceed(Response<SquareSearchInfo> response) {
        // The analytics event and SearchCompletedEvent fire before parsedData is checked, so both
        // happen even when it is null.
        UmengHelper.onFragmentEventWithParams(this, "DISCOVER_SEARCH_USE", new String[]{"EVENT_ARGUMENTS", keyword});
        QuizUpApplication.getEventBus().post(new SearchCompletedEvent());
        if (response.parsedData != null) {
            // A null array leaves its child and panel as the previous search left them, while an
            // empty one hides the panel; e.g. a topic array of length 0 sets GONE and one of
            // length 3 sets VISIBLE.
            if (response.parsedData.getTopicArray() != null) {
                topicSearchFragment.showResults(Arrays.asList(response.parsedData.getTopicArray()));
                if (mTopicPanel != null) {
                    mTopicPanel.setVisibility(response.parsedData.getTopicArray().length > 0 ? View.VISIBLE : View.GONE);
                }
            }

            if (response.parsedData.getFavoriteArray() != null) {
                // Wrapped in a new ArrayList, so the favorite child gets a resizable list instead
                // of the fixed-size Arrays.asList view the other children receive.
                favoriteFragment.setMagazines(new ArrayList<>(Arrays.asList(response.parsedData.getFavoriteArray())));
                if (mFavoritePanel != null) {
                    mFavoritePanel.setVisibility(response.parsedData.getFavoriteArray().length > 0 ? View.VISIBLE : View.GONE);
                }
            }

            if (response.parsedData.getPostArray() != null) {
                postFeedFragment.refreshAdapter(Arrays.asList(response.parsedData.getPostArray()));
                if (mPostPanel != null) {
                    mPostPanel.setVisibility(response.parsedData.getPostArray().length > 0 ? View.VISIBLE : View.GONE);
                }
            }

            if (response.parsedData.getQuestionArray() != null) {
                questionFeedFragment.refreshAdapter(Arrays.asList(response.parsedData.getQuestionArray()));
                if (mQuestionPanel != null) {
                    mQuestionPanel.setVisibility(response.parsedData.getQuestionArray().length > 0 ? View.VISIBLE : View.GONE);
                }
            }

            if (response.parsedData.getUserArray() != null) {
                userSearchFragment.showResults(Arrays.asList(response.parsedData.getUserArray()));
                if (mUserPanel != null) {
                    mUserPanel.setVisibility(response.parsedData.getUserArray().length > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }

    }

    /**
     * Forwards each result to the post, question, user and topic children, skipping any still null
     * because initChildFragments has not run; favoriteFragment is not forwarded to.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (postFeedFragment != null) {
            postFeedFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (questionFeedFragment != null) {
            questionFeedFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (userSearchFragment != null) {
            userSearchFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (topicSearchFragment != null) {
            topicSearchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so container does not supply layout params for the root.
        View view = inflater.inflate(R.layout.fragment_search_result, null);

        unbinder = ButterKnife.bind(this, view);

        // Must come after bind, because initChildFragments uses mScrollView and the panel fields.
        initChildFragments();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and button listeners; calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
