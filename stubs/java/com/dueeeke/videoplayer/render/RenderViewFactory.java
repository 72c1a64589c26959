// A replacement written for this project, standing for the dkplayer library (com.dueeeke.videoplayer).
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
