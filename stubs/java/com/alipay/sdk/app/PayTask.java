// Stand-in written for this project for the Alipay SDK (not used here: it needs the Alipay app and
// the network): billing answers unpaid, resultStatus 6001 (cancelled by the user), unless a test's
// own call to setResult sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED_STATUS = "6001";
    private static final String CANCELLED_MEMO = "用户中途取消";

    private static Map<String, String> presetResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the answer of every later payment, e.g. {resultStatus=9000, result=..., memo=...}; null
     * goes back to unpaid.
     */
    public static synchronized void setResult(Map<String, String> result) {
        presetResult = result == null ? null : new HashMap<>(result);
    }

    /** Blocks like the real call, so it is called off the main thread; answers at once here. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Unlike the Alipay SDK, whose payV2 opens the Alipay app or its web page and blocks until
        // the user is done, this never reaches Alipay and ignores orderInfo and isShowPayLoading.
        synchronized (PayTask.class) {
            if (presetResult != null) {
                return new HashMap<>(presetResult);
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED_STATUS);
        result.put("result", "");
        result.put("memo", CANCELLED_MEMO);
        return result;
    }

    /** The same answer as payV2, as a "resultStatus={..};result={..};memo={..}" string. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + nonNull(result.get("resultStatus")) + "};result={" + nonNull(result.get("result"))
                + "};memo={" + nonNull(result.get("memo")) + "}";
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
