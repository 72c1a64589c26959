/*
 * Shows a feed item's explanations, refusal reasons and comments in three sections, plus a bottom
 * action view, and keeps their lists and counts in step with loaded pages and local events.
 * onCreate reads the feed info from the arguments and registers on the event bus. onCreateView
 * then binds the views, and setupViews shows each section whose count is positive and asks the
 * hosting QuestionDetailActivity to load it. Loaded pages come back through onPageLoaded, which
 * appends to the matching list, records a paging cursor and sets requestType and activeTab for the
 * getters to report. addComment and addExplain put local replies at the top, and IndexEvent
 * messages lower the counts.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.CommentAdapter;
import com.brireno.drfun.adapter.QuestionExplainAdapter;
import com.brireno.drfun.adapter.QuestionReplyAdapter;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.event.IndexEvent;
import com.brireno.drfun.ui.ListViewForScrollView;
import com.brireno.drfun.viewholder.FeedBottomViewHolder;
import com.brireno.net.Response;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The type argument QuestionReply[] matches the Response type taken by onResponseSucceed and
 * onPageLoaded; DataChangeListener is served by notifyView, which pushes feedInfo to the bottom
 * view holder.
 */
public class FeedCommentAndExplainFragment extends QuizUpBaseFragment<QuestionReply[]> implements DataChangeListener {
    @BindView(R.id.comment_list_layout)
    LinearLayout commentListLayout;
    @BindView(R.id.comment_list_view)
    ListViewForScrollView commentListView;
    @BindView(R.id.comment_list_count_tips)
    TextView commentListCountTips;
    @BindView(R.id.explain_list_layout)
    LinearLayout explainListLayout;
    @BindView(R.id.explain_list_view)
    ListViewForScrollView explainListView;
    @BindView(R.id.explain_list_count_tips)
    TextView explainListCountTips;
    @BindView(R.id.bottom_view)
    public View bottomView;
    @BindView(R.id.refuse_reason_list_layout)
    LinearLayout refuseReasonListLayout;
    @BindView(R.id.refuse_reason_list_view)
    ListViewForScrollView refuseReasonListView;
    @BindView(R.id.refuse_reason_list_count_tips)
    TextView refuseReasonListCountTips;
    @BindView(R.id.refuse_count)
    TextView refuseCount;
    @BindView(R.id.pass_count)
    TextView passCount;
    @BindView(R.id.tv_explain_more)
    TextView mExplainMoreTv;
    @BindView(R.id.tab_switch_tl)
    TabLayout mTabSwitchTl;

    public FeedBottomViewHolder bottomViewHolder;//feed底部的view
    private QuestionExplainAdapter explainAdapter;
    private CommentAdapter commentAdapter;
    private QuestionReplyAdapter refuseReasonAdapter;

    /**
     * Backing lists for the adapters; setupViews clears them and onPageLoaded appends to them, so
     * a second page adds to the first instead of replacing it.
     */
    private final List<QuestionReply> explainReplies = new ArrayList<>();
    private final List<QuestionReply> commentReplies = new ArrayList<>();
    private final List<QuestionReply> refuseReplies = new ArrayList<>();

    /**
     * Each cursor holds the id of the last reply of the latest page; explainCursor serves
     * explanation pages, while listCursor is shared by comment and refusal pages, so whichever of
     * those loaded last sets it.
     */
    private int explainCursor = 0;
    private int listCursor = 0;
    /**
     * Both are set from the type passed to onPageLoaded: requestType becomes 1, 5 or 3, and
     * activeTab becomes 1, 2 or 3; activeTab starts at 3.
     */
    private int requestType = 1;
    private int activeTab = 3;

    private NewFriendFeedInfo feedInfo;
    private Unbinder unbinder;

    /**
     * Left empty; this class fills its lists in onPageLoaded instead.
     */
    @Override
    public void onResponseSucceed(Response<QuestionReply[]> tResponse) {

    }

    /**
     * 加载讲解
     */
    private void loadExplainPage(View view) {
        ((QuestionDetailActivity) getActivity()).loadComments(2, explainCursor, 5, 0);
    }

    /**
     * 加载评论
     */
    private void loadCommentPage() {
        ((QuestionDetailActivity) getActivity()).loadComments(1, 0, 1, 0);
    }

    /**
     * 清空评论
     *
     * @param change 刷新adapter
     */
    public void refreshCommentList(boolean change) {
        // Clears only the comments, leaving the explanation and refusal lists as they are; with
        // change false the adapter keeps its old rows until the next updateReplies call.
        if (null != commentReplies) {
            commentReplies.clear();
            if (change) {
                commentAdapter.updateReplies(commentReplies);
            }
        }
    }

    /**
     * Returns the cursor for the section last loaded: explainCursor when activeTab is 2, which a
     * type 5 page sets, and otherwise listCursor.
     */
    public int getCurrentCursor() {
        if (2 == activeTab) {
            return explainCursor;
        } else {
            return listCursor;
        }
    }

