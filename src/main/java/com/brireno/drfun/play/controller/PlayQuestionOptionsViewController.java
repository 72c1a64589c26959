/*
 * A ViewGroup that hosts one swappable PlayPageController and makes that controller's view fill
 * the group. setContentController detaches the previous controller, puts the new view in as a
 * child and attaches the new controller. attach and detach on this group also cascade to whichever
 * controller is current.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.squareup.otto.Bus;

public class PlayQuestionOptionsViewController extends ViewGroup implements PlayPageController {
    private PlayPageController contentController;
    private Bus bus;

    public PlayQuestionOptionsViewController(Context context) {
        super(context);
        initBus(context);
    }


    private void initBus(Context context) {
        bus = QuizUpApplication.getEventBus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size comes from super; the child is then measured up to the full parent
        // size. A 1080x600 spec lets the child take at most 1080x600.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (contentController != null) {
            contentController.getView().measure(MeasureSpec.makeMeasureSpec(parentWidth,
                    MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        if (contentController != null) {
            // The child fills the whole group whatever size it measured.
            contentController.getView().layout(0, 0, width, height);
        }
    }

    @Override
    public void detach(ViewGroup parent) {
        bus.unregister(this);
        if (contentController != null) {
            contentController.detach(parent);
        }
    }

    @Override
    public void attach(ViewGroup parent) {
        bus.register(this);
        if (contentController != null) {
            contentController.attach(parent);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public void setContentController(PlayPageController contentController) {
        if (this.contentController != null) {
            // The old controller leaves the bus first, so it stops reacting to events meant for
            // the new content.
            this.contentController.detach(null);
        }

        // contentController must not be null. If its view is already a child here, no view is
        // added or removed.
        if (contentController.getView().getParent() == this) {
            this.contentController = contentController;
        } else {
            if (this.contentController != null && this.contentController.getView().getParent() == this) {
                removeView(this.contentController.getView());
            }

            // addView throws if this view already has a different parent.
            addView(contentController.getView());

            this.contentController = contentController;
        }

        // Passes null as the parent; the controllers shown here ignore that argument.
        this.contentController.attach(null);
    }

    public PlayQuestionOptionsViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBus(context);
    }
}
