/*
 * Vertical spacing decoration. Every item except refresh headers and load-more footers gets
 * spacing on top. With hasFirstRowInset, position 0 gets no top offset, position 1 gets
 * firstRowSpacing, and the item three from the end gets spacing below it. Every other item's
 * bottom offset is zero.
 */
package com.brireno.drfun.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brireno.drfun.ui.custom.refreshrecyclerview.base.LoadMoreFooter;
import com.brireno.drfun.ui.custom.refreshrecyclerview.interfaces.BaseRefreshHeader;

import java.util.Objects;

public class VerticalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;    //item 间距
    private final int firstRowSpacing;  // 第一行 grid item 间距
    private final boolean hasFirstRowInset;  // 是否单独设置第一行间距

    public VerticalSpacesItemDecoration(int space) {
        this.spacing = space;
        this.firstRowSpacing = 0;
        this.hasFirstRowInset = false;
    }

    public VerticalSpacesItemDecoration( int space, int firstRowSpacing, boolean hasFirstRowInset ) {
        this.spacing = space;
        this.firstRowSpacing = firstRowSpacing;
        this.hasFirstRowInset = hasFirstRowInset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // 头布局 或者 底部加载更多 不需要设置item内间距
        if (view instanceof BaseRefreshHeader || view instanceof LoadMoreFooter) {
            return;
        }
        if (hasFirstRowInset){
            // Only positions 0 and 1 get the special top offsets; every later position gets the
            // normal spacing.
            if(parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1){
                if(parent.getChildAdapterPosition(view) == 1){
                    outRect.top = firstRowSpacing;
                }
                else {
                    outRect.top = 0;
                }
            } else  {
                outRect.top = spacing;
            }
        }
        else {
            outRect.top = spacing;
        }

        // For example, with 10 items position 7 gets bottom spacing. requireNonNull throws if the
        // parent has no adapter.
        if (hasFirstRowInset && parent.getChildAdapterPosition(view) == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 3 ) {
            outRect.bottom = spacing;
        }else {
            // The bottom offset is zeroed explicitly for every other item.
            outRect.bottom = 0;
        }
    }
}
