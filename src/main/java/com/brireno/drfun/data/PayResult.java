/*
 * Wraps the string map a payment SDK returns, reading three of its entries.
 */
package com.brireno.drfun.data;

import java.util.Map;

/**
 * 支付结果
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Reads the resultStatus, result and memo entries of the pay SDK's answer.
     */
    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, as absent keys do, so getResultStatus can
        // return null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
