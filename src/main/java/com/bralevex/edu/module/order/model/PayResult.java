/*
 * Copies the resultStatus and result entries out of a raw string map; a null map, or a missing
 * key, leaves the matching field null.
 */
package com.bralevex.edu.module.order.model;

import java.util.Map;

/**
 * 支付宝同步返回结果: resultStatus "9000" means paid, "8000" waiting for confirmation.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
