/*
 * Shows one feed item (a question or a post) in full, split into head, content, repost content,
 * images, link or video, level-up and bottom panels, with a comment fragment below and a
 * role-specific toolbar. Intent extras pick the start path: a passed-in feed is bound at once, a
 * question id alone is fetched from the server, and a topic with neither loads a queue of
 * pending-audit questions that advances each time an audit is submitted. bindFeed and showNextFeed
 * both run notifyView, showCommentFragment and updateToolBar, and these all share currentFeed.
 * Event-bus subscriptions keep reply counts and collection state in step with other screens. A
 * main-thread handler restores video playback 200 ms after each bind, and is cancelled on pause,
 * finish and destroy.
 */
package com.brireno.drfun;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.actions.QuestionDetailClickListener;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.CollectModel;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.PendingAuditQuestionInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.dialog.CollectMagazineDialog;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.PopupHelper;
import com.brireno.drfun.dialog.PostEditDialog;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.event.FriendFeedMagazineEvent;
import com.brireno.drfun.event.IndexEvent;
import com.brireno.drfun.event.QuestionDetailCommentEvent;
import com.brireno.drfun.fragment.FeedCommentAndExplainFragment;
import com.brireno.drfun.ui.Pull2RefreshScrollView;
import com.brireno.drfun.ui.question.ExpertToolBar;
import com.brireno.drfun.ui.question.InputToolBar;
import com.brireno.drfun.ui.question.QuestionDetailToolBar;
import com.brireno.drfun.ui.question.ToolBarFactory;
import com.brireno.drfun.viewholder.FeedBottomViewHolder;
import com.brireno.drfun.viewholder.FeedContentViewHolder;
import com.brireno.drfun.viewholder.FeedHeadViewHolder;
import com.brireno.drfun.viewholder.FeedImageViewHolder;
import com.brireno.drfun.viewholder.FeedLevelUpViewHolder;
import com.brireno.drfun.viewholder.FeedLinkWebViewHolder;
import com.brireno.drfun.viewholder.FeedQuestionViewHolder;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.pull2refresh.PullToRefreshBase;
import com.brireno.util.AppLogger;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own toolbar listener, pull-to-refresh listener, click listener for the check bar,
 * and data-change listener for the question and bottom view holders.
 */
public class QuestionDetailActivity extends QuizUpBaseActivity<Void> implements QuestionDetailToolBar.ToolBarListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, View.OnClickListener, DataChangeListener {


    /**
     * Empty type that only serves as the parse target of the delete request, whose handler reads
     * nothing but response.code.
     */
    public class DeleteResponse {
    }

    public static final Logger LOG = Logger.getLogger(QuestionDetailActivity.class);
    /**
     * Each of these panels is passed to its own view holder the first time notifyView runs.
     */
    @BindView(6012)
    public View headView;
    @BindView(6011)
    public View contentView;
    @BindView(6017)
    public View photoView;
    @BindView(6016)
    public View linkView;
    @BindView(6018)
    public View questionView;
    @BindView(6015)
    public View levelUpView;
    @BindView(6013)
    public View rePostContentView;
    @BindView(6010)
    public View bottomView;
    @BindView(7206)
    public View rePostItemPanelView;
    @BindView(R.id.scrollview)
    Pull2RefreshScrollView scrollView;
    /**
     * Replaced by the "question_id" extra in readIntentExtras. If that extra is missing or empty,
     * the id of the passed-in feed is used instead.
     */
    private String questionId = "";
    /**
     * Narrowed from the long extra. It is used as the start point for linkHolder.checkAndPlay each
     * time refreshTask runs.
     */
    private int videoPausePosition;
    private NewFriendFeedInfo currentFeed;
    /**
     * Last sort order passed to loadComments, so that pull-up paging asks for the next page in the
     * same order.
     */
    private int sortType = 0;

