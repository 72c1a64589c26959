package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;

/**
 * Guide page three inflates its layout without a parent, so root layout_* attributes are ignored.
 * bindViews then wires its buttons.
 */
public class GuideVoicePageThreeFragment extends GuideParentFragment {

    private View pageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.fragment_guide_voice_three, null);
        bindViews(pageView);
        return pageView;
    }
}
