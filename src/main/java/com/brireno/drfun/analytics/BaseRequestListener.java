/*
 * Gives Tencent request listeners an empty handler for each failure callback, so a subclass writes
 * only the success path and the failures it cares about.
 */
package com.brireno.drfun.analytics;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public abstract class BaseRequestListener implements IRequestListener {
        public void onMalformedURLException(MalformedURLException e) {
        }

        public void onSocketTimeoutException(SocketTimeoutException e) {
        }

        public void onConnectTimeoutException(ConnectTimeoutException e) {
        }

        public void onJSONException(JSONException e) {
        }

        public void onIOException(IOException e) {
        }

        /**
         * Each handler here drops its error silently; QqLoginHelper's user-info listener overrides
         * none of them, so its failures go unreported.
         */
        public void onUnknowException(Exception e) {
        }

        public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        }

        public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        }
    }
