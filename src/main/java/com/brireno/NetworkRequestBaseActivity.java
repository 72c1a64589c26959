/*
 * Base activity for screens that talk to the server, typed by the result type T of its own
 * requests. Every send builds a RequestExecutor on requestServerConfig, which prefers
 * getNetClient; by default that is getServerConfig, the ApiEndpoints host and port plus a user
 * agent carrying the app version. The two-argument sendRequest and its aliases keep only the
 * newest executor, and onDestroy cancels it. The callback form returns its executor to the caller
 * and is never tracked here. Failures of the activity's own requests end in a toast and a log
 * line, and codes 2 and 4 also go to QuizUpApplication.handleFailureStatus.
 */
package com.brireno;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.utils.CommonUtils;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestCallback;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;

/**
 * Base activity with the request plumbing: posts requests to the server of getNetClient, either
 * with this activity as the callback (results in onResponseSucceed/onResponseFailure) or with a
 * callback of the caller's, around which the activity's request indicators are shown.
 */
public abstract class NetworkRequestBaseActivity<T> extends SherlockFragmentActivity implements RequestCallback<Response<T>> {

    /**
     * Shared by all subclasses and tagged with this base class, not with the subclass.
     */
    private static final Logger LOG = Logger.getLogger(NetworkRequestBaseActivity.class);

    protected Context context;

    protected Activity activity;

