/*
 * Keeps a handle on the app bar behavior's internal OverScroller so that a running fling can be
 * stopped from outside. Each ACTION_UP runs a reflective lookup of that field until one succeeds,
 * and stopFling aborts the scroller's animation. Until a lookup succeeds, stopFling does nothing.
 */
package com.brireno.drfun.ui.behavior;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {

    private OverScroller scroller;

    public FlingBehavior(){}


    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void fetchScroller() {

        // Once a non-null scroller is cached it is kept. If the field is missing or still holds
        // null, scroller stays null and the lookup runs again on the next ACTION_UP.
        if (scroller == null) {
            try {
                Field scrollerField = null;
                // The field name and depth depend on the bundled library version, so every
                // ancestor is searched for either name.
                for (Class<?> c = getClass().getSuperclass(); c != null && scrollerField == null;
                        c = c.getSuperclass()) {
                    for (String name : new String[]{"scroller", "mScroller"}) {
                        try {
                            scrollerField = c.getDeclaredField(name);
                            // This break leaves only the name loop. The outer loop then stops
                            // because scrollerField is set, so the nearest ancestor that declares
                            // either name wins.
                            break;
                        } catch (NoSuchFieldException ignored) {
                        }
                    }
                }
                if (scrollerField == null) {
                    throw new NoSuchFieldException("scroller");
                }
                scrollerField.setAccessible(true);
                scroller = (OverScroller) scrollerField.get(this);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The lookup runs before super handles the release, so the cached object is whatever
            // the field holds at that moment.
            fetchScroller();
        }

        return super.onTouchEvent(parent, child, ev);
    }

    public void stopFling() {

        if (scroller != null) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams params) {
        super.onAttachedToLayoutParams(params);
    }

    @Override
    public void onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams();
    }
}