    @BindView(R.id.item_panel_ll)
    LinearLayout mItemPanelLL;
    private QuestionDetailToolBar toolBar;
    private FeedHeadViewHolder headHolder;
    private FeedQuestionViewHolder questionHolder;
    private FeedContentViewHolder rePostContentHolder, contentHolder;
    private FeedImageViewHolder photoHolder;
    private FeedLinkWebViewHolder linkHolder;
    private FeedLevelUpViewHolder levelUpHolder;
    private FeedBottomViewHolder bottomHolder;
    private FeedCommentAndExplainFragment commentFragment;
    /**
     * Used only in audit mode. It is created on the first non-empty pending list, refilled on each
     * reload, and drained one item at a time by showNextFeed.
     */
    private LinkedList<NewFriendFeedInfo> feedQueue;
    /**
     * True only when the intent carries a topic. It selects the audit layout, head holder mode 3
     * and toolbar types 1 or 3.
     */
    private boolean hasTopic = false;
    /**
     * Comes from the pending-audit response and picks toolbar type 3 over 1. Because the toolbar
     * is built only once, a later change does not swap it.
     */
    private boolean isExpert = false;
    private boolean isOwner = false;
    /**
     * True when the bound question's status is 2. Together with isOwner and no topic, it selects
     * toolbar type 4.
     */
    private boolean isRejected = false;
    /**
     * Runs on the main looper so refreshTask can touch views. It is nulled in onDestroy, so a
     * later notifyView schedules nothing.
     */
    private Handler handler;
    PopupWindow popupWindow;
    private Topic topic;
    @BindView(R.id.question_check_bar)
    LinearLayout questionCheckBar;
    @BindView(R.id.btn_check_duplicate)
    View checkDuplicate;
    @BindView(R.id.btn_check_answer)
    View checkAnswer;
    @BindView(R.id.operation_layout)
    FrameLayout operationLayout;
    @BindView(R.id.question_audit_error_layout)
    RelativeLayout questionAuditErrorLayout;
    private Dialog dialog;
    @BindView(R.id.error_image)
    ImageView auditErroImage;
    @BindView(R.id.error_tips)
    TextView auditErrorTips;
    @BindView(R.id.error_detail)
    TextView auditErrorDetail;
    private SparseBooleanArray expandedStates;
    /**
     * Kept so onActivityResult can pass every result to the open reply dialog, whichever request
     * started it.
     */
    private PostEditDialog inputDialog;

    /**
     * Request codes map to the screens this activity starts: 0 is the report screen from onRefuse,
     * 6 is the reply editor from onAnswerClick, and 7 is the question editor from onReportClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This forward happens before the code checks, so the dialog sees results that the
        // branches below ignore.
        if (inputDialog != null) {
            inputDialog.handleActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 0 && resultCode == 1) {

            // A missing extra defaults to 1. The reason id and text then go out as an audit of
            // type 2.
            int nopassId = data.getIntExtra("nopassId", 1);
            String nopassContent = data.getStringExtra("nopassContent");
            submitAudit(2, nopassId, nopassContent);
        } else if (requestCode == 6 && resultCode == RESULT_OK) {

            QuestionReply reply = (QuestionReply) data.getSerializableExtra("reply");
            if (reply != null) {
                commentFragment.addExplain(reply);
                commentFragment.notifyView();
                // Lets listeners such as onUpdateContentEvent refresh their copy of this feed.
                QuizUpApplication.getEventBus().post(new FriendFeedMagazineEvent(currentFeed));
            }
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            loadQuestionFromServer();
        }
    }

    /**
     * Opens a reply editor whose submit goes to sendReply. The QuestionDetailCommentEvent
     * subscriber also calls this method.
     */
    @Override
    public void onDeleteClick() {
        inputDialog = new PostEditDialog(this, true);
        inputDialog.setListener(new PostEditDialog.OnPostSubmitListener() {
            @Override
            public void onPostSubmit(String content, List<String> photosList) {
                sendReply(content, photosList);
            }
        });

        inputDialog.show();
    }

    public void setInputDialog(PostEditDialog inputDialog) {
        this.inputDialog = inputDialog;
    }

