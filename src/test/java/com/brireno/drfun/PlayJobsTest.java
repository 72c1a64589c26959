package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.server.GameSeats;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** A random match for a topic against the stand-in server's robot, the round and its result screen; a sent challenge started from the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Application context used for prefs, intents and resource strings in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can change the stored user, such as its gag flag, and save it again.
     */
    private UserInfo me;
    /**
     * The round screen that setup reaches; sentChallengeStartsFromPlayButton uses only its topic.
     */
    private PlayerActivity player;

    @Before
    public void matchRobot() {
        // Frame callbacks are paused before any activity is built.
        ShadowChoreographer.setPaused(true);
        me = new Gson().fromJson(GameSeats.signIn(server.server, "13800000001"), UserInfo.class);
        AppPrefs.setUser(app, me);
        AppPrefs.putString(app, "access_token", me.accessToken);
        ImManager.getInstance(app).fetchUserSig();
        // waitFor polls until chat reports the state that setup expects before the match starts.
        GameJobsTest.waitFor(() -> ImManager.getInstance(app).isLoggedOut());
        Topic topic = new Gson().fromJson(GameSeats.topic(server.server, 101), Topic.class);
        Intent start = new Intent(app, GameModeActivity.class).putExtra("topic", topic);
        GameModeActivity mode = Robolectric.buildActivity(GameModeActivity.class, start).setup().get();
        mode.findViewById(R.id.btn_fight_random).performClick();
        ShadowLooper.idleMainLooper();
        // GameJobsTest.next returns the intent that the mode screen started, which carries the
        // match to the loading screen.
        Intent load = GameJobsTest.next(mode);
        LoadPlayInfoNewActivity loading = Robolectric.buildActivity(LoadPlayInfoNewActivity.class, load).setup().get();
        player = Robolectric.buildActivity(PlayerActivity.class, GameJobsTest.next(loading)).setup().get();
    }

    /** Answers each question once its options open: the first one wrong, the others right. */
    private Intent playRound() {
        // At most 3000 steps of 100 ms, which is 300 s of looper time. The loop ends early once
        // the player starts another activity or finishes; peek leaves that intent for the return
        // below.
        for (int i = 0; i < 3000 && shadowOf(player).peekNextStartedActivity() == null && !player.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // questionIndex can pass the last question after the final answer, so it is clamped:
            // with 7 questions, index 7 reads question 6.
            int step = Math.min(player.questionIndex, player.questions.size() - 1);
            QuestionModel q = player.questions.get(step);
            // answerSeq indexes the right option in answerArray, and adding 1 on the first
            // question picks a wrong one. For example, answerSeq 3 becomes (3+1)%4 = 0. The modulo
            // assumes four options.
            TextView option = find(player.getWindow().getDecorView(), q.answerArray[(q.answerSeq + (step == 0 ? 1 : 0)) % 4]);
            // Options are clicked only once they are enabled and shown; until then the loop just
            // idles.
            if (option != null && option.isEnabled() && option.isShown()) {
                option.performClick();
            }
        }
        // Null when the loop ended because the player finished or the step limit was reached.
        return shadowOf(player).getNextStartedActivity();
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given text exactly; buttons
     * match because Button extends TextView.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        // Throws when the id is missing from the activity or its view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A whole round, picture and sound questions included, is uploaded and scored as the player saw it. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void roundUploadsTheAnswers() {
        Intent result = playRound();
        assertTrue(JobSession.seen(player.findViewById(R.id.text_opponent_nickname)));
        assertEquals(PlayResultActivity.class.getName(), result.getComponent().getClassName());
        PlayUploadResultInfo info = (PlayUploadResultInfo) result.getSerializableExtra("play_result");
        // The self score shown in the round must equal the uploaded question score.
        assertEquals(Integer.parseInt(text(player, R.id.text_self_score)), info.getUserCurrentScore().questionScore);
        // One replay entry per question; the first scores 0 because it was answered wrong on
        // purpose.
        assertEquals(7, info.getUserReplay().size());
        assertEquals(0, info.getUserReplay().get(0).score);
        // Sound questions have type 2; get() fails the test if the round held none, and the cached
        // voice file must be non-empty.
        QuestionModel sound = player.questions.stream().filter(q -> q.type == 2).findFirst().get();
        assertTrue(new java.io.File(com.brireno.drfun.utils.VoiceDownloader.getInstance().getCachedPath(sound.qidStr)).length() > 0);
    }

    /** Leaving the round asks first, then gives up and closes. */
    @Test
    public void surrenderAsksThenQuits() {
        // Back does not leave at once: the pause dialog must appear with its title text.
        player.onBackPressed();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.play_pause_title),
                ((TextView) dialog.findViewById(R.id.follower_topic_content_tv)).getText().toString());
        // The right button confirms giving up.
        dialog.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
    }

    /** The result screen shows the round's score, the topic score it moved (seeded 650) and the answer given wrong. */
    @Test
    public void resultShowsTheComputedScore() {
        Intent result = playRound();
        String myScore = text(player, R.id.text_self_score);
        PlayResultActivity screen = Robolectric.buildActivity(PlayResultActivity.class, result).setup().get();
        // One second of looper time lets the result screen fill in its values.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("+" + myScore, text(screen, R.id.play_result_tv_game_score_value));
        int mine = Integer.parseInt(myScore);
        int awards = Integer.parseInt(text(screen, R.id.play_result_tv_win_award_value))
                + Integer.parseInt(text(screen, R.id.play_result_tv_complete_award_value));
        // With 650 seeded, a round score of 80 and awards of 20 and 10, the total reads 760.
        assertEquals(650 + mine + awards, Integer.parseInt(text(screen, R.id.play_result_tv_total_score_value)));
        int rival = Integer.parseInt(text(screen, R.id.play_result_tv_opponent_total_score_value));
        // The first title is chosen when the round score beats the rival's, the second when it is
        // lower, and the third on a tie.
        assertEquals(mine > rival ? "胜利" : mine < rival ? "失败" : "平局", text(screen, R.id.play_result_tv_title));
        ViewGroup rows = screen.findViewById(R.id.play_result_playback_list);
        // The last child of the first playback row holds the answers; it must mark the player's
        // first answer as wrong.
        TextView firstRow = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(((ViewGroup) rows.getChildAt(0)).getChildCount() - 1);
        assertTrue(firstRow.getText().toString().contains("我 ✗"));
    }

    /** A challenge to a user who has not answered yet starts from the loading screen's 开始 once it shows. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w393dp-h852dp")
    public void sentChallengeStartsFromPlayButton() {
        // A second user is signed in on the server so that there is a rival to challenge.
        UserInfo rival = new Gson().fromJson(GameSeats.signIn(server.server, "13800000002"), UserInfo.class);
        Intent start = new Intent(app, LoadPlayInfoNewActivity.class).putExtra("topic", player.topic).putExtra("playType", 1)
                .putExtra("challenge_rival_Uid", rival.uidStr).putExtra("user_info", rival).putExtra("type", 1)
                .putExtra("play_mode", "game_mode_vs");
        LoadPlayInfoNewActivity loading = Robolectric.buildActivity(LoadPlayInfoNewActivity.class, start).setup().get();
        View play = loading.findViewById(R.id.btn_play);
        // waitFor polls until the loading screen shows its play button.
        GameJobsTest.waitFor(() -> JobSession.seen(play));
        play.performClick();
        Intent game = GameJobsTest.next(loading);
        assertEquals(PlayerActivity.class.getName(), game.getComponent().getClassName());
        // The started round must carry the challenged rival in its play script.
        assertEquals(rival.uidStr, ((com.brireno.drfun.data.PlayScriptModel) game.getSerializableExtra("play_script")).rivalUser.uidStr);
    }

    /** A player barred from chat gets told so from the result screen. */
    @Test
    public void chatFromResultNeedsPermission() {
        // gagFlag 1 marks the user as barred from chat; saving the user again makes the result
        // screen see it.
        me.gagFlag = 1;
        AppPrefs.setUser(app, me);
        // Only a challenge id is passed, so the screen loads the result itself, as it does for
        // history.
        Intent history = new Intent(app, PlayResultActivity.class).putExtra("challenge_Id_Str", player.playScript.challengeIdStr);
        PlayResultActivity screen = Robolectric.buildActivity(PlayResultActivity.class, history).setup().get();
        // Waiting for the playback rows ensures the result has loaded before chat is tapped.
        GameJobsTest.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.play_result_playback_list)).getChildCount() > 0);
        screen.findViewById(R.id.result_chat_layout).performClick();
        assertEquals(app.getString(R.string.no_permission_to_chat), ShadowToast.getTextOfLatestToast());
    }
}
