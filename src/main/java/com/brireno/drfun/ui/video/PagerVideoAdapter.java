/*
 * Supplies one page per feed item, each holding a video container and a VideoDetailController, and
 * loads or releases a thumbnail as pages bind and detach. The list given to the constructor is
 * stored as is, so getFeedList, appendFeeds and the activity all work on that same list.
 */
package com.brireno.drfun.ui.video;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.ui.video.preload.VideoThumbnailManager;

import java.util.ArrayList;
import java.util.List;

public class PagerVideoAdapter extends RecyclerView.Adapter<PagerVideoAdapter.PagerVideoHolder> {
    private List<NewFriendFeedInfo> feedList = new ArrayList<>();

    public PagerVideoAdapter(List<NewFriendFeedInfo> list) {
        this.feedList = list;
    }

    public List<NewFriendFeedInfo> getFeedList() {
        return feedList;
    }

    /**
     * Records the bound index in the holder for onViewDetachedFromWindow. The item's link is read
     * without a null check; only its video is checked.
     */
    @Override public void onBindViewHolder(@NonNull PagerVideoHolder holder, int position) {
        NewFriendFeedInfo feed = feedList.get(position);
        holder.mItemVideoController.setInfo(feed);
        holder.position = position;
        if (feed.getPostContentInfo().getLink().getVideo() != null
                && !TextUtils.isEmpty(
                feed.getPostContentInfo().getLink().getVideo().videoUrl)) {
            VideoThumbnailManager.getInstance(holder.itemView.getContext()).load(
                    feed.getPostContentInfo().getLink().getVideo().videoUrl);
        }
    }

    @NonNull @Override public PagerVideoHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        return new PagerVideoHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pager_video_item, parent, false));
    }

    /**
     * Releases the thumbnail of the item at the holder's last bound index, using the same link
     * condition as onBindViewHolder.
     */
    @Override public void onViewDetachedFromWindow(@NonNull PagerVideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (feedList.get(holder.position).getPostContentInfo().getLink().getVideo() != null
                && !TextUtils.isEmpty(
                feedList.get(holder.position).getPostContentInfo().getLink().getVideo().videoUrl)) {
            VideoThumbnailManager.getInstance(holder.itemView.getContext()).release(
                    feedList.get(
                            holder.position).getPostContentInfo().getLink().getVideo().videoUrl);
        }
    }

    /**
     * With 5 items and 3 appended, the inserted range starts at 5 with a count of 3.
     */
    public void appendFeeds(List<NewFriendFeedInfo> list) {
        feedList.addAll(list);
        notifyItemRangeInserted(feedList.size() - list.size(), list.size());
    }

    @Override public int getItemCount() {
        return feedList.size();
    }

    public class PagerVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video_container)
        FrameLayout mItemVideoContainer;
        @BindView(R.id.item_video_controller)
        VideoDetailController mItemVideoController;

        private int position;

        /**
         * The holder stores itself as the item view's tag, which is how playVideoAt gets it back
         * from a child view.
         */
        public PagerVideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }
}
