/*
 * Builds and publishes a feed post whose attachment is a parsed web link, a set of photos or a
 * recorded voice clip, and also reposts an existing feed item. Intent extras read in onCreate set
 * the topic, any preset link or photos, and whether this is a repost. contentMode records which
 * attachment is active, and the bottom menu buttons and picker results change it. Pressing the
 * header's right button shows a loading dialog, disables that button and calls submitContent,
 * which checks the active mode and sends one of four authorized requests; the overridden
 * onResponseSucceed, onResponseFailure and onRequestError each re-enable the button. Delayed UI
 * work such as the keyboard, the recorder and the tip popups goes through a main-looper Handler,
 * which onDestroy empties.
 */
package com.brireno.drfun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.adapter.ContentMultiPhotoAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.CollectModel;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.ParseThirdLinkInfo;
import com.brireno.drfun.data.PostContentInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.CollectMagazineDialog;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.PopupHelper;
import com.brireno.drfun.dialog.RecorderRelativeLayout;
import com.brireno.drfun.event.FriendFeedEvent;
import com.brireno.drfun.imagecache.ImageManager;
import com.brireno.drfun.imagecache.WebShotCache;
import com.brireno.drfun.ui.FaceRelativeLayout;
import com.brireno.drfun.ui.SpanEditText;
import com.brireno.drfun.ui.TopicFullGridView;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.EmojiManager;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.UrlUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.LinkUtils;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every bound view, as the recorder layout's listener for confirmed
 * and deleted recordings, and as the magazine dialog's selection callback.
 */
public class SendContentActivity extends QuizUpBaseActivity<NewFriendFeedInfo> implements View.OnClickListener, RecorderRelativeLayout.RecorderDialogListener, CollectMagazineDialog.OnMagazineSelectedListener {
    /**
     * A new LoadingDialog is created each time publish is pressed or a link is parsed;
     * resetSendButton and the link callbacks dismiss whichever instance is current, so it must
     * exist before submitContent or resetSendButton runs.
     */
    private LoadingDialog progressDialog;

    @BindView(R.id.edit_content_et)
    SpanEditText contentEt;

    @BindView(R.id.photo_gridview)
    TopicFullGridView photoGridview;

    /**
     * Receives contentEt in initViews so its face panel writes into the text; hidePanel is called
     * before each attachment switch.
     */
    @BindView(R.id.send_layout)
    FaceRelativeLayout mSendLayout;

    /**
     * Recorder panel; onResume uses its visibility to decide whether to stop recording and
     * playback.
     */
    @BindView(R.id.recorder_layout_rl)
    RecorderRelativeLayout mRecorderRL;

    /**
     * Row for typing a link URL; the link menu button shows it, and confirm or cancel hides it.
     */
    @BindView(R.id.link_edit_ll)
    LinearLayout mEditLinkLL;

    /**
     * Preview card for the parsed link, or for the original feed item when reposting.
     */
    @BindView(R.id.link_item)
    RelativeLayout mLinkItemRL;

    @BindView(R.id.link_icon)
    SimpleDraweeView mLinkIconIv;

    @BindView(R.id.link_icon_container)
    RelativeLayout mLinkIconContainer;

    @BindView(R.id.link_name)
    TextView mLinkNameTv;

    /**
     * Its visibility also counts as content in submitContent: in link mode, empty text is accepted
     * while this button is not GONE.
     */
    @BindView(R.id.link_close_btn)
    ImageView mLinkCloseIv;

    @BindView(R.id.link_url_et)
    EditText mEditLinkEt;

    /**
     * Shows the confirmed recording's length; tapping it reopens the recorder.
     */
    @BindView(R.id.voice_detail_ll)
    LinearLayout mShareVoiceLl;

    @BindView(R.id.record_time_tv)
    TextView mRecordTimeTv;

    @BindView(R.id.private_switch_panel)
    LinearLayout mPrivateContentPanel;

    /**
     * Every publish request sends it as carryFlag, 1 when checked and 0 otherwise; checking it
     * also shows a hint popup.
     */
    @BindView(R.id.private_checkbox)
    CheckBox mPrivateCb;

    @BindView(R.id.link_gap_view)
    View mLinkGapView;

    @BindView(R.id.topic_icon)
    RoundedImageView mTopicIcon;

    @BindView(R.id.topic_name_tv)
    TextView topicTv;

    /**
     * Toggles visibleStatus and is hidden when the topic id is 0.
     */
    @BindView(R.id.visible_state_tv)
    TextView mSynToMyPageTv;

    @BindView(R.id.send_image_choose_btn)
    LinearLayout sendImageChooseBtn;

    @BindView(R.id.send_voice_choose_btn)
    LinearLayout sendVoiceChooseBtn;

    /**
     * Opens the magazine dialog; its title is set from the chosen magazines.
     */
    @BindView(R.id.mysource_to_favorite_tv)
    TextView mSynToFavoriteTv;

    @BindView(R.id.send_link_choose_btn)
    LinearLayout sendLinkChooseBtn;

    /**
     * Hidden when reposting, so the attachment type cannot be changed there.
     */
    @BindView(R.id.bottom_menu_ll)
    LinearLayout mBottomMenuLl;


    /**
     * Starts at 0, so link mode is active until a menu button or a photo picker result changes it.
     */
    private int contentMode;//0:link; 1:image; 2:voice;
    /**
     * Request codes that onActivityResult uses to tell the photo picker, the topic chooser and the
     * @/# search apart.
     */
    private static final int REQUEST_CODE_MULTI_PHOTO = 122;
    private static final int REQUEST_CODE_CHOOSE_TOPIC = 1103;
    private static final int REQUEST_CODE_PICK_USER = 2000;
    /**
     * Result code that finishWithResult sets after a successful publish.
     */
    public static final int RESULT_CODE = 1001;

    /**
     * Message codes for mHandler; each small helper sends one of them, so delayed lambdas do their
     * UI work inside handleMessage.
     */
    private class EventMessage {
        public static final int SHOW_KEYBOARD = 0;
        public static final int SHOW_TIP = 1;
        public static final int DISMISS_TIP = 2;
        public static final int SHOW_RECORDER = 3;
    }

