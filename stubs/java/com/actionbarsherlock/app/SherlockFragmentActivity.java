// Replacement written for this project: stands in for ActionBarSherlock's
// app.SherlockFragmentActivity (com.actionbarsherlock), which no registry serves here. An
// AppCompatActivity whose getSupportActionBar returns the Sherlock ActionBar wrapper and whose
// startActionMode takes a Sherlock ActionMode.Callback, run as an AppCompat support action mode.
// The activity's theme must be an AppCompat theme.
package com.actionbarsherlock.app;

import androidx.appcompat.app.AppCompatActivity;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Unlike ActionBarSherlock's activity, this class has no onCreateOptionsMenu, onPrepareOptionsMenu
 * or onOptionsItemSelected taking Sherlock Menu and MenuItem, so such overloads in subclasses are
 * never called; options menus go through the AppCompat callbacks.
 */
public class SherlockFragmentActivity extends AppCompatActivity {

    private ActionBar actionBar;

    /** The action bar of the window, or null when the theme has none. */
    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar bar = super.getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.getWrapped() != bar) {
            actionBar = new ActionBar(bar);
        }
        return actionBar;
    }

    /**
     * Starts a contextual action mode. The callback's onCreateActionMode runs before this returns;
     * the result is null when it declines the mode.
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        CallbackWrapper wrapper = new CallbackWrapper(callback);
        androidx.appcompat.view.ActionMode mode = startSupportActionMode(wrapper);
        return mode == null ? null : wrapper.wrap(mode);
    }

    /** Passes the AppCompat callbacks to a Sherlock callback, with one ActionMode per mode. */
    private static final class CallbackWrapper implements androidx.appcompat.view.ActionMode.Callback {
        private final ActionMode.Callback callback;
        private ActionMode actionMode;

        CallbackWrapper(ActionMode.Callback callback) {
            this.callback = callback;
        }

        ActionMode wrap(androidx.appcompat.view.ActionMode mode) {
            if (actionMode == null || actionMode.getWrapped() != mode) {
                actionMode = new ActionMode(mode);
            }
            return actionMode;
        }

        @Override
        public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode,
                android.view.Menu menu) {
            return callback.onCreateActionMode(wrap(mode), new Menu(menu));
        }

        @Override
        public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode,
                android.view.Menu menu) {
            return callback.onPrepareActionMode(wrap(mode), new Menu(menu));
        }

        @Override
        public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode,
                android.view.MenuItem item) {
            return callback.onActionItemClicked(wrap(mode), new MenuItem(item));
        }

        @Override
        public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
            callback.onDestroyActionMode(wrap(mode));
        }
    }
}
