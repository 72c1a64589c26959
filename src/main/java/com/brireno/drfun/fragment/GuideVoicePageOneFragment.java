package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;

/**
 * Guide page one inflates its layout without a parent, so root layout_* attributes are ignored.
 * bindViews then wires its buttons.
 */
public class GuideVoicePageOneFragment extends GuideParentFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View pageView = inflater.inflate(R.layout.fragment_guide_voice_one, null);
        bindViews(pageView);
        return pageView;
    }

}
