/*
 * Adds a single show-extra flag to HolderListAdapter and returns it from getExtra, so every holder
 * in the list sees the same value.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

/**
 * HolderListAdapter whose extra is a show-extra flag the holders read through getExtra.
 */
public class GenericHolderAdapter<T, H extends QuizUpBaseViewHolder> extends HolderListAdapter<T, H> {
    /**
     * null until setShowExtra is called.
     */
    private Boolean showExtra;

    public GenericHolderAdapter(Activity activity, int layoutId, Class<H> holderClass) {
        super(activity, layoutId, holderClass);
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }

    @Override
    public Object getExtra() {
        // Returns null, not false, when setShowExtra was never called.
        return showExtra;
    }
}
