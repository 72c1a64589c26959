/*
 * Lays out a feed post's pictures. A post with no pictures hides the whole item, and so does a
 * single picture with an empty name. One picture is sized from its own width and height against a
 * unit of one third of the screen width, then shown either as a GIF or as a resized still; two or
 * more pictures go into a grid. bindData is the only entry point, and it needs onInitViews to have
 * bound the views first. The grid adapter is kept in a field and reused by later binds, which only
 * swap its photo list.
 */
package com.brireno.drfun.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.PhotoGridAdapter;
import com.brireno.drfun.actions.PhotoClickListener;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.viewholder.base.ItemBinder;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import pl.droidsonroids.gif.GifImageView;

/**
 * 帖子里的图片内容
 */
public class FeedImageViewHolder extends ItemBinder<NewFriendFeedInfo> {

    @BindView(R.id.image)
    public RoundedImageView image;
    @BindView(R.id.fl_single_img)
    public View singleImageLayout;
    @BindView(R.id.view_gif)
    public View gifIcon;
    @BindView(R.id.grid_image)
    public GridView gridImage;
    @BindView(R.id.gif_img)
    GifImageView gifImageView;

    /**
     * Created on the first multi-photo bind; later binds only call setPhotos on it, so the width
     * passed at creation stays in use.
     */
    private PhotoGridAdapter imageAdapter;

    public FeedImageViewHolder(Activity activity, View view, NewFriendFeedInfo data) {
        super(activity, view, data);
    }

