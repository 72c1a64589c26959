/*
 * Holds the sections of one friend-feed card: the section views bound by ButterKnife, and public
 * slots for the per-section holders that other code fills in. The constructor binds the views and
 * tags the item view with this holder.
 */
package com.brireno.drfun.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R2;

public class FriendFeedCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.view_feed_bottom)
    public View bottomView;

    // 原贴正文
    @BindView(R2.id.view_feed_repost_content)
    public View rePostContentView;

    @BindView(R2.id.view_feed_content)
    public View contentView;

    @BindView(R2.id.view_feed_head)
    public View headView;

    @BindView(R2.id.view_feed_link)
    public View linkView;

    @BindView(R2.id.view_feed_level_up)
    public View levelUpView;

    @BindView(R2.id.view_feed_photo)
    public View photoView;

    // 卡片
    @BindView(R2.id.view_feed_question_view)
    public View questionView;

    @BindView(R2.id.view_feed_repost_item_layout)
    public View rePostItemPanelView;

    // 头部
    public FeedHeadViewHolder headHolder;

    // 原贴正文
    public FeedContentViewHolder rePostContentHolder;

    // 正文
    public FeedContentViewHolder contentHolder;

    public FeedImageViewHolder imageHolder;

    // 升级卡
    public FeedLevelUpViewHolder levelUpHolder;

    // 卡片
    public FeedQuestionViewHolder questionHolder;

    // 外链
    public FeedLinkWebViewHolder linkWebHolder;

    // 最底部说说
    public FeedBottomViewHolder bottomHolder;

    /**
     * Public and never set here; whoever binds the card assigns it.
     */
    public int position;

    public FriendFeedCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Lets code that has only the item view get back to this holder through getTag().
        itemView.setTag(this);
    }
}
