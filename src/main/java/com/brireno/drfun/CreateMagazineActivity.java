/*
 * Fills a form that creates a magazine, or edits one when a magazine extra arrives in the intent,
 * and posts it to the save endpoint. The topic and the cover come back from picker activities
 * through onActivityResult, and the chosen topic id and image paths are held in fields until
 * submit. On success a toast that differs for create and edit is shown, a magazine event goes out
 * on the event bus, and the screen closes. A loading dialog tracks the request; it is shown only
 * while the activity is resumed, and shown again on resume if the save is still running.
 */
package com.brireno.drfun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.imagecache.ImageManager;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.event.FriendFeedMagazineEvent;
import com.brireno.drfun.ui.CountTextWatcher;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc :创建杂志
 */

public class CreateMagazineActivity extends QuizUpBaseActivity<MagazineInfo> implements View.OnClickListener {
    @BindView(R.id.back)
    View mLeftBtn;
    @BindView(R.id.right_vg)
    View mRightBtn;
    @BindView(R.id.right_txt)
    TextView mRightBtnTv;
    @BindView(R.id.topic_pick_ll)
    LinearLayout mTypeLL;
    @BindView(R.id.topic_name)
    TextView mTypeTv;
    @BindView(R.id.magazine_cover)
    QuizUpImageView mCover;
    @BindView(R.id.magazine_name_et)
    EditText mNameEt;
    @BindView(R.id.magazie_description_et)
    EditText mDescriptionEt;
    @BindView(R.id.magazie_description_count_tv)
    TextView mDesCountTipTv;
    @BindView(R.id.magazine_count_tv)
    TextView mNameCountTipTv;
    @BindView(R.id.pic_add_iv)
    ImageView mPicTagIv;
    @BindView(R.id.privacy_cb)
    CheckBox mPrivateCb;

    /**
     * Non-null means edit mode: the form is prefilled from it, and its fid is sent so the save
     * targets that magazine.
     */
    private MagazineInfo magazineInfo;
    private NewFriendFeedInfo newFeedInfo;
    /**
     * The tid sent on save; it stays 0 until a topic comes from the intent extras or the topic
     * picker.
     */
    private int topicId;
    /**
     * Paths returned by the photo picker; only the first one becomes the cover.
     */
    private ArrayList<String> selectedImagePaths;

    private ServerConfig requestParams;
    private LoadingDialog loadingDialog;
    /**
     * True between onResume and onPause; showLoading and hideLoadingDialog do nothing while it is
     * false.
     */
    protected boolean resumed2;
    /**
     * True while a save request runs, so a dialog dismissed on pause shows again on resume.
     */
    private boolean saving;