    /**
     * Rebuilt by setupPhotoAdapter whenever image mode is shown or photos return from the picker;
     * it stays null until then, which onResume checks.
     */
    private ContentMultiPhotoAdapter photoAdapter;
    /**
     * Paths of the chosen photos. They may come from the intent, are replaced by picker results
     * and shrink when a thumbnail is closed; null and empty both count as no photos.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * readIntentExtras supplies a fallback topic with tid 0 when none is given; the topic chooser
     * result replaces it later.
     */
    private Topic topic;

    /**
     * URL to parse, taken from the explain_url extra or from the trimmed link field; fetchLinkInfo
     * sends nothing when it is empty.
     */
    private String linkUrl;
    /**
     * JSON array text of the chosen magazine ids, from buildFidJsonArray. The magazine button
     * strips its quotes and brackets to preselect them; for example, ["3","7"] becomes 3,7 and
     * then the array {3, 7}.
     */
    private String fidArray;
    /**
     * Either 0 or 1: the visibility label toggles it and updateTopicView forces it to 0 for tid 0.
     * Every publish request sends it.
     */
    private int visibleStatus;
    /**
     * Seconds that the recorder reports on confirm; a voice post sends it as duration.
     */
    private int voiceDuration;
    /**
     * showLinkTip creates linkTipPopup, and privatePopup is created on the first check;
     * DISMISS_TIP closes both.
     */
    private PopupWindow linkTipPopup, privatePopup;
    /**
     * Result of the last link parse. It is cleared when a parse starts and on cancel, and
     * postLinkPost and the link card click read it.
     */
    private ParseThirdLinkInfo linkInfo;
    /**
     * Cache path of the link's cover or icon, set only when an image URL exists; postLinkPost
     * uploads a compressed copy only if the file exists.
     */
    private String linkIconPath;
    /**
     * Feed item being reposted; set only when post_repost is true and new_feed_info is present.
     */
    private NewFriendFeedInfo feedInfo;
    /**
     * True when explain_url and new_feed_info both come in the intent. Then the link is parsed at
     * once and its title fills the text field; otherwise only a domain tip is shown.
     */
    private boolean linkFromFeed;
    private boolean isRepost;
    /**
     * Index of the last typed @ or #; onActivityResult deletes that one character before inserting
     * the chosen span.
     */
    private int triggerPosition;

    /**
     * Tied to the main looper, so handleMessage always runs on the UI thread, including work
     * scheduled by the postDelayed lambdas.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries one of the EventMessage codes; other codes are ignored.
            int token = msg.what;
            switch (token) {
                case EventMessage.SHOW_KEYBOARD:
                    KeyboardUtils.showSoftInput(contentEt, SendContentActivity.this);
                    break;
                case EventMessage.SHOW_TIP:
                    // The negative y offset lifts the popup 100dp from its drop-down spot under
                    // the link button; showLinkTip has already created linkTipPopup before this
                    // message can arrive.
                    linkTipPopup.showAsDropDown(sendLinkChooseBtn, 0, -DeviceHelper.dpToPx(getApplication(), 100.0f));
                    break;
                case EventMessage.DISMISS_TIP:
                    if (linkTipPopup != null) {
                        linkTipPopup.dismiss();
                    }
                    if (privatePopup != null) {
                        privatePopup.dismiss();
                    }
                    break;
                case EventMessage.SHOW_RECORDER:
                    mRecorderRL.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before setTitle, because isRepost picks the title, and before
        // initViews, which reads topic, feedInfo, linkUrl and linkFromFeed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_content_new);
        readIntentExtras();
        setTitle(getString(isRepost ? R.string.share : R.string.send_voice));
        setupTitle();

        // Asks for camera and audio recording permission when they are needed.
        requestPermissionsIfNeeded(
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                }
        );
        FileUtils.clearCache();
        initViews();
    }

    /**
     * Turns the header's right button into the publish button that onHeaderBarRightButtonClick
     * handles.
     */
    private void setupTitle() {
        setRightButtonText(getResources().getString(R.string.publish));
        styleRightButton();
    }

    /**
     * Alpha 1.0 marks a menu button as current and 0.2 dims it; only the look changes, and clicks
     * still reach onClick.
     */
    private void setChooseButtonsEnabled(boolean enabled) {
        if (enabled) {
            sendImageChooseBtn.setAlpha(1.0f);
            sendVoiceChooseBtn.setAlpha(1.0f);
            sendLinkChooseBtn.setAlpha(1.0f);
        } else {
            sendImageChooseBtn.setAlpha(0.2f);
            sendVoiceChooseBtn.setAlpha(0.2f);
            sendLinkChooseBtn.setAlpha(0.2f);
        }
    }

    /**
     * Stores the mode only; callers refresh the buttons and panels with resetChooseButtons and
     * updateContentPanels.
     */
    private void setContentMode(int mode) {
        contentMode = mode;
    }

    /**
     * Creates the popup now, shows it through the handler after 1 s and closes it after 4 s;
     * tapping it retries the parse through onLinkRetryClick.
     */
    private void showLinkTip(CharSequence text) {
        linkTipPopup = PopupHelper.showWrapContentPopup(this, R.layout.link_tip_popup_window, text, v -> onLinkRetryClick(v));
        mHandler.postDelayed(() -> showLinkTipMessage(), 1000);
        mHandler.postDelayed(() -> dismissPopups(), 4000);
    }

    /**
     * Hides the keyboard, then shows the recorder 200 ms later; nothing is scheduled unless the
     * recorder is GONE.
     */
    private void openVoiceInput() {
        KeyboardUtils.hideSoftInput(contentEt, this);
        if (mRecorderRL.getVisibility() == View.GONE) {
            mHandler.postDelayed(() -> showRecorder(), 200);
        }
    }

