/*
 * Chooses which QuestionDetailToolBar subclass a question detail screen gets, from the question's
 * status number and the viewer's role number. create dispatches on status to one builder per
 * status, and each builder switches on roleType. Any InputToolBar that results gets notifyView
 * before it is returned. Unknown statuses and unmatched roles fall back to InputToolBar, except
 * under status 2 and 3, which fall back to EmptyToolBar.
 */
package com.brireno.drfun.ui.question;

import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.data.NewFriendFeedInfo;

public class ToolBarFactory {
    /**
     * feedInfo must be non-null, while missing question info leads straight to InputToolBar. For
     * example, status 0 with role 3 gives ExpertToolBar, and status 1 with role 2 gives
     * InputToolBar, which then gets notifyView.
     */
    public static QuestionDetailToolBar create(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo, int roleType) {
        QuestionDetailToolBar toolBar = null;
        if (feedInfo.getQuestionInfo() == null) {
            toolBar = new InputToolBar(activity, feedInfo);
        } else {
            switch (feedInfo.getQuestionInfo().status) {
                case 2:
                    toolBar = createPendingStatusBar(activity, feedInfo, roleType);
                    break;
                case 0:
                    toolBar = createDraftStatusBar(activity, feedInfo, roleType);
                    break;
                case 3:
                    toolBar = createClosedStatusBar(activity, feedInfo, roleType);
                    break;
                case 1:
                    toolBar = createOnlineStatusBar(activity, feedInfo, roleType);
                    break;
                default:
                    toolBar = new InputToolBar(activity, feedInfo);
                    break;
            }
        }
        // notifyView runs for an InputToolBar whichever branch produced it, and every other type
        // is returned as constructed.
        if (toolBar instanceof InputToolBar) {
            InputToolBar tmp = (InputToolBar) toolBar;
            tmp.notifyView();
        }
        return toolBar;
    }

    /**
     * Role 4 gets ContributorPendingToolBar and every other role gets EmptyToolBar. The status 3
     * builder below makes the same choice.
     */
    private static QuestionDetailToolBar createPendingStatusBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo, int roleType) {
        System.out.println("roleType " + roleType);
        switch (roleType) {
            case 4:
                return new ContributorPendingToolBar(activity, feedInfo);
            default:
                return new EmptyToolBar(activity, feedInfo);
        }
    }

    private static QuestionDetailToolBar createClosedStatusBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo, int roleType) {
        switch (roleType) {
            case 4:
                return new ContributorPendingToolBar(activity, feedInfo);
            default:
                return new EmptyToolBar(activity, feedInfo);
        }
    }

    /**
     * Role 4 gets ContributorOnlineToolBar, and any other role gets the InputToolBar.
     */
    private static QuestionDetailToolBar createOnlineStatusBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo, int roleType) {
        switch (roleType) {
            case 4:
                return new ContributorOnlineToolBar(activity, feedInfo);
            default:
                return new InputToolBar(activity, feedInfo);
        }
    }

    /**
     * Roles 1, 3 and 4 each get their own toolbar, and any other role falls back to InputToolBar.
     */
    private static QuestionDetailToolBar createDraftStatusBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo, int roleType) {
        switch (roleType) {
            case 1:
                return new AssessorToolBar(activity, feedInfo);
            case 3:
                return new ExpertToolBar(activity, feedInfo);
            case 4:
                return new ContributorPendingToolBar(activity, feedInfo);
            default:
                return new InputToolBar(activity, feedInfo);
        }
    }
}
