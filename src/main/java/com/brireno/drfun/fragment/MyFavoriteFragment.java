/*
 * Shows a paged list of favorites from an endpoint chosen by pageType and focusMode, and lets the
 * user open, comment on, edit, share or delete an item. setPageType, setFocusMode, setTopic and
 * setUid must be called before the view is created, because onCreateView and loadData read them.
 * The fragment and its adapter share one list object: each change edits magazines and then calls
 * updateItems. Paging uses lastFid as a cursor, and an empty cursor makes a load replace the list.
 * A delete passes through a confirm dialog, FavoriteDeleteListener and FavoriteDeleteCallback, and
 * ends in removeItem.
 */
package com.brireno.drfun.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.CreateMagazineActivity;
import com.brireno.drfun.FavoriteCommentActivity;
import com.brireno.drfun.FavoriteDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.ListDialog;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.event.FriendFeedMagazineEvent;
import com.brireno.drfun.event.RefreshListener;
import com.brireno.drfun.event.SearchFinishedEvent;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.DateTimeHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public class MyFavoriteFragment extends QuizUpBaseFragment<MagazineInfo[]> implements AdapterView.OnItemClickListener, XListView.XListViewListener {

    /**
     * These header and panel views are bound in onCreateView, so they can be used only after that
     * call.
     */
    @BindView(5738)
    TextView mCount2Tv;
    @BindView(5742)
    TextView mCountTv;
    @BindView(6000)
    FrameLayout mFContainer;
    @BindView(6148)
    View mHeaderLineView;
    @BindView(6150)
    RelativeLayout mHeaderRl;
    @BindView(6468)
    XListView mListView;
    @BindView(6722)
    RelativeLayout mOptionPanel;
    @BindView(7586)
    TextView mSwitchTv;
    @BindView(7595)
    TabLayout mTabSwitchTl;

    private MyFavoriteAdapter favoriteAdapter;

    /**
     * Taken from the listview_is_pull argument. When it is false, load-more is never switched back
     * on after a page arrives.
     */
    private boolean pullEnabled;
    private RefreshListener refreshListener = null;
    /**
     * Created when the feed view is first shown and dropped when the list returns, so it is null
     * whenever the list is visible.
     */
    private FriendFeedContentFragment contentFragment;
    private Unbinder unbinder;

    /**
     * Paging cursor: the fid of the last loaded item, or empty for the first page. An empty value
     * also tells the response handler to clear the list before appending.
     */
    private String lastFid = "";
    /**
     * The adapter keeps this same list object after updateItems. Edit it in place and then call
     * updateItems so the rows redraw.
     */
    private List<MagazineInfo> magazines = new ArrayList<MagazineInfo>();
    /**
     * Sent as the type parameter for topic favorites. onTabPositionChanged maps tab 0 to 1 and tab
     * 1 to 0.
     */
    private int tabType = 1;
    private Topic topic;
    /**
     * True while the list, not the feed container, is visible. Only toggleFeedView flips it.
     */
    private boolean listShown = true;
    /**
     * For a pageType that takes the own-favorites path in loadData, this picks the
     * followed-favorites endpoint. It also makes removeItem and upsertMagazine do nothing.
     */
    private boolean focusMode = false;
    private String keyword = "";
    /**
     * 1 means topic, 2 means a user, 3 means search. loadData and onCreateView treat any other
     * value as the own-favorites page, but onMoreClick tests for 0 exactly.
     */
    private int pageType = 0;
    private String uid;

    /**
     * Removes the first item with a matching fid and redraws; an unknown fid leaves the list as it
     * is. It does nothing in focus mode, so a deleted item stays listed until the next first-page
     * load.
     */
    final void removeItem(MagazineInfo info) {
        if(null == info || focusMode){
            return;
        }
        int idx = -1;
        for (int i=0; i<magazines.size(); i++) {
            if (magazines.get(i).fid.equals(info.fid)) {
                idx = i;
                break;
            }
        }
        if (idx != -1) {
            magazines.remove(idx);
            favoriteAdapter.updateItems(magazines);
        }
    }

    @Override
    public boolean shouldReload(String keyword) {
        return !keyword.equals(this.keyword) || null == favoriteAdapter || favoriteAdapter.getCount()<=0 ;
    }

    @Override
    public void loadData() {
        // pageType 3: search, 2: a user's favorites, 1: a topic's favorites, otherwise own or followed favorites
        AuthorizedRequest req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.MY_FAVORITE_LIST);
        if (3 == pageType) {
            req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.SEARCH_FAVORITE);
            req.addString("title", keyword);
            // Search always asks for page 1 of 30, yet the cursor and count added below are still
            // sent with it.
            req.addInt("pageNo", 1);
            req.addInt("pageSize", 30);
        } else if(2 == pageType){
            req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.USER_FAVORITE_LIST);
            req.addString("uidStr", uid);
        } else if(1 == pageType){
            req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.TOPIC_FAVORITE_LIST);
            // A topic whose numeric tid is 0 is sent by tidStr instead. topic must be set before a
            // topic page loads.
            if(topic.tid!=0) {
                req.addInt("tid", topic.tid);
            } else{
                req.addString("tidStr", topic.tidStr);
            }
            req.addInt("type", tabType);
        }else{
            if(focusMode){
                req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.FOCUS_FAVORITE_LIST);
            }else {
                req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.MY_FAVORITE_LIST);
            }
        }

        // Every request carries the cursor and a count of 20. The response handler compares the
        // page length to 20 to decide whether load-more stays on.
        req.addString("fid", lastFid);
        req.addInt("count", 20);

        sendRequestWithCallback(req, MagazineInfo[].class, new BaseRequestCallback<MagazineInfo[]>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<MagazineInfo[]> resp) {
                // A finished search is posted on the event bus and logged with its keyword.
                if(3 == pageType){
                    QuizUpApplication.getEventBus().post(new SearchFinishedEvent());
                    UmengHelper.onFragmentEventWithParams(MyFavoriteFragment.this, "DISCOVER_SEARCH_USE", "EVENT_ARGUMENTS", keyword);
                }
                MagazineInfo[] items = resp.parsedData;
                // A null page leaves the list unchanged, but the adapter still redraws and both
                // list indicators are stopped.
                if (items != null) {
                    // Example: with lastFid empty, 20 items arrive; the list becomes those 20 and
                    // load-more stays on. A later page of 7 appends to give 27 and turns load-more
                    // off.
                    if (lastFid.isEmpty()) {
                        magazines.clear();
                    }
                    magazines.addAll(net.tsz.afinal.core.Arrays.asList(items));
                    if (pullEnabled) {
                        mListView.setPullLoadEnable(items.length >= 20);
                    }
                }
                favoriteAdapter.updateItems(magazines);

                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        });
    }

    @Override
    public void scrollToTop(){
        // onTabPositionChanged does not call loadData itself, so any reload with the new tabType
        // comes from the list's auto refresh started here.
        mListView.smoothScrollToPosition(0);
        mListView.autoRefresh(true);
    }

    @Override
    public void search(String keyword) {
        // Clearing the cursor makes the results replace the current list instead of being appended
        // to it.
        this.keyword = keyword;
        lastFid = "";
        loadData();
    }

    public void onTabPositionChanged(int pos) {
        // Positions other than 0 and 1 keep the previous tabType.
        if(pos == 0 ){
            tabType = 1;
        }
        if(pos == 1){
            tabType = 0;
        }
        scrollToTop();
    }

    public void setFocusMode(boolean focusMode){
        this.focusMode = focusMode;
    }

    public void setPageType(int pageType){
        this.pageType = pageType;
    }

    public void setMagazines(List magazines){
        // Ignored until onCreateView has created the adapter. After that, later removals and
        // insertions here edit the caller's list object.
        if(null != favoriteAdapter) {
            this.magazines = magazines;
            favoriteAdapter.updateItems(magazines);
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void clearList(){
        if(null != magazines) {
            magazines.clear();
            favoriteAdapter.updateItems(magazines);
        }
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Renders MagazineInfo rows and handles the per-row comment, more and topic clicks. It tracks
     * the last options or share dialog in currentDialog and dismisses it before showing another.
     */
    public class MyFavoriteAdapter extends BaseAdapter {

        final Context context;
        private List<MagazineInfo> magazines;
        private Dialog currentDialog;

        public MyFavoriteAdapter(Context context, List<MagazineInfo> magazineInfos) {
            this.context = context;
            this.magazines = magazineInfos;
        }

        public class ViewHolder {
            @BindView(R.id.cover_iv)
            public QuizUpImageView mCoverIv;
            @BindView(6729)
            RoundedImageView mOwnerAvatar;
            @BindView(6730)
            TextView mOwnerNickname;
            @BindView(8093)
            UserLevelView mUserLevelView;
            @BindView(R.id.magazine_name_tv)
            public TextView mNameTV;
            @BindView(R.id.love_count_tv)
            public TextView mLoveCountTv;
            @BindView(R.id.post_count_tv)
            public TextView mPostCountTv;
            @BindView(R.id.time_tv)
            public TextView mTimeTv;
            @BindView(R.id.topic_name_tv)
            public TextView mTopicNameTv;
            @BindView(R.id.content_private_tv)
            public TextView mContentPrivateTv;
            @BindView(R.id.comment_tv)
            public TextView mCommentTv;
            @BindView(R.id.more_iv)
            public ImageView mMoreIv;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return magazines != null ? magazines.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return magazines != null ? magazines.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids shift whenever the list changes.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Each row is inflated once and its holder is stored in the tag. A recycled
            // convertView is only rebound, with no new inflate or lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.profile_my_favorite_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each call, because a recycled row would otherwise keep the
            // previous item's values.
            MagazineInfo info = magazines.get(i);
            loadImageResized(holder.mOwnerAvatar, info.user.getAvatar().pickey, 160);

            holder.mOwnerNickname.setText(info.user.nickName);
            holder.mUserLevelView.bindUserInfo(info.user, 0);
            // The cover loads only when its name is non-empty; otherwise loadThumbnail gets null.
            if (null != info.cover && info.cover.name != null && !info.cover.name.isEmpty()) {
                loadThumbnail(holder.mCoverIv, info.cover.name);

                GenericDraweeHierarchy hierarchy = holder.mCoverIv.getHierarchy();
                RoundingParams rndParams = hierarchy.getRoundingParams();

                // tall covers get no rounded corners
                if (info.cover.height > info.cover.width) {
                    // Example: a 600x900 cover is fitted whole with no corner radius. A 900x600 or
                    // square cover is center-cropped and rounded by the dimension resource.
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    // Rounding is set in both branches because the hierarchy comes from a recycled
                    // view and may still hold the other shape.
                    if(null != rndParams) {
                        rndParams.setCornersRadius(0);
                        hierarchy.setRoundingParams(rndParams);
                    }
                } else {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    if(null != rndParams) {
                        rndParams.setCornersRadius(context.getResources().getDimensionPixelSize(R.dimen.my_favorite_fragment_rnd_params_corners_radius));
                        hierarchy.setRoundingParams(rndParams);
                    }
                }
            } else {
                loadThumbnail(holder.mCoverIv, null);
            }
            holder.mNameTV.setText(info.title);
            holder.mLoveCountTv.setText(VideoUtils.formatCount(info.focusCount));
            holder.mPostCountTv.setText(VideoUtils.formatCount(info.postCount));
            holder.mTimeTv.setText(DateTimeHelper.formatRelativeTime(context, info.updateTime)+ context.getString(R.string.common_update));

            // A private item (privateFlag above 0) shows only the private label. A comment
            // listener left by an earlier item stays attached, but its view is hidden.
            if (info.privateFlag > 0) {
                holder.mContentPrivateTv.setVisibility(View.VISIBLE);
                holder.mTopicNameTv.setVisibility(View.GONE);
                holder.mCommentTv.setVisibility(View.GONE);
            } else {
                holder.mContentPrivateTv.setVisibility(View.GONE);
                if(null != info.topic) {
                    holder.mTopicNameTv.setText(info.topic.name);
                    holder.mTopicNameTv.setVisibility(View.VISIBLE);
                }else{
                    holder.mTopicNameTv.setVisibility(View.GONE);
                }
                holder.mCommentTv.setText(VideoUtils.formatCount(info.commentCount));
                holder.mCommentTv.setVisibility(View.VISIBLE);
                // Listeners are set again on each bind so a click refers to this row's info, not
                // to the item a recycled row showed before.
                holder.mCommentTv.setOnClickListener(v->onCommentClick(info, v));
            }
            holder.mMoreIv.setOnClickListener(v->onMoreClick(info, v));

            // Set even when info.topic is null or the topic label is hidden.
            holder.mTopicNameTv.setOnClickListener(new TopicDetailClickListener(context, info.topic));

            return convertView;
        }

        private void onCommentClick(MagazineInfo info, View view) {
            Intent intent = new Intent(context, FavoriteCommentActivity.class);
            intent.putExtra("feed_id", info.fid);
            startActivity(intent);
        }

        private void onMoreClick(MagazineInfo info, View view) {
            // A user with the favorite_edit role always gets the options dialog. Other users get
            // it only on pageType 0 outside focus mode, and get the share dialog otherwise.
            // Example: pageType 2 without the role shows share.
            if(getCurrentUser().isGetRolePower("favorite_edit")) {
                showOptionsDialog(info);
            } else {
                if(focusMode){
                    showShareDialog(info);
                }else{
                    if(pageType == 0) {
                        showOptionsDialog(info);
                    }else{
                        showShareDialog(info);
                    }
                }
            }
        }

        private void showOptionsDialog(MagazineInfo info){
            if(null != currentDialog){
                currentDialog.dismiss();
            }
            currentDialog = new ListDialog(context);

            // onMoreOptionClick treats tag 0 as edit, 1 as delete and 2 as share, the same order
            // as these labels.
            String[] moreOpts = new String[]{context.getString(R.string.favorite_option_dialog_edit), context.getString(R.string.favorite_option_dialog_delete), context.getString(R.string.favorite_option_dialog_share)};

            ((ListDialog) currentDialog).setItems(Arrays.asList(moreOpts));
            View.OnClickListener clickListener = v -> onMoreOptionClick(info, v);
            ((ListDialog) currentDialog).setItemClickListener(clickListener);
            currentDialog.show();
        }

        private void showShareDialog(MagazineInfo info){
            if(null != currentDialog){
                currentDialog.dismiss();
            }
            ShareDialog shareDlg = new ShareDialog();
            shareDlg.setTitle(context.getString(R.string.favorite_share_title));
            // The dialog returned by the share helper becomes currentDialog, so the next dialog
            // can dismiss it.
            currentDialog = shareDlg.showMagazineShare(context, info);
        }

        private void onMoreOptionClick(MagazineInfo info, View view) {
            // A view with no tag, or an int tag other than 0 to 2, only closes the options dialog.
            if(view.getTag() != null) {
                int option = (int) view.getTag();
                switch (option){
                    case 0:
                        Intent intent = new Intent(context, CreateMagazineActivity.class);
                        intent.putExtra("magazine_info", info);
                        context.startActivity(intent);
                        break;
                    case 1:
                        // Delete asks for confirmation first. The request is sent only from
                        // FavoriteDeleteListener's right button, and the list changes only once
                        // the server reports success.
                        FollowerTopicDialog dialog = new FollowerTopicDialog(context);
                        dialog.setTitleText(null);
                        dialog.setContentText(getString(R.string.favorite_option_dialog_delete_tip));
                        dialog.setLeftText(getString(R.string.common_btn_left));
                        dialog.setRightText(getString(R.string.common_ok));

                        dialog.setCallback(new FavoriteDeleteListener(MyFavoriteAdapter.this, MyFavoriteFragment.this, info));
                        dialog.show();
                        break;
                    case 2:
                        // the share dialog replaces the options dialog and must stay open
                        showShareDialog(info);
                        return;
                }
            }
            // Edit and delete close the options dialog here; share has already returned, leaving
            // its own dialog as currentDialog.
            currentDialog.dismiss();
        }

        public void updateItems(List<MagazineInfo> items) {
            // Keeps the reference, not a copy, so the fragment's later edits to the same list
            // appear on the next notify.
            magazines = items;
            notifyDataSetChanged();
        }
    }


    /**
     * Left empty because loadData handles its response through its own inline callback.
     */
    @Override
    public void onResponseSucceed(Response<MagazineInfo[]> resp) {

    }

    @Override
    public String getTitle(Context context) {
        return null;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate) {
        // pageType and focusMode must already be set here, since the header layout below depends
        // on them.
        View view = inflater.inflate(R.layout.profile_favorite_fragment, null);
        unbinder = ButterKnife.bind(this, view);

        // Registers for FriendFeedMagazineEvent delivery to updateContent; onDestroyView
        // unregisters.
        QuizUpApplication.getEventBus().register(this);

        // The adapter starts on the fragment's own list object, so the two stay in sync.
        favoriteAdapter = new MyFavoriteAdapter(getActivity(), magazines);
        mListView.setAdapter(favoriteAdapter);
        mListView.setOnItemClickListener(this);

        // Both list arguments default to true when absent.
        pullEnabled = getArgs().getBoolean("listview_is_pull", true);

        mListView.setPullLoadEnable(pullEnabled);
        mListView.setPullRefreshEnable(pullEnabled);

        boolean scrollable = getArgs().getBoolean("listview_is_can_scroll", true);
        mListView.setCanScroll(scrollable);
        // A list that cannot scroll gets no XListView listener, so it never calls onRefresh or
        // onLoadMore.
        if (scrollable) {
            mListView.setXListViewListener(this);
        }

        mOptionPanel.setVisibility(View.GONE);
        // Topic, user and search pages hide the own-favorites header. Only the topic page shows
        // the tab panel, and its count starts at 0.
        if(2 == pageType || 3 == pageType || 1 == pageType) {
            mHeaderLineView.setVisibility(View.GONE);
            mHeaderRl.setVisibility(View.GONE);
            mCountTv.setVisibility(View.GONE);
            mSwitchTv.setVisibility(View.GONE);


            if(1 == pageType){
                mOptionPanel.setVisibility(View.VISIBLE);
                setHeaderCount(0);
                mTabSwitchTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        mListView.smoothScrollToPosition(0);
                        onTabPositionChanged(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

        } else {
            mHeaderLineView.setVisibility(View.VISIBLE);
            mHeaderRl.setVisibility(View.VISIBLE);
            // The header count is the current user's followed or own favorite total, picked by
            // focusMode.
            mCountTv.setText(String.format(getString(R.string.favorite_fragment_count), focusMode? getCurrentUser().focusFavoriteCount:getCurrentUser().myFavoriteCount));
            mSwitchTv.setOnClickListener(v->onSwitchClick(v));
        }

        // With lazyLoading set, no load starts here; onResume still loads the first page.
        if(!lazyLoading) {
            loadData();
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        // After unbinding and unregistering, events no longer reach updateContent.
        unbinder.unbind();
        QuizUpApplication.getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MagazineInfo info = (MagazineInfo) parent.getItemAtPosition(position);
        // A position that holds no item is ignored.
        if(null == info){
            return;
        }
        Intent intent = new Intent(getContext(), FavoriteDetailActivity.class);
        intent.putExtra("feed_id", info.fid);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Example: with 20 items loaded, the cursor becomes the 20th item's fid and the next page
        // is appended after it. With an empty list, the cursor stays empty and the page replaces
        // the list.
        if (magazines.size() > 0) {
            lastFid = magazines.get(magazines.size() - 1).fid;
        } else {
            lastFid = "";
        }
        loadData();
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the first page replace the list. The outside refresh listener,
        // if set, is told before the request goes out.
        lastFid = "";
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded every time the fragment resumes.
        lastFid = "";
        loadData();
    }

    public void setHeaderCount(int count){
        // Fills the count in the topic page's tab panel.
        mCount2Tv.setText(String.format(getString(R.string.favorite_fragment_count), count));
    }

    private void onSwitchClick(View view) {
        // toggleFeedView returns true when the list is showing again. The header then shows the
        // favorite count and the switch offers the feed. When the feed is showing, the header
        // shows the feed text and the switch offers the list.
        if(toggleFeedView()){
            mCountTv.setText(String.format(getString(R.string.favorite_fragment_count), focusMode? getCurrentUser().focusFavoriteCount:getCurrentUser().myFavoriteCount));
            mSwitchTv.setText(getString(R.string.favorite_fragment_switch_2));
            mSwitchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.favorite_switch_2), null);
        }else{
            if(focusMode){
                mCountTv.setText(getString(R.string.favorite_fragment_feed_all));
            }else {
                mCountTv.setText(String.format(getString(R.string.favorite_fragment_feed_count), getCurrentUser().collectionCount));
            }
            mSwitchTv.setText(getString(R.string.favorite_fragment_switch_1));
            mSwitchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.favorite_switch_1), null);
        }
    }

    /**
     * Switches between the list and a child FriendFeedContentFragment in f_container and returns
     * the new listShown. The child gets from_page 111 in focus mode and 103 otherwise, and is
     * removed and dropped on the way back.
     */
    public boolean toggleFeedView(){
        if(listShown){
            listShown = false;
            if(null == contentFragment){
                contentFragment = new FriendFeedContentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("from_page", focusMode ? 111 : 103);
                contentFragment.setArguments(bundle);

                getChildFragmentManager().beginTransaction().replace(R.id.f_container, contentFragment).commit();
            }
            mListView.setVisibility(View.GONE);
            mFContainer.setVisibility(View.VISIBLE);
        }else{
            listShown = true;
            // contentFragment is non-null here, because listShown only becomes false in the branch
            // that creates it.
            getChildFragmentManager().beginTransaction().remove(contentFragment).commit();
            contentFragment = null;
            mListView.setVisibility(View.VISIBLE);
            mFContainer.setVisibility(View.GONE);
        }
        return listShown;
    }

    @Subscribe
    public void updateContent(FriendFeedMagazineEvent event){
        upsertMagazine(event.getMagazineInfo());
    }

    /**
     * Replaces the item with the same fid in place, or inserts a new one at the top; ignored in
     * focus mode. Example: [a,b,c] with an updated b gives [a,b',c], and a new d gives [d,a,b,c].
     */
    private void upsertMagazine(MagazineInfo magazine){
        if(null == magazine || focusMode){
            return;
        }
        int idx = -1;
        for (int i=0; i<magazines.size(); i++) {
            if (magazines.get(i).fid.equals(magazine.fid)) {
                idx = i;
                break;
            }
        }

        if (idx != -1) {
            magazines.remove(idx);
            magazines.add(idx, magazine);
        }else{
            if(magazines.size()>0){
                magazines.add(0, magazine);
            }else{
                magazines.add(magazine);
            }
        }
        favoriteAdapter.updateItems(magazines);
    }

}
