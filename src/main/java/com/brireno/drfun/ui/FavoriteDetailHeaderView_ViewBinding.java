/*
 * ButterKnife binding for FavoriteDetailHeaderView. The constructor assigns each @BindView field
 * of the target from the source view, and unbind clears them again. The header's ButterKnife.bind
 * call creates it, and the header's fields have package access, so this class in the same package
 * can set them directly.
 */
package com.brireno.drfun.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;

public class FavoriteDetailHeaderView_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the binding as cleared.
     */
    private FavoriteDetailHeaderView target;

    @UiThread
    public FavoriteDetailHeaderView_ViewBinding(FavoriteDetailHeaderView target, View source) {
        this.target = target;

        target.mHideTabView = Utils.findRequiredView(source, R.id.title_view, "field 'mHideTabView'");
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.feed_img, "field 'mCoverIv'", QuizUpImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'mTitleTv'", TextView.class);

        target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserAvatarIv'", QuizUpImageView.class);
        target.mUserNickNameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mUserNickNameTv'", TextView.class);


        target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.fav_nums_textView, "field 'mFollowCountTv'", TextView.class);
        target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'mTopicNameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_date_time, "field 'mTimeTv'", TextView.class);
        target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.feed_detail, "field 'mDescriptionTv'", TextView.class);


        target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_favorite_comment, "field 'mCommentCountTv'", TextView.class);
        target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_favorite_button, "field 'mFollowBtn'", Button.class);
        target.mBottomTv1 = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'mBottomTv1'", TextView.class);
        target.mBottomTv2 = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mBottomTv2'", TextView.class);

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FavoriteDetailHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHideTabView = null;

        target.mCoverIv = null;
        target.mTitleTv = null;


        target.mUserAvatarIv = null;
        target.mUserNickNameTv = null;


        target.mFollowCountTv = null;
        target.mTopicNameTv = null;
        target.mTimeTv = null;
        target.mDescriptionTv = null;


        target.mCommentCountTv = null;
        target.mFollowBtn = null;
        target.mBottomTv1 = null;
        target.mBottomTv2 = null;

        target.mTabLayout = null;
    }
}
