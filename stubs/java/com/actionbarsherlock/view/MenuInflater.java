// Replacement written for this project: stands in for ActionBarSherlock's view.MenuInflater
// (com.actionbarsherlock), which no registry serves here. Inflates through a platform
// android.view.MenuInflater into the platform menu a Menu wraps.
package com.actionbarsherlock.view;

public class MenuInflater {

    private final android.view.MenuInflater inflater;

    public MenuInflater(android.view.MenuInflater inflater) {
        this.inflater = inflater;
    }

    public void inflate(int menuRes, Menu menu) {
        inflater.inflate(menuRes, menu.getWrapped());
    }
}
