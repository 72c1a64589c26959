/*
 * Reports device and app details to the analytics server and, depending on the reply, may ask the
 * user to download another app. reportDeviceInfo builds a DEVICE_INFO request, adds the stored
 * access token when there is one, lets addDeviceParams fill the device fields, and posts the
 * request asynchronously. On success the reply's data string is parsed as JSON. When showFlag is 1
 * and the named package is not installed, a DownloadPromptDialog is built from the reply's title,
 * description, button text and URL.
 */
package com.brireno.drfun.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.QuizUpRequest;
import com.brireno.drfun.dialog.DownloadPromptDialog;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.util.AppInfo;
import com.brireno.util.BuildInfo;
import com.brireno.util.DeviceHelper;

import org.json.JSONObject;

public class DeviceReporter {
    private static final Logger logger = Logger.getLogger(DeviceReporter.class);

    /**
     * Adds the shared device fields to req and returns the manufacturer and model joined by a
     * colon, which reportDeviceInfo only logs; for example, manufacturer X and model Y give "X:Y".
     */
    public static String addDeviceParams(Context context , Request req) {
        String deviceId = DeviceHelper.getDeviceId(context);
        req.addString("device", deviceId);
        req.addString("network", DeviceHelper.getNetworkType(context));
        req.addString("platform", "android");
        req.addString("systemVersion", BuildInfo.release);
        req.addString("appVersion", AppInfo.versionName);
        req.addString("channel", QuizUpApplication.channelName);

        String deviceName = BuildInfo.manufacturer + ":" + BuildInfo.model;
        req.addString("deviceName", deviceName);
        return deviceName;
    }

    public static void reportDeviceInfo(Context context) {
        RequestExecutor<Request, Void> executor = new RequestExecutor<>(context,
                new ServerConfig(ApiEndpoints.getServerUrl(), ApiEndpoints.getServerKey()));
        String token = AppPrefs.getString(context ,"access_token");
        Request req = new QuizUpRequest(context , ApiEndpoints.ApiPaths.DEVICE_INFO);
        // An empty or missing token leaves accessToken off the request rather than sending a blank
        // value.
        if (!TextUtils.isEmpty(token)) {
            req.addString("accessToken", token);
        }
        String msg = DeviceReporter.addDeviceParams(context , req);
        logger.debug("requestReportDeviceInfo: " + msg);
        executor.post(req, Void.class, new BaseRequestCallback<Void>(context) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                logger.info("Request DEVICE_INFO: " + response.message);
                String jsonStr = response.dataString;
                // An empty data string means there are no prompt instructions, so the reply is
                // only logged.
                if (!jsonStr.isEmpty()) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // optInt and optString return 0 and an empty string for missing keys, so a
                        // reply without showFlag never shows the dialog.
                        int showFlag = jsonObj.optInt("showFlag");
                        String packageName = jsonObj.optString("packageName");
                        if (showFlag == 1) {
                            PackageInfo packageInfo = null;
                            try {
                                // getPackageInfo throws NameNotFoundException when the package is
                                // not installed; the empty catch leaves packageInfo null, which is
                                // what triggers the prompt.
                                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                            if (packageInfo == null) {
                                DownloadPromptDialog dialog = new DownloadPromptDialog(context, jsonObj.optString("title"), jsonObj.optString("des"), jsonObj.optString("btnTitle"), jsonObj.optString("url"));
                                dialog.show();
                            }
                        }
                    } catch (Exception e) {
                        // A JSON or dialog error is only printed here and never reaches
                        // onResponseFailure.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailure(Response<Void> response) {
                // Failures are only logged; nothing retries the report.
                logger.error("Request DEVICE_INFO Failed: " + response.message);
            }
        });
    }

}
