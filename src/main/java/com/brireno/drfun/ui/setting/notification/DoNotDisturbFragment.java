/*
 * Edits the do-not-disturb settings. A switch turns the quiet period on or off, and two entries
 * show the start and end times as colon-separated subtitles that open a time picker. Each change
 * updates the in-memory settings, the views and a user-settings request together. Only a success
 * response saves the settings and passes the period to the PushAgent; otherwise a failure toast
 * appears, and a failed switch change is undone. The timeChangePending flag tells the failure path
 * which kind of request was sent last.
 */
package com.brireno.drfun.ui.setting.notification;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.umeng.message.PushAgent;

/**
 * DoNotDisturbFragment is for user to set the do not disturb period.
 */
public class DoNotDisturbFragment extends QuizUpBaseFragment<Void> {

    /**
     * Field using to unbind the binding object from target.
     */
    private Unbinder unbinder;

    /**
     * Holds the start and end entries and is visible only while the switch is on.
     */
    @BindView(R.id.notificationSettingDoNotDisturbContainer)
    LinearLayout mDoNotDisturbContainer;

    @BindView(R.id.notificationSettingDoNotDisturbEnd)
    SettingEntryActionView mDoNotDisturbEnd;

    /**
     * Shown and hidden together with the container by the switch listener.
     */
    @BindView(R.id.notificationSettingDoNotDisturbHint)
    TextView mDoNotDisturbHint;

    @BindView(R.id.notificationSettingDoNotDisturbStart)
    SettingEntryActionView mDoNotDisturbStart;

    @BindView(R.id.notificationSettingDoNotDisturbSwitch)
    SettingEntrySwitchView mDoNotDisturbSwitch;

    /**
     * Shared by the switch listener, the time picker and onResponseSucceed. Both editors change it
     * before the server answers, and only onResponseSucceed saves it.
     */
    private SettingDetailBean settings;

    /**
     * Seeded from an entry's subtitle as the picker's initial time, then overwritten with the
     * chosen time.
     */
    private int hour, minute;
    /**
     * Two-digit parts of the chosen time, padded with a leading zero below 10 and passed into the
     * time format resource.
     */
    private String hourText, minuteText;

    /**
     * True while the last request sent from this fragment is a start or end time change.
     */
    private boolean timeChangePending;

