/*
 * Shows toasts, either as standard text toasts or, when both a layout resource and a text view id
 * are set in the static fields, as a centered toast built from that layout. Most methods route
 * through showToastFor into showCustomToast, which first cancels the last custom toast. Only
 * custom toasts are stored in currentToast, so cancelToast affects only those.
 */
package com.brireno.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static Toast currentToast;
    /**
     * Static settings shared by all callers; a value of 0 in either resource field selects the
     * standard toast.
     */
    public static int toastDuration = Toast.LENGTH_SHORT;
    public static int toastLayoutRes = 0;
    public static int toastTextId = 0;

    @SuppressLint("InflateParams")
    private static Toast createToastView(Context context, int toastLayoutRes, int toastTextId, CharSequence text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout's root becomes the toast view.
        View layout = inflater.inflate(toastLayoutRes, (ViewGroup) null);
        TextView textView = (TextView) layout.findViewById(toastTextId);

        Toast toast = new Toast(context);
        if (null != textView) {
            textView.setText(text);
            toast.setView(layout);
        }

        return toast;
    }

    public static void cancelToast(){
        if (currentToast != null) {
            try{
                currentToast.cancel();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public static void showShortToast(Context context, CharSequence text) {
        // Bypasses the configured duration, the custom layout and the cancel step.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showResToast(Context context, int resId) {
        if (context != null) {
            String text = context.getString(resId);
            // Uses the application context, unlike showResToastFor, which passes the given one.
            showToastFor(context.getApplicationContext(), text, toastDuration);
        }
    }

    public static void showResToastFor(Context context, int resId, int duration) {
        if (context != null) {
            String text = context.getString(resId);
            showToastFor(context, text, duration);
        }
    }

    public static void showCustomToast(Context context, int toastLayoutRes, CharSequence text, int duration) {
        // Empty or null text, or a null context, shows nothing.
        if (!TextUtils.isEmpty(text) && context != null) {
            cancelToast();
            if (toastLayoutRes == 0 || toastTextId == 0) {
                Toast.makeText(context, text, duration)
                        .show();
            } else {
                currentToast = createToastView(context, toastLayoutRes, toastTextId, text);
                currentToast.setDuration(duration);
                currentToast.setGravity(Gravity.CENTER, 0, 0);
                currentToast.show();
            }
        }
    }

    public static void showFormattedToast(Context context, int resId, Object... arg) {
        if (context != null) {
            // arg is passed as the format arguments of the string resource.
            String text = context.getString(resId, arg);
            showToast(context, text);
        }
    }

    public static void showToast(Context context, CharSequence text) {
        showToastFor(context.getApplicationContext(), text, toastDuration);
    }

    public static void showToastFor(Context context, CharSequence text, int duration) {
        showCustomToast(context, toastLayoutRes, text, duration);
    }
}
