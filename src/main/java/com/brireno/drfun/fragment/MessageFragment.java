/*
 * Shows the chat conversation list, one status per user or group, and merges server replies with
 * statuses cached on the device. onCreateView loads the cache into statusById and shows it through
 * applyStatuses(null). onResume and both pull gestures call loadUnreadMessages, and its reply
 * reaches applyStatuses through onResponseSucceed. applyStatuses rebuilds the shown list from the
 * reply plus any cached entries it did not replace, sorts it and updates the unread badge and the
 * adapter. saveStatuses then writes the list back to the cache and refills statusById. A tap
 * toggles a row's check mark while an action mode is open, and otherwise opens a chat unless the
 * user's gagFlag is 1 or more.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.view.ActionMode;
import com.brireno.drfun.ChatActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.MessageStatusAdapter;
import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.MessageStatus;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.pull2refresh.PullToRefreshBase;
import com.brireno.ui.pull2refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageFragment extends QuizUpBaseFragment<MessageStatus[]> implements PullToRefreshBase.OnRefreshListener<ListView> {

    private LinearLayout emptyView;
    private PullToRefreshListView refreshList;
    private View rootView;
    private MessageStatusAdapter messageAdapter;
    /**
     * Keyed by uid, or by gid when uid is not positive. An entry is deleted here when a reply
     * brings a status with the same key, so only the remaining entries are merged back in by
     * applyStatuses.
     */
    private final SparseArray<MessageStatus> statusById = new SparseArray<>(20);
    /**
     * While non-null, taps toggle selection instead of opening a chat.
     */
    private ActionMode actionMode;

    // Statuses shown in the list, sorted before display
    private final List<MessageStatus> statuses = new ArrayList<>();
    private static final Logger logger = Logger.getLogger(MessageFragment.class);

    private void stopRefreshing() {
        refreshList.onRefreshComplete();
    }

    private void clearStatuses() {
        if (statuses != null) {
            statuses.clear();
        }
    }

    private void loadLocalStatuses(Context context) {
        MessageStatus[] localStatuses = MessageStatus.getLocalData(context);
        if (localStatuses != null) {
            for (int i = 0; i < localStatuses.length; i++) {
                final MessageStatus st = localStatuses[i];
                if (st == null) continue;
                // Example: uid 0 and gid 12 store the status under 12; if both are 0 or less the
                // status is dropped, and it is only logged when it has a latest message.
                int id = st.uid;
                if (id <= 0) {
                    id = st.gid;
                }
                if (id > 0) {
                    st.unreadCount = 0; // locally cached statuses count as read
                    statusById.put(id, st);
                } else if (st.latestMessage != null) {
                    logger.debug("Group or user relationship doesn't exists any more: " + st.latestMessage.content);
                }
            }
        }
    }

    private void setupItemClickListener() {
        refreshList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (actionMode != null) {
                    MessageStatus status = (MessageStatus) refreshList.getRefreshableView().getAdapter().getItem(position);
                    if (status != null) {
                        status.isChecked = !status.isChecked;
                        // The count is taken after the toggle; it is shown as the subtitle, and a
                        // count of 0 closes the action mode.
                        int count = messageAdapter.getCheckedItems().size();
                        actionMode.setSubtitle(count+"");

                        messageAdapter.notifyDataSetChanged();
                        if (count == 0) {
                            actionMode.finish();
                        }
                        logger.debug("onItemCheckedStateChanged, position:" + position);
                    }
                    if(actionMode != null){
                        actionMode.invalidate();
                    }
                }else{
                    MessageStatus currentStatus = (MessageStatus) refreshList.getRefreshableView().getAdapter().getItem(position);
                    UserInfo userInfo = AppPrefs.getMyUser(getActivity());
                    // A chat opens only for a stored user whose gagFlag is below 1; a null user or
                    // a flag of 1 or more shows the prohibition toast.
                    if(userInfo != null && userInfo.gagFlag < 1){
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("chat_user", currentStatus.user);
                        getActivity().startActivity(intent);
                    }else{
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.prohibit_speaking));
                    }
                }
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing first makes loadUnreadMessages send mid 0, so a pull-down starts again from the
        // beginning.
        clearStatuses();
        loadUnreadMessages();
        UmengHelper.onQuizEvent(getActivity(), "EVENT_PULL_TO_REFRESH");
    }

    @Override
    public void refreshData() {
        setTitleText(getString(R.string.chat_nav_title));
    }

    @Override
    public String getTitle(Context cxt) {
        return cxt.getString(R.string.chat_nav_title);
    }

    @Override
    public void onResponseSucceed(Response<MessageStatus[]> msg) {
        // Replies that arrive while the fragment is not visible are ignored.
        if (!isVisible()) return;
        if (msg.parsedData != null) {
            applyStatuses(msg.parsedData);
        }
        stopRefreshing();
    }

    public void loadUnreadMessages() {
        Request req = new AuthorizedRequest(getActivity(), "/dada/user/message/unread");
        int mid = 0;
        // The cursor is the latest message id of the last status in the sorted list; for example,
        // if that message's id is 305, mid is 305, and an empty list sends 0.
        if (statuses != null && statuses.size() > 0) {
            mid = statuses.get(statuses.size() - 1).latestMessage.id;
        }
        req.addInt("mid", mid);
        req.addInt("count", 20);
        req.addInt("forward", 0);
        sendRequest(req, MessageStatus[].class);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadUnreadMessages();
    }

    public void saveStatuses() {
        // Rebuilds the map from the shown list, so afterwards it holds exactly the shown statuses
        // that have a positive uid or gid.
        statusById.clear();
        logger.debug("Save message status to local...");
        MessageStatus[] saved = new MessageStatus[statuses.size()];
        for (int i = 0; i < statuses.size(); i++) {
            MessageStatus ms = statuses.get(i);
            saved[i] = ms;
            int uid = ms.uid;
            if (uid <= 0) {
                uid = ms.gid;
            }
            if (uid > 0) {
                statusById.put(uid, ms);
            }
        }
        // An empty list is not written, so the cache on disk keeps its previous contents.
        if (saved.length > 0) {
            MessageStatus.save(getActivity(), saved);
        }
    }

    public void applyStatuses(MessageStatus[] incoming) {
        // Before onCreateView has created the adapter, nothing is applied.
        if (messageAdapter == null) return;
        statuses.clear();
        if (incoming != null) {
            int totalUnread = 0;
            for (MessageStatus ms : incoming) {
                // only statuses with a latest message are shown
                if (ms.latestMessage == null) {
                    continue;
                }

                // statuses are keyed by uid, falling back to gid
                int id = ms.uid;
                if (id <= 0) {
                    id = ms.gid;
                }
                if (statusById.get(id) != null) {
                    statusById.delete(id); // replaced by the incoming status
                }
                // Only statuses from the reply add to the badge total; for example, rows with 3
                // and 2 unread give 5, while cached entries count as 0.
                totalUnread += ms.unreadCount;
                statuses.add(ms);
            }
            // The badge changes only when a reply is applied; the cache-only pass at startup
            // leaves it alone.
            ContentFragmentHelper.updateBadgeNumbers(
                    getActivity(), SharedPrefsUtil.UNREAD_CHAT_COUNT_KEY, totalUnread);
        }
        // Add the locally cached statuses that were not replaced
        for (int i = 0; i < statusById.size(); i++) {
            final MessageStatus ms = statusById.valueAt(i);
            final MessageInfo lm = ms.latestMessage;
            if (lm != null) {
                ms.unreadCount = 0;
                statuses.add(ms);
            }
        }
        // Sorted by MessageStatus's own ordering, which also decides which status supplies the
        // next mid cursor.
        Collections.sort(statuses);
        // Apply latest messages to the adapter
        messageAdapter.setItems(statuses);
        // The cache is written only when server data was applied, so the startup pass from the
        // cache does not rewrite it.
        if (incoming != null) {
            saveStatuses();
        }
        messageAdapter.notifyDataSetChanged();
        stopRefreshing();
        // Either the list or the empty view is shown, depending on whether any rows remain.
        if (messageAdapter.getCount() > 0) {
            refreshList.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            refreshList.setVisibility(View.GONE);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_fragment, null);
        refreshList = rootView.findViewById(R.id.message_list);
        refreshList.setOnRefreshListener(this);
        messageAdapter = new MessageStatusAdapter(getActivity());
        refreshList.setAdapter(messageAdapter);
        setupItemClickListener();
        loadLocalStatuses(getActivity());
        // Passing null shows the cached statuses at once, before any server reply arrives.
        applyStatuses(null);
        return rootView;
    }

    @Override
    public void onRequestError(int httpCode, String errorString) {
        // Request errors are ignored while the fragment is not visible; otherwise a toast shows
        // the error text and the refresh indicator stops.
        if (!isVisible()) return;
        ToastUtils.showFormattedToast(getActivity(), R.string.toast_request_failed, errorString);
        stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        // A fresh unread request goes out on every resume.
        loadUnreadMessages();
    }
}
