/*
 * Opens the full-screen image pager at a given position, wrapping each Photo in a Photo4Parcelable
 * so the list can travel as a parcelable list extra.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.ImageViewPagerActivity;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.Photo4Parcelable;

import java.util.ArrayList;

public class PhotoClickListener implements View.OnClickListener {

    private ArrayList<Photo> photos;
    private int index;
    private Context context;

    public PhotoClickListener(Context context, ArrayList<Photo> photos, int index) {
        this.photos = photos;
        this.index = index;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        ArrayList<Photo4Parcelable> photo4Parcelables = new ArrayList<Photo4Parcelable>();
        // A null or empty list still opens the pager with an empty list. The index is passed on
        // without being checked against the list size.
        if (photos != null && photos.size() > 0){
            for(Photo p:photos){
                Photo4Parcelable photo4Parcelable = new Photo4Parcelable(p);
                photo4Parcelables.add(photo4Parcelable);
            }
        }

        intent.putParcelableArrayListExtra("key_image_list", photo4Parcelables);
        intent.putExtra("key_cur_index", index);
        context.startActivity(intent);
    }
}
