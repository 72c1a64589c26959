/*
 * Binds one topic category row with a name, an icon and a badge. A tap on the row replaces the
 * activity's content with a TopicListFragment for that category. Icons load through the owning
 * adapter.
 */
package com.brireno.drfun.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.fragment.TopicListFragment;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;

public class TopicCategoryItemViewHolder extends QuizUpBaseViewHolder<TopicCategory> {

    private final Logger logger = Logger.getLogger(TopicCategoryItemViewHolder.class);

    private TextView nameView;
    private QuizUpImageView iconView;
    private ImageView typeBadgeView;

    public TopicCategoryItemViewHolder(HolderListAdapter<TopicCategory, ? extends QuizUpBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected void initViews(View item) {
        nameView = (TextView) item.findViewById(R.id.topic_category_name);
        iconView = (QuizUpImageView) item.findViewById(R.id.topic_category_icon);
        typeBadgeView = (ImageView) item.findViewById(R.id.topic_category_badge);
        // The whole row, not a child view, receives taps, and this holder's onClick handles them.
        item.setOnClickListener(this);
    }

    @Override
    protected void bindData(int position, TopicCategory info) {
        nameView.setText(info.name);
        adapter.loadImageDirect(iconView, info.iconUrl);

        // The badge shows only for type 1. GONE removes it from the layout for every other type.
        if (info.type == 1) {
            typeBadgeView.setVisibility(View.VISIBLE);
        } else {
            typeBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        // The category reaches the fragment under the "Topic_category" key, taken from the
        // holder's data field at tap time.
        args.putSerializable("Topic_category", data);
        fragment.setArguments(args);
        ContentFragmentHelper.setContentFragment(getActivity(), fragment);
    }
}
