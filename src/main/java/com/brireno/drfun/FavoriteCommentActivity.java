/*
 * Shows the comments on a favorite feed or, when started with is_reply_to_reply, the reply thread
 * under one comment, and lets the user post to either. onCreate reads the intent extras, sets up
 * the bar and list, then loads comments. loadComments fills the shared comments list that the
 * adapter renders. The comment dialog sends a submit to submitComment for a top-level comment or
 * to replyToComment for a reply to replyTarget. A new top-level comment is inserted at the top
 * locally, while a posted reply triggers a full reload of the thread.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brireno.drfun.adapter.CommentAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.FavoriteDetailInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.PostEditDialog;
import com.brireno.drfun.ui.FavoriteDetailHeaderView;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteCommentActivity extends QuizUpBaseActivity<Void> {

    @BindView(R.id.action_bar)
    RelativeLayout mActionBar;
    @BindView(R.id.reply_list_view)
    ObservableListView mReplyListView;
    @BindView(R.id.input_comment_tv)
    TextView mInputCommentTv;
    @BindView(R.id.input_right_tv)
    TextView mInputRightTv;
    /**
     * Id of the favorite feed, sent as fid and, in reply requests, also as qidStr.
     */
    private String feedId;
    /**
     * Comment type from the intent. Zero keeps the default endpoints; any other value switches to
     * the alternate reply-list and reply-submit endpoints.
     */
    private int commentType;
    /**
     * The same list instance is handed to the adapter; loadComments and submitComment change it
     * and then call updateReplies.
     */
    private List<QuestionReply> comments;
    private CommentAdapter commentAdapter;
    private PostEditDialog commentDialog;
    /**
     * Chooses between feed comment mode and reply thread mode. It is read once in readIntentExtras
     * and then checked by the setup, loading and submit paths.
     */
    private boolean isReplyToReply = false;
    // reply to target
    private QuestionReply replyTarget;
    /**
     * Optional detail passed in the intent and shown in the list header; null when the extra is
     * absent.
     */
    private FavoriteDetailInfo favoriteDetail;

    /**
     * Creates a fresh dialog on each tap and keeps it in commentDialog so onActivityResult can
     * hand it results. In reply mode the text goes to the author of replyTarget and the image list
     * is not used.
     */
    private void showCommentDialog() {
        commentDialog = new PostEditDialog(activityContext, true);
        commentDialog.setListener(new PostEditDialog.OnPostSubmitListener() {
            @Override
            public void onPostSubmit(String text, List<String> imageFiles) {
                if (isReplyToReply) {
                    replyToComment(replyTarget, replyTarget.getUser(), text);
                } else {
                    submitComment(text, imageFiles);
                }
            }
        });
        commentDialog.show();
    }

    private void setupActionBar() {
        restoreWindowInsets();
        hideActionBar();
        // Grows the bar by the status bar height and pads its top by the same amount, so the bar
        // content sits below the status bar. For example, a 48 px bar with a 24 px status bar
        // becomes 72 px tall with 24 px of top padding.
        if (DeviceHelper.isSupported()) {
            ViewGroup.LayoutParams params = mActionBar.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.favorite_comment_activity_height)
                    + DeviceHelper.getStatusBarHeight(this);
            mActionBar.setLayoutParams(params);
            mActionBar.setPadding(0, DeviceHelper.getStatusBarHeight(this), 0, 0);
        }
    }

    private void setupListView() {
        // Turns the right input button into a plain white send label with no drawables.
        mInputRightTv.setText(getString(R.string.common_send));
        mInputRightTv.setTextColor(Color.WHITE);
        mInputRightTv.setCompoundDrawables(null, null, null, null);
        comments = new ArrayList<>();

        // Reply mode passes commentType and a true flag to the adapter, while feed mode always
        // uses type 0.
        if (isReplyToReply) {
            commentAdapter = new CommentAdapter(this, comments, feedId, commentType, true);
        } else {
            commentAdapter = new CommentAdapter(this, comments, feedId, 0);
        }
        mReplyListView.setAdapter(commentAdapter);
        // Only feed mode gets the favorite header above the comments.
        if (!isReplyToReply) {
            FavoriteDetailHeaderView headerView = new FavoriteDetailHeaderView(this);
            if (favoriteDetail == null) {
                headerView.setup(feedId, null, false);
            } else {
                headerView.setup(feedId, favoriteDetail, false);
            }
            mReplyListView.addHeaderView(headerView);
        }

        // Pull to refresh is off, so the list changes only through loadComments and submitComment.
        mReplyListView.setPullRefreshEnable(false);
    }

    private void readIntentExtras() {
        feedId = getIntent().getStringExtra("feed_id");
        isReplyToReply = getIntent().getBooleanExtra("is_reply_to_reply", false);
        commentType = getIntent().getIntExtra("type", 0);
        favoriteDetail = (FavoriteDetailInfo) getIntent().getSerializableExtra("favorite_detail");
        // In reply mode this extra must be present, because loadComments reads replyTarget.id and
        // the submit path reads its user.
        if (getIntent().hasExtra("question_info")) {
            replyTarget = (QuestionReply) getIntent().getSerializableExtra("question_info");
        }
    }

    /**
     * Feed mode posts to the favorite comment list with type 0 and fid.
     */
    private void loadComments() {
        String host = ApiEndpoints.ApiPaths.FAVORITE_COMMENT_LIST;
        Request request = new AuthorizedRequest(this, host);
        request.addInt("type", 0);
        request.addString("fid", feedId);

        if (isReplyToReply) {
            if (commentType != 0) {
                host = ApiEndpoints.ApiPaths.QUESTION_REPLY_LIST;
            }
            // Reply mode discards the first request and builds a new one, so its type 0 does not
            // carry over. Type becomes 1 when commentType is 0 and 4 otherwise, and up to 100
            // replies under replyTarget.id are requested.
            request = new AuthorizedRequest(this, host);
            request.addString("fid", feedId);
            request.addString("qidStr", feedId);// fid and qid are same
            request.addInt("type", commentType == 0 ? 1 : 4);
            request.addInt("commentId", 0);
            request.addInt("count", 100);
            request.addInt("replyCommentId", replyTarget.id);
            request.addInt("sort", 1);
        }

        sendRequest(request, QuestionReply[].class, new BaseRequestCallback<QuestionReply[]>(this) {
            @Override
            public void onResponseSucceed(Response<QuestionReply[]> response) {
                if (response.parsedData != null) {

                    if (isReplyToReply) {
                        // The title puts the reply count in front of the title string; for
                        // example, 3 replies give "3" followed by that string.
                        setTitle(response.parsedData.length + getString(R.string.message_reply_list_title));
                    }

                    // Clearing first makes each load replace the list rather than append to it; a
                    // null result leaves the current list as it is.
                    if (comments.size() > 0) {
                        comments.clear();
                    }

                    comments.addAll(Arrays.asList(response.parsedData));
                    commentAdapter.updateReplies(comments);
                }
            }
        });
    }

    private void submitComment(String text, List<String> imageFiles) {
        String host = ApiEndpoints.ApiPaths.COMMENT_SUBMIT;

        Request request = new AuthorizedRequest(this, host);
        final LoadingDialog loadingDialog = new LoadingDialog(activityContext);
        loadingDialog.show();
        request.addString("content", text);// text
        request.addString("fid", feedId);
        // Images are added as photo_1, photo_2 and so on, in list order. Any path ending in .gif,
        // in any letter case, stops the whole submission before anything is sent.
        if (imageFiles != null) {
            for (int i = 0; i < imageFiles.size(); i++) {
                String path = imageFiles.get(i);
                if (path.toLowerCase().endsWith(".gif")) {
                    // The loading dialog is dismissed here because no request callback will run
                    // for this submission.
                    loadingDialog.dismiss();
                    ToastUtils.showToast(activityContext, "暂不支持发布 Gif 图片");
                    return;
                }
                request.addFile("photo_" + (i + 1), path);
            }
        }

        // Every way the request can end dismisses the loading dialog, so it closes whether the
        // request succeeds, fails, errors or is cancelled.
        sendRequest(request, QuestionReply.class, new BaseRequestCallback<QuestionReply>(activityContext) {
            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                loadingDialog.dismiss();
            }

            @Override
            public void onRequestCancelled() {
                super.onRequestCancelled();
                loadingDialog.dismiss();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage) {
                super.onRequestError(errorCode, errorMessage);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponseFailure(Response<QuestionReply> response) {
                super.onResponseFailure(response);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponseSucceed(Response<QuestionReply> response) {
                if (comments != null && response != null) {
                    // The new comment goes to index 0 so it shows at the top without a reload.
                    comments.add(0, response.parsedData);
                    commentAdapter.updateReplies(comments);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts a reply to commentInfo addressed to replyToUser, switching the endpoint when
     * commentType is non-zero. On success the list scrolls to the top and the whole thread is
     * reloaded, which also updates the reply count in the title.
     */
    private void replyToComment(QuestionReply commentInfo, UserInfo replyToUser, String text) {
        String host = ApiEndpoints.ApiPaths.REPLY_SUBMIT;
        if (commentType != 0) {
            host = ApiEndpoints.ApiPaths.REPLY_SUBMIT_ALT;
        }
        Request request = new AuthorizedRequest(this, host);
        request.addInt("commentId", commentInfo.id);// comment id
        request.addString("content", text);// text
        request.addString("fid", feedId); // fid
        request.addString("qidStr", feedId);
        request.addString("replyUidStr", replyToUser.uidStr);// reply to user uid

        sendRequest(request, QuestionReply.class, new BaseRequestCallback<QuestionReply>(this) {
            @Override
            public void onResponseSucceed(Response<QuestionReply> response) {
                mReplyListView.smoothScrollToPosition(0);// 0 go to top
                loadComments();
            }
        });
    }

    public void setCommentDialog(PostEditDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from the comment dialog are passed to it; nothing is
        // forwarded before the dialog is first shown.
        if (commentDialog != null) {
            commentDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tapping the input field opens the comment dialog, and the back button acts like the system
     * back.
     */
    @OnClick({R.id.input_comment_tv, R.id.input_right_tv, R.id.back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.input_comment_tv:
                showCommentDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_comment);
        // readIntentExtras must run first because the bar, the adapter choice and the request
        // parameters all depend on the mode it reads. setupListView must come before loadComments
        // because the response writes into comments and commentAdapter.
        readIntentExtras();
        // Reply mode hides the custom bar entirely.
        if (isReplyToReply) {
            // reply to reply
            mActionBar.setVisibility(View.GONE);
        } else {
            setupActionBar(); // for comment
        }

        setupListView();

        loadComments();
    }
}
