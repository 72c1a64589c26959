/*
 * Clickable span whose clicks go to an optional listener. While pressed it draws a gray
 * background, otherwise a transparent one, always with a fixed gray text color and no underline.
 */
package com.brireno.drfun.ui.showalltextview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

import com.brireno.ui.PressableSpan;

/**
 * 展开全文
 */
public class ShowAllClickableSpan extends PressableSpan {

    private Context context;

    /**
     * May be null; clicks are then ignored.
     */
    private OnSpanClickListener listener;

    public ShowAllClickableSpan(Context context, OnSpanClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        //选中状态
        if (pressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        // 颜色
        ds.setColor(Color.parseColor("#858585"));
        // 下划线
        ds.setUnderlineText(false);

    }

    public interface OnSpanClickListener {
        void onClick(View widget);
    }

}
