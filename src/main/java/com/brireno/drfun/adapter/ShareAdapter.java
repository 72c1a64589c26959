/*
 * Lists share targets. Each ShareDataModel supplies a label, a background image resource and its
 * own click listener. The list is fixed at construction: a null list becomes an empty one, and
 * null entries get blank rows.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.data.ShareDataModel;
import com.brireno.drfun.R;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private final List<ShareDataModel> shareDataModels;

    private final Context context;
    public ShareAdapter(Context context,List<ShareDataModel> shareDataModels){
        // The given list is kept, not copied, so changes made to it later appear after the next
        // redraw.
        this.shareDataModels = shareDataModels == null ? new ArrayList<>() : shareDataModels;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShareDataModel shareDataModel = shareDataModels.get(position);
        if(shareDataModel != null){
            holder.nameTV.setText(shareDataModel.name);
            holder.image.setBackgroundResource(shareDataModel.resId);
            // The model's listener goes on the grid_item_view child, through the holder's own
            // itemView field rather than the inherited row view.
            holder.itemView.setOnClickListener(shareDataModel.mOnClickListener);
        }else{
            holder.nameTV.setText("");
            // Null entries clear the text and image but keep any listener set by an earlier bind.
            holder.image.setBackgroundResource(0);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.feed_share_list_item_layout,parent,false));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(6098)
        View itemView;

        @BindView(6102)
        TextView nameTV;

        @BindView(6215)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes the holder reachable from the row view through getTag.
            itemView.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        return shareDataModels.size();
    }
}
