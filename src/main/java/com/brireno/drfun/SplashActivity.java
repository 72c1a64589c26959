/*
 * Shows a full-screen launch screen, then after a fixed delay asks for one-time privacy consent
 * before sending the user on. onCreate builds the layout, picks a channel-specific launch image
 * from a manifest flag and the channel name, logs a start-up event, starts config fetches and
 * schedules checkPrivacyPopup. That method either shows the consent dialog, whose agree button
 * stores the flag and calls routeToNextPage, or calls routeToNextPage directly once consent is
 * stored. routeToNextPage prefers the launch intent's data URI, then an allowed route extra, then
 * opens the main screen for a stored user or the start screen otherwise.
 */
package com.brireno.drfun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.log.Logger;
import com.brireno.util.AppInfo;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

    private static final Logger LOG = Logger.getLogger(SplashActivity.class);

    private ImageView splashIv;

    private TextView channelTv;

    private TextView versionTv;

    /**
     * Consent is recorded only from the right button, so the dialog comes back on every launch
     * until the user agrees. The left button closes the splash without routing anywhere.
     */
    private void checkPrivacyPopup() {
        SharedPrefsUtil.init(this, "drfun2020");
        if (!AppPrefs.getBoolean(this, "has_show_privacy_popup", false)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.privacy_popup_content_tip));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(SplashActivity.this, (Class<?>) LinkWebViewActivity.class);
                    intent.putExtra("url", "https://app.example/doc/police.html");
                    intent.putExtra("title", SplashActivity.this.getString(R.string.privacy_child_title));
                    intent.putExtra("hide_bottom_menu", true);
                    intent.putExtra("hide_add_feed_menu", true);
                    SplashActivity.this.startActivity(intent);
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(SplashActivity.this, (Class<?>) LinkWebViewActivity.class);
                    intent.putExtra("url", "https://app.example/doc/legal.html");
                    intent.putExtra("title", SplashActivity.this.getString(R.string.privacy_policy_title));
                    intent.putExtra("hide_bottom_menu", true);
                    intent.putExtra("hide_add_feed_menu", true);
                    SplashActivity.this.startActivity(intent);
                }
            };
            // The span ranges are fixed character offsets into the privacy_popup_content_tip text,
            // so rewording that string, or a translation of a different length, moves or breaks
            // the two links. Each span opens the in-app web view on one document with its bottom
            // and add-feed menus hidden.
            spannableStringBuilder.setSpan(clickableSpan, 113, 119, 33);
            spannableStringBuilder.setSpan(clickableSpan2, 120, 126, 33);
            FollowerTopicDialog followerTopicDialog = new FollowerTopicDialog(this);
            followerTopicDialog.setTitleText(getString(R.string.privacy_popup_title));
            followerTopicDialog.setContentText(spannableStringBuilder);
            followerTopicDialog.setLeftText(getString(R.string.exit_title));
            followerTopicDialog.setRightText(getString(R.string.consent_and_enter_title));
            followerTopicDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                @Override
                public void onLeftBtnClick() {
                    SplashActivity.this.finish();
                }

                @Override
                public void onRightBtnClick() {
                    AppPrefs.putBoolean(SplashActivity.this, "has_show_privacy_popup", true);
                    SplashActivity.this.routeToNextPage();
                }
            });
            followerTopicDialog.show();
            return;
        }
        routeToNextPage();
    }

    private void routeToNextPage() {
        Intent intent = getIntent();
        if (intent != null) {
            // A data URI, such as a deep link, wins over every other route and is handed to the
            // router. The splash is not finished on this path.
            if (!TextUtils.isEmpty(intent.getDataString())) {
                DeepLinkRouter.getInstance().open(this, intent.getDataString(), null, true);
                return;
            }
            UserInfo myUser = AppPrefs.getMyUser(this);
            // Only the challenge notification's route is followed: a route that another app names
            // would open any screen of this one, so it starts the app as usual instead.
            if (LoadPlayInfoNewActivity.class.equals(intent.getSerializableExtra("route_to"))) {
                Class cls = (Class) intent.getSerializableExtra("route_to");
                if (myUser != null) {
                    if (cls.getName().equals(LoadPlayInfoNewActivity.class.getName())) {
                        LOG.debug("xmpp开机登录");
                    }
                    // All extras of the launch intent are copied, so the target screen receives
                    // the notification's payload unchanged.
                    Intent routeIntent = new Intent(this, (Class<?>) cls);
                    routeIntent.putExtras(intent.getExtras());
                    startActivity(routeIntent);
                    finish();
                    return;
                }
                return;
            }
            // With no stored user the start screen opens with no extras. A stored user goes to the
            // main screen with home settings taken from the cached app config.
            Class<?> cls2 = StartActivity.class;
            Intent launchIntent = new Intent();
            CommonAppToolsInfo commonAppTools = AppPrefs.getCommonAppTools(this);
            if (AppPrefs.getMyUser(this) != null) {
                cls2 = NewMainActivity.class;
                // When the cached config has no home config, focus_type falls back to 1 and
                // view_type to 11. Otherwise both are read from the home config.
                launchIntent.putExtra("focus_type", commonAppTools.getHomeConfig() != null ? commonAppTools.getHomeConfig().getFocusType() : 1);
                launchIntent.putExtra("view_type", commonAppTools.getHomeConfig() == null ? 11 : commonAppTools.getHomeConfig().getViewType());
            }
            launchIntent.setClass(this, cls2);
            startActivity(launchIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.splash_in_alpha, R.anim.splash_out_alpha);
        requestWindowFeature(1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.splashIv = (ImageView) findViewById(R.id.splash_iv);
        this.versionTv = (TextView) findViewById(R.id.splashVersionTv);
        this.channelTv = (TextView) findViewById(R.id.channelTv);
        // The runnable checks isFinishing so that a splash closed during the 1500 ms wait neither
        // shows the dialog nor starts another screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (SplashActivity.this.isFinishing()) {
                    return;
                }
                SplashActivity.this.checkPrivacyPopup();
            }
        }, 1500L);
        // Boolean.parseBoolean yields false for a missing meta value or anything other than "true"
        // (ignoring case). The channel image is therefore hidden unless the flag is set
        // explicitly.
        boolean parseBoolean = Boolean.parseBoolean(QuizUpApplication.readManifestMeta(this, "FirstLaunch4Channel"));
        ImageView imageView = this.splashIv;
        if (imageView != null) {
            // Only a few channel names have their own image, and any other name hides it.
            // channelTv is changed for only three of these names and otherwise keeps its layout
            // visibility.
            if (parseBoolean) {
                if ("360".equals(QuizUpApplication.channelName)) {
                    this.splashIv.setImageResource(R.drawable.start_bj_360);
                    this.splashIv.setVisibility(View.VISIBLE);
                } else if ("myapp".equalsIgnoreCase(QuizUpApplication.channelName)) {
                    this.splashIv.setImageResource(R.drawable.start_bj_tx);
                    this.splashIv.setVisibility(View.VISIBLE);
                } else if ("baidu".equalsIgnoreCase(QuizUpApplication.channelName)) {
                    this.splashIv.setImageResource(R.drawable.start_bj_baidu);
                    this.splashIv.setVisibility(View.VISIBLE);
                    this.channelTv.setVisibility(View.VISIBLE);
                } else if ("lenovo".equalsIgnoreCase(QuizUpApplication.channelName)) {
                    this.splashIv.setImageResource(R.drawable.start_bj_lenovo);
                    this.splashIv.setVisibility(View.VISIBLE);
                    this.channelTv.setVisibility(View.GONE);
                } else if ("huawei".equalsIgnoreCase(QuizUpApplication.channelName)) {
                    this.splashIv.setImageResource(R.drawable.start_bj_huawei);
                    this.splashIv.setVisibility(View.VISIBLE);
                    this.channelTv.setVisibility(View.GONE);
                } else {
                    this.splashIv.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        // The app name and version are padded with two spaces on each side, e.g. "  Name  v1.2  ".
        this.versionTv.setText("  " + getString(R.string.app_name) + "  v" + AppInfo.versionName + "  ");
        // Umeng counts a return within 1,200,000 ms, that is 20 minutes, as the same session.
        MobclickAgent.setSessionContinueMillis(1200000L);
        UmengHelper.onEvent(this, "EVENT_START_UP");
        // Both fetches start while the splash delay runs instead of holding it up.
        QuizUpApplication.getInstance().fetchAppConfigs();
        QuizUpApplication.getInstance().fetchSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
