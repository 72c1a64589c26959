/*
 * Hosts an audit page in a WebView and lets that page drive native screens and requests through a
 * JavaScript bridge. onCreate reads the topic, question id and feed entry from the Intent, builds
 * the WebView in code, and setupWebView loads either a topic audit URL or a single-question audit
 * URL, both carrying the stored access token. The page calls AuditJsBridge to fetch pending
 * questions, read the current entry, re-edit, delete, or open reference and duplicate searches.
 * Results go back to the page by evaluating a callback name it supplies, with Gson-serialized
 * data. The WebView lives from onCreate to onDestroy and is paused and resumed with the activity.
 */
package com.brireno.drfun.ui.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.QuestionSearchHistoryActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.ReferenceActivity;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.PendingAuditQuestionInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.event.QuestionUpdateEvent;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.LinkUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QuestionAuditActivity extends QuizUpBaseActivity<Void> {

    /**
     * Parent layout that receives the WebView in onCreate and loses it again in releaseWebView.
     */
    private LinearLayout toolbarContainer;
    private WebView webView;
    /**
     * When non-null this selects topic mode: the page URL is built from its tid,
     * loadAuditQuestions requires it, and duplicate searches pass its id along.
     */
    private Topic topic;
    /**
     * Used for the single-question URL only when no topic was given, and returned in the result
     * Intent after a successful delete.
     */
    private String questionId;
    /**
     * Entry passed in by the caller; the bridge serializes it for the page, and re-edit and delete
     * return without doing anything when it is null.
     */
    private NewFriendFeedInfo feedInfo;

    /**
     * The view is detached from its parent before it is destroyed, and the field is set to null so
     * the null checks in the request callbacks skip script evaluation after teardown.
     */
    private void releaseWebView() {
        if (toolbarContainer != null) {
            toolbarContainer.removeView(webView);
        }
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }

    }

    /**
     * Must run after webView exists and topic and questionId are read, as onCreate arranges. It
     * configures settings, registers the bridge, installs the clients and loads the first page.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView(Bundle savedInstanceState) {
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = webView.getSettings();
        String oldUserAgent = settings.getUserAgentString();
        // Keeps the platform's default user agent and appends ApiEndpoints.userAgentSuffix to it,
        // rather than replacing it.
        settings.setUserAgentString(oldUserAgent + ApiEndpoints.userAgentSuffix);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The bridge is registered before any loadUrl, so the page can reach the drfunAudit object
        // from its first load.
        webView.addJavascriptInterface(new AuditJsBridge(), "drfunAudit");
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
        // Each page title the WebView reports becomes the activity's title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                QuestionAuditActivity.this.setTitle(title);
            }
        });
        String accessToken = AppPrefs.getString(this, "access_token");
        // On recreation the saved WebView state is restored instead of loading a fresh URL.
        // Otherwise a topic wins over questionId, and both paths need a non-empty token. For
        // example, with no topic, questionId "q1" and a token, the question audit URL is loaded.
        // With neither, an error toast is shown and the activity finishes.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            if (topic != null && !TextUtils.isEmpty(accessToken)) {
                String url = ApiEndpoints.buildTopicAuditUrl(topic.tid, accessToken);
                // Every occurrence of the token is replaced with *** before logging, so the logged
                // URL never contains it.
                AppLogger.info("drfun_", "url is : " + url.replace(accessToken, "***"));
                webView.loadUrl(url);
            } else if (!TextUtils.isEmpty(questionId) && !TextUtils.isEmpty(accessToken)) {
                String url = ApiEndpoints.buildQuestionAuditUrl(questionId, accessToken);
                AppLogger.info("drfun_", "url is : " + url.replace(accessToken, "***"));
                webView.loadUrl(url);
            } else {
                ToastUtils.showToast(activityContext, getString(R.string.common_default_data_error));
                finish();
            }
        }
    }

    /**
     * Works only in topic mode: without a topic it shows an error toast, and the page's callback
     * is never called. Otherwise it sends an authorized request filtered by tid, and progress is
     * visible between beforeRequestStart and afterResponseEnd.
     */
    private void loadAuditQuestions(final String callbackFunction) {

        if (topic == null) {
            ToastUtils.showToast(activityContext, getString(R.string.common_default_data_error));
            return;
        }
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.pendingAuditQuestions);
        request.addParam("tid", topic.tid);
        doRequest(request, PendingAuditQuestionInfo.class, new BaseRequestCallback<PendingAuditQuestionInfo>(this) {
            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                QuestionAuditActivity.this.setProgressVisible(false);
            }

            @Override
            public void beforeRequestStart() {
                super.beforeRequestStart();
                QuestionAuditActivity.this.setProgressVisible(true);
            }

            @Override
            public void onResponseSucceed(Response<PendingAuditQuestionInfo> response) {
                // With questions present, each answer is decoded in place before serialization,
                // and the whole response is passed as one argument, giving the form
                // callback({...}). With no data or an empty array, the callback is called with no
                // argument.
                if (response.parsedData != null && response.parsedData.getQuestionArray().length > 0) {
                    NewFriendFeedInfo[] infos = response.parsedData.getQuestionArray();
                    for (NewFriendFeedInfo element : infos) {
                        element.getQuestionInfo().decodeAnswer();
                    }
                    AppLogger.info("drfun_", "data is " + new Gson().toJson(response.parsedData));
                    String js = "javascript:" + callbackFunction + "(" + new Gson().toJson(response.parsedData) + ")";
                    // The activity may have been destroyed while the request was in flight, which
                    // leaves webView null.
                    if (webView != null) {
                        webView.evaluateJavascript(js, null);
                    }
                } else {
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:" + callbackFunction + "()", null);
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 is the one onReedit uses for CreateQuestionActivity. A successful edit
        // posts QuestionUpdateEvent on the application event bus and closes this screen.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            QuizUpApplication.getEventBus().post(new QuestionUpdateEvent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setupWebView runs because URL selection depends on topic and
        // questionId.
        questionId = getIntent().getStringExtra("question_id");
        feedInfo = (NewFriendFeedInfo) getIntent().getSerializableExtra("new_feed_info");
        setContentView(R.layout.activity_audit_question_detail);
        setHeaderBackgroundColor(activityContext.getResources().getColor(R.color.header_background_default));
        setLeftButtonIcon(R.drawable.ic_arrow_back_white);
        toolbarContainer = findViewById(R.id.toolbar_container);
        topic = (Topic) getIntent().getSerializableExtra("topic");
        // The WebView is built on the application instance rather than on this activity, and is
        // added to the container to fill it.
        webView = new WebView(QuizUpApplication.getInstance());
        webView.setBackgroundColor(activityContext.getResources().getColor(R.color.color_bdb6af));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbarContainer.addView(webView, layoutParams);
        setupWebView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume undoes it with resumeTimers.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    // Exposed to the audit page as "drfunAudit"
    public class AuditJsBridge {

        /**
         * Bridge methods are called on a WebView background thread, which is why most of them post
         * their view work to webView. This one is not posted: for a non-empty URL it wraps the URL
         * in a LinkInfo and runs LinkClickListener's click handling with a null view.
         */
        @JavascriptInterface
        public void onLinkClick(String url) {
            if (!TextUtils.isEmpty(url)) {
                LinkInfo linkInfo = new LinkInfo();
                linkInfo.url = url;
                LinkClickListener listener = new LinkClickListener(activityContext, null, linkInfo, true);
                listener.onClick(null);
            }
        }

        /**
         * Linkification runs on the bridge thread and only the callback is posted. The result is
         * flattened to a plain string, so only its text reaches the page. Without a callback name
         * the result is dropped.
         */
        @JavascriptInterface
        public void onTextParse(String text, String callbackFunction) {
            String transformedText = LinkUtils.linkify(activityContext, text, null).toString();
            if (!TextUtils.isEmpty(callbackFunction)) {
                webView.post(() -> {
                    callJsFunction(callbackFunction, transformedText);
                });
            }
        }

        /**
         * Results arrive later through the request callbacks in loadAuditQuestions. An empty
         * callback name shows an error toast and fetches nothing.
         */
        @JavascriptInterface
        public void onNext(final String callbackFunction) {
            if (!TextUtils.isEmpty(callbackFunction)) {
                loadAuditQuestions(callbackFunction);
            } else {
                ToastUtils.showToast(activityContext, getString(R.string.common_default_data_error));
            }
        }

        @JavascriptInterface
        public void onCheckAnswer(String title, String answer) {
            webView.post(() -> {
                openSearchReference(title, answer);
            });
        }

        @JavascriptInterface
        public void onCheckDuplicate(String questionText) {
            webView.post(() -> {
                openDuplicateSearch(questionText);
            });
        }

        /**
         * Needs both feedInfo and its counts. Null feedInfo returns silently, while missing counts
         * show an error toast. On success it opens the editor with type 3 under request code 7,
         * whose OK result onActivityResult handles.
         */
        @JavascriptInterface
        public void onReedit() {
            if (feedInfo == null) {
                return;
            }
            if (feedInfo.getCounts() != null) {
                Intent intent = new Intent(activityContext, CreateQuestionActivity.class);
                intent.putExtra("new_feed_info", feedInfo);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 7);
            } else {
                ToastUtils.showToast(activityContext, getString(R.string.common_default_data_error));
            }
        }

        /**
         * The confirmation dialog is built and shown on the main thread. Only the right button
         * sends the delete request, and the left button's callback does nothing.
         */
        @JavascriptInterface
        public void onDelete() {
            if (feedInfo == null) {
                return;
            }
            webView.post(() -> {
            FollowerTopicDialog dialog = new FollowerTopicDialog(activityContext);
            dialog.setContentText("确认删除该内容？");
            dialog.setRightText("确定");
            dialog.setLeftText("取消");
            dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                @Override
                public void onRightBtnClick() {
                    // Sends type "5" with the entry's qid string. Only response code 0 gives the
                    // success toast, result code 3 with the question_id extra, the update event
                    // and finish. Any other code leaves the screen open and shows nothing from
                    // this callback.
                    Request deleteRequest = new AuthorizedRequest(QuestionAuditActivity.this, ApiEndpoints.ApiPaths.deleteQuestion);
                    deleteRequest.addString("type", "5");
                    deleteRequest.addString("qidStr", feedInfo.getQidStr());
                    doRequest(deleteRequest, QuestionDetailActivity.DeleteResponse.class, new BaseRequestCallback<QuestionDetailActivity.DeleteResponse>(QuestionAuditActivity.this) {
                        @Override
                        public void onResponseSucceed(Response<QuestionDetailActivity.DeleteResponse> response) {
                            if (response.code == 0) {
                                Toast.makeText(QuestionAuditActivity.this, R.string.question_detail_delete_hint, Toast.LENGTH_SHORT).show();
                                Intent okResult = new Intent();
                                okResult.putExtra("question_id", questionId);
                                QuestionAuditActivity.this.setResult(3, okResult);
                                if (feedInfo != null) {
                                    QuizUpApplication.getEventBus().post(new QuestionUpdateEvent());
                                }
                                QuestionAuditActivity.this.finish();
                            }
                        }
                    });
                }

                @Override
                public void onLeftBtnClick() {

                }
            });
            dialog.show();
            });
        }

        /**
         * With an entry, it decodes the answer and passes the serialized entry as the single
         * argument. Without one, it calls the callback with no argument. Both cases evaluate the
         * script on the main thread.
         */
        @JavascriptInterface
        public void onQuestionDetail(final String callbackFunction) {
            if (feedInfo != null) {
                feedInfo.getQuestionInfo().decodeAnswer();
                AppLogger.info("drfun_", "info is " + new Gson().toJson(feedInfo));
                final String args = "javascript:" + callbackFunction + "(" + new Gson().toJson(feedInfo) + ")";
                webView.post(() -> {
                    evalScript(args);
                });
            } else {
                final String args = "javascript:" + callbackFunction + "()";
                webView.post(() -> {
                    evalScriptDeferred(args);
                });
            }
        }

        private void evalScriptDeferred(String args) {
            webView.evaluateJavascript(args, null);
        }

        private void evalScript(String args) {
            webView.evaluateJavascript(args, null);
        }

        /**
         * The data goes through Gson, so it arrives as a quoted JavaScript string with quotes and
         * backslashes escaped. For example, method done with data a"b becomes
         * javascript:done("a\"b").
         */
        private void callJsFunction(String jsMethod, String data) {
            String js = "javascript:" + jsMethod + "(" + new Gson().toJson(data) + ")";
            webView.evaluateJavascript(js, null);
        }

        /**
         * The topic id is added only in topic mode, and the search key is always passed.
         */
        private void openDuplicateSearch(String searchKey) {
            Intent intent = new Intent(activityContext, QuestionSearchHistoryActivity.class);
            if (topic != null) {
                intent.putExtra("topic_id", topic.tid);
            }
            intent.putExtra("search_key", searchKey);
            activityContext.startActivity(intent);
        }

        /**
         * Title and answer are joined by a space and URL-encoded as UTF-8, so title Sun and answer
         * star give the query Sun+star. If encoding throws, the url extra is left out and the
         * reference screen still opens.
         */
        private void openSearchReference(String title, String answer) {
            Intent intent = new Intent(activityContext, ReferenceActivity.class);
            try {
                String url = "http://www.baidu.com/s?wd=" + URLEncoder.encode(title + " " + answer, "utf-8");
                intent.putExtra("url", url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("title", QuestionAuditActivity.this.getString(R.string.question_reference));
            intent.putExtra("reference_need_result", true);
            activityContext.startActivity(intent);
        }
    }
}
