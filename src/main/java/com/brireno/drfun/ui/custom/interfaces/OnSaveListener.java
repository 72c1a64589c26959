/*
 * Callback receiving the value saved for one profile field, with its popup type.
 */
package com.brireno.drfun.ui.custom.interfaces;

import com.brireno.drfun.ui.custom.ProfilePopupEnum;

/**
 * Told the value a profile popup saved for one field.
 */
public interface OnSaveListener {
    void onSave(ProfilePopupEnum type, String value);
}
