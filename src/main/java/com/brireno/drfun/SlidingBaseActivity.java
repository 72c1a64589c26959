/*
 * Adds a sliding menu behind the activity's normal content by delegating to a
 * SlidingActivityHelper. The helper is created in onCreate and then receives the content view,
 * lifecycle callbacks, key events and view lookups, so every method here that touches it must run
 * after onCreate.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;
import com.brireno.net.Response;

public class SlidingBaseActivity extends QuizUpBaseActivity<Void> {
    /**
     * Null until onCreate. setContentView, findViewById and the other delegating methods all
     * depend on it being set.
     */
    private SlidingActivityHelper slidingMenu;

    public void attachBehindView(View view, ViewGroup.LayoutParams layoutParams) {
        this.slidingMenu.setBehindContentView(view, layoutParams);
    }

    @Override
    public View findViewById(int id) {
        // Searches the main content first and falls back to the helper, which can find views in
        // the behind menu, only when that search returns null.
        View findViewById = super.findViewById(id);
        return findViewById != null ? findViewById : this.slidingMenu.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SlidingActivityHelper helper = new SlidingActivityHelper(this);
        this.slidingMenu = helper;
        helper.onCreate(bundle);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // The menu sees the key first. Only if it does not handle the key does the event go to the
        // activity's default handling.
        boolean handled = this.slidingMenu.onKeyUp(keyCode, keyEvent);
        return !handled ? super.onKeyUp(keyCode, keyEvent) : handled;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        this.slidingMenu.onPostCreate(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.slidingMenu.onSaveInstanceState(bundle);
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
    }

    public void setBehindContentView(View view) {
        attachBehindView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with a null parent, so its root layout parameters are dropped and
        // the MATCH_PARENT ones are used instead. All three overloads end in the last one, which
        // registers the view with the helper.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.slidingMenu.registerAboveContentView(view, layoutParams);
    }
}
