/*
 * Feeds a list of image folders to an AdapterView, one row per folder with a cover picture and a
 * label. setFloders swaps the list and asks the view to redraw. getView reuses rows through a
 * holder kept in the row's tag, shows a placeholder, then loads the folder's first image and turns
 * it by its EXIF angle.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.drfun.data.ImageFloder;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;

import java.util.List;

public class MultiFloderAdapter extends BaseAdapter{
    private List<ImageFloder> floders;
    private LayoutInflater inflater;
    private Unbinder unbinder;

    public MultiFloderAdapter(Activity activity){
        inflater = LayoutInflater.from(activity);
    }

    public void setFloders(List<ImageFloder> floders){
        this.floders = floders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before any list is set the view shows zero rows instead of failing.
        if(floders != null)
            return floders.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return floders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.multi_floder_item_layout,null);
            holder = new ViewHolder();
            // Each newly inflated row's binder overwrites this field, so it only ever holds the
            // binder of the last row created.
            unbinder = ButterKnife.bind(holder,convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        ImageFloder floder = floders.get(position);

        // The placeholder goes in first so a reused row does not keep showing the previous
        // folder's picture while the new one loads.
        holder.fristImgIV.setImageResource(R.drawable.icon_multi_photo_page_pic_default);
        FrescoImageLoader.loadLocalImage(floder.getFirstImagePath(),holder.fristImgIV);
        holder.fristImgIV.setRotation(BitmapUtils.getExifRotation(floder.getFirstImagePath()));

        // The folder flagged as holding all images gets a fixed label in place of its own name.
        if(floder.isAll()){
            holder.nameTV.setText("相机胶卷");
        }else
            holder.nameTV.setText(floder.getName());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.first_image_view)
        SimpleDraweeView fristImgIV;

        @BindView(R.id.name_view)
        TextView nameTV;
    }
}
