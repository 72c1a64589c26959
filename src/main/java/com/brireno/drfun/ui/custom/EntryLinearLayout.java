/*
 * Wraps an existing entry row found by id under a root view. It looks up the icon, name, switch
 * and button inside that row and attaches the given click and checked-change listeners. It is not
 * a View itself; visibility and view lookups are forwarded to the wrapped layout.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.R;

import me.imid.view.switchbutton.SwitchButton;

public class EntryLinearLayout {

    private final LinearLayout mEntryLayout;

    ImageView mIcon;
    TextView mName;
    SwitchButton mSwitch;
    ImageButton mButton;

    /**
     * resId must name a view under rootView that contains entry_switch and entry_button. If either
     * is missing, attaching its listener throws a NullPointerException.
     */
    public EntryLinearLayout(View rootView, int resId, View.OnClickListener l,
                             CompoundButton.OnCheckedChangeListener changeListener) {
        mEntryLayout = rootView.findViewById(resId);
        mIcon = (ImageView)mEntryLayout.findViewById(R.id.entry_icon);
        mName= (TextView)mEntryLayout.findViewById(R.id.entry_name);
        mSwitch  = (SwitchButton) mEntryLayout.findViewById(R.id.entry_switch);

        mSwitch.setOnCheckedChangeListener(changeListener);
        mButton = (ImageButton) mEntryLayout.findViewById(R.id.entry_button);
        mButton.setOnClickListener(l);
    }

    /**
     * Does nothing if the row was not found.
     */
    public void setVisibility(int visibility) {
        if (mEntryLayout != null) {
            mEntryLayout.setVisibility(visibility);
        }
    }

    public View findViewById(int resId) {
        return mEntryLayout.findViewById(resId);
    }
}
