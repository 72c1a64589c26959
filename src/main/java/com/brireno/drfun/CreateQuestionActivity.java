/*
 * Lets the user compose a quiz question and post it to the server as a multipart request. A
 * question has text, one correct and three wrong answers, an optional picture or voice recording,
 * and an optional explanation with a link. onCreate reads the launch intent into source type,
 * topic, feed and link state, and initViews then fills the form from that state, prefilling from a
 * feed question or a source post when one was passed. Publishing runs from the header button to a
 * topic focus check to submitQuestion, which builds, validates and sends; the response overrides
 * at the end re-enable the button and reset the form. Topic search, photo picking and the
 * reference page report back through onActivityResult with request codes 1103, 122 and 100.
 */
package com.brireno.drfun;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.actions.PhotoClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.data.CollectModel;
import com.brireno.drfun.data.CreateQuestionSucceedInfo;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.ParseThirdLinkInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicFocusCheckBean;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.CollectMagazineDialog;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.RecorderRelativeLayout;
import com.brireno.drfun.event.FriendFeedEvent;
import com.brireno.drfun.fragment.DialogCreateQuestionSucceedFragment;
import com.brireno.drfun.imagecache.ImageManager;
import com.brireno.drfun.imagecache.WebShotCache;
import com.brireno.drfun.ui.CountTextWatcher;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.LinkUtils;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.AppLogger;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three listeners: the click listener that the bound ids route to, the magazine
 * selection callback for the favorites dialog, and the recorder callbacks for confirming or
 * deleting a recording. The base class type argument matches the response type of the create
 * request sent in submitQuestion and of the three response overrides near the end.
 */
