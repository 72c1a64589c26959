/*
 * Binds one discussion group into a list row: its name, the top and highlight markers, and a
 * preview of the latest message with the sender's avatar, a relative time and an optional photo.
 * When the message text contains HTML links, it is parsed and each link is swapped for a span that
 * opens WebViewActivity with the link's address. Taps are routed by view: the more button and the
 * row go back to the DiscussGroupNewAdapter with the bound group and position, and the avatar
 * opens the sender's profile.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

public class DiscussGroupNewViewHolder extends QuizUpBaseViewHolder<DiscussGroup> {

    private Logger logger = Logger.getLogger(DiscussGroupNewViewHolder.class);
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private QuizUpImageView photoView;
    private View itemView;
    private DiscussGroupNewAdapter actions;
    private ImageView moreButton, topIcon, highlightIcon;

    public DiscussGroupNewViewHolder(DiscussGroupNewAdapter actions) {
        super(actions);
        this.actions = actions;
    }

    @Override
    protected void initViews(View view) {
        itemView = view;
        avatarView = (RoundedImageView) view.findViewById(R.id.avatarView);
        nameView = (TextView) view.findViewById(R.id.nameView);
        timeView = (TextView) view.findViewById(R.id.timeView);
        moreButton = (ImageView) view.findViewById(R.id.more);
        topIcon = (ImageView) view.findViewById(R.id.top);
        highlightIcon = (ImageView) view.findViewById(R.id.highlight);
        // This lookup replaces the nameView found above, so the group name is written to the
        // group_name view.
        nameView = (TextView) view.findViewById(R.id.group_name);
        contentView = (TextView) view.findViewById(R.id.text);
        photoView = (QuizUpImageView) view.findViewById(R.id.image);

        moreButton.setOnClickListener(this);
        view.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    protected void bindData(int position, DiscussGroup group) {
        nameView.setText(group.name);
        // Each marker shows only for the value 1; any other value hides it, which also resets
        // recycled rows.
        if (group.top == 1) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
        }

        if (group.highlighted == 1) {
            highlightIcon.setVisibility(View.VISIBLE);
        } else {
            highlightIcon.setVisibility(View.GONE);
        }

        // Without a latest message, only the name and the two icons are bound. Content, avatar,
        // time and photo are cleared.
        if (group.latestMessage != null) {
            if (!TextUtils.isEmpty(group.latestMessage.content)) {
                String sHtml = group.latestMessage.content;
                Spanned htmlSpan = Html.fromHtml(sHtml);
                URLSpan[] urls = htmlSpan.getSpans(0, sHtml.length(), URLSpan.class);
                // With no links, the raw content string is shown as is, not the parsed HTML text.
                if (urls == null || urls.length <= 0) {
                    contentView.setText(group.latestMessage.content);
                } else {
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    //循环把链接发过去
                    style.clearSpans();// should clear old spans
                    // Each link keeps its start and end but gets an UrlClickableSpan in place of
                    // its URLSpan; the casts assume the Spanned returned by Html.fromHtml is also
                    // Spannable.
                    for (URLSpan url : urls) {
                        UrlClickableSpan myURLSpan = new UrlClickableSpan(url.getURL());
                        int start = htmlSpan.getSpanStart(url);
                        int end = htmlSpan.getSpanEnd(url);
                        ((Spannable) htmlSpan).setSpan(myURLSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((Spannable) htmlSpan).removeSpan(url);
                    }
                    //把链接上化成可点击的
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    //把之前控件的属性去除
                    contentView.setFocusable(false);
                    // LinkMovementMethod is what lets the spans receive taps, but setting it makes
                    // the TextView focusable, clickable and long-clickable, which these lines
                    // switch off again.
                    contentView.setClickable(false);
                    contentView.setLongClickable(false);
                    //填充数据
                    contentView.setText(htmlSpan);
                }
            } else {
                contentView.setText(group.latestMessage.content);
            }

            // Requires the latest message to carry a user with an avatar, whose pickey selects the
            // thumbnail.
            actions.loadThumbnail(avatarView, group.latestMessage.user.getAvatar().pickey);
            timeView.setText(DateTimeHelper.formatRelativeTime(getActivity(), group.latestMessage.time));
            // The photo view is hidden when the message has no photo, so a recycled row does not
            // keep an older image.
            if (group.latestMessage.photo != null) {
                photoView.setVisibility(View.VISIBLE);
                actions.loadThumbnail(photoView, group.latestMessage.photo.name);
            } else {
                photoView.setVisibility(View.GONE);
            }

        } else {
            logger.error("----> latest msg  is  null <---- position:" + position);
            contentView.setText("");
            avatarView.setImageDrawable(null);
            timeView.setText("");
            photoView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == moreButton) {
            logger.debug("---->  onClick  mMoreIV");
            // The more button reuses the adapter's long-click path for the bound group.
            actions.onGroupLongClick(data, position);
        } else if (v == itemView) {
            logger.debug("---->  onClick  item view");
            actions.onGroupClick(data, position);
        } else if (v == avatarView) {
            // Without a latest message there is no sender, so the avatar tap does nothing.
            if (data.latestMessage != null) {
                Intent intent = new Intent(getActivity(), ProfileCenterActivity.class);
                intent.putExtra("uidStr", data.latestMessage.user.uidStr);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Replaces URLSpan so that links open inside WebViewActivity, with the address passed as the
     * "url" extra.
     */
    private class UrlClickableSpan extends ClickableSpan {
        private String url;

        public UrlClickableSpan(String u) {
            url = u;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            getActivity().startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links keep the paint's link color but lose the underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

}
