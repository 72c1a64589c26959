/*
 * Wraps another adapter, placing fixed header views before its items and footer views after them.
 * Positions split into three ranges by the header count and the inner item count. Header and
 * footer positions return the keys of two sparse arrays as view types, and inner positions are
 * shifted down by the header count before being passed on. onCreateViewHolder uses the view type
 * to find a stored view and wraps it in a holder that is never bound. On grid and staggered
 * layouts, headers and footers span the whole row.
 */
package com.brireno.drfun.ui.recyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys serve as view types and start at 100000, so they must not collide with the inner
     * adapter's types.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter innerAdapter;

    /**
     * 包装一下原来的adapter
     */
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter){
        innerAdapter = adapter;
    }

    /**
     * 获取列表的数量
     * @return 列表的Item数
     */
    private int getWrappedItemCount(){
        return innerAdapter.getItemCount();
    }

    /**
     * 判断position 是否在尾部中
     * @param position item的position
     * @return 是否是尾部
     */
    private boolean isFooter(int position){
        // For example, with 2 headers and 5 inner items, positions 7 and above are footers.
        return position >= (getHeadersCount() + getWrappedItemCount());
    }

    /**
     * 判断position 是否在header中
     * @param position item的position
     * @return 是否是头部
     */
    private boolean isHeader(int position){
        return position < getHeadersCount();
    }


    /**
     * 获取头部的数量
     * @return 头部的数量
     */
    private int getHeadersCount(){
        return headerViews.size();
    }

    /**
     * 添加头部到队列尾部
     * @param view 头部view
     */
    public void addHeaderView(View view) {
        // Each new key is 100000 plus the current size, so the first header gets 100000 and the
        // second 100001. This keeps keys in the same order as positions.
        headerViews.put(100000 + headerViews.size(), view);
    }

    /**
     * 获取底部的数量
     * @return 底部的数量
     */
    public int getFootersCount(){
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return  getHeadersCount() + getFootersCount() + getWrappedItemCount();
    }


    @Override
    public int getItemViewType(int position) {
        int adjPosition = position - getHeadersCount();

        if (isHeader(position)){
            // Because keys are added in increasing order, the header's position equals its index
            // in the sparse array.
            return headerViews.keyAt(position);
        }else if (isFooter(position)) {
            // Subtracting the inner item count from the shifted position gives the footer's index.
            return footerViews.keyAt(adjPosition - getWrappedItemCount());
        }else {
            // Inner view types are passed through unchanged.
            return innerAdapter.getItemViewType(position - getHeadersCount());
        }

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwarded first so the inner adapter still sees the attach.
        innerAdapter.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager)
        {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replaces any span size lookup already set on the grid manager.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position)
                {
                    //头部和尾部占满整行
                    boolean isHeaderOrFooter = isHeader(position) || isFooter(position);
                    // For example, with a span count of 3 each header or footer takes 3 spans and
                    // each inner item takes 1.
                    return isHeaderOrFooter? gridLayoutManager.getSpanCount() : 1;
                }
            });

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views carry no data, so they are never bound.
        if (isHeader(position)){
            return ;
        }
        if (isFooter(position)) {
            return ;
        }
        int adjPosition = position - getHeadersCount();
        // The inner adapter sees positions starting at 0.
        innerAdapter.onBindViewHolder(holder,adjPosition );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type found among the header keys means the stored header view is reused as the
        // holder's item view.
        if (headerViews.get(viewType) != null){
            return new FixedViewHolder(headerViews.get(viewType));
        }else if (footerViews.get(viewType) != null) {
            return new FixedViewHolder(footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

        /**
         * 瀑布流布局中头部和尾部占满全部宽度
         *
         * @param holder
         */

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The staggered full-span flag is set here because the item's layout params exist once it
        // is attached.
        innerAdapter.onViewAttachedToWindow(holder);

        // Classifies the holder by its current layout position.
        int position=holder.getLayoutPosition() ;

        if(isHeader(position) || isFooter(position)){
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }


    /**
     * Plain holder for header and footer views, with no extra state.
     */
    class FixedViewHolder extends RecyclerView.ViewHolder {

        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

}