    /**
     * Posts a reply of type 1 for questionId as a multipart request with the text and up to all
     * given photo paths. If any path ends in ".gif" (case-insensitive), the method toasts and
     * returns before anything is sent. For example, with ["a.jpg", "b.GIF"], photo_1 is added and
     * then the loop stops at index 1, so no request is made.
     */
    void sendReply(String content, List<String> photosList) {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.POST_REPLY);
        LoadingDialog loadingDialog = new LoadingDialog(activityContext);
        loadingDialog.show();
        request.addString("qidStr", questionId);
        request.addString("content", content);
        request.addInt("type", 1);
        if (photosList != null) {
            for (int i = 0; i < photosList.size(); i++) {
                if (photosList.get(i).toLowerCase().endsWith(".gif")) {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(activityContext, "暂不支持发布 Gif 图片");
                    return;
                }
                // photo fields are numbered from 1
                request.addFile("photo_" + (i + 1), photosList.get(i));
            }
        }
        // Each ending callback dismisses the loading dialog shown above.
        sendRequest(request, QuestionReply.class, new BaseRequestCallback<QuestionReply>(this) {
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
            public void onRequestError(int code, String message) {
                super.onRequestError(code, message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponseFailure(Response<QuestionReply> response) {
                super.onResponseFailure(response);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponseSucceed(Response<QuestionReply> response) {
                // A null parsed reply leaves the comment list unchanged.
                QuestionReply reply = response.parsedData;
                if (reply != null) {
                    commentFragment.addComment(reply);
                    commentFragment.notifyView();
                    QuizUpApplication.getEventBus().post(new FriendFeedMagazineEvent(currentFeed));
                }
                loadingDialog.show();
            }
        });
    }

    /**
     * A feed with counts opens the question editor in mode 3 with request code 7, and its result
     * reloads the question from the server. A feed without counts only shows a toast.
     */
    @Override
    public void onReportClick() {
        if (currentFeed == null) {
            return;
        }
        if (currentFeed.getCounts() != null) {
            Intent intent = new Intent(QuestionDetailActivity.this, CreateQuestionActivity.class);
            intent.putExtra("new_feed_info", currentFeed);
            intent.putExtra("type", 3);
            startActivityForResult(intent, 7);
        } else {
            ToastUtils.showToast(QuestionDetailActivity.this, "需要跳转到内容编辑界面");
        }

    }

    /**
     * Asks for confirmation, then sends a delete request of type "5" for the current feed. A
     * response code of 0 toasts, returns result code 3 with the question id, and finishes. The
     * left button does nothing in this code.
     */
    @Override
    public void onShareClick() {
        FollowerTopicDialog dialog = new FollowerTopicDialog(QuestionDetailActivity.this);
        dialog.setContentText("确认删除该内容？");
        dialog.setRightText("确定");
        dialog.setLeftText("取消");
        dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
            @Override
            public void onRightBtnClick() {
                Request request = new AuthorizedRequest(QuestionDetailActivity.this,
                        ApiEndpoints.ApiPaths.DELETE_CONTENT);
                request.addString("type", "5");
                request.addString("qidStr", currentFeed.getQidStr());
                QuestionDetailActivity.this.sendRequest(request, DeleteResponse.class
                        , new BaseRequestCallback<DeleteResponse>(QuestionDetailActivity.this) {
                            @Override
                            public void onResponseSucceed(Response<DeleteResponse> response) {
                                if (response.code == 0) {
                                    Toast.makeText(QuestionDetailActivity.this, R.string.toast_success_delete_question, Toast.LENGTH_SHORT).show();
                                    Intent it = new Intent();
                                    it.putExtra("question_id", questionId);
                                    // The caller receives result code 3 plus the question id,
                                    // which it can use to find the deleted item.
                                    setResult(3, it);
                                    QuestionDetailActivity.this.finish();
                                }

                            }
                        });
            }

            @Override
            public void onLeftBtnClick() {

            }
        });
        dialog.show();
    }

    /**
     * Opens the collect dialog for the current feed. Collection changes come back through
     * FriendFeedMagazineEvent.
     */
    @Override
    public void onInviteClick() {

        CollectMagazineDialog dialog = new CollectMagazineDialog(activityContext);
        dialog.setFeedInfo(currentFeed);
        dialog.show();
    }

    /**
     * Sends audit type 3 with no reason. Types 1 and 2 show a toast on success and type 3 does
     * not, but all of them advance to the next queued question.
     */
    @Override
    public void onFollowClick() {
        submitAudit(3, 0, "");
    }

    /**
     * Sends audit type 1 with no reason attached.
     */
    @Override
    public void onEditClick() {
        submitAudit(1, 0, "");
    }

    /**
     * Only shows a toast; no request is sent.
     */
    @Override
    public void onCollectClick() {
        ToastUtils.showToast(activityContext, "正在申诉");
    }

    /**
     * Must run after readIntentExtras, because hasTopic decides between the audit check bar and
     * the header share button.
     */
    private void setupViews() {
        // Pulling is allowed only from the end, so onPullUpToRefresh is the path that loads more
        // comments.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(this);
        if (hasTopic) {
            questionCheckBar.setVisibility(View.VISIBLE);
            getRightButton().setVisibility(View.GONE);
        } else {
            questionCheckBar.setVisibility(View.GONE);
            setRightButtonIcon(R.drawable.icon_header_share);
            getRightButton().setVisibility(View.VISIBLE);
        }
        checkDuplicate.setOnClickListener(this);
        checkAnswer.setOnClickListener(this);
        this.setTitle(getString(hasTopic ? R.string.checking_question : R.string.app_name));
        mItemPanelLL.setOnLongClickListener(view -> onPanelLongClick(view));
    }

    /**
     * Anchors the copy popup 4 px below whichever content panel is visible, choosing the repost
     * content when it is shown.
     */
    private void showPopupMenu() {
        popupWindow = PopupHelper.showWrapContentPopup(this,
                R.layout.popup_window_copy_clipboard,
                null,
                view -> copyContent(view));
        if (rePostContentView.getVisibility() == View.VISIBLE) {
            popupWindow.showAsDropDown(rePostContentView, 0, 4);
        } else {
            popupWindow.showAsDropDown(contentView, 0, 4);
        }

    }

