/*
 * Abstract base activity that builds a custom action-bar header, colors and pads the status bar,
 * shows progress around network requests, and ties the lifecycle to Umeng analytics, shared sound
 * and media players, and Weibo share callbacks. onCreate inflates the header and fills the header
 * fields, so the title and button setters need it to have run with actionBarVisible true. Every
 * setContentView overload binds ButterKnife and, when statusBarEnabled is set, calls
 * applyDefaultStatusBar, which goes through setTranslucentStatusBarColor. That method caches the
 * content view, adds the status-bar padding once and remembers the last color; restoreWindowInsets
 * undoes the padding and resets those trackers. beforeRequestStart and afterResponseEnd bracket
 * each request, using showProgressOnRequest and showLoadingOnRequest to choose between the header
 * progress bar and the LoadingFragment dialog.
 */
package com.brireno.drfun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.actionbarsherlock.app.ActionBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.NetworkRequestBaseActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.PageNames;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.analytics.WeiboLoginHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.MediaPlayerManager;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.LoadingFragment;
import com.brireno.drfun.ui.custom.mysnackbar.MySnackBar;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 基础Activity
 */
public abstract class QuizUpBaseActivity<T> extends NetworkRequestBaseActivity<T> implements WbShareCallback {
    private static final Logger logger = Logger
            .getLogger(QuizUpBaseActivity.class);
    protected RelativeLayout actionBarView;
    private Button leftButton, rightButton;
    protected TextView titleView;
    protected FrameLayout contentContainer;
    protected LinearLayout leftLayout, rightLayout;
    protected View customContentView;
    /**
     * Non-null only while a loading dialog opened by showLoadingFragment is up;
     * showLoadingFragment, dismissLoadingFragment and afterResponseEnd all use it as their guard,
     * so at most one dialog is opened this way.
     */
    protected LoadingFragment loadingFragment;
    /**
     * Built in onCreate from the ApiEndpoints host and user agent; getNetClient returns null
     * before that.
     */
    private ServerConfig netClient;
    public Context activityContext;
    private MySnackBar snackBar;
    private WeiboLoginHelper weiboManager;
    /**
     * First child of android.R.id.content, filled lazily by getContentView; restoreWindowInsets
     * clears it so the next status-bar pass reads it again.
     */
    private View contentView;
    /**
     * Created on first use by getTintManager and used only on the pre-Lollipop color path.
     */
    private SystemBarTintManager tintManager;
    protected ProgressBar progressBar;

    /**
     * When true, beforeRequestStart also opens the LoadingFragment dialog; off by default, so
     * requests show only the header progress bar.
     */
    protected boolean showLoadingOnRequest = false;

    protected boolean showProgressOnRequest = true;

    /**
     * True between onResume and onPause; showLoadingFragment and dismissLoadingFragment act only
     * while it is true.
     */
    protected boolean resumed;

    /**
     * Read by onCreate to decide whether to build the custom header; hideActionBar and
     * showActionBar update it.
     */
    private boolean actionBarVisible = true;

    /**
     * One listener serves both header buttons and both side layouts: left ids go to
     * onHeaderBarLeftButtonClick, right ids to onHeaderBarRightButtonClick, and any other id is
     * ignored.
     */
    private final View.OnClickListener headerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_header_left:
                case R.id.ll_left:
                    onHeaderBarLeftButtonClick(view);
                    break;


