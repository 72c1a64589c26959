/*
 * Clickable text span that sends a tap to a link listener, passing its stored link match, or to a
 * plain view click listener. It draws its text in the paint's link color, without an underline.
 */
package com.brireno.ui;

import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

public class ContentLinkSpan extends PressableSpan {

	protected LinkUtils.OnLinkClickListener linkListener;
	protected View.OnClickListener clickListener;
    protected LinkUtils.LinkMatch linkMatch;

    public ContentLinkSpan(LinkUtils.OnLinkClickListener listener, LinkUtils.LinkMatch linkMatch) {
        super();
        this.linkListener = listener;
        this.linkMatch = linkMatch;
    }

	public ContentLinkSpan(View.OnClickListener listener) {
		super();

		this.clickListener = listener;
	}

	@Override
    public void onClick(@NonNull View view) {
        // Each constructor fills only one listener, so normally just one of these two branches
        // runs.
        if (linkListener != null) {
            linkListener.onLinkClick(linkMatch);
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setColor(paint.linkColor);
		paint.setUnderlineText(false);
	}

}
