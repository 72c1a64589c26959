/*
 * Builds a toolbar variant with no controls: it runs the base setup, inflates the empty layout
 * into this view, and registers no listeners.
 */
package com.brireno.drfun.ui.question;

import android.view.LayoutInflater;

import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.util.ViewInjector;

public class EmptyToolBar extends QuestionDetailToolBar {
    public EmptyToolBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo) {
        super(activity, feedInfo);
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        LayoutInflater.from(getContext()).inflate(R.layout.post_detail_tool_bar_empty, this);
        ViewInjector.injectView(this, this);
    }
}
