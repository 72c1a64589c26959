/*
 * Shows a pull-to-refresh list of topic categories under a header that holds a banner, horizontal
 * rows of popular, newly added and recently played topics, and a four-cell staff-picks grid the
 * user can cycle through. onCreateView binds the list, builds the header, creates the adapters and
 * then sends two independent requests. Each successful response stores its data in topicData or
 * topicCategories and calls onLoadFinished, which redraws the header sections and the list from
 * whatever data has arrived so far. staffPicksIndex is shared by updateViews and takeStaffPicks
 * and records where the next group of four picks starts.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.StartAllCategoryActivity;
import com.brireno.drfun.TopicCategorySearchActivity;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.adapter.SquareTopicListAdapter;
import com.brireno.drfun.adapter.TopicAdapter;
import com.brireno.drfun.adapter.TopicGridAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.SquareTopicData;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.ui.CommonWebViewActivity;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.drfun.ui.recyclerView.SpacesItemDecoration;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts both as the item-click listener of the staff-picks grid and as the refresh listener of the
 * list view; the Void type argument matches the empty onResponseSucceed(Response<Void>) near the
 * end.
 */
public class SquareTopicFragment extends QuizUpBaseFragment<Void> implements AdapterView.OnItemClickListener, XListView.XListViewListener {

    @BindView(R.id.list_view)
    ObservableListView mListView;

    /**
     * Header views below are looked up in initHeaderView, so they stay null until that method has
     * run.
     */
    RelativeLayout searchLayout;
    private LinearLayout popularLayout;
    private RecyclerView popularRecycler;
    private TopicAdapter popularAdapter;

    private LinearLayout staffPicksLayout;
    private GridView staffPicksGrid;
    private TopicGridAdapter staffPicksAdapter;

    private LinearLayout updatedLayout;
    private RecyclerView updatedRecycler;
    private TopicAdapter updatedAdapter;

    private BannerFragment bannerFragment;

    private FrameLayout bannerContainer;

