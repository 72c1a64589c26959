/*
 * Adds only a static create method to the library's texture render view factory, so the pager's
 * views keep the library's scale handling instead of a forced crop.
 */
package com.brireno.drfun.ui.video;

import com.dueeeke.videoplayer.render.TextureRenderViewFactory;

/**
 * Render views for the full-screen pager: the whole picture is shown in the page, in the scale
 * type the VideoView asks for (fit by default), since a page may hold a landscape or a portrait
 * video.
 */
public class VideoRenderViewFactory extends TextureRenderViewFactory {

    public static VideoRenderViewFactory create() {
        return new VideoRenderViewFactory();
    }
}
