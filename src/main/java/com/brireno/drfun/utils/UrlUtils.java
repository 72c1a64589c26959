package com.brireno.drfun.utils;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.brireno.ui.LinkUtils;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 网址与发布内容的文本处理
 */
public class UrlUtils {

    /**
     * Characters left as they are when a typed address is encoded.
     */
    private static final String URL_ALLOWED_CHARS = ":/?#[]@!$&'()*+,;=-._~%";

    /**
     * True for text starting with http:// or https:// in any case.
     */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * True when the whole text is a web address.
     */
    public static boolean isValidUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // The trimmed text is matched against Patterns.WEB_URL as a whole, not just checked for a
        // prefix as in isUrl.
        return Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    /**
     * Encodes spaces and non-ASCII characters of a typed address, leaving URL syntax as it is.
     */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only characters outside the allowed set are percent-encoded. For example, "a b" becomes
        // "a%20b" and "é" becomes "%C3%A9", while "%" is kept so sequences already encoded are not
        // encoded twice.
        return Uri.encode(url.trim(), URL_ALLOWED_CHARS);
    }

    /**
     * Null gives ""; other text is trimmed.
     */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.trim();
    }

    /**
     * The text to post: each topic, user or set span (a LinkUtils.LinkMatch, text "#name ",
     * "@name " or "$name ") is written as [[drfun://topic?id=..&name=..]] (user / sets alike),
     * the form LinkUtils reads back; the rest stays as typed.
     */
    public static String getSpanText(Context context, EditText editText) {
        Editable text = editText.getText();
        if (text == null) {
            return "";
        }
        LinkUtils.LinkMatch[] spans = text.getSpans(0, text.length(), LinkUtils.LinkMatch.class);
        final Spanned spanned = text;
        // Spans are sorted by start because the text is rebuilt left to right, which needs them in
        // position order.
        Arrays.sort(spans, new Comparator<LinkUtils.LinkMatch>() {
            @Override
            public int compare(LinkUtils.LinkMatch a, LinkUtils.LinkMatch b) {
                return spanned.getSpanStart(a) - spanned.getSpanStart(b);
            }
        });
        StringBuilder sb = new StringBuilder();
        int last = 0;
        for (LinkUtils.LinkMatch span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // A span that starts inside text already written, or that covers nothing, is left out
            // and its text stays as typed.
            if (start < last || end <= start) {
                continue;
            }
            String shown = text.subSequence(start, end).toString();
            String type;
            if (shown.startsWith("#")) {
                type = "topic";
            } else if (shown.startsWith("$")) {
                type = "sets";
            } else {
                // Any span whose text starts with neither "#" nor "$" becomes a user link.
                type = "user";
            }
            String name = shown.substring(1).trim();
            sb.append(text.subSequence(last, start));
            sb.append("[[drfun://").append(type).append("?id=").append(span.id).append("&name=").append(name).append("]]");
            last = end;
        }
        sb.append(text.subSequence(last, text.length()));
        return sb.toString();
    }
}