    @Override
    protected void onInitViews() {
        // ButterKnife.bind fills the @BindView fields through FeedImageViewHolder_ViewBinding;
        // bindData reads those fields, so this must run before any bind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData(NewFriendFeedInfo data) {
        this.data = data;
        // Hides the item when there is nothing to show; a later bind with pictures makes it
        // visible again below.
        if (data.getPostContentInfo() == null
                || data.getPostContentInfo().getPictures() == null
                || data.getPostContentInfo().getPictures().length <= 0) {
            itemView.setVisibility(View.GONE);
            return;
        }
        List<Photo> photos = Arrays.asList(data.getPostContentInfo().getPictures());
        // The base unit for both layouts: on a 1080 px wide screen it is 360.
        int paddingScreenWidth = DeviceHelper.getScreenWidth(activity) / 3;
        // A previous bind may have set the item GONE, so it is made visible again before laying
        // out.
        if (itemView.getVisibility() != View.VISIBLE) {
            itemView.setVisibility(View.VISIBLE);
        }

        int size = photos.size();
        if (size == 1) {
            if (TextUtils.isEmpty(photos.get(0).name)) {
                itemView.setVisibility(View.GONE);
                return;
            }
            image.setVisibility(View.VISIBLE);
            gridImage.setVisibility(View.GONE);
            singleImageLayout.setVisibility(View.VISIBLE);
            singleImageLayout.setClipToOutline(true);
            // The GIF icon background is reset on every bind so the long-picture background set
            // below does not carry over to the next post.
            gifIcon.setBackgroundResource(R.drawable.icon_gif);
            if (photos.get(0).name.toLowerCase().endsWith(".gif")) {
                gifIcon.setVisibility(View.VISIBLE);
            } else {
                gifIcon.setVisibility(View.GONE);
            }

            int outImageWidth;
            int outImageHeight;
            int imgWidth = photos.get(0).width;
            int imgHeight = photos.get(0).height;
            // Portrait pictures get a height of two units. With a 360 unit, a 600x900 picture gets
            // height 720 and width 720*600/900 = 480. A picture more than 2.5 times taller than
            // wide, such as 400x1200, gets a fixed width of 540 and, unless it is a GIF, the
            // long-picture icon.
            if (imgHeight > imgWidth) {//竖板
                outImageHeight = paddingScreenWidth * 2;
                if (imgHeight > imgWidth * 2.5) {//长竖
                    outImageWidth = (int) (paddingScreenWidth * 1.5);
                    if (!photos.get(0).name.toLowerCase().endsWith(".gif")) {
                        gifIcon.setVisibility(View.VISIBLE);
                        gifIcon.setBackgroundResource(R.drawable.icon_longpic);
                    }
                } else {
                    outImageWidth = (int) ((outImageHeight * (float) imgWidth / imgHeight));
                }
            } else {//横板
                // Landscape and square pictures span the screen less 50 dp and keep their aspect
                // ratio. At 1080 px wide, with 50 dp being 150 px, a 1200x800 picture gets
                // 930x620. A 0x0 picture gets a height of 0.
                outImageWidth = DeviceHelper.getScreenWidth(activity) - DeviceHelper.dpToPx(activity, 50.0F);
                outImageHeight = (int) ((outImageWidth * (float) imgHeight / imgWidth));
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // The width never drops below one unit while the height is kept. For example, 300x740
            // gives 291 wide, which is raised to 360 at height 720, and CENTER_CROP fills the
            // extra space.
            layoutParams.width = outImageWidth < paddingScreenWidth ? paddingScreenWidth : outImageWidth;
            layoutParams.height = outImageHeight;

            // The outer container gets the same size so that its outline clip matches the picture.
            LinearLayout.LayoutParams imagelp = (LinearLayout.LayoutParams) singleImageLayout.getLayoutParams();
            imagelp.width = layoutParams.width;
            imagelp.height = outImageHeight;
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(layoutParams);
            // One params object is given to both image views, so the GIF view and the still view
            // always share one size.
            gifImageView.setLayoutParams(layoutParams);
            singleImageLayout.setLayoutParams(imagelp);

            gifImageView.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // GIFs are loaded from the full URL into the GifImageView with FinalBitmap and the
            // Fresco view is hidden. Stills go through the Fresco view with a loading placeholder
            // and a resize query string.
            if (photos.get(0).name.endsWith(".gif")) {
                gifImageView.setBackgroundDrawable(null);
                gifImageView.setBackgroundColor(Color.parseColor("#dfdfdf"));
                image.setVisibility(View.VISIBLE);
                gifImageView.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                FinalBitmap.create(activity).display(gifImageView, BitmapUtils.getFullUrl(photos.get(0).name));
            } else {
                GenericDraweeHierarchy hierarchy = image.getHierarchy();
                hierarchy.setPlaceholderImage(R.drawable.loading_image_bg);
                image.setHierarchy(hierarchy);
                image.setBackgroundResource(R.drawable.loading_image_bg);
                showImage(image, BitmapUtils.buildResizeUrl(photos.get(0).name, "x-oss-process=image/resize,m_fixed,h_", 320));
            }

            // Both views open the photo click handler on a one-item list at index 0, whichever of
            // the two is showing.
            image.setOnClickListener(new PhotoClickListener(activity, new ArrayList<>(Arrays.asList(photos.get(0))), 0));
            gifImageView.setOnClickListener(new PhotoClickListener(activity, new ArrayList<>(Arrays.asList(photos.get(0))), 0));
        } else {
            //多张图片 Grid布局
            singleImageLayout.setVisibility(View.GONE);

            // Four pictures use two columns, with the grid two units wide plus one spacing (720
            // plus the spacing with a 360 unit). Any other count of two or more uses three columns
            // across the full width.
            if (size == 4) {
                gridImage.setNumColumns(2);
                LinearLayout.LayoutParams ivlp = (LinearLayout.LayoutParams) gridImage.getLayoutParams();
                ivlp.width = paddingScreenWidth * 2 + activity.getResources().getDimensionPixelSize(R.dimen.content_multi_photo_adapter_space);
                gridImage.setLayoutParams(ivlp);
            } else {
                gridImage.setNumColumns(3);
                LinearLayout.LayoutParams ivlp = (LinearLayout.LayoutParams) gridImage.getLayoutParams();
                ivlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                gridImage.setLayoutParams(ivlp);
            }
            image.setVisibility(View.GONE);
            gridImage.setVisibility(View.VISIBLE);

            if (imageAdapter == null) {
                imageAdapter = new PhotoGridAdapter(photos, activity, paddingScreenWidth);
                gridImage.setAdapter(imageAdapter);
            } else {
                imageAdapter.setPhotos(photos);
            }
        }
    }
}
