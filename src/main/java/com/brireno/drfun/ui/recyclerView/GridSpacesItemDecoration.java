/*
 * Adds bottom spacing under every item except those in the last row of a four-column grid. Refresh
 * headers and load-more footers get no offset.
 */
package com.brireno.drfun.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brireno.drfun.ui.custom.refreshrecyclerview.base.LoadMoreFooter;
import com.brireno.drfun.ui.custom.refreshrecyclerview.interfaces.BaseRefreshHeader;

public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;    //可以在外面自行调整大小

    public GridSpacesItemDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // 头布局 或者 底部加载更多 不需要设置item内间距
        if (view instanceof BaseRefreshHeader || view instanceof LoadMoreFooter) {
            return;
        }
        // With fewer than four items every item is in the last row, so no bottom offset is set.
        if ((parent.getAdapter()).getItemCount() >= 4){
            if ((parent.getAdapter()).getItemCount() % 4 == 0) {
                // For example, with 8 items positions 0 to 3 get spacing and positions 4 to 7 get
                // none.
                if (parent.getChildAdapterPosition(view) < (parent.getAdapter()).getItemCount() - 4) {
                    outRect.bottom = spacing;
                }
            } else {
                // For example, with 10 items 10 / 4 * 4 = 8, so positions 0 to 7 get spacing and
                // the partial last row (8 and 9) gets none.
                if (parent.getChildAdapterPosition(view) < (parent.getAdapter()).getItemCount() / 4 * 4) {
                    outRect.bottom = spacing;
                }
            }
        }
    }
}
