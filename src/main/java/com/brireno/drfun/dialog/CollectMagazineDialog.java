/*
 * Shows a bottom dialog that lists the user's magazines so that one feed item can be collected
 * into one or more of them. onCreate registers the dialog on the event bus, builds the list and
 * calls loadMagazines. loadMagazines pages through the server list twenty at a time, using lastFid
 * as the cursor, and marks entries already in the feed's collect model as joined. Row taps toggle
 * joinIn on the shared magazines list, which updateCountText, the confirm button and saveCollect
 * all read. On confirm, a set listener receives the joined magazines; otherwise saveCollect posts
 * them, rewrites the feed's CollectModel and broadcasts the change.
 */
package com.brireno.drfun.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.CreateMagazineActivity;
import com.brireno.drfun.adapter.MagazineTitleAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.CollectModel;
import com.brireno.drfun.data.DisplayModel;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.event.FriendFeedMagazineEvent;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.xlistview.XListView;
import com.brireno.drfun.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

/**
 * Acts as its own item-click, button-click and XListView refresh/load-more listener, so onCreate
 * wires all three callbacks to this instance.
 */
public class CollectMagazineDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener, XListView.IXListViewListener {
    private MagazineTitleAdapter adapter;
    private TextView countTextView;
    /**
     * Feed item being collected, supplied through setFeedInfo. isInCollect tolerates null, but
     * saveCollect and its callback dereference it, so it must be set before confirm can reach
     * saveCollect.
     */
    NewFriendFeedInfo feedInfo;
    /**
     * When set, confirm hands the joined magazines to this listener and dismisses, and no collect
     * request is sent.
     */
    private OnMagazineSelectedListener listener;
    ServerConfig httpClient;
    /**
     * Paging cursor sent as "fid". Empty means the first page and makes the response replace the
     * list; otherwise it holds the fid of the last loaded magazine.
     */
    private String lastFid = "";
    /**
     * One list instance shared with the adapter and changed in place. A joinIn above zero marks a
     * row as selected.
     */
    public List<MagazineInfo> magazines = new ArrayList<>();
    private XListView listView;

    public interface OnMagazineSelectedListener {
        void onMagazinesSelected(List<MagazineInfo> list);
    }

    public CollectMagazineDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    private CollectMagazineDialog(Context context, int layoutResID) {
        super(context, layoutResID);
        AppPrefs.getMyUser(context);
        // Both the list request and the collect request go through this client.
        this.httpClient = new ServerConfig(ApiEndpoints.getApiHost(), ApiEndpoints.getApiPath());
    }

