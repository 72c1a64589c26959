/*
 * Base for the app's fragments: it holds the host QuizUpBaseActivity, sends server requests,
 * reacts to their results with toasts and activity indicators, loads images through Fresco and
 * reports page start and end to analytics. onAttach caches the host and its window root, and
 * onDetach clears the host, so most helpers do nothing while detached. Requests take one of two
 * paths. sendRequest(request, class) stores its executor and delivers results to this fragment's
 * own callback methods. sendRequestWithCallback builds a separate executor whose wrapper forwards
 * each event to a caller's callback only while the fragment is visible. cancelRequest, run in
 * onDestroyView and onDetach, reaches only the stored executor.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.PageNames;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.custom.mysnackbar.MySnackBar;
import com.brireno.drfun.ui.custom.mysnackbar.Prompt;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.CommonUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestCallback;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

/**
 * QuizUp base fragment class
 */
public abstract class QuizUpBaseFragment<RESULT> extends SherlockFragment implements RequestCallback<Response<RESULT>> {

    private static final Logger LOG = Logger.getLogger(QuizUpBaseFragment.class);

    /**
     * Set in onAttach and cleared in onDetach; the methods that check it for null do nothing
     * outside that span.
     */
    private QuizUpBaseActivity<?> activity;
    /**
     * Window root used as the snackbar parent; set in onAttach.
     */
    private ViewGroup rootView;
    private MySnackBar snackBar;

    /**
     * Holds only the executor from sendRequest(request, class); executors from
     * sendRequestWithCallback are returned to the caller and not kept here.
     */
    private RequestExecutor<Request, RESULT> requestExecutor;

    /**
     * When true, loadData is held back until lazyLoadIfNeeded runs; onCreate may set it from the
     * "LazyLoading" argument.
     */
    protected boolean lazyLoading = false;
    protected boolean updateTitleOnResume = true;
    protected boolean autoLoad = true;
    protected boolean contentLoaded = false;
    protected boolean dataLoaded = false;
    protected boolean refreshAllowed = true;
    protected boolean refreshPending = false;
    protected boolean showBackButton = true;
    protected boolean useBaseTitleBar = true;

    /**
     * Pushes this fragment's indicator choices to the host; onResume calls it so the resumed
     * fragment's settings apply to the activity's request indicators.
     */
    public void applyRequestIndicators() {
        if (activity != null) {
            activity.setShowProgressOnRequest(shouldShowProgress());
            activity.setShowLoadingOnRequest(shouldShowLoading());
        }
    }

    public QuizUpBaseActivity<?> getBaseActivity() {
        return activity;
    }

    public QuizUpBaseActivity<?> getHostActivity() {
        return activity;
    }

