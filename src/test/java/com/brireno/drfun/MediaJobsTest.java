/*
 * Runs the media screens under Robolectric against the server rule. It covers video pages opened
 * from posted links, inline playback in a question detail, saving a chat picture to the gallery,
 * the multi-photo picker's limit and crop, downloads through DownLoadService, and switching video
 * definitions. postLink makes the post through SEND_CONTENT, and each helper then opens an
 * activity with the extras that test uses. Robolectric shadows supply the platform side: media
 * durations, a Wi-Fi network, a content resolver that captures gallery inserts, and a MediaStore
 * provider fed from a MatrixCursor. Results come from posted or background work, so tests wait
 * through JobSession.await or by idling the main looper.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.download.db.DownloadDbHelper;
import com.brireno.download.DownLoadService;
import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.Photo4Parcelable;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.imagecache.ImageManager;
import com.brireno.drfun.ui.video.PagerVideoActivity;
import com.brireno.drfun.utils.FileUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Video, images, photos and crops, downloads. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Passed to JobSession.signIn in every test, tying the signed-in users to this rule's server.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Shared by the helpers to read and write settings, build intents and reach the connectivity
     * service and the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Posts "看看这段视频" with the given link under topic 101 as author and parses the reply into
     * NewFriendFeedInfo; tests build their links from the drfun.server system property.
     */
    private static NewFriendFeedInfo postLink(UserInfo author, String link) {
        return new Gson().fromJson(JobSession.call(ApiPaths.SEND_CONTENT, author, "tid", "101",
                "content", "看看这段视频", "link", link), NewFriendFeedInfo.class);
    }

    /** Opens the pager as a feed's link card does, for a user who lets videos play on mobile data. */
    private PagerVideoActivity openPager(NewFriendFeedInfo feed) {
        // The setting is written before the pager is built, so the pager starts with autoplay flag
        // 2 already saved.
        SettingDetailBean settings = AppPrefs.getUserSetting(app);
        settings.setVideoAutoPlayFlag(2);
        AppPrefs.saveUserSetting(app, settings);
        Intent intent = new Intent(app, PagerVideoActivity.class).putExtra("new_feed_info", feed)
                .putExtra("video_pause_position", 0L);
        PagerVideoActivity pager = Robolectric.buildActivity(PagerVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The pager's prompt must carry the autoplay-settings text; tapping its left button and
        // idling closes the step, so callers get a pager with no prompt pending.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.the_setting_of_display_preferences_will_change_auto_play_settings),
                ((TextView) prompt.findViewById(R.id.follower_topic_content_tv)).getText().toString());
        prompt.findViewById(R.id.left).performClick();
        ShadowLooper.idleMainLooper();
        return pager;
    }

    @Test
    public void videoPageIsResolvedAndPlaysAfterTheMobileDataPrompt() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        PagerVideoActivity pager = openPager(postLink(me, System.getProperty("drfun.server") + "/video/tang-poems"));
        // The test watches the player that VideoViewManager holds under "pip"; its state reaches
        // playing asynchronously, hence the await.
        VideoView player = VideoViewManager.instance().get("pip");
        JobSession.await(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);

        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        // The expired container staying GONE shows the page resolved to a playable video and not
        // the unavailable state.
        assertEquals(View.GONE, pager.findViewById(R.id.item_video_expired_container).getVisibility());
    }

    /** A post whose link is a video file plays in the pager under its author's name. */
    @Test
    public void videoFilePostOpensInThePager() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        PagerVideoActivity pager = openPager(postLink(me, System.getProperty("drfun.server") + "/video/clip.mp4"));
        VideoView player = VideoViewManager.instance().get("pip");
        JobSession.await(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);

        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        // The header must show the poster's nickName, here the signed-in user's own.
        assertEquals(me.nickName, ((TextView) pager.findViewById(R.id.item_video_header_name)).getText().toString());
    }

    /** Opens, on Wi-Fi and with the given autoplay flag, the detail of a new video-file post. */
    private QuestionDetailActivity openVideoPostDetailOnWifi(int autoPlayFlag) {
        UserInfo me = JobSession.signIn(server, "13800000001");
        NewFriendFeedInfo feed = postLink(me, System.getProperty("drfun.server") + "/video/clip.mp4");
        // Every media source reports a 60,000 ms duration and a 0 ms preparation delay, so the
        // shadow MediaPlayer can prepare the clip at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        SettingDetailBean settings = AppPrefs.getUserSetting(app);
        settings.setVideoAutoPlayFlag(autoPlayFlag);
        AppPrefs.saveUserSetting(app, settings);
        // Makes ConnectivityManager report a connected Wi-Fi network as the active one.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The detail is opened by the post's qidStr under "question_id", not by the feed object
        // itself.
        Intent intent = new Intent(app, QuestionDetailActivity.class).putExtra("question_id", feed.getQidStr());
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }

    /** Waits until the card plays: the detail checks the card 200 ms after binding it, and the player goes in behind the cover. */
    private static void assertPlaysInline(FrameLayout card) {
        JobSession.await(() -> {
            // Each poll advances the main looper by 200 ms, matching the detail's delayed check of
            // the card, so that check runs even when nothing else moves time forward.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // Child 0 is checked because the player goes in behind the cover; requiring both the
            // type and the playing state keeps a card with only its cover from passing.
            return card.getChildAt(0) instanceof VideoView
                    && ((VideoView) card.getChildAt(0)).getCurrentPlayState() == VideoView.STATE_PLAYING;
        });
        assertTrue(card.getChildAt(0) instanceof VideoView);
        assertEquals(VideoView.STATE_PLAYING, ((VideoView) card.getChildAt(0)).getCurrentPlayState());
    }

    /** With Wi-Fi and autoplay on, a video-file post's card plays inline when its detail opens. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void videoFilePostPlaysInlineInItsDetailOnWifi() {
        // Flag 1 on Wi-Fi is the autoplay-on case; the 393 x 852 dp qualifier gives a phone-sized
        // window in which the card can be laid out on screen.
        FrameLayout card = openVideoPostDetailOnWifi(1).findViewById(R.id.fl_video_container);
        assertPlaysInline(card);
        assertTrue(JobSession.seen(card));
    }

    /** With autoplay off, a video post's card in its detail plays when its play button is tapped. */
    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void videoFilePostPlaysInItsDetailWhenPlayIsTapped() {
        // Flag 0 turns autoplay off, so any playback has to come from the tap.
        QuestionDetailActivity detail = openVideoPostDetailOnWifi(0);
        View play = detail.findViewById(R.id.iv_brow_default);
        JobSession.await(() -> JobSession.seen(play));
        // tapped as soon as the card shows, before the detail's own autoplay check
        play.performClick();
        assertPlaysInline(detail.findViewById(R.id.fl_video_container));
    }

    @Test
    public void deletedPostsVideoIsShownAsUnavailable() {
        // The author deletes the post before another user opens it, so the pager is opened on a
        // feed whose post no longer exists and must show video_unavailable.
        UserInfo author = JobSession.signIn(server, "13800000002");
        NewFriendFeedInfo feed = postLink(author, System.getProperty("drfun.server") + "/video/song-lyrics");
        JobSession.call(ApiPaths.DELETE_CONTENT, author, "qidStr", feed.getQidStr());
        JobSession.signIn(server, "13800000001");
        PagerVideoActivity pager = openPager(feed);
        TextView expired = pager.findViewById(R.id.item_video_expired_title);
        JobSession.await(() -> expired.isShown());

        assertEquals(app.getString(R.string.video_unavailable), expired.getText().toString());
    }

    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void chatPictureIsSavedToTheGallery() throws Exception {
        JobSession.signIn(server, "13800000001");
        Photo picture = new Photo();
        // Marks the photo as local, with a path in the chat cache directory; the file is filled
        // from the server's poem.png before the viewer opens.
        picture.photoLocal = true;
        picture.name = FileUtils.getChatCacheDir() + "pic_poem.png";
        try (InputStream in = new URL(System.getProperty("drfun.server") + "/img/poem.png").openStream()) {
            Files.write(new File(picture.name).toPath(), in.readAllBytes());
        }
        ArrayList<Photo4Parcelable> photos = new ArrayList<>();
        photos.add(new Photo4Parcelable(picture));
        Intent intent = new Intent(app, ImageViewPagerActivity.class).putParcelableArrayListExtra("key_image_list", photos)
                .putExtra("key_cur_index", 0);
        ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        android.view.View shown = viewer.findViewById(R.id.img_item);
        // The image view must be laid out at least 40 dp tall, converted to pixels by display
        // density, as evidence that the picture was decoded and shown.
        assertTrue(JobSession.seen(shown) && shown.getHeight() >= 40 * app.getResources().getDisplayMetrics().density);
        ShadowContentResolver gallery = shadowOf(app.getContentResolver());
        // Fixes the id the next insert gets, so the gallery URI is predictable; the saved bytes
        // are captured through the stream registered for that URI below.
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        viewer.findViewById(R.id.save_pic).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // The first insert's DISPLAY_NAME must be the source file's own name, and the captured
        // stream must have received bytes.
        assertEquals("pic_poem.png", gallery.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertTrue(saved.size() > 0);
    }

    /** Device images as the media store lists them: files the test writes into a camera folder. */
    private List<String> deviceImages(int count) throws Exception {
        // a fresh process: the picker's singleton keeps the last test's scan otherwise
        ImageManager.getInstance().getFolders().clear();
        ImageManager.getInstance().getImagePaths().clear();
        // Files go under the app's external files directory in DCIM/Camera; the cursor rows carry
        // their full paths as DATA.
        File dir = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        List<String> paths = new ArrayList<>();
        // Counts down, so rows and paths both list the highest number first: with count 3 they are
        // IMG_3, IMG_2, IMG_1, each row's _ID equal to its number.
        for (int i = count; i >= 1; i--) {
            File f = new File(dir, "IMG_" + i + ".jpg");
            // Each file gets the same four bytes; the crop test later overwrites its file with a
            // real 800 x 600 image.
            Files.write(f.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
            rows.addRow(new Object[] {i, f.getPath()});
            paths.add(f.getPath());
        }
        // Every MediaStore query, whatever its URI, projection or selection, returns these same
        // rows; insert, delete and update do nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        return paths;
    }

    @Test
    public void pickingMoreThanTheAllowedPhotosIsRefused() throws Exception {
        JobSession.signIn(server, "13800000001");
        List<String> images = deviceImages(3);
        Intent intent = new Intent(app, MultiPhotoActivity.class).putExtra("max_select", 2);
        MultiPhotoActivity picker = Robolectric.buildActivity(MultiPhotoActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.photo_gridview);
        // One extra cell sits at position 0 ahead of the three images (4 in all), which is why
        // cells 1 to 3 are clicked.
        JobSession.await(() -> grid.getAdapter().getCount() == 4);
        // With max_select 2, selecting the third image triggers the limit toast and the first two
        // selections stand.
        for (int cell = 1; cell <= 3; cell++) {
            grid.getAdapter().getView(cell, null, grid).findViewById(R.id.selected_view).performClick();
        }

        assertEquals("最多只能选取2张图片.", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.action_complete).performClick();
        ShadowLooper.idleMainLooper();
        // The result must list the first two grid images, which match the first two paths
        // deviceImages returned, in the same order.
        assertEquals(images.subList(0, 2), shadowOf(picker).getResultIntent().getStringArrayListExtra("key_image_list"));
    }

    @Test
    public void avatarPhotoIsCroppedToTheAskedSize() throws Exception {
        JobSession.signIn(server, "13800000001");
        File photo = new File(deviceImages(1).get(0));
        // An 800 x 600 JPEG means the cropper has to both reshape it and shrink it to get 320 x
        // 320.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // the profile editor's avatar button asks for one square photo of at most 320 x 320
        Intent intent = new Intent(app, MultiPhotoActivity.class).putExtra("max_select", 1).putExtra("crop_picture", true)
                .putExtra("type", 2).putExtra("max_width", 320).putExtra("max_height", 320);
        MultiPhotoActivity picker = Robolectric.buildActivity(MultiPhotoActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.photo_gridview);
        JobSession.await(() -> grid.getAdapter().getCount() == 2);
        // In crop mode a tap on the photo, not on its select mark, starts the cropper for a
        // result; Robolectric only records that intent, so the test builds CropPhotoActivity from
        // it.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.photo_view).performClick();
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) cropper.findViewById(R.id.crop_image_view)).getDrawable()).getBitmap();
        // The bitmap in the crop view must already be 320 x 320, equal to max_width and
        // max_height.
        assertEquals(320, shown.getWidth());
        assertEquals(320, shown.getHeight());
        cropper.findViewById(R.id.crop_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(FileUtils.getCropPicFile(app).length() > 0);
        // Hands the cropper's result back to the picker, whose own result must then hold just the
        // crop file's path.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertEquals(Collections.singletonList(FileUtils.getCropPicFile(app).getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("key_image_list"));
    }

    @Test
    @Config(qualifiers = "w393dp-h852dp")
    public void downloadedVideoIsWrittenUnderTheDownloadRoot() throws Exception {
        UserInfo me = JobSession.signIn(server, "13800000001");
        String clip = System.getProperty("drfun.server") + "/video/clip.mp4";
        NewFriendFeedInfo feed = postLink(me, clip);
        Intent intent = new Intent(app, VideoPlayActivity.class).putExtra("video_source_url", clip)
                .putExtra("title", "唐诗").putExtra("new_feed_info", feed);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertTrue(JobSession.seen(player.findViewById(R.id.player_container)));
        // the player's download queue starts the download service, as the system would run it
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1; the service is running before the
        // download tap queues work.
        Robolectric.buildService(DownLoadService.class, started).create().startCommand(0, 1);
        player.findViewById(R.id.download_button).performClick();
        // The toast confirms that the tap queued the download.
        assertEquals("已添加到下载队列中", ShadowToast.getTextOfLatestToast());

        // Expected target: external storage, Android/data, the package name, download, the user's
        // uidStr, then the URL's file name.
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + app.getPackageName() + "/download/" + me.uidStr + "/clip.mp4");
        try (SQLiteDatabase db = new DownloadDbHelper(app).getReadableDatabase()) {
            // The download's task id is the post's qidStr plus "-0"; completed checks the
            // downloadinfo row for this user and task.
            JobSession.await(() -> completed(db, me.uidStr, feed.getQidStr() + "-0"));
            assertTrue(completed(db, me.uidStr, feed.getQidStr() + "-0"));
        }
        // Compares, as UTF-8 text, the bytes served at the clip URL with the bytes written to the
        // file.
        try (InputStream served = new URL(clip).openStream()) {
            assertEquals(new String(served.readAllBytes(), StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    /** Picking another definition from the player's list plays that definition's source. */
    @Test
    public void otherDefinitionPlaysItsOwnSource() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        String clip = System.getProperty("drfun.server") + "/video/clip.mp4";
        NewFriendFeedInfo feed = postLink(me, clip);
        // Two definitions, the second pointing at the clip with "?hd" appended, so the path that
        // ends up playing shows which one was picked.
        com.brireno.drfun.data.VideoUrlList definitions = new Gson().fromJson("{\"v\":[{\"d\":\"标清\",\"u\":\"" + clip
                + "\"},{\"d\":\"高清\",\"u\":\"" + clip + "?hd\"}],\"s\":0}", com.brireno.drfun.data.VideoUrlList.class);
        feed.getPostContentInfo().setVideoList(definitions);
        Intent intent = new Intent(app, VideoPlayActivity.class).putExtra("video_source_url", clip)
                .putExtra("title", "唐诗").putExtra("new_feed_info", feed);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // Opening the list fills definition_list with one TextView per definition; child 1 is the
        // second, labelled "高清".
        player.findViewById(R.id.definition_button).performClick();
        android.widget.LinearLayout list = player.findViewById(R.id.definition_list);
        assertEquals("高清", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        android.view.ViewGroup box = player.findViewById(R.id.player_container);
        // Looks for the platform VideoView in the container, not the player library's, and checks
        // its shadow's path; finding none fails the test.
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof android.widget.VideoView) {
                assertEquals(clip + "?hd", shadowOf((android.widget.VideoView) box.getChildAt(i)).getVideoPath());
                return;
            }
        }
        throw new AssertionError("no video view");
    }

    /**
     * True only when a matching row exists and its completed column is 1; with no row it returns
     * false, so the await keeps polling.
     */
    private static boolean completed(SQLiteDatabase db, String userId, String taskId) {
        try (Cursor c = db.rawQuery("SELECT completed FROM downloadinfo WHERE userID = ? AND taskID = ?",
                new String[] {userId, taskId})) {
            return c.moveToNext() && c.getInt(0) == 1;
        }
    }
}
