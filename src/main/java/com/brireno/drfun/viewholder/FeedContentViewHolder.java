/*
 * Shows a feed item's text body with its links made clickable, and hides the whole item view when
 * there is no text. Each constructor records its flags and then calls bindData. bindData picks the
 * text source (repost text, post content, or the item's own content), linkifies it, and routes
 * each tapped link to FeedItemClickListener through handleLinkClick. refresh rebinds the same
 * holder to a new item and position.
 */
package com.brireno.drfun.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.actions.FeedItemClickListener;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.ui.showalltextview.ShowAllTextView;
import com.brireno.drfun.viewholder.base.ItemBinder;
import com.brireno.ui.LinkUtils;

public class FeedContentViewHolder extends ItemBinder<NewFriendFeedInfo> {
    @BindView(R.id.content_tv)
    ShowAllTextView mContentTv;
    /**
     * Chooses plain setText over the ShowAllTextView's setMyText. It stays false when the
     * six-argument constructor is used.
     */
    private boolean useSetText;
    /**
     * When true, only the repost's text is shown, with no fallback to the item's own content.
     */
    private final boolean isRepost;

    public FeedContentViewHolder(Activity host, View itemView, NewFriendFeedInfo item, SparseBooleanArray likeMap, int position, boolean isRepost) {
        super(host, itemView, item, likeMap, position, false);
        // Must be set before bindData, which reads it.
        this.isRepost = isRepost;
        bindData(item);
    }

    public FeedContentViewHolder(Activity host, View itemView, NewFriendFeedInfo item, boolean isRepost, boolean useSetText) {
        super(host, itemView, item, null, 0, false);
        this.isRepost = isRepost;
        this.useSetText = useSetText;
        bindData(item);
    }


    /**
     * Opens the link through the same listener used for the feed item, passing null as the clicked
     * view.
     */
    private void handleLinkClick(NewFriendFeedInfo item, LinkUtils.LinkMatch link) {
        new FeedItemClickListener(activity, item, link).onClick(null);
    }

    @Override
    protected void onInitViews() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData(NewFriendFeedInfo item) {
        this.data = item;
        String content = "";
        // Example: a non-repost whose post content is empty but whose content field is "hi" falls
        // through to the last branch and shows "hi".
        if (isRepost) {
            if (item.getRePost() != null && !TextUtils.isEmpty(item.getRePost().content)) {
                content = item.getRePost().content;
            }
        } else if (item.getPostContentInfo() != null && !TextUtils.isEmpty(item.getPostContentInfo().getContent())) {
            content = item.getPostContentInfo().getContent();
        } else {
            content = item.content != null ? item.content : "";
        }

        if (!TextUtils.isEmpty(content)) {
            // Limits the collapsed text to three lines.
            mContentTv.setMaxShowLines(3);
            CharSequence contentText = LinkUtils.linkify(activity, content,
                    link -> handleLinkClick(item, link));
            if (useSetText) {
                mContentTv.setText(contentText);
            } else {
                mContentTv.setMyText(contentText);
            }
            // Without LinkMovementMethod the linkified spans would not receive taps.
            mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            itemView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty body takes no space in the list.
            itemView.setVisibility(View.GONE);
        }
    }

    public String getDisplayedContent() {
        return mContentTv.getText().toString();
    }

    /**
     * Only the position is updated here; the repost and setText flags chosen at construction are
     * kept.
     */
    public void refresh(NewFriendFeedInfo item, SparseBooleanArray likeMap, int position) {
        this.position = position;
        bindData(item);
    }
}
