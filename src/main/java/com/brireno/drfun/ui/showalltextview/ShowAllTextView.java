/*
 * Shows a text and, once it has been laid out, cuts it to maxShowLines lines ending in "...全文",
 * where tapping "全文" puts the full text back. setMyText sets the full text first so a Layout
 * exists to count lines, then posts addShowAll to run after layout. The posted Runnable is kept in
 * pendingShowAll so a later setMyText can cancel it. A maxShowLines of zero or less leaves the
 * text whole.
 */
package com.brireno.drfun.ui.showalltextview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shows at most maxShowLines lines of setMyText's text, ending with "...全文";
 * tapping "全文" shows the whole text.
 */
public class ShowAllTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String SHOW_ALL = "全文";

    private int maxShowLines = 0;
    private Runnable pendingShowAll;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    /**
     * A text set again before the earlier one was shortened drops that one's pending shortening.
     */
    public void setMyText(final CharSequence text) {
        setText(text);
        removeCallbacks(pendingShowAll);
        if (maxShowLines <= 0) {
            return;
        }
        pendingShowAll = new Runnable() {
            @Override
            public void run() {
                addShowAll(text);
            }
        };
        // Posting defers the cut until after the next layout pass, since getLayout can still be
        // null right after setText.
        post(pendingShowAll);
    }

    private void addShowAll(final CharSequence text) {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= maxShowLines) {
            return;
        }
        int lineStart = layout.getLineStart(maxShowLines - 1);
        int lineEnd = layout.getLineVisibleEnd(maxShowLines - 1);
        // Only the padded content width is compared, because the last line must fit its kept
        // characters plus the tail inside it.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int tailWidth = TextWidthUtil.measureTextWidth(getPaint(), ELLIPSIS + SHOW_ALL);
        int end = lineEnd;
        // Drops one character at a time from the end of the last kept line until line plus "...全文"
        // fits. For example, with 300 px available and a 60 px tail, the line must measure 240 px
        // or less. It stops at lineStart, which leaves that line empty.
        while (end > lineStart && TextWidthUtil.measureTextWidth(getPaint(), text.subSequence(lineStart, end).toString()) + tailWidth > available) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, end));
        builder.append(ELLIPSIS);
        int start = builder.length();
        builder.append(SHOW_ALL);
        builder.setSpan(new ShowAllClickableSpan(getContext(), new ShowAllClickableSpan.OnSpanClickListener() {
            @Override
            public void onClick(View widget) {
                // Restoring the text through setText, not setMyText, posts no new cut, so the text
                // stays whole after the tap.
                setText(text);
            }
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
        // Without LinkMovementMethod, taps never reach the clickable span.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
