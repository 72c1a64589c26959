/*
 * Static helpers show and hide the soft keyboard through InputMethodManager, taken from a view's
 * context, the application instance or an activity depending on the method. Before showing, the
 * showing methods request focus on the view, since the input method attaches to the focused view.
 * Methods that take an activity return without effect on null, while the view-only methods expect
 * non-null arguments.
 */
package com.brireno.drfun.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.brireno.drfun.app.QuizUpApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A class for manipulating the Keyboard GUI
 */
public final class KeyboardUtils {

    /**
     * Hide the soft keyboard shown for the given view.
     *
     * @param editText view holding the window token
     */
    public static void hideKeyboard(final View editText) {
        // Hiding happens only while the input method has an active view. A null view throws.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * call soft keyboard, shown the soft keyboard after a short delay
     *
     * @param editText view to focus
     */
    public static void requestFocusAndShowKeyboard(final View editText) {
        editText.requestFocus();
        // A new Timer runs the task once after 100 ms on its own background thread, after the
        // focus request above has been made.
        new Timer().schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    }
                },
                100
        );
    }


    public static void showKeyboard(@NonNull final View view) {
        showKeyboardWithResult(view, 0);
    }

    public static void showKeyboardWithResult(@NonNull final View view, int flag) {
        // Uses the application's service, so it works without an activity. A null service means
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) QuizUpApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The ResultReceiver's Handler binds to the calling thread's looper, so this method must
        // be called on a thread that has one.
        imm.showSoftInput(view, flag, new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // If the input method reports the keyboard as hidden, hideSoftKeyboard toggles it
                // again.
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    hideSoftKeyboard();
                }
            }
        });
        // The forced toggle is sent right after the show request. The receiver's result can only
        // arrive after this method returns, because it is posted to this thread's looper.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftKeyboard() {

        QuizUpApplication app = QuizUpApplication.getInstance();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // toggleSoftInput with no flags flips the current state, so it hides the keyboard only
        // when the keyboard is showing.
        imm.toggleSoftInput(0, 0);
    }

    /**
     * Hides the keyboard of the activity's window; without a view, the focused view gives the token.
     */
    public static void hideKeyboard(View view, Activity activity) {
        if (activity == null) {
            return;
        }
        // Falls back to the activity's focused view. With no view and nothing focused there is no
        // window token, and the method returns.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view, Activity activity) {
        // Same as hideKeyboard(View, Activity).
        hideKeyboard(view, activity);
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void showSoftInput(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline, unlike the SHOW_FORCED used by
            // the other show methods here.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Input field set up for typing: the window resizes above the keyboard, which opens on the field.
     */
    public static void setupKeyboard(View view, Activity activity) {
        if (activity == null) {
            return;
        }
        // The resize mode is set even when view is null; in that case showSoftInput returns
        // without showing the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showSoftInput(view, activity);
    }
}