    /**
     * Hides all four panels, then shows only the current mode's panel. Link mode shows nothing
     * here, because fetchLinkInfo shows the link card. Voice mode shows its panels only if a
     * copied recording already exists; otherwise openVoiceInput reveals the recorder.
     */
    private void updateContentPanels() {
        photoGridview.setVisibility(View.GONE);
        mShareVoiceLl.setVisibility(View.GONE);
        mLinkItemRL.setVisibility(View.GONE);
        mRecorderRL.setVisibility(View.GONE);

        if (contentMode == 1) {
            photoGridview.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, bound to the current selectedPhotos list.
            setupPhotoAdapter();
        } else if (contentMode == 2 && FileUtils.fileExists(FileUtils.getCopiedRecordPath(this))) {
            mShareVoiceLl.setVisibility(View.VISIBLE);
            mRecorderRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the current selection as history_select_photos; the new list comes back in
     * onActivityResult.
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(this, MultiPhotoActivity.class);
        intent.putStringArrayListExtra("history_select_photos", selectedPhotos);
        startActivityForResult(intent, REQUEST_CODE_MULTI_PHOTO);
    }

    /**
     * Undoes what onHeaderBarRightButtonClick did before sending: it re-enables and restores the
     * publish button and dismisses the current loading dialog.
     */
    private void resetSendButton() {
        getRightButton().setEnabled(true);
        getRightButton().setAlpha(1.0f);
        progressDialog.dismiss();
    }

    /**
     * Converts the field's span text, including the @/# spans from insertSpan, to upload form,
     * then swaps emoji for their codes.
     */
    private String getContentText() {
        String text = UrlUtils.getSpanText(this, contentEt);
        text = EmojiManager.getInstance(this).replaceEmojiTextWithCodes(text);
        return text;
    }

    /**
     * Clears the previous result first, so a failed or skipped parse leaves no link for
     * postLinkPost; with an empty URL it stops after that clearing, with no dialog and no request.
     */
    private void fetchLinkInfo() {
        linkInfo = null;
        linkIconPath = null;
        if (!linkUrl.isEmpty()) {
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.PARSE_THIRD_LINK);
            // An exception while adding the url is only printed, and the request is still sent.
            try {
                request.addString("url", linkUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Handled by its own callback, not by the activity's publish handlers; every outcome
            // dismisses the loading dialog.
            doRequestWithCallback(request, ParseThirdLinkInfo.class, new BaseRequestCallback<ParseThirdLinkInfo>(this) {
                @Override
                public void onRequestError(int errCode, String errMessage) {
                    super.onRequestError(errCode, errMessage);
                    progressDialog.dismiss();
                }

                @Override
                public void onResponseFailure(Response<ParseThirdLinkInfo> response) {
                    super.onResponseFailure(response);
                    progressDialog.dismiss();
                }

                @Override
                public void onResponseSucceed(Response<ParseThirdLinkInfo> response) {
                    progressDialog.dismiss();
                    linkInfo = response.parsedData;
                    AppLogger.info("drfun_", "this is " + new Gson().toJson(response.parsedData));
                    if (linkInfo != null) {
                        String imgUrl;
                        imgUrl = linkInfo.getCover();

                        // Falls back from the cover to the icon when the cover is null, empty or
                        // ends in .svg. For example, cover a.svg with icon b.png uses b.png; with
                        // no icon either, imgUrl becomes null.
                        if (imgUrl == null || TextUtils.isEmpty(imgUrl) || imgUrl.endsWith(".svg")) {

                            if (linkInfo.getIcon() != null && !TextUtils.isEmpty(linkInfo.getIcon())) {
                                imgUrl = linkInfo.getIcon();
                            } else imgUrl = null;
                        }

                        // With no image, a default drawable is shown and linkIconPath stays null;
                        // otherwise the cached path is kept for upload and the image loads into
                        // the preview.
                        if (imgUrl == null || imgUrl.isEmpty()) {
                            mLinkIconIv.setActualImageResource(R.drawable.default_active);
                        } else {
                            linkIconPath = WebShotCache.getInstance(SendContentActivity.this).getCachedPath(imgUrl);
                            loadImage(mLinkIconIv, imgUrl);
                        }
                        // Without a title, the URL is shown and the card appears only if an image
                        // was found; with neither, an invalid-URL toast appears and the card stays
                        // hidden.
                        if (linkInfo.getName() == null || linkInfo.getName().isEmpty()) {
                            mLinkNameTv.setText(linkUrl);
                            if (linkIconPath != null) {
                                mLinkItemRL.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showResToast(SendContentActivity.this, R.string.tip_url_invalid);
                                mLinkItemRL.setVisibility(View.GONE);
                            }
                        } else {
                            mLinkNameTv.setText(linkInfo.getName());
                            // Only links that came with a feed item copy their title into the text
                            // field.
                            if (linkFromFeed) {
                                contentEt.setText(linkInfo.getName());
                            }
                            mLinkItemRL.setVisibility(View.VISIBLE);
                        }
                    }
                    // Clips the icon to its container's outline on every successful reply, even
                    // when no data came back.
                    mLinkIconContainer.setClipToOutline(true);
                }
            });
        }
    }

    private String extractDomain(String url) {
        if (url == null || url.isEmpty()) return "";
        if (url.startsWith("http://")) {
            int index = url.indexOf("/", 7);
            if (index > 0) {
                return url.substring(7, index);
            }
        } else if (url.startsWith("https://")) {
            int index = url.indexOf("/", 8);
            if (index > 0) {
                return url.substring(8, index);
            }
        }
        return "";
    }

    /**
     * Uses search_type 3 for @ and 2 for #; both return under REQUEST_CODE_PICK_USER, so
     * onActivityResult accepts either a topic or a user.
     */
    private void openSearch(boolean isAt) {
        Intent intent = new Intent(SendContentActivity.this, TopicSearchActivity.class);
        if (isAt) {
            intent.putExtra("search_type", 3);
        } else {
            intent.putExtra("search_type", 2);
        }
        SendContentActivity.this.startActivityForResult(intent, REQUEST_CODE_PICK_USER);
    }

    /**
     * The close callback removes the path from selectedPhotos itself, then refreshPhotoGrid hands
     * the list back to the adapter; the add cell reopens the picker with the current selection.
     */
    private void setupPhotoAdapter() {
        photoAdapter = new ContentMultiPhotoAdapter(this, selectedPhotos, true);
        photoAdapter.setListener(new ContentMultiPhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick() {
                openPhotoPicker();
            }

            @Override
            public void onCloseClick(String photoPath) {
                if (selectedPhotos != null) {
                    selectedPhotos.remove(photoPath);
                    refreshPhotoGrid();
                }
            }
        });
        photoGridview.setAdapter(photoAdapter);
    }

    /**
     * Hides every attachment panel, clears recorder files and stops playback, and passes 60 to the
     * recorder's setSecond. It then sets up the text listeners, the repost preview, the private
     * checkbox and any preset link.
     */
    private void initViews() {
        photoGridview.setVisibility(View.GONE);
        mShareVoiceLl.setVisibility(View.GONE);
        mLinkItemRL.setVisibility(View.GONE);
        mRecorderRL.setVisibility(View.GONE);
        mSendLayout.setEditText(contentEt);

        FileUtils.clearCache();
        FileUtils.resetFileName();
        AudioPlayerRecorder.getInstance(this).stopPlaying();
        mRecorderRL.setDialogListener(this);
        mRecorderRL.setSecond(60);

        updateTopicView();
        setChooseButtonsEnabled(true);

        contentEt.setFocusable(true);
        contentEt.requestFocus();

        // 弹出键盘
        mHandler.postDelayed(() -> showKeyboard(), 200);

        // 监听删除按键事件,删除@/#标签
        contentEt.setSoftKeyListener((v, keyCode, event) -> handleBackspace(v, keyCode, event));
        // Opens search only when the newly inserted text is exactly @ or #, and remembers its
        // index. Pasting "@a" (count 2) does not open it, and deletions (count 0) never do.
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (s.subSequence(start, start + count).toString().equals("@")) {
                        triggerPosition = start;
                        openSearch(true);
                    } else if (s.subSequence(start, start + count).toString().equals("#")) {
                        triggerPosition = start;
                        openSearch(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The repost text is // plus the comment_at mention of the original poster and the
        // reposted item's content, linkified; the cursor goes to index 0, so new text lands in
        // front of it.
        if (isRepost && feedInfo != null && feedInfo.getRePost() != null) {
            String repostFlag = "//"
                    + String.format(getResources().getString(R.string.comment_at),
                    "user",
                    feedInfo.getUser().uidStr, feedInfo.getUser().nickName)
                    + ":"
                    + feedInfo.getRePost().content;
            contentEt.setText(LinkUtils.linkify(this, repostFlag, null));
            contentEt.setSelection(0);
        }

        // In repost mode, the link card previews the original item and has no close button; its
        // title comes from the question name or the post.
        if (isRepost) {
            mLinkItemRL.setVisibility(View.VISIBLE);
            mLinkGapView.setVisibility(View.GONE);
            mLinkCloseIv.setVisibility(View.GONE);
            if (feedInfo != null) {
                if (feedInfo.getQuestionInfo() != null) {
                    String name = feedInfo.getQuestionInfo().getQuestionName();
                    mLinkNameTv.setText(LinkUtils.replaceLinks(this, name));
                    if (feedInfo.getUser().getAvatar().pickey != null) {
                        loadImageResized(mLinkIconIv, (feedInfo.getUser().getAvatar().pickey), 160);
                    } else {
                        mLinkIconIv.setActualImageResource(R.drawable.default_avatar);
                    }

                } else if (feedInfo.getPostContentInfo() != null) {
                    PostContentInfo info = feedInfo.getPostContentInfo();
                    String content = info.getContent();
                    // Title fallback order: text, then a picture phrase, then video, music and
                    // sound phrases naming the poster; if none apply, the title is left as it was.
                    if (!TextUtils.isEmpty(content)) {
                        mLinkNameTv.setText(LinkUtils.replaceLinks(this, content));
                    } else if (info.getPictures() != null && info.getPictures().length > 0) {
                        mLinkNameTv.setText(getString(R.string.share_picture_content_word, feedInfo.getUser().nickName));
                    } else if (info.getLink() != null && info.getLink().getVideo() != null) {
                        mLinkNameTv.setText(getString(R.string.share_video_content_word, feedInfo.getUser().nickName));
                    } else if (info.getLink() != null && info.getLink().getMusic() != null) {
                        mLinkNameTv.setText(getString(R.string.share_audio_content_word, feedInfo.getUser().nickName));
                    } else if (info.getSound() != null) {
                        mLinkNameTv.setText(getString(R.string.share_audio_content_word, feedInfo.getUser().nickName));

                    }

                    // For an item that is itself a repost, the icon comes from the inner post,
                    // while the title above used the outer one.
                    if (feedInfo.getRePost() != null) {
                        info = feedInfo.getRePost().getPostContentInfo();
                    }
                    // Icon order: link cover, then link icon, then the default avatar. Without a
                    // link, the first picture is used; without pictures, the poster's avatar
                    // resized to 160, or the default avatar.
                    if (info.getLink() != null) {
                        String cover = info.getLink().getCover().name;
                        if (cover == null) {
                            cover = info.getLink().icon;
                        }
                        if (cover == null) {
                            mLinkIconIv.setActualImageResource(R.drawable.default_avatar);
                        } else {
                            loadImage(mLinkIconIv, cover);
                        }
                    } else if (info.getPictures() != null) {
                        loadImage(mLinkIconIv, info.getPictures()[0].name);
                    } else {
                        if (feedInfo.getUser().getAvatar().pickey != null) {
                            loadImageResized(mLinkIconIv, (feedInfo.getUser().getAvatar().pickey), 160);
                        } else {
                            mLinkIconIv.setActualImageResource(R.drawable.default_avatar);
                        }
                    }
                }
                mLinkIconContainer.setClipToOutline(true);
            }
            mBottomMenuLl.setVisibility(View.GONE);
        } else {
            mLinkGapView.setVisibility(View.VISIBLE);
            mLinkCloseIv.setVisibility(View.VISIBLE);
        }

        // Checking dismisses a shown link tip, creates the private hint on first use, shows it
        // 80dp up from below the checkbox and schedules DISMISS_TIP after 4 s; unchecking hides
        // the hint.
        mPrivateCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (linkTipPopup != null) {
                    linkTipPopup.dismiss();
                    mHandler.removeMessages(EventMessage.SHOW_TIP);
                    mHandler.removeMessages(EventMessage.DISMISS_TIP);
                }
                if (privatePopup == null) {
                    privatePopup = PopupHelper.showWrapContentPopup(getApplication(), R.layout.private_tip_popup_window, null, null);

                }
                privatePopup.showAsDropDown(mPrivateCb, 0, -DeviceHelper.dpToPx(getApplication(), 80.0f));
                mHandler.postDelayed(() -> dismissPopups(), 4000);
            } else {
                if (privatePopup != null) {
                    privatePopup.dismiss();
                }
                mHandler.removeMessages(EventMessage.DISMISS_TIP);
            }
        });

        // A preset link is parsed at once only when it came with a feed item. Otherwise a domain
        // tip is shown, and only if a domain can be extracted and no tip exists yet.
        if (linkUrl != null && !linkUrl.isEmpty()) {
            if (linkFromFeed) {
                fetchLinkInfo();
            } else {
                String domain = extractDomain(linkUrl);
                if (!domain.isEmpty()) {
                    CharSequence text = getString(R.string.tip_link_not_recognized) + "\n" + domain;
                    if (linkTipPopup == null) {
                        showLinkTip(text);
                    }
                }
            }
        }
    }

