/*
 * Shows a paged list of one user's topics, each with a topic icon and name, medals, four counts
 * and a win rate, fetched from the server 20 at a time. onCreateView reads the user id and page
 * origin from the arguments and wires the pull-to-refresh list to the adapter. It loads at once
 * only when from_page is 1. Refresh resets the paging cursor to 0 so the reply replaces the list;
 * load-more sets it to the last shown topic's id so the reply is appended. The row holder reads
 * the fragment's fromPage to choose between the detail text and the win-rate block.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.adapter.HolderListAdapter;
import com.brireno.drfun.adapter.QuizUpBaseViewHolder;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.data.TopicLevelInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.custom.drawable.WinRateDrawable;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.AppLogger;

import java.util.List;

/**
 * Description: 用户话题的medal展示
 */
public class ProfileTopicListFragment  extends QuizUpBaseFragment<TopicLevelInfo[]> implements XListView.XListViewListener {
    private TopicListAdapter adapter;
    private XListView listView;
    /**
     * Paging cursor sent as "tid": 0 means the first page, otherwise it is the tid of the last
     * topic already in the adapter.
     */
    private int lastTopicId = 0;
    private String userUid;
    /**
     * Page origin from the arguments: 0 or 1 hide the detail text in rows, any other value shows
     * it; 1 also starts loading in onCreateView.
     */
    private int fromPage;