    /**
     * This restores the switch and the time container after a failed update. It runs for every
     * failed request from this fragment; a failed time change only shows the toast.
     */
    private void revertSwitch() {
        ToastUtils.showToast(getActivity(), getString(R.string.toast_update_failure));
        // A failed time change keeps the picked time in the subtitle and in settings; only the
        // flag is cleared.
        if (timeChangePending) {
            timeChangePending = false;
            return;
        }
        // Flipping the switch back restores the state before the failed change. The container
        // visibility is then derived from that restored state.
        mDoNotDisturbSwitch.toggle();
        if (mDoNotDisturbSwitch.isSwitchOn()) {
            mDoNotDisturbContainer.setVisibility(View.VISIBLE);
        } else {
            mDoNotDisturbContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Both entries share one listener. Any view other than the start entry opens the picker for
     * the end time.
     */
    private void bindTimeClickListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.equals(mDoNotDisturbStart)) {
                    showTimePicker(0);
                } else {
                    showTimePicker(1);
                }

            }
        };
        mDoNotDisturbStart.setOnClickListener(listener);
        mDoNotDisturbEnd.setOnClickListener(listener);
    }

    /**
     * @param timeType 0 edits the start time, any other value the end time
     */
    private void showTimePicker(final int timeType) {
        AuthorizedRequest request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.UPDATE_USER_SETTING);
        if (timeType == 0) {
            // Expects hour and minute around a colon. For example, "22:30" gives hour 22 and
            // minute 30. A subtitle without a colon makes split or parseInt throw.
            hour = Integer.parseInt(mDoNotDisturbStart.getSubtitle().split(":")[0]);
            minute = Integer.parseInt(mDoNotDisturbStart.getSubtitle().split(":")[1]);
        } else {
            hour = Integer.parseInt(mDoNotDisturbEnd.getSubtitle().split(":")[0]);
            minute = Integer.parseInt(mDoNotDisturbEnd.getSubtitle().split(":")[1]);
        }

        // The request is created before the dialog, so it carries only the one time field set in
        // onTimeSet. The last argument selects 24-hour mode.
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Example: picking 7:05 gives hourText "07" and minuteText "05", which fill the
                // time format resource.
                if (selectedHour < 10) {
                    hourText = "0" + selectedHour;
                } else {
                    hourText = "" + selectedHour;
                }
                hour = selectedHour;
                if (selectedMinute < 10) {
                    minuteText = "0" + selectedMinute;
                } else {
                    minuteText = "" + selectedMinute;
                }
                minute = selectedMinute;
                if (timeType == 0) {
                    // The same formatted time goes to the request, the subtitle and the settings,
                    // so all three agree before the response arrives.
                    request.addString("pushOffStartTime", String.format(getString(R.string.setting_time_format), hourText, minuteText));
                    mDoNotDisturbStart.setSubTitle(String.format(getString(R.string.setting_time_format), hourText, minuteText));
                    settings.setPushOffStartTime(String.format(getString(R.string.setting_time_format), hourText, minuteText));
                } else {
                    request.addString("pushOffEndTime", String.format(getString(R.string.setting_time_format), hourText, minuteText));
                    mDoNotDisturbEnd.setSubTitle(String.format(getString(R.string.setting_time_format), hourText, minuteText));
                    settings.setPushOffEndTime(String.format(getString(R.string.setting_time_format), hourText, minuteText));
                }
                // Set before sending, so a failure for this request only shows the toast and
                // leaves the switch alone.
                timeChangePending = true;
                sendRequest(request, Void.class);
            }
        }, hour, minute, true);
        dialog.show();
    }

    @Override
    public void onResponseFailure(Response<Void> response) {
        super.onResponseFailure(response);
        // Both a failed response and a request error end in revertSwitch.
        revertSwitch();
    }

    @Override
    public void onResponseSucceed(Response<Void> voidResponse) {
        if (settings != null) {
            // Saves whatever the last change put into settings, for either kind of request.
            AppPrefs.saveUserSetting(getActivity(), settings);
            // register the do not disturb time range with the Umeng push service
            if (settings.getPushOffFlag() != 1) {
                // Any flag other than 1 passes zero for all four values.
                PushAgent.getInstance(getContext()).setNoDisturbMode(0, 0, 0, 0);
            } else if (!TextUtils.isEmpty(settings.getPushOffStartTime())) {
                // Example: start "22:30" and end "07:00" give setNoDisturbMode(22, 30, 7, 0). The
                // end time is parsed only when the start time is non-empty.
                int startHour = Integer.parseInt(settings.getPushOffStartTime().split(":")[0]);
                int startMinute = Integer.parseInt(settings.getPushOffStartTime().split(":")[1]);
                int endHour = Integer.parseInt(settings.getPushOffEndTime().split(":")[0]);
                int endMinute = Integer.parseInt(settings.getPushOffEndTime().split(":")[1]);
                PushAgent.getInstance(getContext()).setNoDisturbMode(
                        startHour,
                        startMinute,
                        endHour,
                        endMinute);
            }
        }
        ToastUtils.showToast(getActivity(), getString(R.string.toast_update_success));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_setting_do_not_disturb, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestError(int requestId, String errorTypeString) {
        super.onRequestError(requestId, errorTypeString);
        revertSwitch();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settings = AppPrefs.getUserSetting(getActivity());
        mDoNotDisturbSwitch.setTitle(getString(R.string.notification_dnd_title));
        mDoNotDisturbStart.setTitle(getString(R.string.notification_dnd_start));
        mDoNotDisturbEnd.setTitle(getString(R.string.notification_dnd_end));
        mDoNotDisturbStart.setSubTitleColor(getResources().getColor(R.color.green_main));
        mDoNotDisturbEnd.setSubTitleColor(getResources().getColor(R.color.green_main));
        // When settings are null, the switch, subtitles and container keep their layout defaults.
        if (settings != null) {
            mDoNotDisturbSwitch.setSwitchOn(settings.getPushOffFlag() == 1 ? true : false);
            // A missing or empty stored time shows an empty subtitle here. The switch listener
            // fills in default times when the switch is turned on.
            mDoNotDisturbStart.setSubTitle(settings.getPushOffStartTime() != null && !TextUtils.isEmpty(settings.getPushOffStartTime()) ? settings.getPushOffStartTime() : "");
            mDoNotDisturbEnd.setSubTitle(settings.getPushOffEndTime() != null && !TextUtils.isEmpty(settings.getPushOffEndTime()) ? settings.getPushOffEndTime() : "");
            mDoNotDisturbContainer.setVisibility(settings.getPushOffFlag() == 1 ? View.VISIBLE : View.GONE);
        }

        // Each switch change sends an update at once. Turning the switch on also sends both times,
        // so the server gets a complete period.
        mDoNotDisturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppLogger.debug("drfun_setting", "switch is checked : " + isChecked);
                Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.UPDATE_USER_SETTING);
                if (isChecked) {
                    mDoNotDisturbContainer.setVisibility(View.VISIBLE);
                    mDoNotDisturbHint.setVisibility(View.VISIBLE);
                    // Stored times win. The default start and end strings are used only when a
                    // stored time is null or empty.
                    mDoNotDisturbStart.setSubTitle(settings.getPushOffStartTime() != null && !TextUtils.isEmpty(settings.getPushOffStartTime()) ? settings.getPushOffStartTime() : getString(R.string.setting_time_default_start));
                    mDoNotDisturbEnd.setSubTitle(settings.getPushOffEndTime() != null && !TextUtils.isEmpty(settings.getPushOffEndTime()) ? settings.getPushOffEndTime() : getString(R.string.setting_time_default_end));
                    request.addInt("pushOffFlag", 1);
                    request.addString("pushOffStartTime", mDoNotDisturbStart.getSubtitle());
                    request.addString("pushOffEndTime", mDoNotDisturbEnd.getSubtitle());
                    settings.setPushOffFlag(1);
                    settings.setPushOffStartTime(mDoNotDisturbStart.getSubtitle());
                    settings.setPushOffEndTime(mDoNotDisturbEnd.getSubtitle());
                } else {
                    mDoNotDisturbContainer.setVisibility(View.GONE);
                    mDoNotDisturbHint.setVisibility(View.GONE);
                    request.addInt("pushOffFlag", 0);
                    settings.setPushOffFlag(0);
                }
                // Marks the request as a switch change, so a failure makes revertSwitch flip the
                // switch back.
                timeChangePending = false;
                sendRequest(request, Void.class);
            }
        });
        bindTimeClickListeners();
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.notification_dnd_title);
    }
}
