/*
 * Lifecycle and view contract that every loading-screen part implements for its host.
 */
package com.brireno.drfun.loadinfo.controller;

import android.view.View;
import android.view.ViewGroup;

public abstract interface LoadComponent {
	public abstract void detach(ViewGroup container);
    public abstract void attach(ViewGroup container);
    public abstract View getView();
}
