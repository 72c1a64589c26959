/*
 * Copies the view pager and the tab layout out of a root view into a contribution activity's
 * fields, and sets both back to null on unbind.
 */
package com.brireno.drfun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ContributionActivity_ViewBinding implements Unbinder {
    private ContributionActivity target;

    @UiThread
    public ContributionActivity_ViewBinding(final ContributionActivity about, View view) {
        // The activity is stored so that unbind can reach the same instance later.
        this.target = about;
        about.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        about.mTabSwitchTl = Utils.findRequiredViewAsType(view, R.id.tab_switch, "field 'mTabSwitchTl'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContributionActivity about = this.target;
        // The first unbind clears target, so a repeated call throws here.
        if (about == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            about.mViewPager = null;
            about.mTabSwitchTl = null;
        }
    }
}
