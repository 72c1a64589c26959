package com.brireno.drfun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.bridge.PayWebBridge;
import com.brireno.drfun.bridge.PurchaseBridge;
import com.brireno.drfun.bridge.ShareBridge;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.AwardFragment;
import com.brireno.drfun.ui.CommonWebViewActivity;
import com.brireno.drfun.ui.SystemShareActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** H5 pages, store, payments and mission rewards, background work. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // Clears the canned Alipay result, so a test that sets none, such as the unpaid one, gets
        // the cancelled outcome instead of a result left over from an earlier test.
        PayTask.setResult(null);
    }

    /**
     * Depth-first search for the first WebView under the root, returning null when there is none.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private CommonWebViewActivity openPage(int page) {
        // The page number chosen in webview_from_page decides which H5 page the activity loads.
        Intent intent = new Intent(app, CommonWebViewActivity.class).putExtra("webview_from_page", page);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void eachNamedPageLoadsWithItsBridges() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        // Indexed by page number. The null entries are pages this test does not open.
        String[] pages = {null, null, "/wap/home", "/wap/rank", "/wap/store", "/wap/award", null, null, null, "/wap/mall",
                "/wap/profile"};
        for (int page : new int[] {2, 3, 4, 5, 9, 10}) {
            WebView web = webView(openPage(page).getWindow().getDecorView());
            // Every page loads the base URL plus its path, with the signed-in user's access token
            // as the only query parameter.
            assertEquals(ApiEndpoints.getBaseUrl() + pages[page] + "?accessToken=" + me.accessToken,
                    shadowOf(web).getLastLoadedUrl());
            assertTrue(shadowOf(web).getJavascriptInterface("drfunCommon") instanceof PayWebBridge);
            assertTrue(shadowOf(web).getJavascriptInterface("drfunStore") instanceof PurchaseBridge);
            assertTrue(shadowOf(web).getJavascriptInterface("drfunAward") instanceof ShareBridge);
        }
    }

    /** A page's file input that takes several images lets the picker return several, and hands the page each one. */
    @Test
    public void pageGetsEveryImagePickedForItsMultipleFileInput() {
        JobSession.signIn(server, "13800000001");
        CommonWebViewActivity activity = openPage(10);
        WebView web = webView(activity.getWindow().getDecorView());
        // A one-slot array, so the callback lambda can hand the chosen URIs back to the test.
        android.net.Uri[][] given = new android.net.Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> given[0] = uris,
                new android.webkit.WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN_MULTIPLE; }
                    public String[] getAcceptTypes() { return new String[] {"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        // The activity wraps the picker in a chooser, and the picker intent travels in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        android.net.Uri first = android.net.Uri.parse("content://media/external/images/media/1");
        android.net.Uri second = android.net.Uri.parse("content://media/external/images/media/2");
        // Several picked images arrive as ClipData items rather than as the result's data URI, and
        // the page must receive both of them in order.
        android.content.ClipData clip = android.content.ClipData.newRawUri("", first);
        clip.addItem(new android.content.ClipData.Item(second));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertArrayEquals(new android.net.Uri[] {first, second}, given[0]);
    }

    @Test
    public void topicPageWithoutATopicHasNoAddress() {
        JobSession.signIn(server, "13800000001");
        CommonWebViewActivity web = openPage(1);
        // Page 1 needs a topic. Without one the activity shows the error toast and finishes
        // instead of loading anything.
        assertEquals(app.getString(R.string.crash_info), ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    /** The mall page's script asks drfunCommon to pay for a deposit item with Alipay and names its callback. */
    private String payWithAlipay(int shopId) {
        WebView web = webView(openPage(9).getWindow().getDecorView());
        ((PayWebBridge) shadowOf(web).getJavascriptInterface("drfunCommon")).payOrder(2, shopId, "onPaid");
        // Payment completes asynchronously, so the test waits until the page's callback script has
        // been evaluated. String.valueOf turns a null, before anything has run, into text that
        // does not match.
        JobSession.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:onPaid"));
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void paidAlipayOrderIsReportedToThePage() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        // The canned status 9000 makes PayTask report success, which the bridge turns into code 0.
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        assertEquals("javascript:onPaid(0,\"支付成功\")", payWithAlipay(2));
        // The first stored order is the one just created. The test checks its owner and an amount
        // of 30 for shop 2.
        JsonObject order = server.server.getStore().orders.values().iterator().next();
        assertEquals(me.uidStr, order.get("uidStr").getAsString());
        assertEquals(30, order.get("amount").getAsInt());
    }

    @Test
    public void unpaidOrderStaysUnpaid() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        int coins = JobSession.call(ApiPaths.GET_USER_INFO, me).getAsJsonObject().get("coins").getAsInt();
        // No canned result is set, so the payment ends cancelled with code -1. The order stays
        // unpaid and the coin balance does not change.
        assertEquals("javascript:onPaid(-1,\"支付取消\")", payWithAlipay(1));
        assertFalse(server.server.getStore().orders.values().iterator().next().get("paid").getAsBoolean());
        assertEquals(coins, JobSession.call(ApiPaths.GET_USER_INFO, me).getAsJsonObject().get("coins").getAsInt());
    }

    /** A bare screen of the app's kind to hold the mission list. */
    public static class MissionHost extends QuizUpBaseActivity<Void> {
        @Override
        public void onResponseSucceed(com.brireno.net.Response<Void> response) {
        }
    }

    /**
     * The mission list (AwardFragment: nothing in the program opens it, so the test hosts it) after the
     * user has signed in today; returns the claim button of the given row.
     */
    private Button missionClaim(UserInfo me, int row) {
        // Signs in for the day first, so the sign-in mission is finished when the list loads.
        JobSession.call(ApiPaths.SIGN_IN, me);
        MissionHost host = Robolectric.buildActivity(MissionHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AwardFragment()).commitNow();
        // The list loads from the server, so the test waits until both rows are present before
        // taking a claim button.
        JobSession.await(() -> host.findViewById(R.id.award_list) != null
                && ((ViewGroup) host.findViewById(R.id.award_list)).getChildCount() == 2);
        return ((ViewGroup) host.findViewById(R.id.award_list)).getChildAt(row).findViewById(R.id.claim);
    }

    @Test
    public void finishedMissionRewardIsClaimed() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        Button claim = missionClaim(me, 0);
        int coins = JobSession.call(ApiPaths.GET_USER_INFO, me).getAsJsonObject().get("coins").getAsInt();
        // The button shows the label and the reward on two lines, 20 coins here. After the claim
        // it reads 已领取 and the balance rises by those 20.
        assertEquals("领取\n20", claim.getText().toString());
        claim.performClick();
        JobSession.await(() -> app.getString(R.string.claim_award_sucess).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(app.getString(R.string.claim_award_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals("已领取\n20", claim.getText().toString());
        assertEquals(String.valueOf(coins + 20), ((Button) claim.getRootView().findViewById(R.id.coins_count)).getText());
    }

    @Test
    public void unfinishedMissionRewardIsRefused() {
        UserInfo me = JobSession.signIn(server, "13800000001");
        Button claim = missionClaim(me, 1);
        int coins = JobSession.call(ApiPaths.GET_USER_INFO, me).getAsJsonObject().get("coins").getAsInt();
        claim.performClick();
        // Claiming an unfinished mission fails on the server, the request-failed toast is shown,
        // and the balance stays as it was.
        JobSession.await(() -> app.getString(R.string.toast_request_fail).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(app.getString(R.string.toast_request_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(coins, JobSession.call(ApiPaths.GET_USER_INFO, me).getAsJsonObject().get("coins").getAsInt());
    }

    /**
     * The program starts (consent given before), the launcher hands a signed-in user on to Home, which
     * reports the device while it is created (its tab pages come later, on its first layout).
     */
    private NewMainActivity openHome(String promoPackage) {
        JsonObject promo = new JsonObject();
        promo.addProperty("showFlag", 1);
        promo.addProperty("title", "趣问助手");
        promo.addProperty("des", "每天一题，边玩边学");
        promo.addProperty("btnTitle", "立即下载");
        promo.addProperty("url", System.getProperty("drfun.server") + "/apk/helper.apk");
        promo.addProperty("packageName", promoPackage);
        // Seeds the promotion that the server returns after the device report. Its packageName
        // decides whether the prompt appears.
        server.server.getStore().appPromo = promo;
        AppPrefs.putBoolean(app, "has_show_privacy_popup", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Only create() is run, so the test checks what Home does while it is created, before any
        // layout.
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, next).create().get();
        // The device report and the promotion dialog both arrive asynchronously, so the test waits
        // for both of them.
        JobSession.await(() -> !server.server.getStore().devices.isEmpty() && ShadowDialog.getLatestDialog() != null);
        return home;
    }

    @Test
    public void deviceReportBringsTheDownloadPrompt() {
        JobSession.signIn(server, "13800000001");
        openHome("com.brireno.helper");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("趣问助手", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        prompt.findViewById(R.id.button_download).performClick();

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping download queues a DownloadManager request for the promoted URL.
        assertEquals(Uri.parse(System.getProperty("drfun.server") + "/apk/helper.apk"),
                shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        assertEquals("android", server.server.getStore().devices.values().iterator().next().get("platform").getAsString());
    }

    @Test
    public void installedAppIsNotPromoted() {
        JobSession.signIn(server, "13800000001");
        // The promotion names this app's own package, which is installed, so no prompt should be
        // shown.
        openHome(app.getPackageName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharedTextIsReceived() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "一起来答题");
        // Resolving the intent checks that the manifest routes plain-text shares to
        // SystemShareActivity.
        assertEquals(SystemShareActivity.class.getName(),
                app.getPackageManager().resolveActivity(send, 0).activityInfo.name);
        SystemShareActivity share = Robolectric.buildActivity(SystemShareActivity.class, send).setup().get();
        // The screen stays open after it receives the shared text.
        assertFalse(share.isFinishing());
    }
}
