/*
 * Reads the text of the first item on the system clipboard, obtained through the application
 * instance. It returns "" when there is no clip, the clip has no items, or the text is empty.
 */
package com.brireno.drfun.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.brireno.drfun.app.QuizUpApplication;

public class ClipboardUtils {

	public static String getClipboardText() {
		ClipboardManager clipboard = (ClipboardManager) QuizUpApplication.getInstance()
			.getSystemService(Context.CLIPBOARD_SERVICE);

		if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null
			&& clipboard.getPrimaryClip().getItemCount() > 0){
			// String.valueOf turns a null getText() into the four-character string "null". That
			// string is not empty, so it is returned as-is.
			String clipboardText = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
			if (!TextUtils.isEmpty(clipboardText)) {
				return clipboardText;
			} else {
				return "";
			}
		}
		return "";
	}
}