    /**
     * Returns an empty Bundle instead of null so callers can read with defaults; that Bundle is
     * not stored as the arguments, so anything written to it is lost.
     */
    protected Bundle getArgs() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        return args;
    }

    public String getTitle(Context context) {
        return null;
    }

    public String getEmptyMessage(Context context) {
        return null;
    }

    /**
     * Reads the cached host with no null check, so it must only be called while attached.
     */
    public Button getRightButton() {
        return activity.getRightButton();
    }

    public UserInfo getCurrentUser() {
        return AppPrefs.getMyUser(getActivity());
    }

    public void hideLoading() {
        if (activity != null) {
            activity.setProgressVisible(false);
            activity.dismissLoadingFragment();
        }
    }

    public void dismissLoading() {
        if (activity != null) {
            activity.dismissLoadingFragment();
        }
    }

    public void hideRightLayout() {
        if (activity != null) {
            activity.hideRightLayout();
        }
    }

    public void loadData() {
    }

    /**
     * The flag is cleared before loading, so loadData runs at most once per lazy request, while
     * onLazyLoaded runs on every call.
     */
    public void lazyLoadIfNeeded() {
        if (lazyLoading) {
            lazyLoading = false;
            loadData();
        }
        onLazyLoaded();
    }

    protected void onLazyLoaded() {
    }

    public void onReady() {
    }

    public void setLazyLoading(boolean lazy) {
        this.lazyLoading = lazy;
    }

    public void setTitleRes(int titleResId) {
        // Uses getActivity() without a check, so the fragment must be attached.
        String title = getString(titleResId);
        getActivity().setTitle(title);
    }

    public void setTitleText(String title) {
        getActivity().setTitle(title);
    }

    public void onTitleChanged(String title) {
    }

    public View inflateContent(int resId) {
        return activity.inflateContentView(resId);
    }

    public boolean isTitleValid(String title) {
        return true;
    }

    public void setProgressVisible(boolean visible) {
        if (activity != null)
            activity.setProgressVisible(visible);
    }

    public void showLoading() {
        if (activity != null)
            activity.showLoadingFragment();
    }

    /**
     * 显示SnackBar提示信息
     *
     * @param promptType 0：成功  1：错误  其他：警告
     * @param msg        提示信息
     */
    protected void showSnackBar(int promptType, String msg) {
        if (rootView != null) {
            // Each call replaces snackBar, so onDestroyView can dismiss only the latest one.
            snackBar = MySnackBar.make(rootView, msg, 0, 0);
            switch (promptType) {
                case 0:
                    snackBar.setPromptThemBackground(Prompt.SUCCESS);
                    break;
                case 1:
                    snackBar.setPromptThemBackground(Prompt.ERROR);
                    break;
                case 2:
                default:
                    snackBar.setPromptThemBackground(Prompt.WARNING);
                    break;
            }
            snackBar.show();
        }
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param pickey     阿里云图片的key值
     */
    public void loadImage(SimpleDraweeView imageView, String pickey) {
        // A null or empty key skips loading, so the view keeps its previous image.
        if (!TextUtils.isEmpty(pickey)) {
            String url = BitmapUtils.getFullUrl(pickey);
            FrescoImageLoader.loadImage(url, imageView);
        }
    }

    /**
     * 加载图片，按指定宽度缩放
     *
     * @param imageView
     * @param pickey     阿里云图片的key值
     * @param widthDp    缩放宽度
     */
    public void loadImageResized(SimpleDraweeView imageView, String pickey, int widthDp) {
        if (!TextUtils.isEmpty(pickey)) {
            String image = pickey;
            String resizeParams = "x-oss-process=image/resize,w_";
            int length = widthDp;
            // The width is passed to buildResizeUrl as given, after the resize parameter prefix.
            String url = BitmapUtils.buildResizeUrl(image, resizeParams, length);
            FrescoImageLoader.loadImage(url, imageView);
        }
    }

    /**
     * 加载缩略图（宽度120）
     *
     * @param imageView
     * @param imgPickeyPick url
     */
    public void loadThumbnail(SimpleDraweeView imageView, String imgPickeyPick) {

        // Width is fixed at 120, and the key goes to buildResizeUrl without the empty check the
        // other two loaders make.
        String image = imgPickeyPick;
        String resizeParams = "x-oss-process=image/resize,w_";
        int length = 120;
        String url = BitmapUtils.buildResizeUrl(image, resizeParams, length);
        FrescoImageLoader.loadImage(url, imageView);
    }

    @Override
    public void afterResponseEnd() {
        // The activity's indicators are cleared even when the fragment is no longer visible.
        if (activity != null) activity.afterResponseEnd();
    }

    @Override
    public void beforeRequestStart() {
        // Start indicators are shown only for a visible fragment.
        if (!isVisible()) {
            return;
        }
        if (activity != null) activity.beforeRequestStart();
    }

    protected void cancelRequest() {
        // Only a running executor is cancelled and dropped; a finished one stays referenced until
        // the next sendRequest replaces it.
        if (requestExecutor != null && requestExecutor.isRunning()) {
            requestExecutor.cancel();
            requestExecutor = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        LOG.debug(this.getClass().getSimpleName() + ".onAttach(), activity = " + activity);
        super.onAttach(activity);
        // The snackbar parent is the root of the content view's hierarchy, cast to ViewGroup.
        View view = activity.findViewById(android.R.id.content);
        this.rootView = (ViewGroup) view.getRootView();
        // The cast throws if the host is not a QuizUpBaseActivity, so every host must extend it.
        this.activity = (QuizUpBaseActivity<?>) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.warning("drfun_app_path", this.getClass().getSimpleName() + " onCreate!");
        super.onCreate(savedInstanceState);
        QuizUpApplication quizupApp = (QuizUpApplication) getActivity().getApplication();
        // A lazy flag already set by setLazyLoading is kept; otherwise the "LazyLoading" argument
        // decides, defaulting to false.
        if (!lazyLoading) {
            lazyLoading = getArgs().getBoolean("LazyLoading", false);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the stored request first, so its results are not delivered to a fragment whose
        // views are gone.
        cancelRequest();
        // The snackbar and rootView are cleared only when a snackbar is showing or queued; after
        // that showSnackBar does nothing until onAttach sets rootView again.
        if (snackBar != null && snackBar.isShownOrQueued()) {
            snackBar.dismiss();
            snackBar = null;
            rootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host is cleared before cancelling, so request events that still arrive find activity
        // null and skip the indicator calls that check it.
        activity = null;
        cancelRequest();
    }

    @Override
    public void onLoading(long count, long current) {
        // Uses getActivity() instead of the cached field; the instanceof test is also false for
        // null.
        if (getActivity() instanceof QuizUpBaseActivity) {
            QuizUpBaseActivity activity = (QuizUpBaseActivity) getActivity();
            if (activity != null) {
                activity.onLoading(count, current);
            }
        }
    }

    @Override
    public void onPause() {
        // Loading UI is hidden before the fragment pauses, so no indicator stays up over the next
        // screen.
        hideLoading();
        super.onPause();
        String pageName = PageNames.getPageName(this.getClass());
        // The page end is reported only when tracking is on and PageNames has a name for this
        // class; onResume reports the matching start.
        if (isPageTracked() && !TextUtils.isEmpty(pageName)) {
            UmengHelper.onPageEnd(pageName);
        }
    }

    @Override
    public void onRequestError(int failureCode, String failureMsg) {
        // The network error toast appears only for a visible fragment.
        if (isVisible()) {
            ToastUtils.showResToast(getActivity(), R.string.err_network_Icon);
        }
    }

    @Override
    public void onResponseFailure(Response<RESULT> response) {
        if (isVisible()) {
            // Code 1 and any code other than 2 and 4 show the server's message.
            int code = response.code;
            if (code == 1) {
                ToastUtils.showToast(getActivity(), response.message);
            } else if (code == 2) {
                // 状态2和4：提示后交给应用统一处理
                ToastUtils.showResToast(getActivity(), R.string.login_on_other_device);
                QuizUpApplication.handleFailureStatus(getActivity());
            } else if (code == 4) {
                ToastUtils.showResToast(getActivity(), R.string.account_not_register);
                QuizUpApplication.handleFailureStatus(getActivity());
            } else {
                ToastUtils.showToast(getActivity(), response.message);
            }
        }
    }

    @Override
    public void onResume() {
        // The title is refreshed from getTitle on each resume; a null title is passed to
        // setTitleText as is.
        if (updateTitleOnResume && getActivity() != null) {
            String pageTitle = getTitle(getActivity());
            setTitleText(pageTitle);
        }
        // Indicators are applied before super.onResume so they are set when the fragment becomes
        // active.
        applyRequestIndicators();
        super.onResume();
        String pageName = PageNames.getPageName(this.getClass());
        if (isPageTracked() && !TextUtils.isEmpty(pageName)) {
            UmengHelper.onPageStart(pageName);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 退出fragment之前收起键盘
        KeyboardUtils.hideKeyboard(getView(), getActivity());
    }

    public boolean onHeaderBarLeftButtonClick(View v) {
        return false;
    }

    public boolean onHeaderBarRightButtonClick(View v) {
        return false;
    }

    public void refreshData() {
    }

    public void reloadPage() {
    }

    // Page hooks; each page overrides the ones its screen has.
    public boolean isTitleBarVisible() { return true; }
    public boolean isTitleHidden() { return false; }
    public boolean isBottomBarVisible() { return false; }
    public boolean isRightButtonVisible() { return false; }
    public boolean isCacheEnabled() { return true; }
    public boolean isRefreshable() { return true; }
    public boolean allowsRefresh() { return true; }
    public boolean isLoadMoreEnabled() { return true; }
    public boolean isLoginRequired() { return false; }

    // Search hooks for pages that filter by a keyword; the search screens call them.
    public boolean shouldSearch(String keyword) { return true; }
    public boolean shouldQuery(String keyword) { return true; }
    public boolean shouldReload(String keyword) { return true; }
    public boolean isKeywordLoaded(String keyword) { return true; }
    public void search(String keyword) { }
    public void onSearch(String keyword) { }
    public void searchKeyword(String keyword) { }
    public void clearResults() { }
    public void clearAdapter() { }
    public void clearList() { }
    public void scrollToTop() { }

    /**
     * List fragments close their refresh and load-more indicators here.
     */
    protected void finishRefreshing() {
    }

    /**
     * Returns null when there is no activity, so callers must check; the executor it returns is
     * not tracked by cancelRequest.
     */
    public <T> RequestExecutor<Request, T> sendRequestWithCallback(Request request, Class<T> resultClass,
                                                                   final BaseRequestCallback<T> callback) {
        if (getActivity() == null) {
            return null;
        }
        // Unlike sendRequest(request, class), no User-Agent is set on this server config.
        ServerConfig serverConfig = new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort());
        RequestExecutor<Request, T> requestExecutor = new RequestExecutor<Request, T>(getActivity(),
                serverConfig);
        // Each event is first checked against the fragment's visibility; a hidden fragment drops
        // it without calling the caller's callback.
        BaseRequestCallback responseCallBack = new BaseRequestCallback<T>(getActivity()) {

            @Override
            public void afterResponseEnd() {
                // Even when hidden, the loading view and progress are cleared so they do not stay
                // up after the request ends.
                if (!QuizUpBaseFragment.this.isVisible()) {
                    QuizUpBaseFragment.this.dismissLoading();
                    QuizUpBaseFragment.this.setProgressVisible(false);
                    return;
                }
                super.afterResponseEnd();
                if (callback != null) callback.afterResponseEnd();
                QuizUpBaseFragment.this.dismissLoading();
                QuizUpBaseFragment.this.setProgressVisible(false);
            }

            @Override
            public void beforeRequestStart() {
                if (!QuizUpBaseFragment.this.isVisible()) {
                    return;
                }
                super.beforeRequestStart();
                if (callback != null) callback.beforeRequestStart();
                // Loading is shown only if shouldShowLoading (false by default); progress follows
                // shouldShowProgress (true by default).
                if (QuizUpBaseFragment.this.shouldShowLoading()) {
                    QuizUpBaseFragment.this.showLoading();
                }
                QuizUpBaseFragment.this.setProgressVisible(QuizUpBaseFragment.this.shouldShowProgress());
            }

            @Override
            public void onLoading(long count, long current) {
                if (!QuizUpBaseFragment.this.isVisible()) {
                    return;
                }
                super.onLoading(count, current);
                if (callback != null) {
                    callback.onLoading(count, current);
                }
            }

            @Override
            public void onRequestCancelled() {
                if (!QuizUpBaseFragment.this.isVisible()) {
                    return;
                }
                super.onRequestCancelled();
                if (callback != null) callback.onRequestCancelled();
            }

            @Override
            public void onRequestError(int failureCode, String failureMsg) {
                if (!QuizUpBaseFragment.this.isVisible()) {
                    return;
                }
                super.onRequestError(failureCode, failureMsg);
                if (callback != null) callback.onRequestError(failureCode, failureMsg);
            }

            @Override
            public void onResponseFailure(Response<T> response) {
                if (!QuizUpBaseFragment.this.isVisible()) {
                    return;
                }
                // The server's message is toasted when present, with none of the status-code
                // handling of this fragment's own onResponseFailure, then passed on and logged.
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUtils.showToast(QuizUpBaseFragment.this.getActivity(), response.message);
                }
                if (callback != null) callback.onResponseFailure(response);
                LOG.error("onResponseFailure:" + response.message);
            }

            @Override
            public void onResponseSucceed(Response<T> response) {
                if (!QuizUpBaseFragment.this.isVisible()) {
                    return;
                }
                // A success arriving while the fragment is hidden is dropped and never reaches the
                // caller.
                if (callback != null) callback.onResponseSucceed(response);
            }

        };
        requestExecutor.post(request, resultClass, responseCallBack);
        return requestExecutor;
    }

    public <T> RequestExecutor<Request, T> sendRequest(Request request, Class<T> resultClass,
                                                       BaseRequestCallback<T> callback) {
        // Overload that forwards to sendRequestWithCallback unchanged.
        return sendRequestWithCallback(request, resultClass, callback);
    }

    public void sendRequest(Request request, Class<RESULT> resultClass) {
        // Without an attached activity the request is not sent and no callback runs.
        if (getActivity() == null) {
            return;
        }
        ServerConfig serverConfig = new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort());
        //设置User-Agent
        serverConfig.userAgent = "android drfun" + CommonUtils.getAppVersionName(getActivity());
        // Replaces the stored executor without cancelling the previous one, so cancelRequest
        // afterwards reaches only the newest.
        requestExecutor = new RequestExecutor<Request, RESULT>(getActivity(), serverConfig);
        // Passing this fragment as the callback routes results to onResponseSucceed,
        // onResponseFailure and onRequestError of the subclass.
        requestExecutor.post(request, resultClass, this);
    }

    /**
     * 当前是否跟踪信息（主要是是否向友盟上报数据）
     */
    public boolean isPageTracked() {
        // Defaults to true, so a subclass is reported to analytics unless it overrides this.
        return true;
    }

    /**
     * Read by applyRequestIndicators and the request wrapper; subclasses override it to show the
     * loading view while a request runs.
     */
    public boolean shouldShowLoading() {
        return false;
    }

    /**
     * Read in the same places; true by default, so the activity's progress shows for requests
     * unless a subclass turns it off.
     */
    public boolean shouldShowProgress() {
        return true;
    }
}
