/*
 * Screen for writing a reply to a question, with optional photos and, for reply type 2, a parsed
 * reference link. onCreate takes the question from the "new_feed_info" extra or wraps the
 * "question" extra, reads "reply_type" (default 2), sets up the views, and for type 3 opens
 * ReferenceActivity right away. ReferenceActivity results come back under request code 100 with
 * explanation text and a link, and the photo picker's results come back under 122 with the chosen
 * paths. The header's right button checks the text and calls submitReply, which sends an
 * authorized request; onResponseSucceed puts the reply into the result intent and finishes the
 * screen.
 */
package com.brireno.drfun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brireno.drfun.adapter.ContentMultiPhotoAdapter;
import com.brireno.drfun.adapter.MultiPicAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.ParseThirdLinkInfo;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.ui.ComponentLinkView;
import com.brireno.drfun.ui.ResizeLayout;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.net.URLEncoder;
import java.util.ArrayList;

public class CreateReplyActivity extends QuizUpBaseActivity<QuestionReply>
        implements View.OnClickListener, ComponentLinkView.OnParseThirdLinkListener {

    /**
     * Filled in by CreateReplyActivity_ViewBinding, and set back to null by its unbind.
     */
    @BindView(R.id.link_item_clv)
    ComponentLinkView mLinkItemClv;
    @BindView(R.id.reply_pics)
    RecyclerView mReplyPics;
    /**
     * Null until the picker returns; the picker's result replaces the whole list, and closing a
     * thumbnail removes one path.
     */
    private ArrayList<String> selectedPhotos;
    private EditText contentInput;
    /**
     * Left empty when the question has no info, which blocks opening the reference page.
     */
    private String questionName = "";
    private NewFriendFeedInfo feedInfo;
    /**
     * Type 1 hides the reference button and changes the hint and title, type 2 sends link fields,
     * and type 3 also opens the reference page at start.
     */
    private int replyType = 2;
    private LoadingDialog loadingDialog;
    private static final Logger logger2 = Logger.getLogger(CreateReplyActivity.class);
    /**
     * Text sent as the reply content; it is set from the input on send and from the reference
     * page's result.
     */
    private String explain;
    private String explainUrl;
    private View referenceButton;
    /**
     * Last non-empty link returned by the reference page; a click on the link view reopens it, and
     * sending copies it into explainUrl.
     */
    private String referenceUrl;

    private MultiPicAdapter picAdapter;

    /**
     * Passes the current selection so the picker can show it; the new list comes back in
     * onActivityResult under code 122.
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(this, MultiPhotoActivity.class);
        intent.putStringArrayListExtra("history_select_photos", selectedPhotos);
        startActivityForResult(intent, 122);
    }

    /**
     * Expects loadingDialog to have been created by submitReply.
     */
    private void resetSendButton() {
        getRightButton().setEnabled(true);
        getRightButton().setAlpha(1f);
        loadingDialog.dismiss();
    }

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.create_reply_explain_input);
        referenceButton = findViewById(R.id.reference_button);
        referenceButton.setEnabled(true);
        referenceButton.setOnClickListener(this);
        if (replyType == 1) {
            referenceButton.setVisibility(View.GONE);
            contentInput.setHint("说点什么吧");
            setTitle(getString(R.string.create_replays_text));
        }

        ResizeLayout rootLayout = (ResizeLayout) findViewById(R.id.root_layout);
        rootLayout.setOnResizeListener((w, h, oldw, oldh) -> {});


        // Spacing comes from 3dp turned into pixels. The first item gets a quarter of that on the
        // right, the item at position childCount - 2 gets the full amount on the right and a
        // quarter on the left, and the rest get a quarter on both sides. At density 3 the pixel
        // value is 9 and a quarter is 2 after integer division.
        mReplyPics.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pixel = DeviceHelper.dpToPx(activityContext, 3.0F);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.right = pixel / 4;
                    outRect.left = 0;
                } else if (parent.getChildLayoutPosition(view) == parent.getChildCount() - 2) {
                    outRect.right = pixel;
                    outRect.left = pixel / 4;
                } else {
                    outRect.left = outRect.right = pixel / 4;
                }
            }
        });
        picAdapter = new MultiPicAdapter(this, new ArrayList<>(), true);
        picAdapter.setItemListener(new ContentMultiPhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick() {
                openPhotoPicker();
            }

            @Override
            public void onCloseClick(String url) {
                if (selectedPhotos != null) {
                    selectedPhotos.remove(url);
                    refreshPics();
                }
            }
        });
        mReplyPics.setAdapter(picAdapter);
    }

    /**
     * Hides the link preview and clears the link it parsed.
     */
    private void onEditStyleClick(View v) {
        mLinkItemClv.setVisibility(View.GONE);
        mLinkItemClv.clearParsedLink();
    }

    private void refreshPics() {
        picAdapter.setPaths(selectedPhotos);
    }

    private void showInitialTip() {
        setRightButtonText(getResources().getString(R.string.editor_send));
        styleRightButton();
    }

    /**
     * Builds the request with qidStr, content taken from explain, and type. Photos are added as
     * photo_1, photo_2 and so on, in selection order. A path ending in ".gif" in any case, such as
     * "A.GIF", stops the send before any request goes out.
     */
    void submitReply() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Request request = new AuthorizedRequest(
                this,
                ApiEndpoints.ApiPaths.QUESTION_REPLY_CREATE
        );
        request.addString("qidStr", feedInfo.getQidStr());
        request.addString("content", explain);
        // Link fields go only with type 2; every other type is sent as type 1.
        if (replyType == 2) {
            ParseThirdLinkInfo parseThirdLinkInfo = mLinkItemClv.getCurParseThirdLinkInfo();
            if (parseThirdLinkInfo != null) {
                request.addString("linkIcon", parseThirdLinkInfo.getIcon());
                request.addString("linkTitle", parseThirdLinkInfo.getName());
                request.addString("sourceLink", parseThirdLinkInfo.getUrl());
            }
            request.addInt("type", 2);
        } else {
            request.addInt("type", 1);
        }
        if (selectedPhotos != null) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (selectedPhotos.get(i).toLowerCase().endsWith(".gif")) {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(activityContext, "暂不支持发布 Gif 图片");
                    resetSendButton();
                    return;
                }
                request.addFile("photo_" + (i + 1), selectedPhotos.get(i));
            }
        }
        // The parsed QuestionReply arrives in onResponseSucceed.
        sendRequest(request, QuestionReply.class);
    }

    @Override
    public void onResponseSucceed(Response<QuestionReply> response) {
        // If the screen is no longer resumed when the response arrives, the toast is skipped but
        // the result is still set.
        QuestionReply reply = response.parsedData;
        if (resumed) {
            ToastUtils.showCustomToast(
                    this,
                    R.layout.create_reply_toast,
                    Html.fromHtml(response.message),
                    ToastUtils.toastDuration
            );
        }
        // The launching intent is reused as the result, so its extras, such as
        // question_reply_position, go back to the caller along with the reply under two keys.
        Intent iData = getIntent();
        iData.putExtra("reply", reply);
        iData.putExtra("question_reply_content", reply);
        AppLogger.info("drfun_", "writeDes this is create position " + iData.getIntExtra("question_reply_position", 0));
        setResult(RESULT_OK, iData);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Any return from the reference page, even a cancelled one, switches to type 2, so a
            // screen opened as type 3 then sends link fields.
            replyType = 2;
            if (resultCode == RESULT_OK) {
                explain = data.getStringExtra("explain");
                explainUrl = data.getStringExtra("explain_url");
                if (!TextUtils.isEmpty(explainUrl)) {
                    referenceUrl = explainUrl;
                }
                // The link view is asked to parse explainUrl even when it is empty.
                mLinkItemClv.parseLink(explainUrl);
            }
        }
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                // The whole selection is replaced with the picker's list.
                selectedPhotos = data.getStringArrayListExtra("key_image_list");
                refreshPics();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The search keyword is the question name plus the correct answer when that is not empty,
        // URL-encoded as UTF-8. For example, "Capital of France" with "Paris" becomes
        // "Capital+of+France+Paris".
        if (view == referenceButton) {
            if (TextUtils.isEmpty(questionName)) {
                ToastUtils.showResToast(this, R.string.sending_category_null);
                return;
            }
            try {
                String keyword = questionName;

                if (!feedInfo.getQuestionInfo().correctAnswer.isEmpty()) {
                    keyword += " " + feedInfo.getQuestionInfo().correctAnswer;
                }

                Intent intent = new Intent();
                intent.setClass(this, ReferenceActivity.class);
                intent.putExtra("url", "http://www.baidu.com/s?wd=" + URLEncoder.encode(keyword, "utf-8"));
                intent.putExtra("title", "题目参考");
                // The current input is passed along so the reference page can send it back as
                // "explain".
                explain = contentInput.getText() + "";
                intent.putExtra("explain", explain);
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                logger2.error(e);
            }
        }

        // The result of this page comes back to onActivityResult under request code 100.
        if (view == mLinkItemClv) {
            // Reopens the stored referenceUrl rather than a new search, and sets
            // reference_need_result.
            if (TextUtils.isEmpty(questionName)) {
                ToastUtils.showResToast(this, R.string.sending_category_null);
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setClass(this, ReferenceActivity.class);
                intent.putExtra("title", "题目参考");
                intent.putExtra("url", referenceUrl);
                intent.putExtra("reference_need_result", true);
                explain = contentInput.getText() + "";
                intent.putExtra("explain", explain);
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                logger2.error(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_reply_layout);
        QuestionInfo question = (QuestionInfo) getIntent().getSerializableExtra("question");
        feedInfo = (NewFriendFeedInfo) getIntent().getSerializableExtra("new_feed_info");
        // One of the two extras must be present, since feedInfo is dereferenced on the next line.
        if (feedInfo == null) {
            if (question != null) {
                feedInfo = new NewFriendFeedInfo(question);
            }
        }
        if (feedInfo.getQuestionInfo() != null) {
            questionName = feedInfo.getQuestionInfo().getQuestionName();
        }
        setTitle(getString(R.string.create_reply));
        showInitialTip();
        // Read before initViews, which uses replyType to decide the reference button, hint and
        // title.
        replyType = getIntent().getIntExtra("reply_type", 2);
        initViews();
        if (replyType == 3) {
            try {
                Intent intent = new Intent();
                intent.setClass(this, ReferenceActivity.class);
                // Unlike the button path, this keyword always adds a space and the correct answer.
                intent.putExtra("url", "http://www.baidu.com/s?wd=" + URLEncoder.encode(questionName + " " + feedInfo.getQuestionInfo().correctAnswer, "utf-8"));
                intent.putExtra("title", "题目参考");
                explain = contentInput.getText() + "";
                intent.putExtra("explain", explain);
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                logger2.error(e);
            }
        }

        mLinkItemClv.setFeedInfo(feedInfo);
        mLinkItemClv.setOnParseThirdLinkListener(this);
        mLinkItemClv.setEditStyleOnClickListener(v -> onEditStyleClick(v));
        // Clicks on the link view go to onClick, which tells it apart from the reference button.
        mLinkItemClv.setOnClickListener(this);
    }

    @Override
    public boolean onHeaderBarRightButtonClick(View view) {
        explain = contentInput.getText().toString();
        explainUrl = referenceUrl;
        if (TextUtils.isEmpty(explain)) {
            if (replyType == 1) {
                ToastUtils.showResToast(this, R.string.reply_discuss_empty);
            } else {
                ToastUtils.showResToast(this, R.string.reply_explain_empty);
            }
        } else {
            if (TextUtils.isEmpty(explainUrl) || (!explainUrl.startsWith("http://") && !explainUrl.startsWith("https://"))) {
                explainUrl = "";
            }
            submitReply();
        }
        // The click counts as handled whether or not a send was started.
        return true;
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard so it does not stay open after the screen leaves the foreground.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Focusing the input on each resume puts the cursor back in the reply text.
        contentInput.requestFocus();
        super.onResume();
    }

    @Override
    public void onParseSucceeded(ParseThirdLinkInfo parseThirdLinkInfo, String inputContent) {

    }

    @Override
    public void onParseFailed() {

    }

}
