/*
 * Shows friend feed entries in a RecyclerView, each in one inflated card whose sub-holders (head,
 * question, bottom bar, content, repost content, images, link, level-up) are built on the first
 * bind and refreshed on later binds. Data arrives through refreshAdapter, which either replaces
 * the list or appends a page. A tap opens the question detail screen, or the audit screen for
 * questions with status 2 or 3 when the source page is 108. The adapter passes itself to the
 * question and bottom holders as the DataChangeListener, whose notifyView redraws every row.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.QuestionDetailClickListener;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.ui.question.QuestionAuditActivity;
import com.brireno.drfun.viewholder.FeedBottomViewHolder;
import com.brireno.drfun.viewholder.FeedContentViewHolder;
import com.brireno.drfun.viewholder.FeedHeadViewHolder;
import com.brireno.drfun.viewholder.FeedImageViewHolder;
import com.brireno.drfun.viewholder.FeedLevelUpViewHolder;
import com.brireno.drfun.viewholder.FeedLinkWebViewHolder;
import com.brireno.drfun.viewholder.FeedQuestionViewHolder;
import com.brireno.drfun.viewholder.FriendFeedCardViewHolder;
import com.brireno.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class FriendFeedAdapter extends RecyclerView.Adapter<FriendFeedCardViewHolder> implements DataChangeListener {
    protected Activity mActivity;
    protected List<NewFriendFeedInfo> mInfoList;
    private AuthorizedRequest mReq;
    protected  int mType;
    /**
     * Source page code, passed to the head and bottom holders and checked in gotoDetail, where 108
     * can select the audit screen.
     */
    protected int mFromPage;
    /**
     * One array shared by every content holder and handed over with each item's position.
     */
    private final SparseBooleanArray mCollapsedStatus;

    public static final int LIST_TYPE_INDEX = 8;

    public FriendFeedAdapter(Activity act,int type) {
         this.mActivity = act;
        this.mType=type;
        mInfoList = new ArrayList<>();
        mCollapsedStatus=new SparseBooleanArray();
    }


    private void onItemClicked(NewFriendFeedInfo info, View view) {
        gotoDetail(info, mFromPage);
    }

    /**
     * Status 2 or 3 with fromPage 108 opens QuestionAuditActivity using the question's own qidStr.
     * Every other case opens QuestionDetailActivity for result with request code 1122, using the
     * feed item's qid.
     */
    private void gotoDetail(NewFriendFeedInfo info, int fromPage) {
        if (info.getQuestionInfo() != null
                && (info.getQuestionInfo().status == 2 || info.getQuestionInfo().status == 3)
                && fromPage == 108) {
            AppLogger.info("drfun_", "question status is " + info.getQuestionInfo().status);
            Intent intent = new Intent(mActivity, QuestionAuditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("question_id", info.getQuestionInfo().qidStr);
            bundle.putSerializable("new_feed_info", info);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else {
            String qid = info.getQidStr();

            Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("question_id", qid);
                // Clears the playing flag before the item is serialized into the extras, which
                // also changes the item held in the list.
                info.setPlaying(false);
            bundle.putSerializable("new_feed_info", info);
            // When VideoViewManager.instance().get returns an object for this key, its current position travels in the
            // extras.
            if(VideoViewManager.instance().get("drfun_play_video")!=null){
                bundle.putLong("video_pause_position",VideoViewManager.instance().get("drfun_play_video").getCurrentPosition());
            }
            intent.putExtras(bundle);
            mActivity.startActivityForResult(intent, 1122);
        }
    }

    public void clearAdapter() {
        mInfoList.clear();
        notifyDataSetChanged();
    }

    public int getFromPage() {
        return mFromPage;
    }

    public List<NewFriendFeedInfo> getInfoList() {
        return mInfoList;
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    public AuthorizedRequest getReq() {
        return mReq;
    }

    public boolean isNonEmpty() {
        return !mInfoList.isEmpty();
    }

    @Override
    public void notifyView() {
        AppLogger.info("drfun_", "FriendFeedAdapter notifyView!");
        notifyDataSetChanged();
    }


    /**
     * A null list is ignored. A first page replaces everything with a full redraw. Later pages
     * append and announce only the inserted range, and offset shifts its start: 20 existing items,
     * 10 new and offset 1 notify 10 insertions from position 21.
     */
    public void refreshAdapter(List<NewFriendFeedInfo> list, boolean isFirstPage, int offset) {
        if (list == null) {
            return;
        }

        if (isFirstPage) {
            mInfoList.clear();
            mInfoList.addAll(list);
            notifyDataSetChanged();
        } else {
            int newPos = mInfoList.size() + offset;
            mInfoList.addAll(list);
            notifyItemRangeInserted(newPos, list.size());
        }

    }

    /**
     * Replaces the whole list, treating a null argument as empty, then redraws everything. It
     * returns early only when the backing list reference is null, which setInfoList can cause.
     */
    public void refreshAdapter(List<NewFriendFeedInfo> newsfeedInfoList) {
        if (mInfoList == null) {
            return;
        }
        mInfoList.clear();
        if (newsfeedInfoList != null) {
            mInfoList.addAll(newsfeedInfoList);
        }
        notifyDataSetChanged();
    }


    /**
     * List.remove throws for an out-of-range position. Only that row is animated out, so later
     * rows keep their bind-time positions until they are rebound.
     */
    public void removeItem(int position) {
        mInfoList.remove(position);
        notifyItemRemoved(position);
    }

    public void setFromPage(int fromPage) {
        this.mFromPage = fromPage;
    }

    /**
     * Swaps the backing list by reference and triggers no redraw.
     */
    public void setInfoList(List<NewFriendFeedInfo> list) {
        this.mInfoList = list;
    }

    public void setReq(AuthorizedRequest req) {
        this.mReq = req;
    }

    /**
     * The superclass forwards to the two-argument bind, so a payload bind still rebuilds the whole
     * card.
     */
    @Override
    public void onBindViewHolder(@NonNull FriendFeedCardViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public FriendFeedCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, and every row inflates feed_list_item_new.
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        View childView = inflater.inflate(R.layout.feed_list_item_new, parent, false);
        return new FriendFeedCardViewHolder(childView);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendFeedCardViewHolder viewHolder, int position) {

        NewFriendFeedInfo info = mInfoList.get(position);

        viewHolder.position=position;
        // A new listener is set on each bind and captures this item, so a recycled card opens the
        // item it now shows.
        viewHolder.itemView.setOnClickListener(view -> onItemClicked(info, view));


        // For reposts, question and post content missing on the outer item are copied from the
        // reposted item, changing the list item itself, so later binds and the detail screen see
        // them.
        if(info.getRePost()!=null){
            if(info.getRePost().getQuestionInfo()!=null && info.getQuestionInfo()==null){
                info.setQuestionInfo(info.getRePost().getQuestionInfo());
            }
            if(info.getRePost().getPostContentInfo()!=null && info.getPostContentInfo()==null){
                info.setPostContentInfo(info.getRePost().getPostContentInfo());
            }

            // Repost cards get a bottom padding and a card background. The else branch resets
            // both, because recycled views keep them.
            viewHolder.rePostItemPanelView .setPadding(
                    mActivity.getResources().getDimensionPixelSize(R.dimen.newsfeed_ct_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.newsfeed_ct_margin),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.newsfeed_ct_margin));
            viewHolder.rePostItemPanelView.setBackgroundResource(R.drawable.fragment_background_cards);


            // The question id takes priority over the post content id, and with neither the click
            // listener gets an empty id.
            String dest = "";
            if(info.getQuestionInfo()!=null){
                dest = info.getQuestionInfo().qidStr;
            }else    if(info.getPostContentInfo() != null){
                dest = info.getPostContentInfo().getQidStr();
            }


            viewHolder.rePostItemPanelView.setClickable(true);
            viewHolder.rePostItemPanelView.setOnClickListener(new QuestionDetailClickListener(mActivity, dest));
        }else{
            viewHolder.rePostItemPanelView .setPadding(
                    mActivity.getResources().getDimensionPixelSize(R.dimen.newsfeed_ct_margin), 0,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.newsfeed_ct_margin),
                    0);
            viewHolder.rePostItemPanelView.setBackgroundColor(0);

            viewHolder.rePostItemPanelView.setClickable(false);
        }

        boolean showBottomLayout = true;
        boolean showRelationLayout = true;

        // showType 1 clears showRelationLayout and 2 clears showBottomLayout; other values keep
        // both, and both flags go to the bottom holder.
        if (info.showType == 1) {
            showRelationLayout = false;
        } else if (info.showType == 2) {
            showBottomLayout = false;
        }



        // A null headHolder marks a fresh card, so all sub-holders are built together here. The
        // else branch relies on every one of them existing.
        if (viewHolder.headHolder == null) {
            viewHolder.headHolder = new FeedHeadViewHolder(mActivity, viewHolder.headView, info);
            viewHolder.headHolder.setFeedType(mFromPage);


            viewHolder.questionHolder = new FeedQuestionViewHolder(mActivity, viewHolder.questionView, position, info, this, true);
            viewHolder.bottomHolder = new FeedBottomViewHolder(mActivity, viewHolder.bottomView, position, info, this, showRelationLayout, showBottomLayout, true);

            viewHolder.bottomHolder.setSourceType(mFromPage);

            viewHolder.contentHolder = new FeedContentViewHolder(mActivity, viewHolder.rePostContentView, info, mCollapsedStatus, position, true);

            viewHolder.rePostContentHolder = new FeedContentViewHolder(mActivity, viewHolder.contentView, info, mCollapsedStatus, position, false);


            viewHolder.imageHolder = new FeedImageViewHolder(mActivity, viewHolder.photoView, info);


            viewHolder.linkWebHolder = new FeedLinkWebViewHolder(mActivity, viewHolder.linkView, info, mReq,true, false);

            viewHolder.levelUpHolder = new FeedLevelUpViewHolder(mActivity, viewHolder.levelUpView, info);
        } else {
            // A recycled card gives its existing holders the new item. setFeedType and
            // setSourceType run only at creation, so a later change to mFromPage does not reach
            // recycled cards.
            viewHolder.headHolder.updateData(info);

            viewHolder.questionHolder.updateData(info);
            viewHolder.bottomHolder.refresh(info, showRelationLayout, showBottomLayout);
            viewHolder.contentHolder.refresh(info, mCollapsedStatus, position);
            viewHolder.rePostContentHolder.refresh(info, mCollapsedStatus, position);
            viewHolder.imageHolder.updateData(info);
            viewHolder.linkWebHolder.updateData(info);
            viewHolder.levelUpHolder.updateData(info);
        }

    }

}
