/*
 * Shows the display settings entry for video autoplay and opens the video preference screen when
 * it is tapped. When the view is created, the fragment reads the stored user settings and turns
 * the autoplay flag into a hint on the entry. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.brireno.drfun.ui.setting.display;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.net.Response;

/**
 * DisplayPreferenceFragment hosts a display preference group which maintains ui configuration for users.
 */
public class DisplayPreferenceFragment extends QuizUpBaseFragment<Void> {

    /**
     * Set on each onCreateView and used in onDestroyView to clear the bound view field for that
     * view.
     */
    private Unbinder unbinder;

    private SettingDetailBean settings;
    @BindView(R.id.displayPreferenceVideo)
    SettingEntryActionView mDisplayPreferenceVideo;

    /**
     * Finds the nav controller from the bound entry view's place in the hierarchy and follows the
     * action to the video preference fragment.
     */
    private void openVideoPreference(View view) {
                Navigation.findNavController(mDisplayPreferenceVideo).navigate(
                        R.id.action_displayPreferenceFragment_to_videoPreferenceFragment
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display_preference, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field. The unbinder from the latest onCreateView is used once per view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings are read again each time the view is built, so a flag stored by the video
        // preference screen appears when this view is created again.
        settings = AppPrefs.getUserSetting(getActivity());
        mDisplayPreferenceVideo.setTitle(getString(R.string.video_preference_title));
        if (settings != null) {
            // Flags 0, 1 and 2 map to the none, wifi-only and wifi-and-cellular hints. Any other
            // value, or null settings, leaves the hint unset.
            if (settings.getVideoAutoPlayFlag() == 0) {
                mDisplayPreferenceVideo.setHint(getString(R.string.video_preference_none));
            }
            if (settings.getVideoAutoPlayFlag() == 1) {
                mDisplayPreferenceVideo.setHint(getString(R.string.video_preference_wifi_only));
            }
            if (settings.getVideoAutoPlayFlag() == 2) {
                mDisplayPreferenceVideo.setHint(getString(R.string.video_preference_wifi_and_cellular));
            }
        }
        mDisplayPreferenceVideo.setOnClickListener(clickedView -> openVideoPreference(clickedView));
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.display_preference_title);
    }

    @Override
    public void onResponseSucceed(Response<Void> voidResponse) {

    }
}
