/*
 * Shows the server's notifications in a list that supports pull-to-refresh and pull-to-load-more.
 * onCreate builds the list, posts a zero CountEvent on the application event bus and requests the
 * first page. The shared direction field links requests and responses: onRefresh and onLoadMore
 * set it before calling requestNotices, and the response callbacks read it to decide between
 * replacing and appending, and which indicator to stop. Because there is one field, a response is
 * handled according to the gesture that most recently set it.
 */
package com.brireno.drfun;

import android.os.Bundle;

import com.brireno.annotation.ViewId;
import com.brireno.drfun.adapter.NotificationListViewHolder;
import com.brireno.drfun.adapter.ViewHolderListAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.NotificationDetailVO;
import com.brireno.drfun.event.CountEvent;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.ViewInjector;

import java.util.List;

/**
 * 通知列表
 */

public class NotificationListActivity extends QuizUpBaseActivity<NotificationDetailVO[]>
        implements XListView.IXListViewListener {

    @ViewId(id=R.id.lv_notices) private ObservableListView lvNotifications;
    private ViewHolderListAdapter adapter;
    /**
     * Sent as the "forward" parameter, and also read when the response arrives. It is 1 for the
     * initial load and for refresh, and 0 for load-more.
     */
    private int direction=1;

    /**
     * 请求服务器并获取结果
     * @param targetId
     */
    private void requestNotices(int targetId){
        // Asks for up to 20 notices anchored at targetId, in the current direction; the parsed
        // array comes back through the overridden callbacks below.
        Request request = new AuthorizedRequest(this, "/dada/message/notice/list");
        request.addParam("count", 20);
        request.addParam("forward", direction);
        request.addParam("id", targetId);
        sendRequest(request, NotificationDetailVO[].class);
    }

    private List<NotificationDetailVO> getNotifications(){
        return null;
    }

    private void initViews(){
        setTitle(getString(R.string.notifications));
        ViewInjector.injectActivity(this, this);
        lvNotifications.setXListViewListener(this);
        lvNotifications.setPullLoadEnable(true);
        lvNotifications.setPullRefreshEnable(true);
        // The adapter must exist before any response arrives, because both response callbacks and
        // the paging callbacks use it.
        adapter = new ViewHolderListAdapter(this, R.layout.notification_viewholder_layout, NotificationListViewHolder.class);
        adapter.setItems(getNotifications());
        lvNotifications.setAdapter(adapter);
    }

    @Override
    public void onResponseSucceed(Response<NotificationDetailVO[]> response) {
        // Load-more branch: a null or empty page leaves the list unchanged, while an empty adapter
        // gets the page as its whole content.
        if(direction==0) {
            if(response.data !=null && response.data.length>0) {
                if (adapter.getCount() > 0) {
                    adapter.appendItems(response.data);
                } else {
                    adapter.replaceItems(response.data);
                }
            }
            // Runs whether or not data arrived, so the load-more footer always stops.
            lvNotifications.stopLoadMore();
        }else{
            // Refresh branch: the whole list is replaced with the returned page.
            adapter.replaceItems(response.data);
            lvNotifications.stopRefresh();
        }
    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        // On failure, the indicator that matches the pending direction is still stopped, so the
        // list does not stay stuck loading.
        if(direction==0)
            lvNotifications.stopLoadMore();
        else
            lvNotifications.stopRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_layout);
        // initViews runs before requestNotices so the adapter is ready for the first response.
        initViews();

        //清空消息通知计数
        QuizUpApplication.getEventBus().post(new CountEvent(0));

        //加载列表
        requestNotices(1);
    }

    @Override
    public void onLoadMore() {
        // direction is set before sending, so the reply is treated as a next page anchored at the
        // adapter's last id.
        direction=0;
        requestNotices(adapter.getLastId());
    }

    @Override
    public void onRefresh() {
        // Refresh anchors at the adapter's first id with direction 1, and its reply replaces the
        // list.
        direction=1;
        requestNotices(adapter.getFirstId());
    }
}
