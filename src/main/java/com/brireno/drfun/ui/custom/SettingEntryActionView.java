/*
 * A settings row that inflates view_setting_item_row_text into itself and binds its icon, title,
 * subtitle, hint and action icon with ButterKnife. Each setter makes its target view visible
 * before changing it and returns this, so calls can be chained. Getters return the trimmed text.
 * Text can be passed as a String or as a string resource id, which is resolved through the stored
 * context.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brireno.drfun.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SettingEntryActionView extends RelativeLayout {

    private final Context mContext;
    private final View mRootView;
    @BindView(R.id.entry_icon)
    ImageView mEntryIcon;
    @BindView(R.id.entry_title)
    TextView mEntryTitle;
    @BindView(R.id.entry_subtitle)
    TextView mEntrySubtitle;
    @BindView(R.id.entry_hint)
    TextView mEntryHint;
    @BindView(R.id.entry_icon_action)
    ImageView mEntryIconAction;

    /**
     * Inflates with this as the root, so the row layout becomes this view's child.
     * ButterKnife.bind must come after inflation because it searches mRootView for the bound ids.
     */
    public SettingEntryActionView(Context context) {
        super(context);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_setting_item_row_text, this);
        ButterKnife.bind(this, mRootView);
    }

    public SettingEntryActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_setting_item_row_text, this);
        ButterKnife.bind(this, mRootView);
    }

    /**
     * Trimmed, so leading and trailing whitespace set through setHint is not returned.
     */
    public String getHint() {
        return mEntryHint.getText().toString().trim();
    }

    public String getSubtitle() {
        return mEntrySubtitle.getText().toString().trim();
    }

    public String getTitle() {
        return mEntryTitle.getText().toString().trim();
    }

    /**
     * Reports the icon's selection state rather than this layout's own flag; setIconSelected is
     * what changes it.
     */
    @Override
    public boolean isSelected() {
        return mEntryIcon.isSelected();
    }

    public SettingEntryActionView setHint(String hint) {
        mEntryHint.setVisibility(VISIBLE);
        mEntryHint.setText(hint);
        return this;
    }

    public SettingEntryActionView setIcon(int resId) {
        mEntryIcon.setVisibility(VISIBLE);
        mEntryIcon.setImageResource(resId);
        return this;
    }

    public SettingEntryActionView setIconAction(int resId) {
        mEntryIconAction.setVisibility(VISIBLE);
        mEntryIconAction.setImageResource(resId);
        return this;
    }

    /**
     * Changes only the selected state and leaves the icon's visibility as it is.
     */
    public SettingEntryActionView setIconSelected(boolean selected) {
        mEntryIcon.setSelected(selected);
        return this;
    }

    /**
     * The only setter here that can hide a view; the content setters only ever make their view
     * visible.
     */
    public SettingEntryActionView setShowIconAction(boolean showIconAction) {
        if (showIconAction) {
            mEntryIconAction.setVisibility(VISIBLE);
        } else {
            mEntryIconAction.setVisibility(GONE);
        }
        return this;
    }

    public SettingEntryActionView setSubTitle(String subtitle) {
        mEntrySubtitle.setVisibility(VISIBLE);
        mEntrySubtitle.setText(subtitle);
        return this;
    }

    /**
     * The argument goes straight to TextView.setTextColor, which takes a packed color value.
     */
    public SettingEntryActionView setSubTitleColor(int resId) {
        mEntrySubtitle.setVisibility(VISIBLE);
        mEntrySubtitle.setTextColor(resId);
        return this;
    }

    public SettingEntryActionView setTitle(String title) {
        mEntryTitle.setVisibility(VISIBLE);
        mEntryTitle.setText(title);
        return this;
    }


    // resource ids.
    public SettingEntryActionView setHint(int hintResId) {
        // An unknown resource id makes getString throw Resources.NotFoundException after the hint
        // has already been made visible.
        mEntryHint.setVisibility(VISIBLE);
        mEntryHint.setText(mContext.getString(hintResId));
        return this;
    }

    public SettingEntryActionView setSubTitle(int subtitleResId) {
        mEntrySubtitle.setVisibility(VISIBLE);
        mEntrySubtitle.setText(mContext.getString(subtitleResId));
        return this;
    }

    public SettingEntryActionView setTitle(int titleResId) {
        mEntryTitle.setVisibility(VISIBLE);
        mEntryTitle.setText(mContext.getString(titleResId));
        return this;
    }
}
