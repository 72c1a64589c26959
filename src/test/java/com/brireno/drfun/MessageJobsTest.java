package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.MessageStatus;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.MessageNewFragment;
import com.brireno.drfun.push.PushMessageHandler;
import com.brireno.net.Response;
import com.brireno.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Messages tab and notice lists, chat, push notifications, deep links. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The Robolectric application shared by AppPrefs, the system services and the intents built in
     * this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hosts the messages tab the way the main screen does. */
    public static class TabHost extends QuizUpBaseActivity<Void> {
        @Override
        public void onResponseSucceed(Response<Void> response) {
        }
    }

    /** Posts a form to the stand-in server and returns its data. */
    private JsonObject post(String path, String... kv) throws Exception {
        // kv holds alternating keys and values, so it must have an even length, because kv[i + 1]
        // is read for every even i. Only the values are URL-encoded, and the keys go in as given.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // The first pair gets no leading ampersand. For example, ("mobile", "1", "code", "2")
            // becomes mobile=1&code=2.
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("drfun.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A result other than 0 fails the test here, and the whole reply is used as the failure
        // message.
        assertEquals(reply.toString(), 0, reply.get("result").getAsInt());
        // The method returns null when data is missing or is not an object, so callers that chain
        // .get(...) must only use paths whose data is an object.
        return reply.get("data") != null && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
    }

    /** Logs a seeded user in by verification code; returns the login data. */
    private JsonObject login(String mobile) throws Exception {
        // The verify call makes the server issue a code for the mobile, and getVerifyCode then
        // reads that code back from the server so that the login can send it.
        post("/dada/user/register/verify", "mobile", mobile);
        return post("/dada/user/login", "mobile", mobile, "code", server.server.getVerifyCode(mobile));
    }

    /** Stores the user as the app does after a login. */
    private UserInfo signIn(String mobile) throws Exception {
        JsonObject data = login(mobile);
        UserInfo user = new Gson().fromJson(data.get("user"), UserInfo.class);
        // The token is not part of the user object in the reply, so it is copied from the login
        // data before the user is stored.
        user.accessToken = data.get("accessToken").getAsString();
        AppPrefs.putString(app, "access_token", user.accessToken);
        AppPrefs.setUser(app, user);
        return user;
    }

    /**
     * Polls up to 100 times, 50 ms apart, which is about five seconds. After each sleep it idles
     * the main looper so that callbacks posted from background work can run. The final assert
     * fails the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A question of the seed that the user owns. */
    private Store.Content questionOf(String uidStr) {
        Store store = server.server.getStore();
        // Scans the seeded content ids q1 through q99 and returns the first one owned by the user.
        // If none matches it returns null, and callers that read .qidStr would then throw.
        for (int i = 1; i < 100; i++) {
            Store.Content q = store.content("q" + i);
            if (q != null && uidStr.equals(q.uidStr)) {
                return q;
            }
        }
        return null;
    }

    /** Waits for the notice list of the screen to show one item and returns its row. */
    private static android.view.View firstRow(MessageDetailListActivity list) {
        ListView listView = list.findViewById(R.id.message_detail_list);
        // The list carries header views, so its adapter is a HeaderViewListAdapter. Unwrapping it
        // makes the count cover only the data rows.
        ListAdapter rows = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        JobSession.await(() -> rows.getCount() == 1);
        assertEquals(1, rows.getCount());
        // Inflates the row fresh through getView, so the assertions read the text the adapter
        // binds rather than a laid-out child.
        return rows.getView(0, null, listView);
    }

    private TabHost messagesTab() {
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        // commitNow attaches the fragment synchronously, and the idle that follows runs whatever
        // the fragment posted while it was being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageNewFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void commentNoticeShowsInTheMessagesTab() throws Exception {
        UserInfo me = signIn("13800000001");
        // A second user comments on a question owned by the signed-in user, which should produce
        // the comment notice checked below.
        String otherToken = login("13800000002").get("accessToken").getAsString();
        post("/dada/post/reply", "accessToken", otherToken, "qidStr", questionOf(me.uidStr).qidStr, "type", "1", "content", "这题出得好");

        TabHost host = messagesTab();
        host.findViewById(R.id.tab_button_2).performClick();
        // The tab button does not show the list inline. It starts MessageDetailListActivity, and
        // the captured intent is used to build that screen.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageDetailListActivity.class.getName(), next.getComponent().getClassName());

        android.view.View row = firstRow(Robolectric.buildActivity(MessageDetailListActivity.class, next).setup().get());
        assertEquals("知识猫", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("知识猫 评论了你的内容", ((TextView) row.findViewById(R.id.tv_feed_content)).getText().toString());
    }

    @Test
    public void followedMagazineLightsTheBadgeAndShowsInTheNoticeList() throws Exception {
        String myToken = login("13800000001").get("accessToken").getAsString();
        // The signed-in user creates a magazine and the second user follows it, which gives the
        // badge and notice list something to show.
        String fid = post("/dada/magazine/save", "accessToken", myToken, "title", "周末好题").get("fid").getAsString();
        post("/dada/follow/add", "accessToken", login("13800000002").get("accessToken").getAsString(), "fid", fid);

        NewMainActivity home = SignedInHome.start(1, 11);
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.msg_tab_badge_tv).getVisibility());
        home.findViewById(R.id.tab_msg).performClick();
        ShadowLooper.idleMainLooper();
        // The messages page is found among the home screen's fragments, because the tab click only
        // switches pages and the notice button lives inside that fragment.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageNewFragment) {
                f.getView().findViewById(R.id.tab_button_1).performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        // The notice button's intent must carry type 0. An extra that is missing would read as -1
        // and fail the test.
        assertEquals(0, next.getIntExtra("type", -1));

        android.view.View row = firstRow(Robolectric.buildActivity(MessageDetailListActivity.class, next).setup().get());
        assertEquals("知识猫", ((TextView) row.findViewById(R.id.user_name_text)).getText().toString());
        assertEquals("周末好题", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void bannedUserCannotOpenAConversation() throws Exception {
        UserInfo me = signIn("13800000001");
        // Sets the flag on the stored user, so the conversation screen sees a muted account when
        // the row is tapped.
        me.gagFlag = 1;
        AppPrefs.setUser(app, me);
        MessageStatus status = new MessageStatus();
        status.uid = 2;
        status.user = new Gson().fromJson(login("13800000002").get("user"), UserInfo.class);
        status.latestMessage = new MessageInfo();
        status.latestMessage.content = "在吗";
        // A conversation is written to local storage so that the list has a row to tap without any
        // server call.
        MessageStatus.append2LocalData(app, status);

        TabHost host = messagesTab();
        ListView conversations = host.findViewById(R.id.message_list).findViewById(android.R.id.list);
        // The position skips the header views so that the click lands on the first conversation
        // row.
        conversations.performItemClick(null, conversations.getHeaderViewsCount(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.prohibit_speaking), ShadowToast.getTextOfLatestToast());
        // A null next activity shows that the tap was refused before any chat screen was started.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The chat screen openChat opened last. */
    private org.robolectric.android.controller.ActivityController<ChatActivity> chatScreen;

    private ChatActivity openChat() throws Exception {
        return openChat("13800000001", "13800000002");
    }

    /** Signs the mobile in, logs it in to IM as the app does and opens its chat with the peer. */
    private ChatActivity openChat(String mobile, String peerMobile) throws Exception {
        signIn(mobile);
        // Robolectric keeps the IM manager from test to test, bound to an earlier test's server and
        // user: log that user out and let a new manager log this one in, as at an app start
        ImManager.getInstance(app).logoutIM();
        // The singleton field is cleared by reflection, so the next getInstance call builds a
        // fresh manager that logs in the user who was just signed in.
        java.lang.reflect.Field im = ImManager.class.getDeclaredField("instance");
        im.setAccessible(true);
        im.set(null, null);
        ImManager.getInstance(app);
        // The IM login finishes off the main thread, so the chat is only opened once the SDK
        // reports the logged-in status.
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        UserInfo peer = new UserInfo();
        // The peer carries only the uidStr and nickname, both read from the server's store by
        // mobile.
        peer.uidStr = server.server.getStore().userByMobile(peerMobile).uidStr;
        peer.nickName = server.server.getStore().userByMobile(peerMobile).nickName;
        Intent intent = new Intent(app, ChatActivity.class).putExtra("chat_user", peer);
        chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = chatScreen.get();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    @Test
    public void chatSendsATextMessage() throws Exception {
        ChatActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.edit_message)).setText("周末一起答题");
        chat.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();

        ListView rows = chat.findViewById(R.id.list_chat_message).findViewById(android.R.id.list);
        // The newest row is the last adapter item. A mid that is still the pending marker would
        // mean the send never completed.
        MessageInfo sent = (MessageInfo) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1);
        assertEquals("周末一起答题", sent.content);
        assertFalse("msg_status_pending".equals(sent.mid));
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_message)).getText().toString());

        // a backslash and a u that begin no escape, as in a Windows path, are sent as typed
        ((EditText) chat.findViewById(R.id.edit_message)).setText("C:\\users");
        chat.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("C:\\users", ((MessageInfo) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1)).content);
    }

    /** The texts of the chat's rows as its adapter draws them, each after the name a received row shows. */
    private static List<String> rows(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.list_chat_message).findViewById(android.R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.nameView);
            TextView content = row.findViewById(R.id.content);
            // Sent rows have no name view and add an empty prefix. Received rows expect "知识猫:…",
            // so the name view's own text carries the colon, because nothing is added between name
            // and content here.
            out.add((name == null ? "" : name.getText()) + (content == null ? "" : content.getText().toString()));
        }
        return out;
    }

    /** Types each text into the chat and taps 发送. */
    private static void send(ChatActivity chat, String... texts) {
        for (String text : texts) {
            ((EditText) chat.findViewById(R.id.edit_message)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
            // Each send is flushed before the next text is typed, so the messages go out one at a
            // time and in order.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Two messages sent show as rows for the sender, and the receiver opens the conversation with them. */
    @Test
    public void sentMessagesShowOnBothSides() throws Exception {
        ChatActivity chat = openChat("13800000002", "13800000001");
        send(chat, "今晚比一场吗", "八点开始");
        List<String> sent = rows(chat);
        // Only the last two rows are compared, because the conversation may already hold earlier
        // messages.
        assertEquals(Arrays.asList("今晚比一场吗", "八点开始"), sent.subList(sent.size() - 2, sent.size()));

        // openChat() signs user 13800000001 in and rebuilds the IM login, so these rows are what
        // the receiver sees.
        List<String> received = rows(openChat());
        assertEquals(Arrays.asList("知识猫:今晚比一场吗", "知识猫:八点开始"),
                received.subList(received.size() - 2, received.size()));
    }

    /** Back on the chat after leaving it, its newest messages show once each: they replace the rows. */
    @Test
    public void returningToTheChatShowsEachMessageOnce() throws Exception {
        ChatActivity chat = openChat("13800000003", "13800000001");
        send(chat, "谁先答完十题", "我先");
        // A full trip out of the chat and back, running restart and resume. A reload on resume
        // that appended instead of replacing would list each message twice.
        chatScreen.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // The whole list is compared, not just its tail, so any duplicate row fails the test.
        assertEquals(Arrays.asList("谁先答完十题", "我先"), rows(chat));
    }

    /** The input fields a user sees under the view. */
    private static int seenInputs(View v) {
        // Counts this view when it is an EditText that JobSession reports as seen, and then
        // recurses into its children when it is a ViewGroup. Leaf views end the loop at once.
        int n = v instanceof EditText && JobSession.seen(v) ? 1 : 0;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            n += seenInputs(((android.view.ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    /**
     * The chat shows one input field; emoji picked in its panel (the emoji of the app's emoji map) join the typed
     * text there, the panel's delete key removes the last one, and 发送 delivers text and emoji to the other user.
     */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void pickedEmojiAreSentWithTheText() throws Exception {
        ChatActivity chat = openChat("13800000002", "13800000001");
        EditText input = chat.findViewById(R.id.edit_message);
        assertTrue(JobSession.seen(input));
        assertEquals(1, seenInputs(chat.getWindow().getDecorView()));
        input.setText("早");
        // The cursor is placed after the typed character, so the picked emoji are inserted after
        // it.
        input.setSelection(1);
        chat.findViewById(R.id.emoji_button).performClick();
        GridView page = JobSession.seenEmojiPage(chat);
        // Keys 0, 1 and 2 pick three emoji, and key 20 is the delete key, which removes the last
        // one: three picks minus one leaves the two shown below.
        for (int key : new int[] {0, 1, 2, 20}) {
            assertTrue(JobSession.seen(page.getChildAt(key)));
            page.performItemClick(page.getChildAt(key), key, key);
        }
        // The input holds each emoji as escaped text inside [em] tags. The receiver's row shows
        // the characters themselves, so the tags and escapes are converted on the way.
        assertEquals("早[em]\\ud83d\\ude00[/em][em]\\ud83d\\ude01[/em]", input.getText().toString());
        // Opening the emoji panel must not add a second visible input.
        assertEquals(1, seenInputs(chat.getWindow().getDecorView()));

        chat.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        List<String> received = rows(openChat());
        assertEquals("知识猫:早\ud83d\ude00\ud83d\ude01", received.get(received.size() - 1));
    }

    @Test
    public void chatRefusesEmptyText() throws Exception {
        ChatActivity chat = openChat();
        // Sends with nothing typed, which should only raise the toast.
        chat.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.post_no_text), ShadowToast.getTextOfLatestToast());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Opens the screen the tap on the latest notification starts. */
    private MessageDetailListActivity tapLatestNotification() {
        // The latest notification is the last one posted. Its content intent's saved intent is the
        // one a tap would start.
        java.util.List<Notification> all = shadowOf(notifications()).getAllNotifications();
        Intent tap = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        assertEquals(MessageDetailListActivity.class.getName(), tap.getComponent().getClassName());
        return Robolectric.buildActivity(MessageDetailListActivity.class, tap).setup().get();
    }

    private static String title(MessageDetailListActivity list) {
        // The screen's title sits in the action bar's custom view, not in the activity title.
        return ((TextView) list.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void commentAndLikePushesOpenTheirLists() throws Exception {
        UserInfo me = signIn("13800000001");
        SettingDetailBean settings = AppPrefs.getUserSetting(app);
        // Both comment and like pushes are turned on before any push is handled, so neither one is
        // filtered out.
        settings.setPushCommentFlag(1);
        settings.setPushUpFlag(1);
        AppPrefs.saveUserSetting(app, settings);
        JsonObject other = login("13800000002");
        String otherToken = other.get("accessToken").getAsString();
        post("/dada/post/reply", "accessToken", otherToken, "qidStr", questionOf(me.uidStr).qidStr, "type", "1", "content", "这题出得好");
        // Handing the push JSON straight to the handler stands in for its delivery. Type 11 is the
        // comment push that the list below shows.
        PushMessageHandler.handleJsonMessage(app, "{\"type\":11,\"content\":\"知识猫 评论了你的内容\"}");

        // This is the first notification posted in this test, and it is expected on the friend
        // channel.
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.friend_channel_id), n.getChannelId());
        assertEquals("知识猫 评论了你的内容", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        MessageDetailListActivity comments = tapLatestNotification();
        assertEquals("评论", title(comments));
        assertEquals("知识猫 评论了你的内容", ((TextView) firstRow(comments).findViewById(R.id.tv_feed_content)).getText().toString());

        Store.Content liked = questionOf(other.getAsJsonObject("user").get("uidStr").getAsString());
        // The signed-in user replies to a question owned by the other user, and the other user
        // then praises that reply. This creates the like notice behind push type 10.
        String commentId = post("/dada/post/reply", "accessToken", me.accessToken, "qidStr", liked.qidStr, "type", "1", "content", "我来答").get("id").getAsString();
        post("/dada/comment/praise", "accessToken", otherToken, "commentId", commentId);
        PushMessageHandler.handleJsonMessage(app, "{\"type\":10,\"content\":\"知识猫 赞了你的评论\"}");

        MessageDetailListActivity likes = tapLatestNotification();
        assertEquals("赞", title(likes));
        android.view.View row = firstRow(likes);
        assertEquals("知识猫", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The like row shows the text of the question that was answered.
        assertEquals(liked.text, ((TextView) row.findViewById(R.id.question)).getText().toString());
    }

    @Test
    public void commentPushStaysQuietWhenTurnedOffOrInQuietHours() throws Exception {
        signIn("13800000001");
        SettingDetailBean settings = AppPrefs.getUserSetting(app);
        settings.setPushCommentFlag(0);
        AppPrefs.saveUserSetting(app, settings);
        PushMessageHandler.handleJsonMessage(app, "{\"type\":11,\"content\":\"知识猫 评论了你的内容\"}");
        // With comment pushes turned off, the first push posts nothing.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        settings.setPushCommentFlag(1);
        settings.setPushOffFlag(1);
        // The quiet window runs from 23:00 to 08:00 and so crosses midnight. 00:50 falls inside
        // it.
        settings.setPushOffStartTime("23:00");
        settings.setPushOffEndTime("08:00");
        AppPrefs.saveUserSetting(app, settings);
        // The handler reads the time of day as the clock in the default zone shows it: a zone that
        // far from UTC makes now 00:50.
        TimeZone zone = TimeZone.getDefault();
        long day = TimeUnit.DAYS.toMillis(1);
        // The offset is the milliseconds from the current UTC time of day to 00:50, taken modulo
        // one day. For example, at 10:00 UTC it is (50 − 600 + 1440) mod 1440 = 890 minutes.
        long offset = (TimeUnit.MINUTES.toMillis(50) - System.currentTimeMillis() % day + day) % day;
        // Offsets over half a day are shifted back by a day to stay in range. So 890 minutes
        // becomes −550, which is −9:10, and 10:00 − 9:10 gives 00:50. The zone's id is only a
        // label.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "00:50"));
        try {
            PushMessageHandler.handleJsonMessage(app, "{\"type\":11,\"content\":\"知识猫 评论了你的内容\"}");
        } finally {
            // The default zone is restored even when the handler throws, so later tests see the
            // real clock.
            TimeZone.setDefault(zone);
        }
        // This still expects no notification at all, which covers both the turned-off push and the
        // quiet-hours push.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    private Intent openLink(String url) throws Exception {
        signIn("13800000001");
        // Marks consent as given earlier, so the splash forwards straight on without the privacy
        // dialog.
        AppPrefs.putBoolean(app, "has_show_privacy_popup", true);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Idling 1.5 s of looper time lets the splash's delayed hand-off run before the forwarded
        // intent is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void userLinkOpensTheProfileOnItsTab() throws Exception {
        Intent next = openLink("drfun://user?uidStr=7&index=post");
        assertEquals(ProfileCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("uidStr"));
        // The index value post is expected to select tab position 2.
        assertEquals(2, next.getIntExtra("key_cur_index", -1));
    }

    /** A topic link carries only tidStr; the topic screen opens and loads the topic. */
    @Test
    public void topicLinkOpensTheTopic() throws Exception {
        Intent next = openLink("drfun://topic?tidStr=101");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
        View header = topic.findViewById(R.id.header);
        // The header fills in once the topic has loaded, which shows that tidStr alone was enough
        // to fetch it.
        JobSession.await(() -> SignedInHome.shows(header, "从夏商周到明清的历史知识"));

        assertTrue(SignedInHome.shows(topic.getWindow().getDecorView(), "中国历史"));
        // no wait was started for it: no waiting card against a mystery rival
        assertFalse(SignedInHome.shows(header, app.getString(R.string.anonymous_ordinal)));
    }

    @Test
    public void indexLinkWithoutSubTabOpensHome() throws Exception {
        Intent next = openLink("drfun://index?tabId=1");
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("focus_type", -1));
        // Without a sub-tab in the link, only the focus tab is set and no view_type extra is
        // added.
        assertFalse(next.hasExtra("view_type"));
    }
}