    @Override
    public String getTitle(Context context) {
        return null;
    }
    private void onTopicItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list itself, so the position already accounts for anything the
        // list places around the adapter; a null item is skipped.
        TopicLevelInfo topicInfo = (TopicLevelInfo) parent.getItemAtPosition(position);
        if (topicInfo != null) {
            new TopicDetailClickListener(getContext(), topicInfo.getTopic()).onClick(view);
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Each call asks for up to 20 topics after the current cursor; the reply arrives in
        // onResponseSucceed because the base sendRequest passes this fragment as the callback.
        Request request = new AuthorizedRequest(getBaseActivity(), ApiEndpoints.ApiPaths.PATH_GET_USER_TOPICS);
        request.addString("uidStr", userUid);
        request.addInt("count", 20);
        //每个tpic根据Id查询
        request.addInt("tid", lastTopicId);
        sendRequest(request, TopicLevelInfo[].class);
    }
    @Override
    public void onResponseSucceed(Response<TopicLevelInfo[]> response) {
        TopicLevelInfo[] topicLevelInfos = response.parsedData;
        if (topicLevelInfos != null) {
            // A cursor of 0 means first load or refresh, so the new page replaces the rows instead
            // of being added after them.
            if (lastTopicId == 0) {
                adapter.replaceItems(topicLevelInfos);
            } else {
                adapter.appendItems(topicLevelInfos);
            }
            // Load-more stays on only after a full page: 20 items keeps it enabled, 13 items
            // disables it.
            listView.setPullLoadEnable(response.parsedData.length >= 20);
        }
        // Both indicators are stopped even when the parsed data is null, so a pull never stays
        // spinning after a successful reply.
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SettingDetailBean settingDetail = AppPrefs.getUserSetting(getContext());
        if (null != settingDetail) {
            settingDetail.getWinRateFlag();
        }
        // getArgs yields an empty Bundle when there are no arguments, so userUid may be null and
        // fromPage falls back to 0.
        userUid = getArgs().getString("uidStr");
        fromPage= getArgs().getInt("from_page", 0);
        View view = inflater.inflate(R.layout.profile_topic_list_fragment, container, false);
        listView = (XListView) view.findViewById(R.id.topic_list);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onTopicItemClick(parent, itemView, position, id));
        adapter = new TopicListAdapter(getActivity());
        listView.setAdapter(adapter);
        //from_page为1时立即加载数据
        if(fromPage==1){
            loadData();
        }
        return view;
    }

    @Override
    public void onLoadMore() {
        List<TopicLevelInfo> list = adapter.getItems();
        // With an empty adapter the cursor keeps its previous value, so after a refresh it stays 0
        // and the reply replaces the list.
        if (list != null && list.size() > 0) {
            lastTopicId = list.get(list.size() - 1).getTopic().tid;
        }
        loadData();
    }

    @Override
    public void onRefresh() {
        // Setting the cursor to 0 both requests the first page and makes the reply replace the
        // current rows.
        lastTopicId = 0;
        loadData();
    }

    public class TopicListAdapter extends HolderListAdapter<TopicLevelInfo, TopicViewHolder> {
        public TopicListAdapter(Activity activity) {
            super(activity, R.layout.topic_item, TopicViewHolder.class);
        }

        @Override
        protected TopicViewHolder createHolder() {
            // Each new holder is also added to the adapter's inherited holders list.
            AppLogger.info("drfun_profile_center","I am called");
            TopicViewHolder topicViewHolder = new TopicViewHolder(this);
            holders.add(topicViewHolder);
            return topicViewHolder;
        }
    }

    /**
     * Inner class so each row can read the fragment's fromPage and call its loadImage.
     */
    public class TopicViewHolder extends QuizUpBaseViewHolder<TopicLevelInfo> {
        @BindView(R.id.icon)
        QuizUpImageView mIconIv;

        @BindView(R.id.topic_name)
        TextView mNameTv;

        @BindView(R.id.user_level_view)
        UserLevelView mUserLevelView;

        @BindView(R.id.ques_count_tv)
        TextView mCount1Tv;

        @BindView(R.id.answer_count_tv)
        TextView mCount2Tv;

        @BindView(R.id.discuss_count_tv)
        TextView mCount3Tv;

        @BindView(R.id.focus_count_tv)
        TextView mCount4Tv;

        @BindView(R.id.win_rate_tv)
        TextView mWinRateTv;
        @BindView(R.id.win_rate_title)
        TextView mWinRateTitle;
        @BindView(R.id.win_rate_ll)
        LinearLayout mWinRateLL;

        @BindView(R.id.tv_topic_detail)
        TextView mDetailTv;


        @Override
        protected void initViews(View view) {
            // Fills the @BindView fields through the generated binding class, which throws if any
            // id is missing from the row layout.
            ButterKnife.bind(this, view);
        }

        public TopicViewHolder(TopicListAdapter adapter) {
            super(adapter);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void bindData(int position, TopicLevelInfo item) {
            // A row whose topic is null returns early, so its views keep whatever a previous item
            // set on them.
            if (item.getTopic() == null) {
                return;
            }
            // This sets the detail text's visibility for every row; the win-rate block hidden in
            // the else branch is shown again by the win-rate check below whenever a rate is
            // present.
            if (fromPage==0 || 1==fromPage){
                mDetailTv.setVisibility(View.GONE);
            }else{
                mWinRateLL.setVisibility(View.GONE);
                mDetailTv.setVisibility(View.VISIBLE);
            }
            ProfileTopicListFragment.this.loadImage(mIconIv, item.getTopic().iconUrl);
            if (item.getTopic().name != null) {
                mNameTv.setText(item.getTopic().name);
            }

            // UserLevelView takes a UserInfo, so a temporary one is built from this item's medal
            // URLs, with the level medal URL stored as the photo key.
            UserInfo user = new UserInfo();
            user.levelSmallImage = new Photo();
            user.levelSmallImage.pickey = item.getLevelMedalUrl();
            user.questionMedalUrl = item.getQuestionMedalUrl();
            user.fightMedalUrl = item.getFightMedalUrl();
            mUserLevelView.bindUserInfo(user, 0);

            // Appending an empty string turns each count into its decimal text.
            mCount1Tv.setText(item.getQuestionCount() + "");
            mCount2Tv.setText(item.getExplainCount() + "");
            mCount3Tv.setText(item.getPostCount() + "");
            mCount4Tv.setText(item.getMyFavoriteCount() + "");
            //设置胜率
            if(item.getWinRate()!=-1){
                // A win rate of -1 means the item has none, and the whole block is hidden instead.
                mWinRateLL.setBackground(new WinRateDrawable());
                //有胜率设置展示胜率部分
                mWinRateLL.setVisibility(View.VISIBLE);
                // The rate is scaled by 100, so a win rate of 63 gives 6300.
                int rateShow = item.getWinRate() * 100;
                //红色胜率
                if (item.getWinRate() < 50) {
                    // A rate below 50 is shown red, otherwise blue. The rate itself is compared,
                    // since rateShow is already scaled by 100.
                    mWinRateTv.setTextColor(ProfileTopicListFragment.this.requireActivity().getResources().getColor(R.color.red_FF1428));
                    mWinRateTitle.setTextColor(ProfileTopicListFragment.this.requireActivity().getResources().getColor(R.color.red_FF1428));
                } else {
                    //蓝色胜率
                    mWinRateTv.setTextColor(ProfileTopicListFragment.this.requireActivity().getResources().getColor(R.color.blue_054DA2));
                    mWinRateTitle.setTextColor(ProfileTopicListFragment.this.requireActivity().getResources().getColor(R.color.blue_054DA2));

                }
                // Every branch prints the rate itself: 0 gives "0%", and 6300 gives 6300 / 100 =
                // 63, shown as "63%".
                mWinRateTv.setText(rateShow == 0 ? 0 + "%" : rateShow % 100 == 0 ? (rateShow / 100) + "%" : rateShow / 100 + "%");
            }else{
                mWinRateLL.setVisibility(View.GONE);
            }
        }
    }
}
