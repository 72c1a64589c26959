/*
 * Feeds a grid with up to nine square photo tiles, plus a trailing add tile while there are fewer
 * than nine photos. The side of each tile is derived from the screen width, which is read once in
 * the constructor. Tiles reuse their inflated view through a tagged ViewHolder and load the photo
 * at a path only when the path changes. Add and close taps are reported to the
 * OnPhotoActionListener set by setListener, and with showControls false the add tile and close
 * buttons are hidden.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.utils.BitmapUtils;

import java.util.List;

public class ContentMultiPhotoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int screenWidth;
    private final Activity activity;
    private OnPhotoActionListener listener;
    private List<String> photoPaths;
    private Unbinder unbinder;
    /**
     * When false, getView hides the add tile's image and every close button, so the photos can
     * only be viewed.
     */
    private boolean showControls = true;

    public interface OnPhotoActionListener {
        public void onCloseClick(String path);

        public void onAddClick();
    }

    public ContentMultiPhotoAdapter(Activity activity, List<String> photos, boolean showControls) {
        this.activity = activity;
        this.photoPaths = photos;
        this.showControls = showControls;
        this.screenWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        this.inflater = LayoutInflater.from(activity);
    }

    public void setPhotos(List<String> paths) {
        photoPaths = paths;
        notifyDataSetChanged();
    }

    public void setListener(OnPhotoActionListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        // An empty or null list yields no tiles at all, not even the add tile. Example: 3 photos
        // give 4 items with the last one as the add tile, while 9 or 12 photos give 9 items and no
        // add tile.
        if (photoPaths != null && photoPaths.size() > 0) {
            if (photoPaths.size() < 9) {
                return photoPaths.size() + 1;
            } else {
                return 9;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (position < 8) {
            photoPaths.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.multi_photo_item_layout, null);
            int width = screenWidth;
            // Example: a 1080 px screen and a 10 px dimen give a space of 30, so each tile is
            // 1080/3 - 30 = 330 px square.
            int space = activity.getResources().getDimensionPixelSize(R.dimen.content_multi_photo_adapter_space) * 3;
            convertView.setLayoutParams(new AbsListView.LayoutParams(width / 3 - space, width / 3 - space));

            holder = new ViewHolder();
            unbinder = ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last position is the add tile only below nine photos; at nine or more, every
        // position shows a photo.
        if (photoPaths.size() < 9 && position == getCount() - 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setImageResource(R.drawable.icon_content_page_add_photo);
            holder.imageView.setBackgroundResource(R.drawable.bg_send_post_add_photo);
            // Clearing the tag makes the path check below reload the image if this recycled view
            // later shows a photo.
            holder.imageView.setTag(null);
            holder.imageView.setRotation(0);
            holder.closeIV.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });

            if (!showControls) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Drops the add-tile click handler that a recycled view may still carry.
            holder.imageView.setOnClickListener(null);
            int size = activity.getResources().getDimensionPixelSize(R.dimen.content_multi_photo_adapter_size);
            final String photoPath = photoPaths.get(position);
            // Skips the load when this view already shows the same path, so rebinding the same row
            // does not load the image again.
            if (!photoPath.equals(holder.imageView.getTag())) {
                QuizUpApplication.getInstance().loadImage(holder.imageView, photoPath);
                holder.imageView.setTag(photoPath);
            }

            // The rotation comes from the photo's EXIF data and is applied to the view rather than
            // to the bitmap.
            holder.imageView.setRotation(BitmapUtils.getExifRotation(photoPath));
            holder.closeIV.setImageResource(R.drawable.icon_send_post_photo_delete);
            holder.closeIV.setVisibility(View.VISIBLE);
            holder.closeIV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCloseClick(photoPath);
                    }
                }
            });

            if (!showControls) {
                holder.closeIV.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.imageView)
        SimpleDraweeView imageView;

        @BindView(R.id.close_iv)
        ImageView closeIV;
    }
}
