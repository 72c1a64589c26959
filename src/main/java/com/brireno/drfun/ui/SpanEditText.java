/*
 * Lets the text hold coloured mention spans, each tagged with an id, that backspace can remove in
 * one step. Spans are added at the end or at the cursor, and deleteSpan is the static helper that
 * removes one ending at the cursor. A key listener set through setSoftKeyListener is hooked both
 * to hardware keys and, through a wrapped InputConnection, to soft-keyboard key events and
 * single-character deletes.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * EditText holding coloured "#topic " and "@user " spans that carry an id and are deleted as a
 * whole by backspace. The soft key listener also sees backspace from soft keyboards.
 */
public class SpanEditText extends EditText {

    /** A coloured span that carries the id of the topic or user it names. */
    public static class IdSpan extends ForegroundColorSpan {
        public final String id;

        public IdSpan(int color, String id) {
            super(color);
            this.id = id;
        }
    }

    private View.OnKeyListener softKeyListener;

    public SpanEditText(Context context) {
        super(context);
    }

    public SpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSoftKeyListener(View.OnKeyListener listener) {
        softKeyListener = listener;
        // Also registered as the normal key listener so hardware keys reach it; the field keeps it
        // for the input connection wrapper.
        setOnKeyListener(listener);
    }

    /** Appends the text as a span at the end. */
    public void appendSpan(String text, String id, int color) {
        Editable editable = getText();
        editable.append(buildSpan(text, id, color));
        setSelection(editable.length());
    }

    /** Inserts the text as a span at the cursor. */
    public void insertSpan(String text, String id, int color) {
        Editable editable = getText();
        // getSelectionStart is -1 when there is no cursor, so the span then goes to the start.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, buildSpan(text, id, color));
        setSelection(start + text.length());
    }

    private static SpannableString buildSpan(String text, String id, int color) {
        SpannableString span = new SpannableString(text);
        // Exclusive on both ends, so text typed right before or after the span does not join it or
        // take its colour.
        span.setSpan(new IdSpan(color, id), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Deletes the whole span that ends at the cursor; true when one was deleted.
     */
    public static boolean deleteSpan(Editable editable) {
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor after position 0 is handled; a range or a cursor at the start
        // returns false.
        if (selStart != selEnd || selStart <= 0) {
            return false;
        }
        IdSpan[] spans = editable.getSpans(selStart, selEnd, IdSpan.class);
        for (IdSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            // Of the spans at the cursor, only one that ends exactly there is removed, so
            // backspace right after a mention erases all of it, e.g. with the cursor at 6 after
            // "@user " spanning 0 to 6, characters 0 to 6 are deleted.
            if (end == selStart) {
                editable.removeSpan(span);
                editable.delete(start, end);
                return true;
            }
        }
        return false;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // If the listener consumes the event, the key never reaches the base connection.
                if (softKeyListener != null && softKeyListener.onKey(SpanEditText.this, event.getKeyCode(), event)) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Many soft keyboards report backspace as deleting one character before the cursor
                // instead of a key event; this turns that into a DEL key-down for the listener.
                if (beforeLength == 1 && afterLength == 0 && softKeyListener != null) {
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    if (softKeyListener.onKey(SpanEditText.this, KeyEvent.KEYCODE_DEL, down)) {
                        return true;
                    }
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
