/*
 * Builds the messages tab: the challenge panel at the top, three buttons that open
 * MessageDetailListActivity, and a MessageFragment child that lists the conversations. The panel
 * reloads its pending challenges in every onResume, so coming back to the tab shows their current
 * state. All clicks go to one onClick, which tells the views apart by id.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.MessageDetailListActivity;
import com.brireno.drfun.ProfileTopicListActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.ui.quizup.MessageNoticeVsView;
import com.brireno.net.Response;

/**
 * Messages tab of the main screen: the pending challenge panel, one entry per notice list
 * (MessageDetailListActivity types 0 to 2) and the conversations (MessageFragment).
 */
public class MessageNewFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {

    private MessageNoticeVsView noticeVsView;

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message, null);
        noticeVsView = (MessageNoticeVsView) view.findViewById(R.id.message);
        // The host activity is cast to QuizUpBaseActivity, so hosting this fragment in any other
        // activity throws ClassCastException here.
        noticeVsView.setParentActivity((QuizUpBaseActivity) getActivity());
        noticeVsView.setOnClickListener(this);
        view.findViewById(R.id.tab_button_1).setOnClickListener(this);
        view.findViewById(R.id.tab_button_2).setOnClickListener(this);
        view.findViewById(R.id.tab_button_3).setOnClickListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.message_lv_msg_list, new MessageFragment()).commit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // noticeVsView is set in onCreateView, which always runs before onResume, so it is not
        // null here.
        noticeVsView.loadChallengeNotice();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message) {
            Intent intent = new Intent(getActivity(), ProfileTopicListActivity.class);
            // The panel opens the challenge list, and its type is passed as the string
            // "challenge", not as an int like the other entries.
            intent.putExtra("type", "challenge");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MessageDetailListActivity.class);
            if (id == R.id.tab_button_1) {
                intent.putExtra("type", 0);
            } else if (id == R.id.tab_button_2) {
                intent.putExtra("type", 1);
            } else {
                intent.putExtra("type", 2);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
