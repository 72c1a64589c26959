/*
 * Shows a centered popup, built on XPopup's CenterPopupView, from the layout returned by
 * getImplLayoutId. On creation it looks up the title, content and confirm views and makes the
 * confirm button dismiss the popup. The title and content keep whatever text the layout gives
 * them.
 */
package com.brireno.drfun.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.brireno.drfun.R;

public class PlayResultRulePopup extends CenterPopupView {

    private Button confirmButton;

    public PlayResultRulePopup(@NonNull Context context) {
        super(context);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    private void initView() {
        TextView titleView = findViewById(R.id.title);
        TextView contentView = findViewById(R.id.follower_topic_content_tv);
        confirmButton = findViewById(R.id.right);
    }

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_play_result_rule;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // initView has to run before the listener is set, because confirmButton stays null until
        // then.
        initView();
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

}
