/*
 * Fills the result header. bindResult sets both players' names and avatars, picks the title text
 * from challengeResult, and stores the result. showResultViews then sets the visibility of the
 * rival side and animates the title in. Because showResultViews reads the stored result, calling
 * it before bindResult hides the rival side as if there were no rival.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;

/**
 * Result header: the outcome title and both players' avatars and names.
 */
public class ResultTitleView extends RelativeLayout {

    private Context context;
    private TextView titleText;
    private QuizUpImageView myAvatar;
    private TextView myName;
    private QuizUpImageView opponentAvatar;
    private TextView opponentName;
    private View vsFlag;
    private Animation titleAnimation;

    /**
     * Set by bindResult and read by showResultViews. It is null until the first bind.
     */
    private PlayUploadResultInfo playResult;

    public ResultTitleView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_result_title_view, this);
        initViews();
    }

    private void initViews() {
        titleText = (TextView) this.findViewById(R.id.play_result_tv_title);
        myAvatar = (QuizUpImageView) this.findViewById(R.id.play_result_iv_my_avatar);
        myName = (TextView) this.findViewById(R.id.play_result_tv_my_name);
        opponentAvatar = (QuizUpImageView) this.findViewById(R.id.play_result_iv_opponent_avatar);
        opponentName = (TextView) this.findViewById(R.id.play_result_tv_opponent_name);
        vsFlag = this.findViewById(R.id.play_result_iv_vs_flag);
        titleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_dialog_default_enter);
    }

    private void bindUser(UserInfo user, QuizUpImageView avatar, TextView name) {
        // A missing user leaves that side's name and avatar as they were, so a rebind without a
        // rival keeps the earlier rival's details.
        if (user == null) {
            return;
        }
        name.setText(user.getNickName());
        // The avatar is loaded only when it has a non-empty pickey. Otherwise the view keeps
        // whatever image it already had.
        if (user.getAvatar() != null && !TextUtils.isEmpty(user.getAvatar().pickey)) {
            FrescoImageLoader.loadImage(user.getAvatar().pickey, avatar);
        }
    }

    /**
     * Result codes as the server returns them (and GameResultShareFragment reads them): 1 a win,
     * 2 or 4 a draw, 3 a loss; anything else (0 or -1, an unfinished match) has no outcome yet.
     */
    public void bindResult(PlayUploadResultInfo playResult, int resultLevel) {
        this.playResult = playResult;
        bindUser(playResult.getUser(), myAvatar, myName);
        bindUser(playResult.getRivalUser(), opponentAvatar, opponentName);
        switch (playResult.challengeResult) {
            case 1:
                titleText.setText("胜利");
                break;
            case 2:
            case 4:
                titleText.setText("平局");
                break;
            case 3:
                titleText.setText("失败");
                break;
            default:
                titleText.setText(context.getString(R.string.message_result_coming));
                break;
        }
    }

    /**
     * Level -1 (a competition) has no rival, so the rival side is hidden.
     */
    public void showResultViews(int resultLevel) {
        // The rival side is hidden for level -1, for a view not yet bound, or for a result without
        // a rival user. For example, level 2 with a rival shows the avatar, the name and the vs
        // flag.
        int rivalVisibility = (resultLevel == -1 || playResult == null || playResult.getRivalUser() == null)
                ? View.GONE : View.VISIBLE;
        opponentAvatar.setVisibility(rivalVisibility);
        opponentName.setVisibility(rivalVisibility);
        vsFlag.setVisibility(rivalVisibility);
        // The title is made visible before startAnimation so that its entering animation can be
        // seen.
        titleText.setVisibility(View.VISIBLE);
        titleText.startAnimation(titleAnimation);
    }

    public void clearAnimations() {
        titleText.clearAnimation();
    }
}
