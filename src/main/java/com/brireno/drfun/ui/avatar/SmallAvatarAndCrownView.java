/*
 * Small variant of the avatar view. Every constructor funnels into the four-argument one, which
 * picks one of two small layouts and looks up the level image.
 */
package com.brireno.drfun.ui.avatar;

import android.content.Context;
import android.util.AttributeSet;

import com.brireno.R;
import com.brireno.ui.views.QuizUpImageView;

public class SmallAvatarAndCrownView extends BaseAvatarAndCrownView {
    public SmallAvatarAndCrownView(Context context) {
        this(context, null);
    }

    public SmallAvatarAndCrownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallAvatarAndCrownView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SmallAvatarAndCrownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This relies on the super constructor having already run readAttributes; a nonzero
        // avatarSize selects layout_avatar_small_2.
        inflateAndBind(avatarSize == 0? R.layout.layout_avatar_small : R.layout.layout_avatar_small_2);
        levelIv = (QuizUpImageView)findViewById(R.id.level);
    }
}
