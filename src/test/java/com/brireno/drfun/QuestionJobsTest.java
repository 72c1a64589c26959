/*
 * Drives question creation, question details, comments, explanations, audit, reports and
 * contribution counts under Robolectric against the server of StandInServerRule. login() signs in
 * by verification code over HTTP and stores the token and user in AppPrefs the way the login
 * screen does, so every screen built afterwards acts as that user. Server-side effects are checked
 * with raw form posts: counts() returns the signed-in user's waiting, accepted and rejected
 * totals, and createQuestionFor and postPictures create content without going through the UI.
 * Screens are built directly from intents or reached the way a user would, and JobSession.await
 * waits for asynchronous results before asserting.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireno.drfun.adapter.FriendFeedAdapter2;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.PostEditDialog;
import com.brireno.drfun.ui.question.QuestionAuditActivity;
import com.google.android.material.tabs.TabLayout;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.LoginResult;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.VoiceDownloader;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Create a question, its detail and comments, audit, report, my contributions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    /**
     * Each test runs with this rule; its server supplies the verification code that login() reads
     * back.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The Robolectric application, used as the context for intents, preferences and system
     * services in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in by verification code and stores the result as the login screen does. */
    private String login(String mobile) throws Exception {
        // A verification code is requested first so the server has one to hand back through
        // getVerifyCode for the login post.
        post(ApiPaths.REGISTER_VERIFY_REQUEST, "mobile=" + mobile);
        String body = post(ApiPaths.LOGIN, "mobile=" + mobile + "&code=" + server.server.getVerifyCode(mobile));
        // The data member of the answer is mapped to LoginResult, and the token is copied onto the
        // user before it is stored, as in the other login helper.
        LoginResult r = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), LoginResult.class);
        AppPrefs.putString(app, "access_token", r.accessToken);
        r.user.accessToken = r.accessToken;
        AppPrefs.setUser(app, r.user);
        return r.accessToken;
    }

    private static String post(String path, String form) throws Exception {
        // Posts a form body to the base URL from the drfun.server property plus the path and
        // returns the whole response as UTF-8 text.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("drfun.server") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Topic history() {
        Topic t = new Topic();
        // tid 101 is the same topic createQuestionFor posts to, so questions made either way land
        // in one topic.
        t.tid = 101;
        t.tidStr = "101";
        t.cid = 1;
        t.name = "中国历史";
        return t;
    }

    /** Fills the form of CreateQuestionActivity started as PlusDialog starts it and presses publish. */
    private CreateQuestionActivity createQuestion(String question, String... answers) throws Exception {
        CreateQuestionActivity a = openEditor(history());
        a.mQuestionViewEt.setText(question);
        // The four answer fields are filled in order, correct first, so answers must hold at least
        // four values or indexing throws.
        EditText[] fields = {a.correct, a.wrong1, a.wrong2, a.wrong3};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(answers[i]);
        }
        // Toasts are reset so any toast read afterwards comes from the publish click, not from
        // opening the editor.
        ShadowToast.reset();
        a.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Opens the editor on a topic as PlusDialog does. */
    private CreateQuestionActivity openEditor(Topic topic) {
        Intent intent = new Intent(app, CreateQuestionActivity.class);
        Bundle b = new Bundle();
        // The topic goes in as a Serializable under "topic", the key the editor reads it from.
        b.putSerializable("topic", topic);
        intent.putExtras(b);
        return Robolectric.buildActivity(CreateQuestionActivity.class, intent).setup().get();
    }

    /** The signed-in user's question counts as the server keeps them (QuestionCountInfo). */
    private static String counts(String token) throws Exception {
        String body = post(ApiPaths.QUESTION_COUNT, "accessToken=" + token);
        // The data object is returned as compact JSON text, so tests compare it as a whole string
        // such as {"waiting":1,"accepted":8,"rejected":0}.
        return JsonParser.parseString(body).getAsJsonObject().get("data").toString();
    }

    /** Whether some TextView under root shows text. */
    private static boolean shows(View root, String text) {
        // contains() is used, so a TextView matches when text is any part of what it shows.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // Children are searched depth first and the search stops at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void createQuestionFor(String token, String question) throws Exception {
        // A question is created straight through the API with fixed answers A to D and
        // visibleStatus 0; the question text is appended unencoded.
        post(ApiPaths.CREATE_QUESTION, "accessToken=" + token + "&tidStr=101&questionName=" + question
                + "&correctAnswer=A&wrongAnswer1=B&wrongAnswer2=C&wrongAnswer3=D&visibleStatus=0");
    }

    private QuestionDetailActivity openDetail(String qidStr) throws Exception {
        Intent intent = new Intent(app, QuestionDetailActivity.class);
        intent.putExtra("question_id", qidStr);
        QuestionDetailActivity a = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        // The comment tool bar appears only after the detail has loaded, so it serves as the ready
        // signal.
        JobSession.await(() -> a.findViewById(R.id.drfun_input_tool_bar_comment) != null);
        return a;
    }

    @Test
    public void createQuestionIsSentPendingAndShowsTheSuccessDialog() throws Exception {
        String token = login("13800000001");
        CreateQuestionActivity a = createQuestion("长城始建于哪个时期？", "春秋战国", "秦朝", "汉朝", "明朝");
        // Success is shown as a fragment tagged notify_create_success.
        JobSession.await(() -> a.getSupportFragmentManager().findFragmentByTag("notify_create_success") != null);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("notify_create_success"));
        // The created question is pending: waiting goes from 0 to 1 while accepted stays at the
        // seeded 8.
        assertEquals("{\"waiting\":1,\"accepted\":8,\"rejected\":0}", counts(token));
        // After a successful publish the question field is emptied.
        assertEquals("", a.mQuestionViewEt.getText().toString());
    }

    @Test
    public void createQuestionRefusesDuplicateAnswers() throws Exception {
        String token = login("13800000001");
        // The same wrong answer twice must be refused with the duplicate prompt.
        CreateQuestionActivity a = createQuestion("长城始建于哪个时期？", "春秋战国", "秦朝", "秦朝", "明朝");
        JobSession.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.answer_dupl_promt), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server, so waiting is still 0.
        assertEquals("{\"waiting\":0,\"accepted\":8,\"rejected\":0}", counts(token));
    }

    @Test
    public void pickedPictureIsRemovedInTheEditor() throws Exception {
        login("13800000001");
        CreateQuestionActivity a = openEditor(history());
        a.findViewById(R.id.input_image_title_option_rl).performClick();
        // The image option starts a picker for a result; the test answers it with a list of one
        // path under key_image_list.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key_image_list",
                new ArrayList<>(Collections.singletonList(app.getCacheDir() + "/picked.jpg"))));
        ShadowLooper.idleMainLooper();
        // A picked image shows the image row; closing it hides the row and brings the image option
        // back.
        assertEquals(View.VISIBLE, a.findViewById(R.id.create_question_image_rl).getVisibility());

        a.findViewById(R.id.create_question_close_iv).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.create_question_image_rl).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_image_title_option_rl).getVisibility());
    }

    /** Opens the editor as a user does: the home "+", a topic of the plus dialog's list, 出题. */
    private static CreateQuestionActivity editorFromPlus(String topicName) throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        home.findViewById(R.id.plus_button).performClick();
        android.app.Dialog plus = ShadowDialog.getLatestDialog();
        // The plus dialog fills its topic list asynchronously, so the test waits for the topic's
        // text and then clicks the row that holds it.
        JobSession.await(() -> HomeJobsTest.find(plus.findViewById(R.id.topic_list), topicName) != null);
        ((View) HomeJobsTest.find(plus.findViewById(R.id.topic_list), topicName).getParent()).performClick();
        plus.findViewById(R.id.btn_plus_submit).performClick();
        // Publishing from the plus dialog starts the editor; that intent is used to build it.
        return Robolectric.buildActivity(CreateQuestionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Opens the recorder from the voice option and records its full ten seconds (counted on the recorder's own thread). */
    private static View recordVoice(CreateQuestionActivity a) {
        View recorder = a.findViewById(R.id.recorder);
        // The recorder panel starts hidden and appears 200 ms after the voice option is clicked.
        assertEquals(View.GONE, recorder.getVisibility());
        a.findViewById(R.id.input_voice_title_option_ll).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        // A lone ACTION_UP at (0,0) is dispatched to the recorder view; the wait below shows this
        // is enough for recording to run to its end.
        recorder.findViewById(R.id.recorder_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        String ended = a.getString(R.string.record_end);
        TextView tip = recorder.findViewById(R.id.recorder_tip_text);
        // Each check of the condition advances the main looper by one second, so the ten-second
        // recording is reached in about ten checks without waiting in real time.
        JobSession.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return ended.contentEquals(tip.getText());
        });
        assertEquals(ended, tip.getText().toString());
        return recorder;
    }

    /** A voice question in 音乐天地 (a voice topic) is recorded and published; its card in 我的贡献 plays the recording the server serves. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void voiceQuestionIsRecordedPublishedAndPlayedFromItsCard() throws Exception {
        java.util.List<DataSource> played = new ArrayList<>();
        // Every data source the media player is given is recorded, and each is reported with a 500
        // ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        CreateQuestionActivity a = editorFromPlus("音乐天地");
        View recorder = recordVoice(a);
        recorder.findViewById(R.id.right_btn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.create_question_title_voice_ll).getVisibility());
        // The voice row shows the ten-second length as 10''.
        assertEquals("10''", ((TextView) a.findViewById(R.id.create_question_title_voice_duration_tv)).getText().toString());
        // Robolectric's recorder writes no sound: these bytes stand for what the microphone took
        byte[] voice = "录音：梁祝片段".getBytes(StandardCharsets.UTF_8);
        // The bytes are written to the record path after recording stops and before publishing, so
        // the upload carries exactly these bytes.
        java.nio.file.Files.write(java.nio.file.Paths.get(FileUtils.getRecordPath(a)), voice);

        a.mQuestionViewEt.setText("这段旋律出自哪首曲子？");
        EditText[] fields = {a.correct, a.wrong1, a.wrong2, a.wrong3};
        String[] answers = {"梁祝", "二泉映月", "茉莉花", "高山流水"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(answers[i]);
        }
        a.getRightButton().performClick();
        // 音乐天地 is not among the user's topics: the editor asks, and 设为关注 publishes
        JobSession.await(() -> ShadowDialog.getLatestDialog() instanceof FollowerTopicDialog);
        // Its right button follows the topic and lets the publish go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        JobSession.await(() -> a.getSupportFragmentManager().findFragmentByTag("notify_create_success") != null);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("notify_create_success"));

        // My contributions loads the new question into friend_feed_list; the test waits until its
        // text appears.
        ContributionActivity mine = Robolectric.buildActivity(ContributionActivity.class).setup().get();
        View feed = mine.findViewById(R.id.friend_feed_list);
        JobSession.await(() -> HomeJobsTest.find(feed, "这段旋律出自哪首曲子？") != null);
        View music = HomeJobsTest.card(mine.getWindow().getDecorView(), "这段旋律出自哪首曲子？").findViewById(R.id.view_feed_question_item_music);
        assertTrue(JobSession.seen(music));
        music.performClick();
        // The qidStr is taken from the adapter's static newFriendFeed after the click and is the
        // key under which VoiceDownloader caches the file.
        String qidStr = FriendFeedAdapter2.newFriendFeed.getQuestionInfo().qidStr;
        JobSession.await(() -> VoiceDownloader.getInstance().getCachedPath(qidStr) != null && !played.isEmpty());
        String file = VoiceDownloader.getInstance().getCachedPath(qidStr);
        // The player must have been given the downloaded file, and that file must hold the same
        // bytes that were uploaded.
        assertTrue(played.contains(DataSource.toDataSource(file)));
        assertArrayEquals(voice, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)));
    }

    /** The editor's 清除 empties the question text, the voice row's 删除录音 discards the recording, the back arrow leaves. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void editorClearDeleteVoiceAndBackAct() throws Exception {
        CreateQuestionActivity a = editorFromPlus("音乐天地");
        View recorder = recordVoice(a);
        // the screen lays out the last second shown
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each of these controls must actually be on screen once recording has ended.
        for (int id : new int[] {R.id.recorder_time_tip_tv, R.id.recorder_tip_text, R.id.recorder_btn, R.id.right_btn, R.id.input_clear_iv}) {
            assertTrue(JobSession.seen(a.findViewById(id)));
        }
        recorder.findViewById(R.id.right_btn).performClick();
        View voiceRow = a.findViewById(R.id.create_question_title_voice_ll);
        assertEquals(View.VISIBLE, voiceRow.getVisibility());
        java.io.File recording = new java.io.File(FileUtils.getRecordPath(a));
        // Confirming the recording keeps the file at the record path and shows the voice row.
        assertTrue(recording.exists());

        a.mQuestionViewEt.setText("这段旋律出自哪首曲子？");
        // Main-looper tasks queued by the previous step run before the next click, here and before
        // the two clicks below.
        ShadowLooper.idleMainLooper();
        // The clear button empties the question text; the delete icon hides the voice row and
        // removes the file; the back button finishes the editor.
        a.findViewById(R.id.input_clear_iv).performClick();
        assertEquals("", a.mQuestionViewEt.getText().toString());

        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.create_question_title_voice_delete_iv).performClick();
        assertEquals(View.GONE, voiceRow.getVisibility());
        assertTrue(!recording.exists());

        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.create_question_action_bar_back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    /** From a question, the duplicate check searches the question's own topic for its text. */
    @Test
    public void duplicateCheckSearchesTheQuestionsTopic() throws Exception {
        String token = login("13800000001");
        // A question with the same text plus a suffix is created in topic 102, a different topic
        // from q1.
        post(ApiPaths.CREATE_QUESTION, "accessToken=" + token + "&tidStr=102&questionName=秦朝统一六国是在公元前哪一年？（地理）"
                + "&correctAnswer=A&wrongAnswer1=B&wrongAnswer2=C&wrongAnswer3=D&visibleStatus=0");
        QuestionDetailActivity detail = openDetail("q1");
        detail.findViewById(R.id.btn_check_duplicate).performClick();
        QuestionSearchHistoryActivity search = Robolectric.buildActivity(QuestionSearchHistoryActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View results = search.findViewById(R.id.container);
        // The results must contain q1's text but not the suffixed question from the other topic,
        // which shows the search keeps to the question's own topic.
        JobSession.await(() -> shows(results, "秦朝统一六国是在公元前哪一年？"));
        assertTrue(shows(results, "秦朝统一六国是在公元前哪一年？"));
        assertTrue(!shows(results, "（地理）"));
    }

    private CreateReplyActivity openExplanation(QuestionDetailActivity detail) {
        // The explain button starts CreateReplyActivity, which is then built from the started
        // intent.
        detail.findViewById(R.id.drfun_input_tool_bar_explain).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(CreateReplyActivity.class, started).setup().get();
    }

    @Test
    public void questionDetailShowsTheQuestionAndTakesAnExplanation() throws Exception {
        login("13800000002");
        QuestionDetailActivity detail = openDetail("q1");
        assertTrue(shows(detail.getWindow().getDecorView(), "秦朝统一六国是在公元前哪一年？"));
        CreateReplyActivity reply = openExplanation(detail);
        ((EditText) reply.findViewById(R.id.create_reply_explain_input)).setText("前221年秦灭齐");
        reply.getRightButton().performClick();
        JobSession.await(reply::isFinishing);
        // The reply's result code and intent are fed back to the detail; the fresh intent names
        // the same component the detail started.
        shadowOf(detail).receiveResult(new Intent(app, CreateReplyActivity.class), shadowOf(reply).getResultCode(),
                shadowOf(reply).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The new explanation must then appear in the detail's comment panel.
        assertTrue(shows(detail.findViewById(R.id.comment_panel), "前221年秦灭齐"));
    }

    /** A long press on the question's panel opens the copy popup; 复制 puts the question's text on the clipboard. */
    @Test
    public void longPressCopiesTheQuestionText() throws Exception {
        login("13800000002");
        QuestionDetailActivity detail = openDetail("q1");
        detail.findViewById(R.id.item_panel_layout).performLongClick();
        // The popup's content view holds a single text item labelled with the copy string.
        TextView copy = detail.popupWindow.getContentView().findViewById(R.id.text_view);
        assertEquals(detail.getString(R.string.copy), copy.getText().toString());
        copy.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the question text, and the popup must close after
        // the click.
        assertEquals("秦朝统一六国是在公元前哪一年？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!detail.popupWindow.isShowing());
    }

    /** Posts a text with two pictures as the post editor uploads them (photo_1, photo_2); returns its qidStr. */
    private static String postPictures(String token, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("drfun.server") + ApiPaths.SEND_CONTENT).openConnection();
        c.setDoOutput(true);
        // The body is multipart with the boundary "part"; each entry writes --part, a
        // Content-Disposition line, a blank line and the value.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
        StringBuilder form = new StringBuilder();
        // Each row is name, extra header text and value; the photo rows add a filename so the
        // server treats them as files, with the three bytes "jpg" as content.
        String[][] parts = {{"accessToken", "", token}, {"tid", "", "101"}, {"content", "", text},
                {"photo_1", "; filename=\"1.jpg\"", "jpg"}, {"photo_2", "; filename=\"2.jpg\"", "jpg"}};
        for (String[] p : parts) {
            form.append("--part\r\nContent-Disposition: form-data; name=\"").append(p[0]).append('"').append(p[1])
                    .append("\r\n\r\n").append(p[2]).append("\r\n");
        }
        try (OutputStream out = c.getOutputStream()) {
            // The closing --part-- marks the end of the multipart body.
            out.write(form.append("--part--\r\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The new post's qidStr comes from the data object of the answer, so the detail can open
        // it like a question.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("qidStr").getAsString();
    }

    /** On a phone, the detail of a question and of a picture post shows its body with room, on screen. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void detailBodyHasRoomOnAPhone() throws Exception {
        String token = login("13800000002");
        QuestionDetailActivity question = openDetail("q1");
        // The question name and first answer must be on screen on a phone-sized display.
        assertTrue(JobSession.seen(question.findViewById(R.id.view_feed_question_name)));
        assertTrue(JobSession.seen(question.findViewById(R.id.view_feed_question_answer1)));

        // A picture post opened in the same detail screen must show its text and its image grid on
        // screen.
        QuestionDetailActivity post = openDetail(postPictures(token, "秦始皇陵的兵马俑"));
        TextView text = post.findViewById(R.id.content_view).findViewById(R.id.content_tv);
        assertEquals("秦始皇陵的兵马俑", text.getText().toString());
        assertTrue(JobSession.seen(text));
        assertTrue(JobSession.seen(post.findViewById(R.id.grid_image)));
    }

    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void explanationMustNotBeEmpty() throws Exception {
        login("13800000002");
        CreateReplyActivity reply = openExplanation(openDetail("q1"));
        // Both the reference button and the first cell of the picture row must be on screen.
        assertTrue(JobSession.seen(reply.findViewById(R.id.reference_button)));
        // The picture row shows its add cell.
        android.view.View add = ((androidx.recyclerview.widget.RecyclerView) reply.findViewById(R.id.reply_pics)).getChildAt(0);
        assertTrue(add != null && JobSession.seen(add));
        ShadowToast.reset();
        // Publishing with an empty explanation shows the reply_explain_empty toast instead.
        reply.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(reply.getString(R.string.reply_explain_empty), ShadowToast.getTextOfLatestToast());
    }

    private PostEditDialog openCommentDialog(QuestionDetailActivity detail) {
        // The comment button opens a PostEditDialog, read back as the latest dialog.
        detail.findViewById(R.id.drfun_input_tool_bar_comment).performClick();
        ShadowLooper.idleMainLooper();
        return (PostEditDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void commentIsPostedPraisedAndDeleted() throws Exception {
        login("13800000002");
        QuestionDetailActivity detail = openDetail("q1");
        PostEditDialog dialog = openCommentDialog(detail);
        ((EditText) dialog.findViewById(R.id.editText)).setText("秦始皇统一了文字");
        dialog.findViewById(R.id.submit_btn).performClick();
        View panel = detail.findViewById(R.id.comment_panel);
        // The posted comment appears in the panel once the server answers.
        JobSession.await(() -> shows(panel, "秦始皇统一了文字"));
        assertTrue(shows(panel, "秦始皇统一了文字"));

        ListView comments = detail.findViewById(R.id.comment_list_view);
        // The first comment row's praise count must become 1 after one click.
        TextView praise = comments.getChildAt(0).findViewById(R.id.praise_tv);
        praise.performClick();
        JobSession.await(() -> "1".contentEquals(praise.getText()));
        assertEquals("1", praise.getText().toString());

        // Clicking the row opens a menu whose second entry is delete; choosing it removes the
        // comment from the panel.
        comments.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(detail.getString(R.string.delete), ((TextView) menu.getChildAt(1).findViewById(R.id.text_view)).getText());
        menu.getChildAt(1).findViewById(R.id.text_view).performClick();
        JobSession.await(() -> !shows(panel, "秦始皇统一了文字"));
        assertTrue(!shows(panel, "秦始皇统一了文字"));
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        login("13800000002");
        QuestionDetailActivity detail = openDetail("q1");
        PostEditDialog dialog = openCommentDialog(detail);
        // Submitting nothing keeps the dialog open and adds no rows to the comment list.
        dialog.findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(0, ((ListView) detail.findViewById(R.id.comment_list_view)).getChildCount());
    }

    @Test
    public void assessorApprovesAPendingQuestion() throws Exception {
        String author = login("13800000001");
        // The first user creates a pending question; the second user then logs in as the assessor.
        createQuestionFor(author, "长城始建于哪个时期？");
        login("13800000002");
        Intent intent = new Intent(app, QuestionDetailActivity.class);
        // The detail is opened with a topic and no question_id, and then shows the pending
        // question with its agree button.
        intent.putExtra("topic", history());
        QuestionDetailActivity a = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        JobSession.await(() -> a.findViewById(R.id.agree_layout) != null);
        assertTrue(shows(a.getWindow().getDecorView(), "长城始建于哪个时期？"));
        ShadowToast.reset();
        a.findViewById(R.id.agree_layout).performClick();
        JobSession.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.toast_auditing_done_tips), ShadowToast.getTextOfLatestToast());
        // Approval moves the author's counts from waiting 1 and accepted 8 to waiting 0 and
        // accepted 9.
        assertEquals("{\"waiting\":0,\"accepted\":9,\"rejected\":0}", counts(author));
    }

    @Test
    public void auditPageWithoutTopicOrQuestionCloses() throws Exception {
        login("13800000002");
        // With no topic and no question in the intent, the audit page shows the data error toast
        // and finishes during setup.
        QuestionAuditActivity a = Robolectric.buildActivity(QuestionAuditActivity.class,
                new Intent(app, QuestionAuditActivity.class)).setup().get();
        assertEquals(a.getString(R.string.common_default_data_error), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    private QuestionReportActivity openReport() {
        Intent intent = new Intent(app, QuestionReportActivity.class);
        intent.putExtra("qid", "q1");
        // The report is for q1, with report_type 2.
        intent.putExtra("report_type", 2);
        return Robolectric.buildActivity(QuestionReportActivity.class, intent).setup().get();
    }

    @Test
    public void reportAQuestionWithAReason() throws Exception {
        login("13800000002");
        QuestionReportActivity a = openReport();
        RecyclerView reasons = a.findViewById(R.id.report_type_list);
        // The first reason is chosen before submitting; success shows its toast and finishes the
        // page.
        reasons.getChildAt(0).performClick();
        a.getRightButton().performClick();
        JobSession.await(a::isFinishing);
        assertEquals(a.getString(R.string.report_description_submit_succes), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportNeedsAReason() throws Exception {
        login("13800000002");
        QuestionReportActivity a = openReport();
        // Submitting with no reason chosen shows the reason-empty toast instead.
        a.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.report_question_reason_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contributionsCountMyQuestionsByStatus() throws Exception {
        String token = login("13800000001");
        // One pending question is added to the seeded 8 accepted ones.
        createQuestionFor(token, "长城始建于哪个时期？");
        ContributionActivity a = Robolectric.buildActivity(ContributionActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_switch);
        String waiting = String.format(a.getString(R.string.my_create_accept_waiting), "1");
        // Tab 2 shows the waiting count, 1, and tab 0 shows 9, which is the 8 accepted plus the 1
        // waiting.
        JobSession.await(() -> waiting.equals(String.valueOf(tabs.getTabAt(2).getText())));
        assertEquals(waiting, String.valueOf(tabs.getTabAt(2).getText()));
        assertEquals(String.format(a.getString(R.string.my_creat_count), "9"), String.valueOf(tabs.getTabAt(0).getText()));
    }
}
