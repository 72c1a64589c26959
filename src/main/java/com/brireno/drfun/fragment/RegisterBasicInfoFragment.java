/*
 * Collects a nickname, gender and avatar on a registration screen and submits them in two chained
 * authorized requests. onCreateView reads defaults from the host activity's intent into fields.
 * The radio buttons, the photo picker result and the start button then overwrite those fields. The
 * start button sends the nickname first, and only when that succeeds does submitProfile send
 * nickname, gender and avatar; its reply comes back through this fragment's onResponseSucceed or
 * onResponseFailure overrides. Success stores the user and moves on to interest selection, while
 * each failure path re-enables the start button, which stays disabled while a request is in
 * flight.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brireno.drfun.InterestSelectedActivity;
import com.brireno.drfun.MultiPhotoActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.imagecache.ImageManager;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

public class RegisterBasicInfoFragment extends QuizUpBaseFragment<UserInfo>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult, so only
     * the picker's reply is handled there.
     */
    private static final int PHOTO_REQUEST_GALLERY = 122;
    private final Logger log = Logger.getLogger(RegisterBasicInfoFragment.class);
    /**
     * Remote avatar taken from the launching intent; the upload uses it only while no local photo
     * has been picked.
     */
    private String avatarUrl;
    @BindView(R.id.avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.nick_name)
    EditText mNickNameText;
    @BindView(R.id.male_radio)
    RadioButton mMaleRadio;
    @BindView(R.id.female_radio)
    RadioButton mFemaleRadio;
    @BindView(R.id.start_btn)
    Button mSubitBtn;
    private View rootView;
    /**
     * 1 or 0, sent as the "male" field of the profile request.
     */
    private int gender;
    private String nickName;
    /**
     * Set only by setLocalAvatar, and only to a file that existed at the time; once non-null it
     * takes priority over avatarUrl in submitProfile.
     */
    private String localAvatarPath;
    private ArrayList<String> selectedPhotos;

    /**
     * Asks the picker for a single cropped photo capped at 320 by 320; the chosen path comes back
     * in onActivityResult under "key_image_list".
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(getContext(), MultiPhotoActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("max_select", 1);
        intent.putExtra("crop_picture", true);
        intent.putExtra("max_width", 320);
        intent.putExtra("max_height", 320);
        if (selectedPhotos != null) {
            selectedPhotos.clear();
            intent.putStringArrayListExtra("history_select_photos", selectedPhotos);
        }
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    private void setSubmitEnabled(boolean enable) {
        mSubitBtn.setEnabled(enable);
    }

    /**
     * Reads from the host activity's intent, not from fragment arguments; avatar and nickname may
     * come back null, and gender falls back to 1 when the extra is absent.
     */
    private void loadArguments() {
        avatarUrl = getActivity().getIntent().getStringExtra("user_basic_info_avatar");
        nickName = getActivity().getIntent().getStringExtra("user_basic_info_nickname");
        gender = getActivity().getIntent().getIntExtra("user_basic_info_gender", 1); // 默认男生
    }

    /**
     * First step of the submit chain: success calls submitProfile, while a request error or a
     * failed response re-enables the start button so the user can retry.
     */
    private void submitNickName() {
        AuthorizedRequest reqNickeName = new AuthorizedRequest(getContext(),
                ApiEndpoints.ApiPaths.USER_NICKNAME_SET);
        reqNickeName.addString("nickName", nickName);
        sendRequestWithCallback(reqNickeName, Void.class, new BaseRequestCallback<Void>(getContext()) {

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                super.onRequestError(errorCode, errorMsg);
                setSubmitEnabled(true);
            }

            @Override
            public void onResponseFailure(Response<Void> response) {
                super.onResponseFailure(response);
                setSubmitEnabled(true);
            }

            @Override
            public void onResponseSucceed(Response<Void> response) {
                submitProfile();
            }
        });
    }

    /**
     * Second step, sent through sendRequest so the reply lands in this class's onResponseSucceed
     * and onResponseFailure. A picked photo is compressed and uploaded as a file; if the path is
     * set but the file no longer exists, no avatar field is added. Without a picked photo the
     * cached copy of avatarUrl is sent as bytes.
     */
    private void submitProfile() {
        AuthorizedRequest request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.USER_PROFILE_SET);
        request.addString("nickName", nickName);
        request.addInt("male", gender);
        if (localAvatarPath != null) {
            File file = new File(localAvatarPath);
            if (file.exists()) {
                String filePath = ImageManager.compressImage(getContext(), localAvatarPath, 1024.0);
                request.addFile("avatar", filePath);
            }
        } else {
            attachAvatar(request, avatarUrl);
        }
        sendRequest(request, UserInfo.class);
    }

    /**
     * Adds avatar bytes only when each step yields a value: a cached image for the URL, its bitmap
     * and its thumbnail bytes. A null anywhere along the way leaves the request without an avatar.
     */
    private void attachAvatar(Request request, String picUrl) {
        ThumbnailResult res = BitmapUtils.loadCachedImageForAnySize(getHostActivity(), picUrl);
        if (res != null) {
            Bitmap bitmap = res.getBitmap();
            if (bitmap != null) {
                byte[] avatarBytes = BitmapUtils.getThumbnailBytes(bitmap, false);
                if (avatarBytes != null) {
                    request.addBytes("avatar", avatarBytes);
                }
            }
        }
    }

    /**
     * Rejects only an empty string, so a name made of spaces passes; rejection shows a toast and
     * returns false.
     */
    private boolean checkNickNameFilled(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            return true;
        }
        ToastUtils.showToast(getActivity(), "您还没有设置昵称!");
        return false;
    }

    /**
     * Failure of the profile request; re-enabling the button lets the user submit again.
     */
    @Override
    public void onResponseFailure(Response<UserInfo> response) {
        super.onResponseFailure(response);
        setSubmitEnabled(true);
    }

    public void openInterestSelection() {
        Intent intent = new Intent(getActivity(), InterestSelectedActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Empty or nonexistent paths are ignored, leaving the displayed avatar and localAvatarPath as
     * they were.
     */
    public void setLocalAvatar(String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            localAvatarPath = path;
            FrescoImageLoader.loadLocalImage(path, mAvatarView);
        }
    }

    /**
     * Stores the parsed user in AppPrefs before leaving; openInterestSelection then starts the
     * next screen and finishes this activity.
     */
    @Override
    public void onResponseSucceed(Response<UserInfo> response) {
        AppPrefs.setUser(getActivity(), response.parsedData);
        openInterestSelection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first entry of the returned list is used; the picker was asked for at
                // most one photo.
                selectedPhotos = data.getStringArrayListExtra("key_image_list");
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    String localPath = selectedPhotos.get(0);
                    setLocalAvatar(localPath);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public boolean isBottomBarVisible() {
        return false;
    }

    @Override
    public void refreshData() {

    }

    /**
     * The checked radio button gets white text and sets the gender sent (1 男, 0 女); the
     * unchecked one gets a fixed color.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            gender = buttonView == mMaleRadio ? 1 : 0;
            buttonView.setTextColor(getResources().getColor(R.color.white));
        } else {
            buttonView.setTextColor(Color.parseColor("#C2AFED"));
        }
    }

    @OnClick({R.id.avatar, R.id.start_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                openPhotoPicker();
                break;
            case R.id.start_btn:
                // Snapshots the text into nickName, which both chained requests read, so edits
                // made after tapping are not sent.
                nickName = mNickNameText.getText().toString();
                if (checkNickNameFilled(nickName)) {
                    submitNickName();
                    // Every failure path in the chain turns the button back on.
                    setSubmitEnabled(false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register_basic_info, null);
        ButterKnife.bind(this, rootView);
        loadArguments();
        if (avatarUrl != null) {
            loadImage(mAvatarView, avatarUrl);
        } else {
            mAvatarView.setActualImageResource(R.drawable.avatar_smile_image_small_selector);
        }
        if (nickName != null) {
            mNickNameText.setText(nickName);
        }
        // These listeners restyle the button text and set the gender sent.
        mMaleRadio.setOnCheckedChangeListener(this);
        mFemaleRadio.setOnCheckedChangeListener(this);
        // The listeners are attached first, so a state change made by these calls runs
        // onCheckedChanged and colors the text for the initial gender. Any gender other than 1
        // checks the female button.
        mMaleRadio.setChecked(gender == 1);
        mFemaleRadio.setChecked(gender != 1);
        KeyboardUtils.setupKeyboard(mNickNameText, getActivity());
        return rootView;
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }
}