    private SquareTopicListAdapter listAdapter;
    private LinearLayout recentlyPlayedLayout;
    private RecyclerView recentlyPlayedRecycler;
    private TopicAdapter recentlyPlayedAdapter;
    private SquareTopicData topicData;
    /**
     * Starts as an empty ArrayList in setupAdapters and is replaced by a fixed-size list when the
     * categories response arrives.
     */
    private List<TopicCategory> topicCategories;
    /**
     * Index in staffPicksTopicArray where the next group of four begins; updateViews sets it to 4
     * after showing the first group, and takeStaffPicks advances it or wraps it to the start.
     */
    private int staffPicksIndex = 0;
    private View headerView;
    private TextView countText;
    private Unbinder butterKnife;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mListView through the generated binding, so the list must not be touched after
        // the view is destroyed.
        butterKnife.unbind();
    }

    private View rootView;

    private void openWebViewPage() {
        Intent intent = new Intent(requireActivity(), CommonWebViewActivity.class);
        intent.putExtra("webview_from_page", 5);
        requireActivity().startActivity(intent);
    }

    /**
     * 取4个推荐兴趣，不足时从头补齐
     */
    private List<Topic> takeStaffPicks() {
        // Only called when the array holds more than four picks, so each branch can read four
        // entries. Example with 6 picks: index 4 leaves 2, so items 4 and 5 are followed by 0 and
        // 1 and the index becomes 2; the next call takes 2 to 5 and sets it to 6; the one after
        // that finds 6 not below 6 and restarts with 0 to 3.
        List<Topic> topics = new ArrayList<>();
        int brokenFirstArray;
        if (staffPicksIndex < topicData.staffPicksTopicArray.length) {
            int lengthRemained = topicData.staffPicksTopicArray.length - staffPicksIndex;
            if (lengthRemained >= 4) {
                for (int i = staffPicksIndex; i < staffPicksIndex + 4; i++) {
                    topics.add(topicData.staffPicksTopicArray[i]);
                }
                staffPicksIndex += 4;
            } else {
                brokenFirstArray = 4 - lengthRemained;
                for (int i = staffPicksIndex; i < staffPicksIndex + lengthRemained; i++) {
                    topics.add(topicData.staffPicksTopicArray[i]);
                }
                for (int i = 0; i < brokenFirstArray; i++) {
                    topics.add(topicData.staffPicksTopicArray[i]);
                }
                staffPicksIndex = brokenFirstArray;
            }
        } else {
            for (int i = 0; i < 4; i++) {
                topics.add(topicData.staffPicksTopicArray[i]);
            }
            staffPicksIndex = 4;
        }
        return topics;
    }

    private void setupAdapters() {
        topicCategories = new ArrayList<>();
        // The list adapter shares the topicCategories list created just above until updateViews
        // passes it a new one.
        listAdapter = new SquareTopicListAdapter(getActivity(), topicCategories);
        mListView.setAdapter(listAdapter);

        // The item size dimension, read in pixels, is converted to dp before being handed to each
        // TopicAdapter; the same value is computed again as width2 for the other two rows.
        int width = DeviceHelper.pxToDp(getContext(), getResources().getDimension(R.dimen.square_topic_float_item_size));
        popularAdapter = new TopicAdapter(getContext(), null, 0, R.layout.list_item_square_float_topic, width);
        popularAdapter.setSourceName("热门兴趣");
        popularRecycler.setAdapter(popularAdapter);

        staffPicksAdapter = new TopicGridAdapter(getHostActivity(), null, R.layout.list_item_square_grid_topic);
        staffPicksGrid.setAdapter(staffPicksAdapter);

        int width2 = DeviceHelper.pxToDp(getContext(), getResources().getDimension(R.dimen.square_topic_float_item_size));
        updatedAdapter = new TopicAdapter(getContext(), null, 0, R.layout.list_item_square_float_topic, width2);
        updatedAdapter.setSourceName("最新上线");
        updatedRecycler.setAdapter(updatedAdapter);

        recentlyPlayedAdapter = new TopicAdapter(getContext(), null, 0, R.layout.list_item_square_float_topic, width2);
        recentlyPlayedAdapter.setSourceName("最近玩过");
        recentlyPlayedRecycler.setAdapter(recentlyPlayedAdapter);
    }

    private void setupBannerFragment() {
        bannerFragment = new BannerFragment();
        bannerFragment.setBannerMargins(getActivity(), 0, 0, 0, 0);
        Fragment currentFragment = this.getChildFragmentManager().findFragmentById(bannerContainer.getId());
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        // bannerFragment was created just above, so it cannot be the fragment already in the
        // container and the transaction replaces whatever is there.
        if (currentFragment != null && bannerFragment == currentFragment) {
            fragmentTransaction.show(bannerFragment);
        } else {
            fragmentTransaction.replace(bannerContainer.getId(), bannerFragment);
        }
        // Commits even if the fragment's state has already been saved, so the transaction is not
        // rejected, at the cost of the change possibly not being restored later.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void updateCountText() {
        // Returns early without an attached activity, since getString below needs one.
        if (getActivity() == null) {
            return;
        }
        int count = 0;
        // Sums the count of every category; with counts 3 and 5 the header text is formatted with
        // 8.
        for (int i = 0; i < topicCategories.size(); i++) {
            count += topicCategories.get(i).count;
        }
        String countString = String.format(getString(R.string.topic_category_count), count);
        if (countText != null) {
            countText.setText(countString);
        }
    }

    private void initHeaderView() {
        // Inflated without a parent because the list view attaches it as a header below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_square_topic_v2, null);

        headerView.findViewById(R.id.all_topic_category).setOnClickListener(this::onAllCategoryClick);
        countText = headerView.findViewById(R.id.topic_category_count);

        bannerContainer = headerView.findViewById(R.id.banner_fragment_container);
        popularLayout = headerView.findViewById(R.id.popular_topic_layout);
        popularRecycler = headerView.findViewById(R.id.popular_topic_list);
        setupRecyclerView(popularRecycler, R.dimen.square_topic_float_divider_size);

        headerView.findViewById(R.id.refresh_staff_picks).setOnClickListener(this::onShuffleClick);
        headerView.findViewById(R.id.reward_clicked).setOnClickListener(this::onHelpClick);

        staffPicksLayout = headerView.findViewById(R.id.staff_picks_layout);
        staffPicksGrid = headerView.findViewById(R.id.staff_picks_grid);
        staffPicksGrid.setOnItemClickListener(this);

        updatedLayout = headerView.findViewById(R.id.updated_topic_layout);
        updatedRecycler = headerView.findViewById(R.id.updated_topic_list);
        setupRecyclerView(updatedRecycler, R.dimen.square_topic_float_divider_size);

        recentlyPlayedLayout = headerView.findViewById(R.id.recently_played_topic_layout);
        recentlyPlayedRecycler = headerView.findViewById(R.id.recently_played_topic_list);
        setupRecyclerView(recentlyPlayedRecycler, R.dimen.square_topic_float_divider_size);

        searchLayout = headerView.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this::onSearchClick);

        // The header is added here, before setupAdapters calls setAdapter on the list, which older
        // ListView versions require.
        mListView.addHeaderView(headerView);
        mListView.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled; onLoadMore is left empty.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);

        setupBannerFragment();
    }

    private void onAllCategoryClick(View v) {
        Intent intent = new Intent(getContext(), StartAllCategoryActivity.class);
        startActivity(intent);
    }

    private void onShuffleClick(View v) {
        refreshStaffPicks(v);
    }

    private void onHelpClick(View v) {
        openWebViewPage();
    }


    private void onSearchClick(View v) {
        // The listener is set only on search_layout, so this check passes for every click it
        // receives.
        if (v.getId() == R.id.search_layout) {
            Intent intent = new Intent(getContext(), TopicCategorySearchActivity.class);
            startActivity(intent);
        }
    }

    private void onLoadFinished() {
        // Stops the refresh indicator and redraws everything from the current topicData and
        // topicCategories.
        mListView.stopRefresh();
        updateViews();
    }


    private void requestTopicCategories() {
       AuthorizedRequest request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.TOPIC_CATEGORIES);
        sendRequest(request, TopicCategory[].class,
                new BaseRequestCallback<TopicCategory[]>(getHostActivity()) {
                    @Override
                    public void afterResponseEnd() {
                        // Runs after every response, successful or not, so a failed reload still
                        // ends the refresh animation.
                        mListView.stopRefresh();
                    }

                    @Override
                    public void onResponseSucceed(Response<TopicCategory[]> response) {
                        TopicCategory[] topicCategoryArray = response.parsedData;
                        if (topicCategoryArray != null) {
                            // A fixed-size list backed by the response array. A null array leaves
                            // the old categories in place.
                            topicCategories = Arrays.asList(topicCategoryArray);
                            // The new categories are cached before the views are redrawn.
                            cacheTopicCategories();
                            onLoadFinished();
                        }
                    }
                });
    }

    private void requestSquareTopicData() {
        AuthorizedRequest request = new AuthorizedRequest(getHostActivity(), ApiEndpoints.ApiPaths.SQUARE_TOPICS);
        sendRequest(request, SquareTopicData.class,
                new BaseRequestCallback<SquareTopicData>(getHostActivity()) {
                    @Override
                    public void afterResponseEnd() {
                        mListView.stopRefresh();
                    }

                    @Override
                    public void onResponseSucceed(Response<SquareTopicData> response) {
                        // Only code 0 with a non-null body replaces topicData; otherwise the
                        // previous data stays on screen.
                        if (response.code == 0) {
                            SquareTopicData data = response.parsedData;
                            if (data != null) {
                                topicData = data;
                                onLoadFinished();
                            }
                        }
                    }
                });
    }

    private void cacheTopicCategories() {
        if (topicCategories != null) {
            AppPrefs.saveTopicCategories(getHostActivity(), topicCategories);
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView, int dimenResId) {
        // A grid with one span set to horizontal lays the items out as a single scrolling row.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        float size = getResources().getDimension(dimenResId);
        // The dimension is truncated to whole pixels for the spacing decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) size));
    }

    private void refreshStaffPicks(View v) {
        // v is the clicked refresh_staff_picks view, so the reload icon is searched for inside it.
        ImageView reloadImageView = v.findViewById(R.id.staff_picks_reload);
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.reload_alpha);
        // The icon animates on every click, even when there is nothing new to show.
        reloadImageView.startAnimation(alphaAnimation);
        if (topicData != null) {
            // With four or fewer picks all of them are already visible, so the grid is left as it
            // is.
            if (topicData.staffPicksTopicArray != null && topicData.staffPicksTopicArray.length > 4) {
                staffPicksAdapter.setItems(takeStaffPicks());
            }
        }
    }

    private void updateViews() {
        // Without square data all four header sections are hidden; once topicData exists its four
        // arrays are read without null checks.
        if (topicData != null) {
            if (topicData.popularTopicArray.length > 0) {
                popularAdapter.setTopics(Arrays.asList(topicData.popularTopicArray));
                popularLayout.setVisibility(View.VISIBLE);
            } else {
                popularLayout.setVisibility(View.GONE);
            }

            if (topicData.staffPicksTopicArray.length > 0) {
                // More than four picks shows the first four and sets the index so the next shuffle
                // starts at the fifth; every redraw therefore resets the grid to its first group.
                if (topicData.staffPicksTopicArray.length > 4) {
                    List<Topic> topics = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        topics.add(topicData.staffPicksTopicArray[i]);
                    }
                    staffPicksAdapter.setItems(topics);
                    staffPicksIndex = 4;
                } else {
                    staffPicksAdapter.setItems(Arrays.asList(topicData.staffPicksTopicArray));
                }
                staffPicksLayout.setVisibility(View.VISIBLE);
            } else {
                staffPicksLayout.setVisibility(View.GONE);
            }

            if (topicData.updatedTopicArray.length > 0) {
                updatedAdapter.setTopics(Arrays.asList(topicData.updatedTopicArray));
                updatedLayout.setVisibility(View.VISIBLE);
            } else {
                updatedLayout.setVisibility(View.GONE);
            }

            if (topicData.recentlyPlayedTopicArray.length > 0) {
                recentlyPlayedAdapter.setTopics(Arrays.asList(topicData.recentlyPlayedTopicArray));
                recentlyPlayedLayout.setVisibility(View.VISIBLE);
            } else {
                recentlyPlayedLayout.setVisibility(View.GONE);
            }
        } else {
            popularLayout.setVisibility(View.GONE);
            staffPicksLayout.setVisibility(View.GONE);
            updatedLayout.setVisibility(View.GONE);
            recentlyPlayedLayout.setVisibility(View.GONE);
        }

        // Runs even when only the square data changed, so the list always reflects the latest
        // categories.
        if (topicCategories != null) {
            listAdapter.updateCategories(topicCategories);
        }

        updateCountText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initHeaderView, which adds the header to mListView.
        rootView = inflater.inflate(R.layout.fragment_suqare_topic_v2, null);
        butterKnife = butterknife.ButterKnife.bind(SquareTopicFragment.this, rootView);
        // The header comes first because setupAdapters attaches adapters to the recycler views and
        // grid found in it; the requests are sent last, once every view they update exists.
        initHeaderView();
        setupAdapters();
        requestSquareTopicData();
        requestTopicCategories();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the staff-picks grid uses this listener, so each item is cast to Topic.
        Adapter adapter = parent.getAdapter();
        Topic topic = (Topic) adapter.getItem(position);
        // Opens the topic's detail screen, then records an analytics event that carries the topic
        // name.
        TopicDetailClickListener clickListener = new TopicDetailClickListener(this.getContext(), topic);
        clickListener.onClick(view);
        UmengHelper.onFragmentEventWithParams(this, "DISCOVER_HOBBY_CLICK", "EVENT_ARGUMENTS", "小编推荐", "hobby_name", topic.name);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads both sources; the end of either response stops the indicator.
        this.requestTopicCategories();
        this.requestSquareTopicData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public String getTitle(Context context) {
        // No title is supplied for this fragment.
        return null;
    }
}
