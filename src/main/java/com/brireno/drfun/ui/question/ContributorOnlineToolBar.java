/*
 * Builds a toolbar variant with share, edit and contribute areas. initLayout runs the base setup,
 * inflates the layout into this view, injects the @ViewId fields and registers this object as the
 * click listener for all three areas.
 */
package com.brireno.drfun.ui.question;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brireno.annotation.ViewId;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.util.ViewInjector;

public class ContributorOnlineToolBar extends QuestionDetailToolBar implements View.OnClickListener {
    @ViewId(id = R.id.share_layout)
    private LinearLayout shareLayout;
    @ViewId(id = R.id.edit_layout)
    private LinearLayout editLayout;
    @ViewId(id = R.id.contribute_layout)
    private LinearLayout contributeLayout;

    public ContributorOnlineToolBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo) {
        super(activity, feedInfo);
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        LayoutInflater.from(getContext()).inflate(R.layout.post_detail_tool_bar_contributor_online, this);

        ViewInjector.injectView(this, this);

        shareLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        contributeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Share forwards to onShareClick, edit to onDeleteClick and contribute to onAnswerClick.
        // Other ids do nothing.
        switch (view.getId()) {
            case R.id.share_layout:
                getToolBarListener().onShareClick();
                break;
            case R.id.edit_layout:
                getToolBarListener().onDeleteClick();
                break;
            case R.id.contribute_layout:
                getToolBarListener().onAnswerClick();
                break;
        }
    }
}
