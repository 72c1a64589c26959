/*
 * Shows a topic's rank boards in a paged RecyclerView grid, with the current board's title and the
 * viewer's own rank above it. The constructor inflates the layout, binds the four child views
 * through ButterKnife and sets up the RecyclerView with a snap helper and a
 * PagerGridLayoutManager; the manager's page callbacks drive the title, the own-rank text and the
 * page indicator. loadRanks needs setParentActivity to be called first. It sends the request
 * through that activity and, on a non-empty reply, rebuilds rankTitles, myRanks and the adapter's
 * list together. setTopic makes a tap on the whole view open the expert topic detail screen.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.TopicDetailExpertActivity;
import com.brireno.drfun.adapter.RankTodayAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.RankModel;
import com.brireno.drfun.data.SquareRankInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.ui.recyclerView.PageIndicatorView;
import com.brireno.drfun.ui.recyclerView.pagerlayoutmanager.PagerGridLayoutManager;
import com.brireno.drfun.ui.recyclerView.pagerlayoutmanager.PagerGridSnapHelper;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic的Rank View
 */
public class RankTodayView extends LinearLayout {

    /**
     * Kept from the constructor for dp conversions, string formatting and starting activities.
     */
    private final Context context;

    @BindView(R.id.rank_title_tv)
    TextView mRankTitleTv;

    @BindView(R.id.my_rank_tv)
    TextView mMyRankTv;

    @BindView(R.id.rankRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rankPageIndicatorView)
    PageIndicatorView mPageIndicatorView;

    private Topic topic;

    private TopicDetailActivity parentActivity;

    //排行榜标题
    private List<String> rankTitles;
    //我的名次
    private List<String> myRanks;

    /**
     * Created on the first successful response and reused after that; only its list is replaced.
     */
    private RankTodayAdapter adapter;

