// A replacement written for this project, standing for the XPopup library (com.lxj.xpopup):
// a popup shown in its own full-screen Dialog window over the activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The popup itself is the shade that fills the window; the subclass's getImplLayoutId() layout is
 * inflated into a content frame inside it on the first show, right before onCreate(). Views of
 * that layout are therefore found with this view's findViewById.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    private final ContentFrame contentFrame;
    private Dialog dialog;
    private boolean created;
    private boolean showing;
    private boolean destroyed;
    private HostWatcher hostWatcher;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
        contentFrame = new ContentFrame(context);
        // Clicks on the content stay there; only clicks on the shade reach this view.
        contentFrame.setClickable(true);
        LayoutParams params = new LayoutParams(getContentWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = getContentGravity();
        addView(contentFrame, params);
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(info().dismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    /** The layout shown inside the popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show, after the layout has been inflated. */
    protected void onCreate() {
    }

    /** Called each time the popup is dismissed. */
    protected void onDismiss() {
    }

    /** The widest the content may be in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Called once, when the popup is dismissed for good or its activity is destroyed. */
    public void onDestroy() {
    }

    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public BasePopupView show() {
        if (showing || destroyed) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentFrame, true);
            }
            onCreate();
            watchHost();
        }
        if (dialog == null) {
            dialog = new PopupDialog(getContext());
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // The dialog appears at once. XPopup's own popup animates its shade and content in, and
        // out again on dismiss, which this stub never does.
        dialog.show();
        showing = true;
        if (info().xPopupCallback != null) {
            info().xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // onDismiss and the callback run right away here, whereas XPopup calls them only after its
        // dismiss animation ends.
        onDismiss();
        if (info().xPopupCallback != null) {
            info().xPopupCallback.onDismiss(this);
        }
        if (info().isDestroyOnDismiss) {
            destroy();
        }
    }

    public boolean isShow() {
        return showing;
    }

    private PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (hostWatcher != null) {
            hostWatcher.host.getApplication().unregisterActivityLifecycleCallbacks(hostWatcher);
            hostWatcher = null;
        }
        onDestroy();
    }

    /** Destroys the popup together with the activity it was shown over. */
    private void watchHost() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).getApplication() != null) {
            hostWatcher = new HostWatcher((Activity) context);
            hostWatcher.host.getApplication().registerActivityLifecycleCallbacks(hostWatcher);
        }
    }

    private class HostWatcher implements Application.ActivityLifecycleCallbacks {
        final Activity host;

        HostWatcher(Activity host) {
            this.host = host;
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (activity == host) {
                dismiss();
                destroy();
            }
        }

        @Override public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(@NonNull Activity activity) { }
        @Override public void onActivityResumed(@NonNull Activity activity) { }
        @Override public void onActivityPaused(@NonNull Activity activity) { }
        @Override public void onActivityStopped(@NonNull Activity activity) { }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
    }

    /** The window the popup lives in. The back key dismisses only when the options allow it. */
    private class PopupDialog extends Dialog {
        PopupDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            setCancelable(false);
        }

        @Override
        public void onBackPressed() {
            if (Boolean.TRUE.equals(info().dismissOnBackPressed)) {
                BasePopupView.this.dismiss();
            }
        }
    }

    /** Holds the inflated layout and keeps it within getMaxWidth(). */
    private class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = getMaxWidth();
            if (maxWidth > 0) {
                int mode = MeasureSpec.getMode(widthMeasureSpec);
                int size = MeasureSpec.getSize(widthMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
