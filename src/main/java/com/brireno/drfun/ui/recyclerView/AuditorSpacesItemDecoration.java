/*
 * Sets the left offset for each adapter position: none for the first item, a wider gap for the
 * second and the plain spacing for all others. The last item's right offset is zeroed.
 */
package com.brireno.drfun.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AuditorSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;    //可以在外面自行调整大小

    public AuditorSpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0;
        } else if (parent.getChildAdapterPosition(view) == 1) {
            // The absolute value keeps this gap positive. For example, spacing 8 gives 18 and
            // spacing -4 gives 14.
            outRect.left = Math.abs(spacing) + 10;
        } else {
            outRect.left = spacing;
        }
        // Needs an adapter on the parent, otherwise getAdapter returns null here.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = 0;
        }
    }

}
