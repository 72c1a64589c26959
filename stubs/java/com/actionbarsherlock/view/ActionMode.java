// Replacement written for this project: stands in for ActionBarSherlock's view.ActionMode
// (com.actionbarsherlock), which no registry serves here. Wraps an AppCompat
// androidx.appcompat.view.ActionMode; SherlockFragmentActivity.startActionMode makes one per mode
// and passes that same object to every Callback method.
package com.actionbarsherlock.view;

public class ActionMode {

    private final androidx.appcompat.view.ActionMode mode;

    public ActionMode(androidx.appcompat.view.ActionMode mode) {
        this.mode = mode;
    }

    /** The wrapped AppCompat action mode. */
    public androidx.appcompat.view.ActionMode getWrapped() {
        return mode;
    }

    public Menu getMenu() {
        return new Menu(mode.getMenu());
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(mode.getMenuInflater());
    }

    public void setSubtitle(CharSequence subtitle) {
        mode.setSubtitle(subtitle);
    }

    /** Calls Callback.onPrepareActionMode again. */
    public void invalidate() {
        mode.invalidate();
    }

    /** Ends the mode; Callback.onDestroyActionMode follows. */
    public void finish() {
        mode.finish();
    }

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
