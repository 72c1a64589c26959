// A replacement written for this project, standing for the dkplayer library (com.dueeeke.videoplayer):
// the view a VideoView draws its picture on.
package com.dueeeke.videoplayer.render;

import android.graphics.Bitmap;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public interface IRenderView {

    void attachToPlayer(AbstractPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * This stub declares no setVideoRotation, which dkplayer's IRenderView has, so nothing here
     * turns the picture.
     */
    void setScaleType(int scaleType);

    View getView();

    /** The picture on screen now, or null when there is none. */
    Bitmap doScreenShot();

    void release();
}