    /*-----------
      业务函数
     ------------*/
    private void openPhotoPicker() {
        Intent intent = new Intent(this, MultiPhotoActivity.class);
        intent.putExtra("max_select", 1);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 122);
    }

    private void openTopicPicker() {
        Intent intent = new Intent();
        intent.setClass(this, TopicSearchActivity.class);
        startActivityForResult(intent, 1103);
    }

    private void submitMagazine() {
        // The name and the topic label are both required; a value that is blank after trimming
        // shows a hint toast and sends nothing.
        if (mNameEt.getText().toString().trim().isEmpty()) {
            ToastUtils.showResToast(this, R.string.magazine_name_hint);
            return;
        }

        if (mTypeTv.getText().toString().trim().isEmpty()) {
            ToastUtils.showResToast(this, R.string.topic_theme_hint);
            return;
        }

        AuthorizedRequest request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.SAVE_MAGAZINE);
        if (magazineInfo != null) {
            // The fid is added only in edit mode, so a create request carries no fid.
            request.addString("fid", magazineInfo.fid);
        }
        request.addInt("tid", this.topicId);
        request.addString("title", mNameEt.getText().toString().trim());
        request.addString("description", mDescriptionEt.getText().toString());
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            // Only the first compressed path is sent as the cover; an empty or null path list
            // sends no cover.
            List<String> compressPaths = ImageManager.compressImages(this, selectedImagePaths, 1024.0);
            request.addFile("cover", compressPaths.get(0));
        }
        request.addInt("privateFlag", mPrivateCb.isChecked() ? 1 : 0);
        sendRequest(request, MagazineInfo.class);

    }

    /**
     * Must run before initForm, which reads both fields to prefill the form.
     */
    private void readIntentExtras() {
        Intent i = getIntent();
        Serializable ser = i.getSerializableExtra("magazine_info");
        if (ser != null)
            magazineInfo = (MagazineInfo) ser;
        Serializable ser2 = i.getSerializableExtra("new_feed_info");
        if (ser2 != null)
            newFeedInfo = (NewFriendFeedInfo) ser2;
    }


    private void initForm() {

        //跟服务器请求需要
        requestParams = new ServerConfig(ApiEndpoints.getApiHost(), ApiEndpoints.getApiPort());

        mNameEt.addTextChangedListener(new CountTextWatcher(mNameEt, mNameCountTipTv, this, 28));
        mDescriptionEt.addTextChangedListener(new CountTextWatcher(mDescriptionEt, mDesCountTipTv, this, 52));

        if (magazineInfo != null) {
            mNameEt.setText(magazineInfo.title);
            mDescriptionEt.setText(magazineInfo.description);
            if (magazineInfo.topic != null) {
                mTypeTv.setText(magazineInfo.topic.name);
                topicId = magazineInfo.topic.tid;

            }

            if (magazineInfo.cover != null) {
                loadImage(mCover, magazineInfo.cover.name);
                mPicTagIv.setVisibility(View.VISIBLE);
            } else {
                mPicTagIv.setVisibility(View.GONE);
            }
            mPrivateCb.setChecked(magazineInfo.privateFlag > 0);
            // A private magazine hides the topic row, the same way a click on the privacy checkbox
            // does.
            mTypeLL.setVisibility(mPrivateCb.isChecked() ? View.GONE : View.VISIBLE);

            mRightBtnTv.setText(getString(R.string.magazine_save));
        }

        // Applied after the magazine values, so a topic from the feed extra overrides the
        // magazine's own topic.
        if (newFeedInfo != null) {
            if (newFeedInfo.getTopic() != null) {
                mTypeTv.setText(newFeedInfo.getTopic().name);
                topicId = newFeedInfo.getTopic().tid;
            }

        }
    }


    @Override
    public ServerConfig getNetClient() {
        return requestParams;
    }

    public void hideLoadingDialog() {
        if (resumed2 && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponseSucceed(Response<MagazineInfo> response) {
        // When the response has no data, nothing happens here and the screen stays open.
        if (response.parsedData != null) {
            ToastUtils.showResToast(this, magazineInfo != null ? R.string.magazine_save_succ : R.string.magazine_create_succ);
            // 通知数据更新
            QuizUpApplication.getEventBus().post(new FriendFeedMagazineEvent(response.parsedData, null));
            this.finish();
        }
    }


    public void showLoading() {
        if (resumed2 && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onLoading(long writeOffset, long totalSize) {

    }

    @Override
    public void afterResponseEnd() {
        // Clearing saving stops a later onResume from showing the dialog again once the request
        // has ended.
        saving = false;
        hideLoadingDialog();
    }

    @Override
    public void beforeRequestStart() {
        super.beforeRequestStart();
        // Set before the dialog is shown, so that if the activity pauses now, onResume shows the
        // dialog again.
        saving = true;
        showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the launchers, 1103 for the topic picker and 122 for the photo
        // picker; other codes or a non-OK result change nothing.
        if (requestCode == 1103 && resultCode == Activity.RESULT_OK) {
            Serializable ser = data.getSerializableExtra("topic");
            if (ser != null) {
                Topic topic = (Topic) ser;
                topicId = topic.tid;
                mTypeTv.setText(topic.name);
            }
        } else if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            selectedImagePaths = data.getStringArrayListExtra("key_image_list");
            // An empty or null list from the picker hides the picture tag icon, and submit then
            // sends no cover.
            if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                QuizUpApplication.getInstance().loadImage(mCover, selectedImagePaths.get(0));
                mPicTagIv.setVisibility(View.VISIBLE);
            } else {
                mPicTagIv.setVisibility(View.GONE);
            }
        }
    }

    /*-------------
      Listener
     -------------*/

    @OnClick({R.id.back, R.id.right_vg, R.id.pic_add_iv, R.id.topic_pick_ll, R.id.privacy_cb})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_vg:
                submitMagazine();
                break;
            case R.id.topic_pick_ll:
                openTopicPicker();
                break;
            case R.id.pic_add_iv:
                openPhotoPicker();
                break;
            case R.id.privacy_cb:
                // Reads the checkbox after it has toggled, so checking it hides the topic row and
                // unchecking it shows the row again.
                mTypeLL.setVisibility(mPrivateCb.isChecked() ? View.GONE : View.VISIBLE);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_magazine);
        // Starts empty so submit has a list before any photo is picked; a picker result may later
        // replace it with null.
        selectedImagePaths = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        readIntentExtras();
        initForm();
        hideActionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // Set to null so that later show or hide calls find no dialog and do nothing.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoadingDialog();
        // The dialog is hidden first, while resumed2 is still true; in the reverse order the
        // dismiss would be skipped.
        resumed2 = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed2 = true;
        if (saving) {
            showLoading();
        }
    }

}
