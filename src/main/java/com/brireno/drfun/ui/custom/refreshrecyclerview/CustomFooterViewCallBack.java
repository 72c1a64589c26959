/*
 * Lets a custom footer view react when loading more starts or completes, or when no more data
 * remains.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    public void onLoadingMore(View yourFooterView);

    public void onLoadMoreComplete(View yourFooterView);

    public void onSetNoMore(View yourFooterView, boolean noMore);


}
