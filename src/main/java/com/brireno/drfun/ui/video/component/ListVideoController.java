/*
 * A video controller for list items that adds nothing to its library base class except the three
 * standard view constructors and a layout id.
 */
package com.brireno.drfun.ui.video.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.GestureVideoController;

public class ListVideoController extends GestureVideoController {


    public ListVideoController(@NonNull Context context) {
        super(context);
    }

    public ListVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns 0 where the base class asks for a layout resource id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

}