    /**
     * Uses the same visibility test as showPopupMenu, so the copied text belongs to the panel the
     * popup sits under. Empty text skips the clipboard, but the popup is still dismissed.
     */
    private void copyContent(View v) {
        String content;
        if (rePostContentView.getVisibility() == View.VISIBLE) {
            content = rePostContentHolder.getDisplayedContent();
        } else {
            content = contentHolder.getDisplayedContent();
        }
        if (!content.isEmpty()) {
            ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(getApplication().CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("drfun_clipboard", content));
            Toast.makeText(this.getApplication(), R.string.toast_success_copy_content, Toast.LENGTH_SHORT).show();
        }
        popupWindow.dismiss();
    }

    /**
     * The reply editor is opened with reply_type 2 and request code 6. Its returned reply is added
     * as an explanation in onActivityResult.
     */
    @Override
    public void onAnswerClick() {
        Intent intent = new Intent(this, CreateReplyActivity.class);
        intent.putExtra("question", currentFeed.getQuestionInfo());
        intent.putExtra("reply_type", 2);
        startActivityForResult(intent, 6);
    }

    /**
     * The order of steps matters here. The bus registration and handler must exist before
     * loadQuestion, because binding posts refreshTask, and the extras must be read before
     * setupViews and loadQuestion use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_friends_magazine_detail);
        QuizUpApplication.getEventBus().register(this);

        handler = new Handler(Looper.getMainLooper());
        readIntentExtras();
        setupViews();

        loadQuestion();
    }

    /**
     * Frees the link holder's player, stops event delivery, and drops any pending video restore
     * before nulling the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (linkHolder != null && linkHolder.videoView != null) {
            linkHolder.videoView.setVideoController(null);
            linkHolder.videoView.release();
        }
        QuizUpApplication.getEventBus().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        handler = null;
    }

    /**
     * Fills questionId, currentFeed, topic and hasTopic, isOwner and videoPausePosition from the
     * launching intent. isOwner is recalculated later in bindFeed.
     */
    private void readIntentExtras() {
        questionId = getIntent().getStringExtra("question_id");
        Serializable extra = getIntent().getSerializableExtra("new_feed_info");
        if (extra != null) {
            currentFeed = (NewFriendFeedInfo) extra;
        }

        boolean unfavourable = getIntent().getBooleanExtra("unfavourable", false);
        Serializable extraTopic = getIntent().getSerializableExtra("topic");
        if (extraTopic != null) {
            topic = (Topic) extraTopic;
            hasTopic = true;
        }

        isOwner = getIntent().getBooleanExtra("contributor", false);

        // A feed passed in without an id supplies its own qidStr, so later requests still have an
        // id.
        if (TextUtils.isEmpty(questionId) && currentFeed != null) {
            questionId = currentFeed.getQidStr();
        }

        videoPausePosition = (int) getIntent().getLongExtra("video_pause_position", 0L);
    }

    /**
     * Binds the passed-in feed when there is one, otherwise fetches by id. With neither, it loads
     * the pending-audit list for the topic; with no topic either, nothing is shown.
     */
    private void loadQuestion() {
        if (TextUtils.isEmpty(questionId) && currentFeed == null) {
            if (topic != null) {
                loadPendingAuditQuestions();
            }
            return;
        }

        if (currentFeed != null) {
            bindFeed(currentFeed);
        } else {
            loadQuestionFromServer();
        }
    }

