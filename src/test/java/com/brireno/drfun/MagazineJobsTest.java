/*
 * Runs the magazine screens under Robolectric. Each test signs a user in against the server rule,
 * sets up data through direct API calls where it needs to, builds an activity from an explicit
 * intent, and then waits, by idling the main looper or through JobSession.await, until the views
 * show the outcome. Magazines made with saveMagazine are read back in the favorites list. The
 * creator flow is checked by its toast and by querying MY_FAVORITE_LIST. The detail screens are
 * checked for follow state and for the questions collected into a magazine.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My favorites, creating a magazine, a magazine's detail. */
@RunWith(RobolectricTestRunner.class)
public class MagazineJobsTest {

    /**
     * Every test passes this rule to JobSession.signIn, which ties the signed-in users to this
     * rule's server.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Creates a magazine straight through SAVE_MAGAZINE as owner, without the creator screen, with
     * topic id "101" and privateFlag "0" fixed; Gson parses the reply into MagazineInfo so callers
     * can read its title and fid.
     */
    private static MagazineInfo saveMagazine(UserInfo owner, String title) {
        return new Gson().fromJson(JobSession.call(ApiPaths.SAVE_MAGAZINE, owner, "title", title, "tid", "101",
                "description", "唐诗宋词", "privateFlag", "0"), MagazineInfo.class);
    }

