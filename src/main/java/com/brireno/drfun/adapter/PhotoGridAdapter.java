/*
 * Grid adapter that shows one square thumbnail per Photo, marks GIFs with a badge, and opens a
 * click handler for the tapped cell. Cells are recycled through a PhotoViewHolder kept in the view
 * tag. Each bind loads a resized image at width 160, preferring smallPic over name. It also
 * attaches a listener that holds a snapshot of the current photo list plus the cell's position.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brireno.drfun.R;

import com.brireno.drfun.actions.PhotoClickListener;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.ui.SquareImageView;
import com.brireno.drfun.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	
	private List<Photo> photos;
	
	private final Context context;

    /**
     * A null list becomes an empty one, so getCount works at once. context must be an Activity,
     * because getView casts it to reach the layout inflater.
     */
    public PhotoGridAdapter(List<Photo> slistPhoto, Context context, int maxPics) {
    	photos = slistPhoto == null ? new ArrayList<Photo>() : slistPhoto;
    	this.context = context;
	}
    
    /**
     * Returns a new list holding the same Photo objects, or an empty list. This way each click
     * listener keeps the list as it was at bind time, even if this adapter's list is later
     * altered.
     */
    private ArrayList<Photo> copyPhotos() {
    	if (photos != null && photos.size() > 0) {
    		ArrayList<Photo> result = new ArrayList<Photo>();
    		for (Photo photo : photos) {
    			result.add(photo);
    		}
    		return result;
    	}
    	return new ArrayList<Photo>(); 
    }
    
    /**
     * Replaces the reference and redraws the grid; the given list is kept as passed.
     */
    public void setPhotos(List<Photo> photos) {
    	this.photos = photos;
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
    	
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    static class PhotoViewHolder {
    	RelativeLayout container;
    	SquareImageView image;
    	ImageView gifBadge;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	PhotoViewHolder holder;
    	
    	// A recycled view without a holder tag is treated like a fresh one and inflated again.
    	if (convertView == null || convertView.getTag() == null) {
    		holder = new PhotoViewHolder();
    		
    		convertView = ((Activity) context).getLayoutInflater().inflate(
    				R.layout.grid_single_image, null);
    		holder.container = (RelativeLayout) convertView.findViewById(R.id.grid_image_item);
    		holder.gifBadge = (ImageView) convertView.findViewById(R.id.gif_icon);
    		holder.image = (SquareImageView) convertView.findViewById(R.id.image);
    		convertView.setTag(holder);
    	} else {
    		holder = (PhotoViewHolder) convertView.getTag();
    	}
    	
    	holder.container.setClipToOutline(true);
    	// The thumbnail comes from smallPic when it is non-empty, otherwise from name. Both paths
    	// pass the same resize query fragment and width 160 to BitmapUtils.buildResizeUrl.
    	if(TextUtils.isEmpty(photos.get(position).smallPic)) {
    		QuizUpApplication.getInstance().loadImage(holder.image, 
            		BitmapUtils.buildResizeUrl(photos.get(position).name, 
            				"x-oss-process=image/resize,w_", 
            				160));
    	} else {
    		QuizUpApplication.getInstance().loadImage(holder.image, 
            		BitmapUtils.buildResizeUrl(photos.get(position).smallPic, 
            				"x-oss-process=image/resize,w_", 
            				160));
    	}
    	
    	// The badge test looks only at name, ignoring case: "a.GIF" shows the badge and "a.jpg"
    	// hides it. The explicit GONE matters because recycled cells may still show an old badge.
    	if (photos.get(position).name.toLowerCase().endsWith(".gif")) {
    		holder.gifBadge.setVisibility(View.VISIBLE);
    	} else {
    		holder.gifBadge.setVisibility(View.GONE);
    	}
    	
    	convertView.setOnClickListener(new PhotoClickListener(context, copyPhotos(), position));
    	
        return convertView;
    }
}