                case R.id.btn_header_right:
                case R.id.ll_right:
                    onHeaderBarRightButtonClick(view);
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * INVISIBLE rather than GONE keeps the header layout stable; nothing happens when the header
     * was not built and progressBar is null.
     */
    public void setProgressVisible(boolean isVisible) {
        if (progressBar != null) {
            if (isVisible)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // 设置标题内容
    public void setMagazineTitle(TextView tv, List<MagazineInfo> magazineList) {
        // An empty list shows a placeholder; more than one shows the first title plus the and_more
        // string (titles A and B give A with that suffix); exactly one shows its title. A null
        // list throws here.
        if (magazineList.size() == 0)
            tv.setText(R.string.there_is_no_subject_temporarily);
        else if (magazineList.size() > 1)
            tv.setText(magazineList.get(0).title + getString(R.string.and_more));
        else tv.setText(magazineList.get(0).title);
    }

    /**
     * Only the group and its direct children are changed; grandchildren keep their state.
     */
    public void setGroupSelected(ViewGroup vg, boolean isSelected) {
        vg.setSelected(isSelected);

        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setSelected(isSelected);
        }
    }

    @Override
    public ServerConfig getNetClient() {
        return netClient;
    }

    // -1: 未设置, 1: 透明状态栏, 0: 非透明状态栏
    private int statusBarMode = -1;

    /**
     * Sentinel, so the first setTranslucentStatusBarColor call normally differs and applies its
     * color; restoreWindowInsets resets it.
     */
    private int statusBarColor = Integer.MAX_VALUE;
    /**
     * Set once the status-bar height has been added to the content view's top padding, so later
     * setTranslucentStatusBarColor calls do not add it again; restoreWindowInsets clears it.
     */
    private boolean statusBarPaddingApplied = false;

    /**
     * Opt-in flag read after every setContentView and by hideActionBar and showActionBar; it must
     * be set through setStatusBarEnabled before setContentView for the default color to be applied
     * there.
     */
    private boolean statusBarEnabled = false;

    /**
     * set status bar color
     *
     * @param color status bar color
     */
    public void setStatusBarColorCompat(int color) {
        // Android only honors setStatusBarColor when the window draws system bar backgrounds and
        // the translucent status flag is off, hence the flag changes first; below Lollipop nothing
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * @param enable set translucent status bar
     */
    @SuppressLint("NewApi")
    protected void setTranslucentStatusBar(boolean enable) {
        // statusBarMode caches the last applied mode (-1 unset, 1 translucent, 0 opaque), so
        // repeating the same request returns without touching the window.
        if (enable && statusBarMode == 1) {
            return;
        }
        if (!enable && statusBarMode == 0) {
            return;
        }

        statusBarMode = enable ? 1 : 0;

        Window window = getWindow();
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // On Lollipop and later, the content is laid out behind the status bar through
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE, and the window draws the bar background, so a
        // later setStatusBarColor shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && enable) {
            Window window2 = getWindow();
            window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window2.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

    }

    protected void setStatusBarEnabled(boolean enable) {
        this.statusBarEnabled = enable;
    }

    /**
     * The whole array is requested with request code 101 as soon as one entry is found not
     * granted, and results arrive in onRequestPermissionsResult; below API 23 nothing is done,
     * because permissions there are granted at install time.
     */
    public void requestPermissionsIfNeeded(String[] permissions) {
        if(Build.VERSION.SDK_INT >= 23){
            for(String s : permissions){
                if(this.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED){
                    this.requestPermissions(permissions,101);
                    return;
                }
            }
        }
    }

    /**
     * A null or empty url is ignored; otherwise the url goes through BitmapUtils.getFullUrl before
     * Fresco loads it.
     */
    public void loadImage(SimpleDraweeView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(url), imageView);
        }
    }

