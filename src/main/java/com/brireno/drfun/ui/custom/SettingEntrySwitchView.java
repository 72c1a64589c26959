/*
 * A settings row that inflates view_setting_item_row_switch into itself and binds its icon, title,
 * subtitle and SwitchCompat with ButterKnife. Setters make their view visible, apply the value and
 * return this for chaining. The checked-change listener is stored on this row and also passed to
 * the switch, so switch state changes, including those made through setSwitchOn and toggle, reach
 * it.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.brireno.drfun.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SettingEntrySwitchView extends RelativeLayout {

    private final Context mContext;
    private final View mRootView;
    @BindView(R.id.entry_icon)
    ImageView mEntryIcon;
    @BindView(R.id.entry_title)
    TextView mEntryTitle;
    @BindView(R.id.entry_subtitle)
    TextView mEntrySubtitle;
    @BindView(R.id.entry_switch)
    SwitchCompat mEntrySwitch;
    /**
     * Keeps the last listener passed to setOnCheckedChangeListener, including null.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public SettingEntrySwitchView(Context context) {
        // Delegates with null attributes, so both constructors share one inflate-and-bind path.
        this(context, null);
    }

    public SettingEntrySwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_setting_item_row_switch, this);
        ButterKnife.bind(this, mRootView);
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public String getSubtitle() {
        return mEntrySubtitle.getText().toString().trim();
    }

    public String getTitle() {
        return mEntryTitle.getText().toString().trim();
    }

    public boolean isSwitchOn() {
        return mEntrySwitch.isChecked();
    }

    public SettingEntrySwitchView setIcon(int resId) {
        mEntryIcon.setVisibility(VISIBLE);
        mEntryIcon.setImageResource(resId);
        return this;
    }

    public SettingEntrySwitchView setIconSelected(boolean selected) {
        mEntryIcon.setSelected(selected);
        return this;
    }

    /**
     * A null listener is stored but not forwarded, so the switch keeps its previous listener. For
     * example, after setting A and then null, the getter returns null but a switch change still
     * calls A.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        if (onCheckedChangeListener != null) {
            mEntrySwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public SettingEntrySwitchView setSubTitle(String subtitle) {
        mEntrySubtitle.setVisibility(VISIBLE);
        mEntrySubtitle.setText(subtitle);
        return this;
    }

    public SettingEntrySwitchView setSubTitleColor(int resId) {
        mEntrySubtitle.setVisibility(VISIBLE);
        mEntrySubtitle.setTextColor(resId);
        return this;
    }

    public SettingEntrySwitchView setSwitchEnable(boolean enable) {
        mEntrySwitch.setVisibility(VISIBLE);
        mEntrySwitch.setEnabled(enable);
        return this;
    }

    /**
     * CompoundButton calls the attached listener when the checked state actually changes. Calling
     * this after setting a listener with a different value therefore fires the callback.
     */
    public SettingEntrySwitchView setSwitchOn(boolean on) {
        mEntrySwitch.setVisibility(VISIBLE);
        mEntrySwitch.setChecked(on);
        return this;
    }

    public SettingEntrySwitchView setTitle(String title) {
        mEntryTitle.setVisibility(VISIBLE);
        mEntryTitle.setText(title);
        return this;
    }

    /**
     * setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size first.
     * Any other compound drawables on the title are cleared. If the drawable lookup returns null,
     * the title is still made visible but its drawables are left unchanged.
     */
    public SettingEntrySwitchView setTitleLeftDrawable(int drawableId) {
        mEntryTitle.setVisibility(VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mEntryTitle.setCompoundDrawables(drawable, null, null, null);
        }
        return this;
    }

    /**
     * Flips the current state, which fires any attached checked-change listener.
     */
    public void toggle() {
        mEntrySwitch.setVisibility(VISIBLE);
        mEntrySwitch.toggle();
    }

    // resource ids.
    public SettingEntrySwitchView setSubTitle(int subtitleResId) {
        // An unknown resource id makes getString throw after the subtitle has already been made
        // visible.
        mEntrySubtitle.setVisibility(VISIBLE);
        mEntrySubtitle.setText(mContext.getString(subtitleResId));
        return this;
    }

    public SettingEntrySwitchView setTitle(int titleResId) {
        mEntryTitle.setVisibility(VISIBLE);
        mEntryTitle.setText(mContext.getString(titleResId));
        return this;
    }
}
