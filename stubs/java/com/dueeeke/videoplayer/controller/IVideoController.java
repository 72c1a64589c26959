// A replacement written for this project, standing for the dkplayer library (com.dueeeke.videoplayer):
// what a control component may ask of its controller.
package com.dueeeke.videoplayer.controller;

public interface IVideoController {

    void startProgress();

    void stopProgress();

    boolean isShowing();

    void show();

    void hide();
}
