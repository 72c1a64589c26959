/*
 * Builds a toolbar variant with share, cancel and confirm areas, plus a complain label. initLayout
 * inflates and injects the views, wires the clicks to the base listener, and seeds the label with
 * the default target name. setComplainText can rewrite the label afterwards with the name chosen
 * by an integer target.
 */
package com.brireno.drfun.ui.question;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.annotation.ViewId;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.util.AppLogger;
import com.brireno.util.ViewInjector;

public class ContributorPendingToolBar extends QuestionDetailToolBar implements View.OnClickListener {
    @ViewId(id = R.id.share_layout)
    private LinearLayout shareLayout;
    @ViewId(id = R.id.cancel_layout)
    private LinearLayout cancelLayout;
    @ViewId(id = R.id.confirm_layout)
    private LinearLayout confirmLayout;
    @ViewId(id = R.id.complain_text)
    private TextView complainText;

    public ContributorPendingToolBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo) {
        super(activity, feedInfo);
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        LayoutInflater.from(getContext()).inflate(R.layout.post_detail_tool_bar_contributor_pending, this);

        ViewInjector.injectView(this, this);

        shareLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);

        // Seeds the label using target 0. Callers can replace it later.
        setComplainText(0);
    }

    @Override
    public void onClick(View view) {
        // Share forwards to onShareClick, cancel to onReportClick and confirm to onCollectClick.
        switch (view.getId()) {
            case R.id.share_layout:
                getToolBarListener().onShareClick();
                break;
            case R.id.cancel_layout:
                getToolBarListener().onReportClick();
                break;
            case R.id.confirm_layout:
                getToolBarListener().onCollectClick();
                break;
        }
    }

    public void setComplainText(int target) {
        // complainText is null before injection, or if the layout lacks that view. In that case
        // the call changes nothing.
        if (complainText != null) {
            AppLogger.info("drfun_", "now is set complain text");
            String targetName;
            // Targets 0 and 1 each pick a fixed name. Every other value, negatives included, falls
            // through to the default name, which is then substituted into the
            // question_detail_complain format string.
            switch (target) {
                case 0:
                    targetName = "副团长";
                    break;
                case 1:
                    targetName = "团长";
                    break;
                default:
                    targetName = "官方";
                    break;
            }
            complainText.setText(String.format(getContext().getString(R.string.question_detail_complain), targetName));
        }
    }
}