    /**
     * 返回请求类型，讲解的请求类型会被重置成评论的请求类型
     */
    public int getRequestType() {
        // A stored 5 is reported as 1 and requestType stays 1 afterwards; the values 1 and 3 pass
        // through unchanged.
        if (5 == requestType) {
            requestType = 1;
        }
        return requestType;
    }

    /**
     * 获取当前活跃的类型
     */
    public int getActiveTab() {
        // Reading an activeTab of 2 also sets requestType to 1, so calling this changes what
        // getRequestType returns next; activeTab itself is not changed.
        if (2 == activeTab) {
            requestType = 1;
        }
        return activeTab;
    }

    public void setupViews() {
        // The bottom holder is built only once per fragment instance, while the adapters below are
        // rebuilt on every call.
        if (null == bottomViewHolder) {
            bottomViewHolder = new FeedBottomViewHolder(getActivity(), bottomView, -1, feedInfo, this, false, false, true);
        }
        //讲解区
        explainReplies.clear();
        // The explanation and refusal sections start hidden and are shown only when
        // feedInfo.getCounts() is non-null and their own count is above zero.
        refuseReasonListLayout.setVisibility(View.GONE);
        refuseReplies.clear();
        explainListLayout.setVisibility(View.GONE);
        explainAdapter = new QuestionExplainAdapter(getActivity(), feedInfo);
        refuseReasonAdapter = new QuestionReplyAdapter(getActivity());
        if (null != feedInfo.getCounts()) {
            if (feedInfo.getCounts().explainCount > 0) {
                explainListLayout.setVisibility(View.VISIBLE);
                explainListCountTips.setText(feedInfo.getCounts().explainCount + "");
                //讲解超过2条时
                mExplainMoreTv.setVisibility(feedInfo.getCounts().explainCount > 2 ? View.VISIBLE : View.GONE);
                // Each tap asks for the next explanation page starting at explainCursor, so it
                // continues after the last reply loaded; the link shows only when explainCount
                // exceeds 2, e.g. 3 shows it and 2 hides it.
                mExplainMoreTv.setOnClickListener(view -> loadExplainPage(view));
                explainListView.setAdapter(explainAdapter);
                ((QuestionDetailActivity) getActivity()).loadComments(2, 0, 5, 0);
            }
            //被拒区
            refuseReasonAdapter.setFeedInfo(feedInfo);
            // The refusal section needs a non-null getQuestionInfo() with a positive noCount; e.g.
            // noCount 4 and yesCount 10 put 4 in the tip and refuse count and 10 in the pass
            // count.
            refuseReasonAdapter.setShowAnswer(false);
            refuseReasonAdapter.setReplyMode(2);
            if (feedInfo.getQuestionInfo() != null && feedInfo.getQuestionInfo().noCount > 0) {
                refuseReasonListLayout.setVisibility(View.VISIBLE);
                refuseReasonListCountTips.setText(feedInfo.getQuestionInfo().noCount + "");
                refuseCount.setText(feedInfo.getQuestionInfo().noCount + "");
                passCount.setText(feedInfo.getQuestionInfo().yesCount + "");
                refuseReasonListView.setAdapter(refuseReasonAdapter);
                ((QuestionDetailActivity) getActivity()).loadComments(3, 0, 3, 0);
            }
        }
        //评论区
        commentReplies.clear();
        commentListLayout.setVisibility(View.GONE);
        // The adapter is given commentReplies itself, the same list that onPageLoaded and
        // addComment fill.
        commentAdapter = new CommentAdapter(getActivity(), commentReplies, feedInfo.getQidStr(), 1);
        if (null != feedInfo.getCounts() && feedInfo.getCounts().commentCount > 0) {
            // Added only when comments exist; choosing a tab reloads comments with the tab's
            // position as the last argument, and reselecting a tab does nothing. Each setupViews
            // call adds one more listener.
            mTabSwitchTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ((QuestionDetailActivity) getActivity()).loadComments(1, 0, 1, tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            commentListLayout.setVisibility(View.VISIBLE);
            commentListCountTips.setText(feedInfo.getCounts().commentCount + "");
            commentListView.setAdapter(commentAdapter);
            // The first comment page is requested 200 ms later through the list view's message
            // queue, after the explanation and refusal requests above.
            commentListView.postDelayed(() -> loadCommentPage(), 200L);
        }
    }

    /**
     * Returns quietly when the views are not bound, and otherwise relies on getCounts() being
     * non-null; e.g. commentCount 4 becomes 5 and the tip is rewritten with the
     * feed_comment_list_tips format.
     */
    public void addComment(QuestionReply reply) {
        if (null == commentListView) return;
        commentListLayout.setVisibility(View.VISIBLE);
        feedInfo.getCounts().commentCount++;
        commentListCountTips.setText(String.format(getString(R.string.feed_comment_list_tips),
                feedInfo.getCounts().commentCount));
        // Attaches the adapter here when setupViews skipped it because the count was zero.
        if (null == commentListView.getAdapter()) {
            commentListView.setAdapter(commentAdapter);
        }
        // Selecting position 1 fires the listener from setupViews, when one was added, which
        // requests comments for that position; if tab 1 is already selected, TabLayout reports a
        // reselect, which the listener ignores.
        Objects.requireNonNull(mTabSwitchTl.getTabAt(1)).select();
        // Both branches place the reply at index 0, so the newest reply shows first.
        if (commentReplies.size() > 0) {
            commentReplies.add(0, reply);
        } else {
            commentReplies.add(reply);
        }
        commentAdapter.updateReplies(commentReplies);
    }

    /**
     * Works like addComment for explanations but with no bound-view check and no tab change;
     * explainCount going from 2 to 3 also reveals the "more" link.
     */
    public void addExplain(QuestionReply reply) {
        explainListLayout.setVisibility(View.VISIBLE);
        feedInfo.getCounts().explainCount++;
        explainListCountTips.setText(String.format(getString(R.string.feed_explain_list_tips),
                feedInfo.getCounts().explainCount));
        //讲解超过2条时
        mExplainMoreTv.setVisibility(feedInfo.getCounts().explainCount > 2 ? View.VISIBLE : View.GONE);
        if (null == explainListView.getAdapter()) {
            explainListView.setAdapter(explainAdapter);
        }
        if (explainReplies.size() > 0) {
            explainReplies.add(0, reply);
        } else {
            explainReplies.add(reply);
        }
        explainAdapter.setItems(explainReplies);
    }

    /**
     * A null response or an empty page changes nothing, except that an empty type 5 page hides the
     * "more" link and so ends explanation paging.
     */
    public void onPageLoaded(Response<QuestionReply[]> resp, int type) {
        if (null == resp) {
            return;
        }
        QuestionReply[] questions = resp.parsedData;
        if (questions == null || questions.length == 0) {
            if (5 == type) {
                mExplainMoreTv.setVisibility(View.GONE);
            }
            return;
        }
        // Each known type appends the page, moves its cursor to the last reply's id and records
        // requestType and activeTab; e.g. a type 1 page with ids 40, 38, 35 sets listCursor to 35.
        // Other types are ignored.
        switch (type) {
            case 1:
                requestType = 1;
                activeTab = 1;
                listCursor = questions[questions.length - 1].id;
                commentReplies.addAll(Arrays.asList(questions));
                commentAdapter.updateReplies(commentReplies);
                break;
            case 5:
                requestType = 5;
                activeTab = 2;
                explainCursor = questions[questions.length - 1].id;
                explainReplies.addAll(Arrays.asList(questions));
                explainAdapter.setItems(explainReplies);
                break;
            case 3:
                requestType = 3;
                activeTab = 3;
                listCursor = questions[questions.length - 1].id;
                refuseReplies.addAll(Arrays.asList(questions));
                refuseReasonAdapter.setItems(refuseReplies);
                break;
            default:
                break;
        }

    }

    /**
     * onCreate later assigns feedInfo from the arguments, so a value set before onCreate does not
     * survive it.
     */
    public void setFeedInfo(NewFriendFeedInfo info) {
        this.feedInfo = info;
    }

    /**
     * Needs setupViews to have built bottomViewHolder first.
     */
    @Override
    public void notifyView() {
        bottomViewHolder.updateData(feedInfo);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering lets the @Subscribe method below receive IndexEvent posts until onDestroy
        // unregisters.
        QuizUpApplication.getEventBus().register(this);
        feedInfo = (NewFriendFeedInfo) getArgs().getSerializable("new_feed_info");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle bundle) {
        // Inflated with no parent, then bound by ButterKnife before setupViews, because setupViews
        // reads the bound view fields.
        View root = inflater.inflate(R.layout.fragment_feed_comment_and_explain, null);
        unbinder = ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuizUpApplication.getEventBus().unregister(this);
        // Unbinding sets every bound view field to null; of the public methods, only addComment
        // checks for this.
        unbinder.unbind();
    }

    //跟新评论和讲解数
    @Subscribe
    public void updateQuestionReplyCount(IndexEvent event) {
        // Index 0 removes one explanation from the count and index 1 removes one comment; other
        // indexes are ignored. A count that reaches 0, e.g. explainCount going from 1 to 0, hides
        // the section; otherwise the tip is rewritten and the adapter attached again.
        if (null == event) return;
        if (event.index == 0) {
            feedInfo.getCounts().explainCount--;
            if (feedInfo.getCounts().explainCount > 0) {
                explainListLayout.setVisibility(View.VISIBLE);
                explainListCountTips.setText(String.format(getString(R.string.feed_explain_list_tips),
                        feedInfo.getCounts().explainCount));
                explainListView.setAdapter(explainAdapter);
            } else {
                explainListLayout.setVisibility(View.GONE);
            }
        } else if (event.index == 1) {
            feedInfo.setCommentCount(feedInfo.getCommentCount() - 1);
            if (feedInfo.getCommentCount() > 0) {
                commentListLayout.setVisibility(View.VISIBLE);
                commentListCountTips.setText(String.format(getString(R.string.feed_comment_list_tips),
                        feedInfo.getCommentCount()));
                commentListView.setAdapter(commentAdapter);
            } else {
                commentListLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        // Returns null, so no title is supplied.
        return null;
    }
}
