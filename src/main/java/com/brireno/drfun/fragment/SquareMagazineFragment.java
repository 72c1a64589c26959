/*
 * Shows magazines in a two-column grid placed as the footer of a pull-to-refresh list, loading
 * them page by page from the recommend endpoint. The grid adapter reads the list held by the
 * MagazineCache instance, which may already hold magazines when this fragment starts, so the first
 * load resumes after them. Pull-down refresh clears that list and restarts at page 1; pull-up asks
 * for the current page. The loading flag lets one request run at a time, and each successful reply
 * for the expected page appends its magazines and advances page.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.brireno.drfun.adapter.MagazineGridAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.MagazineCache;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.SquareMagazineModel;
import com.brireno.drfun.ui.TopicFullGridView;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.DeviceHelper;
import com.brireno.drfun.R;

import java.util.Arrays;

/**
 * 绘本
 */
public class SquareMagazineFragment extends QuizUpBaseFragment<SquareMagazineModel> implements XListView.XListViewListener {

    public Logger logger = Logger.getLogger(SquareMagazineFragment.class);

    private MagazineCache magazineStore;

    private MagazineGridAdapter adapter;
    private XListView listView;
    /**
     * Next page to request, starting at 1. It is advanced by appendNextPage and by each accepted
     * reply, and reset by resetPaging.
     */
    private int page = 1;
    private int pageSize = 10;

    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd3_fragment_magazine, null);
        listView = (XListView) view.findViewById(R.id.listView_dd3);

        TopicFullGridView gridView = new TopicFullGridView(getActivity());

        //去除gridview黑色背景
        gridView.setCacheColorHint(Color.parseColor("#00000000"));
        gridView.setNumColumns(2);
        //设置俩列的间距
        gridView.setHorizontalSpacing(DeviceHelper.dpToPx(getActivity(), 5.0F));
        gridView.setVerticalSpacing(DeviceHelper.dpToPx(getActivity(), 5.0F));
        gridView.setGravity(Gravity.CENTER);
        gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT));
        // The adapter is handed the cache's own list, and each later update passes that same list
        // again.
        adapter = new MagazineGridAdapter(getActivity(),magazineStore.magazines);
        gridView.setAdapter(adapter);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.addFooterView(gridView);
        listView.setXListViewListener(this);

        // The list has no adapter of its own, so the footer grid is its whole content and the list
        // only supplies the pull gestures.
        listView.setAdapter(null);

        appendNextPage();
        return view;
    }

    /*---------------------------------XListViewListener实现-------------------------------------*/
    @Override
    public void onRefresh() {
        resetPaging();
        // Clearing the flag lets the refresh send even while an older request is pending; unless
        // that older reply is for page 1, the page check in onResponseSucceed drops it.
        loading = false;
        loadMagazines();
    }

    @Override
    public void onLoadMore() {
        loadMagazines();
    }
    /*-------------------------------------------------------------------------------------------*/

    private void stopRefreshing() {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    private void appendNextPage() {
        if (magazineStore.magazines.size() > 0) {
            // Skips the pages the cache already covers, counting a partial page as a whole one:
            // with 23 cached items and page 1, 23 / 10 is 2 and the remainder 3 adds 1, so the
            // next request is for page 4.
            page = page + (magazineStore.magazines.size() / pageSize) + ((magazineStore.magazines.size() % pageSize) == 0 ? 0 : 1);
            adapter.setMagazines(magazineStore.magazines);
        } else {
            //当magazineStore.magazines.size() == 0时正式向服务器请求绘本数据
            loadMagazines();
        }
    }

    private void loadMagazines() {
        // Prevents overlapping requests. The flag is cleared on success, on error, on refresh and in
        // afterResponseEnd.
        if (loading) {
            return;
        }
        AuthorizedRequest request = new AuthorizedRequest(getActivity(), "/dada/magazine/recommend");
        request.addInt("page", page);
        request.addInt("count", pageSize);
        sendRequest(request, SquareMagazineModel.class);
        loading = true;
    }

    private void resetPaging() {
        page = 1;
        if (magazineStore.magazines.size() > 0) {
            magazineStore.magazines.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate runs before onCreateView, which reads the cache.
        magazineStore = MagazineCache.getInstance();
    }

    @Override
    public void onResponseSucceed(Response<SquareMagazineModel> response) {
        loading = false;
        // Only code 0 with parsed data for the current page changes page or the cache. Any other
        // response leaves both as they were.
        if (response.code == 0 && response.parsedData != null) {
            SquareMagazineModel magazineModel = response.parsedData;
            // Drops a reply for any page other than the one now expected, such as a page-2 reply
            // that arrives after a refresh reset page to 1.
            if (magazineModel.page != page) {
                return;
            }
            page = magazineModel.page + 1;
            magazineStore.magazines.addAll(Arrays.asList(magazineModel.magazineList));
            adapter.setMagazines(magazineStore.magazines);
        }
    }

    @Override
    public void afterResponseEnd() {
        super.afterResponseEnd();
        loading = false;
        // Ends the list's refresh and load-more indicators whether the request succeeded or
        // failed.
        stopRefreshing();
    }

    @Override
    public void onRequestError(int code, String reason) {
        super.onRequestError(code, reason);
        loading = false;
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result 1107 the returned magazine replaces the cached one with the same mid. If no
        // cached entry matches, the whole list is reloaded from page 1.
        if (resultCode == 1107) {
            MagazineInfo returnMagazine = (MagazineInfo) data.getSerializableExtra("data");
            for (int i = 0; i < magazineStore.magazines.size(); i++) {
                if (returnMagazine.mid.equals(magazineStore.magazines.get(i).mid)) {
                    magazineStore.magazines.set(i, returnMagazine);
                    adapter.setMagazines(magazineStore.magazines);
                    return;
                }
            }
            onRefresh();
        }
    }
}