    /**
     * Only the executor of the last sendRequest(Request, Class) is kept; it is cancelled when the
     * activity is destroyed.
     */
    private RequestExecutor<Request, T> requestExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so both are null in any subclass code that runs before super.onCreate.
        context = this;
        activity = this;
    }

    @Override
    protected void onDestroy() {
        // Cancels the tracked executor before teardown. Executors returned by the callback form of
        // sendRequest are not touched here, so the caller must cancel them.
        cancelRequest();
        super.onDestroy();
    }

    /**
     * The server requests go to. Subclasses may return their own.
     */
    public ServerConfig getServerConfig() {
        ServerConfig serverConfig = new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort());
        // The version name follows the fixed text with nothing in between, so version 2.1 gives
        // the user agent android drfun2.1.
        serverConfig.userAgent = "android drfun" + CommonUtils.getAppVersionName(this);
        return serverConfig;
    }

    /**
     * requestServerConfig reads this hook. By default it rebuilds getServerConfig, so overriding
     * either method changes where requests go.
     */
    public ServerConfig getNetClient() {
        return getServerConfig();
    }

    /**
     * getNetClient, or the default server when a subclass gives none.
     */
    private ServerConfig requestServerConfig() {
        ServerConfig serverConfig = getNetClient();
        // A fresh config is built for each request. The fallback config does not have its user
        // agent set here, unlike getServerConfig.
        return serverConfig != null ? serverConfig : new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort());
    }

    protected void cancelRequest() {
        // Only a running executor is cancelled and forgotten. A finished one stays referenced
        // until the next sendRequest replaces it.
        if (requestExecutor != null && requestExecutor.isRunning()) {
            requestExecutor.cancel();
            requestExecutor = null;
        }
    }

    /**
     * Results arrive in this activity's onResponseSucceed and onResponseFailure.
     */
    public void sendRequest(Request request, Class<T> resultClass) {
        // Replaces any previous executor without cancelling it. An earlier request still reports
        // into onResponseSucceed and onResponseFailure, but cancelRequest can no longer reach it.
        requestExecutor = new RequestExecutor<Request, T>(this, requestServerConfig());
        requestExecutor.post(request, resultClass, this);
    }

    /**
     * doRequest, fetchData and sendActivityRequest all do exactly what sendRequest(Request, Class)
     * does.
     */
    public void doRequest(Request request, Class<T> resultClass) {
        sendRequest(request, resultClass);
    }

    public void fetchData(Request request, Class<T> resultClass) {
        sendRequest(request, resultClass);
    }

    public void sendActivityRequest(Request request, Class<T> resultClass) {
        sendRequest(request, resultClass);
    }

    /**
     * Results arrive in the given callback; the activity's indicators show while the request runs.
     */
    public <R> RequestExecutor<Request, R> sendRequest(Request request, Class<R> resultClass,
                                                       final BaseRequestCallback<R> callback) {
        // Each call makes a new executor, separate from requestExecutor. Several can run at once,
        // and neither cancelRequest nor onDestroy stops them.
        RequestExecutor<Request, R> executor = new RequestExecutor<Request, R>(this, requestServerConfig());
        // The wrapper is built on this activity and forwards every event to callback. callback may
        // be null, in which case only the activity's start and end hooks run.
        executor.post(request, resultClass, new BaseRequestCallback<R>(this) {

            @Override
            public void beforeRequestStart() {
                // The caller's callback is nested inside the activity's hooks: the activity starts
                // before the callback does, and the callback ends before the activity does.
                NetworkRequestBaseActivity.this.beforeRequestStart();
                if (callback != null) callback.beforeRequestStart();
            }

            @Override
            public void afterResponseEnd() {
                if (callback != null) callback.afterResponseEnd();
                NetworkRequestBaseActivity.this.afterResponseEnd();
            }

            // Progress, cancellation, errors and results go only to callback. The activity's own
            // onRequestError and onResponseFailure toasts are not shown for these requests.
            @Override
            public void onLoading(long count, long current) {
                if (callback != null) callback.onLoading(count, current);
            }

            @Override
            public void onRequestCancelled() {
                if (callback != null) callback.onRequestCancelled();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage) {
                if (callback != null) callback.onRequestError(errorCode, errorMessage);
            }

            @Override
            public void onResponseFailure(Response<R> response) {
                if (callback != null) callback.onResponseFailure(response);
            }

            @Override
            public void onResponseSucceed(Response<R> response) {
                if (callback != null) callback.onResponseSucceed(response);
            }
        });
        return executor;
    }

    /**
     * This and the next two methods are aliases of the callback form of sendRequest and return the
     * same executor.
     */
    public <R> RequestExecutor<Request, R> doRequest(Request request, Class<R> resultClass,
                                                     BaseRequestCallback<R> callback) {
        return sendRequest(request, resultClass, callback);
    }

    public <R> RequestExecutor<Request, R> sendRequestWithCallback(Request request, Class<R> resultClass,
                                                                   BaseRequestCallback<R> callback) {
        return sendRequest(request, resultClass, callback);
    }

    public <R> RequestExecutor<Request, R> doRequestWithCallback(Request request, Class<R> resultClass,
                                                                 BaseRequestCallback<R> callback) {
        return sendRequest(request, resultClass, callback);
    }

    /**
     * These hooks are empty and run for the activity's own requests. The callback form also calls
     * beforeRequestStart and afterResponseEnd.
     */
    @Override
    public void beforeRequestStart() {
    }

    @Override
    public void afterResponseEnd() {
    }

    @Override
    public void onLoading(long count, long current) {
    }

    /**
     * Override this to read the results of sendRequest(Request, Class). The base does nothing with
     * them.
     */
    @Override
    public void onResponseSucceed(Response<T> response) {
    }

    /**
     * Code 1 and unknown codes show the server message; 2 (signed in elsewhere) and 4 (account not
     * registered) show a fixed text and end the session.
     */
    @Override
    public void onResponseFailure(Response<T> response) {
        // Code 2 toasts login_on_other_device and calls handleFailureStatus. Code 3 with the
        // message x only toasts x. Any other code with a null or empty message shows nothing.
        // Every case is logged.
        int code = response.code;
        if (code == 2) {
            ToastUtils.showResToast(this, R.string.login_on_other_device);
            QuizUpApplication.handleFailureStatus(this);
        } else if (code == 4) {
            ToastUtils.showResToast(this, R.string.account_not_register);
            QuizUpApplication.handleFailureStatus(this);
        } else if (!TextUtils.isEmpty(response.message)) {
            ToastUtils.showToast(this, response.message);
        }
        LOG.error("onResponseFailure: " + response.code + " " + response.message);
    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        // One fixed network-error text is shown whatever the code. The code and message go only to
        // the log.
        ToastUtils.showResToast(this, R.string.err_network_Icon);
        LOG.error("errorCode: " + errorCode + ", errorMessage: " + errorMessage);
    }
}
