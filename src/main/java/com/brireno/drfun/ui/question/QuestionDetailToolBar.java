/*
 * Base view shared by the question detail toolbars: a vertical LinearLayout that keeps the owning
 * QuestionDetailActivity, the feed entry being shown and an action listener. The constructor sets
 * both fields before calling initLayout, so subclasses overriding it can already read them.
 */
package com.brireno.drfun.ui.question;

import android.widget.LinearLayout;

import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.data.NewFriendFeedInfo;

public class QuestionDetailToolBar extends LinearLayout {

    private final QuestionDetailActivity activity;
    private NewFriendFeedInfo feedInfo;
    private ToolBarListener listener;

    public QuestionDetailToolBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo) {
        super(activity);
        this.feedInfo = feedInfo;
        this.activity = activity;
        initLayout();
    }

    protected void initLayout() {
        setOrientation(VERTICAL);
    }

    public QuestionDetailActivity getActivity() {
        return activity;
    }

    public NewFriendFeedInfo getFeedInfo() {
        return feedInfo;
    }

    public ToolBarListener getToolBarListener() {
        return listener;
    }

    /**
     * Only the stored reference changes; nothing here redraws the view.
     */
    public void setFeedInfo(NewFriendFeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setToolbarListener(ToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per toolbar action. getToolBarListener returns null until setToolbarListener
     * has been called.
     */
    public interface ToolBarListener {
        void onAnswerClick();

        void onEditClick();

        void onShareClick();

        void onCollectClick();

        void onFollowClick();

        void onReportClick();

        void onInviteClick();

        void onDeleteClick();
        void onRefuse();
    }
}