    /**
     * Guards most buttons and publish: when the recorder layout reports state 101, it shows a busy
     * hint and returns true, so the caller stops.
     */
    private boolean isRecordingBusy() {
        if (mRecorderRL.getRecorderOrPlayState() == 101) {
            Toast.makeText(activityContext, R.string.record_busy_hint, Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    /**
     * These small helpers only send an EventMessage code, so the delayed lambdas that call them
     * route their UI work through handleMessage.
     */
    private void showKeyboard() {
        mHandler.sendEmptyMessage(EventMessage.SHOW_KEYBOARD);
    }

    /**
     * On backspace key-down, it returns what deleteSpan returns for the field's text; key-up and
     * other keys return false.
     */
    private boolean handleBackspace(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
            ) {
            return SpanEditText.deleteSpan(contentEt.getText());
        }
        return false;
    }

    /**
     * Retry from the tip popup: hides the link editor, parses linkUrl again and closes the tip.
     */
    private void onLinkRetryClick(View v) {
        mEditLinkLL.setVisibility(View.GONE);
        fetchLinkInfo();
        linkTipPopup.dismiss();
    }

    /**
     * Called from the 1 s delayed callback in showLinkTip.
     */
    private void showLinkTipMessage() {
        mHandler.sendEmptyMessage(EventMessage.SHOW_TIP);
    }

    /**
     * Closes both popups; scheduled 4 s after either popup is shown.
     */
    private void dismissPopups() {
        mHandler.sendEmptyMessage(EventMessage.DISMISS_TIP);
    }

    /**
     * Scheduled 200 ms after openVoiceInput hides the keyboard.
     */
    private void showRecorder() {
        mHandler.sendEmptyMessage(EventMessage.SHOW_RECORDER);
    }

    /**
     * Reuses the launching intent as the result, adds the created feed item when the server
     * returned one, and sets RESULT_CODE before finishing.
     */
    private void finishWithResult(NewFriendFeedInfo feedInfo) {
        Intent intent = getIntent();
        if (feedInfo != null) {
            intent.putExtra("result_data_new_friend_feed_info", feedInfo);
        }
        setResult(RESULT_CODE, intent);
        SendContentActivity.this.finish();
    }

    /**
     * Topic precedence: the topic extra is read first. It is overridden by the feed item's topic
     * when a link came with a feed item, and again when reposting. With none of these, a fallback
     * topic with tid 0, the all-topics name and no icon is created.
     */
    private void readIntentExtras(){
        if (getIntent().hasExtra("key_image_list")) {
            selectedPhotos = getIntent().getStringArrayListExtra("key_image_list");
        }
        Serializable val = getIntent().getSerializableExtra("topic");
        if (val != null) {
            topic = (Topic)val;
        }
        linkUrl = getIntent().getStringExtra("explain_url");

        // new_feed_info is read here only when explain_url is present, which marks the link as
        // coming from a feed item.
        if (linkUrl != null) {
            val = getIntent().getSerializableExtra("new_feed_info");
            if (val != null) {
                topic = ((NewFriendFeedInfo)val).getTopic();
                linkFromFeed = true;
            }
        }
        isRepost = getIntent().getBooleanExtra("post_repost", false);
        if (isRepost) {
            val = getIntent().getSerializableExtra("new_feed_info");
            if (val != null) {
                feedInfo = (NewFriendFeedInfo)val;
                topic = feedInfo.getTopic();
            }
        }
        if (topic == null) {
            topic = new Topic();
            topic.type = 0;
            topic.tid = 0;
            topic.name = getString(R.string.sub_topic_all);
            topic.iconUrl = null;
        }
    }

    /**
     * Pushes the current list into the adapter; photoAdapter must already exist.
     */
    private void refreshPhotoGrid() {
        photoAdapter.setPhotos(selectedPhotos);
    }

    /**
     * For tid 0, the visibility toggle is hidden and visibleStatus is forced to 0 with the world
     * icon; other topics show the toggle and keep the current status.
     */
    private void updateTopicView() {
        if (topic != null) {
            if (topic.iconUrl != null) {
                loadImageResized(mTopicIcon, topic.iconUrl, 160);
            } else {
                mTopicIcon.setImageResource(R.drawable.default_topic);
            }
            topicTv.setText(topic.name);
            if (topic.tid == 0) {
                mSynToMyPageTv.setVisibility(View.GONE);
                visibleStatus = 0;
                mSynToMyPageTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_world), null, null, null);
            } else {
                mSynToMyPageTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dims all three menu buttons, then restores full alpha on the one matching contentMode; modes
     * 0 to 2 light exactly one, and any other value leaves all three dimmed.
     */
    private void resetChooseButtons() {
        setChooseButtonsEnabled(false);
        switch (contentMode) {
            case 0:
                sendLinkChooseBtn.setAlpha(1.0f);
                break;
            case 1:
                sendImageChooseBtn.setAlpha(1.0f);
                break;
            case 2:
                sendVoiceChooseBtn.setAlpha(1.0f);
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the publish button is disabled and the dialog shown, and each rejection below
     * undoes both before returning. Image mode needs at least one photo, voice mode needs the
     * recording file, and link mode needs text or a close button that is not GONE, then sends a
     * repost or a link post.
     */
    private void submitContent() {
        if (contentMode == 1) {
            if (selectedPhotos == null || selectedPhotos.size() == 0) {
                getRightButton().setEnabled(true);
                getRightButton().setAlpha(1.0f);
                ToastUtils.showToast(this, "至少选择一张图片");
                progressDialog.dismiss();
                return;
            }
            // The GIF check in postImagePost runs on the list that compressImages returns here.
            postImagePost(ImageManager.compressImages(this, selectedPhotos, 1024.0));

        } else if (contentMode == 2) {
            if (!FileUtils.fileExists(FileUtils.getRecordPath(this))) {
                getRightButton().setEnabled(true);
                getRightButton().setAlpha(1.0f);
                ToastUtils.showToast(this, "请录音后再发布");
                progressDialog.dismiss();
                return;
            }
            postVoicePost();
        } else if (contentMode == 0) {
            // In a normal post the close button stays VISIBLE even while its card is hidden, so
            // empty text passes; a repost sets it GONE, so a repost needs text.
            if ((contentEt.getText() != null) && (!TextUtils.isEmpty(contentEt.getText().toString()) || mLinkCloseIv.getVisibility() != View.GONE)) {
                if (isRepost) {
                    postRepost();
                } else {
                    postLinkPost();
                }
            } else {
                ToastUtils.showToast(activityContext, "写点什么吧");
                progressDialog.dismiss();
                getRightButton().setEnabled(true);
                getRightButton().setAlpha(1.0f);
            }
        }
    }

    /**
     * Attaches photos as photo_1, photo_2 and so on, and always sends content, empty when there is
     * no text.
     */
    private void postImagePost(List<String> photos) {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.SEND_CONTENT);
        request.addInt("tid", topic.tid);
        if (!TextUtils.isEmpty(contentEt.getText().toString())) {
            request.addString("content", getContentText());
        } else {
            request.addString("content", "");
        }
        if (photos != null) {
            for (int i=0; i<photos.size(); i++) {
                // Any GIF stops the whole post before sending; for example, a.jpg, b.GIF stops at
                // b.GIF, because the path is lowercased before the check.
                if (photos.get(i).toLowerCase().endsWith(".gif")) {
                    progressDialog.dismiss();
                    ToastUtils.showToast(activityContext, "暂不支持发布 Gif 图片");
                    resetSendButton();
                    return;
                }
                request.addFile("photo_" + (i + 1), photos.get(i));
            }
        }
        // Fields shared by the publish requests: chosen magazine ids, visibility 0 or 1, and the
        // private flag.
        request.addString("fidArray", fidArray);
        request.addInt("visibleStatus", visibleStatus);
        request.addInt("carryFlag", (mPrivateCb.isChecked() ? 1 : 0));

        doRequest(request, NewFriendFeedInfo.class);
    }

    /**
     * Sends text only when it is non-empty and link fields only after a successful parse, so a
     * text-only post is possible.
     */
    private void postLinkPost() {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.SEND_CONTENT);
        request.addInt("tid", topic.tid);
        if (topic != null) {
            request.addInt("tid", topic.tid);
        }
        if (!TextUtils.isEmpty(contentEt.getText().toString())) {
            request.addString("content", getContentText());
        }
        if (linkInfo != null) {
            request.addString("vendor", linkInfo.getVendor());
            request.addString("link", linkInfo.getUrl());
            if (linkIconPath != null && (new File(linkIconPath)).exists()) {
                request.addFile("linkPic", ImageManager.compressImage(this, linkIconPath, 1024.0));
            }
            request.addString("linkPicUrl", linkInfo.getCover());
            request.addString("linkIcon", linkInfo.getIcon());
            request.addString("linkTitle", linkInfo.getName());
            // The embed URL goes under videoUrl or audioUrl according to the parsed type; other
            // types send neither.
            if (linkInfo.getType().equals("video")) {
                request.addString("videoUrl", linkInfo.getEmbedUrl());
            } else if (linkInfo.getType().equals("audio")) {
                request.addString("audioUrl", linkInfo.getEmbedUrl());
            }
            request.addInt("duration", linkInfo.getDuration());
            request.addLong("expireTime", linkInfo.getExpireTime());
            request.addLong("likeCount", linkInfo.like_count);
            request.addString("uniqueId", linkInfo.unique_id);
        }
        request.addString("fidArray", fidArray);
        request.addInt("visibleStatus", visibleStatus);
        request.addInt("carryFlag", (mPrivateCb.isChecked() ? 1 : 0));
        doRequest(request, NewFriendFeedInfo.class);
    }

    /**
     * Sends to the repost endpoint with the original item's qidStr instead of attachments.
     */
    private void postRepost() {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.REPOST_CONTENT);
        if (!TextUtils.isEmpty(contentEt.getText().toString())) {
            request.addString("content", getContentText());
        }
        if (feedInfo != null) {
            request.addString("qidStr", feedInfo.getQidStr());
        }
        if (topic != null) {
            request.addInt("tid", topic.tid);
        }
        request.addString("fidArray", fidArray);
        request.addInt("visibleStatus", visibleStatus);
        request.addInt("carryFlag", (mPrivateCb.isChecked() ? 1 : 0));

        doRequest(request, NewFriendFeedInfo.class);
    }

    /**
     * submitContent has already checked the recording file; it is checked again here before being
     * attached as voice.
     */
    private void postVoicePost() {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.SEND_CONTENT);
        request.addInt("tid", topic.tid);
        if (!TextUtils.isEmpty(contentEt.getText().toString())) {
            request.addString("content", getContentText());
        } else {
            request.addString("content", "");
        }
        if (FileUtils.fileExists(FileUtils.getRecordPath(this))) {
            request.addFile("voice", FileUtils.getRecordPath(this));
        }
        request.addInt("duration", voiceDuration);
        request.addString("fidArray", fidArray);
        request.addInt("visibleStatus", visibleStatus);
        request.addInt("carryFlag", (mPrivateCb.isChecked() ? 1 : 0));

        doRequest(request, NewFriendFeedInfo.class);
    }


    /**
     * Shows the voice summary with its length; for example, 12 seconds displays 12''.
     */
    @Override
    public void onConfirmRecord(View v, int second) {
        mShareVoiceLl.setVisibility(View.VISIBLE);
        voiceDuration = second;
        mRecordTimeTv.setText("" + voiceDuration + "''");
        FileUtils.fileExists(FileUtils.getRecordPath(this));
    }

    /**
     * Publish failures re-enable the send button; link parse failures are handled in
     * fetchLinkInfo's own callback.
     */
    @Override
    public void onResponseFailure(Response<NewFriendFeedInfo> response) {
        super.onResponseFailure(response);
        resetSendButton();
    }

    /**
     * A first back press (no repeat) runs the same discard check as the header's left button
     * instead of finishing at once.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getRepeatCount() == 0) {
            onHeaderBarLeftButtonClick(null);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result replaces the selection, rebuilds and refreshes the grid, and switches to
        // image mode.
        if (requestCode == REQUEST_CODE_MULTI_PHOTO && resultCode == Activity.RESULT_OK) {
            selectedPhotos = data.getStringArrayListExtra("key_image_list");
            photoGridview.setVisibility(View.VISIBLE);
            setupPhotoAdapter();
            refreshPhotoGrid();
            setContentMode(1);
        } else if (requestCode == REQUEST_CODE_CHOOSE_TOPIC && resultCode == Activity.RESULT_OK) {
            topic = (Topic) data.getSerializableExtra("topic");
            updateTopicView();
        } else if (requestCode == REQUEST_CODE_PICK_USER && resultCode == Activity.RESULT_OK) {
            if (contentEt.getText().length() > 0) {
                contentEt.getText().replace(triggerPosition, triggerPosition + 1, "");
            }
            Serializable selectObj1 = data.getSerializableExtra("topic");
            if (selectObj1 != null) {
                Topic selectedTopic = (Topic) selectObj1;
                contentEt.insertSpan("#" + selectedTopic.name + " ", selectedTopic.tid + "", getResources().getColor(R.color.red_colors));
            }
            Serializable selectObj2 = data.getSerializableExtra("user_info");
            if (selectObj2 != null) {
                UserInfo selectedUserInfo = (UserInfo) selectObj2;
                contentEt.insertSpan("@" + selectedUserInfo.nickName + " ", selectedUserInfo.uidStr + "", getResources().getColor(R.color.red_colors));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler for all bound views; for topic, menu, magazine, @ and face actions, it returns
     * early while the recorder is busy.
     */
    @OnClick({R.id.topic_name_tv, R.id.send_content_panel, R.id.send_image_choose_btn, R.id.send_voice_choose_btn,
            R.id.send_link_choose_btn, R.id.at_topic_bt, R.id.link_item, R.id.link_close_btn, R.id.btn_link_ok,
            R.id.link_name, R.id.link_edit_cancel_btn, R.id.voice_detail_ll, R.id.voice_rerecord_btn,
            R.id.mysource_to_favorite_tv, R.id.visible_state_tv, R.id.btn_face, R.id.edit_content_et})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_name_tv:
                if (isRecordingBusy()) return;
                Intent topicSearchIntent = new Intent();
                topicSearchIntent.setClass(this, TopicSearchActivity.class);
                startActivityForResult(topicSearchIntent, REQUEST_CODE_CHOOSE_TOPIC);
                break;
            // Toggles between 0 with the world icon and 1 with the member icon.
            case R.id.visible_state_tv:
                if (visibleStatus > 0) {
                    visibleStatus = 0;
                    mSynToMyPageTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_world), null, null, null);
                } else {
                    visibleStatus = 1;
                    mSynToMyPageTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_member), null, null, null);
                }
                break;
            // Image mode opens the picker at once only when no photos are chosen yet.
            case R.id.send_image_choose_btn:
                if (isRecordingBusy()) return;
                mSendLayout.hidePanel();
                setContentMode(1);
                resetChooseButtons();
                updateContentPanels();
                if ((selectedPhotos == null) || (selectedPhotos.size() == 0)) {
                    openPhotoPicker();
                }
                break;
            case R.id.send_voice_choose_btn:
                if (isRecordingBusy()) return;
                mSendLayout.hidePanel();
                setContentMode(2);
                resetChooseButtons();
                updateContentPanels();
                openVoiceInput();
                break;
            case R.id.voice_detail_ll:
                setContentMode(2);
                resetChooseButtons();
                mSendLayout.hidePanel();
                openVoiceInput();
                break;
            // Hides the summary, stops playback and passes the recorder a new view carrying the
            // recorder button's id, so its own click handling starts a new recording.
            case R.id.voice_rerecord_btn:
                mShareVoiceLl.setVisibility(View.GONE);
                setContentMode(2);
                resetChooseButtons();
                AudioPlayerRecorder.getInstance(this).stopPlaying();
                // 模拟点击录音按钮,重新录音
                View recorderBtn = new View(this);
                recorderBtn.setId(R.id.recorder_btn);
                mRecorderRL.onClick(recorderBtn);
                break;
            // Fills the editor with the current URL and moves focus and the keyboard to it.
            case R.id.send_link_choose_btn:
                if (isRecordingBusy()) return;
                mSendLayout.hidePanel();
                setContentMode(0);
                resetChooseButtons();
                updateContentPanels();
                mEditLinkLL.setVisibility(View.VISIBLE);
                if (linkUrl != null && !linkUrl.isEmpty()) {
                    mEditLinkEt.setText(linkUrl);
                }
                contentEt.clearFocus();
                mEditLinkEt.requestFocus();
                KeyboardUtils.showSoftInput(mEditLinkEt, this);
                break;
            // Cancelling drops the parsed link, so postLinkPost sends no link fields, and returns
            // focus to the text.
            case R.id.link_edit_cancel_btn:
                mEditLinkLL.setVisibility(View.GONE);
                linkInfo = null;
                linkIconPath = null;
                contentEt.requestFocus();
                KeyboardUtils.showSoftInput(contentEt, this);
                break;
            case R.id.link_close_btn:
                mLinkItemRL.setVisibility(View.GONE);
                break;
            // Opens the parsed URL through LinkClickListener; ignored in repost mode and before a
            // parse succeeds.
            case R.id.link_item:
                if (isRepost) {
                    break;
                }
                LinkInfo linkInfo1 = new LinkInfo();
                if (linkInfo != null) {
                    linkInfo1.url = linkInfo.getUrl();
                    AppLogger.info("drfun_", "url is " + linkInfo1.url);
                    LinkClickListener listener = new LinkClickListener(activityContext, null, linkInfo1);
                    listener.onClick(null);
                }
                break;
            // Tapping the title hides the card and reopens the editor with linkUrl.
            case R.id.link_name:
                if (isRepost) {
                    break;
                }

                setContentMode(0);
                resetChooseButtons();
                mLinkItemRL.setVisibility(View.GONE);
                mEditLinkLL.setVisibility(View.VISIBLE);

                mEditLinkEt.requestFocus();
                mEditLinkEt.setText(linkUrl);
                break;
            // Takes the trimmed URL and parses it; fetchLinkInfo's callback shows the card.
            case R.id.btn_link_ok:
                setContentMode(0);
                resetChooseButtons();
                linkUrl = mEditLinkEt.getText().toString().trim();
                mEditLinkLL.setVisibility(View.GONE);
                fetchLinkInfo();
                break;
            // Preselects magazines from fidArray by removing quotes, cutting the outer brackets
            // and splitting on commas; this needs more than 2 characters, so null or "[]" opens
            // the dialog with nothing chosen.
            case R.id.mysource_to_favorite_tv:
                if (isRecordingBusy()) return;
                CollectMagazineDialog dialog = new CollectMagazineDialog(this);
                if (fidArray != null && fidArray.length() > 2) {
                    String result = fidArray.replace("\"", "");
                    result = result.substring(1, result.length() - 1);
                    NewFriendFeedInfo info = new NewFriendFeedInfo();
                    CollectModel collect = new CollectModel();
                    collect.fidArray = result.split(",");
                    info.setCollect(collect);
                    dialog.setFeedInfo(info);
                }
                dialog.setListener(this);
                dialog.show();
                break;
            // Inserting @ at the cursor fires the text watcher, which opens user search.
            case R.id.at_topic_bt:
                if (isRecordingBusy()) return;
                int insertAtIndex = contentEt.getSelectionStart();
                contentEt.getText().insert(insertAtIndex, "@");
                break;
            // The face button and the text field go to the send layout's handler and hide the
            // recorder.
            case R.id.btn_face:
            case R.id.edit_content_et:
                if (isRecordingBusy()) return;
                mSendLayout.onClick(v);
                mRecorderRL.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the loading dialog and disables the button before submitContent; rejections and the
     * response handlers undo both. It returns true in every case.
     */
    @Override
    public boolean onHeaderBarRightButtonClick(View v) {
        if (isRecordingBusy()) return true;
        progressDialog = new LoadingDialog(this);
        progressDialog.show();
        getRightButton().setEnabled(false);
        getRightButton().setAlpha(0.2f);
        submitContent();
        return true;
    }

    /**
     * Finishes at once when the current mode has nothing to lose (no text, no photos or no
     * recording file); otherwise it asks for confirmation.
     */
    @Override
    public boolean onHeaderBarLeftButtonClick(View v) {
        if (contentMode == 0) {
            if (contentEt.getText().toString().length() == 0) {
                finish();
                return false;
            }
        } else if (1 == contentMode) {
            if (selectedPhotos == null || selectedPhotos.size() == 0) {
                finish();
                return false;
            }
        } else if (2 == contentMode) {
            if (!FileUtils.fileExists(FileUtils.getRecordPath(this))) {
                finish();
                return false;
            }
        }

        FollowerTopicDialog dialog = new FollowerTopicDialog(this);
        dialog.setTitleText(null);
        dialog.setContentText(getString(R.string.renovate_cancel_hint));
        // The left button's callback is empty; the right one clears cached files and finishes.
        dialog.setLeftText(getString(R.string.send));
        dialog.setRightText(getString(R.string.cancel));
        dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
            @Override
            public void onRightBtnClick() {
                FileUtils.clearCache();
                SendContentActivity.this.finish();
            }

            @Override
            public void onLeftBtnClick() {
            }
        });
        dialog.show();
        return false;
    }

    /**
     * Recorder delete: clears cached files, resets the file name, stops playback and hides the
     * summary.
     */
    @Override
    public void onLeftDeleteClick(View v) {
        FileUtils.clearCache();
        FileUtils.resetFileName();
        AudioPlayerRecorder.getInstance(this).stopPlaying();
        mShareVoiceLl.setVisibility(View.GONE);
    }

    /**
     * Request errors during publish re-enable the send button.
     */
    @Override
    public void onRequestError(int errCode, String errMessage) {
        super.onRequestError(errCode, errMessage);
        resetSendButton();
    }

    @Override
    protected void onResume() {
        // Rebinds the photo list on return, and stops recording and playback if the recorder panel
        // is visible.
        if (photoAdapter != null) {
            refreshPhotoGrid();
        }
        super.onResume();
        if (mRecorderRL != null && mRecorderRL.getVisibility() == View.VISIBLE) {
            AudioPlayerRecorder.getInstance(this).stopRecording();
            AudioPlayerRecorder.getInstance(this).stopPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops recording and drops every pending handler message and runnable, so none run after
        // the activity is gone.
        mRecorderRL.stopRecording();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResponseSucceed(Response<NewFriendFeedInfo> response) {
        // Shows the server message as HTML in a custom toast, clears the image cache, posts a
        // FriendFeedEvent on the app event bus and returns the new item to the caller.
        ToastUtils.showCustomToast(this, R.layout.toast_mediaboard_add_tip_rl, Html.fromHtml(response.message), ToastUtils.toastDuration);
        resetSendButton();
        ImageManager.clearCache();
        QuizUpApplication.getEventBus().post(new FriendFeedEvent(null));
        finishWithResult(response.parsedData);
    }

    @Override
    public void onMagazinesSelected(List<MagazineInfo> list) {
        // Updates the label and stores the ids as JSON in fidArray, which every publish request
        // sends and the magazine button parses back.
        setMagazineTitle(mSynToFavoriteTv, list);
        fidArray = buildFidJsonArray(list);
    }
}
