package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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

/**
 * One notice list of MessageDetailListActivity, chosen by the "type" argument: 1 likes, 2
 * notifications, any other value comments. Shows the newest 20.
 */
public class MessageNoticeFragment extends QuizUpBaseFragment<Void> {

    private HolderListAdapter adapter;

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_detail_list, null);
        ListView listView = (ListView) view.findViewById(R.id.message_detail_list);
        String path;
        Class resultClass;
        int type = getArgs().getInt("type", 0);
        if (type == 1) {
            adapter = new FavourListAdapter(getActivity(), R.layout.message_detail_list_item, FavourListViewHolder.class);
            path = "/dada/message/like/list";
            resultClass = FavourDetailVO[].class;
        } else if (type == 2) {
            adapter = new ViewHolderListAdapter(getActivity(), R.layout.notification_viewholder_layout, NotificationListViewHolder.class);
            path = "/dada/message/notice/list";
            resultClass = NotificationDetailVO[].class;
        } else {
            adapter = new CommentAdapter2(getActivity(), R.layout.item_comment_list, CommentListViewHolder.class);
            path = "/dada/message/comment/list";
            resultClass = CommentDetailVO[].class;
        }
        listView.setAdapter(adapter);

        Request request = new AuthorizedRequest(getActivity(), path);
        request.addInt("count", 20);
        request.addInt("forward", 1);
        request.addInt("id", 1);
        sendRequestWithCallback(request, resultClass, new BaseRequestCallback<Object[]>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Object[]> response) {
                adapter.replaceItems(response.parsedData);
            }
        });
        return view;
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
