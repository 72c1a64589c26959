// Replacement written for this project: stands in for ActionBarSherlock's app.ActionBar
// (com.actionbarsherlock), which no registry serves here. A wrapper over the AppCompat action bar:
// it is an androidx.appcompat.app.ActionBar (so SherlockFragmentActivity.getSupportActionBar can
// return it) and hands every call to the wrapped bar. The DISPLAY_* and NAVIGATION_MODE_*
// constants are inherited.
package com.actionbarsherlock.app;

import android.content.Context;

/**
 * Unlike ActionBarSherlock's ActionBar, which is abstract and declares its own Tab, TabListener,
 * OnNavigationListener and OnMenuVisibilityListener types, this class is concrete and takes and
 * returns AppCompat's nested types, so callers must use androidx.appcompat.app.ActionBar.Tab and
 * the AppCompat listener interfaces.
 */
public class ActionBar extends androidx.appcompat.app.ActionBar {

    private final androidx.appcompat.app.ActionBar actionBar;

    public ActionBar(androidx.appcompat.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** The wrapped AppCompat action bar. */
    public androidx.appcompat.app.ActionBar getWrapped() {
        return actionBar;
    }

    /** Layout parameters for a custom view; MATCH_PARENT and WRAP_CONTENT are inherited. */
    public static class LayoutParams extends androidx.appcompat.app.ActionBar.LayoutParams {

        /**
         * Only the width-and-height constructor is given here; ActionBarSherlock's LayoutParams
         * also has constructors that take a gravity.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    public void setCustomView(android.view.View view) {
        actionBar.setCustomView(view);
    }

    @Override
    public void setCustomView(android.view.View view, androidx.appcompat.app.ActionBar.LayoutParams layoutParams) {
        actionBar.setCustomView(view, layoutParams);
    }

    @Override
    public void setCustomView(int value) {
        actionBar.setCustomView(value);
    }

    @Override
    public void setIcon(int value) {
        actionBar.setIcon(value);
    }

    @Override
    public void setIcon(android.graphics.drawable.Drawable drawable) {
        actionBar.setIcon(drawable);
    }

    @Override
    public void setLogo(int value) {
        actionBar.setLogo(value);
    }

    @Override
    public void setLogo(android.graphics.drawable.Drawable drawable) {
        actionBar.setLogo(drawable);
    }

    @Override
    public void setListNavigationCallbacks(android.widget.SpinnerAdapter adapter, androidx.appcompat.app.ActionBar.OnNavigationListener listener) {
        actionBar.setListNavigationCallbacks(adapter, listener);
    }

    @Override
    public void setSelectedNavigationItem(int value) {
        actionBar.setSelectedNavigationItem(value);
    }

    @Override
    public int getSelectedNavigationIndex() {
        return actionBar.getSelectedNavigationIndex();
    }

    @Override
    public int getNavigationItemCount() {
        return actionBar.getNavigationItemCount();
    }

    @Override
    public void setTitle(CharSequence text) {
        actionBar.setTitle(text);
    }

    @Override
    public void setTitle(int value) {
        actionBar.setTitle(value);
    }

    @Override
    public void setSubtitle(CharSequence text) {
        actionBar.setSubtitle(text);
    }

    @Override
    public void setSubtitle(int value) {
        actionBar.setSubtitle(value);
    }

    @Override
    public void setDisplayOptions(int value) {
        actionBar.setDisplayOptions(value);
    }

    @Override
    public void setDisplayOptions(int value, int value2) {
        actionBar.setDisplayOptions(value, value2);
    }

    @Override
    public void setDisplayUseLogoEnabled(boolean enabled) {
        actionBar.setDisplayUseLogoEnabled(enabled);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }

    @Override
    public void setDisplayShowCustomEnabled(boolean enabled) {
        actionBar.setDisplayShowCustomEnabled(enabled);
    }

    @Override
    public void setBackgroundDrawable(android.graphics.drawable.Drawable drawable) {
        actionBar.setBackgroundDrawable(drawable);
    }

    @Override
    public void setStackedBackgroundDrawable(android.graphics.drawable.Drawable drawable) {
        actionBar.setStackedBackgroundDrawable(drawable);
    }

    @Override
    public void setSplitBackgroundDrawable(android.graphics.drawable.Drawable drawable) {
        actionBar.setSplitBackgroundDrawable(drawable);
    }

    @Override
    public android.view.View getCustomView() {
        return actionBar.getCustomView();
    }

    @Override
    public CharSequence getTitle() {
        return actionBar.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return actionBar.getSubtitle();
    }

    @Override
    public int getNavigationMode() {
        return actionBar.getNavigationMode();
    }

    @Override
    public void setNavigationMode(int value) {
        actionBar.setNavigationMode(value);
    }

    @Override
    public int getDisplayOptions() {
        return actionBar.getDisplayOptions();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab newTab() {
        return actionBar.newTab();
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab) {
        actionBar.addTab(tab);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab, boolean enabled) {
        actionBar.addTab(tab, enabled);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab, int value) {
        actionBar.addTab(tab, value);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab, int value, boolean enabled) {
        actionBar.addTab(tab, value, enabled);
    }

    @Override
    public void removeTab(androidx.appcompat.app.ActionBar.Tab tab) {
        actionBar.removeTab(tab);
    }

    @Override
    public void removeTabAt(int value) {
        actionBar.removeTabAt(value);
    }

    @Override
    public void removeAllTabs() {
        actionBar.removeAllTabs();
    }

    @Override
    public void selectTab(androidx.appcompat.app.ActionBar.Tab tab) {
        actionBar.selectTab(tab);
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getSelectedTab() {
        return actionBar.getSelectedTab();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getTabAt(int value) {
        return actionBar.getTabAt(value);
    }

    @Override
    public int getTabCount() {
        return actionBar.getTabCount();
    }

    @Override
    public int getHeight() {
        return actionBar.getHeight();
    }

    @Override
    public void show() {
        actionBar.show();
    }

    @Override
    public void hide() {
        actionBar.hide();
    }

    @Override
    public boolean isShowing() {
        return actionBar.isShowing();
    }

    @Override
    public void addOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener listener) {
        actionBar.addOnMenuVisibilityListener(listener);
    }

    @Override
    public void removeOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener listener) {
        actionBar.removeOnMenuVisibilityListener(listener);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    @Override
    public Context getThemedContext() {
        return actionBar.getThemedContext();
    }

    @Override
    public boolean isTitleTruncated() {
        return actionBar.isTitleTruncated();
    }

    @Override
    public void setHomeAsUpIndicator(android.graphics.drawable.Drawable drawable) {
        actionBar.setHomeAsUpIndicator(drawable);
    }

    @Override
    public void setHomeAsUpIndicator(int value) {
        actionBar.setHomeAsUpIndicator(value);
    }

    @Override
    public void setHomeActionContentDescription(CharSequence text) {
        actionBar.setHomeActionContentDescription(text);
    }

    @Override
    public void setHomeActionContentDescription(int value) {
        actionBar.setHomeActionContentDescription(value);
    }

    @Override
    public void setHideOnContentScrollEnabled(boolean enabled) {
        actionBar.setHideOnContentScrollEnabled(enabled);
    }

    @Override
    public boolean isHideOnContentScrollEnabled() {
        return actionBar.isHideOnContentScrollEnabled();
    }

    @Override
    public int getHideOffset() {
        return actionBar.getHideOffset();
    }

    @Override
    public void setHideOffset(int value) {
        actionBar.setHideOffset(value);
    }

    @Override
    public void setElevation(float value) {
        actionBar.setElevation(value);
    }

    @Override
    public float getElevation() {
        return actionBar.getElevation();
    }

    @Override
    public void setDefaultDisplayHomeAsUpEnabled(boolean enabled) {
        actionBar.setDefaultDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void setShowHideAnimationEnabled(boolean enabled) {
        actionBar.setShowHideAnimationEnabled(enabled);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration config) {
        actionBar.onConfigurationChanged(config);
    }

    @Override
    public void dispatchMenuVisibilityChanged(boolean enabled) {
        actionBar.dispatchMenuVisibilityChanged(enabled);
    }

    @Override
    public androidx.appcompat.view.ActionMode startActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        return actionBar.startActionMode(callback);
    }

    @Override
    public boolean openOptionsMenu() {
        return actionBar.openOptionsMenu();
    }

    @Override
    public boolean closeOptionsMenu() {
        return actionBar.closeOptionsMenu();
    }

    @Override
    public boolean invalidateOptionsMenu() {
        return actionBar.invalidateOptionsMenu();
    }

    @Override
    public boolean onMenuKeyEvent(android.view.KeyEvent event) {
        return actionBar.onMenuKeyEvent(event);
    }

    @Override
    public boolean onKeyShortcut(int value, android.view.KeyEvent event) {
        return actionBar.onKeyShortcut(value, event);
    }

    @Override
    public boolean collapseActionView() {
        return actionBar.collapseActionView();
    }

    @Override
    public void setWindowTitle(CharSequence text) {
        actionBar.setWindowTitle(text);
    }
}
