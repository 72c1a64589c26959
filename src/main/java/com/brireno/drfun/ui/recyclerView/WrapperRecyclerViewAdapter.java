/*
 * Places header and footer items around an optional inner adapter. Each FixedItem carries its own
 * view type, which getItemViewType returns for header and footer positions. onCreateViewHolder
 * treats types from -1024 upward as headers and types from -2048 upward as footers, and wraps the
 * matching stored view in a bare holder. Inner positions are shifted by the header count for view
 * types, ids and binding. headerItems and footerItems are public and never created here, so they
 * must be assigned before any count is read.
 */
package com.brireno.drfun.ui.recyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public class WrapperRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder maps a type back to a list index as itemType + 1024, so header i should
     * carry itemType -1024 + i. Footers work the same way with -2048.
     */
    public ArrayList<FixedItem> headerItems; //头
    public ArrayList<FixedItem> footerItems; //尾
    public RecyclerView.Adapter innerAdapter; //内部原始Adapter

    /**
     * When true, wrapViewHolder gives header and footer views full-span staggered layout params.
     */
    private boolean fullSpanFixedViews;

    /**
     * 将头部或尾部view包装为ViewHolder,
     * 如果fullSpanFixedViews为true,则设置为瀑布流布局中占满整行
     *
     * @param v
     * @return
     */
    private RecyclerView.ViewHolder wrapViewHolder(View v) {
        if (fullSpanFixedViews) {
            // Width is MATCH_PARENT and height is 0, and the params are set as the view's layout
            // params before it is wrapped.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, 0);
            layoutParams.setFullSpan(true);
            v.setLayoutParams(layoutParams);
        }
        // An empty anonymous subclass is used because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    /**
     * 获取底部的数量
     *
     * @return 底部的数量
     */
    public int getFootersCount() {
        return footerItems.size();
    }

    /**
     * 获取头部的数量
     *
     * @return 头部的数量
     */
    public int getHeadersCount() {
        return headerItems.size();
    }

    @Override
    public int getItemCount() {
        // With no inner adapter only the fixed items are counted.
        if (innerAdapter != null) {
            return getHeadersCount() + getFootersCount() + innerAdapter.getItemCount();
        } else {
            return getHeadersCount() + getFootersCount();
        }
    }

    @Override
    public long getItemId(int position) {
        int numHeaders = getHeadersCount();
        // Headers, footers and positions with no inner adapter fall through and return -1.
        if (innerAdapter != null && position >= numHeaders) {
            int adjPosition = position - numHeaders;
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemId(adjPosition);
            }
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return headerItems.get(position).itemType;
        }

        int adjPosition = position - numHeaders;
        int adapterCount = 0;
        if (innerAdapter != null) {
            adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemViewType(adjPosition);
            }
        }
        // For example, with 2 headers, 5 inner items and position 8, the index is 8 - 5 - 2 = 1,
        // the second footer.
        return footerItems.get(position - adapterCount - getHeadersCount()).itemType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            // Header views are never bound.
            return;
        }

        int adjPosition = position - numHeaders;

        // Footer positions fail this check and are left unbound.
        if (innerAdapter != null && adjPosition < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, adjPosition);
        }
    }

    /**
     * 如果view的visibility为GONE,将其layoutParam设为width＝0,height=0
     * 否则设为width=MATCH_PARENT,height=WRAP_CONTENT
     *
     * @param v
     */
    public void fitLayoutParams(View v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // A GONE footer gets zero width and height so it takes no space in the list.
        if (v.getVisibility() == View.GONE) {
            layoutParams.width = 0;
            layoutParams.height = 0;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        v.setLayoutParams(layoutParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // For example, with 3 headers the types -1024 to -1022 are headers, and -1024 - -1024
        // gives index 0.
        if (viewType >= -1024 && viewType < (getHeadersCount() - 1024)) {
            //头部的viewType从-1024开始
            return wrapViewHolder(headerItems.get(viewType - -1024).view);
        } else if (viewType >= -2048 && viewType < (getFootersCount() - 2048)) {
            //尾部的viewType从-2048开始
            View footViewItem = footerItems.get(viewType - -2048).view;
            // Footers have their size fitted to their visibility before wrapping; headers do not.
            fitLayoutParams(footViewItem);
            return wrapViewHolder(footViewItem);
        } else {
            // Any other type goes to the inner adapter, which must be non-null at this point.
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }


    /**
     * 头部或尾部的view及其类型
     *
     */
    public class FixedItem {
        /**
         * Must fall in the header range from -1024 or the footer range from -2048 for
         * onCreateViewHolder to find this view.
         */
        public int itemType;
        public View view;
    }

}
