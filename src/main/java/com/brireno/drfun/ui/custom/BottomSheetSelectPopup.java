/*
 * Bottom sheet with two choices that reports the picked gender to an optional OnSaveListener and
 * then closes. onCreate binds the two layouts and attaches click handlers; setOnSaveListener may
 * be called any time before a click, and with no listener a click only dismisses.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;
import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.interfaces.OnSaveListener;

public class BottomSheetSelectPopup extends BottomPopupView {
    @BindView(R.id.male_layout)
    LinearLayout mMaleLayout;
    @BindView(R.id.female_layout)
    LinearLayout mFemaleLayout;

    private OnSaveListener onSaveListener;

    public BottomSheetSelectPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_gender;
    }


    /**
     * Passes ProfilePopupEnum.GENDER with a fixed label string; the popup dismisses whether or not
     * a listener is set.
     */
    private void onMaleClick(View view) {
        if (onSaveListener != null) {
            onSaveListener.onSave(ProfilePopupEnum.GENDER, "男");
        }
        dismiss();
    }

    private void onFemaleClick(View view) {
        if (onSaveListener != null) {
            onSaveListener.onSave(ProfilePopupEnum.GENDER, "女");
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        // bind must run before the listeners below are attached, since it fills mMaleLayout and
        // mFemaleLayout.
        ButterKnife.bind(this);
        super.onCreate();
        mMaleLayout.setOnClickListener(view -> onMaleClick(view));
        mFemaleLayout.setOnClickListener(view -> onFemaleClick(view));
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }
}
