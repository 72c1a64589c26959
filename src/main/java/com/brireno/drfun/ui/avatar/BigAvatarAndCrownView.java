/*
 * Large variant of the avatar view. Every constructor chains to the four-argument one, which picks
 * one of two large layouts and looks up the level image.
 */
package com.brireno.drfun.ui.avatar;

import android.content.Context;
import android.util.AttributeSet;

import com.brireno.R;
import com.brireno.ui.views.QuizUpImageView;

public class BigAvatarAndCrownView extends BaseAvatarAndCrownView {
    public BigAvatarAndCrownView(Context context) {
        this(context, null);
    }

    public BigAvatarAndCrownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigAvatarAndCrownView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BigAvatarAndCrownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // avatarSize is already set here because the super constructor runs readAttributes first;
        // a value of 0 selects layout_avatar_big.
        inflateAndBind(avatarSize == 0? R.layout.layout_avatar_big : R.layout.layout_avatar_big_2);
        levelIv = (QuizUpImageView)findViewById(R.id.level);

    }
}
