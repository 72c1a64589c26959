/*
 * Hosts a FriendFeedContentFragment and places a horizontal row of topic entries above it as the
 * feed's header. pageType chooses which list fills the row (topics, followed users or magazines)
 * and which page code the feed fragment receives. initViews reads pageType, so setPageType must be
 * called before the view is created. Each loader turns its result into a Topic array for
 * showTopics, which puts a fixed entry first and adds or removes the header. A refresh reported by
 * the feed fragment through RefreshListener reloads the row and the feed together.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.TopicAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.drfun.event.RefreshListener;
import com.brireno.drfun.ui.recyclerView.SpacesItemDecoration;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewHomeFragment extends QuizUpBaseFragment<Void> implements RefreshListener{
    /**
     * A new instance is created with each view in initViews; callers check it for null because
     * lifecycle calls can arrive before any view exists.
     */
    private FriendFeedContentFragment contentFragment;
    /**
     * Holds the header row inflated in initViews, not the fragment's root view.
     */
    private View contentView;
    private RecyclerView recyclerView;
    private TopicAdapter adapter;

    /**
     * The page type defaults to TOPIC when setPageType is never called.
     */
    private PageType pageType = PageType.TOPIC;

    public static enum PageType{
        TOPIC,
        USER,
        FAVORITE
    }

    // Page code passed to the feed fragment as "from_page"
    private int pageCode(PageType type){
        // Starts at the TOPIC code, which also covers any value the switch does not match; for
        // example, USER gives 102 and FAVORITE gives 111.
        int code = 101;
        switch(type){
            case TOPIC:
                code = 101;
                break;
            case USER:
                code = 102;
                break;
            case FAVORITE:
                code = 111;
                break;
        }
        return code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This local shadows the field: the inflated layout is returned as the fragment root,
        // while the field keeps the header row that initViews sets.
        final View contentView = inflater.inflate(R.layout.fragment_new_home, null);
        initViews();

        return contentView;
    }

    @Override
    protected void onLazyLoaded() {
        super.onLazyLoaded();

        // The lazy load is passed on so the feed fragment can run its own first load.
        if(contentFragment !=null)contentFragment.lazyLoadIfNeeded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to the feed fragment.
        if(contentFragment !=null)contentFragment.onActivityResult(requestCode,resultCode,data);
    }

    private void loadMagazines() {
        // Magazines are loaded 20 at a time with an empty fid and turned into Topic entries before
        // display.
        AuthorizedRequest request = new AuthorizedRequest(getBaseActivity(), ApiEndpoints.ApiPaths.APP_DR_MAGAZINE_LIST);
        request.addInt("count", 20);
        request.addString("fid", "");
        sendRequestWithCallback(request, MagazineInfo[].class, new BaseRequestCallback<MagazineInfo[]>(getContext()){
            @Override
            public void onResponseSucceed(Response<MagazineInfo[]> response) {
                showTopics(TopicAdapter.fromMagazines(response.parsedData));
            }
        });
    }

    private void loadCurrentPage() {
        // Exactly one loader runs for the current page type, and each one ends in showTopics.
        if(PageType.TOPIC == pageType){
            loadTopics();
        }else if(PageType.USER == pageType){
            loadUserFocus();
        }else if(PageType.FAVORITE == pageType){
            loadMagazines();
        }
    }

    private void loadTopics() {
        AuthorizedRequest request = new AuthorizedRequest(getBaseActivity(), ApiEndpoints.ApiPaths.AREAS);
        request.addInt("count", 20);
        sendRequestWithCallback(request, Topic[].class, new BaseRequestCallback<Topic[]>(getContext()){
            @Override
            public void onResponseSucceed(Response<Topic[]> response) {
                showTopics(response.parsedData);
            }
        });
    }

    private void loadUserFocus() {
        AuthorizedRequest request = new AuthorizedRequest(getBaseActivity(), ApiEndpoints.ApiPaths.SOMEBODY_FOCUS);
        // The followed users are requested for the signed-in user, 20 at a time, with focusId 0.
        request.addString("uidStr", getCurrentUser().uidStr);
        request.addInt("count", 20);
        request.addInt("focusId", 0);
        sendRequestWithCallback(request, UserFocusInfo[].class, new BaseRequestCallback<UserFocusInfo[]>(getContext()){
            @Override
            public void onResponseSucceed(Response<UserFocusInfo[]> response) {
                showTopics(TopicAdapter.fromFocusUsers(response.parsedData));
            }
        });
    }

    /**
     * A null or empty result removes the header row. Otherwise a fixed entry goes in front of the
     * results, so five topics become six entries. Its icon, size and dataType depend on the page
     * type: TOPIC gives 3, USER gives 1 and FAVORITE gives 2.
     */
    private void showTopics(Topic[] topics){
        if(topics != null){
            if(topics.length == 0){
                contentFragment.removeHeaderView(contentView);
            }else {
                // Leading entry that links to the page's own content
                Topic topic = new Topic();
                // The TOPIC size is the default and is overwritten in each branch below.
                int localSize = DeviceHelper.pxToDp(getContext(), getResources().getDimension(R.dimen.drfun_topic_size));
                if(PageType.TOPIC == pageType){
                    localSize = DeviceHelper.pxToDp(getContext(), getResources().getDimension(R.dimen.drfun_topic_size));
                    topic.iconRes = R.drawable.topic_magazine_icon;
                    topic.dataType = 3;
                }else if(PageType.USER == pageType){
                    localSize = DeviceHelper.pxToDp(getContext(), getResources().getDimension(R.dimen.drfun_topic_local_icon_size));
                    topic.iconRes = R.drawable.magazine_local;
                    topic.dataType = 1;
                }else if(PageType.FAVORITE == pageType){
                    localSize = DeviceHelper.pxToDp(getContext(), getResources().getDimension(R.dimen.drfun_topic_local_icon_local_view_size));
                    topic.iconRes = R.drawable.topic_local_icon;
                    topic.dataType = 2;
                }
                topic.name = getString(R.string.flmag_magazine);
                // The results are copied into an ArrayList because the list from Arrays.asList has
                // a fixed size and would reject the insert at index 0.
                List<Topic> topicList = new ArrayList<>(Arrays.asList(topics));
                topicList.add(0, topic);
                // The adapter is created once and attached to each new row view. Later loads only
                // swap its list, and localSize from later calls is not applied.
                if(adapter == null){
                    adapter = new TopicAdapter(getContext(), topicList, 0, R.layout.view_topic_item_new2, localSize);
                    recyclerView.setAdapter(adapter);
                }else{
                    adapter.setTopics(topicList);
                    if(recyclerView.getAdapter() != adapter)recyclerView.setAdapter(adapter);
                }
                // After a successful load the header is added back, since an earlier empty or null
                // result may have removed it.
                contentFragment.addHeaderView(contentView);
            }
        }else{
            contentFragment.removeHeaderView(contentView);
        }
    }

    @Override
    public void reloadPage(){
        loadCurrentPage();
        // The header row and the feed are reloaded together.
        if(contentFragment != null)contentFragment.refreshData();
    }

    @Override
    public void onReady(){
        if(contentFragment != null)contentFragment.onReady();
    }

    protected void initViews() {
        // The feed fragment receives its page code and the lazy-loading flag through arguments
        // before it is attached.
        contentFragment = new FriendFeedContentFragment();
        contentFragment.setRefreshListener(this);
        Bundle args = new Bundle();
        args.putInt("from_page", pageCode(pageType));
        args.putBoolean("LazyLoading", lazyLoading);
        contentFragment.setArguments(args);

        contentView = getBaseActivity().getLayoutInflater().inflate(R.layout.topic_recycle_view, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        // A one-span grid laid out horizontally shows the topics as a single scrolling row.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        float delta = getResources().getDimension(R.dimen.drfun_topic_view_left_margin);
        // The spacing between row items comes from the left-margin dimension, cast to whole
        // pixels.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int)delta));
        // The header is attached before any data arrives; showTopics removes it if the load
        // returns nothing.
        contentFragment.addHeaderView(contentView);


        // replace puts this new feed fragment into the content container and removes any earlier
        // fragment there.
        getChildFragmentManager().beginTransaction().replace(R.id.friends_feed_content, contentFragment).commit();
        loadCurrentPage();
    }

    @Override
    public void onRefresh() {
        reloadPage();
    }

    /**
     * Only the stored value changes; nothing is reloaded until initViews or reloadPage runs.
     */
    public void setPageType(PageType pageType){
        this.pageType = pageType;
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }
}
