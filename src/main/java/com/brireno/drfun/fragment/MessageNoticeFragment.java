/*
 * Shows one paged notice list in an XListView. onCreateView picks the adapter, the request path
 * and the array result class by type, then loads the first page. A pull to refresh sends the first
 * item's id with forward 1, and load more sends the last item's id with forward 0. The shared
 * direction field is used both to build each request and, in the callback, to decide whether the
 * page is appended or replaces the list. afterResponseEnd stops both the refresh indicator and the
 * load-more indicator.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.CommentAdapter2;
import com.brireno.drfun.adapter.CommentListViewHolder;
import com.brireno.drfun.adapter.FavourListAdapter;
import com.brireno.drfun.adapter.FavourListViewHolder;
import com.brireno.drfun.adapter.HolderListAdapter;
import com.brireno.drfun.adapter.NotificationListViewHolder;
import com.brireno.drfun.adapter.ViewHolderListAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.CommentDetailVO;
import com.brireno.drfun.data.FavourDetailVO;
import com.brireno.drfun.data.NotificationDetailVO;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;

/**
 * One notice list of MessageDetailListActivity, chosen by the "type" argument: 0 notifications,
 * 2 likes, any other value comments. Pages 20 at a time as CommentListActivity does.
 */
public class MessageNoticeFragment extends QuizUpBaseFragment<Void> implements XListView.IXListViewListener {

    private HolderListAdapter adapter;
    private XListView listView;
    /**
     * Request path and parsed result type. Both are set once in onCreateView and stay fixed for
     * the fragment's life.
     */
    private String path;
    private Class resultClass;
    /**
     * 1 refreshes from the first id, 0 loads the items older than the last id. Sent as "forward"
     * and read again when the response arrives.
     */
    private int direction = 1;

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_detail_list, null);
        listView = (XListView) view.findViewById(R.id.message_detail_list);
        // A missing type argument defaults to 0, the notification list.
        int type = getArgs().getInt("type", 0);
        if (type == 2) {
            adapter = new FavourListAdapter(getActivity(), R.layout.message_detail_list_item, FavourListViewHolder.class);
            path = "/dada/message/like/list";
            resultClass = FavourDetailVO[].class;
        } else if (type == 0) {
            adapter = new ViewHolderListAdapter(getActivity(), R.layout.notification_viewholder_layout, NotificationListViewHolder.class);
            path = "/dada/message/notice/list";
            resultClass = NotificationDetailVO[].class;
        } else {
            adapter = new CommentAdapter2(getActivity(), R.layout.item_comment_list, CommentListViewHolder.class);
            path = "/dada/message/comment/list";
            resultClass = CommentDetailVO[].class;
        }
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        // The first load asks with id 1, while direction is still at its initial value of 1.
        loadNotices(1);
        return view;
    }

    private void loadNotices(int id) {
        Request request = new AuthorizedRequest(getActivity(), path);
        // Every page, whether refreshed or loaded, asks for 20 items.
        request.addInt("count", 20);
        // direction is read here and read again when the callback runs, so each callback follows
        // whatever direction onRefresh or onLoadMore last set.
        request.addInt("forward", direction);
        request.addInt("id", id);
        // resultClass decides the element type that arrives as Object[], and the adapter chosen
        // together with it in onCreateView is the one that receives those items.
        sendRequestWithCallback(request, resultClass, new BaseRequestCallback<Object[]>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Object[]> response) {
                // Load more adds a page to the end; a refresh replaces the list with it.
                if (direction == 0) {
                    adapter.appendItems(response.parsedData);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.replaceItems(response.parsedData);
                }
            }

            @Override
            public void afterResponseEnd() {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    /** The id of the list's first or last item, as each list's adapter gives it. */
    private int itemId(boolean first) {
        // onCreateView only ever creates these three adapter types, so the final cast to
        // CommentAdapter2 covers the remaining case.
        if (adapter instanceof FavourListAdapter) {
            return first ? ((FavourListAdapter) adapter).getFirstId() : ((FavourListAdapter) adapter).getLastId();
        } else if (adapter instanceof ViewHolderListAdapter) {
            return first ? ((ViewHolderListAdapter) adapter).getFirstId() : ((ViewHolderListAdapter) adapter).getLastId();
        }
        return first ? ((CommentAdapter2) adapter).getFirstId() : ((CommentAdapter2) adapter).getLastId();
    }

    @Override
    public void onLoadMore() {
        // direction must be set before loadNotices is called, because the request reads it when it
        // is built.
        direction = 0;
        loadNotices(itemId(false));
    }

    @Override
    public void onRefresh() {
        direction = 1;
        // Refreshing asks relative to the newest item shown, which is the list's first id.
        loadNotices(itemId(true));
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
