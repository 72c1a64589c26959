package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.data.UserInfo;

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

/** The home screen for a stored user and the jobs started from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void homeOpensWithTabsForStoredUser() throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        assertNotNull(home.findViewById(R.id.view_pager));
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Tapping the home tab again reloads the 推荐 feed, which then shows a post made meanwhile. */
    @Test
    public void homeTabTapReloadsRecommendFeed() throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        android.view.View feed = feedPage(home, 0).getView();
        assertTrue(SignedInHome.shows(feed, "周末重温了《霸王别姬》，还是那么震撼。"));
        UserInfo cat = JobSession.signIn(server, "13800000002");
        JobSession.call(ApiPaths.SEND_CONTENT, cat, "content", "知识猫刚读完《资治通鉴》", "tid", "101");
        assertFalse(SignedInHome.shows(feed, "知识猫刚读完《资治通鉴》"));
        home.findViewById(R.id.tab_home).performClick();
        JobSession.await(() -> SignedInHome.shows(feed, "知识猫刚读完《资治通鉴》"));
        assertTrue(SignedInHome.shows(feed, "知识猫刚读完《资治通鉴》"));
    }

    /** Answering a quiz card inline shows the answer shares; the thumb votes it up at the server. */
    @Test
    public void quizCardAnswersInlineAndVotes() throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        android.view.View card = card(feedPage(home, 0).getView(), "北京烤鸭最常用哪种鸭子？");
        android.view.View answer = (android.view.View) find(card, "北京填鸭").getParent();
        assertTrue(find(card, "北京填鸭").getHeight() > 0);
        answer.performClick();
        JobSession.await(() -> "100%".contentEquals(answerShare(home).getText()));
        card = card(feedPage(home, 0).getView(), "北京烤鸭最常用哪种鸭子？");
        android.widget.TextView share = answerShare(home);
        assertEquals(android.view.View.VISIBLE, share.getVisibility());
        assertEquals("100%", share.getText().toString());
        card.findViewById(R.id.toolbar_good).performClick();
        android.widget.TextView good = card.findViewById(R.id.toolbar_good_text);
        JobSession.await(() -> "1".contentEquals(good.getText()));
        assertEquals("1", ((android.widget.TextView) card.findViewById(R.id.toolbar_good_text)).getText().toString());
    }

    /** A card whose post was taken down meanwhile answers a vote with 已下线该问题. */
    @Test
    public void voteOnRemovedPostSaysOffline() throws Exception {
        UserInfo cat = JobSession.signIn(server, "13800000002");
        String qidStr = JobSession.call(ApiPaths.SEND_CONTENT, cat, "content", "马上删掉的动态", "tid", "101")
                .getAsJsonObject().get("qidStr").getAsString();
        NewMainActivity home = SignedInHome.start(1, 11);
        android.view.View card = card(feedPage(home, 0).getView(), "马上删掉的动态");
        JobSession.call(ApiPaths.DELETE_CONTENT, cat, "qidStr", qidStr);
        ShadowToast.reset();
        card.findViewById(R.id.toolbar_good).performClick();
        JobSession.await(() -> "已下线该问题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已下线该问题", ShadowToast.getTextOfLatestToast());
    }

    /** 分享 → 删除 on my own post, a reason and 提交 delete it; the reloaded feed no longer shows it. */
    @Test
    public void deletingMyPostTakesItOffTheFeed() throws Exception {
        UserInfo me = JobSession.signIn(server, "13800000001");
        JobSession.call(ApiPaths.SEND_CONTENT, me, "content", "留着的动态", "tid", "101");
        JobSession.call(ApiPaths.SEND_CONTENT, me, "content", "要删掉的动态", "tid", "101");
        NewMainActivity home = SignedInHome.start(1, 11);
        android.view.View feed = feedPage(home, 0).getView();
        shareMenuActionWithReason(home, card(feed, "要删掉的动态"), "删除", "发错了");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.tab_home).performClick();
        JobSession.await(() -> SignedInHome.shows(feed, "留着的动态") && !SignedInHome.shows(feed, "要删掉的动态"));
        assertTrue(SignedInHome.shows(feed, "留着的动态"));
        assertFalse(SignedInHome.shows(feed, "要删掉的动态"));
    }

    /** The topic's admin takes another user's post offline through 分享 → 下线; the feed drops it. */
    @Test
    public void topicAdminTakesAPostOffline() throws Exception {
        JobSession.call(ApiPaths.SEND_CONTENT, JobSession.signIn(server, "13800000002"), "content", "待下线的动态", "tid", "101");
        NewMainActivity home = SignedInHome.start(1, 11);
        android.view.View feed = feedPage(home, 0).getView();
        shareMenuActionWithReason(home, card(feed, "待下线的动态"), "下线", "违规");
        home.findViewById(R.id.tab_home).performClick();
        JobSession.await(() -> !SignedInHome.shows(feed, "待下线的动态"));
        assertFalse(SignedInHome.shows(feed, "待下线的动态"));
    }

    /** A card's 分享 → the menu's action → QuestionReportActivity: the one reason of a post (其他), its text, 提交. */
    private static void shareMenuActionWithReason(NewMainActivity home, android.view.View card, String action, String reason) {
        card.findViewById(R.id.toolbar_share).performClick();
        ShadowLooper.idleMainLooper();
        android.view.View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        while (!item.hasOnClickListeners()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        QuestionReportActivity report = Robolectric.buildActivity(QuestionReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((androidx.recyclerview.widget.RecyclerView) report.findViewById(R.id.report_type_list)).getChildAt(0).performClick();
        ((android.widget.EditText) report.findViewById(R.id.report_other_reason_edit)).setText(reason);
        report.getRightButton().performClick();
        JobSession.await(report::isFinishing);
    }

    /** The 广场 tab shows the server's topics; its 达人 page ranks the users by their scores. */
    @Test
    public void discoverTabShowsTopicsAndExperts() throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        home.findViewById(R.id.tab_discover).performClick();
        android.view.View square = home.findViewById(R.id.vp_frags);
        JobSession.await(() -> SignedInHome.shows(square, "共6个话题"));
        assertTrue(SignedInHome.shows(square, "共6个话题"));
        // The tile has room for its whole icon.
        android.view.View icon = ((android.view.View) tile(home, "美食厨房").getParent()).findViewById(R.id.image);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(icon.getGlobalVisibleRect(shown) && shown.width() == icon.getWidth() && icon.getWidth() > 0);
        // Its search box opens the topic browser, whose list ends with the create-question button.
        square.findViewById(R.id.search_layout).performClick();
        TopicCategorySearchActivity browser = Robolectric.buildActivity(TopicCategorySearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertNotNull(browser.findViewById(R.id.create_question_button));
        home.findViewById(R.id.rb_tab_experts).performClick();
        JobSession.await(() -> find(home.findViewById(R.id.id_list_rank), "小问") != null);
        android.view.View me = (android.view.View) find(home.findViewById(R.id.id_list_rank), "小问").getParent();
        assertTrue(SignedInHome.shows(me, "北京"));
        assertTrue(SignedInHome.shows(me, "970 分"));
    }

    /** The home search button opens the search screen; a keyword fills the topic, question and user panels. */
    @Test
    public void searchFindsTopicsQuestionsAndUsers() throws Exception {
        StartAllCategoryActivity search = search(SignedInHome.start(1, 11), "电影");
        JobSession.await(() -> SignedInHome.shows(search.findViewById(R.id.user_container), "电影迷阿飞"));
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.topic_play).getVisibility());
        assertTrue(SignedInHome.shows(search.findViewById(R.id.topic_container), "电影达人"));
        assertTrue(SignedInHome.shows(search.findViewById(R.id.question_container), "电影《霸王别姬》的导演是？"));
        assertTrue(SignedInHome.shows(search.findViewById(R.id.user_container), "电影迷阿飞"));
        assertEquals(android.view.View.GONE, search.findViewById(R.id.favorite_play).getVisibility());
    }

    /** A blank keyword searches nothing, so no result panel appears. */
    @Test
    public void blankKeywordSearchesNothing() throws Exception {
        StartAllCategoryActivity search = search(SignedInHome.start(1, 11), "   ");
        assertEquals(android.view.View.GONE, search.findViewById(R.id.topic_play).getVisibility());
        assertEquals(android.view.View.GONE, search.findViewById(R.id.user_play).getVisibility());
    }

    /** Home → 广场 → a topic's tile: the topic detail it starts. */
    private static TopicDetailActivity openTopic(String name) throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        home.findViewById(R.id.tab_discover).performClick();
        ((android.view.View) tile(home, name).getParent()).performClick();
        return Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The name of a topic's tile in the 广场 tab's 热门兴趣 strip, swiped into view as a user does. */
    static android.widget.TextView tile(NewMainActivity home, String name) {
        androidx.recyclerview.widget.RecyclerView strip = home.findViewById(R.id.popular_topic_list);
        JobSession.await(() -> strip.getChildCount() > 0);
        for (int i = 0; i < 10 && find(strip, name) == null; i++) {
            strip.scrollBy(strip.getWidth() / 2, 0);
            ShadowLooper.idleMainLooper();
        }
        return find(strip, name);
    }

    /** A topic tile of the 广场 tab opens the topic's detail; following it there is stored at the server. */
    @Test
    public void topicTileOpensDetailAndFollows() throws Exception {
        TopicDetailActivity detail = openTopic("美食厨房");
        JobSession.await(() -> SignedInHome.shows(detail.findViewById(R.id.header), "各地美食与烹饪技巧"));
        assertTrue(SignedInHome.shows(detail.findViewById(R.id.header), "各地美食与烹饪技巧"));
        ShadowToast.reset();
        detail.findViewById(R.id.topic_follow_ll).performClick();
        JobSession.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())
                && "已关注".contentEquals(((android.widget.TextView) detail.findViewById(R.id.follow_topic_text)).getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", ((android.widget.TextView) detail.findViewById(R.id.follow_topic_text)).getText().toString());
        UserInfo me = com.brireno.drfun.app.AppPrefs.getMyUser(detail);
        assertEquals(1, JobSession.call(ApiPaths.TOPIC_DETAIL, me, "tid", "301").getAsJsonObject()
                .getAsJsonObject("topicInfo").get("isFocus").getAsInt());
    }

    /** The opened topic's 新题 list draws its questions as answerable rows (a tall screen, below the topic header); 精华题 those voted up. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void topicDetailListsTopicQuestions() throws Exception {
        TopicDetailActivity detail = openTopic("美食厨房");
        JobSession.await(() -> find(detail.findViewById(R.id.listview), "北京烤鸭最常用哪种鸭子？") != null);
        android.view.View row = (android.view.View) find(detail.findViewById(R.id.listview), "北京烤鸭最常用哪种鸭子？").getParent();
        assertNotNull(find(row, "北京填鸭"));
        assertNull(find(detail.findViewById(R.id.listview), "秦朝统一六国是在公元前哪一年？"));
        java.util.List<com.brireno.drfun.data.QuestionInfo> rows = JobSession.items(detail.findViewById(R.id.listview), com.brireno.drfun.data.QuestionInfo.class);
        assertEquals(3, rows.size());
        // 精华题 lists the questions voted up.
        String fotiaoqiang = rows.stream().filter(q -> q.getQuestionName().startsWith("“佛跳墙”")).findFirst().get().qidStr;
        JobSession.call(ApiPaths.VOTE_QUESTION, JobSession.signIn(server, "13800000002"), "qidStr", fotiaoqiang, "type", "1");
        detail.findViewById(R.id.quiz_detail_tab_list_cover_good).performClick();
        JobSession.await(() -> find(detail.findViewById(R.id.listview), "北京烤鸭最常用哪种鸭子？") == null);
        assertNotNull(find(detail.findViewById(R.id.listview), "“佛跳墙”是哪个地方的名菜？"));
        assertEquals(1, JobSession.items(detail.findViewById(R.id.listview), com.brireno.drfun.data.QuestionInfo.class).size());
    }

    /** On a phone the topic's header lies over its question list, which starts below it and moves it up as it scrolls. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void topicHeaderSlidesUpAsTheQuestionListScrolls() throws Exception {
        TopicDetailActivity detail = openTopic("地理常识");
        android.widget.ListView list = detail.findViewById(R.id.listview);
        android.view.View header = detail.findViewById(R.id.header);
        JobSession.await(() -> !seenQuestions(list).isEmpty());
        java.util.Set<String> first = seenQuestions(list);
        assertEquals(1, first.size());
        int[] at = new int[2];
        header.getLocationInWindow(at);
        int headerBottom = at[1] + header.getHeight();
        find(list, first.iterator().next()).getLocationInWindow(at);
        assertTrue(at[1] >= headerBottom);
        list.scrollListBy(200);
        ShadowLooper.idleMainLooper();
        assertEquals(-200f, header.getTranslationY(), 0.5f);
        for (int i = 0; i < 10 && first.containsAll(seenQuestions(list)); i++) {
            list.scrollListBy(300);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(first.containsAll(seenQuestions(list)));
        assertTrue(header.getTranslationY() <= -header.getHeight());
    }

    /** The 地理常识 questions whose names a user sees in the list. */
    private static java.util.Set<String> seenQuestions(android.widget.ListView list) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (String q : new String[] {"世界上面积最大的洋是？", "中国最长的河流是？", "澳大利亚的首都是？", "珠穆朗玛峰位于哪两个国家的边境？"}) {
            if (find(list, q) != null && JobSession.seen(find(list, q))) {
                seen.add(q);
            }
        }
        return seen;
    }

    /** A challenge from another user is listed in the history a challenge push opens; accepting starts its game. */
    @Test
    public void historyListsReceivedChallengeAndAccepts() throws Exception {
        String me = SignedInHome.logIn("13800000001", "drfun123").user.uidStr;
        UserInfo cat = JobSession.signIn(server, "13800000002");
        String challenge = JobSession.call(ApiPaths.PLAY_SCRIPT_PATH, cat, "tid", "202", "rivalUidStr", me)
                .getAsJsonObject().get("challengeIdStr").getAsString();
        SignedInHome.logIn("13800000001", "drfun123");
        // NotificationHelper opens HistoryActivity without extras for challenge pushes (types 4 and 5).
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup().get();
        JobSession.await(() -> find(history.findViewById(R.id.listView), "知识猫 向你发起了挑战") != null);
        android.view.View row = (android.view.View) find(history.findViewById(R.id.listView), "知识猫 向你发起了挑战")
                .getParent().getParent();
        row.performClick();
        android.view.View item = (android.view.View) row.getParent().getParent();
        JobSession.await(() -> item.findViewById(R.id.action_respond).isShown());
        // the rival's avatar opens her profile
        item.findViewById(R.id.avatar).performClick();
        assertEquals(cat.uidStr, shadowOf(history).getNextStartedActivity().getStringExtra("uidStr"));
        item.findViewById(R.id.action_respond).findViewById(R.id.action_accept).performClick();
        android.content.Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(LoadPlayInfoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(challenge, play.getStringExtra("challenge_Id_Str"));
        // The loading screen's animations ask for the challenge's questions and hand them to the round.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        com.brireno.drfun.chat.ImManager.getInstance(history).fetchUserSig();
        GameJobsTest.waitFor(() -> com.brireno.drfun.chat.ImManager.getInstance(history).isLoggedOut());
        LoadPlayInfoActivity loading = Robolectric.buildActivity(LoadPlayInfoActivity.class, play).setup().get();
        // 知识猫 has not answered yet, so the screen waits for her or for 马上开始.
        android.view.View start = find(loading.getWindow().getDecorView(), loading.getString(R.string.loading_play_info_start_now));
        GameJobsTest.waitFor(start::isShown);
        start.performClick();
        android.content.Intent round = GameJobsTest.next(loading);
        assertEquals(PlayerActivity.class.getName(), round.getComponent().getClassName());
        com.brireno.drfun.data.PlayScriptModel script = (com.brireno.drfun.data.PlayScriptModel) round.getSerializableExtra("play_script");
        assertEquals(challenge, script.challengeIdStr);
        assertEquals(cat.uidStr, script.rivalUser.uidStr);
        assertFalse(script.questions.isEmpty());
    }

    /** The home "+" opens the plus menu; picking a topic there and tapping 出题 creates a question in that topic. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void plusMenuCreatesQuestionInPickedTopic() throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        home.findViewById(R.id.plus_button).performClick();
        android.app.Dialog plus = ShadowDialog.getLatestDialog();
        android.widget.TextView chosen = plus.findViewById(R.id.topic_name);
        JobSession.await(() -> "中国历史".contentEquals(chosen.getText()));
        assertEquals("中国历史", chosen.getText().toString());
        assertTrue(JobSession.seen(find(plus.findViewById(R.id.topic_list), "地理常识")));
        ((android.view.View) find(plus.findViewById(R.id.topic_list), "地理常识").getParent()).performClick();
        assertEquals("地理常识", chosen.getText().toString());
        plus.findViewById(R.id.btn_plus_submit).performClick();
        android.content.Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateQuestionActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("地理常识", ((com.brireno.drfun.data.Topic) create.getSerializableExtra("topic")).name);
        assertFalse(plus.isShowing());
    }

    /** 开始答题 before a topic is chosen (the topics have not arrived yet) asks for a topic first. */
    @Test
    public void plusPlayWithoutTopicAsksForOne() throws Exception {
        NewMainActivity home = SignedInHome.start(1, 11);
        home.findViewById(R.id.plus_button).performClick();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_plus_play).performClick();
        assertEquals("请先选择话题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // lets ButterKnife take clicks again (its debounce is released by a main-looper post)
        ShadowLooper.idleMainLooper();
    }

    /** Taps the home search button, then types the keyword into the search bar and presses Enter. */
    static StartAllCategoryActivity search(NewMainActivity home, String keyword) throws Exception {
        home.findViewById(R.id.search_button).performClick();
        StartAllCategoryActivity search = Robolectric.buildActivity(StartAllCategoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.EditText bar = search.findViewById(R.id.searchEdit);
        bar.setText(keyword);
        bar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        bar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
        return search;
    }

    /** The answer share of 北京填鸭 on its quiz card in the 推荐 feed. */
    private static android.widget.TextView answerShare(NewMainActivity home) {
        android.view.View answer = (android.view.View) find(card(feedPage(home, 0).getView(), "北京烤鸭最常用哪种鸭子？"), "北京填鸭").getParent();
        return (android.widget.TextView) ((android.view.ViewGroup) answer).getChildAt(2);
    }

    /** The row of the list under root that shows the text, scrolling the list down to it. */
    static android.view.View card(android.view.View root, String text) {
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(R.id.friend_feed_list);
        for (int i = 0; i < 30 && find(list, text) == null; i++) {
            list.scrollBy(0, 200);
            ShadowLooper.idleMainLooper();
        }
        android.view.View v = find(list, text);
        while (v.getParent() != list) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    /** The TextView under root that shows the text, or null. */
    static android.widget.TextView find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView t = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The fragment of the home tab's sub-tab (0 推荐 .. 3 合集). */
    static androidx.fragment.app.Fragment feedPage(NewMainActivity home, int page) {
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.main_content_vp);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }
}
