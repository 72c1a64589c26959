/*
 * Feeds a list of Topic objects to an AdapterView and shows at most eight of them, each as a name,
 * a description and an icon. getView inflates the layout only for views that are not being
 * recycled, and keeps a ViewHolder in the view's tag. setItems swaps the list and asks the view to
 * redraw. The context must be a QuizUpBaseActivity, because icons load through it.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.Topic;
import com.brireno.ui.views.RoundedImageView;

import java.util.List;

public class TopicGridAdapter extends BaseAdapter {

    private Context         context;
    private List<Topic>     items;
    /**
     * This is the default cell layout; the three-argument constructor replaces it, and the
     * replacement must still contain the three ids the ViewHolder binds.
     */
    private int             layoutRes            = R.layout.topic_grid_view_item;

    public TopicGridAdapter(Context context, List<Topic> items) {
        this.context = context;
        this.items = items;
    }
    
    public TopicGridAdapter(Context context, List<Topic> items,int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public Topic getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<Topic> topics) {
        this.items = topics;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the count: 12 topics give 8, 3 topics give 3, and a null or empty list gives 0.
        return (items!=null&&items.size()>0)?Math.min(items.size(), 8):0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView==null){
            // The layout is inflated without a parent, so the root layout params in the layout
            // file are not applied from the grid.
            convertView = LayoutInflater.from(context).inflate(layoutRes,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        Topic topic = getItem(position);
        holder.nameTV.setText(topic.name);
        // A missing description shows as empty text, so a recycled cell does not keep the previous
        // topic's text.
        holder.desTV.setText(topic.des==null?"":topic.des);
        ((QuizUpBaseActivity)context).loadImage(holder.topicIcon, topic.iconUrl);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.topic_grid_name)
        public TextView nameTV;
        @BindView(R.id.topic_grid_des)
        public TextView desTV;
        @BindView(R.id.topic_grid_icon)
        public RoundedImageView topicIcon;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
