/*
 * A compound view that shows up to three icons from a UserInfo: the level, the question medal and
 * the fight medal. All constructors lead to the four-argument one, which inflates
 * user_level_layout and binds the three icon fields. bindUserInfo hides every icon, then shows and
 * loads through Fresco each icon that the type selects and that has a non-empty key or URL. Click
 * handlers are attached there only if a listener is already set, so setUserLevelClickListener must
 * come before bindUserInfo for taps to be reported.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.quizup.QuizUpBasicRelativeLayoutView;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;

public class UserLevelView extends QuizUpBasicRelativeLayoutView {

    /**
     * These fields are filled by UserLevelView_ViewBinding when the layout is inflated and bound.
     */
    @BindView(R.id.levelIcon)
    QuizUpImageView mLevelIcon;
    @BindView(R.id.question_medal_icon)
    QuizUpImageView mQuestionMedalIcon;
    @BindView(R.id.boundless_medal_icon)
    QuizUpImageView mBoundlessMedalIcon;
    private UserLevelClickListener clickListener;

    public UserLevelView(Context context) {
        this(context, null);
    }

    public UserLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs,defStyleAttr,0);
    }

    public UserLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateAndBind(R.layout.user_level_layout);
    }

    /**
     * These handlers call the listener without a null check; they are only installed while a
     * listener is present.
     */
    private void handleLevelClick(View view) {
        clickListener.onLevelClicked();
    }

    private void handleQuestionMedalClick(View view) {
        clickListener.onQuestionMedalClicked();
    }

    private void handleFightMedalClick(View view) {
        clickListener.onFightMedalClicked();
    }

    public UserLevelClickListener getUserLevelClickListener() {
        return clickListener;
    }

    /**
     * type 0 shows all three icons, 1 only the level, 2 only the question medal and 3 only the
     * fight medal; any other value shows none.
     */
    public void bindUserInfo(UserInfo userInfo,int type) {

        // Hiding everything first clears icons left by an earlier bind when the view is reused.
        mLevelIcon.setVisibility(GONE);
        mQuestionMedalIcon.setVisibility(GONE);
        mBoundlessMedalIcon.setVisibility(GONE);

        if (type == 0 || type == 1) {
            if (userInfo.levelSmallImage!=null && !TextUtils.isEmpty(userInfo.levelSmallImage.pickey)) {
                mLevelIcon.setVisibility(VISIBLE);
                String emotion = userInfo.levelSmallImage.pickey;
                // The image is loaded to fit the icon's layout height, so that height must already
                // be set in the layout.
                FrescoImageLoader.loadImageAndFitSize(emotion,mLevelIcon,mLevelIcon.getLayoutParams().height, 0);
                if (clickListener!=null) {
                    mLevelIcon.setOnClickListener(v -> {
                        handleLevelClick(v);
                    });
                }
            }else {
                mLevelIcon.setVisibility(GONE);
            }
        }else{
            mLevelIcon.setVisibility(GONE);
        }

        if (type == 0|| type == 2) {
            if(!TextUtils.isEmpty(userInfo.questionMedalUrl)){
                mQuestionMedalIcon.setVisibility(VISIBLE);
                String emotion = userInfo.questionMedalUrl;
                FrescoImageLoader.loadImageAndFitSize(emotion,mQuestionMedalIcon,mQuestionMedalIcon.getLayoutParams().height, 0);
                if (clickListener!=null) {
                    mQuestionMedalIcon.setOnClickListener(v -> {
                        handleQuestionMedalClick(v);
                    });
                }
            }else {
                mQuestionMedalIcon.setVisibility(GONE);
            }
        }else{
            mQuestionMedalIcon.setVisibility(GONE);
        }

        if (type == 0|| type == 3) {
            if(!TextUtils.isEmpty(userInfo.fightMedalUrl)){
                mBoundlessMedalIcon.setVisibility(VISIBLE);
                String emotion = userInfo.fightMedalUrl;
                FrescoImageLoader.loadImageAndFitSize(emotion,mBoundlessMedalIcon,mBoundlessMedalIcon.getLayoutParams().height, 0);

                if (clickListener!=null) {
                    mBoundlessMedalIcon.setOnClickListener(v -> {
                        handleFightMedalClick(v);
                    });
                }
            }else {
                mBoundlessMedalIcon.setVisibility(GONE);
            }
        }


    }

    /**
     * The listener only takes effect on later bindUserInfo calls, because handlers are attached
     * there.
     */
    public void setUserLevelClickListener( UserLevelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface UserLevelClickListener{
        void onLevelClicked();
        void onQuestionMedalClicked();
        void onFightMedalClicked();
    }
    /**
     * It is abstract and has no bodies, so concrete subclasses must still implement all three
     * callbacks.
     */
    public static abstract class ClickListenerAdapter implements  UserLevelClickListener{

    }
}
