/*
 * Robolectric tests of the discussion screens, run against the server held by StandInServerRule.
 * Most tests create a group under topic 101 as one user, then sign in as another and open a
 * screen. JobSession.await waits for the server's replies to reach the lists before the tests
 * check toasts, list items and stored messages. The helpers open the group screens with the
 * history topic, find a view by its exact text, and tap rows of a group's long-press or
 * more-button menu.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A topic's discussion groups and a discussion thread. */
@RunWith(RobolectricTestRunner.class)
public class DiscussJobsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule and server.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The tid 101 matches the "tid" that createGroup sends, so groups created there show on the
     * screens opened with this topic.
     */
    private static Topic history() {
        Topic topic = new Topic();
        topic.tid = 101;
        topic.name = "历史";
        return topic;
    }

    /**
     * Creates the group through the server API as the given user and parses the reply into a
     * DiscussGroup, whose gid the tests use later.
     */
    private static DiscussGroup createGroup(UserInfo creator, String name) {
        return new Gson().fromJson(JobSession.call("/dada/group/create", creator, "tid", "101", "name", name,
                "content", "聊聊秦汉"), DiscussGroup.class);
    }

    /**
     * setup() runs the activity through create, start and resume. The groups load asynchronously,
     * so this waits until the content view holds at least one DiscussGroup item.
     */
    private DiscussActivity openGroups() {
        DiscussActivity groups = Robolectric.buildActivity(DiscussActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class).putExtra("discuss_topic", history()))
                .setup().get();
        View root = groups.findViewById(android.R.id.content);
        JobSession.await(() -> !JobSession.items(root, DiscussGroup.class).isEmpty());
        return groups;
    }

    private static void longPressFirstGroup(DiscussActivity groups) {
        // The list can hold rows that are not groups, so the loop looks for the first DiscussGroup
        // position.
        ListView list = (ListView) groups.findViewById(R.id.discuss_listview).findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof DiscussGroup) {
                // The long-click listener is called directly with a null view and the position as
                // id, the same as a tap would pass, without building row views.
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
                break;
            }
        }
        // Idling the main looper lets the menu or toast that the long press posts appear.
        ShadowLooper.idleMainLooper();
    }

    /** The view under root showing exactly this text, or null. */
    private static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text with the same characters
        // also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The search is depth-first in child order and returns the first match.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void topicAdminPutsAGroupOnTop() {
        // The group belongs to another user, so the signed-in user must act on someone else's
        // group.
        createGroup(JobSession.signIn(server, "13800000002"), "秦朝为何二世而亡");
        JobSession.signIn(server, "13800000001");
        DiscussActivity groups = openGroups();
        View root = groups.getWindow().getDecorView();
        assertEquals("秦朝为何二世而亡", JobSession.items(root, DiscussGroup.class).get(0).name);
        longPressFirstGroup(groups);
        // If the menu lacks the set-top row, withText returns null and the click fails the test.
        withText(root, groups.getString(R.string.set_top)).performClick();
        // Setting a group on top is a server round trip, so the test waits until the reloaded
        // first item has top set to 1.
        JobSession.await(() -> JobSession.items(root, DiscussGroup.class).get(0).top == 1);

        assertEquals(groups.getString(R.string.set_top_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, JobSession.items(root, DiscussGroup.class).get(0).top);
    }

    @Test
    public void nonAdminCannotSelectAnotherUsersGroup() {
        createGroup(JobSession.signIn(server, "13800000001"), "汉武帝的功过");
        JobSession.signIn(server, "13800000003");
        DiscussActivity groups = openGroups();
        longPressFirstGroup(groups);
        // This user gets only the no-rights toast and no menu.
        assertEquals("你没有该话题的管理权限!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threadShowsMessagesAndPostsMine() {
        UserInfo other = JobSession.signIn(server, "13800000002");
        DiscussGroup group = createGroup(other, "三国人物");
        // The other user puts a message into the new group, so the thread has more than the
        // group's opening content.
        JobSession.call("/dada/group/message/put", other, "gid", String.valueOf(group.gid), "content", "最喜欢诸葛亮");
        JobSession.signIn(server, "13800000001");
        ListView groups = (ListView) openGroups().findViewById(R.id.discuss_listview).findViewById(android.R.id.list);
        int row = 0;
        // Header rows come before the groups, so the loop skips to the first DiscussGroup
        // position.
        while (!(groups.getAdapter().getItem(row) instanceof DiscussGroup)) {
            row++;
        }
        groups.getOnItemClickListener().onItemClick(groups, null, row, row);
        // The click only records an Intent in Robolectric, so the test takes it and builds
        // DiscussDetailActivity from it.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiscussDetailActivity thread = Robolectric.buildActivity(DiscussDetailActivity.class, opened).setup().get();
        ListView posts = thread.findViewById(R.id.post_list);
        // The thread shows two posts, and the message put above is the second.
        JobSession.await(() -> JobSession.items(posts, MessageInfo.class).size() == 2);
        assertEquals("最喜欢诸葛亮", JobSession.items(posts, MessageInfo.class).get(1).content);

        // a post the server turns down leaves 发送 usable
        ((EditText) thread.findViewById(R.id.bottom_text_ev)).setText(" ");
        thread.findViewById(R.id.send_btn).performClick();
        // The blank post comes back as a server refusal, and the test then checks that the send
        // button was enabled again.
        JobSession.await(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(thread.findViewById(R.id.send_btn).isEnabled());

        ((EditText) thread.findViewById(R.id.bottom_text_ev)).setText("我选曹操");
        thread.findViewById(R.id.send_btn).performClick();
        JobSession.await(() -> JobSession.items(posts, MessageInfo.class).size() == 3);
        assertEquals("我选曹操", JobSession.items(posts, MessageInfo.class).get(2).content);
        // Reading the list back through the API as the other user shows that the post reached the
        // server, not only the screen.
        JsonArray stored = JobSession.call("/dada/group/message/list", other, "gid", String.valueOf(group.gid)).getAsJsonArray();
        assertEquals(3, stored.size());
    }

    /**
     * This screen takes the topic under the "topic" extra, while DiscussActivity uses
     * "discuss_topic".
     */
    private DiscussGroupNewActivity openTopicGroups() {
        return Robolectric.buildActivity(DiscussGroupNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscussGroupNewActivity.class).putExtra("topic", history()))
                .setup().get();
    }

    /** Taps the first group's more button and the row of its menu showing this word. */
    private static void groupMenu(View root, String word) {
        // findViewById returns the first match in the tree, which is the first row's more button.
        root.findViewById(R.id.more).performClick();
        // The menu dialog shows only after the looper runs.
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        withText(menu.getWindow().getDecorView(), word).performClick();
    }

    @Test
    public void topicAdminTopsAndDeletesAGroupInTheTopicsList() {
        createGroup(JobSession.signIn(server, "13800000002"), "秦朝为何二世而亡");
        JobSession.signIn(server, "13800000001");
        DiscussGroupNewActivity groups = openTopicGroups();
        View root = groups.getWindow().getDecorView();
        // Waits for the more button as well as the item, since the list data can arrive before its
        // row views are built.
        JobSession.await(() -> !JobSession.items(root, DiscussGroup.class).isEmpty() && root.findViewById(R.id.more) != null);

        groupMenu(root, "置顶");
        JobSession.await(() -> JobSession.items(root, DiscussGroup.class).get(0).top == 1);
        assertEquals(1, JobSession.items(root, DiscussGroup.class).get(0).top);
        assertEquals(groups.getString(R.string.set_top_succeed), ShadowToast.getTextOfLatestToast());

        // After deleting the only group, the list must be empty and the delete toast must show.
        groupMenu(root, "删除");
        JobSession.await(() -> JobSession.items(root, DiscussGroup.class).isEmpty());
        assertTrue(JobSession.items(root, DiscussGroup.class).isEmpty());
        assertEquals(groups.getString(R.string.delete_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newGroupShowsItsFirstPostAndTakesASecond() {
        JobSession.signIn(server, "13800000001");
        DiscussGroupNewActivity groups = openTopicGroups();
        // The tap opens a DialogFragment tagged "dialog_input" that asks for the new group's name.
        groups.findViewById(R.id.post_new_topic).performClick();
        ShadowLooper.idleMainLooper();
        View ask = ((androidx.fragment.app.DialogFragment) groups.getSupportFragmentManager()
                .findFragmentByTag("dialog_input")).getDialog().getWindow().getDecorView();
        ((EditText) ask.findViewById(R.id.edit_input)).setText("唐宋变革");
        ask.findViewById(R.id.button_confirm).performClick();
        // Confirming the name starts the thread for a result, and the test builds that activity
        // from the recorded Intent.
        Intent opened = Shadows.shadowOf(groups).getNextStartedActivityForResult().intent;
        DiscussDetailActivity thread = Robolectric.buildActivity(DiscussDetailActivity.class, opened).setup().get();
        ListView posts = thread.findViewById(R.id.post_list);
        EditText input = thread.findViewById(R.id.bottom_text_ev);

        input.setText("宋代商业远胜唐代");
        thread.findViewById(R.id.send_btn).performClick();
        // A new group has no posts until the first send, so one item means the first post was
        // listed.
        JobSession.await(() -> JobSession.items(posts, MessageInfo.class).size() == 1);
        assertEquals("宋代商业远胜唐代", JobSession.items(posts, MessageInfo.class).get(0).content);
        assertTrue(thread.findViewById(R.id.send_btn).isEnabled());

        input.setText("唐代的门阀也在衰落");
        thread.findViewById(R.id.send_btn).performClick();
        JobSession.await(() -> JobSession.items(posts, MessageInfo.class).size() == 2);
        assertEquals("唐代的门阀也在衰落", JobSession.items(posts, MessageInfo.class).get(1).content);
    }

    @Test
    public void creatingAGroupAsksForContentFirst() {
        JobSession.signIn(server, "13800000001");
        // Opening the thread with only a group name and no content gives the content-first toast
        // instead of creating the group.
        DiscussDetailActivity thread = Robolectric.buildActivity(DiscussDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class)
                        .putExtra("discuss_topic", history()).putExtra("create_discuss_name", "唐宋变革"))
                .setup().get();
        // The toast is posted during setup, so the looper must run before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("发布话题内容，才能创建该兴趣!", ShadowToast.getTextOfLatestToast());
    }
}