    /**
     * The width is handed to BitmapUtils.buildResizeUrl with a resize prefix; the url is not
     * passed through getFullUrl, and an empty url loads nothing.
     */
    public void loadImageResized(SimpleDraweeView newImage, String thumbnailUrl, int width) {
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            String newUrl = BitmapUtils.buildResizeUrl(thumbnailUrl, "x-oss-process=image/resize,w_", width);
            FrescoImageLoader.loadImage(newUrl, newImage);
        }
    }

    public void loadImageSized(SimpleDraweeView imageView, String url,
                               int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            FrescoImageLoader.loadImageAndFitSize(BitmapUtils.getFullUrl(url), imageView, width, height);
        }
    }

    /**
     * Unlike loadImage, there is no empty-url check here, and the width is fixed at 120.
     */
    public void loadThumbnail(SimpleDraweeView imageView, String url) {
        FrescoImageLoader.loadImage(BitmapUtils.buildResizeUrl(url, "x-oss-process=image/resize,w_",
                120), imageView);
    }


    /**
     * Height 120 is concatenated into the resize prefix and width 120 is passed as the last
     * argument, giving a fixed 120 by 120 request.
     */
    public void loadSmallThumbnail(SimpleDraweeView imageView, String url) {
        FrescoImageLoader.loadImage(BitmapUtils.buildResizeUrl(url,
                "x-oss-process=image/resize,m_fixed,h_" + 120 +
                        ",w_", 120), imageView);
    }

    /**
     * The url is loaded exactly as given, without getFullUrl.
     */
    public void loadImageDirect(SimpleDraweeView image, String url) {
        if (!TextUtils.isEmpty(url)) {
            FrescoImageLoader.loadImage(url, image);
        }
    }

    /**
     * Returns early below KitKat or while no content view exists. Any exception is caught and
     * printed, so a failure partway leaves the later steps undone.
     */
    @Deprecated
    @SuppressLint({"NewApi", "Override"})
    public void setTranslucentStatusBarColor(int color) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }

            if (getContentView() == null) {
                return;
            }

            // Runs on every call; addNavigationBarPadding adds the bottom height only while the
            // current bottom padding is smaller than it, so repeated calls do not keep adding it.
            addNavigationBarPadding();

            // After the first pass, only fitsSystemWindows is synced to whether the action bar is
            // showing, which is how hideActionBar and showActionBar take effect here.
            if (statusBarPaddingApplied) {
                if (getSupportActionBar() != null && contentView != null) {
                    contentView.setFitsSystemWindows(getSupportActionBar().isShowing());
                }
            } else {
                // First pass: switch to the translucent mode, then add the status-bar height to
                // the existing top padding; a 10 px top padding with a 24 px status bar becomes 34
                // px.
                setTranslucentStatusBar(true);
                if (getSupportActionBar() != null && getSupportActionBar().isShowing()) {
                    contentView.setFitsSystemWindows(true);
                }
                contentView.setPadding(contentView.getPaddingLeft(),
                        contentView.getPaddingTop() + DeviceHelper.getStatusBarHeight(this),
                        contentView.getPaddingRight(), contentView.getPaddingBottom());
                statusBarPaddingApplied = true;
            }

            // The window work is skipped when the color equals the last one applied; the
            // Integer.MAX_VALUE start value makes the first call go through. A color of 0 becomes
            // 0x99000000, black with alpha 0x99 (153 of 255). Below Lollipop the tint manager
            // draws the color instead of the window.
            if (color != statusBarColor) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    getTintManager().setStatusBarTintEnabled(true);
                    if (color == 0) {
                        color = 0x99000000;
                    }
                    getTintManager().setStatusBarTintColor(color);
                } else {

                    if (color == 0) {
                        color = 0x99000000;
                    }

                    Window window = getWindow();
                    window.setStatusBarColor(color);
                }
            }
            // The value is stored after the 0 substitution, so passing 0 again compares unequal to
            // 0x99000000 and the color is applied again.
            statusBarColor = color;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Weibo share callbacks: completion and error release the helper, and cancel is forwarded to
     * it instead.
     */
    @Override
    public void onComplete() {
        if (weiboManager != null) {
            weiboManager.release();
        }
    }

    @Override
    public void onError(UiError cancelInfo) {
        if (weiboManager != null) {
            weiboManager.release();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.debug("drfun_app_path", getLocalClassName() + " onCreate!");
        // Android 8.0 throws when a translucent or floating activity asks for a fixed orientation,
        // so on API 26 this case gets its manifest orientation reset before super.onCreate, and
        // setRequestedOrientation below ignores such requests.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            boolean result = resetScreenOrientation();
            AppLogger.debug("drfun_", "onCreate fixOrientation when Oreo, result = " + result);
        }
        // The theme is set before super.onCreate so the Sherlock support action bar used below
        // exists.
        setTheme(com.actionbarsherlock.R.style.Theme_Sherlock);

        super.onCreate(savedInstanceState);

        activityContext = this;

        // Reports an app start to the Umeng push agent on every activity creation.
        PushAgent.getInstance(this).onAppStart();

        // The header fields are filled only in this branch; the title and button setters below
        // need them and throw when they are null.
        if (actionBarVisible) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);

            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.background_color)));
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);

            getSupportActionBar().setCustomView(
                    LayoutInflater.from(this).inflate(R.layout.actionbar_header, null),
                    params);

            // The custom view is the root of actionbar_header, which is cast here to
            // RelativeLayout.
            actionBarView = (RelativeLayout) getSupportActionBar().getCustomView();

            leftButton = (Button) actionBarView.findViewById(R.id.btn_header_left);
            rightButton = (Button) actionBarView.findViewById(R.id.btn_header_right);
            leftButton.setOnClickListener(headerClickListener);
            rightButton.setOnClickListener(headerClickListener);

            titleView = (TextView) actionBarView.findViewById(R.id.title);
            contentContainer = (FrameLayout) actionBarView.findViewById(R.id.ll_header_custom_content);
            progressBar = (ProgressBar) actionBarView.findViewById(R.id.pb_header);
            // The progress bar starts hidden and is shown by beforeRequestStart through
            // setProgressVisible.
            progressBar.setVisibility(View.INVISIBLE);


            leftLayout = (LinearLayout) actionBarView.findViewById(R.id.ll_left);
            // Both side layouts start GONE; subclasses show them when they need them.
            leftLayout.setVisibility(View.GONE);
            leftLayout.setOnClickListener(headerClickListener);
            rightLayout = (LinearLayout) actionBarView.findViewById(R.id.ll_right);
            rightLayout.setVisibility(View.GONE);
            rightLayout.setOnClickListener(headerClickListener);


            ImageView leftImageView = (ImageView) actionBarView.findViewById(R.id.image_header_left);
            TextView leftTextView = (TextView) actionBarView.findViewById(R.id.text_header_left);
            ImageView rightImageView = (ImageView) actionBarView.findViewById(R.id.image_header_right);
            TextView rightTextView = (TextView) actionBarView.findViewById(R.id.text_header_right);
        }


        // Built after super.onCreate, so getNetClient is usable only from this point on.
        netClient = new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerUserAgent());


        QuizUpApplication app = (QuizUpApplication) getApplication();


        // Creates the Weibo helper if needed and passes it the launch intent and saved state.
        handleWeiboIntent(getIntent(), savedInstanceState);
    }


    /**
     * The default left action finishes the activity; headerClickListener ignores the returned
     * boolean.
     */
    public boolean onHeaderBarLeftButtonClick(View view) {
        this.finish();
        return false;
    }

    /**
     * Does nothing by default; subclasses override it to act on the right header control.
     */
    public boolean onHeaderBarRightButtonClick(View view) {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after super.onBackPressed.
        hideSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.debug(getClass().getSimpleName() + "onDestroy");
        // The snackbar is dismissed and dropped only when it is shown or queued.
        if (snackBar != null) {
            if (snackBar.isShownOrQueued()) {
                snackBar.dismiss();
                snackBar = null;
            }
        }

        // Stops the shared MediaPlayerManager instance, so destroying any activity stops its
        // playback.
        MediaPlayerManager.getInstance(this).stop();
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }


    /**
     * An empty title hides the button as INVISIBLE, so its space in the header is kept.
     */
    public void setLeftButtonText(String title) {
        if (!TextUtils.isEmpty(title)) {
            leftButton.setText(title);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * its minimum size first; resId 0 hides the button.
     */
    public void setLeftButtonIcon(int resId) {
        if (resId != 0) {
            Drawable d = getResources().getDrawable(resId);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            leftButton.setCompoundDrawables(d, null, null, null);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightButtonBackground(int resId) {
        rightButton.setBackground(getResources().getDrawable(resId));
    }

    /**
     * -1 hides the button; 0 removes the drawable but leaves visibility as it was; any other id
     * puts the drawable right of the text and shows the button.
     */
    public void setRightButtonIcon(int resId) {
        if (resId != -1) {
            if (resId == 0) {
                rightButton.setCompoundDrawables(null, null, null, null);
            } else if (resId != 0) {
                Drawable d = getResources().getDrawable(resId);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                rightButton.setCompoundDrawables(null, null, d, null);
                rightButton.setVisibility(View.VISIBLE);
            }
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Empty text only clears the label; visibility is changed only when there is text.
     */
    public void setRightButtonText(String content) {
        if (TextUtils.isEmpty(content)) {
            rightButton.setText("");
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(content);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents, such as a Weibo share result, are forwarded to the helper.
        logger.debug("onNewIntent.mSinaWeiboManager: " + weiboManager);
        if (weiboManager != null) {
            weiboManager.handleNewIntent(intent, this);
        }
    }

    @Override
    protected void onPause() {
        logger.debug("onPause");
        // Cleared first, so a loading dialog is no longer opened once pausing has begun.
        resumed = false;
        // Analytics page timing ends only for classes that PageNames maps to a name; onResume
        // starts it for the same classes.
        String pageName = PageNames.getPageName(getClass());
        if (!TextUtils.isEmpty(pageName)) {
            UmengHelper.onPageEnd(pageName);
        }
        MobclickAgent.onPause(this);
        hideLoading();
        // Background music and the shared media player are paused with the activity.
        SoundManager.getInstance(this).pauseMusic();

        MediaPlayerManager.getInstance(this).pause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logger.debug("onRestoreInstanceState, mSinaWeiboManager = " + weiboManager);
        // A fresh helper replaces any existing one after state restore.
        weiboManager = new WeiboLoginHelper(this);
    }

    @Override
    protected void onResume() {
        logger.debug(getClass().getSimpleName() + "  onResume");
        resumed = true;
        // Only PlayerActivity resumes the background music; every other activity stops it on
        // resume.
        if (this instanceof PlayerActivity)
            SoundManager.getInstance(this).resumeMusic();
        else SoundManager.getInstance(this).stopMusic();
        String pageName = PageNames.getPageName(getClass());
        if (!TextUtils.isEmpty(pageName)) {
            UmengHelper.onPageStart(pageName);
        }
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onCancel() {
        if (weiboManager != null) {
            weiboManager.onCancel();
        }
    }

    @Override
    public void onLoading(long total, long loaded) {

    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        logger.error("errorCode= " + errorCode + errorMessage);
        // -9 shows the network-not-connected message, -1 shows the server message as given, and
        // any other code, such as 500, shows the generic error text.
        switch (errorCode) {
            case -9:
                ToastUtils.showResToast(this, R.string.network_not_connected);
                break;
            case -1:
                ToastUtils.showToast(this, errorMessage);
                break;
            default:
                ToastUtils.showResToast(this, R.string.ToastQuzzUError);
                break;
        }
    }

    @Override
    protected void onStop() {
        // The application's inForeground flag is checked before super.onStop; when it is false,
        // onAppBackgrounded runs.
        if (!(QuizUpApplication.getInstance().inForeground)) {
            // App enter background
            onAppBackgrounded();
        }

        super.onStop();
        logger.debug(getClass().getSimpleName() + ".onStop");
    }


    /**
     * Empty hook called from onStop when the application reports it is not in the foreground.
     */
    public void onAppBackgrounded() {
        // Override in sub activity if necessary
    }


    /**
     * Creates the helper if needed; a null intent is skipped, so only the creation happens.
     */
    private void handleWeiboIntent(Intent intent, Bundle savedInstanceState) {
        if (weiboManager == null) {
            weiboManager = new WeiboLoginHelper(this);
        }

        if (weiboManager != null && intent != null) {
            weiboManager.handleIntent(intent, savedInstanceState);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoadingFragment() {
        // Opens a dialog only while resumed and when none is tracked, tagged "loading" in the
        // fragment manager.
        if (resumed && loadingFragment == null) {
            loadingFragment = new LoadingFragment();
            loadingFragment.show(getSupportFragmentManager(), "loading");
        }
    }


    //取消加载框
    public void dismissLoadingFragment() {

        // dismissAllowingStateLoss lets the dismissal go through even after state was saved; the
        // field is cleared so the next show builds a new fragment.
        if (resumed) {
            if (loadingFragment != null) {
                loadingFragment.dismissAllowingStateLoss();
                loadingFragment = null;
            }
        }
    }

    /**
     * An empty title keeps the previous text but still shows the title view, and hides any view
     * added by inflateContentView; titleView must exist.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        titleView.setVisibility(View.VISIBLE);
        if (customContentView != null) {
            customContentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }





    /**
     * Adds the status-bar height to the current top margin, so each call adds it again; the view
     * must have MarginLayoutParams or the cast throws.
     */
    public void statusBarMarginView(View preView){
        if(DeviceHelper.isSupported()){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)preView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + DeviceHelper.getStatusBarHeight(this), layoutParams.rightMargin, layoutParams.bottomMargin);
            preView.setLayoutParams(layoutParams);
        }

    }
    /**
     * Replaces the view's height with the status-bar height, so repeated calls give the same
     * result.
     */
    public void statusBarHeightView(View preView){
        if(DeviceHelper.isSupported()){
            ViewGroup.LayoutParams layoutParams = preView.getLayoutParams();
            layoutParams.height = DeviceHelper.getStatusBarHeight(this);
            preView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Replaces any earlier custom view in the header container; inflating with the container as
     * parent but not attaching gives the view correct layout params before addView. The title is
     * hidden in its place.
     */
    public View inflateContentView(int layoutResId) {
        // 加载内容页面
        if (customContentView != null) {
            contentContainer.removeView(customContentView);
        }
        customContentView = LayoutInflater.from(this).inflate(layoutResId,
                contentContainer, false);
        titleView.setVisibility(View.GONE);
        customContentView.setVisibility(View.VISIBLE);
        contentContainer.addView(customContentView);
        return customContentView;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content).getRootView();
        // ButterKnife binds after super.setContentView so the annotated views already exist.
        ButterKnife.bind(this);
        if (statusBarEnabled) {
            // The status-bar pass runs after the content is set because getContentView reads the
            // first child of android.R.id.content.
            applyDefaultStatusBar();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        if (statusBarEnabled) {
            applyDefaultStatusBar();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        if (statusBarEnabled) {
            applyDefaultStatusBar();
        }
    }


    /**
     * Only on smart-bar devices: the bar height is added to the bottom padding while that padding
     * is smaller; with a height of 48, a padding of 0 becomes 48 and a padding of 48 stays.
     */
    private void addNavigationBarPadding(){
        if( DeviceHelper.isSmartBarDevice() ) {
            int actionbarHight = DeviceHelper.getMzActionButtonHeight(this);
            if (contentView.getPaddingBottom() < actionbarHight){
                contentView.setPadding( contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom() + actionbarHight);
            }
        }
    }

    protected SystemBarTintManager getTintManager() {
        if (tintManager == null) {
            tintManager = new SystemBarTintManager(this);
        }
        return tintManager;
    }

    /**
     * Uses background_color, the same color onCreate gives the header background.
     */
    protected void applyDefaultStatusBar() {
        setTranslucentStatusBarColor(getResources().getColor(R.color.background_color));
    }

    /**
     * Returns null until content has been set; setTranslucentStatusBarColor returns early in that
     * case.
     */
    private View getContentView() {
        if (null == contentView) {
            contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        return contentView;
    }


    protected void restoreWindowInsets() {

        try {
            // setTranslucentStatusBar returns at once when the translucent mode is already
            // applied.
            setTranslucentStatusBar(true);
            getWindow().getDecorView().setFitsSystemWindows(getSupportActionBar().isShowing());

            if (contentView == null) {
                contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            }
            if (contentView == null) {
                return;
            }
            // Top, left and right padding are set to 0, while the bottom padding, which may hold
            // the smart-bar height, is kept.
            contentView.setPadding(0, 0, 0, contentView.getPaddingBottom());

            getWindow().setStatusBarColor(Color.TRANSPARENT);

            statusBarPaddingApplied = false;
            // Clearing the cache and the flags lets the next setTranslucentStatusBarColor call
            // re-read the view and add the padding again.
            contentView = null;
            statusBarColor = Integer.MAX_VALUE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isTranslucentOrFloating(){
        boolean result = false;
        try {
            // Reads the window style attributes through the hidden styleable array and calls
            // ActivityInfo.isTranslucentOrFloating by reflection; any failure leaves the result
            // false, so the API 26 handling is skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean resetScreenOrientation(){
        try {
            // Reflection sets the stored screenOrientation to unspecified; false is returned when
            // the field cannot be read.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityinfo = (ActivityInfo) field.get(this);
            activityinfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Requests are dropped entirely only for API 26 translucent or floating activities; all
        // others reach super.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            AppLogger.debug("drfun_", "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing is done when the soft input mode is exactly STATE_HIDDEN or no view has focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public WeiboLoginHelper getWeiboManager() {
        // Created lazily, as in handleWeiboIntent, so a caller always gets a helper.
        if (null == weiboManager) {
            weiboManager = new WeiboLoginHelper(this);
        }
        return weiboManager;
    }


    public UserInfo getCurrentUser() {
        return AppPrefs.getMyUser(this);
    }


    /**
     * Collects fid values of entries with joinIn above 0 into JSON array text; fids 3 (joined), 5
     * (not) and 7 (joined) give ["3","7"], and a null list or no joined entries give [].
     */
    public String buildFidJsonArray(List<MagazineInfo> User_interestLkl) {
        String fidString = "[";
        if (User_interestLkl != null)
            for (int i = 0; i < User_interestLkl.size(); i++) {
                if (User_interestLkl.get(i).joinIn > 0) {
                    fidString += "\"" + User_interestLkl.get(i).fid + "\"";
                    fidString += ",";
                }
            }
        // The length is above 1 only when at least one entry was appended, and then the last
        // character is the trailing comma, which is cut here.
        if (fidString.length() > 1)//do shan jian yi ge dou hao
            fidString = fidString.substring(0, fidString.length() - 1);
        fidString += "]";
        return fidString;
    }

    @Override
    public void afterResponseEnd() {
        // hideLoading dismisses only while resumed, so the loading dialog is also closed directly
        // here whatever the resumed state.
        hideLoading();
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();
            loadingFragment = null;
        }
    }

    @Override
    public void beforeRequestStart() {
        // The progress bar follows showProgressOnRequest; the dialog opens only when
        // showLoadingOnRequest is true.
        setProgressVisible(showProgressOnRequest);
        if (showLoadingOnRequest)
            showLoadingFragment();
    }

    public void hideLoading() {
        setProgressVisible(false);
        dismissLoadingFragment();
    }

    public void hideActionBar() {
        // The flag is updated even when there is no support action bar to hide.
        actionBarVisible = false;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The status-bar pass runs again so fitsSystemWindows follows the new action-bar
        // visibility.
        if (statusBarEnabled){
            applyDefaultStatusBar();
        }
    }

    public void showActionBar() {
        actionBarVisible = true;
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        if (statusBarEnabled){
            applyDefaultStatusBar();
        }
    }

    public void styleRightButton() {
        setRightButtonBackground(R.drawable.selector_btn_red_shape);
        ViewGroup.LayoutParams params = getRightButton().getLayoutParams();
        // Width, height and text size come from pixel dimensions; the text size is passed as
        // COMPLEX_UNIT_PX because getDimensionPixelSize has already converted it.
        params.width = getResources().getDimensionPixelSize(R.dimen.header_right_button_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.header_right_button_height);
        getRightButton().setLayoutParams(params);
        getRightButton().setGravity(Gravity.CENTER);
        getRightButton().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.header_title_font_size));
    }

    public void setActionBarBackgroundColor(int color) {
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
        // Both the action bar and its custom view get the color, so neither shows the other's
        // color.
        getSupportActionBar().getCustomView().setBackground(new ColorDrawable(color));
    }

    public void setHeaderBackgroundColor(int color) {
        actionBarView.setBackgroundColor(color);
    }

    public void setShowLoadingOnRequest(boolean showLoadingOnRequest) {
        this.showLoadingOnRequest = showLoadingOnRequest;
    }

    public void setShowProgressOnRequest(boolean showProgressOnRequest) {
        this.showProgressOnRequest = showProgressOnRequest;
    }

    public void hideRightLayout() {
        rightLayout.setVisibility(View.GONE);
    }

    protected void refreshUserInfo(){
        // The user saved before the request; its access token is copied onto the fetched user, so
        // a saved user must exist.
        final UserInfo oldUser = AppPrefs.getMyUser(getApplicationContext());

        AuthorizedRequest request = new AuthorizedRequest(getApplicationContext(),  ApiEndpoints.ApiPaths.GET_USER_INFO);
        sendRequest(request, UserInfo.class, new BaseRequestCallback<UserInfo>(getApplicationContext()) {
            @Override
            public void onResponseSucceed(Response<UserInfo> response) {
                Object result = response.parsedData;
                // A response without parsed data leaves the stored user as it was.
                if (result != null) {
                    UserInfo newUser = (UserInfo) result;
                    newUser.accessToken = oldUser.accessToken;
                    AppPrefs.setUser(QuizUpBaseActivity.this.getApplicationContext(), newUser);
                }
            }
        });
    }
}
