/*
 * Shows a short toast in the middle of the screen with a title, an optional subtitle and an icon
 * for correct or wrong. Build it once, optionally set the subtitle, then call showTip for each
 * message; every call reuses the same Toast and view.
 */
package com.brireno.drfun.ui.video;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brireno.drfun.R;

public class TipToast {
    private Context context;
    private Toast toast;
    private TextView title;
    private TextView subtitle;
    private ImageView icon;


    public TipToast(Context context) {
        this.context = context;
        toast = new Toast(context);

        // The view is inflated without a parent because the Toast owns it. The word line is hidden
        // and the tip line shown, so this shared layout acts as a tip.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        view.findViewById(R.id.word_tv).setVisibility(View.GONE);
        view.findViewById(R.id.tip_tv).setVisibility(View.VISIBLE);

        title = view.findViewById(R.id.title_tv);
        subtitle = view.findViewById(R.id.tip_subtitle);
        icon = view.findViewById(R.id.image);
        // The correct icon is the default until showTip picks one.
        icon.setImageResource(R.drawable.shape_bg_correct_toast);

        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

    }

    public void showTip(String tip, boolean correct) {
        title.setText(tip);
        if (correct) {
            icon.setImageResource(R.drawable.shape_bg_correct_toast);
        } else {
            icon.setImageResource(R.drawable.shape_bg_error_toast);
        }

        toast.show();
    }

    /**
     * The subtitle stays for later showTip calls, because showTip only changes the title and icon.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }
}
