/*
 * Shows a pull-to-refresh list of comments, fetched page by page from the comment list endpoint.
 * The pageForward field records which gesture started the pending request: 1 for refresh, 0 for
 * load-more. The success and failure callbacks read it to choose between replacing and appending
 * rows, and to stop the matching spinner. onCreate wires up the list, requests comments with id 1
 * as a refresh, and posts a page event.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brireno.annotation.ViewId;
import com.brireno.drfun.adapter.CommentAdapter2;
import com.brireno.drfun.adapter.CommentListViewHolder;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.CommentDetailVO;
import com.brireno.drfun.event2.PageEvent;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.ViewInjector;

import java.util.List;

/*
 * 描述：评论列表页面
 */
public class CommentListActivity extends QuizUpBaseActivity<CommentDetailVO[]> implements XListView.XListViewListener, AdapterView.OnItemClickListener {
    @ViewId(id = R.id.comment_listview)
    private ObservableListView listView;

    private CommentAdapter2 adapter;
    /**
     * Starts at 1, so the first load from onCreate is handled as a refresh; onRefresh and
     * onLoadMore overwrite it before each later request.
     */
    private int pageForward = 1;


    /**
     * Asks for 20 comments relative to the given comment id; the direction is whatever pageForward
     * holds when the request is built.
     */
    private void loadComments(int id) {
        Request json = new AuthorizedRequest(this, "/dada/message/comment/list");
        json.addInt("count", 20);
        json.addInt("forward", pageForward);
        json.addInt("id", id);
        sendRequest(json, CommentDetailVO[].class);
    }

    /**
     * 列表的条目
     */
    private List<CommentDetailVO> getCommentItems() {
        return null;
    }


    private void initViews() {
        setTitle(getString(R.string.my_comment));
        ViewInjector.injectActivity(this, this);

        // The injection above must run first, because listView stays null until ViewInjector fills
        // it from the @ViewId annotation.
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        adapter = new CommentAdapter2(this, R.layout.item_comment_list, CommentListViewHolder.class);
        adapter.setItems(getCommentItems());
        listView.setAdapter(adapter);
    }

    /*------------
       Callback
     --------------*/
    @Override
    public void onResponseSucceed(Response<CommentDetailVO[]> response) {
        if (pageForward == 0) {
            if (response.parsedData != null && response.parsedData.length > 0) {
                // On load-more, an empty adapter takes the page by replace and a non-empty one by
                // append; an empty or null page leaves the rows unchanged.
                if (adapter.getCount() > 0) {
                    adapter.appendItems(response.parsedData);
                } else {
                    adapter.replaceItems(response.parsedData);
                }
            }
            listView.stopLoadMore();
        } else {
            adapter.replaceItems(response.parsedData);
            listView.stopRefresh();
        }
    }


    @Override
    public void onResponseFailure(Response sender) {
        super.onResponseFailure(sender);
        if (pageForward == 0) {
            listView.stopLoadMore();
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initViews();
        loadComments(1);
        QuizUpApplication.getEventBus().post(new PageEvent(0));
    }

    /*------------
       Listener
     --------------*/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(CommentListActivity.this, QuestionDetailActivity.class);
        // The clicked position is one higher than the adapter index, so row 1 opens adapter item
        // 0.
        intent.putExtra("question_id", adapter.getItem(i - 1).getQuestion().qidStr);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        pageForward = 1;
        loadComments(adapter.getFirstId());
    }

    @Override
    public void onLoadMore() {
        pageForward = 0;
        loadComments(adapter.getLastId());
    }

}
