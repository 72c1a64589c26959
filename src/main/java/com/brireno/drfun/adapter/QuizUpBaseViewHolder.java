/*
 * Base for row holders that bind one item of type T. The constructor stores the adapter both as
 * the list adapter and as the image loader. setRootView runs initViews to find the views, and bind
 * records the item and position before calling bindData. Because subclasses such as the reply
 * holder fill the views that initViews found, setRootView must come before bind.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.view.View;

public abstract class QuizUpBaseViewHolder<T> implements View.OnClickListener {
    protected T data;

    protected int position;

    protected HolderListAdapter<T, ? extends QuizUpBaseViewHolder> adapter;
    protected View rootView;
    /**
     * The adapter, which loads the row images.
     */
    protected BaseActivityAdapter imageLoader;

    public QuizUpBaseViewHolder(HolderListAdapter<T, ? extends QuizUpBaseViewHolder> adapter) {

        this.adapter = adapter;
        this.imageLoader = adapter;

    }

    /**
     * data and position are set first, so getData and getPosition already return the new values
     * inside bindData.
     */
    public void bind(int position, T data) {
        this.data = data;
        this.position = position;
        bindData(position, data);
    }

    public Activity getActivity() {
        return adapter.getActivity();
    }

    public int getPosition()
    {
        return position;
    }

    public T getData()
    {
        return data;
    }

    public void setRootView(View rootView)
    {
        this.rootView = rootView;
        initViews(rootView);
    }

    protected abstract void bindData(int position, T data);

    protected abstract void initViews(View view);

}
