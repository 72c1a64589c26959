/*
 * Shows up to nine chosen pictures in a RecyclerView, plus a trailing add cell while fewer than
 * nine are chosen. Each picture cell loads its image, turns it by its EXIF angle and offers a
 * delete button. Taps on add and delete are passed to the item listener. When not editable, the
 * add cell and the delete buttons are hidden, so the list is view-only.
 */
package com.brireno.drfun.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.utils.BitmapUtils;

import java.util.List;

public class MultiPicAdapter extends RecyclerView.Adapter<MultiPicAdapter.PicViewHolder> {

    private ContentMultiPhotoAdapter.OnPhotoActionListener itemListener;
    private List<String> paths;
    private final LayoutInflater inflater;
    private final Activity activity;
    private boolean editable = true;

    public MultiPicAdapter(final Activity activity, final List<String> selectedImages,boolean editable) {
        this.activity = activity;
        this.paths = selectedImages;
        this.editable = editable;
        int screenWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View modelView = inflater.inflate(R.layout.multi_pic_item, parent, false);
        return new PicViewHolder(modelView);
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, final int position) {

        // The last position is the add cell only below nine paths: with 4 paths there are 5
        // positions, and position 4 is the add cell.
        if (paths.size() < 9 && position == getItemCount() - 1) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A recycled picture cell may carry a rotation and a path tag. Both are reset, and
            // clearing the tag makes a later picture bind always reload.
            holder.image.setRotation(0);
            holder.image.setImageResource(R.drawable.icon_content_page_add_photo);
            holder.image.setTag(null);
            holder.image.setBackgroundResource(R.drawable.bg_send_post_add_photo);
            holder.deleteView.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onAddClick();
                    }
                }
            });
            if (!editable) {
                // Hiding the add cell leaves the holder invisible, which the picture branch undoes
                // when it is reused.
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Drops any add-cell click handler this recycled holder still carries.
            holder.image.setOnClickListener(null);
            holder.image.setVisibility(View.VISIBLE);
            final String path = paths.get(position);
            // The tag holds the path last loaded into this view, so rebinding the same path skips
            // the reload.
            if (!path.equals(holder.image.getTag())) {
                QuizUpApplication.getInstance().loadImage(holder.image, path);
                holder.image.setTag(path);
            }
            holder.image.setRotation(BitmapUtils.getExifRotation(path));
            holder.deleteView.setImageResource(R.drawable.icon_send_post_photo_delete);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onCloseClick(path);
                    }
                }
            });
            if (!editable) {
                holder.deleteView.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPaths(List<String> paths) {
        this.paths = paths;
        this.notifyDataSetChanged();
    }

    public void setItemListener(ContentMultiPhotoAdapter.OnPhotoActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        if (paths != null) {
            // Nine or more paths cap the count at nine with no add cell, so any paths past the
            // ninth are never shown; a null list gives zero.
            if (paths.size() < 9) {
                return paths.size() + 1;
            } else {
                return 9;
            }
        }
        return 0;
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        ImageView deleteView;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_view);
            deleteView = itemView.findViewById(R.id.selected_view);
        }
    }
}
