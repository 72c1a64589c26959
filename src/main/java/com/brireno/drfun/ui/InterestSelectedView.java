/*
 * Shows one category title above a non-scrolling grid of topics that the user taps to select or
 * deselect. setData appends the category's topics and refreshes the grid. Each tap toggles the
 * topic in selectedTopics, reports the change to the hosting InterestSelectedActivity and redraws
 * all cells. The adapter draws each topic's resized icon, its name and a check mark when it is
 * selected. The context must be both an InterestSelectedActivity and a QuizUpBaseActivity.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.InterestSelectedActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.RecommendListInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.ui.views.NoScrollGridView;
import com.brireno.ui.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public class InterestSelectedView  extends LinearLayout{

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.grid)
    NoScrollGridView gridView;

    /**
     * Null until the first setData call; the adapter reports 0 items until then.
     */
    List<Topic> topics;

    TopicAdapter2 adapter;

    /**
     * Kept in tap order. contains and remove depend on how Topic defines equality.
     */
    List<Topic> selectedTopics;

    private final Context context;

    public InterestSelectedView(@NonNull Context context) {
        super(context);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.interest_selected_item, this);

        // This must follow the inflate, so the layout's title and grid views exist when the
        // binding assigns the fields.
        ButterKnife.bind(this);

        adapter = new TopicAdapter2();
        gridView.setAdapter(adapter);
        selectedTopics = new ArrayList<>();

        gridView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Tapping the same topic twice adds it and then removes it, calling onSelectionChanged with
     * true and then with false.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Topic topic = topics.get(position);
            if (selectedTopics.contains(topic)) {
                selectedTopics.remove(topic);
                ((InterestSelectedActivity)context).onSelectionChanged(false);
            }else {
                selectedTopics.add(topic);
                ((InterestSelectedActivity)context).onSelectionChanged(true);
            }
            // Redraws every cell, so the tapped cell picks up its new colour and check mark.
            adapter.notifyDataSetChanged();
        }
    };




    /**
     * Returns the live list itself, so later taps change what the caller holds.
     */
    public List<Topic> getSelectedTopics(){
        return selectedTopics;
    }


    /**
     * Appends to the existing topics rather than replacing them, so calling this twice with the
     * same data lists each topic twice. The title is only overwritten when the category name is
     * present.
     */
    public void setData(RecommendListInfo data) {
        if (topics==null)
            this.topics = new ArrayList<>();
        if (data.categoryName!=null){
            titleTv.setText(data.categoryName);
        }

        if (data.topicArray!=null){
            topics.addAll(Arrays.asList(data.topicArray));
        }
        adapter.notifyDataSetChanged();
    }


    class TopicAdapter2 extends BaseAdapter {


        @Override
        public int getCount() {
            if (topics == null) {
                return 0;
            }
            return topics.size();
        }

        @Override
        public Object getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled cell reuses the views cached in its ViewHolder instead of looking them up
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.interest_selected_gridview_item, null);
                holder = new ViewHolder();
                holder.root = (RelativeLayout) convertView.findViewById(R.id.item_root);
                holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.avatarView);
                holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.tipIcon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Topic topic = topics.get(position);

            holder.root.setBackgroundResource(R.drawable.bg_grid_item);
            // Clips the cell's contents to the outline of its background.
            holder.root.setClipToOutline(true);
            // Asks BitmapUtils for a URL to a resized copy of the icon, with a width parameter of
            // 120.
            String url =  BitmapUtils.buildResizeUrl(topic.iconUrl, "x-oss-process=image/resize,w_", 120);
            ((QuizUpBaseActivity<?>) InterestSelectedView.this.context).loadImage(holder.avatarView, url);

            holder.nameText.setText(topic.name);
            // Selected topics get white text and a visible check mark; others get a muted purple
            // and no mark.
            if (selectedTopics.contains(topic)){
                holder.nameText.setTextColor(Color.WHITE);
                holder.checkIcon.setVisibility(View.VISIBLE);
            }else {
                holder.nameText.setTextColor(Color.parseColor("#C2AFED"));
                holder.checkIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            RelativeLayout root;
            RoundedImageView avatarView;
            TextView nameText;
            ImageView checkIcon;
        }
    }

}
