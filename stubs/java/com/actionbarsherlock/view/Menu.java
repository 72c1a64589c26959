// Replacement written for this project: stands in for ActionBarSherlock's view.Menu
// (com.actionbarsherlock), which no registry serves here. Wraps a platform android.view.Menu.
package com.actionbarsherlock.view;

public class Menu {

    private final android.view.Menu menu;

    public Menu(android.view.Menu menu) {
        this.menu = menu;
    }

    /** The wrapped platform menu. */
    public android.view.Menu getWrapped() {
        return menu;
    }

    /** The item with this id, or null when the menu has none. */
    public MenuItem findItem(int id) {
        android.view.MenuItem item = menu.findItem(id);
        return item == null ? null : new MenuItem(item);
    }
}
