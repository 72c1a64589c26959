/*
 * Shows a user's avatar with an optional level border, hat image and level image, and sets a click
 * listener for that user. Subclasses inflate a layout in their constructors and choose it by
 * avatarSize, which readAttributes fills from XML before the subclass body runs; they also look up
 * levelIv. bindUser then fills the views from a UserInfo, so setAvatarClickListener must be called
 * before bindUser to take effect.
 */
package com.brireno.drfun.ui.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brireno.R;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.quizup.QuizUpBasicRelativeLayoutView;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;

public class BaseAvatarAndCrownView extends QuizUpBasicRelativeLayoutView {

    public BaseAvatarAndCrownView(Context context) {
        super(context);
    }

    @BindView(5407)
    QuizUpImageView mAvatarIv;
    @BindView(5405)
    ImageView mAvatarBorder;
    @BindView(5406)
    QuizUpImageView mAvatarCrownIv;
    @BindView(5410)
    View mAvatarView;

    View.OnClickListener avatarClickListener = null;

    /**
     * Stays 0 when no XML value is given or when the single-argument constructor is used.
     * Subclasses choose their second layout only when it is nonzero.
     */
    protected float avatarSize = 0;

    /**
     * Only subclasses assign this, and it may be null, so bindUser checks it before use.
     */
    QuizUpImageView levelIv;

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarAndCrownView);
        // Reads the styleable's first entry as an integer, defaulting to 0.
        avatarSize = (float) typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    public void bindUser(UserInfo u) {
        // A null user leaves every view and the click listener as they were.
        if (u == null) {
            return;
        }

        FrescoImageLoader.loadImage(BitmapUtils.buildResizeUrl(u.getAvatar().pickey, "x-oss-process=image/resize,w_", 160), mAvatarIv);

        // 0 hides the border. Values 2 through 6 pick matching drawables, and any other value,
        // such as 1 or 7, falls back to doctor_level_1.
        if (u.avatar.doctorLevel != 0) {
            mAvatarBorder.setVisibility(VISIBLE);
            switch (u.avatar.doctorLevel) {
                case 2:
                    mAvatarBorder.setImageResource(R.drawable.doctor_level_2);
                    break;
                case 3:
                    mAvatarBorder.setImageResource(R.drawable.doctor_level_3);
                    break;
                case 4:
                    mAvatarBorder.setImageResource(R.drawable.doctor_level_4);
                    break;
                case 5:
                    mAvatarBorder.setImageResource(R.drawable.doctor_level_5);
                    break;
                case 6:
                    mAvatarBorder.setImageResource(R.drawable.doctor_level_6);
                    break;
                default:
                    mAvatarBorder.setImageResource(R.drawable.doctor_level_1);
                    break;
            }
        } else {
            mAvatarBorder.setVisibility(GONE);
        }

        // An empty or null hat URL hides the crown view, so a previously bound image does not stay
        // visible.
        if (!TextUtils.isEmpty(u.getAvatar().doctorHatUrl)) {
            mAvatarCrownIv.setVisibility(VISIBLE);
            FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(u.getAvatar().doctorHatUrl), mAvatarCrownIv);
        } else {
            mAvatarCrownIv.setVisibility(GONE);
        }

        if (levelIv != null) {
            if (!TextUtils.isEmpty(u.getAvatar().levelUrl)) {
                levelIv.setVisibility(VISIBLE);
                FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(u.getAvatar().levelUrl), levelIv);
            } else {
                levelIv.setVisibility(GONE);
            }
        }

        // A custom listener, when set, takes the place of the profile listener. Otherwise each
        // bind builds a new ProfileClickListener for this user.
        if (avatarClickListener == null) {
            setOnClickListener(new ProfileClickListener(context, u));
        } else {
            setOnClickListener(avatarClickListener);
        }
    }

    public OnClickListener getAvatarClickListener() {
        return avatarClickListener;
    }

    public void setAvatarClickListener(OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;

    }

    public BaseAvatarAndCrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BaseAvatarAndCrownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public BaseAvatarAndCrownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }
}
