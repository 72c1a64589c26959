/*
 * Feeds a photo grid of square cells, each a third of the screen wide, with an optional camera
 * cell in front. Entries are names or paths, and when a folder path is set each one is joined to
 * it before loading. Tapping a photo opens the crop screen or a viewer. Tapping its marker reports
 * the toggle to the listener and redraws, so markers follow the selected set held by ImageManager.
 * The crop type, max size and listener are read at click time, so they must be set before those
 * taps.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.CropPhotoActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.PhotoClickListener;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.imagecache.ImageManager;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FrescoImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiPhotoAdapter extends BaseAdapter{
    private final int screenWidth;
    private final LayoutInflater inflater;
    private PhotoActionListener listener;
    private final Activity activity;
    private List<String> photos;
    private boolean showCamera = false;//显示照相机
    private boolean cropEnabled = false;//允许裁剪
    private String folderPath;
    private int cropType;
    private int maxWidth;
    private int maxHeight;

    public MultiPhotoAdapter(Activity activity,boolean showCamera,boolean cropEnabled){
        this.activity = activity;
        this.showCamera = showCamera;
        this.cropEnabled = cropEnabled;
        // The width is read once here, so cells keep this size for the adapter's whole life.
        screenWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        int count = photos != null ? photos.size() : 0;
        // The camera cell adds one position: 5 photos with the camera shown give 6 cells.
        return showCamera ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the camera cell and has no item. Later positions shift back by one, so
        // position 3 maps to photo index 2.
        if(showCamera)
            if(position != 0)
                return photos.get(position - 1);
            else
                return null;
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.multi_photo_item_layout, null);
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.content_multi_photo_adapter_space);
            // Cells are square: a 1080 px wide screen with a padding of 12 gives 360 - 12 = 348 px
            // per side.
            convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 3 - padding,screenWidth / 3 - padding));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(position == 0 && showCamera){
            holder.imageView.setImageResource(R.drawable.icon_multi_photo_page_pic_camera);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A reused view may have been a photo cell, so the marker is hidden and the click
            // handler replaced here.
            holder.selectedView.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(view -> onCameraClick(view));
        }else{
            holder.selectedView.setVisibility(View.VISIBLE);
            holder.imageView.setActualImageResource(R.drawable.icon_multi_photo_page_pic_default);
            String photo = (String) getItem(position);
            // An empty or null folder path means each entry is already a full path.
            if(!TextUtils.isEmpty(folderPath))
                photo = new File(folderPath,photo).getAbsolutePath();
            // The image is decoded at half the cell dimension on each side to keep memory use
            // down.
            int size = activity.getResources().getDimensionPixelSize(R.dimen.multi_photo_adapter_size) / 2;
            FrescoImageLoader.loadFileImageResized(photo,holder.imageView,size,size,false);
            // The marker is matched on the joined path, so the selected set must hold paths built
            // the same way.
            holder.selectedView.setSelected(ImageManager.getInstance().getSelectedImages().contains(photo));

            // This final copy lets both click lambdas capture the joined path.
            String path = photo;
            holder.imageView.setOnClickListener(view -> onPhotoClick(path,view));
            holder.selectedView.setOnClickListener(view -> onSelectClick(path,view));
        }
        return convertView;
    }

    private void onCameraClick(View view){
        if(listener != null)
            listener.onCameraClick();
    }

    private void onPhotoClick(String photoPath,View view){
        if(cropEnabled){
            File file = null;
            try {
                // If the path is null the File constructor throws, file stays null and the tap
                // does nothing.
                file = new File(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file != null) {
                Uri uri = Uri.fromFile(file);
                // 152 is the request code the activity gets back with the crop result.
                startCrop(uri,152);
            }
        }else{
            ArrayList<Photo> photos = new ArrayList<>();
            Photo photo = new Photo();
            photo.photoLocal = true;
            photo.name = photoPath;
            photos.add(photo);
            // Opens the viewer on a one-item list holding this local photo, starting at index 0,
            // with a null view.
            new PhotoClickListener(activity,photos,0).onClick(null);
        }
    }

    private void onSelectClick(String photo,View view){
        if(listener != null)
            listener.onPhotoToggled(photo);
        // Redraws so every cell's marker reflects whatever the listener changed in the selection.
        notifyDataSetChanged();
    }

    public void startCrop(Uri source,int flag){
        File picFile = FileUtils.getCropPicFile(activity);
        Uri picUri = Uri.fromFile(picFile);
        Intent intent = new Intent(activity, CropPhotoActivity.class);
        intent.setData(source);
        // crop types 2 and 3 use a square ratio, all others 16:9
        if(cropType == 2
                || cropType == 3) {
            intent.putExtra("wratio", 1.0f);
            intent.putExtra("hratio", 1.0f);
            // A max width of zero sends no size limit; the max height is only sent together with a
            // width.
            if(maxWidth != 0) {
                intent.putExtra("maxwidth", maxWidth);
                intent.putExtra("maxheight", maxHeight);
            }
        }else{
            intent.putExtra("wratio", 16.0f);
            intent.putExtra("hratio", 9.0f);
        }

        intent.putExtra("type", cropType);
        intent.putExtra("out", picUri);
        // The crop screen is told to write its result to picUri, and the result comes back to the
        // activity under flag.
        activity.startActivityForResult(intent, flag);
    }

    public void setPhotos(List<String> photos,String folderPath){
        this.photos = photos;
        this.folderPath = folderPath;
        notifyDataSetChanged();
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth){
        this.maxWidth = maxWidth;
    }

    class ViewHolder {
        @BindView(R.id.photo_view)
        SimpleDraweeView imageView;

        @BindView(R.id.selected_view)
        ImageView selectedView;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public interface PhotoActionListener {
        void onPhotoToggled(String path);

        void onCameraClick();
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }
}