public class CreateQuestionActivity extends QuizUpBaseActivity<CreateQuestionSucceedInfo>
        implements View.OnClickListener,
        CollectMagazineDialog.OnMagazineSelectedListener, RecorderRelativeLayout.RecorderDialogListener {
    private static final Logger LOG = Logger.getLogger(CreateQuestionActivity.class);

    /**
     * Sent as visibleStatus in the create request. onClick toggles it between 0 and 1 along with
     * the sync-to-my-page label. refreshTopicView forces it back to 0 whenever the topic id is 0,
     * since that label is then hidden.
     */
    private int visibleStatus = 0;

    /**
     * Local paths of the chosen picture; only the first entry is used, both for the preview and
     * for the uploaded file. It is filled from the screenshot extra for source type 2 or from the
     * photo picker result. clearMediaSelection empties it in place, so a list received from an
     * intent is cleared too.
     */
    private ArrayList<String> screenshotPaths;

    /**
     * Read from the type extra. 1 means an explanation URL was passed, 2 means the question comes
     * from a post (screenshots, a feed item and a video position may be present), and 3 means a
     * feed question to prefill from, carrying its qidStr. Branches in submitQuestion, initViews,
     * parseExplainLink and the success handler switch on it.
     */
    private int sourceType = 0;
    /**
     * Feed item for source types 2 and 3. For type 2, resetExplainFields clears it, after which
     * submitQuestion no longer treats the link as pointing to the source post.
     */
    private NewFriendFeedInfo feedInfo;

    /**
     * Link that will be sent with the question. It is set by a successful parse of explainUrl or
     * built from a reply link in fillFromReply. When it is non-null, it wins over the source-post
     * link in submitQuestion.
     */
    private ParseThirdLinkInfo linkInfo;
    private String explainUrl; //解析url

    private LoadingDialog loadingDialog;
    /**
     * Local cached path of the parsed link's cover or icon. addLinkParams uploads it as the
     * linkPic file when it is not null.
     */
    private String linkPicUrl;

    private Topic topic;
    /**
     * Question id string sent as qidStr, taken from the intent or, for source type 3, from the
     * feed. validateInput skips the voice-file check when it is non-empty, and a successful
     * publish empties it for type 3.
     */
    private String qidStr;
    /**
     * Rebuilt from the form on every submit; clearMediaSelection also blanks its picUrl.
     */
    QuestionInfo question; //具体内容
    /**
     * Text from buildFidJsonArray. It is sent as fidArray, and the favorites click handler expects
     * brackets around quoted, comma-separated ids, which it strips to preselect the dialog.
     */
    private String fidArray; //收藏实体

    /**
     * Seconds reported by the recorder's confirm callback. It is sent as duration only for topic
     * types above 0 and only when non-zero.
     */
    private int voiceDuration; //语音时长
    /**
     * Video position text from the intent. When present, it fills the explanation using the
     * source_video_time format and, for a type 1 topic, switches the question to the default
     * topic.
     */
    private String pagerVideoPosition;
    /**
     * Main-thread handler used for the 200 ms delayed keyboard and recorder posts. It is created
     * in initViews, so posts to it need that method to have run.
     */
    private Handler handler;

    @BindView(R.id.content_image_rl)
    RelativeLayout mContentImageRl;

    @BindView(R.id.count_tip_tv)
    TextView mCountTipTv;


    @BindView(R.id.input_image_option_rl)
    RelativeLayout mInputImageOptionRL;
    @BindView(R.id.input_voice_option_ll)
    LinearLayout mInputVoiceOptionLL;


    @BindView(R.id.input_voice_ll)
    LinearLayout mInputVoiceLL;

    @BindView(R.id.voice_duration_tv)
    TextView mVoiceDurationTv;


    @BindView(R.id.content_image)
    QuizUpImageView mQuestionIV;

    @BindView(R.id.explain_iv)
    QuizUpImageView mExplainIv;

    @BindView(R.id.answer_option_view_et)
    EditText mQuestionViewEt;

    /**
     * The four answer fields. validateInput requires all of them to be non-empty and pairwise
     * different, and the reference search appends the correct one to its query.
     */
    @BindView(R.id.correct)
    EditText correct;
    @BindView(R.id.wrong1)
    EditText wrong1;
    @BindView(R.id.wrong2)
    EditText wrong2;
    @BindView(R.id.wrong3)
    EditText wrong3;

    @BindView(R.id.explain_tip_ll)
    LinearLayout mExplainTipLL;
    @BindView(R.id.explain_ll)
    LinearLayout mExplainLL;
    @BindView(R.id.explain_link_ll)
    LinearLayout mExplainLinkLL;

    @BindView(R.id.detail_et)
    EditText mDetailET;
    @BindView(R.id.explain_title_tv)
    TextView mExplainTitleTv;

    /**
     * Voice recorder panel. It is hidden when any text field gains focus and reopened by
     * hideKeyboard; this activity is its dialog listener.
     */
    @BindView(R.id.recorder_relative)
    RecorderRelativeLayout mRecorderRL;


    @BindView(R.id.root_view)
    RelativeLayout mRootView;

    @BindView(R.id.topic_ll)
    LinearLayout mTopicLL;

    @BindView(R.id.detail_topic_tv)
    TextView mTopicView;

    @BindView(R.id.detail_topic_iv)
    QuizUpImageView mTopicIv;

    @BindView(R.id.synToFavoriteTv)
    TextView mSynToFavoriteTv;

    /**
     * Sync-to-my-page toggle. Its left icon reflects visibleStatus, and it is hidden for topic id
     * 0.
     */
    @BindView(R.id.synToMyPageTv)
    TextView mSynToMyPageTv;

    /**
     * Builds a QuestionInfo from the form and current state, validates it, then adds the multipart
     * fields and sends CREATE_QUESTION. The right button is disabled from the first line until
     * validation fails or one of the response overrides runs, so a second tap cannot send the
     * question twice.
     */
    public void submitQuestion() {
        getRightButton().setEnabled(false);
        question = new QuestionInfo();
        question.cid = topic.cid;
        question.tid = topic.tid;
        question.tidStr = topic.tidStr;
        question.topicName = topic.name;

        question.questionName = mQuestionViewEt.getText().toString();
        question.correctAnswer = correct.getText().toString();
        question.wrongAnswer1 = wrong1.getText().toString();
        question.wrongAnswer2 = wrong2.getText().toString();
        question.wrongAnswer3 = wrong3.getText().toString();
        question.questionExplanation = mDetailET.getText().toString();

        // The first picked image is compressed, with 1024.0 passed as the size argument, and the
        // compressed path becomes picUrl. Compression happens before validation, so it runs even
        // when the form is rejected.
        if (screenshotPaths != null && screenshotPaths.size() > 0) {
            List<String> compressFilePaths = ImageManager.compressImages(this, screenshotPaths, 1024.0);
            question.picUrl = compressFilePaths.get(0);
        }

        question.qidStr = qidStr;

        if (linkInfo != null) {
            question.sourceLink = linkInfo.getUrl();
            question.linkIcon = linkInfo.getIcon();
            question.linkPic = linkPicUrl;
            question.linkTitle = linkInfo.getName();
        }
        question.visibleStatus = visibleStatus;
        question.fidArray = fidArray;

        // Validation comes after the QuestionInfo is filled because it reads the values from it.
        // On failure validateInput has already shown the toast, and the button is re-enabled here.
        if (!validateInput()) {
            getRightButton().setEnabled(true);
            return;
        }

        AuthorizedRequest request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.CREATE_QUESTION);

        request.addString("correctAnswer", question.correctAnswer);
        request.addString("fidArray", question.fidArray);

        // An explanation made only of spaces is left out of the request instead of being sent.
        if (question.questionExplanation != null && !question.questionExplanation.trim().equals("")) {
            request.addString("questionExplanation", question.questionExplanation);
        }

        request.addString("questionName", question.questionName);
        // The string topic id is preferred; the numeric tid is sent only when tidStr is empty.
        if (!TextUtils.isEmpty(question.tidStr)) {
            request.addString("tidStr", question.tidStr);
        } else {
            request.addInt("tid", question.tid);
        }
        request.addInt("visibleStatus", question.visibleStatus);

        // 增加长度
        if (topic.type > 0) {
            // Duration goes with any topic type above 0, but the voice file below goes only with
            // type exactly 1.
            if (voiceDuration != 0) {
                request.addInt("duration", voiceDuration);
            }
        }

        // The record file is attached only when it exists on disk, so a type 1 question with a
        // qidStr can be published without a new recording.
        if (topic.type == 1
                && FileUtils.fileExists(FileUtils.getRecordPath(CreateQuestionActivity.this))) {
            request.addFile("voice", FileUtils.getRecordPath(CreateQuestionActivity.this));
        }

        // Only type 0 topics upload a picture. An empty or whitespace picUrl, as left by
        // clearMediaSelection, sends none.
        if (topic.type == 0 && question.picUrl != null && !question.picUrl.trim().isEmpty()) {
            request.addFile("pic", question.picUrl);
        }

        // For a prefilled feed question the existing picture name is reused, but only when no new
        // picture was picked, so a fresh pick replaces it.
        if (sourceType == 3 && !TextUtils.isEmpty(feedInfo.getQuestionInfo().picName)) {
            if (screenshotPaths == null || screenshotPaths.size() <= 0)
                request.addString("picName", feedInfo.getQuestionInfo().picName);
        }

        request.addString("wrongAnswer1", question.wrongAnswer1);
        request.addString("wrongAnswer2", question.wrongAnswer2);
        request.addString("wrongAnswer3", question.wrongAnswer3);

        request.addString("qidStr", qidStr);

        // For a post source the original post id is sent, taken from the reposted post when the
        // feed item is a repost.
        if (sourceType == 2 && feedInfo != null) {
            String sourceQidStr;

            if (feedInfo.getRePost() != null) {
                sourceQidStr = feedInfo.getRePost().getPostContentInfo().getQidStr();
            } else {
                sourceQidStr = feedInfo.getPostContentInfo().getQidStr();
            }

            request.addString("sourceQidStr", sourceQidStr);

            // A parsed or reply link, or a hidden link row, sends the stored link fields;
            // otherwise the visible row shows the source post and the link is built from that
            // post. For example, with no linkInfo and the row visible, addPostLinkParams runs with
            // sourceQidStr.
            if (linkInfo != null || mExplainLinkLL.getVisibility() != View.VISIBLE) {
                addLinkParams(request);
            } else {
                addPostLinkParams(request, sourceQidStr);
            }

        } else {
            addLinkParams(request);
        }

        sendRequest(request, CreateQuestionSucceedInfo.class);
    }

    /**
     * linkIcon, linkTitle and sourceLink are added even when linkInfo was null and they are unset.
     * linkPic is attached as a file only when a cached path exists.
     */
    private void addLinkParams(AuthorizedRequest request) {
        request.addString("linkIcon", question.linkIcon);
        if (question.linkPic != null) {
            request.addFile("linkPic", question.linkPic);
        }
        request.addString("linkTitle", question.linkTitle);
        request.addString("sourceLink", question.sourceLink);
    }

    /**
     * Builds the link from the source post. The title is chosen in this order: the link post's
     * content, the post text, a voice caption, then a picture caption. The icon is the link cover,
     * or the author's avatar key when the post link has no cover.
     */
    private void addPostLinkParams(AuthorizedRequest request, String sourceQidStr) {
        UserInfo userInfo = feedInfo.getUser();
        // The cover branch takes the title from the post content as it is, even when that content
        // is empty. The fallback branch can end with no linkTitle when content, voice and pictures
        // are all absent.
        if (hasLinkCover()) {
            request.addString("linkIcon", feedInfo.getPostContentInfo().getLink().getCover().name);
            request.addString("linkTitle", feedInfo.getPostContentInfo().getContent());

        } else {
            //链接中没有头像
            if (!hasLinkCover()) {
                request.addString("linkIcon", userInfo.avatar.pickey);
            }

            //链接中没有标题时，先找内容
            if (!TextUtils.isEmpty(feedInfo.getPostContentInfo().getContent())) {
                request.addString("linkTitle", feedInfo.getPostContentInfo().getContent());
            } else {
                //内容中没有标题时，看下有没有语音，有则放语音
                if (feedInfo.getPostContentInfo().getSound() != null
                        && !TextUtils.isEmpty(feedInfo.getPostContentInfo().getSound().videoUrl)) {
                    request.addString("linkTitle", String.format(getString(R.string.reply_from_voice_format_string),
                            userInfo.nickName));
                    //语音中没有时，看下有没有图片，有则放图片
                } else if (feedInfo.getPostContentInfo().getPictures() != null
                        && feedInfo.getPostContentInfo().getPictures().length > 0) {
                    request.addString("linkTitle", String.format(getString(R.string.reply_from_picture_format_string),
                            userInfo.nickName));
                }
            }
        }
        // The link points into the app's own scheme with the post host and a qidStr query. For
        // example, sourceQidStr abc gives the post target with qidStr=abc.
        request.addString("sourceLink", String.format("drfun://%1$s?%2$s", "post", "qidStr=" + sourceQidStr));
    }

    /**
     * True only when the post has a link with a cover whose name is non-empty. initViews uses the
     * same test to pick the explanation preview.
     */
    private boolean hasLinkCover() {
        return feedInfo.getPostContentInfo().getLink() != null
                && feedInfo.getPostContentInfo().getLink().getCover() != null
                && !TextUtils.isEmpty(feedInfo.getPostContentInfo().getLink().getCover().name);
    }

    /**
     * Opens the picker for one cropped photo and passes the current selection as already picked.
     * The result arrives under request code 122 with key_image_list.
     */
    private void openPhotoPicker() {
        Intent toPhotoAlbum = new Intent(this, MultiPhotoActivity.class);
        toPhotoAlbum.putExtra("max_select", 1);
        toPhotoAlbum.putExtra("crop_picture", true);
        toPhotoAlbum.putStringArrayListExtra("history_select_photos", screenshotPaths);
        startActivityForResult(toPhotoAlbum, 122);
    }

    /**
     * Pauses music, drops the picked picture or recording, and hides the keyboard. Hiding the
     * keyboard in turn reopens the recorder panel if it was hidden.
     */
    private void resetForm() {
        SoundManager.getInstance(CreateQuestionActivity.this).pauseMusic();

        // 图片清空
        clearMediaSelection();
        hideKeyboard();
    }

    /**
     * Needs question text; with an empty field it only shows a toast. The topic id and the typed
     * text are passed as topic_id and search_key.
     */
    private void openSearchHistory() {
        if (TextUtils.isEmpty(mQuestionViewEt.getText())) {
            ToastUtils.showResToast(this, R.string.input_question_vocieinfo_qtest);
        } else {
            String inputText = mQuestionViewEt.getText().toString();
            Intent intent = new Intent();
            intent.setClass(CreateQuestionActivity.this, QuestionSearchHistoryActivity.class);
            intent.putExtra("topic_id", topic.tid);
            intent.putExtra("search_key", inputText);
            startActivity(intent);
        }
    }

    /**
     * Sends explainUrl to PARSE_LINK and shows the result as the explanation link row. The row is
     * hidden first and shown again only when a result is parsed, so a failed parse leaves no stale
     * link on screen. The loading dialog is dismissed on every outcome, including an empty URL,
     * where no request is made.
     */
    private void parseExplainLink() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        mExplainLinkLL.setVisibility(View.GONE);
        if (!explainUrl.isEmpty()) {
            Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.PARSE_LINK);
            try {
                request.addString("url", explainUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendRequestWithCallback(request, ParseThirdLinkInfo.class, new BaseRequestCallback<ParseThirdLinkInfo>(this) {
                @Override
                public void onRequestError(int respondCode, String message) {
                    super.onRequestError(respondCode, message);
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponseFailure(Response<ParseThirdLinkInfo> response) {
                    super.onResponseFailure(response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponseSucceed(Response<ParseThirdLinkInfo> response) {
                    loadingDialog.dismiss();
                    linkInfo = response.parsedData;
                    if (linkInfo != null) {
                        mExplainLinkLL.setVisibility(View.VISIBLE);
                        // The preview prefers the cover over the icon. The image's cached local
                        // path is kept in linkPicUrl so it can be uploaded as a file, while the
                        // view loads the remote URL.
                        String defaultIconUrl = linkInfo.getCover();
                        if (defaultIconUrl == null) {
                            defaultIconUrl = linkInfo.getIcon();
                        }
                        if (defaultIconUrl != null) {
                            linkPicUrl = WebShotCache.getInstance(CreateQuestionActivity.this)
                                    .getCachedPath(defaultIconUrl);
                            loadImage(mExplainIv, defaultIconUrl);
                        } else {
                            mExplainIv.setActualImageResource(R.drawable.topic_icon_nick);
                        }

                        if (linkInfo.getName() != null) {
                            mExplainTitleTv.setText(linkInfo.getName());
                            // For source type 1 the link name also becomes the explanation text,
                            // and the keyboard opens on that field 200 ms later. initViews skips
                            // focusing the question field for this type.
                            if (sourceType == 1) {
                                mDetailET.setText(linkInfo.getName());
                                mDetailET.setFocusable(true);
                                mDetailET.requestFocus();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        KeyboardUtils.showSoftInput(mDetailET, CreateQuestionActivity.this);
                                    }
                                }, 200);
                            }
                        }
                    }
                }
            });
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets up the form from the state readIntentExtras left, so it must run after it. An
     * explanation URL starts a link parse. Source type 3 prefills the question and answers and
     * fetches the saved explanation. Source type 2 shows the source post as the explanation link.
     */
    private void initViews() {
        mRecorderRL.setDialogListener(CreateQuestionActivity.this);

        mContentImageRl.setClipToOutline(true);
        if (topic != null) {
            refreshTopicView();
        }

        if (explainUrl != null) {
            showExplainLayout();
            parseExplainLink();
        }


        if (sourceType == 3 && feedInfo != null && feedInfo.getQuestionInfo() != null) {
            mQuestionViewEt.setText(feedInfo.getQuestionInfo().getQuestionName());
            correct.setText(feedInfo.getQuestionInfo().correctAnswer);
            wrong1.setText(feedInfo.getQuestionInfo().wrongAnswer1);
            wrong2.setText(feedInfo.getQuestionInfo().wrongAnswer2);
            wrong3.setText(feedInfo.getQuestionInfo().wrongAnswer3);

            // Voice topics show the recorded duration from the feed question. Other topics show
            // its picture, or the picture picker when there is none.
            if (feedInfo.getTopic().type > 0) {
                mInputVoiceLL.setVisibility(View.VISIBLE);
                mInputVoiceOptionLL.setVisibility(View.VISIBLE);
                mVoiceDurationTv.setText(activityContext.getString(R.string.voice_duration_format_string, feedInfo.getQuestionInfo().duration));
            } else {
                mInputVoiceLL.setVisibility(View.GONE);
                mInputVoiceOptionLL.setVisibility(View.GONE);

                if (feedInfo.getQuestionInfo().picName != null) {
                    mContentImageRl.setVisibility(View.VISIBLE);
                    mInputImageOptionRL.setVisibility(View.GONE);
                    mQuestionIV.setVisibility(View.VISIBLE);
                    loadImage(mQuestionIV, feedInfo.getQuestionInfo().picName);
                    // Tapping the preview opens the full remote image, whereas refreshTopicView's
                    // preview opens the local file.
                    setPhotoClickListener(false, BitmapUtils.getFullUrl(feedInfo.getQuestionInfo().picName));
                } else {
                    mContentImageRl.setVisibility(View.GONE);
                    mInputImageOptionRL.setVisibility(View.VISIBLE);
                }
            }

            // The saved explanation of the prefilled question is fetched separately. When data
            // comes back, fillFromReply fills the explanation and link from it.
            Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.QUESTION_REPLY);
            request.addString("qidStr", feedInfo.getQuestionInfo().qidStr);
            sendRequestWithCallback(request, QuestionReply.class, new BaseRequestCallback<QuestionReply>(activityContext) {
                @Override
                public void onResponseSucceed(Response<QuestionReply> response) {
                    QuestionReply answer = response.parsedData;
                    if (answer != null) {
                        fillFromReply(answer);
                    }
                }
            });
        }

        // One listener serves all six fields, so any of them gaining focus hides the recorder
        // panel.
        View.OnFocusChangeListener currentFocusListener = (view, hasFocus) -> onInputFocusChanged(view, hasFocus);

        mQuestionViewEt.setOnFocusChangeListener(currentFocusListener);
        correct.setOnFocusChangeListener(currentFocusListener);
        wrong1.setOnFocusChangeListener(currentFocusListener);
        wrong2.setOnFocusChangeListener(currentFocusListener);
        wrong3.setOnFocusChangeListener(currentFocusListener);
        mDetailET.setOnFocusChangeListener(currentFocusListener);

        handler = new Handler(Looper.getMainLooper());

        //来源:帖子和帖子视频的时候
        if (sourceType == 2) {
            if (pagerVideoPosition != null && !TextUtils.isEmpty(pagerVideoPosition)) {
                mDetailET.setText(String.format(getResources().getString(R.string.source_video_time), pagerVideoPosition));
            }
            showExplainLayout();

            // Uses the same cover test as hasLinkCover, plus a non-null topic. With a cover, the
            // post content is the title; otherwise the author's avatar is shown with content, a
            // voice caption or a picture caption, in that order. This matches what
            // addPostLinkParams sends.
            if (topic != null && feedInfo.getPostContentInfo().getLink() != null
                    && feedInfo.getPostContentInfo().getLink().getCover() != null && !TextUtils.isEmpty(feedInfo.getPostContentInfo().getLink().getCover().name)) {
                loadImage(mExplainIv, feedInfo.getPostContentInfo().getLink().getCover().name);
                mExplainTitleTv.setText(LinkUtils.replaceLinks(this,
                        feedInfo.getPostContentInfo().getContent()));
            } else {
                loadImage(mExplainIv, feedInfo.getUser().avatar.pickey);
                if (!TextUtils.isEmpty(feedInfo.getPostContentInfo().getContent())) {
                    mExplainTitleTv.setText(LinkUtils.replaceLinks(this,
                            feedInfo.getPostContentInfo().getContent()));
                } else if (feedInfo.getPostContentInfo().getSound() != null && !TextUtils.isEmpty(feedInfo.getPostContentInfo().getSound().videoUrl)) {
                    mExplainTitleTv.setText(String.format(getString(R.string.reply_from_voice_format_string), feedInfo.getUser().nickName));
                } else if (feedInfo.getPostContentInfo().getPictures() != null && feedInfo.getPostContentInfo().getPictures().length > 0) {
                    mExplainTitleTv.setText(String.format(getString(R.string.reply_from_picture_format_string), feedInfo.getUser().nickName));
                }
            }
            mExplainLL.setVisibility(View.VISIBLE);
            mExplainLinkLL.setVisibility(View.VISIBLE);
        }

        mQuestionViewEt.addTextChangedListener(new CountTextWatcher(mQuestionViewEt, mCountTipTv, this, 50));

        // For every source type except 1, the question field gets focus and the keyboard opens
        // after 200 ms. For type 1, parseExplainLink focuses the explanation field instead.
        if (sourceType != 1) {
            mQuestionViewEt.setFocusable(true);
            mQuestionViewEt.requestFocus();
            handler.postDelayed(() -> showKeyboard(), 200);
        }
    }

    /**
     * Only gaining focus matters; losing it leaves the recorder as it is, and hideKeyboard is what
     * brings it back.
     */
    private void onInputFocusChanged(View edittext, boolean hasFocus) {
        if (hasFocus) {
            mRecorderRL.setVisibility(View.GONE);
        }
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(mQuestionViewEt, CreateQuestionActivity.this);
    }

    /**
     * Returns RESULT_OK to the caller; used by the success dialog's left button.
     */
    private void closeWithResult(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Runs after hideKeyboard's 200 ms delay to show the recorder panel again.
     */
    private void resumeRecorder() {
        mRecorderRL.showLayout();
    }

    /**
     * Reads the launch intent into sourceType, topic, qidStr and the source-specific fields. It
     * always leaves a non-null topic, falling back to a default one with type 0, tid 0 and no
     * icon. Later extras override earlier ones: for type 1 the feed's topic replaces the topic
     * extra, and for type 3 the feed's topic and qidStr replace both.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        sourceType = intent.getIntExtra("type", 0);

        Serializable object = intent.getSerializableExtra("topic");
        if (object != null) {
            topic = (Topic) object;
            AppLogger.info("drfun_", "topic is " + new Gson().toJson(topic));
        }

        String qidStrNew = intent.getStringExtra("qidStr");
        if (qidStrNew != null) {
            qidStr = qidStrNew;
        }
        if (sourceType == 1) {
            String explain = intent.getStringExtra("explain_url");
            if (explain != null) {
                explainUrl = explain;

                object = getIntent().getSerializableExtra("new_feed_info");
                if (object != null) {
                    NewFriendFeedInfo info = (NewFriendFeedInfo) object;
                    topic = info.getTopic();
                }
            }

        } else if (sourceType == 2) {
            screenshotPaths = getIntent().getStringArrayListExtra("screenshot");

            pagerVideoPosition = getIntent().getStringExtra("pager_video_current_position");

            if (getIntent().hasExtra("new_feed_info")) {
                feedInfo = (NewFriendFeedInfo) getIntent().getSerializableExtra("new_feed_info");
            }

            // A post video opened under a type 1 topic is moved to the default topic, which makes
            // it a type 0 question. This edits the Topic object read from the intent.
            if (pagerVideoPosition != null && topic.type == 1) {
                topic.type = 0;
                topic.tid = 0;
                topic.name = getString(R.string.inquiry_default_topic);
                topic.iconUrl = null;
            }
        } else if (sourceType == 3) {
            Serializable object3 = getIntent().getSerializableExtra("new_feed_info");
            if (object3 != null) {
                feedInfo = (NewFriendFeedInfo) object3;
                topic = feedInfo.getTopic();
                qidStr = feedInfo.getQidStr();
            }
        }

        if (topic == null) {
            topic = new Topic();
            topic.type = 0;
            topic.tid = 0;
            topic.name = getString(R.string.inquiry_default_topic);
            topic.iconUrl = null;
        }
    }

    /**
     * Drops the link and the explanation text. For source type 2 it also drops feedInfo, so
     * submitQuestion then sends the plain link fields and the link row no longer opens the source
     * post.
     */
    private void resetExplainFields() {
        linkInfo = null;
        explainUrl = null;
        linkPicUrl = null;
        mDetailET.setText("");
        if (sourceType == 2 && feedInfo != null) {
            feedInfo = null;
        }
        mExplainLinkLL.setVisibility(View.GONE);
    }

    /**
     * Labels the header right button as the publish action; onHeaderBarRightButtonClick handles
     * its click.
     */
    private void showInitHint() {
        setRightButtonText(getResources().getString(R.string.release_btn));
        styleRightButton();
    }

    /**
     * Makes the preview open a one-photo viewer; local says whether name is a file path or a
     * remote URL.
     */
    private void setPhotoClickListener(boolean local, String name) {
        ArrayList<Photo> photos = new ArrayList<>();
        Photo photo = new Photo();
        photo.photoLocal = local;
        photo.name = name;
        photos.add(photo);
        mQuestionIV.setOnClickListener(new PhotoClickListener(activityContext, photos, 0));
    }

    /**
     * The success dialog's left button closes this screen with RESULT_OK. Showing is skipped if
     * the new fragment reports saved state, and exceptions from show are printed. In either case
     * the activity stays open without the dialog.
     */
    private void showSucceedDialog(CreateQuestionSucceedInfo bean) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final DialogCreateQuestionSucceedFragment fragment = new DialogCreateQuestionSucceedFragment(
                this, bean);
        fragment.setLeftListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeWithResult(v);
            }
        });
        if (!fragment.isStateSaved()) {
            try {
                fragment.show(ft, "notify_create_success");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps the add-explanation prompt for the explanation area.
     */
    private void showExplainLayout() {
        mExplainTipLL.setVisibility(View.GONE);
        mExplainLL.setVisibility(View.VISIBLE);
    }

    /**
     * Clears focus and hides the keyboard for all six inputs. It then reopens the recorder panel
     * after 200 ms if the panel was hidden, which is the counterpart of onInputFocusChanged.
     */
    private void hideKeyboard() {
        mQuestionViewEt.clearFocus();
        correct.clearFocus();
        wrong1.clearFocus();
        wrong2.clearFocus();
        wrong3.clearFocus();
        mDetailET.clearFocus();

        KeyboardUtils.hideSoftInput(mQuestionViewEt, CreateQuestionActivity.this);
        KeyboardUtils.hideSoftInput(correct, CreateQuestionActivity.this);
        KeyboardUtils.hideSoftInput(wrong1, CreateQuestionActivity.this);
        KeyboardUtils.hideSoftInput(wrong2, CreateQuestionActivity.this);
        KeyboardUtils.hideSoftInput(wrong3, CreateQuestionActivity.this);
        KeyboardUtils.hideSoftInput(mDetailET, CreateQuestionActivity.this);

        if (mRecorderRL.getVisibility() == View.GONE)
            handler.postDelayed(() -> resumeRecorder(), 200);
    }

    /**
     * Shows the explanation area with the reply's text and link. The link also fills linkInfo,
     * creating it if needed, so submitQuestion later sends the reply's url, icon and title;
     * linkPicUrl stays as it was.
     */
    private void fillFromReply(QuestionReply answer) {

        mExplainLL.setVisibility(View.VISIBLE);
        mExplainTipLL.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(answer.content)) {
            mDetailET.setText(answer.content);
        }
        if (answer.getLink() != null) {
            LinkInfo linkInfoTemp = answer.getLink();

            mExplainLinkLL.setVisibility(View.VISIBLE);
            loadImage(mExplainIv, BitmapUtils.getFullUrl(linkInfoTemp.icon));
            mExplainTitleTv.setText(linkInfoTemp.title);
            LinkClickListener linkListener = new LinkClickListener(activityContext,
                    null, linkInfoTemp, true, true);
            mExplainLinkLL.setOnClickListener(linkListener);
            if (linkInfo == null) {
                linkInfo = new ParseThirdLinkInfo();
            }
            linkInfo.setIcon(linkInfoTemp.icon);
            linkInfo.setUrl(linkInfoTemp.url);
            linkInfo.setName(linkInfoTemp.title);
        }
    }

    /**
     * Brings the topic header, the media options and the sync-to-my-page toggle in line with topic
     * and screenshotPaths. It is called after any change to either.
     */
    private void refreshTopicView() {
        //  话题相关
        mTopicView.setText(topic.name);
        if (topic.iconUrl != null) {
            loadImageResized(mTopicIv, topic.iconUrl, 160);
        } else {
            mTopicIv.setImageResource(R.drawable.post_img_question);
        }

        AppLogger.info("drfun_", "Topic.type:" + topic.type);
        // Voice topics hide both picture views. Text topics show the first picked picture, or the
        // add-picture option when there is none.
        if (topic.type > 0) {//语音
            mInputImageOptionRL.setVisibility(View.GONE);
            mContentImageRl.setVisibility(View.GONE);
            mInputVoiceOptionLL.setVisibility(View.VISIBLE);
        } else {//文字问题
            mInputVoiceOptionLL.setVisibility(View.GONE);
            if (screenshotPaths != null && screenshotPaths.size() > 0) {
                mContentImageRl.setVisibility(View.VISIBLE);
                mInputImageOptionRL.setVisibility(View.GONE);

                QuizUpApplication.getInstance().loadImage(mQuestionIV, screenshotPaths.get(0));
                setPhotoClickListener(true, screenshotPaths.get(0));
            } else {
                mInputImageOptionRL.setVisibility(View.VISIBLE);
                mContentImageRl.setVisibility(View.GONE);
            }
        }

        //同步到主页
        if (topic.tid == 0) {
            // Topic id 0 hides the toggle and resets visibleStatus to 0 with the off icon, so a
            // hidden toggle cannot leave the question marked visible.
            mSynToMyPageTv.setVisibility(View.GONE);
            visibleStatus = 0;
            mSynToMyPageTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_add_topic_xsyj), null, null, null);
        } else {
            mSynToMyPageTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks in a fixed order and shows a toast only for the first problem: topic name, question
     * text (required only for type 0), all four answers, a voice recording for type 1 without
     * qidStr, then duplicates. The text checks use isEmpty, so a field of only spaces passes.
     */
    private boolean validateInput() {
        boolean valid = question != null;
        if (question != null) {
            if (TextUtils.isEmpty(question.topicName)) {
                valid = false;
                ToastUtils.showResToast(this, R.string.choose_topic_qtext);
            } else if (TextUtils.isEmpty(question.questionName) && topic.type == 0) {
                valid = false;
                ToastUtils.showResToast(this, R.string.back_question_input_qtext);
            } else if (TextUtils.isEmpty(question.correctAnswer) || TextUtils.isEmpty(question.wrongAnswer1)
                    || TextUtils.isEmpty(question.wrongAnswer2) || TextUtils.isEmpty(question.wrongAnswer3)) {
                valid = false;
                ToastUtils.showResToast(this, R.string.back_answer_input_qtext);
            } else if (topic.type == 1 && TextUtils.isEmpty(question.qidStr) && !FileUtils.fileExists(FileUtils.getRecordPath(this))) {
                valid = false;
                ToastUtils.showResToast(this, R.string.back_question_input_voice_qtext);
            } else if (question.correctAnswer.equals(question.wrongAnswer1)
                    || question.correctAnswer.equals(question.wrongAnswer2)
                    || question.correctAnswer.equals(question.wrongAnswer3)
                    || question.wrongAnswer1.equals(question.wrongAnswer2)
                    || question.wrongAnswer1.equals(question.wrongAnswer3)
                    || question.wrongAnswer2.equals(question.wrongAnswer3)) {
                // Answers are compared exactly and case-sensitively. For example, correct A with
                // wrong1 A fails here, but A with a passes.
                valid = false;
                ToastUtils.showResToast(this, R.string.answer_dupl_promt);
            }
        }
        return valid;
    }


    /**
     * Each id listed here routes its click to this method, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.input_voice_title_option_ll, R.id.search_history_btn, R.id.create_question_topic_ll,
            R.id.input_image_title_option_rl, R.id.create_question_title_voice_ll,
            R.id.reference_btn, R.id.create_question_close_iv, R.id.create_question_option_explain_toggle_iv,
            R.id.create_question_option_add_explain_tv, R.id.explain_keyoborad_btn, R.id.create_question_synchronize_favorite_tv, R.id.create_question_synchronize_my_page_tv, R.id.create_question_link_ll})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_question_action_bar_back_btn:
                onBackPressed();
                break;
            case R.id.create_question_title_voice_delete_iv:
                onLeftDeleteClick(v);
                break;
            case R.id.input_clear_iv:
                mQuestionViewEt.setText("");
                break;
            case R.id.create_question_close_iv: // 关闭内容图片
                // Drops the picture. refreshTopicView then shows the add-picture option again
                // because the list is now empty.
                clearMediaSelection();
                mContentImageRl.setVisibility(View.GONE);
                refreshTopicView();
                break;

            case R.id.input_voice_title_option_ll:
                resetForm();
                break;
            case R.id.create_question_topic_ll:
                Intent intent = new Intent();
                intent.setClass(CreateQuestionActivity.this, TopicSearchActivity.class);
                startActivityForResult(intent, 1103);
                break;
            case R.id.input_image_title_option_rl: // 上传图片
                openPhotoPicker();
                break;
            case R.id.search_history_btn:
                openSearchHistory();
                break;
            case R.id.reference_btn: //打开搜索
                String inputText = mQuestionViewEt.getText().toString();
                // A voice topic may search with empty question text. When a correct answer is
                // present it is appended after a space, e.g. question Capital? and answer Paris
                // give Capital? Paris, URL-encoded as UTF-8. ReferenceActivity opens a web search
                // for that text with a fixed title, and its result returns under code 100 with
                // explain_url.
                if (TextUtils.isEmpty(inputText) && topic.type == 0) {
                    ToastUtils.showResToast(this, R.string.back_question_input_qtext);
                } else {

                    try {
                        String correctAnswer = correct.getText().toString();
                        if (!correctAnswer.isEmpty()) {
                            inputText = inputText + " " + correct.getText().toString();
                        }
                        intent = new Intent();
                        intent.setClass(CreateQuestionActivity.this, ReferenceActivity.class);
                        intent.putExtra("url", "http://www.baidu.com/s?wd=" + URLEncoder.encode(inputText, "utf-8"));
                        intent.putExtra("title", "\u9898\u76ee\u53c2\u8003");
                        startActivityForResult(intent, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

            case R.id.create_question_option_explain_toggle_iv:
                resetExplainFields();
                break;

            case R.id.explain_keyoborad_btn:
                hideKeyboard();
                break;

            case R.id.create_question_option_add_explain_tv:
                showExplainLayout();
                break;

            case R.id.create_question_link_ll:
                // Does nothing while the link row is hidden. A stored link opens by its URL alone.
                // Otherwise the source post opens through the app's post link, using the repost's
                // id when there is one and the title currently shown.
                if (mExplainLinkLL.getVisibility() == View.GONE) {
                    return;
                }
                if (linkInfo != null) {
                    LinkInfo linkInfoTemp = new LinkInfo();
                    linkInfoTemp.url = linkInfo.getUrl();
                    LinkClickListener linkListener = new LinkClickListener(activityContext, feedInfo, linkInfoTemp, true, true);
                    linkListener.onClick(v);
                } else if (feedInfo != null) {
                    String qidStr;
                    if (feedInfo.getRePost() != null) {
                        qidStr = feedInfo.getRePost().getPostContentInfo().getQidStr();
                    } else {
                        qidStr = feedInfo.getPostContentInfo().getQidStr();
                    }
                    String sourceLink = String.format("drfun://%1$s?%2$s", "post", "qidStr=" + qidStr);
                    LinkInfo linksInfoTemp = new LinkInfo();
                    linksInfoTemp.title = mExplainTitleTv.getText().toString();
                    linksInfoTemp.url = sourceLink;
                    LinkClickListener linkClickListener = new LinkClickListener(activityContext, feedInfo, linksInfoTemp, true, true);
                    linkClickListener.onClick(v);
                }
                break;

            // Starting a new recording first drops the old file and stops playback. A detached
            // view carrying the record button id is then passed to the recorder's click handler,
            // so that handler receives the record button's id.
            case R.id.create_question_title_voice_ll:
                clearMediaSelection();
                mInputVoiceLL.setVisibility(View.GONE);
                AudioPlayerRecorder.getInstance(this).stopPlaying();

                View recordBtnView = new View(this);
                recordBtnView.setId(R.id.record_btn_iv);
                mRecorderRL.onClick(recordBtnView);
                break;

            case R.id.create_question_synchronize_favorite_tv:
                CollectMagazineDialog dialog = new CollectMagazineDialog(this);
                // Preselects the dialog from fidArray by removing quotes and cutting off the outer
                // brackets. For example, ["12","34"] becomes [12,34], then 12,34, then the ids 12
                // and 34. A value of length 2 or less, such as empty brackets, opens the dialog
                // with nothing preselected. The local feedInfo here only carries the ids and
                // shadows the field.
                if (fidArray != null && fidArray.length() > 2) {
                    String unquoted = fidArray.replace("\"", "");
                    String fidList = unquoted.substring(1, unquoted.length() - 1);
                    NewFriendFeedInfo feedInfo = new NewFriendFeedInfo();
                    CollectModel collectModel = new CollectModel();
                    collectModel.fidArray = fidList.split(",");
                    feedInfo.setCollect(collectModel);
                    dialog.setFeedInfo(feedInfo);
                }
                dialog.setListener(this);
                dialog.show();
                break;

            case R.id.create_question_synchronize_my_page_tv:
                // Toggles visibleStatus between 0 and 1 and swaps the icon to match.
                if (visibleStatus > 0) {
                    visibleStatus = 0;
                    mSynToMyPageTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.icon_add_topic_xsyj), null, null, null);
                } else {
                    visibleStatus = 1;
                    mSynToMyPageTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.icon_add_topic_xsyj_h), null, null, null);
                }
                break;

        }
    }

    /**
     * Makes sure no earlier picture or recording is sent. It makes the same FileUtils calls that
     * onLeftDeleteClick uses to drop a recording, empties the picked pictures in place, and blanks
     * the question's picUrl.
     */
    void clearMediaSelection() {
        FileUtils.clearCache();
        FileUtils.resetFileName();
        if (screenshotPaths != null) {
            screenshotPaths.clear();
        }
        if (question != null) {
            question.picUrl = "";
        }
    }

    /**
     * Order matters here: readIntentExtras must fill topic and source state before initViews reads
     * them, and the file cache is cleared before the form is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_create_question);
        requestPermissionsIfNeeded(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        readIntentExtras();

        setTitle(getString(R.string.create_question_title));
        showInitHint();

        FileUtils.clearCache();
        initViews();
    }

    /**
     * Stops any recording in progress before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        mRecorderRL.stopRecording();
        super.onDestroy();
    }

    /**
     * Requires a topic with both a non-zero tid and a tidStr; otherwise it only shows the
     * choose-topic toast. It returns true in every case.
     */
    @Override
    public boolean onHeaderBarRightButtonClick(View v) {
        if (topic != null) {
            // The recorder panel of a type 1 topic is closed before publishing.
            if (topic.type == 1) {
                mRecorderRL.hideLayout();
            }
        }

        if (topic == null || topic.tid == 0 || TextUtils.isEmpty(topic.tidStr)) {
            ToastUtils.showToast(activityContext, getString(R.string.choose_topic_qtext));
        } else {
            Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.TOPIC_FOCUS_CHECK);
            if (!TextUtils.isEmpty(topic.tidStr)) {
                request.addString("tidStr", topic.tidStr);
            } else {
                request.addInt("tid", topic.tid);
            }

            sendRequestWithCallback(request, TopicFocusCheckBean.class, new BaseRequestCallback<TopicFocusCheckBean>(activityContext) {
                @Override
                public void onResponseSucceed(Response<TopicFocusCheckBean> response) {
                    TopicFocusCheckBean bean = response.parsedData;
                    // No data, or a check value of 0 or less, opens a dialog asking about
                    // following the topic, and its right button submits. Any positive check
                    // submits straight away.
                    if (bean == null || bean.getCheck() <= 0) {
                        FollowerTopicDialog dialog = new FollowerTopicDialog(activityContext);
                        dialog.setLeftText(getString(R.string.action_cancle));
                        dialog.setRightText(getString(R.string.set_as_follow));
                        dialog.setContentText(getString(R.string.topic_focus_message_string));
                        dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                            @Override
                            public void onLeftBtnClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightBtnClick() {
                                submitQuestion();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        submitQuestion();
                    }
                }
            });
        }

        return true;
    }

    /**
     * Each failure path re-enables the publish button that submitQuestion disabled.
     */
    @Override
    public void onRequestError(int respondCode, String message) {
        super.onRequestError(respondCode, message);
        getRightButton().setEnabled(true);
    }

    /**
     * Same as onRequestError, for a failure reported in the response.
     */
    @Override
    public void onResponseFailure(Response<CreateQuestionSucceedInfo> response) {
        super.onResponseFailure(response);
        getRightButton().setEnabled(true);
    }

    /**
     * Resets the form for a new question while keeping the topic. Fields, media and explanation
     * are cleared and the explanation prompt returns. A success dialog is shown and a
     * FriendFeedEvent is posted on the app event bus.
     */
    @Override
    public void onResponseSucceed(Response<CreateQuestionSucceedInfo> response) {
        getRightButton().setEnabled(true);
        mQuestionViewEt.setText("");
        correct.setText("");
        wrong1.setText("");
        wrong2.setText("");
        wrong3.setText("");
        mDetailET.setText("");

        clearMediaSelection();

        mExplainTipLL.setVisibility(View.VISIBLE);
        mExplainLL.setVisibility(View.GONE);

        resetExplainFields();

        refreshTopicView();

        // For a voice topic the recorder is started again the same way as the record click, so the
        // next question can be recorded at once.
        if (topic != null && topic.type == 1) {

            clearMediaSelection();

            mInputVoiceLL.setVisibility(View.GONE);
            AudioPlayerRecorder.getInstance(this).stopPlaying();

            View recordBtnView = new View(this);
            recordBtnView.setId(R.id.record_btn_iv);
            mRecorderRL.onClick(recordBtnView);
        }
        // Source type 3 also drops qidStr, so the next question is not sent with the old id.
        if (sourceType == 3) {
            qidStr = "";
        }

        showSucceedDialog(response.parsedData);
        QuizUpApplication.getEventBus().post(new FriendFeedEvent(null));
    }

    /**
     * Handles results only on RESULT_OK. Code 1103 replaces the topic from TopicSearchActivity,
     * 122 replaces the picked pictures, and 100 takes a URL from ReferenceActivity and parses it
     * as the explanation link.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1103 && resultCode == RESULT_OK) {
            topic = (Topic) data.getSerializableExtra("topic");
            refreshTopicView();
        } else if (requestCode == 122 && resultCode == RESULT_OK) {
            screenshotPaths = data.getStringArrayListExtra("key_image_list");
            refreshTopicView();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            explainUrl = data.getStringExtra("explain_url");
            parseExplainLink();
        }
    }

    /**
     * Keeps the duration only when a record file exists. Progress is shown followed by two single
     * quotes, e.g. 12 shows as 12''.
     */
    @Override
    public void onConfirmRecord(View playBtn, int progress) {
        if (FileUtils.fileExists(FileUtils.getRecordPath(CreateQuestionActivity.this))) {
            mVoiceDurationTv.setText(progress + "''");
            voiceDuration = progress;
            mInputVoiceLL.setVisibility(View.VISIBLE);
        } else {
            mInputVoiceLL.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the recording through the same file calls as clearMediaSelection, stops playback and
     * hides the voice row.
     */
    @Override
    public void onLeftDeleteClick(View playBtn) {
        FileUtils.clearCache();
        FileUtils.resetFileName();
        AudioPlayerRecorder.getInstance(this).stopPlaying();
        mInputVoiceLL.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard from the question field before the screen pauses.
     */
    @Override
    public void onPause() {
        KeyboardUtils.hideSoftInput(mQuestionViewEt, CreateQuestionActivity.this);
        super.onPause();
    }

    /**
     * For text topics, an open recorder panel is closed and any recording stopped when the screen
     * comes back, e.g. after a topic result switches from a voice topic to a text topic.
     */
    @Override
    public void onResume() {
        if (topic.type <= 0 && mRecorderRL.getVisibility() == View.VISIBLE) {
            mRecorderRL.hideLayout();
            mRecorderRL.stopRecording();
        }
        super.onResume();
    }

    /**
     * Turns the favorites icon on when at least one magazine is selected and shows the titles in
     * the label. The ids are stored in fidArray for the next submit and for preselecting the
     * dialog.
     */
    @Override
    public void onMagazinesSelected(List<MagazineInfo> magazines) {
        if (magazines.size() > 0) {
            mSynToFavoriteTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_add_topic_tjsc_h), null,
                    getResources().getDrawable(R.drawable.arrow_gray), null);
        } else {
            mSynToFavoriteTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_add_topic_tjsc), null,
                    getResources().getDrawable(R.drawable.arrow_gray), null);
        }

        setMagazineTitle(mSynToFavoriteTv, magazines);

        fidArray = buildFidJsonArray(magazines);
    }
}
