/*
 * Supplies texture render views whose scale type is pinned to centre crop. The VideoView gets its
 * view through createRenderView, and every scale request it sends afterwards is rewritten before
 * it reaches the texture view.
 */
package com.brireno.drfun.ui.video;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

/**
 * Render views for videos played inside a feed row. The picture always fills the row's container
 * (centre crop), whatever scale type the VideoView asks for, so a rounded container shows no black
 * bars; what overflows is clipped by the container.
 */
public class CustomRenderViewFactory extends RenderViewFactory {

    public static CustomRenderViewFactory create() {
        return new CustomRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setScaleType(int scaleType) {
                // Ignores scaleType, so a later request for fit or original size still crops.
                super.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            }
        };
    }
}