    private void setupRecyclerView() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 5dp of space on the left and right and 1dp on the top and
                // bottom.
                int leftRightMargin = DeviceHelper.dpToPx(context, 5.f);
                int topBottomMargin = DeviceHelper.dpToPx(context, 1.f);
                outRect.set(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
            }
        });

        PagerGridSnapHelper mPagerGridSnapHelper = new PagerGridSnapHelper();
        mPagerGridSnapHelper.attachToRecyclerView(mRecyclerView);
        // Assigned before the listener is attached and before the manager is set on the
        // RecyclerView.
        layoutManager = new PagerGridLayoutManager(1, 3, 1);
        layoutManager.setOnPageChangeListener(new PagerGridLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pageIndex) {
                // The indicator is updated only while shown, which onPageChanged allows only when
                // there is more than one page.
                if (mPageIndicatorView.getVisibility() == VISIBLE)
                    mPageIndicatorView.setSelectedPage(pageIndex);

                // rankTitles and myRanks are always appended together, so checking the size of
                // rankTitles also covers myRanks. The page index is used directly as an index into
                // both lists.
                if (rankTitles != null && rankTitles.size() > pageIndex) {
                    mRankTitleTv.setText(rankTitles.get(pageIndex));
                    // An empty string is stored when a board has no own-rank entry, and it hides
                    // the own-rank line.
                    if (myRanks.get(pageIndex).isEmpty()) {
                        mMyRankTv.setVisibility(GONE);
                    } else {
                        mMyRankTv.setText(context.getString(R.string.my_rank_format_str, myRanks.get(pageIndex)));
                        mMyRankTv.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onPageChanged(int count) {
                // A single page, or none, hides the indicator; the page count is still passed on
                // in both cases.
                if (count > 1) {
                    mPageIndicatorView.setVisibility(VISIBLE);
                } else {
                    mPageIndicatorView.setVisibility(GONE);
                }
                mPageIndicatorView.setPageCount(count);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

    }

    private PagerGridLayoutManager layoutManager;

    public RankTodayView(Context context) {
        this(context, null);
    }

    public RankTodayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankTodayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RankTodayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // Inflating with this view as the root attaches the layout directly. Binding must run
        // before setupRecyclerView, which uses mRecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rank_today, this);
        ButterKnife.bind(this, view);
        setupRecyclerView();
    }

    public TopicDetailActivity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(TopicDetailActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
        // A click listener is installed only for a non-null topic; a null topic is only logged.
        if (topic != null) {
            setOnClickListener(v -> openTopicDetail(topic, v));
        }else {
            AppLogger.info("drfun_", "this topic is null");
        }
    }

    private void openTopicDetail(Topic topic, View v) {
        // The topic travels as a Serializable extra under the key "topic".
        Intent intent = new Intent(context, TopicDetailExpertActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", topic);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void loadRanks(Topic topic) {
        // Without a parent activity the request is not sent at all. topic must be non-null because
        // its ids are read directly.
        if (parentActivity == null) {
            return;
        }
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.SQUARE_RANK);
        // tidStr is used when it is non-empty; otherwise the numeric tid is sent.
        if (!TextUtils.isEmpty(topic.tidStr)) {
            request.addString("tidStr", topic.tidStr);
        } else {
            request.addInt("tid", topic.tid);
        }
        parentActivity.sendRequest(request, SquareRankInfo[].class, new BaseRequestCallback<SquareRankInfo[]>(context) {
            @Override
            public void onResponseSucceed(Response<SquareRankInfo[]> response) {
                // An empty or unparsed reply leaves the previous lists and adapter contents as
                // they were.
                if (response.parsedData == null || response.parsedData.length <= 0) {
                    return;
                }
                // The lists are allocated on the first non-empty response and cleared and reused after that.
                if (rankTitles == null) {
                    rankTitles = new ArrayList<>(response.parsedData.length);
                    myRanks = new ArrayList<>(response.parsedData.length);
                } else {
                    rankTitles.clear();
                    myRanks.clear();
                }
                List<RankModel> rankModelList = new ArrayList<>();
                int num = 0;
                // Each board becomes exactly three cells, with the first entry placed in the
                // middle cell and blank RankModels as padding; only the first three entries are
                // used. Boards without entries add no cells. For example, boards with 2, 0 and 5
                // entries give [2nd, 1st, blank, 2nd, 1st, 3rd] and num = 5.
                for (int i = 0; i < response.parsedData.length; i++) {
                    int videoNum;
                    if (response.parsedData[i].getTopRankArray() != null) {
                        videoNum = Math.min(response.parsedData[i].getTopRankArray().length, 3);
                    } else {
                        videoNum = 0;
                    }
                    num += videoNum;
                    switch (videoNum) {
                        case 1:
                            rankModelList.add(new RankModel());
                            rankModelList.add(response.parsedData[i].getTopRankArray()[0]);
                            rankModelList.add(new RankModel());
                            break;
                        case 2:
                            rankModelList.add(response.parsedData[i].getTopRankArray()[1]);
                            rankModelList.add(response.parsedData[i].getTopRankArray()[0]);
                            rankModelList.add(new RankModel());
                            break;
                        case 3:
                            rankModelList.add(response.parsedData[i].getTopRankArray()[1]);
                            rankModelList.add(response.parsedData[i].getTopRankArray()[0]);
                            rankModelList.add(response.parsedData[i].getTopRankArray()[2]);
                            break;
                    }
                    // A title and an own rank are stored only for boards that produced cells, so
                    // list position and page index stay aligned.
                    if (videoNum > 0) {
                        rankTitles.add(response.parsedData[i].getRankName());
                        if (response.parsedData[i].getMyRank() != null) {
                            myRanks.add(response.parsedData[i].getMyRank().rank);
                        } else {
                            myRanks.add("");
                        }
                    }
                }
                if (adapter == null) {
                    adapter = new RankTodayAdapter(parentActivity);
                    mRecyclerView.setAdapter(adapter);
                }
                adapter.setRankModels(rankModelList);
                // The view is made visible only when at least one entry arrived; this method never
                // hides it.
                if (num > 0) {
                    setVisibility(VISIBLE);
                }
            }
        });
    }
}
