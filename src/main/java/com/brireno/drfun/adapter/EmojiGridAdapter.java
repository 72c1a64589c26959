/*
 * Serves a grid of emoji cells from a fixed list. getView builds plain ImageViews, reusing the
 * recycled view when one is given, and sets each cell from its emoji's resource id. The list
 * reference is stored as passed, so later changes to it appear once the grid redraws.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brireno.drfun.data.ChatEmoji;
import com.brireno.drfun.data.EmojiType;

import java.util.List;

/**
 * One page of the emoji panel: each cell shows an emoji's drawable, itemHeight pixels high.
 */
public class EmojiGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChatEmoji> emojis;
    /**
     * Height in pixels of every cell; the width fills the grid column.
     */
    private final int itemHeight;
    /**
     * The kind of emoji on this page; each ChatEmoji also carries its own.
     */
    private final EmojiType emojiType;

    public EmojiGridAdapter(Context context, List<ChatEmoji> emojis, int itemHeight, EmojiType emojiType) {
        this.context = context;
        this.emojis = emojis;
        this.itemHeight = itemHeight;
        this.emojiType = emojiType;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only a new view gets layout params and a scale type; a recycled cell already has them.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        ChatEmoji emoji = emojis.get(position);
        // The id is the emoji's drawable; 0 leaves the cell empty.
        if (emoji.getId() != 0) {
            imageView.setImageResource(emoji.getId());
        } else {
            // Clears a recycled cell so it does not keep the previous emoji's image.
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
