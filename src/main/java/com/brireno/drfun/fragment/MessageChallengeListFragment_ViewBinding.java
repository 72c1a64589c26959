/*
 * Binds the fragment's list. The constructor looks up the view with id listview as an
 * XRecyclerView and stores it in mRecyclerView, and it throws if that view is missing or of
 * another class. unbind nulls the field once and throws IllegalStateException if it is called
 * again.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;

public class MessageChallengeListFragment_ViewBinding implements Unbinder {
    private MessageChallengeListFragment target;

    @UiThread
    public MessageChallengeListFragment_ViewBinding(MessageChallengeListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageChallengeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