    /**
     * True only when fid appears in the feed's current collect fidArray. A missing feedInfo,
     * collect model or fidArray all give false.
     */
    private boolean isInCollect(String fid) {
        NewFriendFeedInfo newFriendFeedInfo = this.feedInfo;
        if (newFriendFeedInfo != null && newFriendFeedInfo.getCollect() != null) {
            String[] fids = this.feedInfo.getCollect().fidArray;
            if (fids != null) {
                for (int i = 0; i < fids.length; i++) {
                    if (fid.equals(fids[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Tells whether a fid belongs to a magazine shown in this dialog. saveCollect uses it to
     * separate display entries this dialog controls from ones it cannot see.
     */
    private boolean containsFid(String sFid) {
        if (this.magazines == null) {
            return false;
        }
        for (MagazineInfo magazine : this.magazines) {
            if (sFid.equals(magazine.fid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to the whole inflated content view in onCreate, so a tap on the layout outside its
     * inner clickable views closes the dialog.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Posts the cursor with a page size of 20. The callback merges the page into magazines, resets
     * the adapter and stops both the refresh and load-more indicators.
     */
    private void loadMagazines() {
        Request request = new AuthorizedRequest(this.context, ApiEndpoints.ApiPaths.MAGAZINE_LIST);
        request.addString("fid", this.lastFid);
        request.addInt("count", 20);
        new RequestExecutor<Request, MagazineInfo[]>(this.context, this.httpClient).post(request, MagazineInfo[].class, new BaseRequestCallback<MagazineInfo[]>(this.context) {
            @Override // com.brireno.net.BaseRequestCallback
            public void onResponseSucceed(Response<MagazineInfo[]> response) {
                MagazineInfo[] infos = response.parsedData;
                if (infos != null) {
                    // A first-page response replaces the rows instead of appending, so a
                    // pull-to-refresh does not duplicate them.
                    if (CollectMagazineDialog.this.lastFid.isEmpty()) {
                        CollectMagazineDialog.this.magazines.clear();
                    }
                    for (MagazineInfo info : infos) {
                        // Preselects magazines the feed already belongs to, so they show as ticked
                        // and are sent again by saveCollect unless the user unticks them.
                        if (CollectMagazineDialog.this.isInCollect(info.fid)) {
                            info.joinIn = 1;
                        }
                    }
                    CollectMagazineDialog.this.magazines.addAll(Arrays.asList(infos));
                    XListView xListView = CollectMagazineDialog.this.listView;
                    boolean pullLoadEnabled = true;
                    // The threshold uses the total row count, not the page size. For example, 4
                    // rows disables load-more and 6 rows enables it.
                    if (CollectMagazineDialog.this.magazines.size() <= 5) {
                        pullLoadEnabled = false;
                    }
                    xListView.setPullLoadEnable(pullLoadEnabled);
                } else if (CollectMagazineDialog.this.magazines.size() == 0) {
                    // No magazines yet: offer a default one, preselected
                    MagazineInfo dInfo = new MagazineInfo();
                    // Because this row is preselected with fid "-1", confirming without changes
                    // sends ["-1"] and does not hit the empty-selection toast.
                    dInfo.title = CollectMagazineDialog.this.context.getString(R.string.favorite_dialog_list_item_default_title);
                    dInfo.joinIn = 1;
                    dInfo.fid = "-1";
                    dInfo.defaultShow = true;
                    CollectMagazineDialog.this.magazines.add(dInfo);
                    // With only the placeholder row there is nothing further to page through.
                    CollectMagazineDialog.this.listView.setPullLoadEnable(false);
                }
                // Reached even when the response is null and rows already exist, so the indicators
                // still stop after a failed or empty page.
                CollectMagazineDialog.this.adapter.setMagazines(CollectMagazineDialog.this.magazines);
                CollectMagazineDialog.this.listView.stopRefresh();
                CollectMagazineDialog.this.listView.stopLoadMore();
            }
        });
    }

    /**
     * Sends the joined fids for this feed item. On success it mirrors the selection into the
     * feed's CollectModel, posts a FriendFeedMagazineEvent and dismisses. The dialog stays open if
     * the request fails.
     */
    private void saveCollect() {
        if (this.magazines != null) {
            final List<DisplayModel> selected = new ArrayList<>();
            // Build a JSON array of the selected magazine ids
            String fids_string = "[";
            for (int i = 0; i < this.magazines.size(); i++) {
                if (this.magazines.get(i).joinIn > 0) {
                    selected.add(new DisplayModel(this.magazines.get(i).fid, this.magazines.get(i).title));
                    fids_string = fids_string + "\"" + this.magazines.get(i).fid + "\",";
                }
            }
            // Drops the trailing comma. For fids a and b, the string '["a","b",' becomes
            // '["a","b"' before "]" is appended. With nothing joined the length is 1, so "[" is
            // kept and becomes "[]".
            int len = fids_string.length();
            if (len > 1) {
                fids_string = fids_string.substring(0, len - 1);
            }
            String fids_string2 = fids_string + "]";
            // An empty selection only shows a toast and sends no request.
            if (fids_string2.equals("[]")) {
                ToastUtils.showToast(this.context, this.context.getString(R.string.select_one_collect_first));
                return;
            }
            Request request = new AuthorizedRequest(this.context, ApiEndpoints.ApiPaths.COLLECT_MAGAZINE);
            if (selected.size() == 0) {
                request = new AuthorizedRequest(this.context, ApiEndpoints.ApiPaths.UNCOLLECT_MAGAZINE);
                request.addString("fid", "");
            } else {
                request.addString("fidArray", fids_string2);
            }
            // The feed item is identified by its qidStr.
            request.addString("qidStr", this.feedInfo.getQidStr());
            new RequestExecutor<Request, Void>(this.context, this.httpClient).post(request, Void.class, new BaseRequestCallback<Void>(this.context) {
                @Override // com.brireno.net.BaseRequestCallback
                public void onResponseSucceed(Response<Void> response) {
                    ToastUtils.showResToast(CollectMagazineDialog.this.context, selected.size() == 0 ? R.string.favorite_del_success : R.string.favorite_colloct_success);
                    // A feed with no collect model gets a fresh one before it is updated.
                    if (CollectMagazineDialog.this.feedInfo.getCollect() == null) {
                        CollectMagazineDialog.this.feedInfo.setCollect(new CollectModel());
                    }
                    CollectModel collectModel = CollectMagazineDialog.this.feedInfo.getCollect();
                    // With no earlier display entries, the first two selected magazines are shown.
                    // For example, selecting a, b and c gives displayArray [a, b].
                    if (collectModel.displayArray == null && selected.size() > 0) {
                        collectModel.displayArray = new DisplayModel[Math.min(selected.size(), 2)];
                        for (int i = 0; i < selected.size(); i++) {
                            if (i < 2) {
                                collectModel.displayArray[i] = new DisplayModel(selected.get(i).fid, selected.get(i).title);
                            }
                        }
                    } else if (collectModel.displayArray != null && collectModel.displayArray.length > 0) {
                        // Keep previous entries not in this dialog, then the selected ones, at most two
                        List<DisplayModel> previousEntries = Arrays.asList(collectModel.displayArray);
                        List<DisplayModel> new_list = new ArrayList<>();
                        // Previous entries whose fid is listed in this dialog are dropped, because
                        // the current selection replaces them. Entries from magazines not loaded
                        // here are kept ahead of the new ones.
                        for (int m = 0; m < previousEntries.size(); m++) {
                            if (!CollectMagazineDialog.this.containsFid(previousEntries.get(m).fid)) {
                                new_list.add(previousEntries.get(m));
                            }
                        }
                        new_list.addAll(selected);
                        if (new_list.size() > 0) {
                            // At most two entries are displayed. For example, one kept entry x
                            // plus selected a and b gives [x, a].
                            int maxCount = Math.min(new_list.size(), 2);
                            collectModel.displayArray = new DisplayModel[maxCount];
                            for (int i = 0; i < maxCount; i++) {
                                collectModel.displayArray[i] = new_list.get(i);
                            }
                        } else {
                            collectModel.displayArray = null;
                        }
                    }
                    // normalCount is the part of count not covered by fidArray. For example, count
                    // 5 with a two-entry fidArray gives 3, and then selecting 4 magazines sets
                    // count to 7.
                    int originalFids = collectModel.fidArray != null ? collectModel.fidArray.length : 0;
                    int normalCount = collectModel.count - originalFids;
                    if (selected.size() > 0) {
                        int fidLength = selected.size();
                        String[] fids = new String[fidLength];
                        for (int i = 0; i < selected.size(); i++) {
                            fids[i] = selected.get(i).fid;
                        }
                        collectModel.count = normalCount + fidLength;
                        collectModel.fidArray = fids;
                    } else {
                        collectModel.count = normalCount;
                        collectModel.fidArray = null;
                    }
                    // A zero count clears the collect model from the feed entirely.
                    if (collectModel.count == 0) {
                        CollectMagazineDialog.this.feedInfo.setCollect(null);
                    }
                    // Posted before dismiss unregisters, so this dialog is still a subscriber when
                    // the event goes out.
                    QuizUpApplication.getEventBus().post(new FriendFeedMagazineEvent(CollectMagazineDialog.this.feedInfo));
                    CollectMagazineDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Counts the rows with joinIn above zero and formats that number into the title string.
     */
    private void updateCountText() {
        int joined = 0;
        List<MagazineInfo> list = this.magazines;
        if (list != null) {
            for (MagazineInfo info : list) {
                if (info.joinIn > 0) {
                    joined++;
                }
            }
        }
        this.countTextView.setText(String.format(this.context.getString(R.string.favorite_dialog_title_var), Integer.valueOf(joined)));
    }

    /**
     * Puts a magazine carried by the event at the top of the list, unless the feed is already
     * collected in it. The count text is not refreshed here.
     */
    @Subscribe
    public void UpdateContent(FriendFeedMagazineEvent event) {
        if (event.getMagazineInfo() != null && !isInCollect(event.getMagazineInfo().fid)) {
            if (this.magazines.size() > 0) {
                this.magazines.add(0, event.getMagazineInfo());
            } else {
                this.magazines.add(event.getMagazineInfo());
            }
            this.adapter.setMagazines(this.magazines);
        }
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        // Guarded because unregistering an object that the bus does not hold can throw, for
        // example on a second dismiss.
        try {
            QuizUpApplication.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    public void setFeedInfo(NewFriendFeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setListener(OnMagazineSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Close dismisses, "new" opens the magazine creator while the dialog stays open, and confirm
     * either reports the selection to the listener or saves it.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_magazine_close:
                dismiss();
                return;
            case R.id.collect_magazine_new:
                Intent intent = new Intent(this.context, CreateMagazineActivity.class);
                // The feed item travels as an intent extra so the creator activity receives the
                // item being collected.
                intent.putExtra("new_feed_info", this.feedInfo);
                this.context.startActivity(intent);
                return;
            case R.id.collect_magazine_confirm:
                // The listener path reports the joined rows, including a preselected placeholder,
                // and skips the server entirely.
                if (this.listener != null) {
                    List<MagazineInfo> selected = new ArrayList<>();
                    List<MagazineInfo> list = this.magazines;
                    if (list != null) {
                        for (MagazineInfo info : list) {
                            if (info.joinIn > 0) {
                                selected.add(info);
                            }
                        }
                    }
                    this.listener.onMagazinesSelected(selected);
                    dismiss();
                    return;
                }
                // With no listener the dialog closes only after saveCollect succeeds.
                saveCollect();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in dismiss, so UpdateContent receives events only while
        // the dialog is created and open.
        QuizUpApplication.getEventBus().register(this);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.magazine_collect_layout, null, false);
        contentView.setOnClickListener(v -> onCloseClick(v));
        setContentView(contentView);
        matchScreenSize();
        this.countTextView = (TextView) findViewById(R.id.count_text_view);
        ImageView close = (ImageView) findViewById(R.id.collect_magazine_close);
        TextView collectNew = (TextView) findViewById(R.id.collect_magazine_new);
        Button confirm = (Button) findViewById(R.id.collect_magazine_confirm);
        this.listView = (XListView) findViewById(R.id.collect_magazine_list);
        // The adapter gets the same list instance that loadMagazines and UpdateContent modify.
        this.adapter = new MagazineTitleAdapter(this.context, this.magazines);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setXListViewListener(this);
        // Load-more starts enabled; the first response narrows this based on the row count.
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(true);
        close.setOnClickListener(this);
        collectNew.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Shows zero until rows load and are tapped, since preselection in loadMagazines does not
        // update the text.
        updateCountText();
        loadMagazines();
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that return no magazine are ignored.
        MagazineInfo info = (MagazineInfo) parent.getItemAtPosition(position);
        if (info == null) {
            return;
        }
        MagazineTitleAdapter.MagazineTitleViewHolder holder = (MagazineTitleAdapter.MagazineTitleViewHolder) view.getTag();
        // The row icon is toggled first and joinIn is derived from its new state, so the model
        // follows what the user sees.
        holder.joinedIcon.setSelected(!holder.joinedIcon.isSelected());
        info.joinIn = holder.joinedIcon.isSelected() ? 1 : 0;
        updateCountText();
    }

    @Override // com.brireno.ui.xlistview.XListView.IXListViewListener
    public void onLoadMore() {
        // The cursor becomes the fid of the last row, so the next page continues after it. An
        // empty list falls back to the first page.
        if (this.magazines.size() > 0) {
            List<MagazineInfo> list = this.magazines;
            this.lastFid = list.get(list.size() - 1).fid;
        } else {
            this.lastFid = "";
        }
        loadMagazines();
    }

    @Override // com.brireno.ui.xlistview.XListView.IXListViewListener
    public void onRefresh() {
        // Clearing the cursor makes the next response replace the whole list.
        this.lastFid = "";
        loadMagazines();
    }
}
