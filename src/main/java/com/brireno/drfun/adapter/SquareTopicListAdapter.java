/*
 * Lists topic categories, each row showing a category's name, its topic count and a grid of its
 * topics, and reacts to taps on a topic or on the row's "more" view. getView reuses row views
 * through a ViewHolder kept in the view's tag. It keeps one TopicGridAdapter per grid in the
 * grid's tag and refills it on rebind. A topic tap either logs an analytics event and opens the
 * topic's detail, or, in selection mode, hands the topic back through resultIntent to a
 * StartAllCategoryActivity. updateCategories swaps the list and redraws.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.StartAllCategoryActivity;
import com.brireno.drfun.TopicCategorySearchActivity;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.ui.TopicFullGridView;
import com.brireno.log.Logger;

import java.util.Arrays;
import java.util.List;

public class SquareTopicListAdapter extends BaseAdapter {
    private Intent resultIntent;
    private final Context context;
    private List<TopicCategory> categories;
    private final Logger logger = Logger.getLogger(SquareTopicListAdapter.class);
    /**
     * Decides in onTopicItemClick whether a tapped topic is opened (true) or handed back as a
     * result (false).
     */
    private boolean isHobbyMode = true;

    public SquareTopicListAdapter(Context context, List<TopicCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    static class ViewHolder {
        @BindView(R.id.title_name)
        TextView mTitleNameTV;

        @BindView(R.id.topic_count_in_category)
        TextView mTopicCountTV;

        @BindView(R.id.grid)
        TopicFullGridView mGridView;

        @BindView(R.id.more)
        View more;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        // categories must be non-null; each category is one row.
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null for every row, so callers must read categories rather than asking
        // the adapter for items.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_topic_square_category_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The grid is hidden while its data is swapped, and shown again below once its adapter
        // holds this category's topics.
        holder.mGridView.setVisibility(View.GONE);
        TopicCategory topicCategory = categories.get(i);
        holder.mTitleNameTV.setText(topicCategory.name);
        holder.mTopicCountTV.setText(context.getString(R.string.string_discover_hobby_category_topic_count_text, topicCategory.count));
        // The grid's tag caches its adapter. The first bind of a row view creates it, and later
        // binds of that recycled view refill it with the new category's topics.
        if (holder.mGridView.getTag() == null) {
            TopicGridAdapter adapter = new TopicGridAdapter(context, Arrays.asList(topicCategory.topicArray));
            holder.mGridView.setAdapter(adapter);
            holder.mGridView.setTag(adapter);
        } else {
            TopicGridAdapter adapter = (TopicGridAdapter) holder.mGridView.getTag();
            adapter.setItems(Arrays.asList(topicCategory.topicArray));
        }
        holder.mGridView.setVisibility(View.VISIBLE);
        // Listeners are set on every bind so they capture the category now shown, replacing those
        // left from the view's previous category.
        holder.mGridView.setOnItemClickListener((adapterView, itemView, position, l) -> onTopicItemClick(topicCategory, adapterView, itemView, position, l));
        holder.more.setOnClickListener(v -> openCategorySearch(topicCategory, v));
        return view;
    }

    private void onTopicItemClick(TopicCategory topicCategory, AdapterView<?> adapterView, View view, int position, long l) {
        // The item comes from the grid's own adapter, so position indexes into this category's
        // topic array.
        Object data = adapterView.getAdapter().getItem(position);
        if (isHobbyMode) {
            Topic topic = (Topic) data;
            UmengHelper.onEventWithParams(((Activity) context), "DISCOVER_HOBBY_CLICK", "EVENT_ARGUMENTS", topicCategory.name, "hobby_name", topic.name);
            new TopicDetailClickListener(context, topic).onClick(view);
        } else {
            // Selection mode: hand the chosen topic back to the calling activity
            if (resultIntent != null) {
                Topic topic = (Topic) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("topic", topic);
                resultIntent.putExtras(bundle);
                // The result is set and the activity finished only when the context is a
                // StartAllCategoryActivity. Otherwise the topic is only stored in resultIntent.
                if (context instanceof StartAllCategoryActivity) {
                    ((StartAllCategoryActivity) context).setResult(Activity.RESULT_OK, resultIntent);
                    ((StartAllCategoryActivity) context).finish();
                }
            }
        }
    }

    private void openCategorySearch(TopicCategory topicCategory, View view) {
        Intent intent = new Intent(context, TopicCategorySearchActivity.class);
        // Only the category id is passed to the search screen, which starts from the adapter's
        // context.
        intent.putExtra("category_id", topicCategory.cid);
        context.startActivity(intent);
    }

    public void updateCategories(List<TopicCategory> categories) {
        this.categories = categories;
        // Keeps the caller's list object itself, so later changes to it appear on the next redraw.
        notifyDataSetChanged();
    }
}
