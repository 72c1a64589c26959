/*
 * Horizontal spacing decoration. Every item gets spacing on its left, and the last item also gets
 * it on its right. includeStart and includeEnd set those two outer gaps to zero instead.
 */
package com.brireno.drfun.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;    //可以在外面自行调整大小
    private boolean includeStart = false; //是否去掉开头item间隔
    private boolean includeEnd = false; //是否去掉结尾item间隔

    public SpacesItemDecoration(int space) {
        this.spacing = space;
    }

    public SpacesItemDecoration(int space, boolean includeStart, boolean includeEnd) {
        this.spacing = space;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
        // For example, with includeStart true, position 0 has a left offset of 0 and every other
        // item has spacing.
        if (includeStart && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
        // Only the last item receives a right offset; the right offset of the others is left
        // untouched.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            if (includeEnd) {
                outRect.right = 0;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
