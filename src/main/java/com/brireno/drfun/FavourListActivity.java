/*
 * Lists the user's like messages in a list that supports pull to refresh and load more. Refresh
 * and load-more set page and then call loadFavours. The shared onResponseSucceed and
 * onResponseFailure read page to decide whether to replace or append items and which indicator to
 * stop. Tapping an item opens its question, and creation also posts a ListRefreshEvent with 0 on
 * the app event bus.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brireno.annotation.ViewId;
import com.brireno.drfun.adapter.FavourListAdapter;
import com.brireno.drfun.adapter.FavourListViewHolder;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.FavourDetailVO;
import com.brireno.drfun.event2.ListRefreshEvent;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.ViewInjector;

import java.util.List;

public class FavourListActivity extends QuizUpBaseActivity<FavourDetailVO[]> implements XListView.XListViewListener, AdapterView.OnItemClickListener {

    /**
     * A mode flag rather than a page number: 0 means load-more and 1 means refresh. It is also
     * sent as forward.
     */
    private int page = 1;
    /**
     * Filled by ViewInjector in setupList, so it is null before that call.
     */
    @ViewId(id = R.id.gifts_listview)
    private ObservableListView favourListView;

    private FavourListAdapter adapter;

    private List<FavourDetailVO> getFavourList() {
        return null;
    }

    /**
     * Requests 20 items. The id parameter is the offset only for load-more; for refresh it is
     * always 1. For example, a load-more with last id 57 sends forward 0 and id 57, while a
     * refresh sends forward 1 and id 1.
     */
    private void loadFavours(int offset) {
        String host = "/dada/message/like/list";
        Request request = new AuthorizedRequest(this, host);
        request.addInt("count", 20); // limit
        request.addInt("forward", this.page);
        request.addInt("id", this.page == 0 ? offset : 1);
        sendActivityRequest(request, FavourDetailVO[].class);
    }

    private void setupList() {
        setTitle(getString(R.string.message_title_favour));
        // Injection must run before any use of favourListView.
        ViewInjector.injectActivity(this, this);
        favourListView.setXListViewListener(this);
        favourListView.setPullLoadEnable(true);
        favourListView.setPullRefreshEnable(true);
        favourListView.setOnItemClickListener(this);
        this.adapter = new FavourListAdapter(this,
                R.layout.message_detail_list_item, FavourListViewHolder.class);
        adapter.setItems(getFavourList());
        favourListView.setAdapter(adapter);
    }

    @Override
    public void onResponseSucceed(Response<FavourDetailVO[]> response) {
        // Load-more appends new items when the list already has entries and otherwise replaces
        // them; an empty or null page only stops the load-more indicator.
        if (page == 0) {
            if (response.parsedData != null && response.parsedData.length > 0) {
                if (adapter.getCount() > 0) {
                    adapter.appendItems(response.parsedData);
                } else {
                    adapter.replaceItems(response.parsedData);
                }
            }
            favourListView.stopLoadMore();
        } else {
            // Refresh replaces the items with whatever came back.
            adapter.replaceItems(response.parsedData);
            favourListView.stopRefresh();
        }
    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        // On failure the same flag picks which indicator to stop.
        if (page == 0) {
            favourListView.stopLoadMore();
        } else {
            favourListView.stopRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail_list);
        setupList();
        loadFavours(1);
        QuizUpApplication.getEventBus().post(new ListRefreshEvent(0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent showIntent = new Intent(this, QuestionDetailActivity.class);
        // The adapter item sits at position minus one, so position 1 opens item 0.
        showIntent.putExtra("question_id", this.adapter.getItem(position - 1).getQuestion().qidStr);
        startActivity(showIntent);
    }

    @Override
    public void onLoadMore() {
        // page must be set before loadFavours, because both the request and the later response
        // read it.
        page = 0;
        loadFavours(adapter.getLastId());
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadFavours(adapter.getFirstId());
    }
}
