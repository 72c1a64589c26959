/*
 * Shows and edits the signed-in user's profile: avatar, wallpaper, level title, nickname, gender,
 * school, location, bio and birthday. The views are filled from the user stored in AppPrefs each
 * time the fragment resumes. Tapping a text row opens a bottom-sheet popup, and its save callback
 * posts one or two fields to the user-edit endpoint through updateProfile. Tapping the avatar or
 * wallpaper launches MultiPhotoActivity, and onActivityResult uploads the picked file through
 * submitProfileField. Every successful edit writes the returned user back to AppPrefs and asks
 * ImManager to update its user info, so the stored copy stays the source the views are rebuilt
 * from. Creating the view also fetches the area list and caches its raw text as areas.json.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lxj.xpopup.XPopup;
import com.brireno.drfun.MultiPhotoActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.custom.BottomSheetEditPopup;
import com.brireno.drfun.ui.custom.BottomSheetPickPopup;
import com.brireno.drfun.ui.custom.BottomSheetSelectPopup;
import com.brireno.drfun.ui.custom.ProfilePopupEnum;
import com.brireno.drfun.ui.custom.interfaces.OnSaveListener;
import com.brireno.drfun.utils.CachedFileType;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.AppLogger;
import com.brireno.util.DateTimeHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 展示个人界面
 */
