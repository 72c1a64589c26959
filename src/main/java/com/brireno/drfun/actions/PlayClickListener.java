/*
 * Starts a game for a topic from a click, choosing the screen from what the listener holds. A
 * private user only gets a toast, no topic leads to topic selection for that user, a topic with a
 * user starts a versus challenge, and a topic alone opens the game mode screen. Topics flagged as
 * not playable stop with a tip instead.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.GameModeActivity;
import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.SelectTopicActivity;
import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.ui.base.ContextDataClickListener;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.ui.ToastUtils;

public class PlayClickListener extends ContextDataClickListener<Topic> {

    private final UserInfo user;
    private final Context context4;
    private final Topic topic;

    public PlayClickListener(Context context,UserInfo user) {
        this(context,null,user);

    }

    public PlayClickListener(Context context, Topic topic, UserInfo user) {
        super(context,topic);
        this.context4 = context;
        this.topic = topic;
        this.user = user;

    }


    @Override
    public void onClick(View v) {
        // A privateFlag of 1 blocks every path, including topic selection.
        if (user != null && user.privateFlag == 1) {
            ToastUtils.showResToast(activity, R.string.text_private_seek_duel_tips);
        } else {
            if (topic != null) {
                CommonAppToolsInfo appTools = AppPrefs.getCommonAppTools(context4);
                //请注意下面的两个if不能轻易合并。
                if (topic.playFlag == 0) {
                    if (appTools.getMsgTips() != null) {
                        ToastUtils.showToast(context4, appTools.getMsgTips().topicNoPlayTips);
                    }
                    return;
                }
                if (user != null) {

                    // For a challenge, both the rival's uidStr and the full user go along, with
                    // fixed playType 1, type 1 and the versus mode string.
                    Intent intent = new Intent(context4, LoadPlayInfoNewActivity.class);
                    intent.putExtra("topic", topic);
                    intent.putExtra("playType", 1);
                    intent.putExtra("challenge_rival_Uid", user.uidStr);
                    intent.putExtra("user_info", user);
                    intent.putExtra("type", 1);
                    intent.putExtra("play_mode", "game_mode_vs");
                    context4.startActivity(intent);

                    UmengHelper.onClassEvent(context4, TopicDetailActivity.class, "EVENT_PLAY_NOW");
                } else {

                    Intent intent = new Intent(activity, GameModeActivity.class);
                    intent.putExtra("topic", topic);
                    // The blurred snapshot of the current window is taken before the next screen
                    // starts, and the decor view's drawing cache is released after the start call.
                    intent.putExtra("bitmap", BitmapUtils.getBlurredViewBytes(activity.getWindow().getDecorView()));


                    activity.startActivity(intent);
                    activity.getWindow().getDecorView().destroyDrawingCache();
                }
            } else {
                // With no topic, the user (possibly null) is passed to topic selection.
                Intent intent = new Intent(activity, SelectTopicActivity.class);
                intent.putExtra("user_info", user);
                activity.startActivity(intent);
            }
        }
    }
}
