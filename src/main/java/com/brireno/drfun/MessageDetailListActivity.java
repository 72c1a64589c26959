/*
 * Shows a list of message notices: the "type" extra picks the screen title, and a
 * MessageNoticeFragment receives all of the launching intent's extras.
 */
package com.brireno.drfun;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brireno.drfun.fragment.MessageNoticeFragment;
import com.brireno.net.Response;

public class MessageDetailListActivity extends QuizUpBaseActivity<Void> {

    private int messageType = 0;

    @Override
    public void onResponseSucceed(Response<Void> response) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail_list);

        // Defaults to 0 when the extra is missing; values 0 to 3 pick a title, and any other value
        // keeps the default title.
        messageType = getIntent().getIntExtra("type", 0);
        if (messageType == 0)
            setTitle(getString(R.string.message_tab_1));
        else if (1 == messageType) {
            setTitle(getString(R.string.message_tab_2));
        } else if (2 == messageType) {
            setTitle(getString(R.string.message_tab_3));
        } else if (3 == messageType) {
            setTitle(getString(R.string.my_comment_title));
        }

        Fragment fragment = new MessageNoticeFragment();
        // The fragment gets the same extras bundle, so it reads the type and any other parameters
        // itself.
        fragment.setArguments(getIntent().getExtras());

        // replace rather than add, so a recreated activity swaps out the fragment in the container
        // instead of stacking a second one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