    /**
     * Fetches the questions awaiting audit for the topic id and shows a progress indicator around
     * the request.
     */
    private void loadPendingAuditQuestions() {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.PENDING_AUDIT_QUESTIONS);
        request.addInt("tid", topic.tid);
        sendRequest(request, PendingAuditQuestionInfo.class, new BaseRequestCallback<PendingAuditQuestionInfo>(this) {
            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                setProgressVisible(false);
            }

            @Override
            public void beforeRequestStart() {
                super.beforeRequestStart();
                setProgressVisible(true);
            }

            // On failure, the error layout replaces the toolbar and the scroll view.
            @Override
            public void onResponseFailure(Response<PendingAuditQuestionInfo> response) {
                questionAuditErrorLayout.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                auditErroImage.setImageResource(R.drawable.pic_review_fail);
                // The matched phrase alone is 12 characters, so any message that contains it is
                // long enough for both substrings below.
                if (response.message.contains("\u7b49\u7ea7\u4e0d\u591f\uff0c\u6682\u4e0d\u80fd\u5ba1\u9898")) {
                    // the level notice is the first 10 characters, the details follow after one separator
                    auditErrorTips.setText(response.message.substring(0, 10));
                    auditErrorDetail.setText(response.message.substring(11));
                } else {
                    auditErrorTips.setText(R.string.audit_error_tips_discription);
                    auditErrorDetail.setText("");
                }
            }

            // A non-empty list replaces the queue, records the expert flag and shows the first
            // question. A null or empty list shows the empty-audit state instead.
            @Override
            public void onResponseSucceed(Response<PendingAuditQuestionInfo> response) {

                if (response.parsedData != null && response.parsedData.getQuestionArray().length > 0) {
                    if (feedQueue == null) {
                        feedQueue = new LinkedList<>();
                    }
                    feedQueue.clear();
                    isExpert = response.parsedData.IsExpert();
                    feedQueue.addAll(Arrays.asList(response.parsedData.getQuestionArray()));
                    showNextFeed();

                    questionAuditErrorLayout.setVisibility(View.GONE);
                    operationLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    questionAuditErrorLayout.setVisibility(View.VISIBLE);
                    operationLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    auditErroImage.setImageResource(R.drawable.pic_no_audit_list);

                    auditErrorTips.setText(R.string.no_audit_question_tips);
                    auditErrorDetail.setText(R.string.no_audit_question_discription);
                }
            }
        });

    }

    /**
     * Fetches the full feed for questionId and binds it. This is used on first open without a feed
     * and after the question editor returns with code 7.
     */
    private void loadQuestionFromServer() {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.QUESTION_DETAIL);
        request.addString("qidStr", questionId);
        this.sendRequest(request, NewFriendFeedInfo.class, new BaseRequestCallback<NewFriendFeedInfo>(this) {
            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                setProgressVisible(false);
            }

            @Override
            public void beforeRequestStart() {
                super.beforeRequestStart();
                setProgressVisible(true);
            }

            @Override
            public void onResponseSucceed(Response<NewFriendFeedInfo> response) {

                // A null parsed feed only clears currentFeed, because bindFeed does nothing more
                // in that case.
                bindFeed(response.parsedData);
            }
        });
    }

    /**
     * Stores the feed and, when it is non-null, redraws the panels. It then recomputes ownership
     * by comparing the author's uid with the current user's, derives the rejected flag, and sets
     * up the toolbar and comments.
     */
    private void bindFeed(NewFriendFeedInfo feed) {
        this.currentFeed = feed;
        if (currentFeed != null) {
            notifyView();
            if (topic != null) {
                currentFeed.setTopic(topic);
            }
            isOwner = currentFeed.getUser().uidStr.equals(getCurrentUser().uidStr);
            if (currentFeed.getQuestionInfo() != null) {
                isRejected = currentFeed.getQuestionInfo().status == 2;
            }
            AppLogger.info("drfun_", "isRejected = " + isRejected);
            updateToolBar();
            showCommentFragment();
            operationLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The first call attaches a new fragment that receives the feed through its arguments. Later
     * calls push the new feed into the existing fragment and rebuild its views.
     */
    private void showCommentFragment() {
        if (commentFragment == null) {
            commentFragment = new FeedCommentAndExplainFragment();
            Bundle args = new Bundle();
            args.putSerializable("new_feed_info", currentFeed);
            commentFragment.setArguments(args);

            try {
                // A failed commit is logged rather than thrown, so the screen stays open without
                // its comment panel.
                getSupportFragmentManager().beginTransaction().add(R.id.comment_panel, commentFragment).commit();
            } catch (Exception ex) {
                LOG.error(ex);
            }
        } else {
            commentFragment.setFeedInfo(currentFeed);
            commentFragment.setupViews();
        }
    }

    /**
     * The role is decided only when the toolbar is first built; later calls just hand it the new
     * feed. Topic with a non-expert gives type 1, topic with an expert gives type 3, the owner of
     * a rejected question outside a topic gives type 4, and everything else gives type 5. For
     * example, an owner opening their status-2 question from a feed gets type 4.
     */
    private void updateToolBar() {
        if (toolBar != null) {
            this.toolBar.setFeedInfo(currentFeed);
            return;
        }
        if (hasTopic && !isExpert) {
            toolBar = ToolBarFactory.create(this, currentFeed, 1);
        } else if (hasTopic && isExpert) {
            toolBar = ToolBarFactory.create(this, currentFeed, 3);
        } else if (!hasTopic && isOwner && isRejected) {
            toolBar = ToolBarFactory.create(this, currentFeed, 4);
        } else {
            toolBar = ToolBarFactory.create(this, currentFeed, 5);
            // The collect icon is selected only when fidArray exists and has at least one entry.
            if (toolBar instanceof InputToolBar) {
                CollectModel collect = currentFeed.getCollect();
                if (collect == null) {
                    ((InputToolBar) toolBar).setCollectionSelected(false);
                } else {
                    if (collect.fidArray != null) {
                        ((InputToolBar) toolBar).setCollectionSelected(collect.fidArray.length > 0 ? true : false);
                    } else {
                        ((InputToolBar) toolBar).setCollectionSelected(false);
                    }
                }
            }
        }
        if (toolBar != null) {
            toolBar.setToolbarListener(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Placed full width in the operation layout. This happens only once, because later
            // calls return early.
            operationLayout.addView(toolBar, lp);
        }

    }

    /**
     * Back in the header behaves the same as the system back key.
     */
    @Override
    public boolean onHeaderBarLeftButtonClick(View backButton) {
        exitWithResult();
        return false;
    }

    @Override
    public boolean onHeaderBarRightButtonClick(View rightButton) {
        showShareDialog();
        return true;
    }

    /**
     * Dismisses any share dialog that is still open before showing a new one, so at most one is
     * tracked.
     */
    protected void showShareDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ShareDialog().showFeedShare(this, currentFeed);
    }

    /**
     * Does nothing unless there is a feed with counts. On success it moves straight to the next
     * queued question, so it relies on the audit queue set up by loadPendingAuditQuestions.
     */
    private void submitAudit(final int type, int noPassId, String noPassContent) {
        if (currentFeed == null || currentFeed.getCounts() == null) {
            return;
        }

        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.AUDIT_QUESTION);
        request.addString("qidStr", currentFeed.getQidStr());
        request.addInt("type", type);
        request.addInt("nopassId", noPassId);
        request.addString("nopassContent", noPassContent);
        sendRequest(request, Void.class, new BaseRequestCallback<Void>(this) {

            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                setProgressVisible(false);
            }

            @Override
            public void beforeRequestStart() {
                super.beforeRequestStart();
                setProgressVisible(true);
            }

            @Override
            public void onResponseSucceed(Response<Void> response) {
                if (type == 1 || type == 2) {
                    ToastUtils.showResToastFor(QuestionDetailActivity.this, R.string.toast_auditing_done_tips, 0);
                }

                if (toolBar instanceof ExpertToolBar) {
                    ((ExpertToolBar) toolBar).hideHelpView();
                }
                showNextFeed();
            }

        });
    }

    /**
     * Pauses the shared player and returns the feed, marked as not playing, to the caller along
     * with the link video's position.
     */
    private void exitWithResult() {

        if (VideoViewManager.instance().get("drfun_play_video") != null) {
            VideoViewManager.instance().get("drfun_play_video").pause();
        }
        if (currentFeed != null) {
            // Reuses the launching intent as the result, so the caller gets its own extras back
            // with the updated feed on top.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            currentFeed.setPlaying(false);
            bundle.putSerializable("friends_feed", currentFeed);
            if (linkHolder != null && linkHolder.videoView != null) {
                bundle.putLong("video_pause_position", linkHolder.videoView.getCurrentPosition());
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }

        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        finish();

    }

    @Override
    public void onBackPressed() {
        exitWithResult();
    }

    /**
     * Every exit path passes through here. It reopens the main screen if needed, cancels the
     * pending restore and releases the shared tagged player before finishing.
     */
    @Override
    public void finish() {
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        if (VideoViewManager.instance().get("drfun_play_video") != null) {
            VideoViewManager.instance().releaseByTag("drfun_play_video");
        }
        super.finish();
    }

    /**
     * The reason chosen on the report screen returns through request code 0 and is submitted as
     * audit type 2.
     */
    @Override
    public void onRefuse() {
        Intent intent = new Intent(this, QuestionReportActivity.class);
        intent.putExtra("qid", currentFeed.getQidStr());
        intent.putExtra("report_type", 1);
        startActivityForResult(intent, 0);
    }

    /**
     * Pull-down is not enabled by setupViews, so this only clears the refresh state.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        scrollView.onRefreshComplete();
    }


    /**
     * A cursor of 0 means there are no more pages, so the refresh spinner is simply closed.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (commentFragment.getCurrentCursor() != 0) {
            loadComments(commentFragment.getActiveTab(), commentFragment.getCurrentCursor(), commentFragment.getRequestType(), sortType);
        } else {
            scrollView.onRefreshComplete();
        }
    }

    /**
     * Requests one page of replies of the given type, starting after comment id refIndex, and
     * passes the result to the fragment with pos. The first page of type 2 asks for 2 items and
     * every other page asks for 20. For example, type 2 with refIndex 0 asks for 2, and type 2
     * with refIndex 40 asks for 20.
     */
    public void loadComments(int type, int refIndex, int pos, int sort) {
        sortType = sort;
        Request comment_request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.REPLY_LIST);
        comment_request.addString("qidStr", currentFeed.getQidStr());
        comment_request.addInt("type", type);
        comment_request.addInt("commentId", refIndex);
        comment_request.addInt("count", (2 == type && refIndex == 0) ? 2 : 20);
        comment_request.addInt("forward", 0);
        comment_request.addInt("sort", sort);
        this.sendRequest(comment_request, QuestionReply[].class, new BaseRequestCallback<QuestionReply[]>(this) {

            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                setProgressVisible(false);
            }

            @Override
            public void beforeRequestStart() {
                super.beforeRequestStart();
                setProgressVisible(true);
            }

            @Override
            public void onResponseSucceed(Response<QuestionReply[]> response) {
                // A first-page load clears the fragment's list before the new page is added.
                if (refIndex == 0) {
                    commentFragment.refreshCommentList(false);
                }
                scrollView.onRefreshComplete();
                commentFragment.onPageLoaded(response, pos);
            }
        });


    }

    /**
     * Pauses both players and cancels a pending refreshTask, so playback does not start while the
     * activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (linkHolder != null && linkHolder.videoView != null) {
            linkHolder.videoView.pause();
        }

        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        if (VideoViewManager.instance().get("drfun_play_video") != null) {
            VideoViewManager.instance().get("drfun_play_video").pause();
        }
    }

    /**
     * Resumes both players. refreshTask is not re-posted here; only notifyView posts it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (linkHolder != null && linkHolder.videoView != null) {
            linkHolder.videoView.resume();
        }

        if (VideoViewManager.instance().get("drfun_play_video") != null) {
            VideoViewManager.instance().get("drfun_play_video").resume();
        }
    }

    /**
     * Posted 200 ms after each notifyView and removed in onPause, finish and onDestroy.
     */
    private final Runnable refreshTask = () -> restoreVideoPosition();

    /**
     * linkHolder is created in notifyView before this task is posted, so it exists when the task
     * runs.
     */
    private void restoreVideoPosition() {
        if (currentFeed != null) {
            currentFeed.setPlaying(false);
        }
        linkHolder.checkAndPlay(videoPausePosition);
    }

    /**
     * Comment requests from elsewhere open the same reply editor as onDeleteClick.
     */
    @Subscribe
    public void onQuestionDetailComment(QuestionDetailCommentEvent event) {
        onDeleteClick();
    }

    /**
     * For a repost, the question or post info is borrowed from the reposted item when the feed has
     * none of its own. The panel is then framed and made clickable to open the reposted item's
     * detail. Holders are built on the first call and only updated after that, and each call
     * schedules a video restore.
     */
    @Override
    public void notifyView() {
        if (currentFeed.getRePost() != null) {
            if (currentFeed.getRePost().getQuestionInfo() != null && currentFeed.getQuestionInfo() == null) {
                currentFeed.setQuestionInfo(currentFeed.getRePost().getQuestionInfo());
            }
            if (currentFeed.getRePost().getPostContentInfo() != null && currentFeed.getPostContentInfo() == null) {
                currentFeed.setPostContentInfo(currentFeed.getRePost().getPostContentInfo());
            }
            rePostItemPanelView.setPadding(getResources().getDimensionPixelSize(R.dimen.friend_feed_itemview_margin),
                    0,
                    getResources().getDimensionPixelSize(R.dimen.friend_feed_itemview_margin),
                    getResources().getDimensionPixelSize(R.dimen.friend_feed_itemview_margin));
            rePostItemPanelView.setBackgroundResource(R.drawable.friend_feed_content_border_bg);

            // The click target prefers the question id, then the post content id, and stays empty
            // when neither is present.
            String clickQID = "";
            if (currentFeed.getQuestionInfo() != null) {
                clickQID = currentFeed.getQuestionInfo().qidStr;
            } else if (currentFeed.getPostContentInfo() != null) {
                clickQID = currentFeed.getPostContentInfo().getQidStr();
            }
            rePostItemPanelView.setClickable(true);
            rePostItemPanelView.setOnClickListener(new QuestionDetailClickListener(this, clickQID));

        } else {
            rePostItemPanelView.setPadding(0, 0, 0, 0);
            rePostItemPanelView.setBackgroundColor(0);
            rePostItemPanelView.setClickable(false);
        }
        if (headHolder == null) {
            if (hasTopic) {
                // Head holder mode 3 is used in audit mode and mode 4 otherwise.
                headHolder = new FeedHeadViewHolder(this, headView, currentFeed, null, 3);
            } else {
                headHolder = new FeedHeadViewHolder(this, headView, currentFeed, null, 4);
            }

            questionHolder = new FeedQuestionViewHolder(this, questionView, -1, currentFeed, this, false);
            rePostContentHolder = new FeedContentViewHolder(this, rePostContentView, currentFeed, true, true);
            contentHolder = new FeedContentViewHolder(this, contentView, currentFeed, false, true);
            photoHolder = new FeedImageViewHolder(this, photoView, currentFeed);
            linkHolder = new FeedLinkWebViewHolder(this, linkView, currentFeed, null, true, true);
            levelUpHolder = new FeedLevelUpViewHolder(this, levelUpView, currentFeed);
            bottomHolder = new FeedBottomViewHolder(this, bottomView, -1, currentFeed, this, true, true, false);
        } else {
            headHolder.updateData(currentFeed);
            questionHolder.updateData(currentFeed);
            rePostContentHolder.refresh(currentFeed, expandedStates, 0);
            contentHolder.refresh(currentFeed, expandedStates, 0);
            photoHolder.updateData(currentFeed);
            linkHolder.updateData(currentFeed);
            levelUpHolder.updateData(currentFeed);
            bottomHolder.updateData(currentFeed);
        }
        if (handler != null) {
            handler.postDelayed(refreshTask, 200L);
        }
    }

    /**
     * Index 0 lowers the explanation count by one and index 1 lowers the comment count by one, to
     * follow deletions made in the comment panel.
     */
    @Subscribe
    public void updateQuestionReplyCount(IndexEvent event) {
        if (event != null) {
            if (event.index == 0) {
                if (currentFeed != null) {
                    currentFeed.getCounts().explainCount -= 1;
                }
            } else if (event.index == 1) {
                if (currentFeed != null) {
                    currentFeed.setCommentCount(currentFeed.getCommentCount() - 1);
                }
            }

        }
    }

    /**
     * Applies the same collection rule as updateToolBar to the feed carried by the event. This
     * only happens while the toolbar is an InputToolBar.
     */
    @Subscribe
    public void onUpdateContentEvent(FriendFeedMagazineEvent event) {
        if (toolBar instanceof InputToolBar
                && event != null && event.getFeedInfo() != null) {
            CollectModel collect = event.getFeedInfo().getCollect();
            if (collect == null) {
                ((InputToolBar) toolBar).setCollectionSelected(false);
            } else {
                if (collect.fidArray != null) {
                    ((InputToolBar) toolBar).setCollectionSelected(collect.fidArray.length > 0 ? true : false);
                } else {
                    ((InputToolBar) toolBar).setCollectionSelected(false);
                }
            }
        }
    }

    /**
     * Scrolls to the top and shows the next queued question. When the queue is empty, it reloads
     * the pending list, which either refills the queue or shows the empty state.
     */
    private void showNextFeed() {
        scrollView.getRefreshableView().scrollTo(0, 0);
        currentFeed = feedQueue.poll();
        if (currentFeed != null) {
            currentFeed.setTopic(topic);
            notifyView();
            showCommentFragment();
            updateToolBar();
        } else {
            loadPendingAuditQuestions();
        }
    }

    /**
     * This screen has no request of its own to handle here.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    /**
     * Returning false means the long press is not marked as consumed.
     */
    private boolean onPanelLongClick(View view) {
        showPopupMenu();
        return false;
    }

    /**
     * The duplicate check opens the search history for the question's topic and name. The answer
     * check opens a web search for the question name and correct answer, separated by a space and
     * URL-encoded as UTF-8.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_check_duplicate:
                intent = new Intent(QuestionDetailActivity.this, QuestionSearchHistoryActivity.class);
                // The topic id is passed as an int, as QuestionSearchHistoryActivity reads it.
                intent.putExtra("topic_id", currentFeed.getTid());
                intent.putExtra("search_key", currentFeed.getQuestionInfo().getQuestionName());
                startActivity(intent);
                break;
            case R.id.btn_check_answer:
                intent = new Intent(QuestionDetailActivity.this, ReferenceActivity.class);
                // The platform always supports UTF-8, so this catch is not reached in practice.
                try {
                    intent.putExtra("url",
                            "http://www.baidu.com/s?" +
                                    "wd=" + URLEncoder.encode(
                                            currentFeed.getQuestionInfo().getQuestionName() + " " +
                                                    currentFeed.getQuestionInfo().correctAnswer,
                                            "utf-8")
                    );
                } catch (UnsupportedEncodingException e) {

                }
                // Sets the title of the reference page to the app's brief name.
                intent.putExtra("title", getString(R.string.app_name_brief));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
