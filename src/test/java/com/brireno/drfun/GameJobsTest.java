/*
 * Robolectric tests of the game screens, run against the rule's server: the mode sheet and match
 * settings, cancelling a match, ranks, challenges, challenge push popups, and the game tab's
 * WebView with its JavaScript bridge. Before each test the player signs in through GameSeats, the
 * user and access token go into AppPrefs, and topic 101 is loaded for the tests to share. Replies
 * from the server arrive asynchronously, so the tests poll with waitFor, which runs the main
 * looper and sleeps between checks. Frame callbacks stay paused unless a test switches them back
 * on to get real layout.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.chat.ImManager;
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

import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

/** The game tab, a whole game against the stand-in server from the mode choice, challenges and the ranks. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * GameSeats helpers take the rule's server field, while JobSession calls go through the app's
     * own API paths.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    private Topic topic;

    @Before
    public void signIn() {
        // Pausing the Choreographer holds frame callbacks back, and tests that need drawn views or
        // animations unpause it.
        ShadowChoreographer.setPaused(true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        UserInfo me = new Gson().fromJson(GameSeats.signIn(server.server, "13800000001"), UserInfo.class);
        AppPrefs.setUser(app, me);
        // The access token is stored separately, and the game tab test builds its expected URL
        // from it.
        AppPrefs.putString(app, "access_token", me.accessToken);
        ImManager.getInstance(app).fetchUserSig();
        // Waits until ImManager reports isLoggedOut after the user-sig fetch, so no IM work is
        // still running when the test starts.
        waitFor(() -> ImManager.getInstance(app).isLoggedOut());
        topic = new Gson().fromJson(GameSeats.topic(server.server, 101), Topic.class);
    }

    /**
     * Runs up to 300 rounds, each idling 50 ms of looper time and sleeping 50 ms of real time, so
     * background replies get about 15 seconds to land. The final assert fails the test if the
     * condition never holds, and an interrupt becomes an AssertionError.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent next(Activity a) {
        // Waits until a start is recorded, then pops it, so the next call sees the following
        // start.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The mode sheet for a topic starts a random match with the player's settings. */
    private Intent chooseRandomMatch() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameModeActivity.class);
        start.putExtra("topic", topic);
        GameModeActivity mode = Robolectric.buildActivity(GameModeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        // The sheet must show the topic's name before the random-match button is tapped.
        assertEquals(topic.name, ((TextView) mode.findViewById(R.id.topic_name_txt)).getText().toString());
        mode.findViewById(R.id.btn_fight_random).performClick();
        ShadowLooper.idleMainLooper();
        return next(mode);
    }

    @Test
    public void modeChoiceStartsRandomMatchForTheTopic() {
        Intent load = chooseRandomMatch();
        assertEquals(LoadPlayInfoNewActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("game_mode_setting", load.getStringExtra("play_mode"));
        // The topic travels as a Serializable extra, so only its tid is compared.
        assertEquals(topic.tid, ((Topic) load.getSerializableExtra("topic")).tid);
    }

    /** The match settings dialog of a topic's mode sheet stores real / a wait time / a gender, and the sheet shows it. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void matchSettingsFromTopicDetailStoreTheChoice() throws Exception {
        // This test needs real layout and dialogs, so frame callbacks run and the screen qualifier
        // fixes the size.
        ShadowChoreographer.setPaused(false);
        NewMainActivity home = SignedInHome.start(1, 11);
        home.findViewById(R.id.tab_discover).performClick();
        ((android.view.View) HomeJobsTest.tile(home, "美食厨房").getParent()).performClick();
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, next(home)).setup().get();
        // The detail screen loads its header from the server, so the test waits until the topic's
        // description shows.
        JobSession.await(() -> SignedInHome.shows(detail.findViewById(R.id.header), "各地美食与烹饪技巧"));
        detail.findViewById(R.id.topic_how_to_play_ll).performClick();
        GameModeActivity mode = Robolectric.buildActivity(GameModeActivity.class, next(detail)).setup().get();
        assertTrue(JobSession.seen(mode.findViewById(R.id.btn_game_model_setting)));
        // Each row holds the wait-time word, the gender word, the JSON expected in prefs, and the
        // two labels the sheet shows. The second row overwrites the first, for example "始终" with
        // "男生" storing waitTime 0 and gender 1.
        for (String[] choice : new String[][] {{"10秒", "女生", "{\"type\":1,\"waitTime\":10,\"gender\":2}", "等待时间：10秒", "匹配对象：只匹配女生"},
                {"始终", "男生", "{\"type\":1,\"waitTime\":0,\"gender\":1}", "等待时间：始终", "匹配对象：只匹配男生"}}) {
            mode.findViewById(R.id.btn_game_model_setting).performClick();
            ShadowLooper.idleMainLooper();
            android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // "真人" is picked each time, and both expected JSON strings carry type 1.
            HomeJobsTest.find(dialog, "真人").performClick();
            HomeJobsTest.find(dialog, choice[0]).performClick();
            HomeJobsTest.find(dialog, choice[1]).performClick();
            HomeJobsTest.find(dialog, "确定").performClick();
            ShadowLooper.idleMainLooper();
            // The stored setting is compared as a raw string, so key order and spacing must match
            // exactly.
            assertEquals(choice[2], AppPrefs.getString(mode, "game_mode_setting"));
            assertEquals(choice[3], ((TextView) mode.findViewById(R.id.tv_random_match_time)).getText().toString());
            assertEquals(choice[4], ((TextView) mode.findViewById(R.id.tv_random_tip)).getText().toString());
        }
    }

    /** Leaving during the match asks first, then cancels the match and closes. */
    @Test
    public void cancelDuringMatchingAsksThenCloses() {
        LoadPlayInfoNewActivity loading = Robolectric.buildActivity(LoadPlayInfoNewActivity.class, chooseRandomMatch()).setup().get();
        // Back during matching shows a confirmation dialog instead of closing the screen.
        loading.onBackPressed();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(loading.getString(R.string.confirm_cancel_game_settings),
                ((TextView) dialog.findViewById(R.id.follower_topic_content_tv)).getText().toString());
        // The right button confirms, which cancels the match and finishes the activity.
        dialog.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(loading.isFinishing());
    }

    /** The waiting view's 取消 cancels the match and closes the loading screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w393dp-h852dp")
    public void waitingViewCancelClosesTheMatch() {
        LoadPlayInfoNewActivity loading = Robolectric.buildActivity(LoadPlayInfoNewActivity.class, chooseRandomMatch()).setup().get();
        // The exit button is tapped only once JobSession.seen reports it visible.
        waitFor(() -> JobSession.seen(loading.findViewById(R.id.exit_btn)));
        loading.findViewById(R.id.exit_btn).performClick();
        assertTrue(loading.isFinishing());
    }

    /** Rows the rank list shows now: each rank row's nickname and score. */
    private static String rankRows(android.widget.ListView list) {
        // populateItems makes the ListView build its child rows from the adapter. Only rows whose
        // rank layout is visible count, each as "nickname score;", for example "小问 650 分;".
        shadowOf(list).populateItems();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i).findViewById(R.id.rank_list_item_layout);
            if (row.getVisibility() == android.view.View.VISIBLE) {
                rows.append(((TextView) row.findViewById(R.id.rank_list_item_tv_username)).getText()).append(' ')
                        .append(((TextView) row.findViewById(R.id.rank_list_item_tv_level)).getText()).append(';');
            }
        }
        return rows.toString();
    }

    /** The topic's world rank, then the friends tab keeps only the player and whom they follow. */
    @Test
    public void rankingShowsWorldThenFriends() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExpertRankingActivity.class).putExtra("topic", topic);
        ExpertRankingActivity ranking = Robolectric.buildActivity(ExpertRankingActivity.class, start).setup().get();
        android.widget.ListView list = ranking.findViewById(R.id.id_list_rank);
        waitFor(() -> list.getAdapter() != null);
        // The same nickname is the first row and the last, and rankRows counts every visible row
        // in child order.
        assertEquals("小问 650 分;知识猫 420 分;答题机器人小智 300 分;小问 650 分;", rankRows(list));
        // The world adapter is kept so the wait below can tell when the friends list has replaced
        // it.
        android.widget.ListAdapter world = list.getAdapter();
        ranking.findViewById(R.id.btn_my_friends).performClick();
        waitFor(() -> list.getAdapter() != world);
        // The friends list drops "答题机器人小智" and keeps the other rows.
        assertEquals("小问 650 分;知识猫 420 分;小问 650 分;", rankRows(list));
    }

    /** A topic nobody has a score in shows the empty rank view. */
    @Test
    public void rankingOfUnplayedTopicShowsNoRank() {
        // Topic 103 has no scores on the server.
        Topic unplayed = new Gson().fromJson(GameSeats.topic(server.server, 103), Topic.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExpertRankingActivity.class).putExtra("topic", unplayed);
        ExpertRankingActivity ranking = Robolectric.buildActivity(ExpertRankingActivity.class, start).setup().get();
        // An empty rank hides the list and shows the empty view instead.
        waitFor(() -> ranking.findViewById(R.id.id_list_rank).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, ranking.findViewById(R.id.id_linear_topics_empty).getVisibility());
    }

    /** The row or cell of a RecyclerView that shows the given text. */
    private static android.view.View cell(androidx.recyclerview.widget.RecyclerView grid, String title) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its child views. The
        // cell is then the first child whose text shows the title, and the helper throws if none
        // does.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (SignedInHome.shows(grid.getChildAt(i), title)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + title);
    }

    /** Challenging a user without a topic lists the topics both follow; picking one starts the duel. */
    @Test
    public void challengeUserPicksCommonTopicAndStartsDuel() {
        // The rival is signed in on the server only, so AppPrefs still holds the player.
        UserInfo rival = new Gson().fromJson(GameSeats.signIn(server.server, "13800000002"), UserInfo.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectTopicActivity.class).putExtra("user_info", rival);
        SelectTopicActivity select = Robolectric.buildActivity(SelectTopicActivity.class, start).setup().get();
        androidx.recyclerview.widget.RecyclerView common = select.findViewById(R.id.list_common_topic);
        waitFor(() -> common.getAdapter() != null);
        // The two users follow exactly one topic in common.
        assertEquals(1, common.getAdapter().getItemCount());
        cell(common, topic.name).performClick();
        Intent load = next(select);
        assertEquals(LoadPlayInfoNewActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("game_mode_vs", load.getStringExtra("play_mode"));
        // The duel names the rival by uidStr and carries the chosen topic's tid.
        assertEquals(rival.uidStr, load.getStringExtra("challenge_rival_Uid"));
        assertEquals(topic.tid, ((Topic) load.getSerializableExtra("topic")).tid);
    }

    /** A followed user who lets nobody challenge them is not challenged. */
    @Test
    public void challengePrivateUserIsRefused() {
        // Sets the followed user's challengeFlag to 3, the setting this test expects to refuse
        // challenges.
        GameSeats.setting(server.server, "13800000002", "challengeFlag", 3);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchFriendActivity.class).putExtra("topic", topic);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class, start).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = search.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter() != null);
        // Tapping the user's cell must give the refusal toast and start no screen.
        cell(grid, "知识猫").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(search.getString(R.string.text_private_seek_duel_tips), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    /** Searching a nickname nobody has shows no one, not the followed users. */
    @Test
    public void searchForUnknownNicknameShowsNoOne() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchFriendActivity.class).putExtra("topic", topic);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class, start).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = search.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter() != null);
        // Calling cell first shows that the followed user is listed before the search, so the
        // later wait proves the search removed them.
        cell(grid, "知识猫");
        TextView box = search.findViewById(R.id.et_searcn_content);
        box.setText("无此昵称");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> {
            // The grid is laid out again on each poll so its children show the search result.
            grid.layout(0, 0, 1080, 1920);
            return !SignedInHome.shows(grid, "知识猫");
        });
    }

    /** The challenges list shows who challenged on which topic; a refused one leaves the list, an accepted one starts the duel. */
    @Test
    public void challengeListRefusesOneAndAcceptsAnother() {
        ShadowChoreographer.setPaused(false);
        // Two challenges to the player: the first on topic 101 and the second on topic 201, whose
        // id is kept to check against the accept.
        GameSeats.challenge(server.server, "13800000002", "13800000001", 101);
        String accepted = GameSeats.challenge(server.server, "13800000003", "13800000001", 201);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProfileTopicListActivity.class).putExtra("type", "challenge");
        ProfileTopicListActivity page = Robolectric.buildActivity(ProfileTopicListActivity.class, start).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.listview);
        // Waits until the list holds more than three items before looking for the challengers'
        // rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 3);
        android.view.View refused = cell(rows, "知识猫");
        assertTrue(SignedInHome.shows(refused, topic.name));
        refused.findViewById(R.id.refuse_btn).performClick();
        waitFor(() -> "成功拒绝！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused challenge must leave the list after its toast, while the other stays to be
        // accepted.
        waitFor(() -> !SignedInHome.shows(rows, "知识猫"));
        cell(rows, "电影迷阿飞").findViewById(R.id.accept_btn).performClick();
        Intent load = next(page);
        assertEquals(LoadPlayInfoNewActivity.class.getName(), load.getComponent().getClassName());
        // Accepting passes the challenge's id string to the loading screen.
        assertEquals(accepted, load.getStringExtra("challenge_Id_Str"));
    }

    /** A reply the server turns down (the challenge was answered meanwhile) shows its word and closes the loading dialog. */
    @Test
    public void challengeReplyTurnedDownClosesItsLoadingDialog() {
        ShadowChoreographer.setPaused(false);
        String id = GameSeats.challenge(server.server, "13800000002", "13800000001", 101);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProfileTopicListActivity.class).putExtra("type", "challenge");
        ProfileTopicListActivity page = Robolectric.buildActivity(ProfileTopicListActivity.class, start).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.listview);
        waitFor(() -> SignedInHome.shows(rows, "知识猫"));
        // Replies to the challenge through the API before the tap, so the server turns down the
        // page's own reply.
        JobSession.call(com.brireno.drfun.analytics.ApiEndpoints.ApiPaths.MESSAGE_CHALLENGE_REPLY, AppPrefs.getMyUser(page),
                "challengeIdStr", id, "type", "3");
        cell(rows, "知识猫").findViewById(R.id.accept_btn).performClick();
        // The loading dialog shows as soon as the accept is tapped, and the test then waits for
        // the server's word and for the dialog to close.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> "挑战已失效".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !loading.isShowing());
    }

    /** A challenge that expires while its popup is open closes the popup. */
    @Test
    public void expiredChallengeClosesItsPopup() throws Exception {
        SignedInHome.start(1, 11);
        String id = GameSeats.challenge(server.server, "13800000002", "13800000001", 101);
        // A challenge push with type 2 carrying the challenge id and topic, which opens the popup
        // showing the topic name.
        String push = "{\"type\":2,\"challengeIdStr\":\"" + id + "\",\"tid\":101,\"tname\":\"" + topic.name
                + "\",\"content\":\"知识猫向你发起了挑战\"}";
        com.brireno.drfun.push.PushMessageHandler.handleJsonMessage(RuntimeEnvironment.getApplication(), push);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.topic_name_tv) != null);
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(topic.name, ((TextView) popup.findViewById(R.id.topic_name_tv)).getText().toString());
        // The same push with type 5 for the same id must close the open popup.
        push = push.replace("\"type\":2", "\"type\":5");
        com.brireno.drfun.push.PushMessageHandler.handleJsonMessage(RuntimeEnvironment.getApplication(), push);
        waitFor(() -> !popup.isShowing());
    }

    /** The game tab's web page: the WebView CommonWebViewFragment put in its container. */
    private static android.webkit.WebView gamePage(NewMainActivity home) {
        // Finds the game tab's page by the fragment's class and not by tag or position.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brireno.drfun.fragment.CommonWebViewFragment) {
                // The WebView is the first child of the fragment's container.
                return (android.webkit.WebView) ((android.view.ViewGroup) f.getView().findViewById(R.id.container)).getChildAt(0);
            }
        }
        throw new AssertionError("no game page");
    }

    /** The game tab loads the endless page; a tab tap reloads it and the page's question request is answered. */
    @Test
    public void gameTabLoadsEndlessPageAndAnswersItsQuestions() throws Exception {
        ShadowChoreographer.setPaused(false);
        NewMainActivity home = SignedInHome.start(3, 11);
        android.webkit.WebView page = gamePage(home);
        String token = AppPrefs.getString(home, "access_token");
        // The first load is the endless page with the stored access token as a query parameter.
        assertEquals(com.brireno.drfun.analytics.ApiEndpoints.getBaseUrl() + "/wap/boundless?accessToken=" + token,
                shadowOf(page).getLastLoadedUrl());
        home.findViewById(R.id.tab_game).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the already shown game tab reloads the page through JavaScript instead of
        // loading the URL again.
        assertEquals("javascript:pageReload()", shadowOf(page).getLastEvaluatedJavascript());
        // A challenge is created so the question request has an id with questions on the server.
        String id = GameSeats.challenge(server.server, "13800000001", "13800000002", 101);
        ((com.brireno.drfun.bridge.GameWebBridge) shadowOf(page).getJavascriptInterface("drfunBoundless")).onRequestQuestion(id, "onQuestions");
        // String.valueOf covers a null result before any script has been evaluated.
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:onQuestions(["));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(GameSeats.firstQuestion(server.server, id)));
    }

    /** A link on the game page to the app's own pages opens in it; one to another site opens in the browser. */
    @Test
    public void gamePageOpensOtherSitesInTheBrowser() throws Exception {
        ShadowChoreographer.setPaused(false);
        NewMainActivity home = SignedInHome.start(3, 11);
        android.webkit.WebView page = gamePage(home);
        String own = com.brireno.drfun.analytics.ApiEndpoints.getBaseUrl() + "/wap/rank";
        // A link under the app's base URL loads in the same WebView.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link(own));
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
        // Drains the starts the home screen made, so the next start read is the browser's.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens the home started before
        }
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link("https://other.example/pay"));
        // Another site's link leaves the page's URL unchanged and sends an ACTION_VIEW Intent with
        // that URL.
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/pay", browser.getDataString());
    }

    /** A tapped link, as the WebView hands it to its client. */
    private static android.webkit.WebResourceRequest link(String url) {
        // Describes a main-frame GET from a user gesture, not a redirect, with no headers.
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    /** The page asks for a rewarded ad while none is ready. */
    @Test
    public void endlessPageAdNotReady() throws Exception {
        ShadowChoreographer.setPaused(false);
        android.webkit.WebView page = gamePage(SignedInHome.start(3, 11));
        ((com.brireno.drfun.bridge.GameWebBridge) shadowOf(page).getJavascriptInterface("drfunBoundless")).onRequestAd("c0", "onRevive");
        assertEquals(page.getContext().getString(R.string.msg_ad_not_ready), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
