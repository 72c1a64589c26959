/*
 * Drives the profile-related screens under Robolectric against the server run by
 * StandInServerRule, and checks both what the screens show and what the server's store holds
 * afterwards. Most tests first log in over HTTP so AppPrefs holds the token and user the screens
 * read. They then build an activity and use JobSession.await to wait for asynchronous answers to
 * reach views, toasts, dialogs, started intents or the clipboard. Follows, nickname and location
 * edits are read back through seeded(), so each change is checked at the store as well as on
 * screen. The city picker reads an area file that only the profile editor caches, so
 * openCityPicker opens the editor first.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brireno.activity.CaptureActivity;
import com.brireno.camera.CameraManager;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.ui.CitySelect.CityPickerActivity;
import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;
import com.brireno.drfun.ui.profile.ScreenShareActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.LoginResult;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.drfun.utils.CachedFileType;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.server.Store;
import com.brireno.util.Md5Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** Profile page, follow lists, me tab, QR scan, sharing, profile editor and city picker. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Each test runs with this rule; server.server.getStore() is where seeded() reads users back,
     * so store assertions see the server's own records rather than what a screen cached.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logs the seeded user 13800000001 in and stores the answer as the login screen does. */
    private LoginResult logIn() throws Exception {
        // The current time goes both into the form and into the digest, so the digest cannot be
        // reused for a later timestamp; the server has to check the two against each other.
        String time = String.valueOf(System.currentTimeMillis());
        // The digest is Md5Util.md5 of the password followed by the same time string, URL-encoded
        // because it travels in an application/x-www-form-urlencoded style body.
        String form = "mobile=13800000001&time=" + time + "&digest=" + URLEncoder.encode(Md5Util.md5("drfun123" + time), "UTF-8");
        // The base URL comes from the drfun.server system property, so this helper posts to
        // whatever server that property names.
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("drfun.server") + "/dada/user/login").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        try (InputStream in = conn.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // Only the data object of the JSON answer is mapped to LoginResult; the fields around
            // it are ignored.
            JsonObject data = JsonParser.parseString(sc.next()).getAsJsonObject().getAsJsonObject("data");
            LoginResult result = new Gson().fromJson(data, LoginResult.class);
            Context app = RuntimeEnvironment.getApplication();
            // The token is stored under access_token and also copied onto the user before setUser,
            // so the stored user and the separate preference carry the same token.
            AppPrefs.putString(app, "access_token", result.accessToken);
            result.user.accessToken = result.accessToken;
            AppPrefs.setUser(app, result.user);
            return result;
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out before the test touches them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Store.User seeded(String mobile) {
        return server.server.getStore().userByMobile(mobile);
    }

    private ProfileCommunityActivity openProfileSetting() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCommunityActivity.class);
        intent.putExtra("type", "profileSetting");
        ProfileCommunityActivity editor = start(ProfileCommunityActivity.class, intent);
        // The editor writes areas.json into the file cache in the background; waiting for the file
        // means later picker screens find the area list ready.
        java.io.File areas = new java.io.File(FileUtils.getCachedFilePath(CachedFileType.FILE, "areas.json"));
        JobSession.await(areas::exists);
        return editor;
    }

    private CityPickerActivity openCityPicker() throws Exception {
        logIn();
        openProfileSetting(); // caches the area list (areas.json) the picker reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class);
        // extra_contents carries the city shown as the current choice, which the first picker test
        // reads back as the header text.
        intent.putExtra("extra_contents", "北京");
        return start(CityPickerActivity.class, intent);
    }

    @Test
    public void citySearchFindsACityAndReturnsIt() throws Exception {
        CityPickerActivity picker = openCityPicker();
        assertEquals("当前选择：北京", text(picker, R.id.cur_city_tv));
        ((TextView) picker.findViewById(R.id.search_content_et)).setText("hangzhou");
        ListView results = picker.findViewById(R.id.search_city_lv);
        JobSession.await(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The romanised query is expected to match exactly one city, and clicking that row returns
        // its Chinese name in the result intent's extra_contents.
        assertEquals(1, results.getAdapter().getCount());
        shadowOf(results).performItemClick(0);
        assertEquals("杭州", shadowOf(picker).getResultIntent().getStringExtra("extra_contents"));
    }

    @Test
    public void searchWithNoMatchShowsNoData() throws Exception {
        CityPickerActivity picker = openCityPicker();
        ((TextView) picker.findViewById(R.id.search_content_et)).setText("xyz");
        JobSession.await(() -> picker.findViewById(R.id.city_no_search_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.city_no_search_tv).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.search_city_lv).getVisibility());
    }

    @Test
    public void cityListShowsItsRows() throws Exception {
        CityPickerActivity picker = openCityPicker();
        ListView cities = picker.findViewById(R.id.lv_city);
        // the location row, the hot cities, then the cities under their letters
        JobSession.await(() -> SignedInHome.shows(cities, "B"));
        // The letter header "B" and a hot city both appear, so the list holds more than the
        // location row.
        assertEquals(true, SignedInHome.shows(cities, "深圳"));
        assertEquals(true, SignedInHome.shows(cities, "B"));
    }

    @Test
    public void locateAgainLocatesInsteadOfPickingABlankCity() throws Exception {
        CityPickerActivity picker = openCityPicker();
        ListView cities = picker.findViewById(R.id.lv_city);
        // The locate-again control lives inside a list row, which exists only after the adapter
        // has laid that row out.
        JobSession.await(() -> cities.findViewById(R.id.txt_locate_again) != null);
        cities.findViewById(R.id.txt_locate_again).performClick();
        ShadowLooper.idleMainLooper();
        // Clicking it must leave the picker open with no result set; finishing here would hand the
        // caller an empty city.
        assertEquals(false, picker.isFinishing());
        assertEquals(null, shadowOf(picker).getResultIntent());
    }

    @Test
    public void profilePageShowsTheUserAndFollows() throws Exception {
        logIn();
        Store.User other = seeded("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCenterActivity.class);
        intent.putExtra("uidStr", other.uidStr);
        ProfileCenterActivity page = start(ProfileCenterActivity.class, intent);
        // The page fills its name from a server answer, so the test waits for the seeded nickname
        // before asserting on the other fields.
        JobSession.await(() -> "电影迷阿飞".equals(text(page, R.id.act_profile_center_user_name)));
        assertEquals("电影迷阿飞", text(page, R.id.act_profile_center_user_name));
        assertEquals("广州", text(page, R.id.act_profile_center_city));
        assertEquals("关注", text(page, R.id.act_profile_center_follow));
        // The follow button is expected to flip from "关注" to "已关注" only after the server accepts
        // the follow.
        page.findViewById(R.id.act_profile_center_follow).performClick();
        JobSession.await(() -> "已关注".equals(text(page, R.id.act_profile_center_follow)));
        assertEquals("已关注", text(page, R.id.act_profile_center_follow));
        // The store check proves the click reached the server, not just the label.
        assertEquals(true, seeded("13800000001").following.contains(other.uidStr));
    }

    @Test
    public void backFromAnotherProfileFollowsThePageShown() throws Exception {
        logIn();
        Store.User a = seeded("13800000003");
        Intent toA = new Intent(RuntimeEnvironment.getApplication(), ProfileCenterActivity.class);
        toA.putExtra("uidStr", a.uidStr);
        ActivityController<ProfileCenterActivity> pageA = Robolectric.buildActivity(ProfileCenterActivity.class, toA).setup();
        JobSession.await(() -> "电影迷阿飞".equals(text(pageA.get(), R.id.act_profile_center_user_name)));
        // B's profile opens over A's as the app opens a profile, then the user goes back to A
        pageA.pause();
        Intent toB = new Intent(pageA.get(), ProfileCenterActivity.class);
        toB.putExtra("uidStr", seeded("13800000002").uidStr);
        ActivityController<ProfileCenterActivity> pageB = Robolectric.buildActivity(ProfileCenterActivity.class, toB).setup();
        JobSession.await(() -> "知识猫".equals(text(pageB.get(), R.id.act_profile_center_user_name)));
        pageA.stop();
        pageB.pause();
        pageA.restart().resume();
        pageB.stop().destroy();
        // If the follow button acted on whichever profile loaded last, this click would follow B
        // and the check on A's uid below would never pass.
        pageA.get().findViewById(R.id.act_profile_center_follow).performClick();
        JobSession.await(() -> seeded("13800000001").following.contains(a.uidStr));
        assertEquals(true, seeded("13800000001").following.contains(a.uidStr));
    }

    @Test
    public void unknownUserClosesTheProfilePage() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCenterActivity.class);
        // "nobody" matches no uidStr in the store, so the profile request fails.
        intent.putExtra("uidStr", "nobody");
        ProfileCenterActivity page = start(ProfileCenterActivity.class, intent);
        JobSession.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // the page closes 500 ms after the answer
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(true, page.isFinishing());
    }

    /** The home screen with the me tab clicked. */
    private NewMainActivity meTab() throws Exception {
        // The me tab is only considered ready once the logged-in user's nickname has arrived from
        // the server.
        NewMainActivity home = SignedInHome.start(1, 11);
        home.findViewById(R.id.tab_me).performClick();
        JobSession.await(() -> "小问".equals(text(home, R.id.profile_name_tv)));
        return home;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w393dp-h852dp")
    public void meTabShowsTheUserFetchedOnShow() throws Exception {
        Store.User me = seeded("13800000001");
        NewMainActivity home = SignedInHome.start(1, 11);
        // The coin count is changed in the store after home is started but before the tab is
        // clicked, so seeing 321 proves the tab fetches the user when it is shown rather than
        // reusing the login data.
        me.coins = 321;
        home.findViewById(R.id.tab_me).performClick();
        JobSession.await(() -> "321".equals(text(home, R.id.profile_coin_count)));
        assertEquals("小问", text(home, R.id.profile_name_tv));
        assertEquals("321", text(home, R.id.profile_coin_count));
        // JobSession.seen is used here and below to check that a view is actually on screen, not
        // only present with text.
        assertEquals(true, JobSession.seen(home.findViewById(R.id.profile_coin_count_container)));
        View avatar = home.findViewById(R.id.profile_avatar_view).findViewById(R.id.avatar);
        // The avatar must be at least 40 dp tall, converted to pixels with the screen density; at
        // a density of 2.0 that is 80 pixels.
        assertTrue(JobSession.seen(avatar) && avatar.getHeight() >= 40 * home.getResources().getDisplayMetrics().density);
        // Topic and following counts must equal the sizes of the store's own lists for this user.
        assertEquals(String.valueOf(me.topics.size()), text(home, R.id.f_topic_count_tv));
        assertEquals(String.valueOf(me.following.size()), text(home, R.id.self_follow_count_text));
        home.findViewById(R.id.tv_user_center_following).performClick();
        // The following entry starts ProfileTopicListActivity with type "user", the same screen
        // the fans list uses with type "fans".
        JobSession.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileTopicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user", next.getStringExtra("type"));
    }

    @Test
    public void cameraWithoutPermissionAsksForIt() throws Exception {
        NewMainActivity home = meTab();
        // Earlier activities started while opening the tab are cleared, so the next peek sees only
        // what the camera button starts.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.iv_search_camera).performClick();
        JobSession.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Without the camera permission the click asks for permissions; Robolectric records that
        // request as a started activity with the REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        // Both CAMERA and RECORD_AUDIO are requested together, in that order.
        assertEquals(java.util.Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                java.util.Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
    }

    /** Scans the text from the me tab's camera button and hands the scanner's answer back. */
    private NewMainActivity scan(String text) throws Exception {
        NewMainActivity home = meTab();
        // Only CAMERA is granted, which is enough for the button to start the scanner for a result
        // instead of asking again.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.iv_search_camera).performClick();
        JobSession.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent scanIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        // The text is encoded as a 300 by 300 QR matrix and copied pixel by pixel into a bitmap,
        // 90000 setPixel calls, black for set modules and white otherwise.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The capture screen reads its frames from this source, so it sees the bitmap as if the
        // camera had filmed it.
        CameraManager.setFrameSource(() -> qr);
        try {
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
            JobSession.await(capture::isFinishing);
            // The capture's result code and intent are handed back to home as if the scanner had
            // returned normally, which runs home's result handling.
            shadowOf(home).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } finally {
            // The frame source is static, so it is reset in finally to keep a failed scan from
            // leaking the bitmap into later tests.
            CameraManager.setFrameSource(null);
        }
        return home;
    }

    @Test
    public void scanningAUserShareCodeOpensTheProfile() throws Exception {
        Store.User other = seeded("13800000003");
        // A user share URL built for another user, with the logged-in user as sharer, is scanned;
        // home must recognise it and open that user's profile.
        NewMainActivity home = scan(ApiEndpoints.getUserShareUrl(other.uidStr, seeded("13800000001").uidStr));
        JobSession.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.uidStr, next.getStringExtra("uidStr"));
    }

    @Test
    public void scanningOtherTextToastsIt() throws Exception {
        // Text that is not a share URL is shown back to the user as a toast.
        scan("hello drfun");
        JobSession.await(() -> "hello drfun".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hello drfun", ShadowToast.getTextOfLatestToast());
    }

    /** The row of the list under root that shows the name. */
    private static View row(View root, String name) {
        // Only the ListView's current children are searched, so a row that is not laid out, for
        // example scrolled off screen, is reported as missing.
        ListView list = (ListView) root.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedInHome.shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The fans list as the me tab's fans entry opens it. */
    private ProfileTopicListActivity openFans() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileTopicListActivity.class);
        intent.putExtra("type", "fans");
        ProfileTopicListActivity fans = start(ProfileTopicListActivity.class, intent);
        // The list loads asynchronously; the wait ends once at least one UserFocusInfo item is
        // found under the decor view.
        JobSession.await(() -> !JobSession.items(fans.getWindow().getDecorView(), UserFocusInfo.class).isEmpty());
        return fans;
    }

    @Test
    public void fansListFollowsAFanBack() throws Exception {
        ProfileTopicListActivity fans = openFans();
        View root = fans.getWindow().getDecorView();
        // A fan the user already follows shows "粉丝", while one not yet followed shows "互相关注" as a
        // follow-back button.
        assertEquals("粉丝", ((TextView) row(root, "知识猫").findViewById(R.id.tv_option)).getText().toString());
        TextView follow = row(root, "电影迷阿飞").findViewById(R.id.tv_option);
        assertEquals("互相关注", follow.getText().toString());
        follow.performClick();
        // Both the toast and the relabelled row are awaited, because the row changes only after
        // the follow answer comes back.
        JobSession.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())
                && "粉丝".equals(((TextView) row(root, "电影迷阿飞").findViewById(R.id.tv_option)).getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, seeded("13800000001").following.contains(seeded("13800000003").uidStr));
        assertEquals("粉丝", ((TextView) row(root, "电影迷阿飞").findViewById(R.id.tv_option)).getText().toString());
    }

    @Test
    public void followedFanOpensTheProfileInsteadOfFollowing() throws Exception {
        ProfileTopicListActivity fans = openFans();
        // The current following count is kept so the test can prove below that tapping an
        // already-followed fan follows nobody new.
        int following = seeded("13800000001").following.size();
        row(fans.getWindow().getDecorView(), "知识猫").findViewById(R.id.tv_option).performClick();
        JobSession.await(() -> shadowOf(fans).peekNextStartedActivity() != null);
        Intent next = shadowOf(fans).getNextStartedActivity();
        assertEquals(ProfileCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seeded("13800000002").uidStr, next.getStringExtra("uidStr"));
        assertEquals(following, seeded("13800000001").following.size());
    }

    @Test
    public void newFansPageListsAUserWhoJustFollowed() throws Exception {
        com.brireno.drfun.data.UserInfo newcomer = JobSession.signIn(server, "13800000009");
        // Arguments run left to right: the newcomer follows first-user's uid, and logIn() inside
        // the argument list also leaves the first user's token in AppPrefs for the page opened
        // next.
        JobSession.call(ApiEndpoints.ApiPaths.FOLLOW_USER, newcomer, "uidStr", logIn().user.uidStr);
        // a new follower's push opens this page (NotificationHelper.buildIntent)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileTopicListActivity.class);
        intent.putExtra("type", "new_friend");
        View root = start(ProfileTopicListActivity.class, intent).getWindow().getDecorView();
        JobSession.await(() -> !JobSession.items(root, UserFocusInfo.class).isEmpty());
        java.util.List<UserFocusInfo> rows = JobSession.items(root, UserFocusInfo.class);
        // The new-fans page must list exactly the one user who just followed.
        assertEquals(1, rows.size());
        assertEquals(newcomer.nickName, rows.get(0).getUser().nickName);
    }

    /** The share sheet a profile page's option popup opens for the user 13800000003. */
    private Dialog shareSheet() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCenterActivity.class);
        intent.putExtra("uidStr", seeded("13800000003").uidStr);
        ProfileCenterActivity page = start(ProfileCenterActivity.class, intent);
        JobSession.await(() -> "电影迷阿飞".equals(text(page, R.id.act_profile_center_user_name)));
        // The option bar button opens a popup dialog; its share item then opens a second dialog
        // holding the share lists, so both steps wait for their views.
        page.findViewById(R.id.act_profile_center_common_action_bar_option).performClick();
        JobSession.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.block_popup_share) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.block_popup_share).performClick();
        JobSession.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_action_list) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the entry of the sheet's list that shows the name. */
    private static void clickEntry(Dialog sheet, int list, String name) {
        // The list is searched by the visible name, and the click goes to the grid_item_view
        // inside the entry because that is what carries the listener.
        ViewGroup entries = sheet.findViewById(list);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (SignedInHome.shows(entries.getChildAt(i), name)) {
                entries.getChildAt(i).findViewById(R.id.grid_item_view).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    @Test
    public void copyLinkOfAProfileCopiesItsShareUrl() throws Exception {
        Dialog sheet = shareSheet();
        // The clipboard service is taken from the application, which is where the copy is expected
        // to land.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clickEntry(sheet, R.id.share_action_list, "复制链接");
        JobSession.await(clipboard::hasPrimaryClip);
        // The copied text must be the share URL for the shown user with the logged-in user as
        // sharer, and a confirmation toast must follow.
        assertEquals(ApiEndpoints.getUserShareUrl(seeded("13800000003").uidStr, seeded("13800000001").uidStr),
                clipboard.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_copylink_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatShareWithoutWeChatSaysNotInstalled() throws Exception {
        // No WeChat app is installed in the Robolectric environment, so choosing a WeChat friend
        // must report that rather than start a share.
        clickEntry(shareSheet(), R.id.share_content_list, "微信好友");
        JobSession.await(() -> "微信未安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void myShareCardShowsMeAndMyCodeAndSavesToTheGallery() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCenterActivity.class);
        intent.putExtra("uidStr", logIn().user.uidStr);
        ProfileCenterActivity page = start(ProfileCenterActivity.class, intent);
        JobSession.await(() -> "小问".equals(text(page, R.id.act_profile_center_user_name)));
        page.findViewById(R.id.act_profile_center_share).performClick();
        // The intent the share button started is used to build ScreenShareActivity directly, so
        // the card gets exactly what the profile page passed.
        ScreenShareActivity share = start(ScreenShareActivity.class, shadowOf(page).getNextStartedActivity());
        JobSession.await(() -> "小问".equals(text(share, R.id.screen_share_user_nickname)));
        assertEquals("小问", text(share, R.id.screen_share_user_nickname));
        assertTrue(JobSession.seen(share.findViewById(R.id.screen_share_user_nickname)));
        // The QR image is read back from the ImageView, its pixels copied into an int array of
        // width times height, and decoded with ZXing.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.screen_share_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        String uid = seeded("13800000001").uidStr;
        // PURE_BARCODE tells the reader the image holds only the code; on one's own card the shown
        // user and the sharer are the same uid.
        assertEquals(ApiEndpoints.getUserShareUrl(uid, uid), new QRCodeReader().decode(code, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
        // Saving the picture ends in a toast with the gallery message string.
        share.findViewById(R.id.bottom_share_pic).performClick();
        String saved = share.getString(R.string.topic_share_result_to_gallery);
        JobSession.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the nickname sheet of the profile editor, types the name and saves. */
    private ProfileCommunityActivity saveNick(String name) throws Exception {
        logIn();
        ProfileCommunityActivity editor = openProfileSetting();
        // The nickname row opens a bottom sheet; the test waits until its input field exists
        // before typing.
        editor.findViewById(R.id.profile_nick_row).performClick();
        JobSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_nick) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.input_nick)).setText(name);
        // Save is clicked without waiting, so callers await whatever result the save produces.
        sheet.findViewById(R.id.bottom_sheet_editable_save).performClick();
        return editor;
    }

    @Test
    public void editingTheNicknameSavesAndShowsIt() throws Exception {
        ProfileCommunityActivity editor = saveNick("问答小王子");
        JobSession.await(() -> "问答小王子".equals(text(editor, R.id.profile_nick_text)));
        assertEquals("问答小王子", text(editor, R.id.profile_nick_text));
        // The new nickname must reach both the editor's row and the store.
        assertEquals("问答小王子", seeded("13800000001").nickName);
    }

    @Test
    public void oneCharacterNicknameIsRefused() throws Exception {
        // A one-character nickname is refused with a length toast; the sheet stays open and the
        // store keeps the old name.
        saveNick("王");
        JobSession.await(() -> "昵称长度不符合要求".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称长度不符合要求", ShadowToast.getTextOfLatestToast());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小问", seeded("13800000001").nickName);
    }

    @Test
    public void pickedProvinceAndCityAreSavedAndShown() throws Exception {
        logIn();
        ProfileCommunityActivity editor = openProfileSetting();
        // The location row opens a sheet with a province wheel and a city wheel.
        editor.findViewById(R.id.profile_location_row).performClick();
        JobSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.location_province) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        WheelView<?> province = sheet.findViewById(R.id.location_province);
        WheelView<?> city = sheet.findViewById(R.id.location_city);
        province.setSelectedItemPosition(2); // 浙江 (the wheel orders provinces by adcode)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the city wheel rolls back to its first city
        city.setSelectedItemPosition(1); // 宁波
        // Saving must show the pair as province-city on the row and write both parts to the
        // store's province and city fields.
        sheet.findViewById(R.id.bottom_sheet_picker_save).performClick();
        JobSession.await(() -> "浙江-宁波".equals(text(editor, R.id.profile_location_text)));
        assertEquals("浙江-宁波", text(editor, R.id.profile_location_text));
        assertEquals("浙江", seeded("13800000001").province);
        assertEquals("宁波", seeded("13800000001").city);
    }
}
