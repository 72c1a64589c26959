package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.brireno.drfun.R;

/**
 * Base for the guide pages. Each subclass calls bindViews on its inflated layout, and clicks on
 * the two views go to the listener.
 */
public class GuideParentFragment extends Fragment {
    protected Button actionButton;
    protected View secondaryView;
    protected OnGuideActionListener listener;

    public void bindViews(View parentView){
        actionButton = (Button) parentView
                .findViewById(R.id.actionButton);
        secondaryView = parentView
                .findViewById(R.id.secondaryView);
        // Either view may be absent from a layout; a missing view is simply not wired.
        if(secondaryView != null){
            secondaryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setListener works before or after
                    // bindViews. With no listener set, clicks do nothing.
                    if(listener != null){
                        listener.onSecondaryClick(v);
                    }
                }
            });
        }
        if(actionButton != null){
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onActionClick(v);
                    }
                }
            });
        }
    }
    public void setListener(OnGuideActionListener listener){
        this.listener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnGuideActionListener{
        void onActionClick(View view);

        void onSecondaryClick(View view);
    }
}
