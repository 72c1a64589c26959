/*
 * Robolectric tests that drive the post composer, the in-app browser and the reference picker
 * through their views, then check what each activity returns. Each test runs against the
 * StandInServerRule server. signIn runs first; it grants camera, audio and storage permissions and
 * signs a user in. JobSession helpers decide whether views are visible and wait for asynchronous
 * work. The main looper is idled after activities start, so posted UI work runs before the
 * asserts.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Topic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Posting and the in-app browser and reference picker. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * This field is static, but it is reassigned before every test from the drfun.server system
     * property, so the URL always points at the current run's server.
     */
    private static String PAGE;

    @Before
    public void signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        JobSession.signIn(server, "13800000001");
        PAGE = System.getProperty("drfun.server") + "/page/qin.html";
    }

    private SendContentActivity openComposer() {
        Topic topic = new Topic();
        topic.tid = 101;
        topic.name = "历史";
        // The composer reads the topic from the topic extra; tid 101 is checked again on the
        // returned feed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendContentActivity.class).putExtra("topic", topic);
        SendContentActivity composer = Robolectric.buildActivity(SendContentActivity.class, intent).setup().get();
        // Runs work posted during setup, so the composer's views are ready before the test touches
        // them.
        ShadowLooper.idleMainLooper();
        return composer;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w393dp-h852dp")
    public void textPostReturnsTheNewFeedToItsCaller() {
        SendContentActivity composer = openComposer();
        assertTrue(JobSession.seen(composer.findViewById(R.id.edit_content_et)));
        assertEquals("历史", ((TextView) composer.findViewById(R.id.topic_name_tv)).getText().toString());
        EditText text = composer.findViewById(R.id.edit_content_et);
        text.setText("今天读完了史记");
        // Moves the cursor to the end so the emoji keys append after the typed text, as the
        // expected string shows.
        text.setSelection(text.length());
        assertTrue(JobSession.seen(composer.findViewById(R.id.btn_face)));
        assertFalse(JobSession.seen(composer.findViewById(R.id.editText)));
        composer.findViewById(R.id.btn_face).performClick();
        android.widget.GridView page = JobSession.seenEmojiPage(composer);
        for (int key : new int[] {0, 1}) {
            // Clicks the cells at positions 0 and 1 of the emoji page, which append two [em]
            // tokens in that order.
            page.performItemClick(page.getChildAt(key), key, key);
        }
        // The editor holds each emoji as an [em] token wrapping escaped text, while the feed
        // checked below holds the plain characters, so sending must convert the tokens.
        assertEquals("今天读完了史记[em]\\ud83d\\ude00[/em][em]\\ud83d\\ude01[/em]", text.getText().toString());
        composer.getRightButton().performClick();
        // Waits until sending finishes the activity before reading its result.
        JobSession.await(composer::isFinishing);

        assertEquals(SendContentActivity.RESULT_CODE, shadowOf(composer).getResultCode());
        NewFriendFeedInfo feed = (NewFriendFeedInfo) shadowOf(composer).getResultIntent()
                .getSerializableExtra("result_data_new_friend_feed_info");
        assertEquals("今天读完了史记\ud83d\ude00\ud83d\ude01", feed.getPostContentInfo().getContent());
        // The server store must keep the same text under the new post's id, so the content
        // survives the round trip unchanged.
        assertEquals(feed.getPostContentInfo().getContent(), server.server.getStore().content(feed.getPostContentInfo().getQidStr()).text);
        assertEquals(101, feed.getTopic().tid);
    }

    @Test
    public void photoPostWithoutAPhotoIsRefused() {
        SendContentActivity composer = openComposer();
        // The photo button must open MultiPhotoActivity; no photo is returned from it, so the post
        // has none.
        composer.findViewById(R.id.send_image_choose_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MultiPhotoActivity.class.getName(),
                shadowOf(composer).getNextStartedActivity().getComponent().getClassName());
        composer.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        // Sending in photo mode without a picture must show the error toast and leave the composer
        // open.
        assertEquals("至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(composer.isFinishing());
    }

    @Test
    public void browserLoadsTheLinkAndReferencePickerReturnsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkWebViewActivity.class)
                .putExtra("url", PAGE).putExtra("title", "秦朝");
        LinkWebViewActivity browser = Robolectric.buildActivity(LinkWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView page = browser.findViewById(R.id.webView);
        // The browser must load the url extra exactly as it was given.
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ReferenceActivity.class)
                .putExtra("url", PAGE).putExtra("title", "秦朝")
                .putExtra("explain", "秦统一六国").putExtra("reference_need_result", true);
        ReferenceActivity reference = Robolectric.buildActivity(ReferenceActivity.class, pick).setup().get();
        // With reference_need_result set, confirming must finish with RESULT_OK and return the
        // explain extra unchanged.
        reference.getRightButton().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reference).getResultCode());
        assertEquals("秦统一六国", shadowOf(reference).getResultIntent().getStringExtra("explain"));
        assertTrue(reference.isFinishing());
    }

    @Test
    public void referencePickerWithoutALinkCloses() {
        // With no url extra, the picker must finish during setup without any user action.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ReferenceActivity.class).putExtra("title", "秦朝");
        ReferenceActivity reference = Robolectric.buildActivity(ReferenceActivity.class, pick).setup().get();
        assertTrue(reference.isFinishing());
    }
}
