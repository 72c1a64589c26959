package com.brireno.drfun;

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

import com.brireno.drfun.dialog.PostEditDialog;
import com.brireno.drfun.ui.question.QuestionAuditActivity;
import com.google.android.material.tabs.TabLayout;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.LoginResult;
import com.brireno.drfun.data.Topic;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** J24-J28: create a question, its detail and comments, audit, report, my contributions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in by verification code and stores the result as the login screen does. */
    private String login(String mobile) throws Exception {
        post(ApiPaths.REGISTER_VERIFY_REQUEST, "mobile=" + mobile);
        String body = post(ApiPaths.LOGIN, "mobile=" + mobile + "&code=" + server.server.getVerifyCode(mobile));
        LoginResult r = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), LoginResult.class);
        AppPrefs.putString2(app, "access_token", r.accessToken);
        r.user.accessToken = r.accessToken;
        AppPrefs.setUser(app, r.user);
        return r.accessToken;
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("drfun.server") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Topic history() {
        Topic t = new Topic();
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
        EditText[] fields = {a.correct, a.wrong1, a.wrong2, a.wrong3};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(answers[i]);
        }
        ShadowToast.reset();
        a.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Opens the editor on a topic as PlusDialog does. */
    private CreateQuestionActivity openEditor(Topic topic) {
        Intent intent = new Intent(app, CreateQuestionActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("topic", topic);
        intent.putExtras(b);
        return Robolectric.buildActivity(CreateQuestionActivity.class, intent).setup().get();
    }

    /** The signed-in user's question counts as the server keeps them (QuestionCountInfo). */
    private static String counts(String token) throws Exception {
        String body = post(ApiPaths.QUESTION_COUNT, "accessToken=" + token);
        return JsonParser.parseString(body).getAsJsonObject().get("data").toString();
    }

    /** Whether some TextView under root shows text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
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
        post(ApiPaths.CREATE_QUESTION, "accessToken=" + token + "&tidStr=101&questionName=" + question
                + "&correctAnswer=A&wrongAnswer1=B&wrongAnswer2=C&wrongAnswer3=D&visibleStatus=0");
    }

    private QuestionDetailActivity openDetail(String qidStr) throws Exception {
        Intent intent = new Intent(app, QuestionDetailActivity.class);
        intent.putExtra("question_id", qidStr);
        QuestionDetailActivity a = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        JobSession.await(() -> a.findViewById(R.id.drfun_input_tool_bar_comment) != null);
        return a;
    }

    @Test
    public void createQuestionIsSentPendingAndShowsTheSuccessDialog() throws Exception {
        String token = login("13800000001");
        CreateQuestionActivity a = createQuestion("长城始建于哪个时期？", "春秋战国", "秦朝", "汉朝", "明朝");
        JobSession.await(() -> a.getSupportFragmentManager().findFragmentByTag("notify_create_success") != null);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("notify_create_success"));
        assertEquals("{\"waiting\":1,\"accepted\":8,\"rejected\":0}", counts(token));
        assertEquals("", a.mQuestionViewEt.getText().toString());
    }

    @Test
    public void createQuestionRefusesDuplicateAnswers() throws Exception {
        String token = login("13800000001");
        CreateQuestionActivity a = createQuestion("长城始建于哪个时期？", "春秋战国", "秦朝", "秦朝", "明朝");
        JobSession.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.answer_dupl_promt), ShadowToast.getTextOfLatestToast());
        assertEquals("{\"waiting\":0,\"accepted\":8,\"rejected\":0}", counts(token));
    }

    @Test
    public void pickedPictureIsRemovedInTheEditor() throws Exception {
        login("13800000001");
        CreateQuestionActivity a = openEditor(history());
        a.findViewById(R.id.input_image_title_option_rl).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key_image_list",
                new ArrayList<>(Collections.singletonList(app.getCacheDir() + "/picked.jpg"))));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.create_question_image_rl).getVisibility());

        a.findViewById(R.id.create_question_close_iv).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.create_question_image_rl).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_image_title_option_rl).getVisibility());
    }

    @Test
    public void voiceQuestionIsRecordedAndPublishedFromTheEditor() throws Exception {
        String token = login("13800000002");
        Topic music = new Topic();
        music.tid = 202;
        music.tidStr = "202";
        music.cid = 2;
        music.name = "音乐天地";
        music.type = 1;
        CreateQuestionActivity a = openEditor(music);
        View recorder = a.findViewById(R.id.recorder);
        assertEquals(View.GONE, recorder.getVisibility());

        a.findViewById(R.id.input_voice_title_option_ll).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        View recordButton = recorder.findViewById(R.id.recorder_view);
        recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // the recording runs its full ten seconds (counted on the recorder's own thread) and stops by itself
        String ended = a.getString(R.string.record_end);
        TextView tip = recorder.findViewById(R.id.recorder_tip_text);
        JobSession.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return ended.contentEquals(tip.getText());
        });
        assertEquals(ended, tip.getText().toString());
        recorder.findViewById(R.id.right_btn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.create_question_title_voice_ll).getVisibility());
        assertEquals("10''", ((TextView) a.findViewById(R.id.create_question_title_voice_duration_tv)).getText().toString());

        a.mQuestionViewEt.setText("这段旋律出自哪首曲子？");
        EditText[] fields = {a.correct, a.wrong1, a.wrong2, a.wrong3};
        String[] answers = {"梁祝", "二泉映月", "茉莉花", "高山流水"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(answers[i]);
        }
        a.getRightButton().performClick();
        JobSession.await(() -> a.getSupportFragmentManager().findFragmentByTag("notify_create_success") != null);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("notify_create_success"));
        assertTrue(counts(token).contains("\"waiting\":1"));
    }

    /** J12 from a question: the duplicate check searches the question's own topic for its text. */
    @Test
    public void duplicateCheckSearchesTheQuestionsTopic() throws Exception {
        String token = login("13800000001");
        post(ApiPaths.CREATE_QUESTION, "accessToken=" + token + "&tidStr=102&questionName=秦朝统一六国是在公元前哪一年？（地理）"
                + "&correctAnswer=A&wrongAnswer1=B&wrongAnswer2=C&wrongAnswer3=D&visibleStatus=0");
        QuestionDetailActivity detail = openDetail("q1");
        detail.findViewById(R.id.btn_check_duplicate).performClick();
        QuestionSearchHistoryActivity search = Robolectric.buildActivity(QuestionSearchHistoryActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View results = search.findViewById(R.id.container);
        JobSession.await(() -> shows(results, "秦朝统一六国是在公元前哪一年？"));
        assertTrue(shows(results, "秦朝统一六国是在公元前哪一年？"));
        assertTrue(!shows(results, "（地理）"));
    }

    private CreateReplyActivity openExplanation(QuestionDetailActivity detail) {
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
        shadowOf(detail).receiveResult(new Intent(app, CreateReplyActivity.class), shadowOf(reply).getResultCode(),
                shadowOf(reply).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(shows(detail.findViewById(R.id.comment_panel), "前221年秦灭齐"));
    }

    /** J25: a long press on the question's panel opens the copy popup; 复制 puts the question's text on the clipboard. */
    @Test
    public void longPressCopiesTheQuestionText() throws Exception {
        login("13800000002");
        QuestionDetailActivity detail = openDetail("q1");
        detail.findViewById(R.id.item_panel_layout).performLongClick();
        TextView copy = detail.popupWindow.getContentView().findViewById(R.id.text_view);
        assertEquals(detail.getString(R.string.copy), copy.getText().toString());
        copy.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("秦朝统一六国是在公元前哪一年？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!detail.popupWindow.isShowing());
    }

    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void explanationMustNotBeEmpty() throws Exception {
        login("13800000002");
        CreateReplyActivity reply = openExplanation(openDetail("q1"));
        assertTrue(JobSession.seen(reply.findViewById(R.id.reference_button)));
        ShadowToast.reset();
        reply.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(reply.getString(R.string.reply_explain_empty), ShadowToast.getTextOfLatestToast());
    }

    private PostEditDialog openCommentDialog(QuestionDetailActivity detail) {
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
        JobSession.await(() -> shows(panel, "秦始皇统一了文字"));
        assertTrue(shows(panel, "秦始皇统一了文字"));

        ListView comments = detail.findViewById(R.id.comment_list_view);
        TextView praise = comments.getChildAt(0).findViewById(R.id.praise_tv);
        praise.performClick();
        JobSession.await(() -> "1".contentEquals(praise.getText()));
        assertEquals("1", praise.getText().toString());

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
        dialog.findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(0, ((ListView) detail.findViewById(R.id.comment_list_view)).getChildCount());
    }

    @Test
    public void assessorApprovesAPendingQuestion() throws Exception {
        String author = login("13800000001");
        createQuestionFor(author, "长城始建于哪个时期？");
        login("13800000002");
        Intent intent = new Intent(app, QuestionDetailActivity.class);
        intent.putExtra("topic", history());
        QuestionDetailActivity a = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        JobSession.await(() -> a.findViewById(R.id.agree_layout) != null);
        assertTrue(shows(a.getWindow().getDecorView(), "长城始建于哪个时期？"));
        ShadowToast.reset();
        a.findViewById(R.id.agree_layout).performClick();
        JobSession.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.toast_auditing_done_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("{\"waiting\":0,\"accepted\":9,\"rejected\":0}", counts(author));
    }

    @Test
    public void auditPageWithoutTopicOrQuestionCloses() throws Exception {
        login("13800000002");
        QuestionAuditActivity a = Robolectric.buildActivity(QuestionAuditActivity.class,
                new Intent(app, QuestionAuditActivity.class)).setup().get();
        assertEquals(a.getString(R.string.common_default_data_error), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    private QuestionReportActivity openReport() {
        Intent intent = new Intent(app, QuestionReportActivity.class);
        intent.putExtra("qid", "q1");
        intent.putExtra("report_type", 2);
        return Robolectric.buildActivity(QuestionReportActivity.class, intent).setup().get();
    }

    @Test
    public void reportAQuestionWithAReason() throws Exception {
        login("13800000002");
        QuestionReportActivity a = openReport();
        RecyclerView reasons = a.findViewById(R.id.report_type_list);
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
        a.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.report_question_reason_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contributionsCountMyQuestionsByStatus() throws Exception {
        String token = login("13800000001");
        createQuestionFor(token, "长城始建于哪个时期？");
        ContributionActivity a = Robolectric.buildActivity(ContributionActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_switch);
        String waiting = String.format(a.getString(R.string.my_create_accept_waiting), "1");
        JobSession.await(() -> waiting.equals(String.valueOf(tabs.getTabAt(2).getText())));
        assertEquals(waiting, String.valueOf(tabs.getTabAt(2).getText()));
        assertEquals(String.format(a.getString(R.string.my_creat_count), "9"), String.valueOf(tabs.getTabAt(0).getText()));
    }
}
