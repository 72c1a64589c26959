// A replacement written for this project, standing for the dkplayer library (com.dueeeke.videoplayer):
// what a controller may ask of the player (VideoView implements it).
package com.dueeeke.videoplayer.controller;

import android.graphics.Bitmap;

public interface MediaPlayerControl {

    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void setMute(boolean isMute);

    boolean isMute();

    void replay(boolean resetPosition);

    Bitmap doScreenShot();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();
}
