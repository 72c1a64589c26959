/*
 * Base class for objects that attach data to an item view. init stores the host activity, data,
 * view and position, then calls onInitViews to set up views and bindData to fill them. updateData
 * replaces the data and binds again, and showImage hands image loading to the host activity.
 */
package com.brireno.drfun.viewholder.base;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.QuizUpBaseActivity;

public abstract class ItemBinder<T> {

    protected T data;
    protected QuizUpBaseActivity activity;
    protected int position;


    protected View itemView;

    /**
     * Fields stay null until bind or init runs; showImage needs activity to be set first.
     */
    public ItemBinder() {
    }

    public void showImage(SimpleDraweeView imageView,final String url){
        activity.loadImage(imageView,url);
    }

    /**
     * bind and the three-argument constructor use position 0 and always bind data immediately.
     */
    public void bind(Activity activity,View itemView, T data) {
        init(activity,itemView,data,null,0,true);
    }

    /**
     * Throws ClassCastException unless activity is a QuizUpBaseActivity. Views are set up before
     * data is bound; with animate false the data is stored but bindData waits for updateData.
     */
    public void init(Activity activity,View itemView, T data, SparseBooleanArray animMap, int position, boolean animate) {
        this.activity = (QuizUpBaseActivity) activity;
        this.data = data;
        this.itemView = itemView;
        this.position = position;
        onInitViews();
        if(animate){
            bindData(data);
        }
    }

    /**
     * onInitViews runs once per init, before any bindData; bindData can run again on every
     * updateData call.
     */
    protected abstract void onInitViews();
    protected abstract void bindData(T data);

    public void updateData(T data) {
        this.data = data;
        bindData(data);
    }

    /**
     * These constructors call init, so a subclass's onInitViews and bindData run before that
     * subclass's field initializers and constructor body.
     */
    public ItemBinder(Activity activity, View itemView, T data) {
        init(activity,itemView,data,null,0,true);
    }

    public ItemBinder(Activity activity, View itemView, T data, SparseBooleanArray animMap, int position, boolean animate) {
        init(activity,itemView,data,animMap,position,animate);
    }

}
