// Replacement written for this project: stands in for ActionBarSherlock's view.MenuItem
// (com.actionbarsherlock), which no registry serves here. Wraps a platform android.view.MenuItem.
package com.actionbarsherlock.view;

public class MenuItem {

    private final android.view.MenuItem item;

    public MenuItem(android.view.MenuItem item) {
        this.item = item;
    }

    /** The wrapped platform item. */
    public android.view.MenuItem getWrapped() {
        return item;
    }

    public int getItemId() {
        return item.getItemId();
    }

    public MenuItem setTitle(CharSequence title) {
        item.setTitle(title);
        return this;
    }

    public MenuItem setTitle(int title) {
        item.setTitle(title);
        return this;
    }

    public MenuItem setVisible(boolean visible) {
        item.setVisible(visible);
        return this;
    }
}
