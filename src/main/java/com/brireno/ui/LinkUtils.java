package com.brireno.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.brireno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtils {

    public static CharSequence applySpans(Context context, List<LinkMatch> matches, CharSequence text, OnLinkClickListener listener) {
        // Each match gets three spans over its new range: the match object itself, a click span
        // that reports the match to the listener, and a fixed text color.
        SpannableString sb = new SpannableString(text);

        for (LinkMatch m : matches) {
            sb.setSpan(m, m.start, m.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ContentLinkSpan(listener, m), m.start, m.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#915EFF")), m.start, m.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    public static CharSequence createPrefixLink(String prefix, String name, View.OnClickListener listener) {
        SpannableString sb = new SpannableString(prefix + name);
        // Only the prefix is clickable and colored; the name follows as plain text.
        sb.setSpan(new ContentLinkSpan(listener), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#6B589C")), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Returns the value of the first parameter whose name matches key, ignoring case, or an empty
     * string when there is none or on any exception. Example: url "a?x=1&NAME=Bo" with key "name"
     * gives "Bo"; a pair "k=a=b" yields "a", because only the first two pieces are used.
     */
    public static String getQueryParam(String url, String key) {
        try {
            String[] arr = url.split("[?]");
            if (arr.length > 1) {
                String[] kvps = arr[1].split("[&]");
                for (String kvp : kvps) {
                    String[] kv = kvp.split("[=]");
                    if (kv.length > 1) {
                        String k = kv[0];
                        String v = kv[1];
                        if (k.equalsIgnoreCase(key)) {
                            return v;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return "";
    }

    public static List<LinkMatch> findLinks(Context context, CharSequence text) {
        // 匹配Url地址或都[[]]包含的drfun://
        String regex = "(" + "(\\[\\[(.*?)]])" +
                "|((http[s]{0,1}|ftp)://[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=]*)?)" +
                "|(www.[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=]*)?)" +
                ")";
        // The pattern matches, by alternative, a lazily matched [[...]] block, an http, https or
        // ftp address, or an address starting with www, each with an optional port and path.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        List<LinkMatch> result = new ArrayList<LinkMatch>();

        while (matcher.find()) {
            // Group 0 is stored as both text and url; buildLinkText later replaces text and the
            // range but leaves url as the original match.
            result.add(new LinkMatch(matcher.start(), matcher.end(), matcher.group(0), matcher.group(0)));
        }

        return result;
    }

    public static CharSequence linkify(Context context, CharSequence text, OnLinkClickListener listener) {
        List<LinkMatch> linkDetails = findLinks(context, text);
        if (linkDetails.size() == 0) {
            return text;
        }
        StringBuffer sb = buildLinkText(context, text, linkDetails);
        return applySpans(context, linkDetails, sb, listener);
    }

    public static CharSequence replaceLinks(Context context, CharSequence text) {
        List<LinkMatch> linkDetails = findLinks(context, text);
        if (linkDetails.size() == 0) {
            return text;
        }
        return buildLinkText(context, text, linkDetails);
    }

    public static StringBuffer buildLinkText(Context context, CharSequence text, List<LinkMatch> linkDetails) {
        StringBuffer sb = new StringBuffer();
        int lastIndex = 0;

        for (int i = 0; i < linkDetails.size(); i++) {
            int start = linkDetails.get(i).start;
            int end = linkDetails.get(i).end;

            // Copies the plain text between the previous match and this one. lastIndex and start
            // refer to the original text, while sb.length() is the position in the new one.
            if (start != 0) {
                sb.append(text.subSequence(lastIndex, start));
            }

            if (linkDetails.get(i).text.startsWith("[[drfun://")) {
                String linkType = "@";
                if (linkDetails.get(i).text.startsWith("[[drfun://topic?")) {
                    linkType = "#";
                } else if (linkDetails.get(i).text.startsWith("[[drfun://user?")) {
                    linkType = "@";
                } else if (linkDetails.get(i).text.startsWith("[[drfun://sets?")) {
                    linkType = "$";
                }

                String txt = linkDetails.get(i).text.substring(2, linkDetails.get(i).text.length() - 2);

                String newText = linkType + getQueryParam(txt, "name") + " ";
                linkDetails.get(i).text = newText;
                linkDetails.get(i).id = getQueryParam(txt, "id");

                linkDetails.get(i).start = sb.length();
                linkDetails.get(i).end = linkDetails.get(i).start + newText.length();

                sb.append(newText);
            } else {
                // Other addresses are replaced by a fixed string resource, so the address itself
                // remains only in url.
                String newText = context.getString(R.string.link_click_tip);
                linkDetails.get(i).text = newText;
                linkDetails.get(i).start = sb.length();
                linkDetails.get(i).end = linkDetails.get(i).start + newText.length();
                sb.append(newText);
            }

            lastIndex = end;
        }

        if (lastIndex < text.length()) {
            sb.append(text.subSequence(lastIndex, text.length()));
        }

        return sb;
    }

    public interface OnLinkClickListener {
        void onLinkClick(LinkMatch linkMatch);
    }

    public static class LinkMatch {
        public int start;
        public int end;
        public String text;
        public String url;
        public String id;

        public LinkMatch() {
        }

        public LinkMatch(int start, int end, String text, String url) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.url = url;
        }
    }
}
