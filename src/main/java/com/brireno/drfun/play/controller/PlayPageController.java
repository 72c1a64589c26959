/*
 * Contract for a play-screen part: one view, plus attach and detach against a parent.
 */
package com.brireno.drfun.play.controller;

import android.view.View;
import android.view.ViewGroup;

public interface PlayPageController {

    public void detach(ViewGroup parent);

    public void attach(ViewGroup parent);

    public View getView();

}
