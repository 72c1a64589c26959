/*
 * ViewGroup that shows one rounded image filling its whole area, sized to 16:9 of the width it is
 * offered. It starts with a loading placeholder and loads a remote image through the Fresco loader
 * once a non-empty URL is set.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.drfun.R;

public class QuestionCardImageView extends ViewGroup {
	private final RoundedImageView roundedImage;

    public QuestionCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        roundedImage = new RoundedImageView(context);
        roundedImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        roundedImage.setImageResource(R.drawable.loading_image_bg);
        addView(roundedImage);

        setBackgroundResource(R.drawable.bg_feed_question_pic_round);
        // Clips drawing to the outline, which by default comes from the rounded background set
        // just above.
        setClipToOutline(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int w = r - l;
        int h = b - t;
        // The single child always covers the full bounds given to this view.
        roundedImage.layout(0, 0, w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 高度按16:9比例计算
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 gives 1080 * 9 / 16 = 607.5, truncated to 607.
        int height = (int) (width * 9.0f / 16.0f);
        int measureHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        int measureWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        roundedImage.measure(measureWidthSpec, measureHeightSpec);

        // Measuring again with an exact height spec makes this view's own measured height the 16:9
        // height instead of whatever the first call produced.
        super.onMeasure(widthMeasureSpec, measureHeightSpec);
    }

    public void setImageUrl(String url) {
        // A null or empty URL leaves the current image, such as the placeholder, in place.
        if (url != null && !TextUtils.isEmpty(url)) {
            FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(url), roundedImage);
        }
    }

}
