/*
 * Shows whether youth mode is on, using the flag passed in its arguments, and offers one toggle
 * that opens the PIN confirmation page. onResume sets the header, subtitle and toggle text and the
 * toggle's selected state from that flag. Clicking the toggle navigates with page type 1 when the
 * mode is on, meaning turn it off, or 0 when it is off.
 */
package com.brireno.drfun.ui.setting.teenage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.brireno.drfun.R;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.net.Response;

/**
 * 青少年模式设置开启/取消
 */

public class TeenageSwitchFragment extends QuizUpBaseFragment<Void> {

    // 青少年模式是否已经OPEN
    private boolean teenageModeOn = false;
    private TextView headerView;
    private TextView subtitleView;
    private TextView toggleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as false, so the page then shows the not-in-youth-mode texts and
            // offers to turn it on.
            teenageModeOn = arguments.getBoolean("is_teenage_mode_on");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teenage_switch, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = view.findViewById(R.id.header);
        toggleView = view.findViewById(R.id.toggle_txt_view);
        subtitleView = view.findViewById(R.id.sub_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (teenageModeOn) {
            headerView.setText(getString(R.string.under_teenage_mode));
            subtitleView.setText(getString(R.string.quit_teenage_mode_sub_title));
            toggleView.setText(getString(R.string.close_teenage_mode));
            // Selected marks the on state so state-dependent styling of the toggle can differ
            // between the two cases.
            toggleView.setSelected(true);
        } else {
            headerView.setText(getString(R.string.not_under_teenage_mode));
            subtitleView.setText(getString(R.string.enter_teenage_mode_sub_title));
            toggleView.setText(getString(R.string.open_teenage_mode));
            toggleView.setSelected(false);
        }
        toggleView.setOnClickListener(v -> openConfirmPage(v));
    }

    private void openConfirmPage(View v) {
        Bundle arguments = new Bundle();
        // Example: with the mode on, page type 1 is passed, so the confirm page shows the close
        // title and submits flag 0.
        arguments.putInt("teenage_page_type", teenageModeOn ? 1 : 0);
        // The action must be reachable from this destination in the current graph, or navigate
        // throws.
        NavHostFragment.findNavController(this).navigate(R.id.action_to_pinConfirm, arguments);
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.set_teenage_mode_title);
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
