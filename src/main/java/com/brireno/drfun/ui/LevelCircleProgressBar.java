/*
 * Inflates a layout holding a ProgressWheel and passes the colour, progress, text and layout
 * params on to that wheel.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brireno.drfun.R;

public class LevelCircleProgressBar extends FrameLayout{
    ProgressWheel progressWheel;

    private Context context;
    public LevelCircleProgressBar(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.circle_container, this);
        initViews();
    }

    private void initViews(){
        FrameLayout root = (FrameLayout) findViewById(R.id.circle_container);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    /**
     * Takes a colour resource id and resolves it to a colour before passing it to the wheel.
     */
    public void setCircleBarColor(int resId){
        progressWheel.setBarColor(getResources().getColor(resId));
    }

    public void setCircleProgress(int progress){
        progressWheel.setProgress(progress);
    }

    /**
     * This overload applies only to a FrameLayout.LayoutParams argument. It changes the given
     * params to centred with a -5 right margin and sets them on the inner wheel rather than on
     * this view.
     */
    public void setLayoutParams(FrameLayout.LayoutParams layoutParams){
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.rightMargin = -5;
        progressWheel.setLayoutParams(layoutParams);


    }

    public void setText(String text){
        progressWheel.setText(text);
    }
}
