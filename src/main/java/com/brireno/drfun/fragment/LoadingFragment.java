/*
 * Shows a full-screen, untitled dialog containing a LoadingCircleView whose animation runs only
 * while the dialog's view exists: it starts when the view is inflated and stops when the view is
 * destroyed.
 */
package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.LoadingCircleView;

public class LoadingFragment extends DialogFragment {
    private LoadingCircleView loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title
        // full-screen style to apply.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.loading_vs_fragment, null);
        loadingView = view.findViewById(R.id.loading_circle_view);
        loadingView.startLoading();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against loadingView never having been assigned before the view is torn down.
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }
}