public class SettingProfileFragment extends QuizUpBaseFragment<UserInfo> implements
        View.OnClickListener {

    private final Logger logger = Logger
            .getLogger(SettingProfileFragment.class);

    View rootView;

    private ImageView backButton;

    private QuizUpImageView wallpaperView;
    private RoundedImageView avatarView;
    private TextView wallpaperButton;
    private TextView levelTitle;

    private LinearLayout nickRow;
    private TextView nickText;
    private LinearLayout genderRow;
    private TextView genderText;
    private LinearLayout schoolRow;
    private TextView schoolText;
    private LinearLayout locationRow;
    private TextView locationText;
    private LinearLayout bioRow;
    private TextView bioText;
    private LinearLayout birthdayRow;
    private TextView birthdayText;

    /**
     * Last user read from AppPrefs by refreshViews, and reassigned after each successful text
     * edit. The row popups in onClick prefill their current value from it.
     */
    UserInfo userInfo;

    /**
     * Set to 0 when the avatar picker is launched and 1 for the wallpaper picker.
     * onSaveInstanceState stores it under "edit_photo_for" and onCreate restores it, so it
     * survives recreation while the picker activity is open.
     */
    private int editTarget = 0;

    /**
     * Rebuilds every profile view from the stored user. It does nothing when AppPrefs has no user,
     * which leaves the views as they were.
     */
    private void refreshViews() {
        userInfo = AppPrefs.getMyUser(getActivity());
        if (userInfo == null) {
            return;
        }
        // The avatar is only reloaded when it has a key, and it is decoded at 320, the same size
        // the avatar crop requests in onClick.
        if (!TextUtils.isEmpty(userInfo.getAvatar().pickey)) {
            loadImageResized(avatarView, userInfo.getAvatar().pickey, 320);
        }
        loadImage(wallpaperView, userInfo.getWallpaper().pickey);

        // For nickname, bio, level and school, an empty stored value leaves the view's current
        // text in place rather than clearing it.
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            nickText.setText(userInfo.nickName);
        }
        if (!TextUtils.isEmpty(userInfo.introduce)) {
            bioText.setText(userInfo.introduce);
        }
        if (!TextUtils.isEmpty(userInfo.levelTitle)) {
            levelTitle.setText(userInfo.levelTitle);
        }
        // Any value other than 1, including 0, is shown as female.
        if (userInfo.male == 1) {
            genderText.setText(getResources().getString(R.string.male));
        } else {
            genderText.setText(getResources().getString(R.string.female));
        }
        if (!TextUtils.isEmpty(userInfo.school)) {
            schoolText.setText(userInfo.school);
        }
        // With both province and city set, they are joined through location_join. With a province
        // but no city, the text is left untouched. With no province, the city is shown on its own.
        if (!TextUtils.isEmpty(userInfo.province)) {
            if (!TextUtils.isEmpty(userInfo.city)) {
                locationText.setText(String.format(getActivity().getResources().getString(R.string.location_join), userInfo.province, userInfo.city));
            }
        } else {
            locationText.setText(userInfo.city);
        }
        birthdayText.setText(DateTimeHelper.dateFormat.format(userInfo.birthday));

    }

    /**
     * Posts one profile edit to USER_EDIT with a loading dialog, then saves the returned user and
     * updates only the edited field's text view. head is the form key for values[0]. For LOCATION,
     * values must have three entries.
     */
    private void updateProfile(ProfilePopupEnum ppe, String head, String... values){
        RequestExecutor requestExecutor = new RequestExecutor(getContext(), new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPath()));
        Request request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.USER_EDIT);
        request.addString(head, values[0]);
        // location updates carry a second key/value pair for the city
        if(ppe == ProfilePopupEnum.LOCATION){
            // values[1] is the second key and values[2] its value. For a picked location "A-B",
            // onClick passes "A", "city", "B", so the body carries province=A and city=B.
            request.addString(values[1],values[2]);
        }
        requestExecutor.post(request, UserInfo.class, new BaseRequestCallback<UserInfo>(getContext()) {
            // Created once per call when the callback is built. It is shown in beforeRequestStart
            // and dismissed in each ending callback, so it does not stay on screen after success,
            // failure, error or cancel.
            final LoadingDialog dialog = new LoadingDialog(SettingProfileFragment.this.getContext());
            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                dialog.dismiss();
            }

            @Override
            public void beforeRequestStart() {
                super.beforeRequestStart();
                dialog.show();
            }

            @Override
            public void onRequestCancelled() {
                super.onRequestCancelled();
                dialog.dismiss();
            }

            @Override
            public void onRequestError(int statusCode, String responseContent) {
                // This override does not call super. It shows its own failure toast and then
                // closes the dialog.
                ToastUtils.showToast(SettingProfileFragment.this.getActivity(), "更新资料失败");
                dialog.dismiss();
            }

            @Override
            public void onResponseFailure(Response<UserInfo> tResponse) {
                super.onResponseFailure(tResponse);
                dialog.dismiss();
            }

            @Override
            public void onResponseSucceed(Response<UserInfo> response) {
                AppLogger.warning("drfun_profile_center", "修改成功");
                // The returned user is saved before the views change, so the next refreshViews on
                // resume reads the edited values.
                AppPrefs.setUser(SettingProfileFragment.this.getActivity(), response.parsedData);
                ImManager.getInstance(SettingProfileFragment.this.getActivity()).updateUserInfo();
                // Only the text for the edited field is updated here. The default branch handles
                // SCHOOL and any other enum value that reaches this switch.
                switch (ppe){
                    case NICK:
                        nickText.setText(response.parsedData.nickName);
                        break;
                    case BIRTHDAY:
                        birthdayText.setText(DateTimeHelper.dateFormat.format(response.parsedData.birthday));
                        break;
                    case BIO:
                        bioText.setText(response.parsedData.introduce);
                        break;
                    case GENDER:
                        // Gender is shown here with literal characters, while refreshViews uses
                        // the male and female string resources.
                        genderText.setText(response.parsedData.male==1?"男":"女");
                        break;
                    case LOCATION:
                        locationText.setText(String.format(SettingProfileFragment.this.getActivity().getResources().getString(R.string.location_join), response.parsedData.province, response.parsedData.city));
                        break;
                    default:
                        schoolText.setText(response.parsedData.school);
                        break;
                }
                // Re-reads the current user so that later popups prefill from the edited data
                // rather than the copy loaded at resume.
                userInfo = getCurrentUser();
            }

        });
    }

    /**
     * Uploads one image file under fileKey ("avatar" or "wallpaper") to USER_EDIT through the base
     * fragment's sendRequest. An empty or null path sends nothing.
     */
    private void submitProfileField(final String fileKey, final String path) {
        Request req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.USER_EDIT);
        if (!TextUtils.isEmpty(path)) {
            req.addFile(fileKey, path);
            sendRequest(req, UserInfo.class);
        }
    }

    /**
     * Handles responses to requests sent through the base fragment, such as the image uploads. A
     * non-null user is stored and pushed to ImManager before the views are redrawn.
     */
    @Override
    public void onResponseSucceed(Response<UserInfo> response) {
        UserInfo freshUserInfo = response.parsedData;
        if (freshUserInfo != null) {
            AppPrefs.setUser(getActivity(), freshUserInfo);
            ImManager.getInstance(this.requireActivity()).updateUserInfo();

        }
        // Runs even when parsedData is null, so the screen is always redrawn from whatever
        // AppPrefs currently holds.
        refreshViews();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1005 and 1006 match the avatar and wallpaper launches in onClick. Anything
        // else, or a cancelled pick, is ignored.
        if (data != null) {
            ArrayList<String> _array = data.getStringArrayListExtra("key_image_list");
            if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
                // The first picked image is shown from local storage at once, then uploaded. The
                // view is redrawn from the server's copy once the upload succeeds.
                FrescoImageLoader.loadLocalImage(_array.get(0), avatarView);
                submitProfileField("avatar", _array.get(0));
            } else if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
                FrescoImageLoader.loadLocalImage(_array.get(0), wallpaperView);
                submitProfileField("wallpaper", _array.get(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Collects the analytics argument for the tapped item. It is sent once at the end for row
        // taps, and inline for the two image taps.
        HashMap<String, String> map = new HashMap();
        if (v == avatarView) {
            // Avatar edits ask the picker for a single cropped image limited to 320 by 320,
            // returned under request code 1005.
            editTarget = 0;
            Intent w_intent = new Intent(getActivity(), MultiPhotoActivity.class);
            w_intent.putExtra("max_select", 1);
            w_intent.putExtra("crop_picture", true);
            w_intent.putExtra("type", 2);
            w_intent.putExtra("max_width", 320);
            w_intent.putExtra("max_height", 320);
            startActivityForResult(w_intent, 1005);
            map.put("EVENT_ARGUMENTS", "编辑头像");
            UmengHelper.onEventWithPage(getActivity(), "EVENT_CHANAGE_PROFILE", map);
            // Returning here skips the shared analytics call and popup code below, which serve
            // only the text rows.
            return;
        } else if (v == wallpaperButton) {
            // Wallpaper edits use the same picker with a 480 by 480 limit and request code 1006.
            editTarget = 1;
            Intent w_intent = new Intent(getActivity(), MultiPhotoActivity.class);
            w_intent.putExtra("max_select", 1);
            w_intent.putExtra("crop_picture", true);
            w_intent.putExtra("type", 2);
            w_intent.putExtra("max_width", 480);
            w_intent.putExtra("max_height", 480);
            startActivityForResult(w_intent, 1006);
            map.put("EVENT_ARGUMENTS", "编辑壁纸");
            UmengHelper.onEventWithPage(getActivity(), "EVENT_CHANAGE_PROFILE", map);
            return;
        } else if (v == backButton) {
            // The back button closes the screen without logging an analytics event, because it
            // returns before the shared call.
            this.requireActivity().onBackPressed();
            return;
        }
        // schoolListener serves every row popup. It maps the popup kind to the server field name
        // and converts the popup text into the value the server takes.
        final OnSaveListener schoolListener = new OnSaveListener() {
            @Override
            public void onSave(ProfilePopupEnum ppe, String content) {
                switch (ppe){
                    case NICK:
                        updateProfile(ProfilePopupEnum.NICK, "nickName", content);
                        break;
                    case BIRTHDAY:
                        // The picked date text is turned into epoch milliseconds by DateTimeHelper
                        // and sent as a decimal string.
                        updateProfile(ProfilePopupEnum.BIRTHDAY, "birthday", String.valueOf(DateTimeHelper.parseDateToMillis(content)));
                        break;
                    case BIO:
                        updateProfile(ProfilePopupEnum.BIO, "introduce", content);
                        break;
                    case GENDER:
                        // The gender popup returns the displayed character. The male character
                        // becomes "1", and anything else becomes "0".
                        updateProfile(ProfilePopupEnum.GENDER, "male", content.equals("男")?"1":"0");
                        break;
                    case LOCATION:
                        // Location text is split on "-", with the first part used as the province
                        // and the second as the city. Text without a "-" has no second part, so
                        // index 1 would throw.
                        updateProfile(ProfilePopupEnum.LOCATION, "province", content.split("-")[0], "city", content.split("-")[1]);
                        break;
                    default:
                        updateProfile(ProfilePopupEnum.SCHOOL, "school", content);
                        break;
                }
            }
        };
        // Each row builds its own popup with the current value from userInfo, attaches the shared
        // listener and shows it. asCustom registers the popup with an XPopup builder before show.
        if(v == nickRow){

            map.put("EVENT_ARGUMENTS", "名字");
            XPopup.Builder builder = new XPopup.Builder(getContext());
            BottomSheetEditPopup popup = new BottomSheetEditPopup(requireActivity(), ProfilePopupEnum.NICK, userInfo.nickName);
            builder.asCustom(popup);
            popup.setOnSaveListener(schoolListener);
            popup.show();
        }else if(v == genderRow){
            map.put("EVENT_ARGUMENTS", "性别");
            XPopup.Builder builder = new XPopup.Builder(getContext());
            BottomSheetSelectPopup popup = new BottomSheetSelectPopup(requireActivity());
            builder.asCustom(popup);
            popup.setOnSaveListener(schoolListener);
            popup.show();
        }else if(v == schoolRow){
            map.put("EVENT_ARGUMENTS", "学校");
            XPopup.Builder builder = new XPopup.Builder(getContext());
            BottomSheetEditPopup popup = new BottomSheetEditPopup(requireActivity(), ProfilePopupEnum.SCHOOL, userInfo.school);
            builder.asCustom(popup);
            popup.setOnSaveListener(schoolListener);
            popup.show();
        }else if(v == locationRow){

            map.put("EVENT_ARGUMENTS", "城市");
            XPopup.Builder builder = new XPopup.Builder(getContext());
            BottomSheetPickPopup popup = new BottomSheetPickPopup(requireActivity(), ProfilePopupEnum.LOCATION, String.format(requireActivity().getResources().getString(R.string.location_join), userInfo.province, userInfo.city));
            builder.asCustom(popup);
            popup.setOnSaveListener(schoolListener);
            popup.show();
        }else if(v == bioRow){
            map.put("EVENT_ARGUMENTS", "个人简介");
            XPopup.Builder builder = new XPopup.Builder(getContext());
            BottomSheetEditPopup popup = new BottomSheetEditPopup(requireActivity(), ProfilePopupEnum.BIO, userInfo.introduce);
            builder.asCustom(popup);
            popup.setOnSaveListener(schoolListener);
            popup.show();
        }else if(v == birthdayRow){
            map.put("EVENT_ARGUMENTS", "生日");
            XPopup.Builder builder = new XPopup.Builder(getContext());
            BottomSheetPickPopup popup = new BottomSheetPickPopup(requireActivity(), ProfilePopupEnum.BIRTHDAY, DateTimeHelper.dateFormat.format(userInfo.birthday));
            builder.asCustom(popup);
            popup.setOnSaveListener(schoolListener);
            popup.show();
        }
        // Sent for every view that reaches this point. An unmatched view sends the event with an
        // empty argument map.
        UmengHelper.onEventWithPage(getActivity(), "EVENT_CHANAGE_PROFILE", map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores which image was being edited, so the value saved before recreation is not reset
        // to 0.
        if (savedInstanceState != null) {
            editTarget = savedInstanceState.getInt("edit_photo_for");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent. Every view field is bound here, so onClick and
        // refreshViews depend on onCreateView having run first.
        rootView = inflater.inflate(R.layout.fragment_setting_profile, null);
        backButton = rootView.findViewById(R.id.back_btnv);
        NestedScrollView nestedView = rootView.findViewById(R.id.profile_scroll_view);
        wallpaperView = rootView.findViewById(R.id.profile_wallpaper);
        avatarView = rootView.findViewById(R.id.profile_avatar);
        wallpaperButton = rootView.findViewById(R.id.btn_profile_change_wallpaper);
        levelTitle = rootView.findViewById(R.id.profile_level_text);

        nickRow = rootView.findViewById(R.id.profile_nick_row);
        genderRow = rootView.findViewById(R.id.profile_gender_row);
        schoolRow = rootView.findViewById(R.id.profile_school_row);
        locationRow = rootView.findViewById(R.id.profile_location_row);
        bioRow = rootView.findViewById(R.id.profile_bio_row);
        birthdayRow = rootView.findViewById(R.id.profile_birthday_row);

        nickText = rootView.findViewById(R.id.profile_nick_text);
        genderText = rootView.findViewById(R.id.profile_gender_text);
        schoolText = rootView.findViewById(R.id.profile_school_text);
        locationText = rootView.findViewById(R.id.profile_location_text);
        bioText = rootView.findViewById(R.id.profile_bio_text);
        birthdayText = rootView.findViewById(R.id.profile_birthday_text);

        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        nickRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        schoolRow.setOnClickListener(this);
        locationRow.setOnClickListener(this);
        bioRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);

        // Starts fetching the area list each time the view is created, independently of the
        // profile data.
        Request req = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.AREA_LIST);
        cacheAreaList(req);
        return rootView;
    }

    // Caches the area data to areas.json for the location picker
    private void cacheAreaList(Request req) {
        // Void.class means no parsed body is expected. Only the raw response text is used.
        sendRequestWithCallback(req, Void.class, new BaseRequestCallback<Void>(getContext()) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                // The response text is written unchanged to the cached file areas.json, replacing
                // any earlier copy on each successful fetch.
                FileUtils2.writeTextToFile(FileUtils.getCachedFilePath(CachedFileType.FILE, "areas.json"), response.content);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from AppPrefs on every resume, which also picks up changes saved while another
        // activity was in front.
        refreshViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate, and uses the same "edit_photo_for" key.
        outState.putInt("edit_photo_for", editTarget);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public String getTitle(Context context) {
        // The title comes from the nav_title_profile resource in the caller's context.
        return context.getString(R.string.nav_title_profile);
    }


}