    @Test
    public void favoritesListTheMagazinesISaved() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        saveMagazine(me, "宋词精选");
        // setup() drives the activity through create, start and resume, yet the list can still be
        // empty at that point, hence the await below.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)).setup().get();
        View root = favorites.findViewById(android.R.id.content);
        // Polls until the adapter items under the content view hold at least one MagazineInfo;
        // reading at once could see an empty list and fail the size check.
        JobSession.await(() -> !JobSession.items(root, MagazineInfo.class).isEmpty());
        List<MagazineInfo> shown = JobSession.items(root, MagazineInfo.class);
        assertEquals(1, shown.size());
        assertEquals("宋词精选", shown.get(0).title);
    }

    private CreateMagazineActivity openCreator() {
        CreateMagazineActivity creator = Robolectric.buildActivity(CreateMagazineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateMagazineActivity.class)).setup().get();
        // Drains work posted during setup so the creator's views are ready before a test clicks
        // them.
        ShadowLooper.idleMainLooper();
        return creator;
    }

    @Test
    public void newMagazineIsSavedWithItsTopic() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        CreateMagazineActivity creator = openCreator();
        // Robolectric records the picker intent that this tap starts instead of opening it, so the
        // test answers it with receiveResult and a Topic of tid 102.
        creator.findViewById(R.id.topic_pick_ll).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(creator).getNextStartedActivity();
        Topic topic = new Topic();
        topic.tid = 102;
        topic.name = "地理";
        shadowOf(creator).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("topic", topic));
        ((EditText) creator.findViewById(R.id.magazine_name_et)).setText("山川地理");
        // right_vg is the save action; the test treats the activity finishing as the sign that the
        // save has completed.
        creator.findViewById(R.id.right_vg).performClick();
        JobSession.await(creator::isFinishing);

        assertEquals(creator.getString(R.string.magazine_create_succ), ShadowToast.getTextOfLatestToast());
        // Reads the list back through the API as the same user, so a tid of 102 shows that the
        // picked topic was stored and not saveMagazine's 101.
        MagazineInfo[] mine = new Gson().fromJson(JobSession.call(ApiPaths.MY_FAVORITE_LIST, me), MagazineInfo[].class);
        assertEquals("山川地理", mine[0].title);
        assertEquals(102, mine[0].topic.tid);
    }

    /** Leaving the editor while its save runs takes the loading dialog down; it doesn't outlast the save. */
    @Test
    public void pausedSaveLeavesNoLoadingDialog() throws InterruptedException {
        JobSession.signIn(server, "13800000001");
        // Keeps the controller, unlike openCreator, so the test can pause the activity in the
        // middle of the save.
        org.robolectric.android.controller.ActivityController<CreateMagazineActivity> controller = Robolectric.buildActivity(
                CreateMagazineActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateMagazineActivity.class)).setup();
        CreateMagazineActivity creator = controller.get();
        ShadowLooper.idleMainLooper();
        creator.findViewById(R.id.topic_pick_ll).performClick();
        ShadowLooper.idleMainLooper();
        Topic topic = new Topic();
        topic.tid = 102;
        topic.name = "地理";
        shadowOf(creator).receiveResult(shadowOf(creator).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("topic", topic));
        ((EditText) creator.findViewById(R.id.magazine_name_et)).setText("山川地理");
        creator.findViewById(R.id.right_vg).performClick();
        // the main thread runs what the save posts one task at a time, up to the dialog that its start shows
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        // Bounded at 1000 rounds. While the looper is idle nothing has been posted yet, so it
        // sleeps 5 ms. Otherwise it runs exactly one task, so the dialog is caught while showing,
        // before later tasks could dismiss it.
        for (int i = 0; i < 1000 && !showing(org.robolectric.shadows.ShadowDialog.getLatestDialog()); i++) {
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(showing(loading));
        // Pausing while the save runs is the case under test; once the activity finishes, the
        // dialog must no longer be showing.
        controller.pause();
        JobSession.await(creator::isFinishing);
        assertTrue(!loading.isShowing());
    }

    /**
     * Null-tolerant because getLatestDialog returns null until some dialog has been shown.
     */
    private static boolean showing(android.app.Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void magazineWithoutANameIsRefused() {
        JobSession.signIn(server, "13800000001");
        CreateMagazineActivity creator = openCreator();
        // Saves with the name field left empty: the toast must be the name hint and the activity
        // must stay open.
        creator.findViewById(R.id.right_vg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(creator.getString(R.string.magazine_name_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!creator.isFinishing());
    }

    @Test
    public void followingAnotherUsersMagazine() {
        // User …02 owns the magazine so that user …01 can follow it; the MagazineInfo from the API
        // goes in as the "data" extra.
        MagazineInfo theirs = saveMagazine(JobSession.signIn(server, "13800000002"), "电影原声");
        JobSession.signIn(server, "13800000001");
        MagazineDetailActivity detail = Robolectric.buildActivity(MagazineDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MagazineDetailActivity.class).putExtra("data", theirs))
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("电影原声", ((TextView) detail.findViewById(R.id.magazine_title)).getText().toString());
        detail.findViewById(R.id.follow_button).performClick();
        View unfollow = detail.findViewById(R.id.unfollow_button);
        // The follow result arrives asynchronously; the unfollow button turning visible marks it,
        // and the collect count must then read "1".
        JobSession.await(() -> unfollow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        assertEquals("1", ((TextView) detail.findViewById(R.id.collect_count)).getText().toString());
    }

    /** A magazine's detail shows its header (title, 关注, comment count) above the questions collected into it. */
    @Test
    public void magazineDetailShowsHeaderAndItsQuestions() {
        UserInfo cat = JobSession.signIn(server, "13800000002");
        MagazineInfo theirs = saveMagazine(cat, "历史名题");
        // Collects question q1 into the new magazine by its fid, so the detail list has one
        // question to show.
        JobSession.call(ApiPaths.COLLECT_MAGAZINE, cat, "qidStr", "q1", "fid", theirs.fid);
        JobSession.signIn(server, "13800000001");
        FavoriteDetailActivity detail = Robolectric.buildActivity(FavoriteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteDetailActivity.class).putExtra("feed_id", theirs.fid))
                .setup().get();
        View page = detail.findViewById(R.id.container_layout);
        JobSession.await(() -> SignedInHome.shows(page, "历史名题"));
        assertTrue(SignedInHome.shows(page, "关注"));
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_favorite_comment)).getText().toString());
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.friend_feed_list);
        // Scrolls 200 px on each poll so rows below the header get bound, until the collected
        // question's text appears.
        JobSession.await(() -> {
            list.scrollBy(0, 200);
            return SignedInHome.shows(list, "秦朝统一六国是在公元前哪一年？");
        });
        assertTrue(SignedInHome.shows(list, "秦朝统一六国是在公元前哪一年？"));
    }
}
