/*
 * Binds each widget field of a topic list row holder to its view in the inflated row, then clears
 * those fields on unbind. The constructor looks up every id under the given source view and casts
 * it to the field's type. Unbind drops the holder reference first and then nulls every field, so
 * each binding can be unbound only once.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;

/**
 * Created per holder by ButterKnife.bind in the holder's initViews; the target reference is what
 * unbind uses to reach the fields.
 */
public class ProfileTopicListFragment$TopicViewHolder_ViewBinding implements Unbinder {
    private ProfileTopicListFragment.TopicViewHolder target;

    @UiThread
    public ProfileTopicListFragment$TopicViewHolder_ViewBinding(ProfileTopicListFragment.TopicViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted field name is only used in that error message.
        target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconIv'", QuizUpImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mNameTv'", TextView.class);
        target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.user_level_view, "field 'mUserLevelView'", UserLevelView.class);
        target.mCount1Tv = Utils.findRequiredViewAsType(source, R.id.ques_count_tv, "field 'mCount1Tv'", TextView.class);
        target.mCount2Tv = Utils.findRequiredViewAsType(source, R.id.answer_count_tv, "field 'mCount2Tv'", TextView.class);
        target.mCount3Tv = Utils.findRequiredViewAsType(source, R.id.discuss_count_tv, "field 'mCount3Tv'", TextView.class);
        target.mCount4Tv = Utils.findRequiredViewAsType(source, R.id.focus_count_tv, "field 'mCount4Tv'", TextView.class);
        target.mWinRateTv = Utils.findRequiredViewAsType(source, R.id.win_rate_tv, "field 'mWinRateTv'", TextView.class);
        target.mWinRateTitle = Utils.findRequiredViewAsType(source, R.id.win_rate_title, "field 'mWinRateTitle'", TextView.class);
        target.mWinRateLL = Utils.findRequiredViewAsType(source, R.id.win_rate_ll, "field 'mWinRateLL'", LinearLayout.class);
        target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail, "field 'mDetailTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileTopicListFragment.TopicViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a failed or repeated unbind cannot touch
        // the holder twice.
        this.target = null;

        target.mIconIv = null;
        target.mNameTv = null;
        target.mUserLevelView = null;
        target.mCount1Tv = null;
        target.mCount2Tv = null;
        target.mCount3Tv = null;
        target.mCount4Tv = null;
        target.mWinRateTv = null;
        target.mWinRateTitle = null;
        target.mWinRateLL = null;
        target.mDetailTv = null;
    }
}
